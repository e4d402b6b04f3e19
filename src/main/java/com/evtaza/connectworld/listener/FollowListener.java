package com.evtaza.connectworld.listener;

/**
 * Outcome of the follow and unfollow API calls.
 */
public interface FollowListener {
    void onFollowAPISuccess(boolean isFollow);

    void onUnfollowAPISuccess(boolean isSuccess);

    void onFollowAPIFailure(String error);

    void onFailed();
}
