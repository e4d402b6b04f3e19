/*
 * Click handler that forwards one chat entry to the adapter's clickListener with the flag true,
 * while ChatUserSelectListener sends the same kind of entry with false.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public final class ChatUserInfoListener implements View.OnClickListener {
    public final ViewerRealtimeChatAdapter adapter;
    public final RealtimeChatModel chatModel;

    public ChatUserInfoListener(ViewerRealtimeChatAdapter realtimeChatAdapter2, RealtimeChatModel realtimeChatModel) {
        this.adapter = realtimeChatAdapter2;
        this.chatModel = realtimeChatModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onChatUserItemClick(this.chatModel, true);
    }
}
