package com.evtaza.connectworld.activity;

/**
 * Runs on the main looper with the Play install referrer that InstallReferrerListener read, and
 * hands a non-empty one to the InstallReferrerReceiver (through InstallReferrerRunnable), which
 * passes it on to SplashActivity's "referral" receiver.
 */
public final class InstallReferrerTask implements Runnable {
    public final SplashActivity activity;
    public final String referrer;

    public InstallReferrerTask(SplashActivity activity, String referrer) {
        this.activity = activity;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        if (referrer == null || referrer.isEmpty() || activity.isFinishing()) {
            return;
        }
        new InstallReferrerRunnable(activity, referrer).run();
    }
}
