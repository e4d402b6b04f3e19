/*
 * Each card's click listener captures its discover entry and converts it into the UsersBean form
 * that the adapter's listener accepts.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

/** A recommended user's card: the adapter's listener opens that user's profile (onMessageClick). */
public final class RecommendViewHolderClick implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final V1DiscoverModel.LiveData user;

    public RecommendViewHolderClick(RecommendAdapter adapter, V1DiscoverModel.LiveData user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The bean is built anew on every click from the captured entry. The 12th and 14th
        // constructor arguments are passed as null.
        AllUserModeV1.UsersBean bean = new AllUserModeV1.UsersBean(user.getUser_id(), user.getUser_name(),
                user.getProfie_image(), user.getAge(), user.getLevel(), user.getDevice_token(),
                user.getCall_rate(), user.getLanguage(), user.getLocation(), user.getUser_type(),
                user.getEnergy(), null, user.getChannel(), null);
        // The adapter's listener field is read when the card is clicked, not when this object is
        // built.
        adapter.listener.onMessageClick(bean);
    }
}
