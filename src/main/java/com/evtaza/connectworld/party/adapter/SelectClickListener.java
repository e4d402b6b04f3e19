/*
 * Handles a tap on a seat. It flips the lock icon's selected state and then branches on the
 * adapter's hideLockIcon. When that is set, an owner gets the shared LockSeatDialogFragment filled
 * with the seat and the new lock value. Otherwise the tap is stored on the fragment as a pending
 * seat switch to this user, and camera/audio permission is requested with the fragment's activity
 * and the fragment.
 */
package com.evtaza.connectworld.party.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.dialogfragment.LockSeatDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.SeatState;

public class SelectClickListener extends DebouncedClickListener {

    public final PartySeatStateAdapter.PartySeatViewHolder holder;
    public final SeatState user;
    public final PartySeatStateAdapter adapter;

    public SelectClickListener(PartySeatStateAdapter adapter, PartySeatStateAdapter.PartySeatViewHolder holder, SeatState user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onSingleClick(View view) {
        // The flip happens before the branch, so the icon also changes on the seat-switch path.
        if (holder.seatLockedImage.isSelected()) {
            holder.seatLockedImage.setSelected(false);
        } else {
            holder.seatLockedImage.setSelected(true);
        }
        if (adapter.hideLockIcon) {
            // Read after the flip: an unselected icon yields locked = true.
            boolean locked = holder.seatLockedImage.isSelected();
            PartyViewFragment fragment = (PartyViewFragment) adapter.listener;
            // For non-owners, or when the dialog is already added, the icon stays flipped even
            // though nothing is sent.
            if (fragment.isOwner && !fragment.roomDialog.isAdded()) {
                LockSeatDialogFragment dialog = fragment.roomDialog;
                dialog.seat = user;
                dialog.locked = locked;
                dialog.listener = fragment;
                dialog.show(fragment.getChildFragmentManager(), LockSeatDialogFragment.TAG);
            }
        } else {
            PartyViewFragment fragment = (PartyViewFragment) adapter.listener;
            // The pending fields are set before the permission request, so they are already in
            // place when the fragment handles its result.
            fragment.pendingSeatSwitch = true;
            fragment.pendingSeatUser = user;
            fragment.firebaseHelper.requestCameraAudioPermission(fragment.activity, fragment);
        }
    }
}
