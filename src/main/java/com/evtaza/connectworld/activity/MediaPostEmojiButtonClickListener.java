/*
 * One click handler that toggles the emoji popup over the caption field, used by the emoji button
 * in MediaPostActivity.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MediaPostEmojiButtonClickListener implements View.OnClickListener {
    public final MediaPostActivity activity;

    public MediaPostEmojiButtonClickListener(MediaPostActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click, on whichever view, is forwarded to emojiPopup.
     */
    @Override
    public final void onClick(View view) {
        activity.emojiPopup.toggle();
    }
}
