/*
 * Runnable that checks one entry of a user list response in a value holder and, if it qualifies,
 * adds it to the fragment's user list on the UI thread, then asks the fragment to refresh that
 * list.
 */
package com.evtaza.connectworld.fragment;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class AddUserRunnable implements Runnable {
    public final ChatUserListFragment fragment;
    public final ValueHolder holder;
    public final int index;

    @Override
    public final void run() {
        ChatUserListFragment chatUserListFragment = fragment;
        ValueHolder valueHolder = this.holder;
        int position = this.index;
        // An entry qualifies only when its id, as a string, is not yet in the application user
        // store, its energy parses to an integer above 1 ("2" passes, "1" fails, non-numeric text
        // throws), and its message is non-null; holder.value must be a UserListResponse and index
        // must be within its user list.
        if (!((MilkyApplication) chatUserListFragment.activity.getApplication()).userStore
                .hasUser(String.valueOf(((UserListResponse) valueHolder.value).getUsers().get(position).getUserId()))
                && Integer.parseInt(((UserListResponse) valueHolder.value).getUsers().get(position).getEnergy()) > 1
                && ((UserListResponse) valueHolder.value).getUsers().get(position).getMessage() != null) {
            final User user = ((UserListResponse) valueHolder.value).getUsers().get(position);
            // The add is posted to the UI thread, while updateUserList below runs on the thread
            // that ran this runnable, whether or not a user was queued.
            chatUserListFragment.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.users.add(user);
                }
            });
        }
        chatUserListFragment.updateUserList();
    }

    public AddUserRunnable(ChatUserListFragment fragment, ValueHolder holder, int index) {
        this.fragment = fragment;
        this.holder = holder;
        this.index = index;
    }
}
