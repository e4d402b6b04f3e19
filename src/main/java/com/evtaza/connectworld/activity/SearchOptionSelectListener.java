/*
 * Applies the option picked in a search filter dialog. For the filter keys "language", "gender"
 * and "location", it saves the item at the activity's selectedIndex under a matching preference
 * key and copies the saved value into the SearchModel's isFrom. Then, for any key, it marks the
 * model selected, refreshes its row in the adapter, tints the container with blue_1, sets the
 * action button text and dismisses the dialog.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.model.SearchModel;

import java.util.List;
import java.util.Objects;

public final class SearchOptionSelectListener implements DialogInterface.OnClickListener {
    public final SearchActivity searchActivity;
    public final String filterKey;
    public final List filterItems;
    public final SearchModel model;
    public final LinearLayoutCompat container;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewGroup container = this.container;
        Objects.requireNonNull(searchActivity);
        Objects.requireNonNull(filterKey);
        // c starts at 65535, which matches no branch. Each hash code picks a candidate and equals
        // confirms it, so an unknown or colliding key skips the save step but still runs the
        // common updates below.
        char c = 65535;
        switch (filterKey.hashCode()) {
            case -1613589672:
                if (filterKey.equals("language")) {
                    c = 0;
                    break;
                }
                break;
            case -1249512767:
                if (filterKey.equals("gender")) {
                    c = 1;
                    break;
                }
                break;
            case 1901043637:
                if (filterKey.equals("location")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c == 0) {
            // The bounds check guards the list read. For example, with three items, a
            // selectedIndex of 3 or -1 saves nothing and leaves isFrom unchanged.
            if (searchActivity.selectedIndex < filterItems.size() && searchActivity.selectedIndex >= 0) {
                searchActivity.appPreferences.saveValue("search_lang_select_text", "" + ((String) filterItems.get(searchActivity.selectedIndex)));
                // isFrom is read back from the preference rather than taken from the list item, so
                // it holds whatever getStringValue returns for the key just written.
                model.isFrom = searchActivity.appPreferences.getStringValue("search_lang_select_text");
            }
        } else if (c == 1) {
            if (searchActivity.selectedIndex < filterItems.size() && searchActivity.selectedIndex >= 0) {
                searchActivity.appPreferences.saveValue("search_gender_select_text", "" + ((String) filterItems.get(searchActivity.selectedIndex)));
                model.isFrom = searchActivity.appPreferences.getStringValue("search_gender_select_text");
            }
        } else if (c == 2 && searchActivity.selectedIndex < filterItems.size() && searchActivity.selectedIndex >= 0) {
            searchActivity.appPreferences.saveValue("search_loc_select_text", "" + ((String) filterItems.get(searchActivity.selectedIndex)));
            model.isFrom = searchActivity.appPreferences.getStringValue("search_loc_select_text");
        }
        model.isSelected = true;
        // indexOf finds the model by equality and returns -1 when the model is not in items; that
        // value is passed to notifyItemChanged unchanged.
        searchActivity.searchListAdapter.notifyItemChanged(searchActivity.searchListAdapter.items.indexOf(model));
        container.setBackgroundTintList(ColorStateList.valueOf(searchActivity.getResources().getColor(R.color.blue_1)));
        // The button shows "Done" when search_enable is stored as "false" and "Cancel" for any
        // other value. getStringValue must return non-null here, or equals throws.
        searchActivity.binding.actionButton.setText(searchActivity.appPreferences.getStringValue("search_enable").equals("false") ? "Done" : "Cancel");
        dialog.dismiss();
    }

    public SearchOptionSelectListener(SearchActivity searchActivity, String filterKey, List list, SearchModel searchModel, LinearLayoutCompat linearLayoutCompat) {
        this.searchActivity = searchActivity;
        this.filterKey = filterKey;
        this.filterItems = list;
        this.model = searchModel;
        this.container = linearLayoutCompat;
    }
}
