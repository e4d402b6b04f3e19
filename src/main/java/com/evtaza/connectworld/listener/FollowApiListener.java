/*
 * Follow request callback: success gives the follow state, failure gives the user id.
 */
package com.evtaza.connectworld.listener;

public interface FollowApiListener {

    void onFollowAPISuccess(boolean isFollowing);

    void onFollowAPIFailure(String userId);
}
