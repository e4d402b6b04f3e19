/*
 * Turns a tap on a discover entry into a details request: it copies the user id, name, profile
 * image, device token, call rate, Zego URL and energy from the bound LiveData into a new
 * UserDetailBean and hands it to the RecommendAdapter listener's onDetailsClick.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

public final class DiscoverDetailClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;

    public final V1DiscoverModel.LiveData liveData;

    public DiscoverDetailClickListener(RecommendAdapter recommendAdapter, V1DiscoverModel.LiveData liveData) {
        this.adapter = recommendAdapter;
        this.liveData = liveData;
    }

    @Override
    public final void onClick(View view) {
        // The getters are read when the tap happens, not when the listener is built, so the bean
        // holds the LiveData's values at that moment.
        UsersDetailsModelV1.UserDetailBean userDetailBean = new UsersDetailsModelV1.UserDetailBean(liveData.getUser_id(),liveData.getUser_name(),liveData.getProfie_image() ,liveData.getDevice_token() ,liveData.getCall_rate() ,liveData.getZego_url(),liveData.getEnergy());
        adapter.listener.onDetailsClick(userDetailBean);
    }
}
