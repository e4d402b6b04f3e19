package com.evtaza.connectworld.activity;

/**
 * Stateless shared listener. Use INSTANCE; the int argument is ignored.
 */
public final class EmojiNoOpListener implements com.vanniktech.emoji.listeners.g {
    public static final EmojiNoOpListener INSTANCE = new EmojiNoOpListener();

    @Override // com.vanniktech.emoji.listeners.g
    public final void a(int i) {
        // Nothing to do.
    }
}
