package com.evtaza.connectworld.activity;

import android.view.View;

// Shows the strangers list layout and hides the empty layout.
public final class ShowStrangersListTask implements Runnable {

  public final StrangersChatListActivity activity;

  public ShowStrangersListTask(StrangersChatListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Only visibility changes here; nothing is refreshed. Touches views, so it must run on the UI
    // thread.
    activity.binding.listLayout.setVisibility(View.VISIBLE);
    activity.binding.emptyLayout.setVisibility(View.GONE);
  }
}
