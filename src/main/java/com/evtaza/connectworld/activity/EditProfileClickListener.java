/*
 * Turns a click on the attached view into a call to the edit-profile activity's saveProfile; the
 * clicked view itself is ignored.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveProfile();
    }
}
