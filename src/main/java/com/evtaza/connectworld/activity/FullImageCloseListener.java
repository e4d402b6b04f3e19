/*
 * Closes the full-screen image viewer when the close view is tapped.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

// Closes the fullscreen image viewer.
public final class FullImageCloseListener implements View.OnClickListener {

  public final FullImageActivity activity;

  public FullImageCloseListener(FullImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // finish() removes the viewer, so the user returns to the screen that opened it.
    activity.finish();
  }
}
