/*
 * One shared instance of the emoji library's emoji-click callback, through INSTANCE; the handler
 * takes the clicked view and emoji but only reads BottomChatRoomFragment.DEFAULT_FLAG.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;

public final class EmojiItemClickListener implements com.vanniktech.emoji.listeners.OnEmojiClickListener {
   public static final EmojiItemClickListener INSTANCE = new EmojiItemClickListener();

   @Override
   public final void onEmojiClick(EmojiImageView view, Emoji emoji) {
      int flag = BottomChatRoomFragment.DEFAULT_FLAG;
   }
}
