/*
 * Opens the install referrer connection when run, passing an InstallReferrerListener that receives
 * both the splash activity and this same client.
 */
package com.evtaza.connectworld.activity;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerConnectRunnable implements Runnable {
    public final SplashActivity activity;
    public final InstallReferrerClient client;

    @Override
    public final void run() {
        this.client.startConnection(new InstallReferrerListener(this.activity, this.client));
    }

    public InstallReferrerConnectRunnable(SplashActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }
}
