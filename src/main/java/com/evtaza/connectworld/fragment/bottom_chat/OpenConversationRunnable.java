/*
 * Opens the support team conversation on a background thread, trying the local database first. It
 * looks the user up by the bean's id and stores the result in the fragment's selectedUser5. A
 * match becomes a chat-room Bundle that is posted to the main thread through
 * NavigateChatRoomRunnable. With no match, Utils.ChatConversationAsync is started with the bean
 * and the fragment.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.utils.Utils;

public final class OpenConversationRunnable implements Runnable {
    public final BottomUserChatListFragment.UserActionCallback callback;
    public final UsersDetailsModelV1.UserDetailBean bean;

    public OpenConversationRunnable(BottomUserChatListFragment.UserActionCallback callback, UsersDetailsModelV1.UserDetailBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Long.parseLong throws NumberFormatException for a non-numeric id. The lookup can run
        // here because this runnable is on AsyncTask's serial executor, not the main thread.
        callback.fragment.selectedUser5 = ((MilkyApplication) callback.fragment.activity.getApplication()).roomDao.getUserById(Long.parseLong(bean.getUser_id()));
        if (callback.fragment.selectedUser5 != null) {
            Log.e("localdb", "offline");
            Bundle bundle = new Bundle();
            bundle.putString("conversationId", String.valueOf(callback.fragment.selectedUser5.getConversationId()));
            bundle.putString("name", callback.fragment.selectedUser5.getName());
            bundle.putString("profileImage", callback.fragment.selectedUser5.getProfileImage());
            bundle.putLong("userId", callback.fragment.selectedUser5.getUserId());
            bundle.putString("deviceToken", callback.fragment.selectedUser5.getDeviceToken());
            bundle.putString("navFlag", "Home");
            bundle.putString("energy", callback.fragment.selectedUser5.getEnergy());
            bundle.putString("zego_url", callback.fragment.selectedUser5.getZegoUrl());
            callback.fragment.getActivity().runOnUiThread(new NavigateChatRoomRunnable(callback, bundle));
        } else {
            Log.e("localdb", "online");
            // Started on the thread pool so it does not wait behind this task on the serial
            // executor; the fragment, a ChatConversationListener, goes in as the last argument.
            new Utils.ChatConversationAsync(callback.fragment.activity, BaseFragment.sharedPrefs, bean, callback.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }
}
