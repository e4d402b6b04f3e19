/*
 * Bundles the views of a form with four AppCompatEditText fields into one object of final fields,
 * built by passing every view to the constructor. Only the root, the title and message texts, the
 * four edit fields, the toggle icon and the submit text are kept. The cards, scroll view, progress
 * overlay and other layouts are accepted but not stored.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputFormBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final AppCompatEditText confirmInput;

    @NonNull
    public final AppCompatImageView toggleIcon;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatTextView submitText;

    /**
     * The four edit-text arguments sit among CardView and layout arguments in a fixed order, and
     * each is matched by position alone. For example, confirmInput arrives right after
     * usernameLayout; if a call site moves it next to passwordInput, the code still compiles while
     * confirmInput points at another edit text.
     */
    public InputFormBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView messageText,
            @NonNull AppCompatEditText emailInput,
            @NonNull CardView passwordLayout, @NonNull AppCompatEditText passwordInput,
            @NonNull CardView usernameLayout, @NonNull AppCompatEditText confirmInput,
            @NonNull CardView confirmLayout, @NonNull AppCompatImageView toggleIcon,
            @NonNull ConstraintLayout stateLayout, @NonNull ScrollView formLayout,
            @NonNull View progressOverlay, @NonNull AppCompatEditText codeInput,
            @NonNull CardView emailLayout, @NonNull ConstraintLayout progressLayout,
            @NonNull AppCompatTextView submitText) {
        // A null passed despite the @NonNull marks is stored as is, because these androidx
        // annotations are lint hints and the constructor does no check of its own.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.toggleIcon = toggleIcon;
        this.codeInput = codeInput;
        this.submitText = submitText;
    }
}
