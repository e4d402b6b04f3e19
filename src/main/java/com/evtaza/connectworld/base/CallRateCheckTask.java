/*
 * Decides how a call to the given user goes ahead. When the user's call rate is positive, the call
 * is paid if the stored diamond balance is more than ten times that rate; otherwise the fake-call
 * screen opens. When the rate is zero or less, free cards decide: with none left, a fake call
 * starts on a background thread, and with cards left the call is marked free. Paid and free calls
 * select the user, set its call service and then ask the fragment to check audio and video
 * permissions.
 */
package com.evtaza.connectworld.base;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

public final class CallRateCheckTask implements Runnable {
    public final BaseFragment.FragmentCallHandler callHandler;
    public final AllUserModeV1.UsersBean usersBean;
    public final PermissionListener permissionListener;

    public CallRateCheckTask(BaseFragment.FragmentCallHandler callHandler, AllUserModeV1.UsersBean usersBean, PermissionListener permissionListener) {
        this.callHandler = callHandler;
        this.usersBean = usersBean;
        this.permissionListener = permissionListener;
    }

    @Override
    public final void run() {
        String callService = null;
        if (Integer.parseInt(usersBean.getCall_rate()) > 0) {
            BaseFragment baseFragment = callHandler.outer;
            String call_rate = usersBean.getCall_rate();
            boolean insufficientDiamonds = false;
            try {
                // For example, a rate of 5 needs more than 50 diamonds: a balance of 50 is not
                // enough, while 51 is. A non-numeric balance throws, the exception is recorded and
                // the flag stays false, so the call goes ahead as paid.
                if (Integer.parseInt(BaseFragment.sharedPrefs.getValue("diamond", "0")) <= Integer.parseInt(call_rate.isEmpty() ? "0" : call_rate) * 10) {
                    insufficientDiamonds = true;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (insufficientDiamonds) {
                Intent intent = new Intent(baseFragment.activity, FakeCallActivity.class);
                intent.putExtra("model", usersBean);
                baseFragment.activity.startActivity(intent);
                return;
            }
            baseFragment.selectedUser = usersBean;
            callService = "paid";
        } else if (Integer.parseInt(BaseFragment.sharedPrefs.getStringValue("cards")) <= 0) {
            AsyncTask.execute(new StartFakeCallRunnable(callHandler, usersBean));
            return;
        } else {
            callHandler.outer.selectedUser = usersBean;
            callService = "free";
        }
        usersBean.setCall_service(callService);
        callHandler.outer.checkAudioVideoPermission(permissionListener);
    }
}
