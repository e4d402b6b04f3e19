/*
 * Picks the first screen after the splash, then finishes SplashActivity.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;

import com.evtaza.connectworld.AppConstants;

// Navigation: promo active -> PromoActivity; else a stored "user_id" other than "null" and
// not empty -> NewMainActivity, else NewLoginActivity.
public final class SplashNavigationTask implements Runnable {
  public final SplashActivity activity;

  public SplashNavigationTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (AppConstants.inAppPromo.isInapp_active()) {
      activity.startActivity(new Intent(activity, PromoActivity.class));
      activity.finish();
      return;
    }
    // The stored id is compared with the literal string "null". For example, an empty id opens
    // login and "42" opens the main screen.
    String userId = activity.prefs.getString("user_id");
    if (!userId.equals("null")) {
      if (userId.length() > 0) {
        // Each path calls finish() right after startActivity, so pressing back from the next
        // screen does not return to the splash.
        activity.startActivity(new Intent(activity, NewMainActivity.class));
        activity.finish();
        return;
      }
      activity.startActivity(new Intent(activity, NewLoginActivity.class));
      activity.finish();
      return;
    }
    activity.startActivity(new Intent(activity, NewLoginActivity.class));
    activity.finish();
  }
}
