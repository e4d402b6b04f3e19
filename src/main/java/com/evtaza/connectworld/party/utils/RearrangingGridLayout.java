/*
 * A GridLayout subclass whose only constructor takes a Context and an AttributeSet, the pair used
 * when it is inflated from layout XML, and passes 0 as the default style attribute.
 */
package com.evtaza.connectworld.party.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;

public class RearrangingGridLayout extends GridLayout {

    public RearrangingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new ArrayList<>();
    }
}
