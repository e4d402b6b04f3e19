/*
 * Lets a horizontal swipe slide registered views off screen and back, fading other registered
 * views as they move. onInterceptTouchEvent records the down point and takes over a mostly
 * horizontal move that heads toward the other state, clearing when not cleared and restoring when
 * cleared. onTouchEvent then drags the children to startX plus the finger's offset and, on
 * release, picks a target offset and starts a 200 ms animator. Every drag step and animation frame
 * goes through translateChildren, which clamps the sign, stores translationX and applies
 * translation and alpha. leftSlide and ifCleared together decide which swipe direction is
 * accepted.
 */
package com.evtaza.connectworld.live;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.evtaza.connectworld.utility.ContextUtilsKt;

import java.util.ArrayList;

public class ClearScreenLayout extends ConstraintLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Views whose translationX follows the drag; registered through addTranslatedViews, which
     * skips duplicates.
     */
    public ArrayList<View> translatedViews = new ArrayList<>();
    /**
     * Views faded to 1 - |translationX| / screenWidth, so offset 0 is opaque and an offset of a
     * full screen width is transparent.
     */
    public ArrayList<View> alphaViews = new ArrayList<>();
    /**
     * Read by both the intercept check and the release check to choose which swipe direction is
     * accepted and which end offset to animate to.
     */
    public boolean ifCleared = false;//是否已经设置滑动为0或者screenWidth的状态
    /**
     * Last offset applied by translateChildren; the animator interpolates onward from it each
     * frame.
     */
    public int translationX = 0;//水平方向的滑动距离
    /**
     * Drags are applied relative to this offset, and a release that is too short or slow animates
     * back to it.
     */
    public int startX = 0;//水平方向开始滑动的的点
    @SuppressLint("RestrictedApi")
    public ValueAnimator animator;
    /**
     * Set only on ACTION_DOWN inside onInterceptTouchEvent; onTouchEvent measures DeltaX from
     * downX.
     */
    public int downX, downY;//按下事件时的坐标
    public VelocityTracker velocityTracker;//判断fling
    /**
     * A horizontal move must exceed this threshold, computed by dpToPx from 5, before the layout
     * intercepts it.
     */
    public int slopThreshold = ContextUtilsKt.dpToPx(Utils.getApp(), 5);//touch slop垂直方向和水平方向上移动的细小阈值,不足以触发move事件
    /**
     * First element of getScreenSize, used only as the denominator of the alpha fade.
     */
    public int screenWidth = ContextUtilsKt.getScreenSize(Utils.getApp())[0];//屏幕宽度
    public OnSlideListener slideListener; //Slide status listener

    /*
     * 滑动的方向
     */
    public boolean leftSlide = true;//是否向左滑动,默认为true
    /**
     * Offset the release animation ends at: 0, minus or plus getWidth(), or startX for a snap
     * back.
     */
    public int targetX;//animation target for translationX


    /**
     * Passes defStyleAttr 0 and then builds the helper view, tracker and animator.
     */
    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    private void init() {
        // Full-size view inserted at index 0 so it sits beneath every other child. Being
        // clickable, it accepts ACTION_DOWN where no other child does, so later MOVE events still
        // pass through onInterceptTouchEvent and a swipe on empty space can be captured.
        View mClearView = new View(getContext());
        mClearView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mClearView.setClickable(true); //full-size clickable view behind all children
        addView(mClearView, 0);
        // Obtained once here and fed every event that reaches onTouchEvent.
        velocityTracker = VelocityTracker.obtain();
        // Animates 0 to 1 over 200 ms; onAnimationUpdate turns each fraction into an offset toward
        // targetX.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);

        animator.addUpdateListener(this);
        animator.addListener(new ClearScreenAnimatorListener(this));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the registered views here means they must be added again after reattachment, or
        // drags move nothing.
        alphaViews.clear();
        translatedViews.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only logs the action; dispatch itself is left to ConstraintLayout.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.log(Log.ERROR,"ClearScreenLayout","dispatchTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log(Log.ERROR,"ClearScreenLayout","dispatchTouchEvent ACTION_MOVE");
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //返回true的话,响应panelLayout的onTouchEvevt事件,事件将不再传递到子视图
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                LogUtils.log(Log.ERROR,"ClearScreenLayout","onInterceptTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log(Log.DEBUG,"ClearScreenLayout","onInterceptTouchEvent ACTION_MOVE");
                // Interception is considered only while no release animation runs and the move is
                // more horizontal than vertical; startX is then set to the current offset so the
                // drag continues from where the content already sits.
                if (!animator.isRunning() && (Math.abs(x - downX) > Math.abs(y - downY))) {
                    /*
                    * (x - mDownX) 当前手指位置相对于原始位置的差,
                    * 如果leftSlide = false手指向右滚动,要从左边滑出来，
                    * 如果leftSlide = true手指向左滚动,要从右边滑出来,
                    * 根据滑动的方向去拦截向打开该panel的动作
                    */
                    startX = translationX;//记录一下开始点的位置
                    LogUtils.log(Log.DEBUG,"ClearScreenLayout","onInterceptTouchEvent ACTION_MOVE" + "(x - mDownX)=" + (x - downX) + " startX = " + startX);
                    // Example with leftSlide true and ifCleared false: a finger moving from x 300
                    // to x 250 gives -50, which beyond the threshold is intercepted, while a
                    // rightward move is left to the children because the clamp would hold the
                    // offset at 0 anyway.
                    if ((x - downX < -slopThreshold && (leftSlide && !ifCleared || !leftSlide && ifCleared))
                            || (x - downX > slopThreshold && (leftSlide && ifCleared || !leftSlide && !ifCleared))) {
                        LogUtils.log(Log.ERROR,"ClearScreenLayout","onInterceptTouchEvent ACTION_MOVE" + " leftSlide=" + leftSlide + " " + "ifCleared =" + ifCleared);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        // Uses downX from the intercept step, since intercepted gestures normally deliver no
        // ACTION_DOWN here.
        int DeltaX = ((int) event.getX() - downX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.log(Log.DEBUG,"ClearScreenLayout","onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log(Log.ERROR,"ClearScreenLayout","onTouchEvent ACTION_MOVE" + " startX =" + startX);
                //正数表示向右滑动，负数表示向左滑动
                if (DeltaX > 0) {
                    // The only OnSlideListener call made in this class, sent with 0 on any
                    // rightward drag.
                    if (slideListener != null)
                        slideListener.onSlideProgress(0);
                }

                // Example: startX 0 and DeltaX -120 move the children to -120 and fade alpha views
                // to 1 - 120/1080 at a 1080 px screen width.
                translateChildren(startX + DeltaX);
                return true;


            case MotionEvent.ACTION_UP:
                LogUtils.log(Log.DEBUG,"ClearScreenLayout","onTouchEvent ACTION_UP ");
                // With a nonzero offset the release either completes the swipe or snaps back; at
                // offset 0 it animates to 0, which moves nothing.
                if (translationX != 0) {
                    // Units of 10 ms make the 20 thresholds below equal 2000 px per second.
                    velocityTracker.computeCurrentVelocity(10);//计算当前速度
                    // Completes when the drag covers over a quarter of the width, or on a fast
                    // fling toward the other state; at width 1080, DeltaX -300 exceeds 270 and
                    // completes.
                    if (Math.abs(DeltaX) > (getWidth() / 4) ||
                            (velocityTracker.getXVelocity() > 20) && (leftSlide && ifCleared || !leftSlide && !ifCleared) ||
                            (velocityTracker.getXVelocity() < -20) && (leftSlide && !ifCleared || !leftSlide && ifCleared)
                    ) {
                        // Not cleared goes to a full width off screen on the slide side,
                        // -getWidth() for LEFT; cleared returns to 0.
                        targetX = ifCleared ? 0 : (leftSlide ? -getWidth() : getWidth());
                    } else {
                        // Too short or too slow, so the content animates back to where the drag
                        // began.
                        targetX = startX;
                    }
                } else {
                    targetX = 0;
                }
                animator.start();
                return true;


            // Cancel starts no animation, so the children keep the last dragged offset.
            case MotionEvent.ACTION_CANCEL:
                break;

        }
        return super.onTouchEvent(event);

    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // translationX changes every frame, so each frame moves the given fraction of the
        // remaining gap: from -300 toward -1080 at 0.5 gives -690, then at 0.6 gives -924; at 1 it
        // lands exactly on targetX.
        translateChildren((int) (translationX + (targetX - translationX) * value));
    }

    public final void translateChildren(int translateX) {
        // Only the sign is clamped: LEFT allows offsets of 0 or less, RIGHT allows 0 or more, so
        // the content can never move toward the wrong side.
        if (leftSlide && translateX > 0
                || !leftSlide && translateX < 0) {
            translateX = 0;
        }

        translationX = translateX;
        LogUtils.log(Log.ERROR,"ClearScreenLayout"," translateChild after translateX=" + translationX);

        for (int i = 0; i < translatedViews.size(); i++) {
            translatedViews.get(i).setTranslationX(translationX);
        }
        for (int i = 0; i < alphaViews.size(); i++) {
            // Example: offset -540 with screenWidth 1080 sets alpha 0.5.
            alphaViews.get(i).setAlpha(1 - Math.abs(translationX) * 1.0f / screenWidth);
        }
    }

    public ValueAnimator getmAnimator() {
        return animator;
    }

    public void addAlphaViews(View... alphaV) {
        for (View v :
                alphaV) {
            // contains keeps each view once, so repeated registration does not double the work.
            if (!alphaViews.contains(v)) {
                alphaViews.add(v);
            }
        }
    }

    public void addTranslatedViews(View... translatedV) {
        for (View v :
                translatedV) {
            if (!translatedViews.contains(v)) {
                translatedViews.add(v);
            }
        }
    }

    public void setSlideDirection(SlideDirection direction) {
        // LEFT sets leftSlide true; RIGHT or null sets it false.
        leftSlide = direction == SlideDirection.LEFT;
    }


    public enum SlideDirection {
        LEFT, RIGHT
    }

    /**
     * Of these callbacks, this class itself calls only onSlideProgress.
     */
    public interface OnSlideListener {
        void onSlideStart();
        void onSlideProgress(int percentage);
        void onSlideEnd();
    }
}
