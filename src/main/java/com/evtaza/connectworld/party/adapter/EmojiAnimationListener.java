package com.evtaza.connectworld.party.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides a seat's emoji reaction once its Lottie animation has played, and detaches itself so the
 * next reaction on that seat starts clean.
 */
public class EmojiAnimationListener extends AnimatorListenerAdapter {
    public final PartySeatStateAdapter adapter;
    public final String userId;

    public EmojiAnimationListener(PartySeatStateAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PartySeatStateAdapter.PartySeatViewHolder holder = adapter.viewHolderMap.get(userId);
        if (holder == null) {
            return;
        }
        LottieAnimationView emojiView = holder.emojiAnimation;
        emojiView.removeAnimatorListener(this);
        emojiView.cancelAnimation();
        emojiView.setVisibility(View.GONE);
    }
}
