/*
 * Holds typed references to a dialog's root ConstraintLayout, two radio buttons and a confirm
 * button, filled in by the constructor from views the caller has already found.
 */
package com.evtaza.connectworld.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Only rootView, radioOne, radioTwo and confirmButton are kept; aboveContainerRowChange,
   * belowContainerRoleChange and seatChangeRadioHolder are accepted and dropped.
   */
  public RadioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveContainerRowChange,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull ConstraintLayout belowContainerRoleChange,
      @NonNull AppCompatButton confirmButton,
      @NonNull ConstraintLayout seatChangeRadioHolder) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.confirmButton = confirmButton;
  }
}
