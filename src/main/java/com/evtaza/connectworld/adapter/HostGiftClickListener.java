/*
 * On a tap in the gift leaderboard, starts NewUiProfileActivity from the GiftLeaderboardAdapter's
 * context for the host who received the gift, passing the host user id and a "gift" origin.
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.model.HostUserGiftModel;

public final class HostGiftClickListener implements View.OnClickListener {
    public final GiftLeaderboardAdapter adapter;

    public final HostUserGiftModel.GiftModel giftModel;

    public HostGiftClickListener(GiftLeaderboardAdapter giftLeaderboardAdapter, HostUserGiftModel.GiftModel giftModel) {
        this.adapter = giftLeaderboardAdapter;
        this.giftModel = giftModel;
    }

    @Override
    public final void onClick(View view) {
        Intent intent=new Intent(adapter.context,NewUiProfileActivity.class);
        intent.putExtra("user_id",giftModel.getHost_user_id());
        // No user bean exists on this path, so "model" is set to null. The Bundle cast is needed
        // because a bare null would match several putExtra overloads.
        intent.putExtra("model", (Bundle) null);
        intent.putExtra("intent_from","gift");
        adapter.context.startActivity(intent);
    }
}
