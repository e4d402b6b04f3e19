/*
 * On tap, expands the search view and moves input focus to it.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

/** Expands the search view and gives focus to it. */
public final class SearchIconClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchIconClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // setIconified(false) opens the collapsed search view into its text field before focus is
        // requested.
        this.activity.binding.searchView.setIconified(false);
        this.activity.binding.searchView.requestFocus();
    }
}
