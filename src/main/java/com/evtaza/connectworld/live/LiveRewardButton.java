package com.evtaza.connectworld.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The reward button of the live/call bottom bar: a ring of progress (0-100) with a title in its
 * middle (the time left until the reward). It pulses while a reward is pending; animatorSet is
 * that pulse, cancelled by the caller once the reward is given.
 */
public class LiveRewardButton extends FrameLayout {
    public final ProgressBar progressBar;
    public final AppCompatTextView centerTitle;
    public AnimatorSet animatorSet;

    public LiveRewardButton(Context context) {
        this(context, null);
    }

    public LiveRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerTitle = new AppCompatTextView(context);
        centerTitle.setGravity(Gravity.CENTER);
        centerTitle.setTextSize(10);
        addView(centerTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
        if (title != null && !title.isEmpty() && animatorSet == null) {
            startPulse();
        }
    }

    public void setProgressValue(int value) {
        progressBar.setProgress(Math.max(0, Math.min(100, value)));
    }

    /** Starts the pending-reward pulse (a repeating grow and shrink). */
    public void startPulse() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(600);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
