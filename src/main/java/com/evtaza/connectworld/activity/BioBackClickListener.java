/*
 * Lets a view on the bio screen act as its back button.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class BioBackClickListener implements View.OnClickListener {
  public final ChooseBioActivity activity;

  public BioBackClickListener(ChooseBioActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Returns to the previous step of the flow through the activity's back handling.
    activity.onBackPressed();
  }
}
