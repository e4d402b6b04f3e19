/* Stand-in for StoriesProgressView's PausableProgressBar (jp.shts.android.storiesprogressview, not
 * served by Maven Central): one story's bar, a track with a white fill that grows from left to
 * right over the story's duration. The running animation is the public field `animation`, which
 * the app cancels itself; startProgress, setMax (fill and finish), setMin (empty and finish) and
 * pause/resume drive it. StoriesProgressView is told when a bar starts and finishes. */
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class PausableProgressBar extends FrameLayout {
    /** Default length of a bar whose story was given no duration. */
    static final long DEFAULT_DURATION = 2000L;

    interface Callback {
        void onStartProgress();

        void onFinishProgress();
    }

    /** The fill's running animation, or null when the bar is idle. */
    public ScaleAnimation animation;

    private final View front;
    private long duration = DEFAULT_DURATION;
    private Callback callback;

    public PausableProgressBar(Context context) {
        super(context);
        View back = new View(context);
        back.setBackgroundColor(0x66FFFFFF);
        addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        front = new View(context);
        front.setBackgroundColor(Color.WHITE);
        front.setVisibility(INVISIBLE);
        addView(front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startProgress() {
        stopAnimation();
        front.setVisibility(VISIBLE);
        animation = new PausableScaleAnimation();
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (callback != null) {
                    callback.onStartProgress();
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                animation = null;
                if (callback != null) {
                    callback.onFinishProgress();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        front.startAnimation(animation);
    }

    /** Fills the bar and finishes it, as when the story is skipped. */
    public void setMax() {
        finishProgress(true);
    }

    /** Empties the bar and finishes it, as when the story is reversed. */
    public void setMin() {
        finishProgress(false);
    }

    void setMinWithoutCallback() {
        stopAnimation();
        front.setVisibility(INVISIBLE);
    }

    void pauseProgress() {
        if (animation instanceof PausableScaleAnimation) {
            ((PausableScaleAnimation) animation).pause();
        }
    }

    void resumeProgress() {
        if (animation instanceof PausableScaleAnimation) {
            ((PausableScaleAnimation) animation).resume();
        }
    }

    void clear() {
        stopAnimation();
    }

    private void finishProgress(boolean full) {
        stopAnimation();
        front.setVisibility(full ? VISIBLE : INVISIBLE);
        if (callback != null) {
            callback.onFinishProgress();
        }
    }

    /* The listener goes first: cancel() would report the end to it. */
    private void stopAnimation() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
        front.clearAnimation();
    }

    /** Grows the fill along x from the left edge; while paused, its start time moves with the
     * clock, so the elapsed part stays where it was. */
    private static final class PausableScaleAnimation extends ScaleAnimation {
        private boolean paused;
        private long elapsedAtPause = -1;

        PausableScaleAnimation() {
            super(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            if (paused) {
                if (elapsedAtPause < 0) {
                    elapsedAtPause = Math.max(0, currentTime - getStartTime());
                }
                setStartTime(currentTime - elapsedAtPause);
            }
            return super.getTransformation(currentTime, outTransformation, scale);
        }

        void pause() {
            if (!paused) {
                paused = true;
                elapsedAtPause = -1;
            }
        }

        void resume() {
            paused = false;
        }
    }
}
