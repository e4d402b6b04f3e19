package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.CallDetailsModel;

/**
 * Actions on an incoming online call shown over a screen: accept it, open the caller's profile,
 * or close the call view.
 */
public interface OnlineCallJoinListener {
    void onOnlineCallAccept(CallDetailsModel model);

    void onOnlineCallProfileClick(CallDetailsModel model);

    void onOnlineCallClose();

    void onFailed();
}
