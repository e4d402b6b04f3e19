/*
 * Holds the views of support_layout behind the ViewBinding interface. It has no inflate or bind
 * method, and the public constructor does no lookup or null check. The constructor stores each
 * argument in the final field of the same name, and getRoot() returns the ConstraintLayout typed
 * as a plain View.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtaza.connectworld.gift.ui.CircleImagesView;

/** Views of support_layout, found by AgentBindDialogFragment.onCreateView. */
public final class AgentBindDialogBinding implements ViewBinding {
    /**
     * Public and typed ConstraintLayout; getRoot() returns the same object typed as View, so use
     * this field when ConstraintLayout methods are needed.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView closeBtn;
    @NonNull public final AppCompatEditText agentId;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final LinearLayout bottomLinear;
    @NonNull public final AppCompatTextView btnGmail;
    @NonNull public final AppCompatTextView btnWhatsapp;
    @NonNull public final CardView cardView;
    @NonNull public final CircleImagesView circleImagesView;
    @NonNull public final ImageView imgGmail;
    @NonNull public final ImageView imgWhatsapp;
    @NonNull public final LinearLayout llleft;
    @NonNull public final LinearLayout llright;
    @NonNull public final AppCompatTextView tvAdmin;
    @NonNull public final AppCompatTextView tvDesc;
    @NonNull public final AppCompatTextView tvName;

    /**
     * Parameter order must match the call site exactly. Several parameters share a type (five
     * AppCompatTextView, three LinearLayout, two ImageView), so a swap still compiles and binds
     * the wrong view.
     */
    public AgentBindDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
            @NonNull AppCompatEditText agentId, @NonNull LottieAnimationView animationView,
            @NonNull LinearLayout bottomLinear, @NonNull AppCompatTextView btnGmail,
            @NonNull AppCompatTextView btnWhatsapp, @NonNull CardView cardView,
            @NonNull CircleImagesView circleImagesView, @NonNull ImageView imgGmail, @NonNull ImageView imgWhatsapp,
            @NonNull LinearLayout llleft, @NonNull LinearLayout llright, @NonNull AppCompatTextView tvAdmin,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.agentId = agentId;
        this.animationView = animationView;
        this.bottomLinear = bottomLinear;
        this.btnGmail = btnGmail;
        this.btnWhatsapp = btnWhatsapp;
        this.cardView = cardView;
        this.circleImagesView = circleImagesView;
        this.imgGmail = imgGmail;
        this.imgWhatsapp = imgWhatsapp;
        this.llleft = llleft;
        this.llright = llright;
        this.tvAdmin = tvAdmin;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
