/*
 * Holds the scratch reward dialog's views: the public constructor takes the root and thirteen
 * children and stores them unchanged in final fields, and getRoot returns the root for the
 * ViewBinding contract. It does no lookup of its own, and @NonNull on the parameters is only an
 * annotation, so nothing at runtime rejects a null argument.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

/** Views of fragment_scratch_dialog, found by ScratchDialogFragment.onCreateView. */
public final class FragmentScratchDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LottieAnimationView handLottie;
    @NonNull public final ScratchCardLayout scratchCard;
    @NonNull public final AppCompatButton scratchClaimRewardBtn;
    @NonNull public final AppCompatImageView scratchCloseBtn;
    @NonNull public final AppCompatTextView scratchCost;
    @NonNull public final AppCompatTextView scratchDisclaimer;
    @NonNull public final AppCompatTextView scratchNote;
    @NonNull public final AppCompatTextView scratchNote1;
    @NonNull public final AppCompatTextView scratchPlanName;
    @NonNull public final LottieAnimationView starLottie;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatImageView trophyImg;
    @NonNull public final LottieAnimationView trophyLottie;

    /**
     * Six parameters are AppCompatTextView and three are LottieAnimationView, so a swap among them
     * compiles and binds the wrong text or animation.
     */
    public FragmentScratchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView handLottie,
            @NonNull ScratchCardLayout scratchCard, @NonNull AppCompatButton scratchClaimRewardBtn,
            @NonNull AppCompatImageView scratchCloseBtn, @NonNull AppCompatTextView scratchCost,
            @NonNull AppCompatTextView scratchDisclaimer, @NonNull AppCompatTextView scratchNote,
            @NonNull AppCompatTextView scratchNote1, @NonNull AppCompatTextView scratchPlanName,
            @NonNull LottieAnimationView starLottie, @NonNull AppCompatTextView title,
            @NonNull AppCompatImageView trophyImg, @NonNull LottieAnimationView trophyLottie) {
        this.rootView = rootView;
        this.handLottie = handLottie;
        this.scratchCard = scratchCard;
        this.scratchClaimRewardBtn = scratchClaimRewardBtn;
        this.scratchCloseBtn = scratchCloseBtn;
        this.scratchCost = scratchCost;
        this.scratchDisclaimer = scratchDisclaimer;
        this.scratchNote = scratchNote;
        this.scratchNote1 = scratchNote1;
        this.scratchPlanName = scratchPlanName;
        this.starLottie = starLottie;
        this.title = title;
        this.trophyImg = trophyImg;
        this.trophyLottie = trophyLottie;
    }

    /**
     * Declared to return View although the field is a ConstraintLayout, so callers using getRoot
     * see only View methods unless they cast or use rootView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
