/*
 * One shared instance of the emoji library's keyboard-open callback; the handler ignores its int
 * and only reads BottomChatRoomFragment.DEFAULT_FLAG.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

public final class EmojiPageListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener {
   public static final EmojiPageListener INSTANCE = new EmojiPageListener();

   @Override
   public final void onKeyboardOpen(int value) {
      int flag = BottomChatRoomFragment.DEFAULT_FLAG;
   }
}
