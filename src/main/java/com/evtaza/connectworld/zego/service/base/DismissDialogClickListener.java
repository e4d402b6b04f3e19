/*
 * Click listener that dismisses the AlertDialog given at construction. It ignores the clicked
 * view, so it can serve any view.
 */
package com.evtaza.connectworld.zego.service.base;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        alertDialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }
}
