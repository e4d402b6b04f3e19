/*
 * Handles a post's popup menu choice. For the action_take item it removes the adapter's selected
 * post, refreshes the list and starts a background delete that carries the stored name; any other
 * item only logs.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MenuItem;

import com.milky.lite.R;

public final class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final UserPostAdapter adapter;
    public final String name;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        if (R.id.action_take == item.getItemId()) {
            // The removed index is whatever the adapter recorded as selected, so that value must
            // be set before the menu opens.
            int ids = adapter.selectedPosition;
            adapter.posts.remove(ids);
            adapter.notifyDataSetChanged();
            UserPostAdapter.PostDeleteAsync postDeleteTask = new UserPostAdapter.PostDeleteAsync((Activity) adapter.context,name);
            postDeleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            Log.e("", "Don't Delete");
        }
        // Returning false leaves the click unconsumed.
        return false;

    }

    public DeleteMenuItemListener(UserPostAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

}
