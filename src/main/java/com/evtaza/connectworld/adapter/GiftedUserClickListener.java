/*
 * Click handler for a gifted-user row, forwarding the user to the adapter's listener.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.PKGiftedUserModel;

public class GiftedUserClickListener extends DebouncedClickListener {
    public final GiftedUserAdapter adapter;
    public final PKGiftedUserModel user;

    public GiftedUserClickListener(GiftedUserAdapter adapter, PKGiftedUserModel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onSingleClick(View view) {
        // A user with an empty name is ignored, so no profile callback fires for that row.
        if (!this.user.getUserName().isEmpty()) {
            this.adapter.listener.onGiftedUserProfileClick(this.user);
        }
    }
}
