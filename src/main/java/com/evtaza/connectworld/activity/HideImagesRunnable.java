/*
 * Runnable that sets both given image views to GONE, in the order passed. GONE also frees their
 * layout space, unlike INVISIBLE.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.ImageView;

public final class HideImagesRunnable implements Runnable {
    public final ImageView firstImage;
    public final ImageView secondImage;

    public HideImagesRunnable(ImageView imageView, ImageView secondImage) {
        this.firstImage = imageView;
        this.secondImage = secondImage;
    }

    @Override
    public final void run() {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
    }
}
