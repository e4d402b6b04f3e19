/*
 * Shared listener that ignores soft-keyboard-close events; use INSTANCE wherever the emoji library
 * needs one.
 */
package com.evtaza.connectworld.activity;

public final class EmojiPopupNoOpListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener {
    public static final EmojiPopupNoOpListener INSTANCE = new EmojiPopupNoOpListener();

    @Override
    public final void onKeyboardClose() {
        // Nothing to do.
    }
}
