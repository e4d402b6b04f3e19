/*
 * Holds final references to a layout with a Spinner and two AppCompatButtons, plus its root and
 * content ConstraintLayouts. The constructor also takes two Guidelines, a RippleView from this
 * app, a back icon and further layouts, but keeps only those five views.
 */
package com.evtaza.connectworld.databinding;

import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evtaza.connectworld.animUtils.RippleView;

public final class SpinnerButtonLayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Several arguments share the ConstraintLayout or AppCompatButton type, so the list is
     * order-sensitive. firstButton is the third argument and secondButton the eighth; swapping
     * them at a call compiles, and the two button fields then refer to each other's views.
     */
    public SpinnerButtonLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull Spinner spinner,
            @NonNull AppCompatButton firstButton, @NonNull ConstraintLayout centerGuide,
            @NonNull Guideline bottomGuide, @NonNull Guideline rightGuide,
            @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatButton secondButton,
            @NonNull RippleView headerLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout infoLayout) {
        this.rootLayout = rootLayout;
        this.spinner = spinner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
    }
}
