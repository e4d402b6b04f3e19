package com.evtaza.connectworld.base;

import android.app.Activity;
import android.os.Bundle;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.ChatClickListener;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.listener.UserPostListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.google.firebase.database.DatabaseReference;

/**
 * Base of the profile screen: the call base with the names that screen uses for the same services
 * and flows (session for the preferences, fixNowListener for the live view model, openChatRoom,
 * startVideoCall, ...). A screen built on it hosts a user's post list.
 */
public class BaseActivity extends BaseCallActivity implements UserPostListener {
    public AppPreferences session;
    public NetworkDialogFragment networkDialog;
    public IncomingCallHelper onlineCallHelper;
    public ZegoLiveViewModel fixNowListener;
    /**
     * The status node the screen listens to, kept so the listener can be removed.
     */
    public DatabaseReference databaseReference;
    /**
     * Log tag for failed requests.
     */
    public String errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = prefs;
        networkDialog = userDialog;
        onlineCallHelper = callPresenceHelper;
        fixNowListener = zegoLiveViewModel;
        errorView = tag;
    }

    public void checkCallPermission(AllUserModeV1.UsersBean user, PermissionListener listener) {
        checkCallPermissionAndStart(user, listener);
    }

    /**
     * A call was started from the screen: the local block, follow and conversation lists are
     * refreshed, as after any call start.
     */
    public void onVideoCallClicked() {
        syncData();
    }

    public void startVideoCall(AllUserModeV1.UsersBean user) {
        checkUserOnlineStatus(user);
    }

    /**
     * Opens the chat with the user; the screen hears of a newly made conversation through its
     * ChatClickListener.
     */
    public void openChatRoom(Activity from, UsersDetailsModelV1.UserDetailBean user, ChatClickListener listener) {
        checkChatStatus(from, user, new ChatClickForwarder(listener));
    }

    public void showPermissionSettingsDialog(String message) {
        showGrantAccessDialog(message);
    }

    /**
     * Closes the incoming online-call view.
     */
    public void closeOnlineCall() {
        onlineCallHelper.closeIncomingCalls();
    }
}
