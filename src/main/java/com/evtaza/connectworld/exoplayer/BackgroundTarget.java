/*
 * Glide target that paints a loaded image as the background of the holder's preview frame rather
 * than as an ImageView's content.
 */
package com.evtaza.connectworld.exoplayer;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundTarget extends SimpleTarget {

    public final ChatUserViewHolder viewHolder;

    public BackgroundTarget(ChatUserViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onResourceReady(Object resource, @Nullable Transition transition) {
        // The target is raw, so this cast is the only type check; a resource that is not a
        // Drawable throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        viewHolder.previewFrame.setBackgroundDrawable(drawable);
    }
}
