/* Stand-in for the Cashfree PG SDK's SMS user-consent receiver (payment gateway, not served by Maven
 * Central): when Play services reports a retrieved SMS, its receiver opens the consent screen from the
 * activity it was registered on, for request code 1021. */
package com.cashfree.pg.framework.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

public class SmsConsentReceiver implements SmsReceiverContract {
    private static final int CONSENT_REQUEST = 1021;

    public final SmsBroadcastReceiver broadcastReceiver = new SmsBroadcastReceiver();

    public static class SmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) return;
            Object status = extras.get(SmsRetriever.EXTRA_STATUS);
            Object consent = extras.get(SmsRetriever.EXTRA_CONSENT_INTENT);
            if (status instanceof Status && ((Status) status).isSuccess()
                    && consent instanceof Intent && context instanceof Activity) {
                ((Activity) context).startActivityForResult((Intent) consent, CONSENT_REQUEST);
            }
        }
    }
}
