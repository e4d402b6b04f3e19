/*
 * A singleton dialog cancel handler that clears the shared AppConstants.isAlertShowing flag.
 */
package com.evtaza.connectworld.party.utils;

import android.content.DialogInterface;

import com.evtaza.connectworld.AppConstants;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // This runs only when the dialog is cancelled; a plain dismiss does not call onCancel.
        AppConstants.isAlertShowing = false;
    }
}
