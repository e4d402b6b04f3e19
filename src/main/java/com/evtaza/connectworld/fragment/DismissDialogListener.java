/*
 * Stateless dialog button listener shared through the INSTANCE singleton; any button press only
 * dismisses the dialog, whatever its which index.
 */
package com.evtaza.connectworld.fragment;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int tempPosition;
        tempPosition = AccountFragment.defaultPosition;
        dialogInterface.dismiss();
    }
}
