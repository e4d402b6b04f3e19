package com.evtaza.connectworld.pk;

import android.content.Context;
import android.util.AttributeSet;

/** Top gifters of the left (own host's) PK side, first seat nearest the middle of the screen. */
public class LivePkLeftPersonView extends LivePkPersonView {
    public LivePkLeftPersonView(Context context) {
        this(context, null);
    }

    public LivePkLeftPersonView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
