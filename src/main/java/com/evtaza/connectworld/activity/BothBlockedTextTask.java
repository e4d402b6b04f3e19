/*
 * Switches the profile screen's block banner to the "both blocked" message, as a Runnable that can
 * be posted to the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.milky.lite.R;

// Shows the "both block" label.
public final class BothBlockedTextTask implements Runnable {

  public final NewUiProfileActivity.ProfileBlockUi holder;

  public BothBlockedTextTask(NewUiProfileActivity.ProfileBlockUi holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The text is set before the layout is made visible, so the banner never shows its old
    // message.
    holder.profileActivity.binding.blockText.setText(R.string.both_block_list);
    holder.profileActivity.binding.blockLayout.setVisibility(View.VISIBLE);
  }
}
