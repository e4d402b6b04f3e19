/*
 * Runnable that opens the strangersChatListFragment destination through the navController of the
 * callback's fragment, passing no arguments.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import com.milky.lite.R;

public final class NavigateStrangersRunnable implements Runnable {
   public final BottomUserChatListFragment.UserActionCallback callback;

   @Override
   public void run() {
      this.callback.fragment.navController.navigate(R.id.strangersChatListFragment, null);
   }

   public NavigateStrangersRunnable(BottomUserChatListFragment.UserActionCallback callback) {
      this.callback = callback;
   }
}
