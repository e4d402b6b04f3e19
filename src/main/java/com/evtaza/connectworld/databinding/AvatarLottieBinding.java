/*
 * Gives typed, final access to four views of an avatar layout: a plain image view, a circular
 * avatar image, a container layout and the name text. The constructor takes the layout root and
 * several LottieAnimationView instances along with these widgets, and assigns the four references
 * once. Nothing here inflates a layout or looks views up, so the caller supplies every view.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarLottieBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView nameText;

    public AvatarLottieBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView topAnimation,
            @NonNull LottieAnimationView bottomAnimation,
            @NonNull AppCompatImageView imageView,
            @NonNull CircleImageView avatarImage,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull LottieAnimationView avatarAnimation) {
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.nameText = nameText;
    }

}
