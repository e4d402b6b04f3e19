/*
 * Holds the lucky-end panel's fourteen views as they are given to the public constructor. There is
 * no inflate or bind method, so whoever builds it must find each view and pass them in the
 * constructor's order. The constructor only stores the references, with no lookups or checks, and
 * getRoot returns the ConstraintLayout root.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtaza.connectworld.utils.fonticon.FontIconView;
import com.opensource.svgaplayer.SVGAImageView;

/** Views of lucky_end_layout, found by LuckyEndView when it inflates its panel. */
public final class LuckyEndBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FontIconView arrow;
    @NonNull public final TextView endPrompt;
    /**
     * Typed as a plain View, so any view class fits here; callers cast it if they need more than
     * View offers.
     */
    @NonNull public final View imageStatuss;
    @NonNull public final ImageView imgGiftLogo;
    @NonNull public final LinearLayout layout;
    @NonNull public final LinearLayout ll1;
    @NonNull public final LinearLayout llSendGift;
    @NonNull public final TextView people;
    @NonNull public final LinearLayout promptRestart;
    @NonNull public final TextView rewardRechargeEnergy;
    @NonNull public final SVGAImageView svga;
    @NonNull public final TextView totalBet;
    @NonNull public final TextView tvSendGift;

    /**
     * Several parameters share a type, so swapping two of them, say people and totalBet, still
     * compiles but binds each field to the wrong view.
     */
    public LuckyEndBinding(@NonNull ConstraintLayout rootView, @NonNull FontIconView arrow, @NonNull TextView endPrompt,
            @NonNull View imageStatuss, @NonNull ImageView imgGiftLogo, @NonNull LinearLayout layout,
            @NonNull LinearLayout ll1, @NonNull LinearLayout llSendGift, @NonNull TextView people,
            @NonNull LinearLayout promptRestart, @NonNull TextView rewardRechargeEnergy, @NonNull SVGAImageView svga,
            @NonNull TextView totalBet, @NonNull TextView tvSendGift) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.endPrompt = endPrompt;
        this.imageStatuss = imageStatuss;
        this.imgGiftLogo = imgGiftLogo;
        this.layout = layout;
        this.ll1 = ll1;
        this.llSendGift = llSendGift;
        this.people = people;
        this.promptRestart = promptRestart;
        this.rewardRechargeEnergy = rewardRechargeEnergy;
        this.svga = svga;
        this.totalBet = totalBet;
        this.tvSendGift = tvSendGift;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
