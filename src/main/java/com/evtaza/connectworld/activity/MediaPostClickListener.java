/*
 * Click handler that dismisses the media post screen's option dialog. The clicked view is not
 * used.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MediaPostClickListener implements View.OnClickListener {
    public final MediaPostActivity activity;

    public MediaPostClickListener(MediaPostActivity mediaPostActivity) {
        this.activity = mediaPostActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.optionDialog.dismissDialog();
    }
}
