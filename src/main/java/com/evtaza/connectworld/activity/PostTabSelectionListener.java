/*
 * Drives the post tabs on the profile screen. Selecting a tab tints its icon and resets the list,
 * then reloads page 0 for tabs 0 to 3, each with its own postType. Unselecting a tab returns its
 * icon to the unselected colour.
 */
package com.evtaza.connectworld.activity;

import android.graphics.PorterDuff;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;

public class PostTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final NewUiProfileActivity activity;

    public PostTabSelectionListener(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        activity.binding.postTabs.getTabAt(tab.getPosition()).getIcon().setColorFilter(activity.getResources().getColor(R.color.selected), PorterDuff.Mode.SRC_IN);
        // The recycler's current visibility picks the layout: if it is showing, the private layout
        // is hidden and old posts are cleared before the reload; if not, the private layout is
        // brought in front and the list is left alone.
        if (activity.recyclerView.getVisibility() == View.VISIBLE) {
            activity.privateAccountLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            try{
                activity.postList.clear();
                activity.postAdapter.notifyDataSetChanged();
                activity.recyclerView.removeAllViews();
            }catch(Exception e){
                e.printStackTrace();
            }
        } else {
            activity.privateAccountLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }

        // Each type tab resets currentPage to 0 so ProfileScrollListener's paging starts over; tab
        // 0 uses an empty postType, and tab 2, for example, loads page 0 of "video".
        switch (tab.getPosition()) {
            case 0:
                activity.currentPage = 0;
                activity.postType = "";
                activity.loadUserPosts(0);
                break;
            case 1:
                activity.currentPage = 0;
                activity.postType = "image";
                activity.loadUserPosts(0);
                break;
            case 2:
                activity.currentPage = 0;
                activity.postType = "video";
                activity.loadUserPosts(0);
                break;
            case 3:
                activity.currentPage = 0;
                activity.postType = "audio";
                activity.loadUserPosts(0);
                break;
            // The fifth tab loads nothing and hides both the list and the private layout.
            case 4:

                activity.postList.clear();
                activity.postAdapter.notifyDataSetChanged();
                activity.recyclerView.setVisibility(View.GONE);
                activity.privateAccountLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        activity.binding.postTabs.getTabAt(tab.getPosition()).getIcon().setColorFilter(activity.getResources().getColor(R.color.non_selected), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Reselecting does nothing, so tapping the current tab does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
