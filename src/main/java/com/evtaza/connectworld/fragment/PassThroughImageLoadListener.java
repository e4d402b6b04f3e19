/*
 * Glide request listener that only observes image loads for the story viewer and never takes over
 * Glide's handling.
 */
package com.evtaza.connectworld.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PassThroughImageLoadListener implements RequestListener<Drawable> {
    /**
     * The fragment argument is not stored.
     */
    public PassThroughImageLoadListener(StoryViewerFragment storyViewerFragment) {
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on to set the image on the target; in onLoadFailed it lets
        // Glide show its usual error handling.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
