/*
 * Checks one user from a loaded page, at the given index, on a background thread; UserListObserver
 * runs it once per index. A user is skipped if it is already in the local user table, has energy
 * of 1 or less, or has no message. Otherwise it is appended to the fragment's users on the main
 * thread, and an adapter refresh is posted after it.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class UserFilterRunnable implements Runnable {
    public final BottomUserChatListFragment fragment;
    public final ValueHolder valueHolder;
    public final int index;

    public UserFilterRunnable(BottomUserChatListFragment fragment, ValueHolder valueHolder, int index) {
        this.fragment = fragment;
        this.valueHolder = valueHolder;
        this.index = index;
    }

    @Override
    public final void run() {
        if (!((MilkyApplication) fragment.activity.getApplication()).roomDao.hasUser(String.valueOf(((UserListResponse) valueHolder.value).getUsers().get(index).getUserId()))) {
            // Energy is stored as text: "2" passes, "1" fails, and non-numeric text throws
            // NumberFormatException.
            if (Integer.parseInt(((UserListResponse) valueHolder.value).getUsers().get(index).getEnergy()) > 1) {
                if (((UserListResponse) valueHolder.value).getUsers().get(index).getMessage() != null) {
                    final User user = ((UserListResponse) valueHolder.value).getUsers().get(index);
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.users.add(user);
                        }
                    });
                }
            }
        }
        fragment.binding.recyclerView.getRecycledViewPool().clear();
        if (fragment.isAdded() && !(fragment.chatAdapter == null)) {
            // Both posts go to the main looper in order, so this refresh runs after the add queued
            // above.
            fragment.activity.runOnUiThread(new NotifyChatAdapterRunnable(fragment));
        }
    }
}
