/*
 * Turns each user-list reply into background filtering work. A null or failed reply only hides the
 * progress bar; a good one hides it and queues one UserFilterRunnable per user.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.UserListResponse;
import com.evtaza.connectworld.utils.ValueHolder;

public final class UserListObserver implements Observer {
    public final BottomUserChatListFragment fragment;

    public UserListObserver(BottomUserChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        ValueHolder valueHolder = (ValueHolder) result;
        if (valueHolder == null || !((UserListResponse) valueHolder.value).getStatus()) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            return;
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        for (int i = 0; i < ((UserListResponse) valueHolder.value).getUsers().size(); i++) {
            // AsyncTask.execute uses the serial executor, so users are checked and appended in
            // list order.
            AsyncTask.execute(new UserFilterRunnable(fragment, valueHolder, i));
        }
    }
}
