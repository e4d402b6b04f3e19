/*
 * Groups the nested ConstraintLayout containers of a grid-style screen into fields. Of the 20
 * views the constructor receives, nine are stored: the root, seven containers and one ImageView.
 * The text views and the three dividers are not stored. Because most parameters share the
 * ConstraintLayout type, the compiler cannot catch a swapped argument, and a field would quietly
 * point at the wrong container.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class GridLayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * iconImage is the eighth argument, between innerLayout and leftLayout. It is the only
     * ImageView parameter, so this slot is the one the compiler can type-check against its
     * neighbours.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final ConstraintLayout centerLayout;

    @NonNull
    public final ConstraintLayout overlayLayout;

    /**
     * Order is root, two texts, then containers interleaved with three plain View dividers.
     * innerLayout, infoLayout, innerLayout2 and contentLayout are accepted here but not kept.
     */
    public GridLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout middleLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull
            ConstraintLayout innerLayout,
            @NonNull
            ImageView iconImage,
            @NonNull
            ConstraintLayout leftLayout,
            @NonNull
            ConstraintLayout rightLayout,
            @NonNull
            View divider,
            @NonNull
            View divider2,
            @NonNull
            ConstraintLayout centerLayout,
            @NonNull
            ConstraintLayout infoLayout,
            @NonNull
            View divider3,
            @NonNull
            ConstraintLayout overlayLayout,
            @NonNull
            ConstraintLayout innerLayout2,
            @NonNull
            ConstraintLayout contentLayout,
            @NonNull
            AppCompatTextView primaryText,
            @NonNull
            AppCompatTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.overlayLayout = overlayLayout;
    }

}
