/*
 * Glide calls back here when a video post's first-frame bitmap request finishes. Each callback
 * reads only the holder, and both return false so Glide still delivers the bitmap or the error to
 * its target.
 */
package com.evtaza.connectworld.adapter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Loading of a video post's first frame in the post grid: the loading animation goes once it has loaded or failed. */
public final class PostGifLoadListener implements RequestListener<Bitmap> {
    public final UserPostAdapter adapter;
    public final UserPostAdapter.UserPostViewHolder holder;

    public PostGifLoadListener(UserPostAdapter adapter, UserPostAdapter.UserPostViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // The loading view is hidden on failure too, so it does not keep spinning. postImage keeps
        // whatever visibility it had.
        holder.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.GONE);
        // postImage is revealed only on success.
        holder.postImage.setVisibility(View.VISIBLE);
        return false;
    }
}
