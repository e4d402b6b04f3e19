/*
 * Exposes a layout's root, its list and its action button as fields. The constructor takes every
 * view from the caller, including button and content layouts that it does not store.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerButtonBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Does no lookup or runtime null check, so a null argument becomes a null field.
   */
  public RecyclerButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }
}
