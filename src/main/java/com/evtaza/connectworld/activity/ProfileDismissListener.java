/*
 * Dismiss listener that hides both image views, then tells the profile activity through
 * onDialogClosed. The images are therefore hidden however the dialog is closed.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

public final class ProfileDismissListener implements DialogInterface.OnDismissListener {
    public final NewUiProfileActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public ProfileDismissListener(NewUiProfileActivity newUiProfileActivity, ImageView imageView, ImageView secondImage) {
        this.activity = newUiProfileActivity;
        this.firstImage = imageView;
        this.secondImage = secondImage;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        activity.onDialogClosed();
    }
}
