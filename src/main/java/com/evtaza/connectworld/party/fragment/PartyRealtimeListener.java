/*
 * Keeps the seat grid in sync with the room's seat children in Firebase, each read as a SeatState.
 * onChildAdded appends the seat to seatAdapter and records it in seatUserMap under the child key
 * and in streamSeatMap under partyResId + user_id + "_stream". It also decides from the seat
 * whether the local user is seated, which drives mySeatNo, ViewPager paging and the seated
 * controls. onChildChanged copies new fields into the instance already held in seatUserMap and
 * handles a seat turning "empty". onChildRemoved and undecodable changes fall back to
 * PartyViewFragment.refreshPartyState. Follow-up work for adds and changes is posted to the main
 * looper 200 ms later.
 */
package com.evtaza.connectworld.party.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.gson.Gson;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.GlobalFlags;

public class PartyRealtimeListener implements ChildEventListener {

    public final PartyViewFragment partyFragment;

    public PartyRealtimeListener(PartyViewFragment partyViewFragment) {
        partyFragment = partyViewFragment;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        if (snapshot.exists()) {
            SeatState partyModel = snapshot.getValue(SeatState.class);

            Log.e("Check_PartyTest", " partyRealtimeDB onChildAdded partyModel Name : "+partyModel.user_name+" userID : "+partyFragment.userId);
            Log.e("Check_FBData", "partyRealtimeDB onChildAdded Key : " + snapshot.getKey() + " partyModel : " + partyModel);

            if(partyModel.user_id != null){
                // This branch handles the local user's own seat. It restores the mute state,
                // disables paging, takes mySeatNo from the record, swaps the invite view for the
                // seated controls and marks the model isOwn.
                if (partyModel.user_id.equals(partyFragment.userId)) {
                    Log.e("Check_SwipeListener","partyRealtimeDB onChildAdded First");
                    if (partyModel.isMute) {
                        partyFragment.isMuted = true;
                        // A self-muted seat sets isMuted and guestApplyState to 2; an admin mute
                        // sets mutedByHost. Both refresh the mic UI.
                        partyFragment.guestApplyState = 2;
                        Log.e("Check_Apply_Guest", "Guest 1== >" + partyFragment.guestApplyState);
                        partyFragment.setMicMuteUi(false);
                    }
                    if (partyModel.isAdminMute) {
                        partyFragment.mutedByHost=true;
                        partyFragment.setMicMuteUi(false);
                    }

                    ((PartyViewPagerActivity)partyFragment.viewListener).setPagingEnabled(false);
                    partyFragment.mySeatNo = partyModel.seatno;
                    Log.e("Check_Offline", "partyRealtimeDB onChildAdded mySeatNo : " + partyFragment.mySeatNo);
                    partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
                    partyFragment.hideRequestLoading();
                    partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
                    partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
                    partyFragment.binding.btnEmojiSend.setVisibility(View.VISIBLE);
                    partyModel.isOwn = true;
                } else {
                    partyModel.isOwn = false;
                    // Another user's seat resets the seated controls and re-enables paging only
                    // while mySeatNo is 0, the value this class writes when the local user leaves
                    // a seat; once the user is seated, other seats leave the controls alone.
                    if (partyFragment.mySeatNo == 0) {
                        ((PartyViewPagerActivity)partyFragment.viewListener).setPagingEnabled(true);
                        partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
                        partyFragment.binding.muteConstraint.setVisibility(View.GONE);
                        partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
                        partyFragment.binding.btnEmojiSend.setVisibility(View.GONE);
                    }
                }
            }

            //Update seat UI
            partyFragment.seatAdapter.addSeat(partyFragment.roomUsers.size(), partyModel);
            Log.e("Check_PartyContent", "partyRealtimeDB onChildAdded Key : " + snapshot.getKey() + " " + partyFragment.roomUsers.size());
            Log.e("Check_Offline", "partyRealtimeDB onChildAdded partyModelList : " + new Gson().toJson(partyFragment.roomUsers));

            // onChildChanged later finds the stored instance by this child key. The stream key is
            // a plain concatenation, for example partyResId "r1" and user_id "42" give
            // "r142_stream".
            partyFragment.seatUserMap.put(snapshot.getKey(), partyModel);
            partyFragment.streamSeatMap.put(partyFragment.partyResId + partyModel.user_id + "_stream", partyModel);
            Log.e("Check_Audio12", "onChildAdded value : " + partyFragment.partyResId + partyModel.user_id + "_stream");
            // ChildAddedTask runs 200 ms later on the main thread with this model and snapshot.
            new Handler(Looper.getMainLooper()).postDelayed(new ChildAddedTask(this, partyModel, snapshot), 200);
            // A seat was taken while the waiting view was shown: clear the waiting state
            if(partyFragment.binding.partyInviteLoading.getVisibility()==View.VISIBLE){
                // This fires on any seat addition, not only the local user's, whenever the invite
                // loading view is visible.
                partyFragment.binding.partyInviteLoading.setVisibility(View.GONE);
                partyFragment.pendingSeatSwitch = false;
                GlobalFlags.isActive = false;
                if(partyFragment.giftDialog.isAdded())
                    partyFragment.giftDialog.dismiss();
                partyFragment.cancelGuestTimer();
                partyFragment.isOnWait=false;
                partyFragment.resetPartyData();
            }
        }
    }


    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        if (snapshot.exists()) {
            SeatState partyModel = snapshot.getValue(SeatState.class);
            Log.e("Check_CallIssue", "partyRealtimeDB onChildChanged Key : " + snapshot.getKey());

            if (partyModel != null) {
                Log.e("Check_CallIssue", " partyRealtimeDB onChildChanged partyModel Name : " + partyModel.user_name+" userID : "+partyFragment.userId);

                Log.e("Check_CallIssue", "HashMap "+new Gson().toJson(partyFragment.seatUserMap.get(snapshot.getKey())).toString());
                // The stored instance is found by child key. If the key was never added, no fields
                // or seat UI are updated, but ChildChangedTask is still posted with a null model.
                SeatState modelFromHashMap = partyFragment.seatUserMap.get(snapshot.getKey());

                Log.e("Check_CallIssue", "testmodel "+new Gson().toJson(modelFromHashMap).toString());
                if (modelFromHashMap != null) {

                    //Update Object
                    modelFromHashMap.user_id = partyModel.user_id;
                    modelFromHashMap.user_name = partyModel.user_name;
                    modelFromHashMap.user_image = partyModel.user_image;
                    modelFromHashMap.level = partyModel.level;
                    modelFromHashMap.gender = partyModel.gender;
                    modelFromHashMap.location = partyModel.location;
                    modelFromHashMap.isMute = partyModel.isMute;
                    modelFromHashMap.isAdminMute = partyModel.isAdminMute;
                    modelFromHashMap.isLocked = partyModel.isLocked;
                    modelFromHashMap.isModerated = partyModel.isModerated;
                    modelFromHashMap.PartyMode = partyModel.PartyMode;
                    modelFromHashMap.seatno = partyModel.seatno;
                    modelFromHashMap.modifyField = partyModel.modifyField;
                    modelFromHashMap.gift = partyModel.gift;

                    // The index in roomUsers is looked up before the put, and modifyField is
                    // passed to updateSeat along with it.
                    int index = partyFragment.roomUsers.indexOf(partyFragment.seatUserMap.get(snapshot.getKey()));
                    partyFragment.seatUserMap.put(snapshot.getKey(), modelFromHashMap);

                    partyFragment.streamSeatMap.put(partyFragment.partyResId + modelFromHashMap.user_id + "_stream", modelFromHashMap);
                    //Update seat UI
                    partyFragment.seatAdapter.updateSeat(index, modelFromHashMap, modelFromHashMap.modifyField);
                    Log.e("Check_Offline", "onChildChanged partyModelList : " + new Gson().toJson(partyFragment.roomUsers));
                }

                new Handler(Looper.getMainLooper()).postDelayed(new ChildChangedTask(this, modelFromHashMap, snapshot), 200);

                // The value "empty" marks a vacated seat. If it was the local user's seat,
                // mySeatNo returns to 0 and the unseated UI and paging come back. The stored
                // model's isAdded is cleared, and that seat number's entry is removed from
                // seatMembers and saved through sessionManager.
                if (partyModel.modifyField.equals("empty")) {
                    if (partyFragment.mySeatNo == partyModel.seatno) {
                        ((PartyViewPagerActivity)partyFragment.viewListener).setPagingEnabled(true);
                        partyFragment.mySeatNo = 0;
                        partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
                        partyFragment.binding.muteConstraint.setVisibility(View.GONE);
                        partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
                        partyFragment.binding.btnEmojiSend.setVisibility(View.GONE);
                    }

                    // The key and the map entry are both checked, since a change can arrive for a
                    // key that onChildAdded never stored.
                    if (snapshot.getKey() != null && !snapshot.getKey().isEmpty()
                            && partyFragment.seatUserMap.get(snapshot.getKey()) != null)
                        partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = false;

                    partyFragment.seatMembers.remove(partyModel.seatno);
                    partyFragment.sessionManager.saveSeatMembers(partyFragment.seatMembers);
                }
            } else {
                // A change that does not decode to a SeatState triggers a full refresh instead of
                // an in-place update.
                PartyViewFragment.refreshPartyState(partyFragment);
            }
        }
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            SeatState partyModel = snapshot.getValue(SeatState.class);
            ((PartyViewPagerActivity)partyFragment.viewListener).setPagingEnabled(true);

            Log.e("Check_PartyTest", "partyRealtimeDB onChildRemoved Key : " + snapshot.getKey());

            // Paging is re-enabled for any removal, but mySeatNo is reset only when the removed
            // seat holds the local user.
            if(partyModel.user_id!=null && partyModel.user_id.equals(partyFragment.userId))
                partyFragment.mySeatNo = 0;
            // The whole party state is rebuilt after every removal rather than updating a single
            // seat.
            PartyViewFragment.refreshPartyState(partyFragment);
        }
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
