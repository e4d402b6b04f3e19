/*
 * Shared, stateless cancel listener that clears the global isDialogShowing flag. Android calls it
 * only on cancel, so a plain dismiss leaves the flag as it is.
 */
package com.evtaza.connectworld.zego.service.base;

import android.content.DialogInterface;

import com.evtaza.connectworld.AppConstants;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppConstants.isDialogShowing = false;
    }
}
