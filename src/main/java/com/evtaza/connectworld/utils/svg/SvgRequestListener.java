/*
 * Switches the target ImageView to a software layer when an SVG picture loads, and back to no
 * layer when a load fails. Both callbacks return false, so Glide still sets the result or the
 * error drawable on the target itself.
 */
package com.evtaza.connectworld.utils.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgRequestListener implements RequestListener {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The target must be an ImageViewTarget, such as the one into(ImageView) creates, or this
        // cast throws.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        PictureDrawable pictureDrawable = (PictureDrawable) resource;
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // The PictureDrawable replays its recorded canvas calls, and the software layer draws them
        // through a software canvas rather than the hardware pipeline.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
