/*
 * Click handler for one gift: it holds the GiftAdapter and its GiftCount.Gift, and on a tap hands
 * that gift to the adapter's listener.onGiftClick.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.GiftCount;

public final class GiftClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final GiftCount.Gift gift;

    public GiftClickListener(GiftAdapter adapter, GiftCount.Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onGiftClick(gift);
    }
}
