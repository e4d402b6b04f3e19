package com.evtaza.connectworld.activity;

import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Colors both dialog buttons once the dialog is shown. -1 and -2 are
 * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
 */
public final class SearchDialogShowListener implements DialogInterface.OnShowListener {
    public final SearchActivity searchActivity;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        searchActivity.dialog.getButton(-1).setTextColor(Color.parseColor("#0495FF"));
        searchActivity.dialog.getButton(-2).setTextColor(Color.parseColor("#0495FF"));
    }

    public SearchDialogShowListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
