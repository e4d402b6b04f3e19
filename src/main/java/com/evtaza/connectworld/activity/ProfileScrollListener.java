/*
 * Pages the profile's post list: a user drag arms a flag, and a scroll that reaches the last item
 * consumes the flag and loads the next page.
 */
package com.evtaza.connectworld.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileScrollListener extends RecyclerView.OnScrollListener {
    public final NewUiProfileActivity activity;

    public ProfileScrollListener(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag sets isScrolling.
        if (newState == 1) {
            activity.isScrolling = true;
        }

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.visibleItemCount = activity.layoutManager.getChildCount();
        activity.totalItemCount = activity.layoutManager.getItemCount();
        activity.firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();
        // Load the next page once the user has scrolled to the end of the list
        if (activity.isScrolling && activity.visibleItemCount + activity.firstVisibleItem == activity.totalItemCount) {
            // Example: 5 visible items starting at position 15 of 20 gives 5 + 15 == 20, so page
            // currentPage + 1 loads; clearing the flag first stops further loads until the next
            // drag.
            activity.isScrolling = false;
            ++activity.currentPage;
            activity.loadUserPosts(activity.currentPage);
        }

    }
}
