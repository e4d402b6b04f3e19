/*
 * Click handler for a live card's call button. It shows the call animation and disables the
 * button, then builds a user model from the live entry. It passes that model to the hosting
 * NewLiveFragment's conversation check, ends the fragment's session and records a "vc:" event. The
 * button is re-enabled after AppConstants.minBalanceLimit milliseconds.
 */
package com.evtaza.connectworld.exoplayer;

import android.os.Handler;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.listener.LiveCardListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;

public final class LiveCallClickListener implements View.OnClickListener {
    public final ChatUserViewHolder holder;
    public final V1DiscoverModel.LiveData liveData;
    public final LiveCardListener listener;

    @Override
    public final void onClick(View view) {

        holder.callBtnSvga.setVisibility(View.VISIBLE);
        view.setEnabled(false);
        AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(liveData.getUser_id(), liveData.getUser_name(),
                liveData.getProfie_image(), liveData.getAge(), liveData.getLevel(), liveData.getDevice_token(),
                liveData.getCall_rate(), liveData.getLanguage(), liveData.getLocation(), liveData.getUser_type(),
                liveData.getEnergy());

        // The cast assumes the listener is a NewLiveFragment; any other LiveCardListener throws
        // ClassCastException here.
        NewLiveFragment fragment = (NewLiveFragment) listener;
        fragment.checkConversation(model, fragment);
        fragment.finishSession();

        Utils.trackSessionEvent("vc:" + model.getUser_id(), BaseFragment.sharedPrefs);

        // A no-argument Handler binds to the calling thread's looper, which is the main thread for
        // a click callback.
        Handler handler = new Handler();
        // Re-enabling only after the delay stops repeated taps from starting more checks in the
        // meantime.
        handler.postDelayed(new ViewEnableRunnable(view), AppConstants.minBalanceLimit);
    }

    public LiveCallClickListener(ChatUserViewHolder holder, V1DiscoverModel.LiveData liveData, LiveCardListener listener) {
        this.holder = holder;
        this.liveData = liveData;
        this.listener = listener;

    }
}
