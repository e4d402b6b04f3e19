/*
 * Click handler for a premium-user row. It copies the user's fields into a new RealtimeChatModel
 * and passes it to the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.model.RealtimePremiumModel;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumUserListAdapter adapter;
    public final RealtimePremiumModel premiumUser;

    public PremiumClickListener(PremiumUserListAdapter adapter, RealtimePremiumModel premiumUser) {
        this.adapter = adapter;
        this.premiumUser = premiumUser;
    }

    @Override
    public final void onClick(View view) {
        // Only name, image, level, both diamond counts, user id and user type are copied; every
        // other field is left as the no-argument constructor set it.
        RealtimeChatModel model = new RealtimeChatModel();
        model.setName(premiumUser.getName());
        model.setImage(premiumUser.getImage());
        model.setLevel(premiumUser.getLevel());
        model.setAvailable_diamonds(premiumUser.getAvailable_diamonds());
        model.setPurchased_diamonds(premiumUser.getPurchased_diamonds());
        model.setUser_id(premiumUser.getUser_id());
        model.setUser_type(premiumUser.getUser_type());
        adapter.listener.onPremiumCick(model);
    }
}
