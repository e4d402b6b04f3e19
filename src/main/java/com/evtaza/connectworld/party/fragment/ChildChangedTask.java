package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.model.PartySeat;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.GlobalFlags;

import java.util.Objects;

/**
 * Applies one changed seat entry to the room screen. It frees this user's controls when their seat
 * empties and starts publishing when they are seated. For another user it starts playback once,
 * then pushes per-field changes to the seat adapter as partial updates.
 */
public final class ChildChangedTask implements Runnable {
   public final PartyRealtimeListener fragment;
   public final SeatState model;
   public final DataSnapshot snapshot;

   public ChildChangedTask(PartyRealtimeListener fragment, SeatState model, DataSnapshot snapshot) {
      this.fragment = fragment;
      this.model = model;
      this.snapshot = snapshot;
   }

   @Override
   public final void run() {
      PartyRealtimeListener listener = this.fragment;
      SeatState seat = this.model;
      DataSnapshot snapshot = this.snapshot;
      Objects.requireNonNull(listener);
      StringBuilder sb;
      // A seat without user_id counts as empty. Empty seats are not written to seatMembers here.
      if ((seat == null) || (seat.user_id == null)) {
         Log.e("Check_ListData", "onChildChanged 2 ELSE");
         if (seat != null) {
            // Only the seat this user held resets the controls. mySeatNo 0 means "not seated";
            // seat numbers start at 1.
            if (listener.partyFragment.mySeatNo == seat.seatno) {
               ((PartyViewPagerActivity)listener.partyFragment.viewListener).setPagingEnabled(true);
               // Returning to 0 lets the takeSeat check below fire again on the next seating. Room
               // swiping was re-enabled just above and is disabled again while seated.
               listener.partyFragment.mySeatNo = 0L;
               listener.partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
               listener.partyFragment.binding.muteConstraint.setVisibility(View.GONE);
               listener.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
               listener.partyFragment.binding.partyMenuBtn.setVisibility(View.GONE);
            }
         }
      } else {
         if (seat.user_id.equals(listener.partyFragment.userId)) {
            // isOwn is set on the entry before it is passed to publishSeat and stored in
            // seatMembers.
            seat.isOwn = true;
            ((PartyViewPagerActivity)listener.partyFragment.viewListener).setPagingEnabled(false);
            listener.partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
            listener.partyFragment.binding.partyInviteLoading.cancelAnimation();
            listener.partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
            listener.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
            listener.partyFragment.binding.partyMenuBtn.setVisibility(View.VISIBLE);
            // takeSeat is sent only on the change that first seats this user. Later changes to the
            // same seat do not repeat it.
            if (listener.partyFragment.mySeatNo == 0L) {
               PartyViewFragment partyFragment = listener.partyFragment;
               partyFragment.viewModel.takeSeatPartyRoom2((int)seat.seatno, partyFragment.partyId, partyFragment.userId);
            }

            // Must come after the takeSeat check, which relies on the old value 0.
            listener.partyFragment.mySeatNo = seat.seatno;
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged mySeatNo : ");
            sb.append(listener.partyFragment.mySeatNo);
            Log.e("Check_Offline", sb.toString());
            Log.e("Check_JKPartyData", "onChildChanged Taken " + seat.seatno);
            Log.e("SeatStatusofMine", "Taken " + seat.seatno);
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged partyModel.user_id : ");
            sb.append(seat.isModerated);
            sb.append(" userID : ");
            // seatUserMap.get(key) is dereferenced without a null check here and below. The map
            // must already hold an entry for every seat key.
            sb.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" CASE 1 : ");
            sb.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated == seat.isModerated);
            sb.append(" CASE 2 : ");
            sb.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != seat.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            listener.partyFragment.seatAdapter.setVideo(listener.partyFragment.zegoEngine, seat);
            PartyViewFragment ownFragment = listener.partyFragment;
            // Publishes on channelPrefix itself. Remote seats are played from channelPrefix +
            // user_id + "_stream".
            ownFragment.startPublishStream(ownFragment.partyResId);
            ownFragment = listener.partyFragment;
            // Published after mySeatNo is updated, so observers get the new seat number.
            ownFragment.sessionManager.savePartyCrashData(new PartySeat(listener.partyFragment.partyId, listener.partyFragment.ownerId, listener.partyFragment.mySeatNo));
         } else {
            seat.isOwn = false;
            String channelId = listener.partyFragment.partyResId;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(listener.partyFragment.partyResId);
            sb1.append(seat.user_id);
            sb1.append("_stream");
            // For example, prefix "p1_" and user "42" give "p1_42_stream".
            String streamId = sb1.toString();
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged Modurate : ");
            sb.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" Modurate : ");
            sb.append(seat.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            if ((snapshot.getKey() != null) && (!snapshot.getKey().isEmpty())) {
               // isAdded gates playback. The first change for a seat key starts the remote stream
               // and skips the field diff; later changes only diff fields.
               if (!listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded) {
                  listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = true;
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged IF : ");
                  sb1.append(listener.partyFragment.roomUsers.size());
                  sb1.append(" Hash Model : ");
                  sb1.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()));
                  Log.e("Check_PartyGift", sb1.toString());
                  listener.partyFragment.seatAdapter.setZegoPlayer(listener.partyFragment.zegoEngine, channelId, streamId, seat.user_id);
               } else {
                  boolean muteChanged;
                  // muteChanged is only logged. The check below repeats the comparison.
                  if (listener.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != seat.isMute) {
                      muteChanged = true;
                  } else {
                      muteChanged = false;
                  }
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged : First : ");
                  sb1.append(listener.partyFragment.seatUserMap.get(snapshot.getKey()).isMute);
                  sb1.append(" Second : ");
                  sb1.append(seat.isMute);
                  sb1.append(" CASE : ");
                  sb1.append(muteChanged);
                  Log.e("Check_Partyyuhghft", sb1.toString());
                  // Each field is copied into the cached entry before indexOf, and the payload
                  // names the field that changed, so only that part is rebound.
                  if (listener.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != seat.isMute) {
                     listener.partyFragment.seatUserMap.get(snapshot.getKey()).isMute = seat.isMute;
                     PartyViewFragment partyFragment = listener.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     listener.partyFragment.seatAdapter.notifyItemChanged(position, "Mute");
                  }

                  if (listener.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked != seat.isLocked) {
                     listener.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked = seat.isLocked;
                     PartyViewFragment partyFragment = listener.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     listener.partyFragment.seatAdapter.notifyItemChanged(position, "Lock");
                  }

                  if (listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute != seat.isAdminMute) {
                     listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute = seat.isAdminMute;
                     PartyViewFragment partyFragment = listener.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     listener.partyFragment.seatAdapter.notifyItemChanged(position, "AdminMute");
                  }

                  if (listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != seat.isModerated) {
                     listener.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated = seat.isModerated;
                     PartyViewFragment partyFragment = listener.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     listener.partyFragment.seatAdapter.notifyItemChanged(position, "Moderate");
                     // GlobalFlags.isActive follows the moderation state of whichever seat changed
                     // it last.
                     GlobalFlags.isActive = seat.isModerated;
                  }

                  // Compared with equals, so the cached gift must not be null.
                  if (!listener.partyFragment.seatUserMap.get(snapshot.getKey()).gift.equals(seat.gift)) {
                     listener.partyFragment.seatUserMap.get(snapshot.getKey()).gift = seat.gift;
                     PartyViewFragment partyFragment = listener.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     listener.partyFragment.seatAdapter.notifyItemChanged(position, "Gift");
                  }
               }
            }
         }

         // seatMembers is keyed by seat number, so a change replaces that seat's entry. The whole
         // map is republished every time.
         listener.partyFragment.seatMembers.put(seat.seatno, seat);
         listener.partyFragment.sessionManager.savePartyMemberList(listener.partyFragment.seatMembers);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(" partyRealtimeDB onChildChanged roomMemberList : ");
         sb2.append(new Gson().toJson(listener.partyFragment.seatMembers));
         Log.e("Check_PartyTest", sb2.toString());
         StringBuilder sb3 = new StringBuilder();
         sb3.append("partyRealtimeDB onChildChanged partyModel.modifyField : ");
         sb3.append(seat.modifyField);
         sb3.append(" seatno : ");
         sb3.append(seat.seatno);
         sb3.append(" RoomMember Size : ");
         sb3.append(listener.partyFragment.seatMembers.size());
         Log.e("Check_Partyaeftwery", sb3.toString());
      }

   }
}
