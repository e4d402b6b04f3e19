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
        if (((MilkyApplication) this.handler.baseFragment.activity.getApplication()).callHistoryDao.hasCallOn(Utils.getTodayDate())) {
            this.handler.baseFragment.activity.runOnUiThread(new FragmentRefreshTask(this.handler));
            return;
        }
        Intent intent = new Intent(this.handler.baseFragment.activity, FakeCallActivity.class);
        intent.putExtra("model", usersBean);
        this.handler.baseFragment.activity.startActivity(intent);
    }
}
