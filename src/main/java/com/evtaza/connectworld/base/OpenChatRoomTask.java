/*
 * Opens a chat with the given user, using a locally stored conversation first. It looks the
 * conversation up by the user's numeric id and stores the result on the handler's owning activity.
 * If one is found, it starts the chat room screen with that conversation's details. Otherwise it
 * starts the async conversation loader, which reports through the given listener.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.utils.Utils;

public final class OpenChatRoomTask implements Runnable {
    public final BaseCallActivity.ChatOpenHandler chatOpenHandler;
    public final Activity activity;
    public final UsersDetailsModelV1.UserDetailBean userDetailBean;
    public final ChatConversationListener chatConversationListener;

    public OpenChatRoomTask(BaseCallActivity.ChatOpenHandler chatOpenHandler, Activity activity, UsersDetailsModelV1.UserDetailBean userDetailBean, ChatConversationListener chatConversationListener) {
        this.chatOpenHandler = chatOpenHandler;
        this.activity = activity;
        this.userDetailBean = userDetailBean;
        this.chatConversationListener = chatConversationListener;
    }

    @Override
    public final void run() {
        // Parses the id as a long, so a non-numeric user id throws NumberFormatException. The
        // result replaces any earlier conversation on the outer activity, even when it is null.
        chatOpenHandler.outer.conversation = ((MilkyApplication) activity.getApplication()).roomDao.getConversationByUserId(Long.parseLong(userDetailBean.getUser_id()));
        if (chatOpenHandler.outer.conversation != null) {
            Log.e("localdb", "offline");
            Intent intent = new Intent(activity, ChatRoomActivity.class);
            intent.putExtra("conversationId", String.valueOf(chatOpenHandler.outer.conversation.getConversationId()));
            intent.putExtra("name", chatOpenHandler.outer.conversation.getName());
            intent.putExtra("profileImage", chatOpenHandler.outer.conversation.getProfileImage());
            intent.putExtra("userId", chatOpenHandler.outer.conversation.getUserId());
            intent.putExtra("deviceToken", chatOpenHandler.outer.conversation.getDeviceToken());
            // navFlag is fixed to Home, and user_type comes from the bean; every other extra comes
            // from the stored conversation.
            intent.putExtra("navFlag", "Home");
            intent.putExtra("energy", chatOpenHandler.outer.conversation.getEnergy());
            intent.putExtra("zego_url", chatOpenHandler.outer.conversation.getZegoUrl());
            intent.putExtra("user_type", userDetailBean.getUser_type());
            chatOpenHandler.outer.startActivity(intent);
            return;
        }
        Log.e("localdb", "online");
        // The empty String array fills the varargs parameter. THREAD_POOL_EXECUTOR runs this load
        // alongside other AsyncTasks rather than on the serial default.
        new Utils.ChatConversationAsync(activity, chatOpenHandler.outer.prefs, userDetailBean, chatConversationListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
