/*
 * Gives typed, final references to the views of a message input form: root and form
 * ConstraintLayouts, an EmojiEditText from the vanniktech emoji library, and two buttons. The
 * constructor also receives a footer layout, a status layout and two Guidelines, but it stores
 * none of them.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vanniktech.emoji.EmojiEditText;

public final class EmojiInputBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final EmojiEditText messageInput;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final AppCompatButton sendButton;

    /**
     * Arguments are matched only by position, and four of them share the ConstraintLayout type.
     * Swapping rootLayout, footerLayout, formLayout or statusLayout at a call site still compiles,
     * but the fields then bind the wrong views.
     */
    public EmojiInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton actionButton,
            @NonNull ConstraintLayout footerLayout, @NonNull EmojiEditText messageInput,
            @NonNull Guideline bottomGuide, @NonNull Guideline panelGuide,
            @NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout statusLayout,
            @NonNull AppCompatButton sendButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.messageInput = messageInput;
        this.formLayout = formLayout;
        this.sendButton = sendButton;
    }
}
