package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class EmojiKeyboardToggleListener implements com.vanniktech.emoji.listeners.e {
    public final MediaPostActivity activity;

    public EmojiKeyboardToggleListener(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.binding.emojiButton.setImageResource(R.drawable.ic_keyboard);
    }
}
