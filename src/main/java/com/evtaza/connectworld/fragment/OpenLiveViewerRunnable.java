package com.evtaza.connectworld.fragment;

import android.content.Intent;

import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;

public final class OpenLiveViewerRunnable implements Runnable {
    public final UserItemHandler holder;
    public final AllUserModeV1.UsersBean bean;

    public OpenLiveViewerRunnable(UserItemHandler userItemHandler, AllUserModeV1.UsersBean usersBean) {
        this.holder = userItemHandler;
        this.bean = usersBean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserItemHandler userItemHandler = this.holder;
        AllUserModeV1.UsersBean usersBean = this.bean;
        // Builds a new bean from only these fourteen values, so any other state on the original is
        // not passed to the viewer.
        AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(usersBean.getUser_id(), usersBean.getName(), usersBean.getProfile_image(), usersBean.getAge(), usersBean.getLevel(), usersBean.getDevice_token(), usersBean.getCall_rate(), usersBean.getLanguage(), usersBean.getLocation(), usersBean.getUser_type(), usersBean.getEnergy(), usersBean.getRank(), usersBean.getChannel(), usersBean.getTips_rank());
        Intent intent = new Intent(userItemHandler.fragment.activity, ZegoLiveViewPagerActivity.class);
        // The bean is stored under the "model" key, and putExtra accepts it only if it is
        // Serializable or Parcelable.
        intent.putExtra("model", model);
        userItemHandler.fragment.activity.startActivity(intent);
    }
}
