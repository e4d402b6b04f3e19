/*
 * Click listener that calls skipRegistration on the skip activity for each click. It performs the
 * same action as MaleSkipFirstClickListener.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleSkipCancelClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity skipActivity;

    @Override
    public final void onClick(View view) {
        skipActivity.skipRegistration();
    }

    public MaleSkipCancelClickListener(MaleRegisterSkipActivity skipActivity) {
        this.skipActivity = skipActivity;
    }
}
