/*
 * Click listener that advances the male registration skip screen by calling moveToNextStep on each
 * click, ignoring the clicked view.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleSkipNextClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity skipActivity;

    @Override
    public final void onClick(View view) {
        skipActivity.moveToNextStep();
    }

    public MaleSkipNextClickListener(MaleRegisterSkipActivity skipActivity) {
        this.skipActivity = skipActivity;
    }
}
