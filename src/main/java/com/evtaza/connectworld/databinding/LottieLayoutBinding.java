/*
 * Gives code that shows this card-style layout direct references to four of its views: the linear
 * layout, icon image, content layout and card view. The constructor receives every view of the
 * layout, including two Lottie animation views and several text views, but keeps only those four
 * as fields. Any other view has to be found again from one of them.
 */
package com.evtaza.connectworld.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  public LottieLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout buttonsLayout,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout linearLayout, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView messageText,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull CardView cardView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView multiAnimationView, @NonNull AppCompatTextView multiTitleText,
      @NonNull AppCompatTextView multiSubtitleText) {
    this.linearLayout = linearLayout;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
  }
}
