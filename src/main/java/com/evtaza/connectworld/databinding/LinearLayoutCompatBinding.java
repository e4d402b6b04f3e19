/*
 * Holds the lock-seat dialog's rows and texts exactly as they are passed to the public
 * constructor. There is no inflate or bind method, so the caller must find each view itself and
 * pass them in this order.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_lock_seat_dialog: the root (firstLayout), the cancel row (secondLayout), the
 * lock row and their two texts; titleText is the lock row's label.
 */
public final class LinearLayoutCompatBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat firstLayout;
    @NonNull public final LinearLayoutCompat secondLayout;
    @NonNull public final LinearLayoutCompat lockLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView cancelText;

    public LinearLayoutCompatBinding(@NonNull LinearLayoutCompat firstLayout, @NonNull LinearLayoutCompat secondLayout,
            @NonNull LinearLayoutCompat lockLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView cancelText) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.lockLayout = lockLayout;
        this.titleText = titleText;
        this.cancelText = cancelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is firstLayout, so code that adds or shows this binding's view works with the
        // whole dialog, not with a single row.
        return firstLayout;
    }
}
