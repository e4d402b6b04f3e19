/*
 * Opens the live viewer screen for one user. It copies the given bean's fields into a new
 * UsersBean and starts ZegoLiveViewPagerActivity from the handler's fragment activity, passing the
 * copy as the "model" extra.
 */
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
        // The copy holds only the fourteen getter values listed here, so a field left out of this
        // call never reaches the viewer.
        AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(bean.getUser_id(), bean.getName(), bean.getProfile_image(), bean.getAge(), bean.getLevel(), bean.getDevice_token(), bean.getCall_rate(), bean.getLanguage(), bean.getLocation(), bean.getUser_type(), bean.getEnergy(), bean.getRank(), bean.getChannel(), bean.getTips_rank());
        Intent intent = new Intent(holder.fragment.activity, ZegoLiveViewPagerActivity.class);
        // putExtra accepts this bean only because it is Serializable or Parcelable, and the
        // receiver must read it under the same key.
        intent.putExtra("model", model);
        holder.fragment.activity.startActivity(intent);
    }
}
