/*
 * Click handler that forwards a chat entry to the adapter's clickListener with the flag false,
 * after filtering out some entries.
 */
package com.evtaza.connectworld.adapter;

import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public final class ChatUserSelectListener implements View.OnClickListener {
    public final ViewerRealtimeChatAdapter adapter;
    public final RealtimeChatModel chatModel;

    public ChatUserSelectListener(ViewerRealtimeChatAdapter realtimeChatAdapter2, RealtimeChatModel realtimeChatModel) {
        this.adapter = realtimeChatAdapter2;
        this.chatModel = realtimeChatModel;
    }

    @Override
    public final void onClick(View view) {
        // Admin and type "103" entries are not opened
        if (!chatModel.getName().equals("Admin") && !chatModel.getType().equalsIgnoreCase("103")) {
            Log.e("ChatModel name", chatModel.getName());
            adapter.clickListener.onChatUserItemClick(chatModel, false);
        }
    }
}
