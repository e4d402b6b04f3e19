/*
 * Turns a tap on a discover entry's avatar into a UsersBean built from the bound LiveData and
 * passes it to the RecommendAdapter listener's onAvatarClick.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

public final class DiscoverUserClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;

    public final V1DiscoverModel.LiveData liveData;

    public DiscoverUserClickListener(RecommendAdapter recommendAdapter, V1DiscoverModel.LiveData liveData) {
        this.adapter = recommendAdapter;
        this.liveData = liveData;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the details path, this bean also carries age, level, language, location and user
        // type but no Zego URL, and the arguments must stay in the UsersBean constructor's order.
        AllUserModeV1.UsersBean usersBean = new AllUserModeV1.UsersBean(liveData.getUser_id(),liveData.getUser_name(),liveData.getProfie_image(),liveData.getAge(),liveData.getLevel(),liveData.getDevice_token(),liveData.getCall_rate(),liveData.getLanguage(),liveData.getLocation(),liveData.getUser_type(),liveData.getEnergy());
        adapter.listener.onAvatarClick(usersBean);
    }
}
