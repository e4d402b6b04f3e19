/*
 * Click handler for a live card's chat action. It copies the entry's id, name, image, device
 * token, call rate, zego url and energy into a user detail model. It asks the hosting
 * NewLiveFragment to request a call, then records a "ct:" event. Unlike the other card handlers,
 * it does not disable the view.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.listener.LiveCardListener;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;

public final class LiveChatClickListener implements View.OnClickListener {
    public final V1DiscoverModel.LiveData liveData;
    public final LiveCardListener listener;

    @Override
    public final void onClick(View view) {
        UsersDetailsModelV1.UserDetailBean userModel = new UsersDetailsModelV1.UserDetailBean(liveData.getUser_id(),
                liveData.getUser_name(), liveData.getProfie_image(), liveData.getDevice_token(),
                liveData.getCall_rate(), liveData.getZego_url(), liveData.getEnergy());

        // Casting requires the listener to be a NewLiveFragment, and the fragment's own activity
        // is passed as the call context.
        NewLiveFragment fragment = (NewLiveFragment) listener;
        fragment.requestCall(fragment.activity, userModel, fragment);

        Utils.trackSessionEvent("ct:" + userModel.getUser_id(), BaseFragment.sharedPrefs);
    }

    public LiveChatClickListener(V1DiscoverModel.LiveData liveData, LiveCardListener listener) {
        this.liveData = liveData;
        this.listener = listener;

    }
}
