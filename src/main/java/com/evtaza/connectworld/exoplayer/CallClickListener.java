/*
 * Call-button click handler that turns the card's model into a UsersBean, hands it to the
 * fragment, and blocks double taps for a fixed delay.
 */
package com.evtaza.connectworld.exoplayer;

import android.os.Handler;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.listener.UserItemClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

public final class CallClickListener implements View.OnClickListener {
    public final V1DiscoverModel.LiveData model;
    public final UserItemClickListener listener;

    @Override
    public final void onClick(final View it) {
        // Re-enabled by DelayedEnableRunnable after AppConstants.minBalanceLimit milliseconds.
        it.setEnabled(false);
        AllUserModeV1.UsersBean user = new AllUserModeV1.UsersBean(model.getUser_id(), model.getUser_name(), model.getProfie_image(), model.getAge(), model.getLevel(), model.getDevice_token(), model.getCall_rate(), model.getLanguage(), model.getLocation(), model.getUser_type(), model.getEnergy());

        // Bound to the click thread's Looper, so the re-enable runs on the main thread; the
        // listener must be a NewLiveFragment or the next cast throws.
        Handler handler = new Handler();
        ((NewLiveFragment) listener).onUserItemClick(user, it);
        Runnable runnable = new DelayedEnableRunnable(it);
        handler.postDelayed(runnable, AppConstants.minBalanceLimit);
    }

    public CallClickListener(V1DiscoverModel.LiveData model, UserItemClickListener listener) {
        this.model = model;
        this.listener = listener;
    }
}
