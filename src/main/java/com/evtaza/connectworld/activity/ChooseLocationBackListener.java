/*
 * Click listener that forwards each click to ChooseLocationActivity.onBackPressed, so the view
 * gives the same result as the back action.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ChooseLocationBackListener implements View.OnClickListener {
    public final ChooseLocationActivity locationActivity;

    @Override
    public final void onClick(View view) {
        locationActivity.onBackPressed();
    }

    public ChooseLocationBackListener(ChooseLocationActivity locationActivity) {
        this.locationActivity = locationActivity;
    }
}
