/*
 * On each non-null list update, builds a new GiftRankAdapter, stores it on the activity and
 * attaches it to the gift RecyclerView; null updates are ignored.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.adapter.GiftRankAdapter;

import java.util.List;

public final class EndUserGiftObserver implements androidx.lifecycle.Observer {
    public final EndUserGiftActivity activity;

    public EndUserGiftObserver(EndUserGiftActivity endUserGiftActivity) {
        this.activity = endUserGiftActivity;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        if (list != null) {
            GiftRankAdapter adapter = activity.giftAdapter = new GiftRankAdapter(activity, list);
            activity.giftRecyclerView.setAdapter(adapter);
            // Drops view holders cached from the previous adapter so none are reused with the new
            // one.
            activity.giftRecyclerView.getRecycledViewPool().clear();
            activity.giftAdapter.notifyDataSetChanged();
        }
    }
}
