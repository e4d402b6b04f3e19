/*
 * Click handler for a PK live-invite row. It turns the row's live details into a PkInviteModel and
 * passes it to the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.PkInviteModel;
import com.evtaza.connectworld.model.PkLiveInviteApiModel;

public final class PkInviteClickListener implements View.OnClickListener {
    public final PkInviteAdapter adapter;
    public final PkLiveInviteApiModel.GetLiveDetails user;

    public PkInviteClickListener(PkInviteAdapter adapter, PkLiveInviteApiModel.GetLiveDetails user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // Built fresh on each click from the details captured at bind time. One field is always
        // empty, the type field is always "PK", and the flag passed on is always false.
        PkInviteModel model = new PkInviteModel(user.getUser_id(), user.getName(), user.getAge(),
                user.getProfile_image(), user.getDevice_token(), user.getLanguage(), user.getLocation(), "",
                user.getCall_rate(), user.getLevel(), "PK", user.getUser_type());
        adapter.listener.onInviteClick(model, false);
    }
}
