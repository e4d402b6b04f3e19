/*
 * Handles search box edits by resetting paging, choosing the button label, then filtering and
 * maybe loading results, or clearing results for an empty query; submit hides the keyboard and
 * clears the search.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.evtaza.connectworld.utils.Utils;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("Showing search", newText);

        activity.pageNumber = 0;
        // With search disabled, more than two characters shows Done; shorter text shows Cancel
        // only when searchType is 0, otherwise the label is left unchanged, so "ab" with
        // searchType 1 keeps the previous label.
        if (activity.prefs.getString("search_enable").equals("false")) {
            if (newText.length() > 2) {
                activity.binding.searchButton.setText("Done");
            } else if (activity.searchType == 0) {
                activity.binding.searchButton.setText("Cancel");
            }
        } else {
            activity.binding.searchButton.setText("Cancel");
        }

        if (!newText.equals("")) {
            String newS = activity.binding.searchView.getQuery().toString();
            if (!newS.contains("%")) {
                activity.applyFilter(activity.filterField, newText);
                if (activity.prefs.getString("search_enable").equals("true")) {
                    activity.loadSearchResults();
                }
            }
        } else {
            activity.userList.clear();
            activity.binding.resultsLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.GONE);
        }
        // Returning false lets the SearchView perform its default action as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Utils.hideKeyboard(activity, activity.binding.searchView);
        activity.clearSearch();
        return true;
    }
}
