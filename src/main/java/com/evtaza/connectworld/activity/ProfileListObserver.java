/*
 * Observes the gift list for the profile page. A non-empty list builds a new GiftAdapter in
 * "userPage" mode and shows the gift section; a null or empty list hides it.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import com.evtaza.connectworld.adapter.GiftAdapter;

public final class ProfileListObserver implements Observer {
    public final NewUiProfileActivity activity;

    public ProfileListObserver(NewUiProfileActivity newUiProfileActivity) {
        this.activity = newUiProfileActivity;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        if (list != null && list.size() > 0) {
            activity.binding.giftLayout.setVisibility(View.VISIBLE);
            // Each update replaces the adapter on both the field and the recycler. Clearing the
            // recycled view pool drops views kept from the previous adapter.
            GiftAdapter adapter = activity.giftAdapter = new GiftAdapter(activity, list, false, activity, "userPage");
            activity.binding.giftRecycler.setAdapter(adapter);
            activity.binding.giftRecycler.getRecycledViewPool().clear();
            activity.giftAdapter.notifyDataSetChanged();
        } else {
            activity.binding.giftLayout.setVisibility(View.GONE);
        }
    }
}
