/*
 * Runnable that shows a short "You blocked this user" toast, using the activity of the fragment
 * reached through the stored UserActionCallback.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.widget.Toast;

public final class YouBlockedToastRunnable implements Runnable {
   public final BottomUserChatListFragment.UserActionCallback callback;

   @Override
   public void run() {
      Toast.makeText(this.callback.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
   }

   public YouBlockedToastRunnable(BottomUserChatListFragment.UserActionCallback callback) {
      this.callback = callback;
   }
}
