/*
 * Handles the result of connecting to the install referrer service for SplashActivity. On OK, it
 * reads the referrer string and posts an InstallReferrerTask to the main thread. It then records
 * that the referrer was checked and closes the client. The other statuses are only logged.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final SplashActivity activity;

    public InstallReferrerListener(SplashActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(final int status) {
        switch (status) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Stays null when the remote call fails; then no task is posted and the flag
                // below is not set.
                ReferrerDetails response = null;
                try {
                    // This is a remote call into the referrer service, so a RemoteException is
                    // caught and only printed.
                    response = client.getInstallReferrer();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    final String referrerUrl = response.getInstallReferrer();
                    SplashActivity ctx = activity;
                    Looper mainLooper = ctx.getMainLooper();
                    // A Handler on the main looper makes InstallReferrerTask run on the main
                    // thread, whatever thread delivered this callback.
                    Handler mainHandler = new Handler(mainLooper);

                    Runnable myRunnable = new InstallReferrerTask(ctx, referrerUrl);

                    mainHandler.post(myRunnable);
                }
                // commit() writes synchronously. The flag is set on OK only when a referrer
                // was read.
                if (response != null) {
                    // getPreferences(0) opens this activity's own private preferences file, not
                    // the app's default one.
                    activity.getPreferences(0).edit().putBoolean("checkedInstallReferrer", true).commit();
                }
                // The connection is released in the OK branch after the read.
                client.endConnection();
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // The two failure cases only log, and they neither set the flag nor end the
                // connection.
                Log.e(activity.logTag, "SplashActivity initTracking SERVICE_UNAVAILABLE");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.e(activity.logTag, "SplashActivity initTracking FEATURE_NOT_SUPPORTED");
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
