/*
 * Watches SupportModel updates for StrangersChatListActivity.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.SupportModel;

// Stores a successful support response and hands the lists to the adapter.
public final class SupportModelObserver implements Observer<SupportModel> {
  public final StrangersChatListActivity activity;

  public SupportModelObserver(StrangersChatListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(SupportModel t) {
    // A null value is ignored, with no toast and no state change.
    if (t != null) {
      if (t.isStatus()) {
        // On success the model is kept on the activity. The adapter is then refreshed from the
        // activity's own strangerList and chatList, not from fields of the model.
        activity.supportModel = t;
        activity.chatAdapter.updateList(activity.strangerList, activity.chatList);
      } else {
        // A response whose status is false shows a generic error and keeps the earlier
        // supportModel.
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
