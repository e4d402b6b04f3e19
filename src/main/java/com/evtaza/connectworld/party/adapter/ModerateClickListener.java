/*
 * Toggles a seat's moderate state from its icon. The icon's selected state is flipped first and
 * becomes the new value. Only when the hosting PartyViewFragment marks the viewer as owner is that
 * value written through firebaseHelper, copied onto the SeatState and the seat row rebound. For
 * non-owners the icon flips locally and nothing else changes.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.SeatState;

public class ModerateClickListener extends DebouncedClickListener {

    public final PartySeatStateAdapter.PartySeatViewHolder holder;
    public final SeatState user;
    public final PartySeatStateAdapter adapter;

    public ModerateClickListener(PartySeatStateAdapter adapter, SeatState user, PartySeatStateAdapter.PartySeatViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        Log.e("Check_Moderate","onBindViewHolder Moderate : "+user.isModerated+" Click : "+holder.moderateImage.isSelected());
        if (holder.moderateImage.isSelected()) {
            holder.moderateImage.setSelected(false);
        } else {
            holder.moderateImage.setSelected(true);
        }
        // Read after the flip, so an icon that was unselected yields true. user.isModerated is not
        // consulted.
        boolean selected = holder.moderateImage.isSelected();
        // Requires the adapter's listener to be a PartyViewFragment.
        PartyViewFragment fragment = (PartyViewFragment) adapter.listener;
        if (fragment.isOwner) {
            fragment.firebaseHelper.updateSeatSetting(fragment.ownerId, user, "Moderate", selected);
            user.isModerated = selected;
            int index = fragment.seatAdapter.seats.indexOf(user);
            // The "Moderate" payload reaches RecyclerView's three-argument onBindViewHolder,
            // letting the row refresh without a full rebind.
            fragment.seatAdapter.notifyItemChanged(index, "Moderate");
        }

    }
}
