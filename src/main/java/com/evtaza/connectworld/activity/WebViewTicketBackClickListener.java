/*
 * Sends a click to the activity's own back handling, so the on-screen button behaves like the
 * system back key.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

/** Back button click handler for WebViewTicketActivity. */
public final class WebViewTicketBackClickListener implements View.OnClickListener {
    public final WebViewTicketActivity activity;

    public WebViewTicketBackClickListener(WebViewTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
