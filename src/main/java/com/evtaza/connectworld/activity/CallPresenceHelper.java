package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.UserStatusListener;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;

/**
 * The online-call presence of a screen that is not a live room (gift lists, web pages): its
 * incoming-call overlay shows the host's ringing calls, the host's call list in the realtime
 * database is listened to, the host's own status is read (it drives the fix-now button through the
 * "user_status" event), and the fix-now button shows while a host is not online.
 */
public final class CallPresenceHelper {

    private CallPresenceHelper() {
    }

    /** On resume: the calls still ringing for a host show in the overlay; otherwise it hides. */
    public static void showIncomingCalls(OnlineIncomingCall layout, Activity activity, String userType, CallDetailsListener listener) {
        new Utils().setupIncomingCallView(layout, listener, userType, activity);
    }

    public static void bindIncomingCallLayout(OnlineIncomingCall layout, Activity activity, String userType, CallDetailsListener listener) {
        showIncomingCalls(layout, activity, userType, listener);
    }

    public static void initIncomingCallLayout(OnlineIncomingCall layout, Activity activity, String userType, CallDetailsListener listener) {
        showIncomingCalls(layout, activity, userType, listener);
    }

    /** A further call came in while others ring: the list is kept free of repeats and shown. */
    public static void addIncomingCall(OnlineIncomingCall layout, CallDetailsModel model, Activity activity, CallDetailsListener listener) {
        new Utils().addIncomingCall(layout, model, listener, activity);
    }

    public static void showMultipleIncomingCalls(OnlineIncomingCall layout, CallDetailsModel model, Activity activity, CallDetailsListener listener) {
        addIncomingCall(layout, model, activity, listener);
    }

    /** Listens to the host's call list (each ringing call is posted as a CallDetailsModel event). */
    public static void observeIncomingCalls(Activity activity, ZegoLiveViewModel viewModel) {
        new Utils().initCallListener(activity, viewModel);
    }

    public static void registerZegoListener(Activity activity, ZegoLiveViewModel viewModel) {
        observeIncomingCalls(activity, viewModel);
    }

    /**
     * The call list as in observeIncomingCalls, and a host's own live status read once; the status
     * is posted as a "user_status" event, which shows or hides the fix-now button.
     */
    public static void checkUserStatus(Activity activity, ZegoLiveViewModel viewModel) {
        Utils utils = new Utils();
        utils.initCallListener(activity, viewModel);
        AppPreferences prefs = AppPreferences.getInstance(activity);
        String userId = prefs.getStringValue("user_id");
        if (!TextUtils.isEmpty(userId) && "2".equals(prefs.getStringValue("user_type"))) {
            utils.getStatusReference(AppConstants.liveDetailsDatabaseUrl, userId).child("status")
                    .addListenerForSingleValueEvent(new UserStatusListener());
        }
    }

    /** The fix-now button shows for a host who is not online. */
    public static void updateFixNowLayout(FixNowLayout layout, String userType) {
        new Utils().updateFixNowVisibility(layout, userType);
    }

    public static void updateFixNowVisibility(FixNowLayout layout, String userType) {
        updateFixNowLayout(layout, userType);
    }
}
