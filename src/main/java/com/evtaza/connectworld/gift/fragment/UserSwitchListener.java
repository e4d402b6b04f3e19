/*
 * Reacts to the select-all switch in the gift dialog by updating every user card the adapter
 * holds, then rebuilding the owner's giftSelectedUserLists. Switching on highlights and selects
 * every card and copies all of selectedUserLists into the send list. Switching off greys and
 * deselects every card except the current user's, whose card stays highlighted and selected, and
 * it leaves only the first entry of selectedUserLists as a recipient.
 */
package com.evtaza.connectworld.gift.fragment;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.milky.lite.R;
import com.evtaza.connectworld.party.adapter.GiftGroupAdapter;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.custom_switch.OnToggledListener;
import com.evtaza.connectworld.party.utils.custom_switch.SwitchView;

import java.util.Map;

public final class UserSwitchListener implements OnToggledListener {
    public final GiftFragmentBottomDialog owner;

    public UserSwitchListener(final GiftFragmentBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onToggled(final SwitchView view, final boolean isOn) {

        Log.e("Check_GiftIssue", "GiftBottomDialog Switch Button selectedUserLists 1 : " + new Gson().toJson(owner.selectedUserLists));
        // Only cards whose view holders are in holderMap change, so users whose rows have no
        // holder keep their current look and selection.
        for (Map.Entry<SeatState, GiftGroupAdapter.GiftUserViewHolder> entry : owner.giftUserAdapter.holderMap.entrySet()) {
            if (isOn) {
                entry.getValue().card.setCardBackgroundColor(owner.giftUserAdapter.context.getResources().getColor(R.color.match_color));
                entry.getValue().bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(owner.giftUserAdapter.context, R.color.match_color));
                // The contains check keeps selectedUsers free of duplicates when the switch is
                // turned on more than once.
                if (!owner.giftUserAdapter.selectedUsers.contains(entry.getKey())) {
                    owner.giftUserAdapter.selectedUsers.add(entry.getKey());
                }
            } else if (!owner.giftUserAdapter.currentUserId.equals(entry.getKey().user_id)) {
                entry.getValue().card.setCardBackgroundColor(owner.giftUserAdapter.context.getResources().getColor(R.color.gray));
                entry.getValue().bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(owner.giftUserAdapter.context, R.color.gray));
                owner.giftUserAdapter.selectedUsers.remove(entry.getKey());
            } else {
                entry.getValue().card.setCardBackgroundColor(owner.giftUserAdapter.context.getResources().getColor(R.color.match_color));
                entry.getValue().bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(owner.giftUserAdapter.context, R.color.match_color));
                if (!owner.giftUserAdapter.selectedUsers.contains(entry.getKey())) {
                    owner.giftUserAdapter.selectedUsers.add(entry.getKey());
                }
            }
        }

        try {
            if (isOn) {
                if (owner.giftSelectedUserLists.size() > 0) owner.giftSelectedUserLists.clear();
                owner.giftSelectedUserLists.addAll(owner.selectedUserLists);
            } else {
                if (owner.giftSelectedUserLists.size() > 0) owner.giftSelectedUserLists.clear();
                // If selectedUserLists is empty, get(0) throws after the clear. The exception is
                // printed, and the send list stays empty.
                owner.giftSelectedUserLists.add(owner.selectedUserLists.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
