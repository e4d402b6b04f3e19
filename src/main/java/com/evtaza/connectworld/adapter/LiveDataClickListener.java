package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

import java.util.Objects;

public final class LiveDataClickListener implements View.OnClickListener {
    public final RecommendAdapter host;
    public final V1DiscoverModel.LiveData liveData;

    public LiveDataClickListener(RecommendAdapter host, V1DiscoverModel.LiveData liveData) {
        this.host = host;
        this.liveData = liveData;
    }

    @Override
    public final void onClick(View view) {
        // Throws here when no adapter was given, before any bean is built.
        Objects.requireNonNull(host);
        AllUserModeV1.UsersBean bean  = new AllUserModeV1.UsersBean(liveData.getUser_id(),liveData.getUser_name(),liveData.getProfie_image(),liveData.getAge(),liveData.getLevel(),liveData.getDevice_token(),liveData.getCall_rate(),liveData.getLanguage(),liveData.getLocation(),liveData.getUser_type(),liveData.getEnergy(),null,liveData.getChannel(),null);
        // Status matching ignores case, and a null status throws. LIVE always opens the live view.
        // PK does so only while AppConstants.inAppCompletedEvent is "live". Every other status
        // starts the call flow (onAvatarClick).
        if (liveData.getFbStatus().equalsIgnoreCase("LIVE") || (liveData.getFbStatus().equalsIgnoreCase("PK") && AppConstants.inAppCompletedEvent.equals("live"))) {
            host.listener.onFollowClick(bean);
        } else {
            host.listener.onAvatarClick(bean);
        }
    }
}
