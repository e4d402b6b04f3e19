package com.evtaza.connectworld.luckynumber.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Panel that holds the lucky-number game inside its bottom dialog. Touches that no child takes
 * stop here, so they never reach the live room behind the dialog.
 */
public class LuckyParentView extends ConstraintLayout {

    public LuckyParentView(Context context) {
        super(context);
    }

    public LuckyParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
