/*
 * Runnable that hides the guide SVGA view of the NewLiveFragment held by the given refresh
 * listener; as a view change, it must run on the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final PullRefreshListener callback;

    @Override
    public final void run() {
        this.callback.fragment.guideSvgaView.setVisibility(View.GONE);
    }

    public HideProgressRunnable(PullRefreshListener callback) {
        this.callback = callback;
    }
}
