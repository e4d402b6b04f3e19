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

    @Override
    public final void run() {
        // Builds a new bean from only these fourteen values, so any other state on the original is
        // not passed to the viewer.
        AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(this.bean.getUser_id(), this.bean.getName(), this.bean.getProfile_image(), this.bean.getAge(), this.bean.getLevel(), this.bean.getDevice_token(), this.bean.getCall_rate(), this.bean.getLanguage(), this.bean.getLocation(), this.bean.getUser_type(), this.bean.getEnergy(), this.bean.getRank(), this.bean.getChannel(), this.bean.getTips_rank());
        Intent intent = new Intent(this.holder.fragment.activity, ZegoLiveViewPagerActivity.class);
        // The bean is stored under the "model" key, and putExtra accepts it only if it is
        // Serializable or Parcelable.
        intent.putExtra("model", model);
        this.holder.fragment.activity.startActivity(intent);
    }
}
