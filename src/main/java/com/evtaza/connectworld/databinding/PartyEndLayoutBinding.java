/*
 * Bundles the views of the party-ended panel so that the code showing it can fill in the host's
 * details and wire the follow and close buttons through fields. It does no lookups of its own:
 * whoever builds it finds each view first and passes them all to the constructor, which stores
 * them unchanged in public final fields.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the "party ended" panel included in fragment_party_view_pager (id partyEndLayout):
 * the host's card with follow and close buttons, and the swipe-up hint to the next room.
 */
public final class PartyEndLayoutBinding {
    /**
     * The view this binding is rooted at. It is a separate field from partyEndRootLayout, and the
     * constructor takes both independently, so whether they are one view depends on the caller.
     */
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat categoryLinear;
    /**
     * guideLeft and guideRight are Guideline views, which only position other views inside a
     * ConstraintLayout and are not drawn themselves.
     */
    public final Guideline guideLeft;
    public final Guideline guideRight;
    public final ConstraintLayout imageConstraint;
    public final AppCompatTextView partyEndAge;
    public final ConstraintLayout partyEndBottomConstraint;
    public final AppCompatImageView partyEndCloseImg;
    public final AppCompatImageView partyEndFollowBtn;
    public final AppCompatTextView partyEndLanguage;
    public final ConstraintLayout partyEndLayoutDetails;
    public final AppCompatTextView partyEndLevel;
    public final AppCompatTextView partyEndLocation;
    public final AppCompatTextView partyEndName;
    public final AppCompatTextView partyEndStatus;
    public final CircleImageView partyEndUserImg;
    public final ConstraintLayout partyEndRootLayout;
    public final LottieAnimationView partySwipeUpLottie;
    public final LottieAnimationView swipeUpHandLottie;

    /**
     * Takes nineteen views in the same order as the fields and copies each reference as given,
     * with no null checks. Several parameters share a type (six text views, five constraint
     * layouts, two image views), so arguments swapped among them still compile and only show up as
     * wrong views at run time.
     */
    public PartyEndLayoutBinding(ConstraintLayout rootView, LinearLayoutCompat categoryLinear, Guideline guideLeft,
                                 Guideline guideRight, ConstraintLayout imageConstraint, AppCompatTextView partyEndAge,
                                 ConstraintLayout partyEndBottomConstraint, AppCompatImageView partyEndCloseImg,
                                 AppCompatImageView partyEndFollowBtn, AppCompatTextView partyEndLanguage,
                                 ConstraintLayout partyEndLayoutDetails, AppCompatTextView partyEndLevel,
                                 AppCompatTextView partyEndLocation, AppCompatTextView partyEndName,
                                 AppCompatTextView partyEndStatus, CircleImageView partyEndUserImg,
                                 ConstraintLayout partyEndRootLayout, LottieAnimationView partySwipeUpLottie,
                                 LottieAnimationView swipeUpHandLottie) {
        this.rootView = rootView;
        this.categoryLinear = categoryLinear;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.imageConstraint = imageConstraint;
        this.partyEndAge = partyEndAge;
        this.partyEndBottomConstraint = partyEndBottomConstraint;
        this.partyEndCloseImg = partyEndCloseImg;
        this.partyEndFollowBtn = partyEndFollowBtn;
        this.partyEndLanguage = partyEndLanguage;
        this.partyEndLayoutDetails = partyEndLayoutDetails;
        this.partyEndLevel = partyEndLevel;
        this.partyEndLocation = partyEndLocation;
        this.partyEndName = partyEndName;
        this.partyEndStatus = partyEndStatus;
        this.partyEndUserImg = partyEndUserImg;
        this.partyEndRootLayout = partyEndRootLayout;
        this.partySwipeUpLottie = partySwipeUpLottie;
        this.swipeUpHandLottie = swipeUpHandLottie;
    }
}
