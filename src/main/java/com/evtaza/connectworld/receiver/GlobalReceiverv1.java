package com.evtaza.connectworld.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.RequestVideoCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;

/**
 * Gets the taps on the buttons and rows of the notifications FirebaseServiceV1 posts (below
 * Android 12, or while a call is active, those taps come here as broadcasts):
 * clickButton (approval / info notification) opens the main screen; liveButton and live_itemClick
 * open the live room of the host in "model"; postitemClick opens the poster's profile; accept and
 * itemClick open the call request screen of a fake-call push; decline only removes that
 * notification. Every action takes its notification down first.
 */
public class GlobalReceiverv1 extends BroadcastReceiver {

    public static final String ACTION_CLICK_BUTTON = "clickButton";
    public static final String ACTION_LIVE_BUTTON = "liveButton";
    public static final String ACTION_LIVE_ITEM_CLICK = "live_itemClick";
    public static final String ACTION_POST_ITEM_CLICK = "postitemClick";
    public static final String ACTION_ACCEPT = "accept";
    public static final String ACTION_DECLINE = "decline";
    public static final String ACTION_ITEM_CLICK = "itemClick";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        int notificationId = intent.getIntExtra("notificatioId", 0);
        AllUserModeV1.UsersBean user = intent.getParcelableExtra("model");
        String userId = user != null ? user.getUser_id() : null;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        switch (intent.getAction()) {
            case ACTION_CLICK_BUTTON: {
                manager.cancel(notificationId);
                Intent main = new Intent(context, NewMainActivity.class);
                main.putExtra("notificatioId", notificationId);
                open(context, main);
                break;
            }
            case ACTION_LIVE_BUTTON:
            case ACTION_LIVE_ITEM_CLICK: {
                // The live notification is posted under tag "LIVE_<user_id>" with the user id as id.
                if (userId != null) {
                    manager.cancel("LIVE_" + userId, toId(userId, notificationId));
                }
                if (user == null) {
                    break;
                }
                Intent live = new Intent(context, ZegoLiveViewPagerActivity.class);
                live.putExtra("model", user);
                live.putExtra("intent_way_from", "notify");
                live.putExtra("notificatioId", toId(userId, notificationId));
                open(context, live);
                break;
            }
            case ACTION_POST_ITEM_CLICK: {
                manager.cancel(notificationId);
                if (user == null) {
                    break;
                }
                Intent profile = new Intent(context, NewUiProfileActivity.class);
                profile.putExtra("user_id", userId);
                profile.putExtra("intent_way_from", "notify");
                profile.putExtra("model", user);
                profile.putExtra("notificatioId", notificationId);
                open(context, profile);
                break;
            }
            case ACTION_ACCEPT:
            case ACTION_ITEM_CLICK: {
                // The fake-call notification is posted under tag "FAKE_<user_id>".
                if (userId != null) {
                    manager.cancel("FAKE_" + userId, notificationId);
                }
                if (user == null) {
                    break;
                }
                Intent call = new Intent(context, RequestVideoCallActivity.class);
                call.putExtra("intent_from", intent.getStringExtra("intent_from"));
                call.putExtra("current_time", intent.getStringExtra("current_time"));
                call.putExtra("model", user);
                call.putExtra("notificatioId", notificationId);
                open(context, call);
                break;
            }
            case ACTION_DECLINE: {
                if (userId != null) {
                    manager.cancel("FAKE_" + userId, notificationId);
                }
                break;
            }
            default:
                break;
        }
    }

    /** The notification id of a live push is the host's numeric user id. */
    static int toId(String userId, int fallback) {
        try {
            return Integer.parseInt(userId.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
