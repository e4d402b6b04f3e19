/*
 * Allows one fake call per day. It checks the call history DAO held by MilkyApplication for a call
 * on today's date. If there is one, FragmentRefreshTask is posted to the UI thread and nothing
 * starts. Otherwise FakeCallActivity opens with the chosen user attached as the "model" extra.
 */
package com.evtaza.connectworld.base;

import android.content.Intent;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.utils.Utils;

public final class StartFakeCallRunnable implements Runnable {
    public final BaseFragment.FragmentCallHandler handler;
    public final AllUserModeV1.UsersBean usersBean;

    public StartFakeCallRunnable(BaseFragment.FragmentCallHandler fragmentCallHandler, AllUserModeV1.UsersBean usersBean) {
        this.handler = fragmentCallHandler;
        this.usersBean = usersBean;
    }

    @Override
    public final void run() {
        if (((MilkyApplication) handler.baseFragment.activity.getApplication()).callHistoryDao.hasCallOn(Utils.getTodayDate())) {
            // runOnUiThread lets this runnable be run off the UI thread while the refresh still
            // touches views on the UI thread.
            handler.baseFragment.activity.runOnUiThread(new FragmentRefreshTask(handler));
            // Returning here means a day that already has a history entry never reaches the
            // activity launch below.
            return;
        }
        Intent intent = new Intent(handler.baseFragment.activity, FakeCallActivity.class);
        intent.putExtra("model", usersBean);
        handler.baseFragment.activity.startActivity(intent);
    }
}
