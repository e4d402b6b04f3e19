package com.evtaza.connectworld.activity;

// Clears every queued callback of the handler and sets the quick-login flag.
public final class LoginRetryFlagTask implements Runnable {
  public final NewLoginActivity activity;

  public LoginRetryFlagTask(NewLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // A null token drops every pending callback and message on this handler, not just one.
    activity.handler.removeCallbacksAndMessages((Object) null);
    activity.isfirstquicklogin = true;
  }
}
