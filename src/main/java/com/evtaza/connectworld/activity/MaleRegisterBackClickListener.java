/*
 * Routes a click on the male registration screen's back control to
 * MaleRegisterSkipActivity.onBackPressed, so it behaves like the system back key.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleRegisterBackClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity activity;

    public MaleRegisterBackClickListener(MaleRegisterSkipActivity maleRegisterSkipActivity) {
        this.activity = maleRegisterSkipActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
