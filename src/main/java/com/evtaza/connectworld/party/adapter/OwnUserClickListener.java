/*
 * Opens a dialog for a tapped seat. The current user's own seat opens the member dialog, and any
 * other seat opens the profile dialog filled with that seat's user, the fragment as listener and
 * whether the viewer is the host. Both dialogs are single instances owned by PartyViewFragment,
 * and isAdded checks stop a repeat tap from showing one that is already attached.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.dialogfragment.EmojiDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialog;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.SeatState;

public class OwnUserClickListener extends DebouncedClickListener {

    public final SeatState user;
    public final PartySeatStateAdapter adapter;

    public OwnUserClickListener(PartySeatStateAdapter adapter, SeatState user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onSingleClick(View view) {
        Log.e("Check_PartyListener","onBindViewHolder Own User : "+user.isOwn);
        PartyViewFragment fragment = (PartyViewFragment) adapter.listener;
        if (user.isOwn) {
            if (!fragment.memberDialog.isAdded()) {
                fragment.memberDialog.setListener(fragment);
                // The member dialog is shown under EmojiDialogFragment's tag rather than a tag of
                // its own.
                fragment.memberDialog.show(fragment.getChildFragmentManager(), EmojiDialogFragment.TAG);
            }
        } else if (!fragment.roomInfoDialog.isAdded()) {
            UserProfileDialog dialog = fragment.roomInfoDialog;
            boolean isHost = fragment.isOwner;
            // Fields are assigned on the reused instance before show, replacing whatever a
            // previous tap set.
            dialog.user = user;
            dialog.listener = fragment;
            dialog.isHost = isHost;
            dialog.show(fragment.getChildFragmentManager(), UserProfileDialog.TAG);
        }
    }
}
