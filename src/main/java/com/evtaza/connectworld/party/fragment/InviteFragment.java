/*
 * Lists pending invites for the room and lets the host accept or decline each one. onCreateView
 * binds the adapter to invites and attaches InviteChildListener to the room's invite node, which
 * fills the list; accepting removes the invite and does a one-time read of the room's SettingData
 * so AvailableSeatListener seats selectedInvite on the first free unlocked seat. roomId and
 * countListener are static, so they are shared by all instances and must be set before the view is
 * created.
 */
package com.evtaza.connectworld.party.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.RecyclerContainerBinding;
import com.evtaza.connectworld.party.adapter.InviteAdapter;
import com.evtaza.connectworld.party.base.PartyBaseFragment;
import com.evtaza.connectworld.party.listener.InviteListener;
import com.evtaza.connectworld.party.listener.RoomUserListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteFragment extends PartyBaseFragment implements View.OnClickListener, RoomUserListener {
    public static InviteListener countListener;
    public RecyclerContainerBinding binding;
    public List<PartyInviteUser> invites = new ArrayList<>();
    public InviteAdapter adapter;
    public LinearLayoutManager layoutManager;
    public static String roomId = "";
    public ChildEventListener inviteListener;
    public ValueEventListener settingListener;
    public PartyInviteUser selectedInvite;
    public long checkTime;
    public HashMap<String,PartyInviteUser> inviteMap = new HashMap<>();


    @Override
    public void onUserJoined(PartyInviteUser invite) {
        // Stored before the time check, so AvailableSeatListener reads it from this field when the
        // SettingData read returns.
        selectedInvite = invite;
        checkTime = System.currentTimeMillis();
        // Accepting an invite whose end time has passed does nothing beyond recording it and the
        // check time.
        if(checkTime<invite.invitationEndTime){
            Toast.makeText(getActivity(), "Invite accepted", Toast.LENGTH_SHORT).show();
            adapter.removeItem(adapter.items.indexOf(invite));
            firebaseHelper.removePartyInvite(roomId,invite.user_id);
            // Single-value read: the listener runs once with the current seats and is not kept
            // attached.
            roomRef.child(roomId).child("SettingData").addListenerForSingleValueEvent(settingListener);
        }
    }

    @Override
    public void onUserLeft( PartyInviteUser invite) {
        Toast.makeText(getActivity(), "Declined", Toast.LENGTH_SHORT).show();
        adapter.removeItem(adapter.items.indexOf(invite));
        firebaseHelper.sendUserMessage(roomId,invite.user_id,invite.user_name,invite.user_image,invite.user_type,invite.level,invite.gender,"","24","");
        firebaseHelper.removePartyInvite(roomId,invite.user_id);
    }




    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = getLayoutInflater().inflate(R.layout.fragment_applicant, null, false);
        int i = R.id.inviteRecycler;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.inviteRecycler);
        if (recyclerView != null) {

            binding = new RecyclerContainerBinding((ConstraintLayout) view, recyclerView);
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            binding.contentList.setLayoutManager(layoutManager);
            adapter = new InviteAdapter(getActivity(), invites, this, true);
            binding.contentList.setAdapter(adapter);

            // A re-created view would otherwise leave the old listener attached and every invite
            // event would be handled twice.
            if (inviteListener != null) {
                inviteListRef.child(roomId).removeEventListener(inviteListener);
            }
            // Cleared before attaching because the database replays every existing child through
            // onChildAdded on attach, which rebuilds the list from scratch.
            invites.clear();
            inviteMap.clear();
            inviteListener = new InviteChildListener(this);
            settingListener = new AvailableSeatListener(this);
            inviteListRef.child(roomId).addChildEventListener(inviteListener);

            return binding.rootLayout;
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both listeners so no further database events reach this fragment; failures
        // while detaching are printed and ignored.
        try {
            if (inviteListener != null) {
                inviteListRef.child(roomId).removeEventListener(inviteListener);
            }

            if(settingListener != null){
                roomRef.child(roomId).child("SettingData").removeEventListener(settingListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
