/*
 * Shared, stateless dialog button handler whose only effect is to dismiss the clicked dialog,
 * whichever button was pressed.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
