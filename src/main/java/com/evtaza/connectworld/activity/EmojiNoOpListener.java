/*
 * Shared listener that ignores soft-keyboard-open events and their int argument; INSTANCE is its
 * single reusable instance.
 */
package com.evtaza.connectworld.activity;

public final class EmojiNoOpListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener {
    public static final EmojiNoOpListener INSTANCE = new EmojiNoOpListener();

    @Override
    public final void onKeyboardOpen(int i) {
        // Nothing to do.
    }
}
