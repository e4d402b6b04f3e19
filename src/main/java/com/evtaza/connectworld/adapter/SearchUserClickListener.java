/*
 * Opens the profile screen for a user picked from search results. The live-user record is copied
 * field by field into a UsersBean and the search activity hides the keyboard. The profile activity
 * then starts with the id, the bean and the source tag "NewMain".
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.SearchActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.V1DiscoverModel;

public final class SearchUserClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final V1DiscoverModel.LiveData liveUser;

    @Override
    public final void onClick(View view) {
        // A row without a user record does nothing on tap.
        if (this.liveUser != null) {
            AllUserModeV1.UsersBean model = new AllUserModeV1.UsersBean(this.liveUser.getUser_id(), this.liveUser.getUser_name(), this.liveUser.getProfie_image(), this.liveUser.getAge(), this.liveUser.getLevel(), this.liveUser.getDevice_token(), this.liveUser.getCall_rate(), this.liveUser.getLanguage(), this.liveUser.getLocation(), this.liveUser.getUser_type(), this.liveUser.getEnergy());
            // The result adapter's listener must be the SearchActivity, or this cast throws.
            SearchActivity searchActivity = (SearchActivity) this.adapter.listener;
            searchActivity.hideKeyboard();
            Intent intent = new Intent(searchActivity, NewUiProfileActivity.class);
            // The helper receives the bean, the intent and the "user_id" and "model" key names for
            // its extras.
            com.android.tools.r8.GeneratedOutlineSupport.putUserExtras(model, intent, "user_id", "model", model);
            intent.putExtra("intent_from", "NewMain");
            searchActivity.startActivity(intent);
        }
    }

    /**
     * Both references are kept as given; liveData may be null, which the click handler checks.
     */
    public SearchUserClickListener(SearchResultAdapter chatListAdapter, V1DiscoverModel.LiveData liveData) {
        this.adapter = chatListAdapter;
        this.liveUser = liveData;
    }
}
