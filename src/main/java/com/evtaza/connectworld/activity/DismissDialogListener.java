/*
 * Stateless dialog button handler, shared through INSTANCE, that closes the dialog whichever
 * button was pressed.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
