/*
 * Sets the profile add icon to the person-add drawable, loading it through the activity's activity
 * field; run it on the UI thread.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class NewUiProfileAddIconRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NewUiProfileAddIconRunnable(NewUiProfileActivity newUiProfileActivity) {
        this.activity = newUiProfileActivity;
    }

    @Override
    public final void run() {
        this.activity.binding.addIcon.setImageDrawable(this.activity.activity.getResources().getDrawable(R.drawable.ic_person_add));
    }
}
