/*
 * Dialog button handler that hides two image views, runs handleDialogAction, then dismisses the
 * dialog.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.ImageView;

public final class NewUiProfileDialogClickListener implements View.OnClickListener {
    public final NewUiProfileActivity activity;
    public final ImageView imageViewBottom;
    public final ImageView imageViewTop;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Parameter order matters: the first ImageView is stored as imageViewTop and the second as
     * imageViewBottom.
     */
    public NewUiProfileDialogClickListener(NewUiProfileActivity newUiProfileActivity, ImageView imageView, ImageView imageViewBottom, androidx.appcompat.app.AlertDialog alertDialog) {
        this.activity = newUiProfileActivity;
        this.imageViewTop = imageView;
        this.imageViewBottom = imageViewBottom;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.imageViewTop.setVisibility(View.GONE);
        this.imageViewBottom.setVisibility(View.GONE);
        this.activity.handleDialogAction();
        // Dismissed last, so handleDialogAction runs while the dialog is still showing.
        this.dialog.dismiss();
    }
}
