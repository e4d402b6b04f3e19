/*
 * Holds typed references to views of an avatar layout, so callers can reach them without repeated
 * lookups. The constructor receives ten views but keeps only three: the root, the first circle
 * image and the first text view. Any other view has to be found again under rootLayout.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * Arguments are matched by position, so the first CircleImageView becomes avatarImage and the
     * first TextView becomes nameText. Swapping same-typed arguments compiles and binds the wrong
     * view.
     */
    public AvatarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CircleImageView imageView,
            @NonNull CircleImageView imageView2,
            @NonNull
            ImageView imageView3,
            @NonNull
            LinearLayout linearLayout,
            @NonNull
            SVGAImageView svgaImageView,
            @NonNull
            TextView textView,
            @NonNull
            TextView textView2,
            @NonNull
            TextView textView3,
            @NonNull
            View view) {
        this.rootLayout = rootLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
    }

}
