/*
 * Copies the room's admin record from a realtime database snapshot into the PartyViewFragment:
 * room size, room type and party id go into the fragment and its partyInfo, and the room theme is
 * loaded into the background image.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.evtaza.connectworld.party.model.PartyRoomUser;

public class PartyAdminDataListener implements ValueEventListener {

    public final PartyViewFragment fragment;

    public PartyAdminDataListener(PartyViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        PartyRoomUser partyRoomUser = snapshot.getValue(PartyRoomUser.class);
        Log.e("Check_JKPartyOff", "checkPartyRoomAdminDataForUser onDataChange snapshot : " + new Gson().toJson(partyRoomUser));
        if (partyRoomUser != null) {
            // roomType and partyID are stored as strings and parsed here. A non-numeric value
            // throws NumberFormatException, which is not caught, so the fields after it stay
            // unchanged.
            fragment.maxRoomSize = Integer.parseInt(partyRoomUser.roomType);
            fragment.partyInfo.roomType = Integer.parseInt(partyRoomUser.roomType);
            // partyInfo keeps the party id as the raw string, while fragment.partyId gets the
            // parsed int two lines later.
            fragment.partyInfo.partyId = partyRoomUser.partyID;
            Log.e("Check_JKPartyOff", "checkPartyRoomAdminDataForUser onDataChange partyID 1 : " + fragment.partyId);
            fragment.partyId = Integer.parseInt(partyRoomUser.partyID);
            Log.e("Check_JKPartyOff", "checkPartyRoomAdminDataForUser onDataChange partyID 2 : " + fragment.partyId + " Lastest RoomPartyID : " + partyRoomUser.partyID);
            // Image loading errors are caught and printed so they do not escape the database
            // callback.
            try {
                fragment.firebaseHelper.loadImageWithPlaceholder(fragment.activity, fragment.binding.bgImage, partyRoomUser.party_room_theme);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled read is ignored and the fragment keeps its earlier values.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
