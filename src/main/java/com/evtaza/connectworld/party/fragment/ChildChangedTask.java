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
      Objects.requireNonNull(this.fragment);
      StringBuilder sb;
      // A seat without user_id counts as empty. Empty seats are not written to seatMembers here.
      if ((this.model == null) || (this.model.user_id == null)) {
         Log.e("Check_ListData", "onChildChanged 2 ELSE");
         if (this.model != null) {
            // Only the seat this user held resets the controls. mySeatNo 0 means "not seated";
            // seat numbers start at 1.
            if (this.fragment.partyFragment.mySeatNo == this.model.seatno) {
               ((PartyViewPagerActivity)this.fragment.partyFragment.viewListener).setPagingEnabled(true);
               // Returning to 0 lets the takeSeat check below fire again on the next seating. Room
               // swiping was re-enabled just above and is disabled again while seated.
               this.fragment.partyFragment.mySeatNo = 0L;
               this.fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
               this.fragment.partyFragment.binding.muteConstraint.setVisibility(View.GONE);
               this.fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
               this.fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.GONE);
            }
         }
      } else {
         if (this.model.user_id.equals(this.fragment.partyFragment.userId)) {
            // isOwn is set on the entry before it is passed to publishSeat and stored in
            // seatMembers.
            this.model.isOwn = true;
            ((PartyViewPagerActivity)this.fragment.partyFragment.viewListener).setPagingEnabled(false);
            this.fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
            this.fragment.partyFragment.binding.partyInviteLoading.cancelAnimation();
            this.fragment.partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
            this.fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
            this.fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.VISIBLE);
            // takeSeat is sent only on the change that first seats this user. Later changes to the
            // same seat do not repeat it.
            if (this.fragment.partyFragment.mySeatNo == 0L) {
               PartyViewFragment partyFragment = this.fragment.partyFragment;
               partyFragment.viewModel.takeSeatPartyRoom((int)this.model.seatno, partyFragment.partyId, partyFragment.userId);
            }

            // Must come after the takeSeat check, which relies on the old value 0.
            this.fragment.partyFragment.mySeatNo = this.model.seatno;
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged mySeatNo : ");
            sb.append(this.fragment.partyFragment.mySeatNo);
            Log.e("Check_Offline", sb.toString());
            Log.e("Check_JKPartyData", "onChildChanged Taken " + this.model.seatno);
            Log.e("SeatStatusofMine", "Taken " + this.model.seatno);
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged partyModel.user_id : ");
            sb.append(this.model.isModerated);
            sb.append(" userID : ");
            // seatUserMap.get(key) is dereferenced without a null check here and below. The map
            // must already hold an entry for every seat key.
            sb.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" CASE 1 : ");
            sb.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated == this.model.isModerated);
            sb.append(" CASE 2 : ");
            sb.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != this.model.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            this.fragment.partyFragment.seatAdapter.setVideo(this.fragment.partyFragment.zegoEngine, this.model);
            PartyViewFragment ownFragment = this.fragment.partyFragment;
            // Publishes on channelPrefix itself. Remote seats are played from channelPrefix +
            // user_id + "_stream".
            ownFragment.startPublishStream(ownFragment.partyResId);
            ownFragment = this.fragment.partyFragment;
            // Published after mySeatNo is updated, so observers get the new seat number.
            ownFragment.sessionManager.savePartyCrashData(new PartySeat(this.fragment.partyFragment.partyId, this.fragment.partyFragment.ownerId, this.fragment.partyFragment.mySeatNo));
         } else {
            this.model.isOwn = false;
            String channelId = this.fragment.partyFragment.partyResId;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(this.fragment.partyFragment.partyResId);
            sb1.append(this.model.user_id);
            sb1.append("_stream");
            // For example, prefix "p1_" and user "42" give "p1_42_stream".
            String streamId = sb1.toString();
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged Modurate : ");
            sb.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" Modurate : ");
            sb.append(this.model.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            if ((snapshot.getKey() != null) && (!snapshot.getKey().isEmpty())) {
               // isAdded gates playback. The first change for a seat key starts the remote stream
               // and skips the field diff; later changes only diff fields.
               if (!this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded) {
                  this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = true;
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged IF : ");
                  sb1.append(this.fragment.partyFragment.roomUsers.size());
                  sb1.append(" Hash Model : ");
                  sb1.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()));
                  Log.e("Check_PartyGift", sb1.toString());
                  this.fragment.partyFragment.seatAdapter.setZegoPlayer(this.fragment.partyFragment.zegoEngine, channelId, streamId, this.model.user_id);
               } else {
                  boolean muteChanged;
                  // muteChanged is only logged. The check below repeats the comparison.
                  if (this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != this.model.isMute) {
                      muteChanged = true;
                  } else {
                      muteChanged = false;
                  }
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged : First : ");
                  sb1.append(this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute);
                  sb1.append(" Second : ");
                  sb1.append(this.model.isMute);
                  sb1.append(" CASE : ");
                  sb1.append(muteChanged);
                  Log.e("Check_Partyyuhghft", sb1.toString());
                  // Each field is copied into the cached entry before indexOf, and the payload
                  // names the field that changed, so only that part is rebound.
                  if (this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != this.model.isMute) {
                     this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute = this.model.isMute;
                     PartyViewFragment partyFragment = this.fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     this.fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Mute");
                  }

                  if (this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked != this.model.isLocked) {
                     this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked = this.model.isLocked;
                     PartyViewFragment partyFragment = this.fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     this.fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Lock");
                  }

                  if (this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute != this.model.isAdminMute) {
                     this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute = this.model.isAdminMute;
                     PartyViewFragment partyFragment = this.fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     this.fragment.partyFragment.seatAdapter.notifyItemChanged(position, "AdminMute");
                  }

                  if (this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != this.model.isModerated) {
                     this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated = this.model.isModerated;
                     PartyViewFragment partyFragment = this.fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     this.fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Moderate");
                     // GlobalFlags.isActive follows the moderation state of whichever seat changed
                     // it last.
                     GlobalFlags.isActive = this.model.isModerated;
                  }

                  // Compared with equals, so the cached gift must not be null.
                  if (!this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).gift.equals(this.model.gift)) {
                     this.fragment.partyFragment.seatUserMap.get(snapshot.getKey()).gift = this.model.gift;
                     PartyViewFragment partyFragment = this.fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     this.fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Gift");
                  }
               }
            }
         }

         // seatMembers is keyed by seat number, so a change replaces that seat's entry. The whole
         // map is republished every time.
         this.fragment.partyFragment.seatMembers.put(this.model.seatno, this.model);
         this.fragment.partyFragment.sessionManager.savePartyMemberList(this.fragment.partyFragment.seatMembers);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(" partyRealtimeDB onChildChanged roomMemberList : ");
         sb2.append(new Gson().toJson(this.fragment.partyFragment.seatMembers));
         Log.e("Check_PartyTest", sb2.toString());
         StringBuilder sb3 = new StringBuilder();
         sb3.append("partyRealtimeDB onChildChanged partyModel.modifyField : ");
         sb3.append(this.model.modifyField);
         sb3.append(" seatno : ");
         sb3.append(this.model.seatno);
         sb3.append(" RoomMember Size : ");
         sb3.append(this.fragment.partyFragment.seatMembers.size());
         Log.e("Check_Partyaeftwery", sb3.toString());
      }

   }
}
