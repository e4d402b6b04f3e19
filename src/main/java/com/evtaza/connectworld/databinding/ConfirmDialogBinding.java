/*
 * Typed, final references to the root and three controls of a confirm panel (a close view, a
 * confirm text and a diamond text), set once by the constructor; LuckyNumberDialogBinding.inflate
 * builds one from the subtree it finds under R.id.confirm_layout.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConfirmDialogBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View closeButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView diamondText;

    public ConfirmDialogBinding(@NonNull ConstraintLayout root,
            @NonNull View closeButton,
            @NonNull TextView confirmButton,
            @NonNull TextView diamondText,
            @NonNull TextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.diamondText = diamondText;
    }

}
