/*
 * Updates the received-gift screen each time the observed list changes. It swaps between the "no
 * record" layout and the gift recycler.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.adapter.GiftAdapter;

import java.util.List;

// Shows the received gifts, or the empty layout when there are none.
public final class GiftListObserver implements Observer<List> {
  public final GiftReceivedActivity activity;

  public GiftListObserver(GiftReceivedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(List gifList) {
    // Both null and an empty list count as "no gifts". The old adapter is then left in place but
    // hidden.
    if (gifList == null || gifList.size() == 0) {
      activity.constNoRecord.setVisibility(View.VISIBLE);
      activity.receivedGiftRecycler.setVisibility(View.GONE);
      return;
    }
    activity.constNoRecord.setVisibility(View.GONE);
    activity.receivedGiftRecycler.setVisibility(View.VISIBLE);
    // A new GiftAdapter is built for every change, with the activity passed both as Context and as
    // its second argument and the "giftReceived" tag.
    activity.giftAdapter =
        new GiftAdapter(activity, gifList, true, activity, "giftReceived");
    activity.receivedGiftRecycler.setAdapter(activity.giftAdapter);
    // Clearing the recycled view pool drops view holders made by the old adapter, so they are not
    // reused with the new one.
    activity.receivedGiftRecycler.getRecycledViewPool().clear();
    activity.giftAdapter.notifyDataSetChanged();
  }
}
