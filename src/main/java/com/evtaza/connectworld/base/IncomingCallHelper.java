package com.evtaza.connectworld.base;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;

import org.json.JSONObject;

/**
 * Keeps a screen's online-call views in step for hosts (user_type "1" or "2"): the incoming-call
 * layout shows while calls are pending in AppConstants.callDetails, and the fix-now button shows
 * until a fix-now request has put the host live. Regular users (user_type "0") see neither.
 */
public final class IncomingCallHelper {
    private View incomingLayout;
    private View fixNowLayout;
    private String userType;

    static boolean isHost(String userType) {
        return "1".equals(userType) || "2".equals(userType);
    }

    private void refreshIncoming() {
        if (incomingLayout != null) {
            boolean pending = isHost(userType) && !AppConstants.callDetails.isEmpty();
            incomingLayout.setVisibility(pending ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds the screen's incoming-call layout; the listener is the screen that handles the calls.
     */
    public void initIncomingCallView(View layout, Activity activity, String userType, Object listener) {
        this.incomingLayout = layout;
        this.userType = userType;
        refreshIncoming();
    }

    public void bindIncomingCall(View layout, Activity activity, String userType, Object listener) {
        initIncomingCallView(layout, activity, userType, listener);
    }

    public void showIncomingCalls(View layout, Activity activity, String userType, Object listener) {
        initIncomingCallView(layout, activity, userType, listener);
    }

    public void setupOnlineIncomingCall(View layout, Activity activity, String userType, Object listener) {
        initIncomingCallView(layout, activity, userType, listener);
    }

    /**
     * A new online call arrived for the bound layout: it is shown for hosts.
     */
    public void showOnlineCallList(View layout, CallDetailsModel model, Activity activity, Object listener) {
        this.incomingLayout = layout;
        if (model != null && !AppConstants.callDetails.contains(model)) {
            AppConstants.callDetails.add(model);
        }
        refreshIncoming();
    }

    /**
     * Hides the bound incoming-call layout; the calls stay pending in AppConstants.callDetails.
     */
    public void closeIncomingCalls() {
        if (incomingLayout != null) {
            incomingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Watches the fix-now result of the view model: once the host is live again, the fix-now
     * button hides.
     */
    public void attachLiveViewModel(LifecycleOwner owner, ZegoLiveViewModel viewModel) {
        viewModel.getMutableFixLiveModel().observe(owner, this::onFixLiveResult);
    }

    public void registerCallListener(LifecycleOwner owner, ZegoLiveViewModel viewModel) {
        attachLiveViewModel(owner, viewModel);
    }

    public void setupFixNow(LifecycleOwner owner, ZegoLiveViewModel viewModel) {
        attachLiveViewModel(owner, viewModel);
    }

    private void onFixLiveResult(JSONObject result) {
        if (fixNowLayout != null && result != null && result.optBoolean("status", false)) {
            fixNowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the fix-now button for hosts and hides it for regular users.
     */
    public void setupFixNowLayout(View layout, String userType) {
        this.fixNowLayout = layout;
        this.userType = userType;
        layout.setVisibility(isHost(userType) ? View.VISIBLE : View.GONE);
        refreshIncoming();
    }

    public void updateFixNowVisibility(View layout, String userType) {
        setupFixNowLayout(layout, userType);
    }

    public void updateFixNowLayout(View layout, String userType) {
        setupFixNowLayout(layout, userType);
    }
}
