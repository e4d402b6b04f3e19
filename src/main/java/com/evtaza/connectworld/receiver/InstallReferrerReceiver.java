package com.evtaza.connectworld.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives the install referrer (com.android.vending.INSTALL_REFERRER, extra "referrer", e.g.
 * "utm_source=google&utm_medium=cpc" or "my_type=agent_bind&my_code=77") and forwards it, decoded,
 * as the app-internal "referral" broadcast (extra "referral") that SplashActivity parses and stores.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.trim().isEmpty()) {
            return;
        }
        Intent referral = new Intent("referral");
        referral.setPackage(context.getPackageName());
        referral.putExtra("referral", Uri.decode(referrer));
        context.sendBroadcast(referral);
    }
}
