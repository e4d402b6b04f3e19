/*
 * Moves a LabeledSwitch thumb on each animation frame. The animated float becomes the thumb's left
 * edge, the width comes from thumbWidth, and invalidate asks for a redraw.
 */
package com.evtaza.connectworld.party.utils.custom_switch;

import android.animation.ValueAnimator;
import android.graphics.RectF;

public final class ThumbAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LabeledSwitch labeledSwitch;

    public ThumbAnimatorListener(LabeledSwitch labeledSwitch) {
        this.labeledSwitch = labeledSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Move the thumb rectangle horizontally to the animated position
        float position = (Float) valueAnimator.getAnimatedValue();
        RectF thumbBounds = this.labeledSwitch.thumbBounds;
        // For position 20 and thumbWidth 40 the bounds become left 20 and right 60, with top and
        // bottom unchanged.
        thumbBounds.set(position, thumbBounds.top, this.labeledSwitch.thumbWidth + position, thumbBounds.bottom);
        this.labeledSwitch.invalidate();
    }
}
