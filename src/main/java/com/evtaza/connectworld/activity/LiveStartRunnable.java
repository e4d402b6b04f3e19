/*
 * Starts the live view for the profile being shown. It disables the tapped view and queues
 * EnableViewRunnable to re-enable it after AppConstants.viewEnableDelay. It then copies the
 * profile's fields into an AllUserModeV1.UsersBean and sends that bean as the "model" extra to
 * ZegoLiveViewPagerActivity.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity;

public final class LiveStartRunnable implements Runnable {
    public final NewUiProfileActivity.LiveBlockCheckTask parent;
    public final View view;

    @Override
    public final void run() {
        NewUiProfileActivity owner = parent.owner;

        // Disabling first keeps repeated taps from launching the live screen again before the
        // delay ends.
        view.setEnabled(false);
        (new Handler()).postDelayed(new EnableViewRunnable(view), AppConstants.viewEnableDelay);

        AllUserModeV1.UsersBean model;
        // Both constructors take the same fourteen profile fields in the same order; menuList is
        // added as a fifteenth argument only when it has entries, so an empty list uses the
        // shorter constructor.
        if (parent.owner.menuList.size() > 0) {
            model = new AllUserModeV1.UsersBean(
                    parent.owner.profileDetail.getUser_id(),
                    parent.owner.profileDetail.getName(),
                    parent.owner.profileDetail.getProfile_image(),
                    parent.owner.profileDetail.getAge(),
                    parent.owner.profileDetail.getLevel(),
                    parent.owner.profileDetail.getDevice_token(),
                    parent.owner.profileDetail.getCall_rate(),
                    parent.owner.profileDetail.getLanguage(),
                    parent.owner.profileDetail.getLocation(),
                    parent.owner.profileDetail.getUser_type(),
                    parent.owner.profileDetail.getEnergy(),
                    parent.owner.profileDetail.getRank(),
                    parent.owner.profileDetail.getChannel(),
                    parent.owner.profileDetail.getTips_rank(),
                    parent.owner.menuList);
        } else {
            model = new AllUserModeV1.UsersBean(
                    parent.owner.profileDetail.getUser_id(),
                    parent.owner.profileDetail.getName(),
                    parent.owner.profileDetail.getProfile_image(),
                    parent.owner.profileDetail.getAge(),
                    parent.owner.profileDetail.getLevel(),
                    parent.owner.profileDetail.getDevice_token(),
                    parent.owner.profileDetail.getCall_rate(),
                    parent.owner.profileDetail.getLanguage(),
                    parent.owner.profileDetail.getLocation(),
                    parent.owner.profileDetail.getUser_type(),
                    parent.owner.profileDetail.getEnergy(),
                    parent.owner.profileDetail.getRank(),
                    parent.owner.profileDetail.getChannel(),
                    parent.owner.profileDetail.getTips_rank());
        }

        // The intent is built from owner, the NewUiProfileActivity behind the block-check task, so
        // the live screen is started from that activity.
        Intent intent = new Intent(owner, ZegoLiveViewPagerActivity.class);
        intent.putExtra("model", model);
        owner.startActivity(intent);
    }

    public LiveStartRunnable(NewUiProfileActivity.LiveBlockCheckTask parent, View view) {
        this.parent = parent;
        this.view = view;
    }
}
