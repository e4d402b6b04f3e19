/*
 * Applies one seat entry added in the realtime database to the party view reached through
 * fragment.partyFragment. If the seat's user_id is the local user, it records the seat number,
 * starts publishing on the room channel, saves a PartySeat through the session manager and shows
 * the seated controls. If the seat belongs to someone else, it starts playing that user's stream,
 * at most once per seat key. In both cases the seat is stored in seatMembers and the map is saved;
 * a seat with a null user_id is only logged.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.evtaza.connectworld.party.model.PartySeat;
import com.evtaza.connectworld.party.model.SeatState;

import java.util.Objects;

public final class ChildAddedTask implements Runnable {
   public final PartyRealtimeListener fragment;
   /**
    * Seat data for this event; user_id, seatno and modifyField are read from it.
    */
   public final SeatState model;
   /**
    * Only the snapshot's key is used, as the lookup key into seatUserMap.
    */
   public final DataSnapshot snapshot;

   public ChildAddedTask(PartyRealtimeListener fragment, SeatState model, DataSnapshot snapshot) {
      this.fragment = fragment;
      this.model = model;
      this.snapshot = snapshot;
   }

   @Override
   public final void run() {
      // Throws NullPointerException at once if the listener reference is null, before any UI is
      // touched.
      Objects.requireNonNull(fragment);
      StringBuilder sb = new StringBuilder();
      sb.append("partyRealtimeDB onChildAdded partyModel.user_id : ");
      sb.append(model.user_id);
      sb.append(" userID : ");
      sb.append(fragment.partyFragment.userId);
      Log.e("Check_PartyJHVAHDVAHG", sb.toString());
      // A seat without a user_id changes no state and is not stored in seatMembers.
      if (model.user_id != null) {
         if (model.user_id.equals(fragment.partyFragment.userId)) {
            fragment.partyFragment.mySeatNo = model.seatno;
            sb = new StringBuilder();
            sb.append("onChildAdded postDelayed mySeatNo : ");
            sb.append(fragment.partyFragment.mySeatNo);
            Log.e("Check_Offline", sb.toString());
            fragment.partyFragment.seatAdapter.setVideo(fragment.partyFragment.zegoEngine, model);
            PartyViewFragment partyFragment = fragment.partyFragment;
            // channelName is set to partyResId first, so the publish call and later readers of
            // channelName use the same room id.
            partyFragment.channelName = partyFragment.partyResId;
            partyFragment.startPublishStream(partyFragment.channelName);
            partyFragment = fragment.partyFragment;
            partyFragment.sessionManager.savePartyCrashData(new PartySeat(fragment.partyFragment.partyId, fragment.partyFragment.ownerId, fragment.partyFragment.mySeatNo));
            // Swaps the invite UI, and its loading animation, for the mute, leave and menu
            // controls once the local user holds a seat.
            fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
            fragment.partyFragment.binding.partyInviteLoading.cancelAnimation();
            fragment.partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
            fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
            fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.VISIBLE);
         } else {
            // Only an unseated local user (mySeatNo 0) gets the invite UI forced back on; a seated
            // user keeps their controls.
            if (fragment.partyFragment.mySeatNo == 0) {
               fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
               fragment.partyFragment.binding.muteConstraint.setVisibility(View.GONE);
               fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
               fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.GONE);
            }
            // The stream id is partyResId, then user_id, then "_stream"; for example room "r1" and
            // user "42" give "r142_stream".
            String channelId = fragment.partyFragment.partyResId;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(fragment.partyFragment.partyResId);
            sb1.append(model.user_id);
            sb1.append("_stream");
            // The isAdded flag is set before setZegoPlayer runs, so each seat key starts playback
            // only once; a key missing from seatUserMap skips playback.
            if ((fragment.partyFragment.seatUserMap.get(snapshot.getKey()) != null) && (!fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded)) {
               fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = true;
               fragment.partyFragment.seatAdapter.setZegoPlayer(fragment.partyFragment.zegoEngine, channelId, sb1.toString(), model.user_id);
            }
         }

         // put replaces any earlier model at the same seat number, so seatMembers keeps one entry
         // per seat.
         fragment.partyFragment.seatMembers.put(model.seatno, model);
         fragment.partyFragment.sessionManager.savePartyMemberList(fragment.partyFragment.seatMembers);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(" partyRealtimeDB onChildAdded roomMemberList : ");
         sb2.append(new Gson().toJson(fragment.partyFragment.seatMembers));
         Log.e("Check_PartyTest", sb2.toString());
         StringBuilder sb3 = new StringBuilder();
         sb3.append("partyRealtimeDB onChildAdded partyModel.modifyField : ");
         sb3.append(model.modifyField);
         sb3.append(" seatno : ");
         sb3.append(model.seatno);
         sb3.append(" RoomMember Size : ");
         sb3.append(fragment.partyFragment.seatMembers.size());
         Log.e("Check_Partyaeftwery", sb3.toString());
      }

   }
}
