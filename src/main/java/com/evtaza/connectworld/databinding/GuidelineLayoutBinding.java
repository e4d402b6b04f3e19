/*
 * Keeps only one ConstraintLayout out of six layout views. The stored rootLayout is the fourth
 * argument, not parentLayout, which is passed first.
 */
package com.evtaza.connectworld.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineLayoutBinding {
    public final ConstraintLayout rootLayout;

    public GuidelineLayoutBinding(ConstraintLayout parentLayout, Guideline leftGuideline,
            Guideline rightGuideline, ConstraintLayout rootLayout, ConstraintLayout innerLayout,
            LinearLayout buttonRow) {
        this.rootLayout = rootLayout;
    }
}
