/*
 * Click handler for a live card's profile area. It disables the view and builds a user model. It
 * then either hands the click to the fragment's item handler or opens the profile screen. In both
 * branches the view is re-enabled after AppConstants.minBalanceLimit milliseconds.
 */
package com.evtaza.connectworld.exoplayer;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.fragment.NewLiveFragment;
import com.evtaza.connectworld.listener.LiveCardListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.AppConstants;

import java.util.Objects;

public final class LiveProfileClickListener implements View.OnClickListener {
    public final ChatUserViewHolder holder;
    public final V1DiscoverModel.LiveData liveData;
    public final LiveCardListener listener;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);

        view.setEnabled(false);
        AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(liveData.getUser_id(), liveData.getUser_name(),
                liveData.getProfie_image(), liveData.getAge(), liveData.getLevel(), liveData.getDevice_token(),
                liveData.getCall_rate(), liveData.getLanguage(), liveData.getLocation(), liveData.getUser_type(),
                liveData.getEnergy());

        Log.e("Live Status", liveData.getStatus());
        // The item handler is chosen only when the preview loading animation is visible and the
        // status string equals "5" or "6", ignoring case. For example, status "5" with the
        // animation hidden still opens the profile screen.
        if (holder.previewLoadingSvga.getVisibility() == View.VISIBLE
                && (liveData.getStatus().equalsIgnoreCase(String.valueOf(5)) || liveData.getStatus().equalsIgnoreCase(String.valueOf(6)))) {
            ((NewLiveFragment) listener).onUserItemClick(model, view);
        } else {
            String user_id = liveData.getUser_id();
            NewLiveFragment fragment = (NewLiveFragment) listener;
            Objects.requireNonNull(fragment);
            Log.e("Profile Clicked", "true");
            // The profile screen gets the user id, the full model and a fixed "new_live_page"
            // origin tag as extras.
            Intent intent = new Intent(fragment.activity, NewUiProfileActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("model", model);
            intent.putExtra("intent_from", "new_live_page");
            fragment.startActivity(intent);

            String profileUserId = model.getUser_id();

            // The "p:" event is recorded only when the profile screen is opened, not when the
            // click goes to the item handler.
            Utils.trackSessionEvent("p:" + profileUserId, BaseFragment.sharedPrefs);

        }

        Handler handler = new Handler();
        handler.postDelayed(new ViewEnableTask(view), AppConstants.minBalanceLimit);
    }

    public LiveProfileClickListener(ChatUserViewHolder holder, V1DiscoverModel.LiveData liveData, LiveCardListener listener) {
        this.holder = holder;
        this.liveData = liveData;
        this.listener = listener;

    }
}
