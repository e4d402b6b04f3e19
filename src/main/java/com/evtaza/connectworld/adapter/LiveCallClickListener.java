/*
 * Forwards a tap to the owning RecommendAdapter's ActionListener as onCallUser, passing the
 * entry's user id, its device token and the whole LiveData entry.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.V1DiscoverModel;

public final class LiveCallClickListener implements View.OnClickListener {
    public final RecommendAdapter liveAdapter;
    public final V1DiscoverModel.LiveData liveData;

    public LiveCallClickListener(RecommendAdapter liveAdapter, V1DiscoverModel.LiveData liveData) {
        this.liveAdapter = liveAdapter;
        this.liveData = liveData;
    }

    @Override
    public final void onClick(View v) {

        liveAdapter.listener.onCallUser(liveData.getUser_id(), liveData.getDevice_token(), liveData);
    }
}
