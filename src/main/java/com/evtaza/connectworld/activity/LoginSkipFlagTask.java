package com.evtaza.connectworld.activity;

// Clears every queued callback of the handler and sets the flag.
public final class LoginSkipFlagTask implements Runnable {
  public final NewLoginActivity activity;

  public LoginSkipFlagTask(NewLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Clears all pending work on this handler, including other tasks posted to it.
    activity.handler.removeCallbacksAndMessages((Object) null);
    activity.canClickGoogle = true;
  }
}
