package com.evtaza.connectworld.activity;

import android.view.View;

/** Back button click handler for WebViewTicketActivity. */
public final class BackPressClickListener2 implements View.OnClickListener {
    public final WebViewTicketActivity activity;

    public BackPressClickListener2(WebViewTicketActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes through onBackPressed so any back handling the activity defines also applies here.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
