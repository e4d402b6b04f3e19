/*
 * The view keeps its track, thumb and label geometry in fields set from its size: onSizeChanged
 * fixes the track and the thumb width, onDraw paints the track color, the label and the thumb from
 * those fields and the on flag on every frame, and taps reach toggle through onTouchEvent and
 * performClick. thumbBounds is the state that placement, the slide animation and drawing all
 * share.
 */
package com.evtaza.connectworld.party.utils.custom_switch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An on/off switch with its state written on the track ("ON" / "OFF"). A tap toggles it: the
 * thumb slides across (ThumbAnimatorListener moves thumbBounds) and onToggledListener hears the
 * new state. setOn only moves the thumb and does not call the listener.
 */
public class LabeledSwitch extends SwitchView {

    public static final String LABEL_ON = "ON";
    public static final String LABEL_OFF = "OFF";

    public final RectF thumbBounds = new RectF();
    public float thumbWidth;
    public int colorOn = Color.parseColor("#A20BE9");
    public int colorOff = Color.parseColor("#9E9E9E");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackBounds = new RectF();
    public ValueAnimator thumbAnimator;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        enabled = true;
        thumbColor = Color.WHITE;
        trackColor = colorOff;
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 56 by 28 dp, which resolveSize keeps unless the parent's spec limits
        // or fixes it; at density 2 that is 112 by 56 px.
        int width = resolveSize((int) (56 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackBounds.set(0, 0, w, h);
        // The thumb is a square as wide as the view is tall, so on a 112 by 56 px view it covers
        // 56 px.
        thumbWidth = h;
        placeThumb();
    }

    /** Puts the thumb at the end that matches the current state. */
    public void placeThumb() {
        // On a 112 px wide view with a 56 px thumb, the left edge is 56 when on and 0 when off.
        float left = on ? getWidth() - thumbWidth : 0;
        thumbBounds.set(left, 0, left + thumbWidth, getHeight());
    }

    @Override
    public void setOn(boolean on) {
        super.setOn(on);
        // A slide that is still running is stopped so it cannot drag the thumb away from the end
        // set below.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        placeThumb();
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // The color is recomputed from on at every draw, so the colorOff set in the constructor
        // only holds until the first frame.
        trackColor = on ? colorOn : colorOff;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        canvas.drawRoundRect(trackBounds, radius, radius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        String label = on ? LABEL_ON : LABEL_OFF;
        // The label is centered in the free part of the track opposite the thumb: with a width of
        // 112 and a thumb of 56, that is 28 when on and 84 when off.
        float labelCenter = on ? (getWidth() - thumbWidth) / 2f : thumbWidth + (getWidth() - thumbWidth) / 2f;
        // Subtracting half of descent plus ascent centers the glyphs vertically on the middle of
        // the view.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(label, labelCenter, baseline, paint);

        paint.setColor(thumbColor);
        // Each side is inset by a tenth of the height, 5.6 px at 56 px, so the oval sits inside
        // the track.
        float inset = getHeight() * 0.1f;
        canvas.drawOval(thumbBounds.left + inset, thumbBounds.top + inset,
                thumbBounds.right - inset, thumbBounds.bottom - inset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            return true;
        }
        // Down and move events are also claimed, so the view keeps getting the gesture until its
        // ACTION_UP arrives.
        return true;
    }

    @Override
    public boolean performClick() {
        // The superclass runs any click listener before the flip below, so that listener still
        // sees the old state.
        super.performClick();
        toggle();
        return true;
    }

    /** Flips the state, slides the thumb over and tells the listener. */
    public void toggle() {
        on = !on;
        // The slide starts from wherever the thumb is now, so a tap during a slide reverses it
        // from that point.
        float from = thumbBounds.left;
        float to = on ? getWidth() - thumbWidth : 0;
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        thumbAnimator = ValueAnimator.ofFloat(from, to);
        thumbAnimator.setDuration(250L);
        thumbAnimator.addUpdateListener(new ThumbAnimatorListener(this));
        thumbAnimator.start();
        invalidate();
        // The listener hears the new state at once, before the slide has finished.
        if (onToggledListener != null) {
            onToggledListener.onToggled(this, on);
        }
    }
}
