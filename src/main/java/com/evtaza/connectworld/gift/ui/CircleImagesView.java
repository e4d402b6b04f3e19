package com.evtaza.connectworld.gift.ui;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** Round portrait (agent, winner) loaded like any image view and clipped to a circle. */
public class CircleImagesView extends CircleImageView {

    public CircleImagesView(Context context) {
        super(context);
    }

    public CircleImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
