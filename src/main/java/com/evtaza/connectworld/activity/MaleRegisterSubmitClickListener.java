/*
 * Sends a click on the submit control straight to MaleRegisterSkipActivity.register, which does
 * all the work; this listener keeps no state.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleRegisterSubmitClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity activity;

    public MaleRegisterSubmitClickListener(MaleRegisterSkipActivity maleRegisterSkipActivity) {
        this.activity = maleRegisterSkipActivity;
    }

    public final void onClick(View view) {
        this.activity.register();
    }
}
