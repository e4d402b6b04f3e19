/*
 * Sets the given view's width to each value an integer ValueAnimator produces. It writes the value
 * through the view's layout params and reapplies them so the layout updates.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

public final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public WidthAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CountDownTimer pkcountDownTimer = ZegoHostLiveActivity.pkcountDownTimer;
        // The cast expects the animator to emit Integer values, as ValueAnimator.ofInt does; any
        // other type throws ClassCastException.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = intValue;
        view.setLayoutParams(layoutParams);
    }
}
