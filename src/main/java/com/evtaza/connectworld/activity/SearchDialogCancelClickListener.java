/*
 * A single shared handler that dismisses whatever dialog it is attached to, whichever button was
 * pressed.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class SearchDialogCancelClickListener implements DialogInterface.OnClickListener {
    public static final SearchDialogCancelClickListener INSTANCE = new SearchDialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
