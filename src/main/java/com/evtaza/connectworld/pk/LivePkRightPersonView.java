package com.evtaza.connectworld.pk;

import android.content.Context;
import android.util.AttributeSet;

/** Top gifters of the right (opponent's) PK side, first seat nearest the middle of the screen. */
public class LivePkRightPersonView extends LivePkPersonView {
    public LivePkRightPersonView(Context context) {
        this(context, null);
    }

    public LivePkRightPersonView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
