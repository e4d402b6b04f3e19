/*
 * Turns a click on its view into a call to EditProfileActivity.onBackPressed, so the view acts as
 * a back button.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class BackPressListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public BackPressListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
