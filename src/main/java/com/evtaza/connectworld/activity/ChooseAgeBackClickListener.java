/*
 * Routes a click on the attached view to the age-selection activity's back handling, so the view
 * acts like the system back button.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ChooseAgeBackClickListener implements View.OnClickListener {
    public final ChooseAgeActivity activity;

    public ChooseAgeBackClickListener(ChooseAgeActivity chooseAgeActivity) {
        this.activity = chooseAgeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
