/*
 * Stores the device registration token on NewLoginActivity when the token task succeeds.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DeviceTokenCompleteListener implements OnCompleteListener<String> {
  public final NewLoginActivity activity;

  public DeviceTokenCompleteListener(NewLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task<String> task) {
    // On failure nothing changes, so deviceToken keeps its earlier value.
    if (task.isSuccessful()) {
      // Get the Device registration token
      activity.deviceToken = task.getResult();
      // Only a fixed message is logged, not the token itself.
      Log.e("devicetoken===>", "token received");
    }
  }
}
