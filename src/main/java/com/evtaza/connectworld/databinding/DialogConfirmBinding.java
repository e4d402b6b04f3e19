/*
 * Groups a confirmation layout's root, cancel and confirm buttons, and message text into final
 * fields, so callers reach them without a lookup. Each constructor argument is stored once and can
 * never be replaced.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogConfirmBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView messageText;

    public DialogConfirmBinding(ConstraintLayout rootLayout, AppCompatButton cancelButton,
            AppCompatButton confirmButton, AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }
}
