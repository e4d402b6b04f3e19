package com.evtaza.connectworld.dialogfragment;

import android.view.View;

public final class PkCancelClickListener implements View.OnClickListener {
    public final PkMatchingSheetDialogFragment dialog;

    public PkCancelClickListener(PkMatchingSheetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The listener hears about the cancel before the sheet is dismissed. pkListener is
        // optional.
        if (dialog.pkListener != null) {
            dialog.pkListener.onPKCancelListener();
        }
        dialog.dismiss();
    }
}
