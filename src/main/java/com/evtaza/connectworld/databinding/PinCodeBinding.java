/*
 * Typed, final references to the root, an icon, the submit button, a PinView and a message text of
 * a code-entry form, all set once by the constructor from views the caller passes in; nothing here
 * inflates or searches the tree.
 */
package com.evtaza.connectworld.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.chaos.view.PinView;

public final class PinCodeBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * PinView comes from the com.chaos.view library.
     */
    @NonNull
    public final PinView pinView;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Parameters are positional, with two ConstraintLayouts, two Guidelines and two LinearLayouts
     * of matching types. A swapped pair still compiles but binds the wrong view.
     */
    public PinCodeBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout headerLayout,
            @NonNull Guideline headerGuideline,
            @NonNull Guideline footerGuideline,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout otpLayout,
            @NonNull ConstraintLayout otpRow,
            @NonNull AppCompatButton submitButton,
            @NonNull PinView pinView,
            @NonNull AppCompatTextView messageText) {
        this.root = root;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.pinView = pinView;
        this.messageText = messageText;
    }

}
