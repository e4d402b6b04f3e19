/*
 * Reads the room snapshot. If it has no RoomAdminData child, it creates the room: one seat record
 * per room slot under the owner's SettingData, with the host in Seat1, followed by a RoomAdminData
 * record with the host's profile, room type and party id. If the record exists and has a user_id,
 * that user becomes both owner and local user, and the status flag sets paging and the invite UI.
 * Both paths end by passing roomAdminListener to removeAdminDataListener.
 */
package com.evtaza.connectworld.party.fragment;

import com.evtaza.connectworld.AppConstants;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.model.PartyRoomUser;
import com.evtaza.connectworld.party.utils.CallLogStoreListener;
import com.evtaza.connectworld.party.utils.CallLogUpdateListener;
import com.evtaza.connectworld.party.utils.PartyUtils;

import java.util.HashMap;

public class RoomAdminDataListener implements ValueEventListener {

    public final PartyViewFragment fragment;

    public RoomAdminDataListener(PartyViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Log.e("EnteredFBDataAccess", "checkPartyRoomAdminData onDataChange snapshot : " + snapshot.toString());
        PartyRoomUser adminUser = snapshot.child("RoomAdminData").getValue(PartyRoomUser.class);
        if (adminUser == null) {
            PartyUtils partyUtils = fragment.firebaseHelper;
            String ownerId = fragment.ownerId;
            String hostName = fragment.hostName;
            String hostImage = fragment.hostImage;
            String hostUserType = fragment.hostUserType;
            String hostLevel = fragment.hostLevel;
            String hostGender = fragment.hostGender;
            String hostLocation = fragment.hostLocation;
            String roomType = String.valueOf(fragment.maxRoomSize);
            String partyId = "" + fragment.partyId;
            DatabaseReference firebaseReference = partyUtils.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
            // One map is reused for every seat, so the values put before the loop are sent with
            // every seat write.
            HashMap adminSeat = new HashMap();
            adminSeat.put("isMute", false);
            adminSeat.put("isAdminMute", false);
            adminSeat.put("isLocked", false);
            adminSeat.put("isModerated", false);
            adminSeat.put("PartyMode", "Audio");
            adminSeat.put("gift", 0);
            adminSeat.put("modifyField", "empty");
            int seats = Integer.parseInt(roomType);
            // For maxRoomSize 4, this writes Seat1 to Seat4 with seatno 1 to 4.
            for (int seatNo = 0; seatNo < seats; seatNo++) {
                try {
                    if (ownerId == null || "".equals(ownerId))
                        continue;
                    // Loop index 0 is Seat1, which gets the host's profile and modifyField
                    // "user_id".
                    if (seatNo == 0) {
                        adminSeat.put("user_id", ownerId);
                        adminSeat.put("user_name", hostName);
                        adminSeat.put("user_image", hostImage);
                        adminSeat.put("user_type", hostUserType);
                        adminSeat.put("level", hostLevel);
                        adminSeat.put("gender", hostGender);
                        adminSeat.put("location", hostLocation);
                        adminSeat.put("modifyField", "user_id");
                    } else {
                        // Later seats drop the profile keys left over from Seat1. modifyField is
                        // not reset here, so later seats keep the "user_id" value.
                        adminSeat.remove("user_id");
                        adminSeat.remove("user_name");
                        adminSeat.remove("user_image");
                        adminSeat.remove("user_type");
                        adminSeat.remove("level");
                        adminSeat.remove("gender");
                        adminSeat.remove("location");
                    }
                    adminSeat.put("seatno", seatNo + 1);
                    // updateChildren writes only the keys in the map, so keys removed above are
                    // not sent at all, rather than cleared on the server.
                    firebaseReference
                            .child(ownerId)
                            .child("SettingData")
                            .child("Seat" + (seatNo + 1))
                            .updateChildren(adminSeat)
                            .addOnCompleteListener(CallLogUpdateListener.INSTANCE);
                } catch (Exception e) {
                    // A failure on one seat is logged and the loop continues with the next seat.
                    Log.e("Insert call Log Data", "Error : " + e);
                }
            }
            HashMap<String, Object> roomUser = new HashMap<>();
            roomUser.put("user_id", ownerId);
            roomUser.put("user_name", hostName);
            roomUser.put("user_image", hostImage);
            roomUser.put("user_type", hostUserType);
            roomUser.put("level", hostLevel);
            roomUser.put("gender", hostGender);
            roomUser.put("location", hostLocation);
            roomUser.put("status", true);
            roomUser.put("roomType", roomType);
            roomUser.put("partyID", partyId);
            roomUser.put("party_room_theme", "");
            try {
                if (ownerId != null && !"".equals(ownerId)) {
                    firebaseReference
                            .child(ownerId)
                            .child("RoomAdminData")
                            .updateChildren(roomUser)
                            .addOnCompleteListener(CallLogStoreListener.INSTANCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (adminUser.user_id != null) {
                Log.e("Check_Data", "Status : " + adminUser.status);
                ((PartyViewPagerActivity) fragment.viewListener).setPagingEnabled(!adminUser.status);
                fragment.isOwner = true;
                // userId and ownerId both take the record's user_id, and isOwner is set to true.
                fragment.userId = fragment.ownerId = adminUser.user_id;
                if (adminUser.status)
                    fragment.binding.partyInviteConstraint.setVisibility(View.GONE);
                else
                    fragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
            }
        }
        // Runs on both branches, after any writes have been started.
        fragment.removeAdminDataListener(fragment.roomAdminListener);
    }

    /**
     * A cancelled read is ignored, and the listener is not removed here.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
