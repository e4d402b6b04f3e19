/*
 * Runnable that opens the bottomChatRoomFragmentDemo destination through the navController of the
 * callback's fragment, passing the bundle given at construction as that destination's arguments.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.os.Bundle;

import com.milky.lite.R;

public final class NavigateChatRoomRunnable implements Runnable {
   public final Bundle bundle;
   public final BottomUserChatListFragment.UserActionCallback callback;

   @Override
   public void run() {
      this.callback.fragment.navController.navigate(R.id.bottomChatRoomFragmentDemo, this.bundle);
   }

   public NavigateChatRoomRunnable(BottomUserChatListFragment.UserActionCallback callback, Bundle bundle) {
      this.callback = callback;
      this.bundle = bundle;
   }
}
