/*
 * Mirrors the room's invite entries in the realtime database into the fragment's invite list, key
 * map and adapter, and reports the count after each change. Only invites still in the initiate
 * state and not yet past invitationEndTime are shown; inviteMap remembers the object shown for
 * each key so later change and remove events can find its row.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.party.model.PartyInviteUser;

public class InviteChildListener implements ChildEventListener {
    public final InviteFragment fragment;

    @Override
    public void onCancelled(DatabaseError databaseError){}

    @Override
    public void onChildChanged(DataSnapshot snapshot, String s) {
        if(snapshot.exists()){
            PartyInviteUser value = snapshot.getValue(PartyInviteUser.class);
            if(!"initiate".equals(value.status)){
                Log.e("Check_Party", "inviteListener onChildRemoved Key : "+snapshot.getKey());
                // Looks up by the object stored at add time; a key never stored gives null, and
                // indexOf then finds the first null entry or -1.
                int index = fragment.invites.indexOf(fragment.inviteMap.get(snapshot.getKey()));
                fragment.inviteMap.put(snapshot.getKey(),value);
                // Failures from removeItem, such as a bad index, are printed and swallowed so the
                // count is still reported.
                try{
                    fragment.adapter.removeItem(index);
                }catch (Exception e){
                    e.printStackTrace();
                }
                InviteFragment.countListener.onInviteCount(fragment.invites.size());
            }
        }
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String s) {
        if(snapshot.exists()){
            Log.e("Check_Party", "inviteListener onChildRemoved Key : "+snapshot.getKey());
            PartyInviteUser value = snapshot.getValue(PartyInviteUser.class);
            long curTime = System.currentTimeMillis();
            // Both conditions must hold: an invite still initiate but past its end time, or
            // unexpired but in another state, is never shown, so later events for its key find
            // nothing stored in inviteMap.
            if(value.invitationEndTime>curTime && "initiate".equals(value.status)){
                int size = fragment.invites.size();
                fragment.adapter.items.add(size,value);
                fragment.adapter.notifyItemInserted(fragment.adapter.items.size() - 1);
                fragment.inviteMap.put(snapshot.getKey(),value);
                InviteFragment.countListener.onInviteCount(fragment.invites.size());
            }
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        if(snapshot.exists()){
            PartyInviteUser value = snapshot.getValue(PartyInviteUser.class);
            Log.e("Check_Party", "inviteListener onChildRemoved Key : "+snapshot.getKey());
            int index = fragment.invites.indexOf(fragment.inviteMap.get(snapshot.getKey()));
            fragment.inviteMap.put(snapshot.getKey(),value);
            try{
                fragment.adapter.removeItem(index);
            }catch (Exception e){
                e.printStackTrace();
            }
            InviteFragment.countListener.onInviteCount(fragment.invites.size());
        }
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String s){}

    public InviteChildListener(InviteFragment inviteFragment) {
        this.fragment = inviteFragment;
    }
}
