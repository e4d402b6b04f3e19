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
        BaseFragment.FragmentCallHandler fragmentCallHandler = this.handler;
        AllUserModeV1.UsersBean usersBean = this.usersBean;
        if (((MilkyApplication) fragmentCallHandler.baseFragment.activity.getApplication()).callHistoryDao.hasCallOn(Utils.getTodayDate())) {
            fragmentCallHandler.baseFragment.activity.runOnUiThread(new FragmentRefreshTask(fragmentCallHandler));
            return;
        }
        Intent intent = new Intent(fragmentCallHandler.baseFragment.activity, FakeCallActivity.class);
        intent.putExtra("model", usersBean);
        fragmentCallHandler.baseFragment.activity.startActivity(intent);
    }
}
