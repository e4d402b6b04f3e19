package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextCardBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * card and valueText are not kept. subtitleText comes before titleText; both are
     * AppCompatTextView, so swapping them compiles and swaps the two texts.
     */
    public TextCardBinding(ConstraintLayout rootLayout, CardView card, AppCompatTextView subtitleText,
            AppCompatTextView titleText, AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
