/*
 * Collects the views of a filter layout into public final fields that callers read directly:
 * cards, linear rows, six radio buttons, an arrow icon and a header text under one root
 * ConstraintLayout. Values are set only in the constructor, which copies each kept argument into
 * its field without checks, so a null argument stays null.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FilterOptionsBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardTwo;
    public final LinearLayoutCompat rowThree;
    public final CardView cardFour;
    public final CardView cardFive;
    public final LinearLayoutCompat rowSix;
    public final CardView cardSeven;
    public final LinearLayoutCompat rowEight;
    public final CardView cardNine;
    public final CardView cardTen;
    public final LinearLayoutCompat rowThirteen;
    public final LinearLayoutCompat rowFourteen;
    public final LinearLayoutCompat rowFifteen;
    public final AppCompatImageView arrowIcon;
    public final AppCompatTextView headerText;
    public final CardView cardEighteen;
    public final CardView cardNineteen;
    public final CardView cardTwenty;
    public final LinearLayoutCompat rowTwentyOne;
    /**
     * Five radio buttons arrive one after another among the arguments, but radioSix comes
     * separately near the end, so the six are not contiguous in constructor order.
     */
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final LinearLayoutCompat rowTwentySeven;
    public final CardView cardTwentyEight;
    public final LinearLayoutCompat rowTwentyNine;
    public final CardView cardThirty;
    public final CardView cardThirtyOne;
    public final RadioButton radioSix;
    public final LinearLayoutCompat rowThirtyThree;
    public final LinearLayoutCompat rowThirtyFive;

    /**
     * Takes thirty-five arguments and stores thirty-two; contentLayout, rowTwelve and footerText
     * are accepted but not kept. Many arguments share a type, so callers must pass them in exactly
     * this order: a call that swaps two CardView or LinearLayoutCompat arguments still compiles
     * but binds the wrong views.
     */
    public FilterOptionsBinding(ConstraintLayout rootLayout, CardView cardTwo, LinearLayoutCompat rowThree,
            CardView cardFour, CardView cardFive, LinearLayoutCompat rowSix, CardView cardSeven,
            LinearLayoutCompat rowEight, CardView cardNine, CardView cardTen, ConstraintLayout contentLayout,
            LinearLayoutCompat rowTwelve, LinearLayoutCompat rowThirteen, LinearLayoutCompat rowFourteen,
            LinearLayoutCompat rowFifteen, AppCompatImageView arrowIcon, AppCompatTextView headerText,
            CardView cardEighteen, CardView cardNineteen, CardView cardTwenty, LinearLayoutCompat rowTwentyOne,
            RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour,
            RadioButton radioFive, LinearLayoutCompat rowTwentySeven, CardView cardTwentyEight,
            LinearLayoutCompat rowTwentyNine, CardView cardThirty, CardView cardThirtyOne, RadioButton radioSix,
            LinearLayoutCompat rowThirtyThree, AppCompatTextView footerText, LinearLayoutCompat rowThirtyFive) {
        this.rootLayout = rootLayout;
        this.cardTwo = cardTwo;
        this.rowThree = rowThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.rowSix = rowSix;
        this.cardSeven = cardSeven;
        this.rowEight = rowEight;
        this.cardNine = cardNine;
        this.cardTen = cardTen;
        // rowThirteen follows cardTen directly because the two arguments between them,
        // contentLayout and rowTwelve, are not stored.
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.arrowIcon = arrowIcon;
        this.headerText = headerText;
        this.cardEighteen = cardEighteen;
        this.cardNineteen = cardNineteen;
        this.cardTwenty = cardTwenty;
        this.rowTwentyOne = rowTwentyOne;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.rowTwentySeven = rowTwentySeven;
        this.cardTwentyEight = cardTwentyEight;
        this.rowTwentyNine = rowTwentyNine;
        this.cardThirty = cardThirty;
        this.cardThirtyOne = cardThirtyOne;
        // radioSix is assigned after the run of CardView fields, which matches its late position
        // in the argument list.
        this.radioSix = radioSix;
        this.rowThirtyThree = rowThirtyThree;
        this.rowThirtyFive = rowThirtyFive;
    }
}
