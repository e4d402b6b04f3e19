package com.evtaza.connectworld.activity;

// Clears every queued callback of the handler and sets the flag.
public final class LoginFinishTimeoutTask implements Runnable {

  public final NewLoginActivity activity;

  public LoginFinishTimeoutTask(NewLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // A null token removes every pending callback and message on this handler, not just this task.
    activity.handler.removeCallbacksAndMessages(null);
    activity.canClickFacebook = true;
  }
}
