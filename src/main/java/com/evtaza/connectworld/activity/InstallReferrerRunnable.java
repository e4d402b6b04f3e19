/*
 * Feeds a referrer string into InstallReferrerReceiver by calling its onReceive directly with a
 * hand-built intent, using the application context rather than a system broadcast.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;

import com.evtaza.connectworld.receiver.InstallReferrerReceiver;

public final class InstallReferrerRunnable implements Runnable {
    public final SplashActivity activity;
    public final String referrer;

    @Override
    public final void run() {
        InstallReferrerReceiver receiver = new InstallReferrerReceiver();
        // The action and the "referrer" extra key match those of the Play Store install-referrer
        // broadcast.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        Intent referrerIntent = intent.putExtra("referrer", this.referrer);
        receiver.onReceive(this.activity.getApplicationContext(), referrerIntent);
    }

    public InstallReferrerRunnable(SplashActivity activity, String referrer) {
        this.activity = activity;
        this.referrer = referrer;
    }
}
