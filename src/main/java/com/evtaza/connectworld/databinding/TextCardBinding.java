package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextCardBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The views of fragment_pk_close in the order PkCloseDialogFragment hands them over: the card,
     * the close button (not kept), the confirm button (subtitleText, wired by the dialog next to
     * the close button) and the title (titleText).
     */
    public TextCardBinding(ConstraintLayout rootLayout, CardView card, AppCompatTextView closeButton,
            AppCompatTextView subtitleText, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
