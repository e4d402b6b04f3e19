package com.evtaza.connectworld.utils.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The live screens' container for a warning shown over the stream (a plain FrameLayout). */
public class WarningLayout extends FrameLayout {
    public WarningLayout(Context context) {
        super(context);
    }

    public WarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarningLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
