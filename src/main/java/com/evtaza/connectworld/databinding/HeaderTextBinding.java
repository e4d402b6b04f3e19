/*
 * Keeps a title text view and a root layout. The stored rootLayout is the third argument, and
 * parentLayout, passed first, is not kept.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderTextBinding {
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootLayout;

    public HeaderTextBinding(ConstraintLayout parentLayout, AppCompatTextView titleText,
            ConstraintLayout rootLayout) {
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}
