/*
 * Turns a tapped live entry from the discover list into a user bean and sends it to one of two
 * adapter listener callbacks, chosen by the entry's status and the app's current mode.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

public final class DiscoverLiveHostClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final V1DiscoverModel.LiveData user;


    @Override
    public final void onClick(View view) {
        // Copies the entry's id, name, image, age, level, token, rate, language, location, type,
        // energy and channel; two slots stay null.
        AllUserModeV1.UsersBean bean = new AllUserModeV1.UsersBean(this.user.getUser_id(), this.user.getUser_name(),
                this.user.getProfie_image(), this.user.getAge(), this.user.getLevel(), this.user.getDevice_token(),
                this.user.getCall_rate(), this.user.getLanguage(), this.user.getLocation(), this.user.getUser_type(),
                this.user.getEnergy(), null, this.user.getChannel(), null);
        // Status "5" always goes to the live handler. Status "6" goes there only while
        // AppConstants.currentMode is "live". Every other status starts the call flow.
        // getStatus() must not return null.
        if (!this.user.getStatus().equals("5")
                && (!this.user.getStatus().equals("6") || !AppConstants.currentMode.equals("live"))) {
            // For example, status "6" outside live mode lands here.
            this.adapter.listener.onAvatarClick(bean);
        } else {
            // Reached by status "5", or by "6" while in live mode.
            this.adapter.listener.onFollowClick(bean);
        }
    }

    public DiscoverLiveHostClickListener(RecommendAdapter recommendAdapter, V1DiscoverModel.LiveData liveData) {
        this.adapter = recommendAdapter;
        this.user = liveData;
    }
}
