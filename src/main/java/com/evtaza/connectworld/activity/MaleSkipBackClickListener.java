/*
 * Click listener that routes each click to MaleRegisterSkipActivity.onBackPressed, ignoring which
 * view was clicked.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleSkipBackClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity skipActivity;

    @Override
    public final void onClick(View view) {
        skipActivity.onBackPressed();
    }

    public MaleSkipBackClickListener(MaleRegisterSkipActivity skipActivity) {
        this.skipActivity = skipActivity;
    }
}
