/*
 * Gives typed, final access to the widgets of a card dialog: the negative and positive buttons, an
 * icon, the message text and an inner CardView. The constructor receives the whole view tree from
 * its caller and only assigns these references. It neither inflates nor searches for views, and
 * nothing checks that the arguments come from one layout.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class CardDialogBinding {

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final CardView cardView;

    /**
     * Parameters are positional and several share a type: two AppCompatButtons, two CardViews and
     * two Guidelines. A swapped pair therefore still compiles but wires the wrong view into the
     * field.
     */
    public CardDialogBinding(@NonNull CardView root,
            @NonNull LinearLayoutCompat actionsLayout,
            @NonNull AppCompatButton negativeButton,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatButton positiveButton,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView messageText,
            @NonNull CardView cardView,
            @NonNull Guideline headerGuideline,
            @NonNull Guideline footerGuideline,
            @NonNull CardView footerBackground,
            @NonNull LinearLayoutCompat footerLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.cardView = cardView;
    }

}
