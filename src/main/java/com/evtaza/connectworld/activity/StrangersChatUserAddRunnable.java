package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

/**
 * Checks one user from a page response, may add it to the list, then updates the list views.
 */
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
        StrangersChatListActivity strangersChatListActivity = this.activity;
        ValueHolder valueHolder = this.response;
        int i = this.position;
        // Users already stored in prefs, or with energy of 1 or more, are skipped; energy must
        // parse as an int.
        if (!strangersChatListActivity.prefManager.containsUserId(String.valueOf(((UserListResponse) valueHolder.value).getUsers().get(i).getUserId())) && Integer.parseInt(((UserListResponse) valueHolder.value).getUsers().get(i).getEnergy()) < 1) {
            // Skipped when user_detail is null or the entry is the current user.
            if (strangersChatListActivity.currentUser.getUser_detail() != null && !strangersChatListActivity.currentUser.getUser_detail().getUser_id().equals(String.valueOf(((UserListResponse) valueHolder.value).getUsers().get(i).getUserId()))) {
                // Users with a null message are not added.
                if (((UserListResponse) valueHolder.value).getUsers().get(i).getMessage() != null) {
                    strangersChatListActivity.userList.add(((UserListResponse) valueHolder.value).getUsers().get(i));
                }
            }
        }
        // Picks the task by list size after this check, so an empty list takes the first branch.
        strangersChatListActivity.runOnUiThread(strangersChatListActivity.userList.size() <= 0 ? new StrangersChatListRunnable(strangersChatListActivity) : new ShowStrangersListTask(strangersChatListActivity));
        strangersChatListActivity.binding.recyclerView.getRecycledViewPool().clear();
        // The adapter is notified on the UI thread.
        strangersChatListActivity.runOnUiThread(new StrangersChatNotifyRunnable(strangersChatListActivity));
    }
}
