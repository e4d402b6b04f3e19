package com.evtaza.connectworld.utils.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.r;
import com.bumptech.glide.request.target.i;

/**
 * Switches the target view's layer type according to the result. The target must wrap an
 * ImageView, or the casts throw.
 */
public class SvgRequestListener implements com.bumptech.glide.request.e {

    @Override
    public boolean f(r e, Object model, i target, boolean isFirstResource) {
        ImageView view = (ImageView) ((com.bumptech.glide.request.target.e) target).b;
        // On failure the view goes back to LAYER_TYPE_NONE, undoing any earlier software layer.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean h(Object resource, Object model, i target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        PictureDrawable pictureDrawable = (PictureDrawable) resource;
        ImageView view = (ImageView) ((com.bumptech.glide.request.target.e) target).b;
        // Picture drawables are drawn through a software layer on this view.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
