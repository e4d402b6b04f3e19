/*
 * Applies a changed seat entry to the party view in one of three ways. If the seat is null or has
 * no user_id and it is the local user's seat, it resets mySeatNo to 0, re-enables paging and shows
 * the invite UI. If the user is the local user, it marks the model as own, disables paging, takes
 * the seat when not yet seated, records the seat number and starts publishing. For another user,
 * the first change per key starts playback, and later changes copy mute, lock, admin mute,
 * moderation and gift from the model into the cached seatUserMap entry, notifying the adapter once
 * per changed field.
 */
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

public final class ChildChangedTask implements Runnable {
   public final PartyRealtimeListener fragment;
   /**
    * Seat data for this event; may be null, which is handled in the first branch.
    */
   public final SeatState model;
   public final DataSnapshot snapshot;

   public ChildChangedTask(PartyRealtimeListener fragment, SeatState model, DataSnapshot snapshot) {
      this.fragment = fragment;
      this.model = model;
      this.snapshot = snapshot;
   }

   @Override
   public final void run() {
      Objects.requireNonNull(fragment);
      StringBuilder sb;
      // A null model also lands here; when it is null only the log line runs.
      if ((model == null) || (model.user_id == null)) {
         Log.e("Check_ListData", "onChildChanged 2 ELSE");
         if (model != null) {
            // Only the local user's own seat being emptied resets state. Seats emptied by others
            // leave the UI alone, and this branch never updates seatMembers or its saved copy.
            if (fragment.partyFragment.mySeatNo == model.seatno) {
               ((PartyViewPagerActivity)fragment.partyFragment.viewListener).setPagingEnabled(true);
               fragment.partyFragment.mySeatNo = 0L;
               fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.VISIBLE);
               fragment.partyFragment.binding.muteConstraint.setVisibility(View.GONE);
               fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.GONE);
               fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.GONE);
            }
         }
      } else {
         if (model.user_id.equals(fragment.partyFragment.userId)) {
            model.isOwn = true;
            ((PartyViewPagerActivity)fragment.partyFragment.viewListener).setPagingEnabled(false);
            fragment.partyFragment.binding.partyInviteConstraint.setVisibility(View.GONE);
            fragment.partyFragment.binding.partyInviteLoading.cancelAnimation();
            fragment.partyFragment.binding.muteConstraint.setVisibility(View.VISIBLE);
            fragment.partyFragment.binding.ivLeavePartyRoom.setVisibility(View.VISIBLE);
            fragment.partyFragment.binding.partyMenuBtn.setVisibility(View.VISIBLE);
            if (fragment.partyFragment.mySeatNo == 0L) {
               PartyViewFragment partyFragment = fragment.partyFragment;
               partyFragment.viewModel.takeSeatPartyRoom((int)model.seatno, partyFragment.partyId, partyFragment.userId);
            }

            fragment.partyFragment.mySeatNo = model.seatno;
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged mySeatNo : ");
            sb.append(fragment.partyFragment.mySeatNo);
            Log.e("Check_Offline", sb.toString());
            Log.e("Check_JKPartyData", "onChildChanged Taken " + model.seatno);
            Log.e("SeatStatusofMine", "Taken " + model.seatno);
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged partyModel.user_id : ");
            sb.append(model.isModerated);
            sb.append(" userID : ");
            // Expects seatUserMap to hold an entry for this snapshot key; otherwise get returns
            // null and this dereference throws.
            sb.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" CASE 1 : ");
            sb.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated == model.isModerated);
            sb.append(" CASE 2 : ");
            sb.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != model.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            fragment.partyFragment.seatAdapter.setVideo(fragment.partyFragment.zegoEngine, model);
            PartyViewFragment ownFragment = fragment.partyFragment;
            // Publishes straight on partyResId, without setting channelName as ChildAddedTask
            // does.
            ownFragment.startPublishStream(ownFragment.partyResId);
            ownFragment = fragment.partyFragment;
            ownFragment.sessionManager.savePartyCrashData(new PartySeat(fragment.partyFragment.partyId, fragment.partyFragment.ownerId, fragment.partyFragment.mySeatNo));
         } else {
            model.isOwn = false;
            String channelId = fragment.partyFragment.partyResId;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(fragment.partyFragment.partyResId);
            sb1.append(model.user_id);
            sb1.append("_stream");
            // Same format as in ChildAddedTask: partyResId + user_id + "_stream".
            String streamId = sb1.toString();
            sb = new StringBuilder();
            sb.append("partyRealtimeDB onChildChanged Modurate : ");
            sb.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated);
            sb.append(" Modurate : ");
            sb.append(model.isModerated);
            Log.e("Check_JKPartyModurate", sb.toString());
            if ((snapshot.getKey() != null) && (!snapshot.getKey().isEmpty())) {
               // The first change for a key starts playback and sets isAdded. Field differences
               // carried by that same change are not copied into the cached entry.
               if (!fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded) {
                  fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdded = true;
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged IF : ");
                  sb1.append(fragment.partyFragment.roomUsers.size());
                  sb1.append(" Hash Model : ");
                  sb1.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()));
                  Log.e("Check_PartyGift", sb1.toString());
                  fragment.partyFragment.seatAdapter.setZegoPlayer(fragment.partyFragment.zegoEngine, channelId, streamId, model.user_id);
               } else {
                  boolean muteChanged;
                  if (fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != model.isMute) {
                      muteChanged = true;
                  } else {
                      muteChanged = false;
                  }
                  sb1 = new StringBuilder();
                  sb1.append("partyRealtimeDB onChildChanged : First : ");
                  sb1.append(fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute);
                  sb1.append(" Second : ");
                  sb1.append(model.isMute);
                  sb1.append(" CASE : ");
                  sb1.append(muteChanged);
                  Log.e("Check_Partyyuhghft", sb1.toString());
                  // Each field is compared on its own, so one change can send several
                  // notifications. For example, if mute and lock both differ, "Mute" and then
                  // "Lock" payloads go to the same position. The cached value is updated first,
                  // and only then does indexOfSeat look up the entry.
                  if (fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute != model.isMute) {
                     fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isMute = model.isMute;
                     PartyViewFragment partyFragment = fragment.partyFragment;
                     // The position comes from indexOfSeat on the cached entry object itself, not
                     // on the incoming model.
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Mute");
                  }

                  if (fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked != model.isLocked) {
                     fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isLocked = model.isLocked;
                     PartyViewFragment partyFragment = fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Lock");
                  }

                  if (fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute != model.isAdminMute) {
                     fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isAdminMute = model.isAdminMute;
                     PartyViewFragment partyFragment = fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     fragment.partyFragment.seatAdapter.notifyItemChanged(position, "AdminMute");
                  }

                  if (fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated != model.isModerated) {
                     fragment.partyFragment.seatUserMap.get(snapshot.getKey()).isModerated = model.isModerated;
                     PartyViewFragment partyFragment = fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Moderate");
                     // GlobalFlags.isActive follows the moderation flag of another user's seat,
                     // and is updated only when that flag differs from the cached value.
                     GlobalFlags.isActive = model.isModerated;
                  }

                  // gift is compared with equals rather than !=, so the cached gift is
                  // dereferenced and must be non-null.
                  if (!fragment.partyFragment.seatUserMap.get(snapshot.getKey()).gift.equals(model.gift)) {
                     fragment.partyFragment.seatUserMap.get(snapshot.getKey()).gift = model.gift;
                     PartyViewFragment partyFragment = fragment.partyFragment;
                     int position = partyFragment.seatAdapter.indexOfSeat(partyFragment.seatUserMap.get(snapshot.getKey()));
                     fragment.partyFragment.seatAdapter.notifyItemChanged(position, "Gift");
                  }
               }
            }
         }

         // Every non-null user_id branch ends here, replacing the seat's entry by seat number and
         // saving the whole map.
         fragment.partyFragment.seatMembers.put(model.seatno, model);
         fragment.partyFragment.sessionManager.savePartyMemberList(fragment.partyFragment.seatMembers);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(" partyRealtimeDB onChildChanged roomMemberList : ");
         sb2.append(new Gson().toJson(fragment.partyFragment.seatMembers));
         Log.e("Check_PartyTest", sb2.toString());
         StringBuilder sb3 = new StringBuilder();
         sb3.append("partyRealtimeDB onChildChanged partyModel.modifyField : ");
         sb3.append(model.modifyField);
         sb3.append(" seatno : ");
         sb3.append(model.seatno);
         sb3.append(" RoomMember Size : ");
         sb3.append(fragment.partyFragment.seatMembers.size());
         Log.e("Check_Partyaeftwery", sb3.toString());
      }

   }
}
