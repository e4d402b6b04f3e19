/*
 * Makes a click act like the system back key on ChooseCategoryActivity by calling its
 * onBackPressed.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ChooseCategoryBackListener implements View.OnClickListener {
    public final ChooseCategoryActivity activity;

    public ChooseCategoryBackListener(ChooseCategoryActivity chooseCategoryActivity) {
        this.activity = chooseCategoryActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
