/* Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by Maven Central): a SeekBar whose
 * range and progress are floats. The bar itself runs over 1000 steps; the float progress is placed
 * on it relative to min and max, and is placed again when the range changes. An int passed to
 * setProgress is a value in that range too, as with the float. */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private static final int STEPS = 1000;

    /* False while SeekBar's own constructor sets its initial int progress. */
    private boolean ready;
    private float min;
    private float max = 100f;
    private float progress;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMax(STEPS);
        ready = true;
        place();
    }

    public void setMin(float min) {
        this.min = min;
        place();
    }

    public void setMax(float max) {
        this.max = max;
        place();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        place();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (!ready) {
            super.setProgress(progress);
            return;
        }
        setProgress((float) progress);
    }

    private void place() {
        if (!ready) {
            return;
        }
        float span = max - min;
        float fraction = span > 0 ? (progress - min) / span : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        super.setProgress(Math.round(fraction * STEPS));
    }
}
