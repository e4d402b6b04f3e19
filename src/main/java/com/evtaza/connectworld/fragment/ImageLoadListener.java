/*
 * Glide listener for a story image. When the image is ready it calls
 * StoryViewerFragment.scheduleStoryAdvance for its fragment; a failed load schedules nothing. Both
 * methods return false, so Glide still does its default handling and puts the image or the error
 * on the target.
 */
package com.evtaza.connectworld.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final StoryViewerFragment owner;

    public ImageLoadListener(StoryViewerFragment storyViewer) {
        this.owner = storyViewer;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        // The advance is scheduled only once the image is ready, never for a load that fails.
        StoryViewerFragment.scheduleStoryAdvance(owner);

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
