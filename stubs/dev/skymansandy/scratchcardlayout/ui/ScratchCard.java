/* Stand-in for ScratchCardLayout's inner ScratchCard view (dev.skymansandy.scratchcardlayout, not
 * served by Maven Central): a cover drawn over the card's content that the finger clears. The
 * cleared share is counted on a grid of cells about half a stroke wide; once it reaches the reveal
 * percentage the whole cover goes and the listener hears onScratchComplete. */
package dev.skymansandy.scratchcardlayout.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

/**
 * Each touch point extends a stroke path drawn with a clearing paint over the grey fill.
 * clearAround marks grid cells inside the stroke's radius, and the cleared share, in whole
 * percent, drives the listener's progress and complete calls. The grid is built on the first touch
 * that lands on a laid-out view, and resetScratch drops it.
 */
public class ScratchCard extends View {
    private final ScratchCardLayout owner;
    private final Path path = new Path();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    float scratchWidth;
    int revealFullAtPercent = 100;
    boolean scratchEnabled = true;
    ScratchListener listener;

    private boolean[] cleared;
    private int columns;
    private int rows;
    private float cellSize;
    private int clearedCount;
    private boolean started;
    private boolean revealed;

    ScratchCard(Context context, ScratchCardLayout owner) {
        super(context);
        this.owner = owner;
        scratchWidth = 40 * context.getResources().getDisplayMetrics().density;
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Puts the whole cover back. */
    public void resetScratch() {
        path.reset();
        cleared = null;
        clearedCount = 0;
        started = false;
        revealed = false;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        eraser.setStrokeWidth(scratchWidth);
        canvas.drawPath(path, eraser);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || revealed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onScratchStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            default:
                return true;
        }
        clearAround(x, y);
        invalidate();
        return true;
    }

    private void clearAround(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (cleared == null) {
            cellSize = Math.max(1f, scratchWidth / 2);
            columns = (int) Math.ceil(getWidth() / cellSize);
            rows = (int) Math.ceil(getHeight() / cellSize);
            cleared = new boolean[columns * rows];
        }
        float radius = scratchWidth / 2;
        int c0 = Math.max(0, (int) ((x - radius) / cellSize));
        int c1 = Math.min(columns - 1, (int) ((x + radius) / cellSize));
        int r0 = Math.max(0, (int) ((y - radius) / cellSize));
        int r1 = Math.min(rows - 1, (int) ((y + radius) / cellSize));
        int before = clearedCount;
        for (int r = r0; r <= r1; r++) {
            for (int c = c0; c <= c1; c++) {
                float dx = (c + 0.5f) * cellSize - x;
                float dy = (r + 0.5f) * cellSize - y;
                if (dx * dx + dy * dy <= radius * radius && !cleared[r * columns + c]) {
                    cleared[r * columns + c] = true;
                    clearedCount++;
                }
            }
        }
        if (clearedCount == before) {
            return;
        }
        int percent = clearedCount * 100 / cleared.length;
        if (listener != null) {
            listener.onScratchProgress(owner, percent);
        }
        if (percent >= revealFullAtPercent) {
            revealed = true;
            setVisibility(GONE);
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
    }
}
