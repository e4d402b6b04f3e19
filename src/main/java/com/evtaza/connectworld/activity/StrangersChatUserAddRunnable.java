/*
 * Considers the one user at position in the UserListResponse held by response.value, adds it to
 * userList if it qualifies, and then refreshes the list screen.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class StrangersChatUserAddRunnable implements Runnable {
    public final StrangersChatListActivity activity;
    public final ValueHolder response;
    public final int position;

    public StrangersChatUserAddRunnable(StrangersChatListActivity strangersChatListActivity, ValueHolder valueHolder, int i) {
        this.activity = strangersChatListActivity;
        this.response = valueHolder;
        this.position = i;
    }

    public final void run() {
        // A user is kept only if its id is not in prefManager, its energy parses below 1, the
        // current user's details exist with a different id, and its message is not null. Energy
        // "0" passes and "2" fails; non-numeric energy throws NumberFormatException.
        if (!activity.prefManager.containsUserId(String.valueOf(((UserListResponse) response.value).getUsers().get(position).getUserId())) && Integer.parseInt(((UserListResponse) response.value).getUsers().get(position).getEnergy()) < 1) {
            if (activity.currentUser.getUser_detail() != null && !activity.currentUser.getUser_detail().getUser_id().equals(String.valueOf(((UserListResponse) response.value).getUsers().get(position).getUserId()))) {
                if (((UserListResponse) response.value).getUsers().get(position).getMessage() != null) {
                    activity.userList.add(((UserListResponse) response.value).getUsers().get(position));
                }
            }
        }
        // An empty userList posts StrangersChatListRunnable, and a non-empty one posts
        // ShowStrangersListTask. The recycled view pool is then cleared before the notify is
        // posted.
        activity.runOnUiThread(activity.userList.size() <= 0 ? new StrangersChatListRunnable(activity) : new ShowStrangersListTask(activity));
        activity.binding.recyclerView.getRecycledViewPool().clear();
        activity.runOnUiThread(new StrangersChatNotifyRunnable(activity));
    }
}
