/*
 * Bundles a single-input form's root, text field, and submit and cancel buttons, so code showing
 * the form reaches them without looking them up.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class EditTextFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final AppCompatButton cancelButton;

  public EditTextFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText inputEditText,
      @NonNull Guideline launchGuideline, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputEditText = inputEditText;
    this.cancelButton = cancelButton;
  }
}
