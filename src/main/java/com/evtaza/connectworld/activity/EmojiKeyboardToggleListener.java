/*
 * Emoji-popup callback for the media-post screen that sets the emoji button's image to the
 * keyboard drawable when the popup is shown; nothing here sets it back.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class EmojiKeyboardToggleListener implements com.vanniktech.emoji.listeners.OnEmojiPopupShownListener {
    public final MediaPostActivity activity;

    public EmojiKeyboardToggleListener(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmojiPopupShown() {
        activity.binding.emojiButton.setImageResource(R.drawable.ic_keyboard);
    }
}
