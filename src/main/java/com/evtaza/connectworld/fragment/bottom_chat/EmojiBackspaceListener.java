/*
 * One shared instance of the emoji library's keyboard-close callback, through INSTANCE; the
 * handler reads BottomChatRoomFragment.DEFAULT_FLAG and changes no state.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

public final class EmojiBackspaceListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener {
   public static final EmojiBackspaceListener INSTANCE = new EmojiBackspaceListener();

   @Override
   public final void onKeyboardClose() {
      int flag = BottomChatRoomFragment.DEFAULT_FLAG;
   }
}
