/*
 * Gives typed access to a layout built from a Spinner and two AppCompatButtons under a root
 * ConstraintLayout. The content, button and header layouts and the two Guidelines passed in are
 * not stored.
 */
package com.evtaza.connectworld.databinding;

import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class SpinnerDialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Here firstButton is the second argument and spinner the fourth, unlike in
     * SpinnerButtonLayoutBinding. The two constructors cannot share one argument order, and each
     * call must follow its own class.
     */
    public SpinnerDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton firstButton,
            @NonNull ConstraintLayout contentLayout, @NonNull Spinner spinner,
            @NonNull Guideline startGuide, @NonNull Guideline endGuide,
            @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatButton secondButton,
            @NonNull ConstraintLayout headerLayout) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.spinner = spinner;
        this.secondButton = secondButton;
    }
}
