/*
 * Forwards a click on the attached view to the edit-profile activity's saveProfile, so tapping it
 * starts the activity's save path.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class EditProfileActionClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileActionClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveProfile();
    }
}
