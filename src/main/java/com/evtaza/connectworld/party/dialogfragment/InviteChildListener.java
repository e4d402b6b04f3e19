/*
 * Keeps the invite sheet's list, adapter and key-to-invite map in step with the invites stored
 * under the room, and reports the new list size to the party view after each handled event. An
 * added invite is kept only while its end time is still ahead. A change to any status other than
 * "initiate", or a removal, drops the row whose stored invite matches the snapshot's key.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.party.adapter.InviteAdapter;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.PartyInviteUser;

public class InviteChildListener implements ChildEventListener {

    /**
     * Owning sheet; its list, map and adapter are changed directly on each database event.
     */
    public final PartyInviteSheet fragment;

    public InviteChildListener(PartyInviteSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot ds, @Nullable String name) {
        if (ds.exists()) {
            Log.e("Check_PartyAdd", "inviteListener onChildRemoved Key : " + ds.getKey());
            PartyInviteUser invite = ds.getValue(PartyInviteUser.class);
            // Expired invites are skipped and never enter the map, so a later change or removal
            // for that key finds no row; for example, an end time one second before now is
            // dropped.
            if (invite.invitationEndTime > System.currentTimeMillis()) {
                InviteAdapter adapter = fragment.inviteAdapter;
                // Inserts at the index equal to the sheet list's current size and then notifies
                // the last adapter position, so both counts must agree for the row to appear in
                // place.
                adapter.items.add(fragment.inviteList.size(), invite);
                adapter.notifyItemInserted(adapter.items.size() - 1);
                fragment.inviteMap.put(ds.getKey(), invite);
                ((PartyViewFragment) PartyInviteSheet.listener).onInviteCount(fragment.inviteList.size());
            }
        }
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot ds, @Nullable String name) {
        if (ds.exists()) {
            PartyInviteUser invite = ds.getValue(PartyInviteUser.class);
            if (!"initiate".equals(invite.status)) {
                Log.e("Check_Party", "inviteListener onChildRemoved Key : " + ds.getKey());
                // The position is taken before the map entry is overwritten, because indexOf
                // compares against the object stored earlier; for an unknown key the map yields
                // null and the lookup finds no row.
                int pos = fragment.inviteList.indexOf(fragment.inviteMap.get(ds.getKey()));
                fragment.inviteMap.put(ds.getKey(), invite);

                try {
                    // A failing removal, such as one for a position that was not found, is
                    // printed, so the invite count is still reported.
                    fragment.inviteAdapter.removeItem(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((PartyViewFragment) PartyInviteSheet.listener).onInviteCount(fragment.inviteList.size());
            }
        }
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot ds) {
        if (ds.exists()) {
            PartyInviteUser invite = ds.getValue(PartyInviteUser.class);
            Log.e("Check_Party", "inviteListener onChildRemoved Key : " + ds.getKey());
            int pos = fragment.inviteList.indexOf(fragment.inviteMap.get(ds.getKey()));
            fragment.inviteMap.put(ds.getKey(), invite);

            try {
                fragment.inviteAdapter.removeItem(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((PartyViewFragment) PartyInviteSheet.listener).onInviteCount(fragment.inviteList.size());
        }
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

}
