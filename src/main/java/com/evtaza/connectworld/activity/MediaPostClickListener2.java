package com.evtaza.connectworld.activity;

import android.view.View;

public final class MediaPostClickListener2 implements View.OnClickListener {
    public final MediaPostActivity activity;

    public MediaPostClickListener2(MediaPostActivity activity) {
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
