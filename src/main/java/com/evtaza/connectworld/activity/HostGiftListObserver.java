/*
 * Rebinds the host's gift leaderboard recycler each time the observed list changes.
 */
package com.evtaza.connectworld.activity;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.adapter.GiftLeaderboardAdapter;

import java.util.List;

// Binds the host's gift list to the recycler when a list arrives.
public final class HostGiftListObserver implements Observer<List> {
  public final HostUserGiftActivity activity;

  public HostGiftListObserver(HostUserGiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(List userGiftList) {
    // A null list keeps the current adapter. An empty list is still bound, because no empty state
    // is handled here.
    if (userGiftList != null) {
      activity.hostGiftAdapter =
          new GiftLeaderboardAdapter(activity, userGiftList, activity);
      activity.hostGiftRecycler.setAdapter(activity.hostGiftAdapter);
      // Clears view holders that were pooled under the old adapter before the new one draws.
      activity.hostGiftRecycler.getRecycledViewPool().clear();
      activity.hostGiftAdapter.notifyDataSetChanged();
    }
  }
}
