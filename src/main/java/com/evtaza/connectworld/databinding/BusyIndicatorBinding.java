/*
 * Holds a busy indicator's text view and root layout. bind finds the text view under a given root
 * and builds the binding, or throws an exception naming the missing view id.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

public final class BusyIndicatorBinding {
  @NonNull
  public final AppCompatTextView busyTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public BusyIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView busyTextView, @NonNull ConstraintLayout rootLayout) {
    this.busyTextView = busyTextView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BusyIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the return with id still set, so the code after the
    // block can name the view that was not found.
    missingId: {
      id = R.id.busyTextView;
      AppCompatTextView busyTextView = rootView.findViewById(id);
      if (busyTextView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new BusyIndicatorBinding((ConstraintLayout) rootView, busyTextView, rootLayout);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads as the
    // prefix followed by that name for R.id.busyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
