/*
 * Click listener that dismisses the dialog it was built with; the first showDialog uses it for the
 * negative button.
 */
package com.evtaza.connectworld.live;

public final class DismissDialogListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    public DismissDialogListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.app.Dialog dialog = this.dialog;
        int flags = BaseLiveActivity.DEFAULT_FLAGS;
        dialog.dismiss();
    }
}
