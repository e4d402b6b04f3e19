/*
 * Refresh-button handler for the rank page. With a connected active network it hides the empty
 * layout, shows the WebView and reloads the fragment's url; otherwise it shows the empty layout
 * and hides the WebView.
 */
package com.evtaza.connectworld.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class RankRetryClickListener implements View.OnClickListener {
    public final RankListFragment fragment;

    public RankRetryClickListener(RankListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Activity activity = fragment.activity;
        int defaultPosition = RankListFragment.DEFAULT_POSITION;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        Boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
            // If this load fails again in the main frame, onReceivedError switches back to the
            // empty layout.
            fragment.webView.loadUrl(fragment.url);
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.GONE);

        }
    }
}
