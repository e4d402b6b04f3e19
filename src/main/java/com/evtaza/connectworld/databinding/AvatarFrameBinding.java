/*
 * Holds two image views of a layout in final fields so other code can reach them directly. The
 * constructor also receives the root RelativeLayout and an SVGA animation view, but it keeps only
 * the two icons.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.opensource.svgaplayer.SVGAImageView;

public final class AvatarFrameBinding {
    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    public AvatarFrameBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon, @NonNull SVGAImageView effectView) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
