/*
 * Keeps its own copy of the items and a current position, and draws a column of them centred on
 * that position. setCurrentPosition and scrollToNumber start a move through spinTo. spinTo sets
 * the final position at once and animates scrollOffset down to 0, while onDraw shows the item
 * scrollOffset rows before the current one, so the wheel appears to travel and stop on the target.
 * Setters that change a text size or the row count also request a layout, because the measured
 * height depends on them.
 */
package com.evtaza.connectworld.luckynumber.ui.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items (the lucky-number digits). It draws the current item in the middle and
 * halfVisibleItemCount items above and below, and can spin to a given item, several turns when
 * cyclic, ending on it.
 */
public class WheelPicker<T> extends View {
    /**
     * setDataList copies into this list, so later changes to the caller's list do not show here.
     */
    private final List<T> dataList = new ArrayList<>();
    /**
     * One paint serves every row and the curtain; onDraw sets size, colour, alpha and style before
     * each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cyclic;
    private int halfVisibleItemCount = 2;
    private boolean showCurtain;
    private boolean showCurtainBorder;
    private boolean textGradual = true;
    private int textSize = 40;
    private int selectedItemTextSize = 48;
    private int textColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    /**
     * Set to the target as soon as a spin starts, so getCurrentPosition already returns the final
     * item while the wheel still turns.
     */
    private int currentPosition;
    /** Spin offset in items, counted down to 0 while an animation runs. */
    private float scrollOffset;
    private ValueAnimator animator;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // A new list shorter than the old position sends the wheel back to the first item; a null
        // list leaves it empty, and onDraw then draws nothing.
        if (currentPosition >= dataList.size()) {
            currentPosition = 0;
        }
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setHalfVisibleItemCount(int count) {
        // Negative counts become 0, which draws only the middle row plus the two edge rows.
        this.halfVisibleItemCount = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setShowCurtain(boolean showCurtain) {
        this.showCurtain = showCurtain;
        invalidate();
    }

    public void setShowCurtainBorder(boolean showCurtainBorder) {
        this.showCurtainBorder = showCurtainBorder;
        invalidate();
    }

    public void setTextGradual(boolean textGradual) {
        this.textGradual = textGradual;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextSize(int selectedItemTextSize) {
        this.selectedItemTextSize = selectedItemTextSize;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Shows the item at position, spinning to it when smooth, at once otherwise. */
    public void setCurrentPosition(int position, boolean smooth) {
        if (dataList.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(position, dataList.size() - 1));
        if (smooth) {
            // On a cyclic wheel even this short move always goes forward: with 10 items, 8 to 1
            // moves 3 rows, but 1 to 8 moves 7.
            spinTo(target, 0, 300);
        } else {
            stopSpin();
            currentPosition = target;
            // Cancelling leaves scrollOffset wherever the animation stopped, so it is zeroed here
            // to put the target exactly in the middle.
            scrollOffset = 0;
            invalidate();
        }
    }

    /**
     * Spins to the item whose text is number (position number when none matches). Wheels given a
     * higher index spin longer, so several wheels started together stop one after another.
     */
    public void scrollToNumber(int number, boolean smooth, int index) {
        int target = number;
        for (int i = 0; i < dataList.size(); i++) {
            // Items are matched by their text, so both an Integer 7 and a String "7" match number
            // 7; with no match the number is used as a position and clamped below.
            if (String.valueOf(number).equals(String.valueOf(dataList.get(i)))) {
                target = i;
                break;
            }
        }
        if (!smooth || dataList.isEmpty()) {
            setCurrentPosition(target, false);
            return;
        }
        // Wheel index 0 makes 2 extra turns over 1200 ms, and index 2 makes 4 turns over 2200 ms;
        // a non-cyclic wheel makes no extra turns.
        int turns = cyclic ? 2 + index : 0;
        spinTo(Math.max(0, Math.min(target, dataList.size() - 1)), turns, 1200 + 500L * index);
    }

    private void spinTo(int target, int turns, long duration) {
        stopSpin();
        int size = dataList.size();
        // Cyclic: 10 items, from 7 to 3 with 2 turns gives 2*10 + 6 = 26 rows. Non-cyclic: the
        // plain difference, which is negative when moving back.
        int distance = turns * size + (cyclic ? ((target - currentPosition) % size + size) % size : target - currentPosition);
        // The target is stored before animating: onDraw first shows 3 - 26 = -23, which wraps to
        // the old item 7.
        currentPosition = target;
        scrollOffset = distance;
        animator = ValueAnimator.ofFloat(distance, 0f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            scrollOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopSpin() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private int itemHeight() {
        // Row height follows the larger text size; the defaults with no top padding give 48 + 0 +
        // 8 = 56 px.
        return Math.max(textSize, selectedItemTextSize) + getPaddingTop() / 2 + 8;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults, 56 * 5 = 280 px plus vertical padding; the width asks for twice the
        // selected size (96 px) plus horizontal padding.
        int wanted = itemHeight() * (halfVisibleItemCount * 2 + 1) + getPaddingTop() + getPaddingBottom();
        int width = resolveSize(selectedItemTextSize * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // A spin still running would keep invalidating a view that is no longer shown.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        // The item drawn in the middle is scrollOffset items before the current one.
        float shown = currentPosition - scrollOffset;
        // Shown 4.3 gives base 4 and fraction 0.3: item 4 sits 0.3 rows above centre and still
        // counts as selected, item 5 sits 0.7 rows below.
        int base = (int) Math.floor(shown);
        float fraction = shown - base;
        // One extra row on each side fills the gap while items slide in.
        for (int row = -halfVisibleItemCount - 1; row <= halfVisibleItemCount + 1; row++) {
            int index = base + row;
            if (cyclic) {
                // The double modulo wraps negative indexes: -23 with 10 items gives 7.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centreY + (row - fraction) * itemHeight;
            float distance = Math.abs(row - fraction);
            boolean selected = distance < 0.5f;
            paint.setTextSize(selected ? selectedItemTextSize : textSize);
            // setColor also sets alpha from the colour, so the previous row's fade does not carry
            // over.
            paint.setColor(selected ? selectedItemTextColor : textColor);
            if (textGradual && !selected) {
                // With halfVisibleItemCount 2, distance 1 gives alpha 170 and distance 2 gives 85;
                // rows past about 2.5 are held at 40.
                paint.setAlpha(Math.max(40, (int) (255 * (1 - distance / (halfVisibleItemCount + 1)))));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the glyphs' vertical centre on y.
            canvas.drawText(String.valueOf(dataList.get(index)), centreX, y - (fm.ascent + fm.descent) / 2, paint);
        }
        if (showCurtain || showCurtainBorder) {
            float top = centreY - itemHeight / 2f;
            float bottom = centreY + itemHeight / 2f;
            paint.setColor(selectedItemTextColor);
            // A curtain fills the middle row with a faint band; a border alone is drawn as a
            // full-strength outline. When both are set, the fill wins.
            paint.setAlpha(showCurtain ? 40 : 255);
            paint.setStyle(showCurtain ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
            // Restores fill style so the next onDraw draws its text filled.
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
