/*
 * Callback for member actions in a chat: opening a profile or kicking out.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.RealtimeChatModel;

public interface ChatMemberActionListener {

    void onProfileClick(RealtimeChatModel user);

    void onKickOut(RealtimeChatModel user);
}
