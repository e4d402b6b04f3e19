/*
 * The colors are applied in onShow because an AlertDialog's buttons can be fetched only after the
 * dialog is shown. Both the positive and negative buttons get the same fixed text color.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Colors both dialog buttons once the dialog is shown.
 */
public final class SearchDialogShowListener implements DialogInterface.OnShowListener {
    public final SearchActivity searchActivity;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This reads searchActivity.dialog, not the dialogInterface argument, so that field must
        // refer to the dialog this listener is attached to.
        searchActivity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#0495FF"));
        searchActivity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#0495FF"));
    }

    public SearchDialogShowListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
