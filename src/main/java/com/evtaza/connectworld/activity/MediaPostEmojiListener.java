/*
 * When the media-post emoji popup is dismissed, swaps the emoji icon in the activity's binding
 * back to the grey drawable.
 */
package com.evtaza.connectworld.activity;

import com.milky.lite.R;

public final class MediaPostEmojiListener implements com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener {
    public final MediaPostActivity activity;

    public MediaPostEmojiListener(MediaPostActivity mediaPostActivity) {
        this.activity = mediaPostActivity;
    }

    @Override
    public final void onEmojiPopupDismiss() {
        this.activity.binding.emojiIcon.setImageResource(R.drawable.ic_emoji_grey);
    }
}
