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
        // Users already stored in prefs, or with energy of 1 or more, are skipped; energy must
        // parse as an int.
        if (!this.activity.prefManager.containsUserId(String.valueOf(((UserListResponse) this.response.value).getUsers().get(this.position).getUserId())) && Integer.parseInt(((UserListResponse) this.response.value).getUsers().get(this.position).getEnergy()) < 1) {
            // Skipped when user_detail is null or the entry is the current user.
            if (this.activity.currentUser.getUser_detail() != null && !this.activity.currentUser.getUser_detail().getUser_id().equals(String.valueOf(((UserListResponse) this.response.value).getUsers().get(this.position).getUserId()))) {
                // Users with a null message are not added.
                if (((UserListResponse) this.response.value).getUsers().get(this.position).getMessage() != null) {
                    this.activity.userList.add(((UserListResponse) this.response.value).getUsers().get(this.position));
                }
            }
        }
        // Picks the task by list size after this check, so an empty list takes the first branch.
        this.activity.runOnUiThread(this.activity.userList.size() <= 0 ? new StrangersChatListRunnable(this.activity) : new ShowStrangersListTask(this.activity));
        this.activity.binding.recyclerView.getRecycledViewPool().clear();
        // The adapter is notified on the UI thread.
        this.activity.runOnUiThread(new StrangersChatNotifyRunnable(this.activity));
    }
}
