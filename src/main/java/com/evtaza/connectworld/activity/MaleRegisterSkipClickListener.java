/*
 * Forwards every click on the attached view to MaleRegisterSkipActivity.handleClick.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

/** Click handler for MaleRegisterSkipActivity. */
public final class MaleRegisterSkipClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity activity;

    public MaleRegisterSkipClickListener(MaleRegisterSkipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleClick();
    }
}
