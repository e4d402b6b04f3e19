/*
 * Choice-dialog handler that stores the clicked item's index as the activity's selected sort
 * option, without dismissing the dialog or re-sorting anything.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class SearchSortClickListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;

    public SearchSortClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.selectedSortOption = which;
    }
}
