/*
 * Holds the views of one inflated layout for direct access. Of the six views the caller passes,
 * only the root ConstraintLayout and the action button are stored as fields, and getRoot returns
 * the root the constructor was given.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ButtonPanelBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton actionButton;

    public ButtonPanelBinding(ConstraintLayout rootLayout, SVGAImageView parallaxImage, CardView cardContainer,
            AppCompatButton actionButton, LottieAnimationView effectAnimation, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
