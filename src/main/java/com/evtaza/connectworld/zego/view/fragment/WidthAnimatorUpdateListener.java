/*
 * On each animation frame, sets the held view's layout width to the animator's current value and
 * reapplies the layout params.
 */
package com.evtaza.connectworld.zego.view.fragment;

import android.view.View;

/* Animator update listener for width animation */
public final class WidthAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	public final View view;
	public @Override final void onAnimationUpdate(android.animation.ValueAnimator animation) {
    // The cast needs Integer values, such as those from ValueAnimator.ofInt; a float animator
    // throws ClassCastException here.
    int animatedValue = (int) animation.getAnimatedValue();
    android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = animatedValue;
    // Reassigning the params makes the view request a new layout with the changed width.
    view.setLayoutParams(layoutParams);
}
	public WidthAnimatorUpdateListener(View view) {
    this.view = view;
  }
}
