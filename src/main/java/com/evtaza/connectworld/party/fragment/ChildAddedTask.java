package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.evtaza.connectworld.party.model.PartySeat;
import com.evtaza.connectworld.party.model.SeatState;

import java.util.Objects;

/**
 * Handles a seat appearing in the realtime database. It records this user's seat and starts
 * publishing, or plays another user's stream once per seat key.
 */
public final class ChildAddedTask implements Runnable {
   public final PartyRealtimeListener fragment;
   public final SeatState model;
   public final DataSnapshot snapshot;

   public ChildAddedTask(PartyRealtimeListener fragment, SeatState model, DataSnapshot snapshot) {
      this.fragment = fragment;
      this.model = model;
      this.snapshot = snapshot;
   }

   @Override
   public final void run() {
      PartyRealtimeListener listener = this.fragment;
      SeatState seat = this.model;
      DataSnapshot snapshot = this.snapshot;
      // seat must not be null, because its user_id is read before any check.
      Objects.requireNonNull(listener);
      StringBuilder sb = new StringBuilder();
      sb.append("partyRealtimeDB onChildAdded partyModel.user_id : ");
      sb.append(seat.user_id);
      sb.append(" userID : ");
      sb.append(listener.partyFragment.userId);
      Log.e("Check_PartyJHVAHDVAHG", sb.toString());
      // Seats without a user are ignored and never reach seatMembers.
      if (seat.user_id != null) {
         if (seat.user_id.equals(listener.partyFragment.userId)) {
            // mySeatNo is set directly here, with no takeSeat request, unlike the change handler.
            listener.partyFragment.mySeatNo = seat.seatno;
            sb = new StringBuilder();
            sb.append("onChildAdded postDelayed mySeatNo : ");
            sb.append(listener.partyFragment.mySeatNo);
            Log.e("Check_Offline", sb.toString());
            listener.partyFragment.seatAdapter.setVideo(listener.partyFragment.zegoEngine, seat);
            PartyViewFragment partyFragment = listener.partyFragment;
            // channelName takes channelPrefix before publishing starts on it.
            partyFragment.channelName = partyFragment.partyResId;
            partyFragment.startPublishStream(partyFragment.channelName);
            partyFragment = listener.partyFragment;
            partyFragment.sessionManager.savePartyCrashData(new PartySeat(listener.partyFragment.partyId, listener.partyFragment.ownerId, listener.partyFragment.mySeatNo));
            listener.partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
            listener.partyFragment.binding.partyInviteLoading.cancelAnimation();
            listener.partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
            listener.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
            listener.partyFragment.binding.partyMenuBtn.setVisibility(View.VISIBLE);
         } else {
            if (listener.partyFragment.mySeatNo == 0) {
               listener.partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
               listener.partyFragment.binding.muteConstraint.setVisibility(View.GONE);
               listener.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
               listener.partyFragment.binding.partyMenuBtn.setVisibility(View.GONE);
            }
            // The stream id is channelPrefix + user_id + "_stream", the same id the change handler
            // plays.
            String channelId = listener.partyFragment.partyResId;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(listener.partyFragment.partyResId);
            sb1.append(seat.user_id);
            sb1.append("_stream");
            // A seat key missing from seatUserMap skips playback here. isAdded stops a second play
            // for the same key in either handler.
            if ((listener.partyFragment.seatUserMap.get(snapshot.getKey()) != null) && (!listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded)) {
               listener.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = true;
               listener.partyFragment.seatAdapter.setZegoPlayer(listener.partyFragment.zegoEngine, channelId, sb1.toString(), seat.user_id);
            }
         }

         // Keyed by seat number, so a re-added seat replaces its previous entry before the map is
         // republished.
         listener.partyFragment.seatMembers.put(seat.seatno, seat);
         listener.partyFragment.sessionManager.savePartyMemberList(listener.partyFragment.seatMembers);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(" partyRealtimeDB onChildAdded roomMemberList : ");
         sb2.append(new Gson().toJson(listener.partyFragment.seatMembers));
         Log.e("Check_PartyTest", sb2.toString());
         StringBuilder sb3 = new StringBuilder();
         sb3.append("partyRealtimeDB onChildAdded partyModel.modifyField : ");
         sb3.append(seat.modifyField);
         sb3.append(" seatno : ");
         sb3.append(seat.seatno);
         sb3.append(" RoomMember Size : ");
         sb3.append(listener.partyFragment.seatMembers.size());
         Log.e("Check_Partyaeftwery", sb3.toString());
      }

   }
}
