/* Stand-in for StoriesProgressView (jp.shts.android.storiesprogressview, not served by Maven
 * Central): a row of PausableProgressBars, one per story, that play one after another and tell a
 * StoriesListener when a story is skipped past, reversed or the last one ends. The app drives
 * skip and reverse itself through the public state (progressBars, current, isComplete,
 * isSkipStart, isReverseStart) and each bar's setMax/setMin, and starts the first bar with
 * progressBars.get(0).startProgress(). */
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    /** Each does nothing unless overridden. */
    public interface StoriesListener {
        default void onNext() {
        }

        default void onPrev() {
        }

        default void onComplete() {
        }
    }

    public final List<PausableProgressBar> progressBars = new ArrayList<>();
    /** Index of the bar playing, -1 before the first one starts. */
    public int current = -1;
    public boolean isComplete;
    public boolean isSkipStart;
    public boolean isReverseStart;

    private StoriesListener storiesListener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        bindViews(storiesCount);
    }

    public void setStoriesCountWithDurations(long[] durations) {
        bindViews(durations.length);
        for (int i = 0; i < durations.length; i++) {
            progressBars.get(i).setDuration(durations[i]);
        }
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void pause() {
        if (current >= 0 && current < progressBars.size()) {
            progressBars.get(current).pauseProgress();
        }
    }

    public void resume() {
        if (current >= 0 && current < progressBars.size()) {
            progressBars.get(current).resumeProgress();
        }
    }

    /** Stops every bar without reporting anything. */
    public void destroy() {
        for (PausableProgressBar bar : progressBars) {
            bar.clear();
        }
    }

    private void bindViews(int count) {
        destroy();
        progressBars.clear();
        removeAllViews();
        current = -1;
        isComplete = false;
        isSkipStart = false;
        isReverseStart = false;
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            PausableProgressBar bar = new PausableProgressBar(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) {
                params.leftMargin = gap;
            }
            bar.setCallback(callbackFor(i));
            progressBars.add(bar);
            addView(bar, params);
        }
    }

    private PausableProgressBar.Callback callbackFor(final int index) {
        return new PausableProgressBar.Callback() {
            @Override
            public void onStartProgress() {
                current = index;
            }

            @Override
            public void onFinishProgress() {
                current = index;
                if (isReverseStart) {
                    isReverseStart = false;
                    if (storiesListener != null) {
                        storiesListener.onPrev();
                    }
                    int previous = index > 0 ? index - 1 : index;
                    progressBars.get(previous).setMinWithoutCallback();
                    start(previous);
                    return;
                }
                isSkipStart = false;
                int next = index + 1;
                if (next < progressBars.size()) {
                    if (storiesListener != null) {
                        storiesListener.onNext();
                    }
                    start(next);
                } else {
                    isComplete = true;
                    if (storiesListener != null) {
                        storiesListener.onComplete();
                    }
                }
            }
        };
    }

    private void start(int index) {
        current = index;
        progressBars.get(index).startProgress();
    }
}
