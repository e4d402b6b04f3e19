/*
 * Callback contract for join results: success with a user id, failure, or success carrying call
 * details.
 */
package com.evtaza.connectworld.zego.view.listener;

import com.evtaza.connectworld.model.CallDetailsModel;

public interface ZegoListener {
    void onJoinSuccess(String to_user_id);
    void onJoinFailed();
    void onOnlineCallJoinSuccess(CallDetailsModel callDetails);
}
