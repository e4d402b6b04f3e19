/*
 * Binds the two views of waiting_dialog. Both inflate overloads inflate the layout without
 * attaching it and attach it themselves only when asked. They then pass the root to bind, which
 * finds the message text, then the cancel button, and throws naming the first absent id.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;

/**
 * Views of the waiting dialog, layout waiting_dialog: a message and its cancel button.
 */
public final class ButtonLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView cancelBtn;

    private ButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView cancelBtn) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.cancelBtn = cancelBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by inflate, so the root still gets
        // LayoutParams from parent when one is given. With attachToParent true, parent must be
        // non-null or addView fails with NullPointerException.
        View root = inflater.inflate(R.layout.waiting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the message below names cancelBtn when only the
        // button is absent and waitingMessageTxt when the text is.
        int id = R.id.waitingMessageTxt;
        AppCompatTextView messageText = rootView.findViewById(id);
        if (messageText != null) {
            id = R.id.cancelBtn;
            AppCompatTextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn != null) {
                return new ButtonLayoutBinding((ConstraintLayout) rootView, messageText, cancelBtn);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
