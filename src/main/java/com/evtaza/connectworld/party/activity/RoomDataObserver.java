/*
 * Consumes the created-room result for PartyRoomSelect, but only while that activity is resumed.
 * It hides the progress indicator. On a successful response it stores the room info, writes the
 * user's live party status under the Firebase live-users node, opens PartyViewPagerActivity as the
 * room owner, and finishes the select screen. After any result handled in the resumed state, it
 * stops observing createdRoom, so only one result is acted on.
 */
package com.evtaza.connectworld.party.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.party.model.PartyRoomInfo;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.party.utils.SuccessLogListener;

import java.util.HashMap;

public final class RoomDataObserver implements Observer {
   public final PartyRoomSelect roomSelectActivity;

   public RoomDataObserver(PartyRoomSelect roomSelectActivity) {
      this.roomSelectActivity = roomSelectActivity;
   }

   @Override
   public final void onChanged(Object data) {
      PartyRoomInfo responses = (PartyRoomInfo) data;
      // Values that arrive in any other lifecycle state are dropped, and the observer stays
      // attached.
      if (roomSelectActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
         Log.e("Check_JKPartyMessage","apiData");
         roomSelectActivity.hideProgress();
         if (responses != null) {
            if (responses.status) {
               roomSelectActivity.roomInfo = responses;
               Log.e("Check_JKPartyMessage", "apiData Image : " + roomSelectActivity.roomInfo.room_pic);
               PartyUtils partyUtils = roomSelectActivity.firebaseHelper;
               String userId = roomSelectActivity.sessionManager.getString("user_id");
               String status = LiveRoomType.PARTY.name();
               String partyId = String.valueOf(roomSelectActivity.roomInfo.room_id);
               Log.e("Check_FBData", "insertLiveFirebase user_id : " + userId + " status : " + status + " partyID : " + partyId);
               // Mark the user as live in this party room
               DatabaseReference reference = partyUtils.getFirebaseReference(AppConstants.liveUsersNode, userId);
               HashMap<String, Object> map = new HashMap<>();
               // increment(0) is applied on the server, so an existing count is left unchanged and
               // a missing count is created as 0.
               map.put("count", ServerValue.increment(0L));
               map.put("status", status);
               map.put("live_mysql_id", partyId);
               // updateChildren writes only these three keys and leaves the node's other children
               // alone; its completion goes to SuccessLogListener.INSTANCE and does not hold up
               // the navigation below.
               reference.updateChildren(map).addOnCompleteListener(SuccessLogListener.INSTANCE);
               // The pager reads partyId and hostId with getInt and roomTypeIs with getString, so
               // those extras must keep these types; isOwner is always true here because this user
               // created the room.
               roomSelectActivity.startActivity((new Intent(roomSelectActivity, PartyViewPagerActivity.class))
                     .putExtra("partyId", roomSelectActivity.roomInfo.room_id)
                     .putExtra("hostId", roomSelectActivity.roomInfo.owner_id)
                     .putExtra("hostName", roomSelectActivity.roomInfo.room_title)
                     .putExtra("hostImage", roomSelectActivity.roomInfo.room_pic)
                     .putExtra("hostGender", roomSelectActivity.userGender)
                     .putExtra("hostLevel", (roomSelectActivity.userLevel + "")).putExtra("hostLanguage", roomSelectActivity.roomInfo.owner_language).putExtra("hostLocation", roomSelectActivity.roomInfo.owner_location)
                     .putExtra("hostUserType", roomSelectActivity.roomInfo.user_type).putExtra("isOwner", true)
                     .putExtra("roomTypeIs", String.valueOf(roomSelectActivity.roomType)));
               roomSelectActivity.finish();
            } else {
               Log.e("Check_JKParty", "apiData status : " + responses.status + " message : " + responses.message);
            }
         } else {
            Toast.makeText(roomSelectActivity.getApplicationContext(), "response is null", Toast.LENGTH_SHORT).show();
         }

         // Removal runs for success, failure and null responses alike, so later emissions of
         // createdRoom are not handled by this observer.
         roomSelectActivity.viewModel.createdRoom.removeObservers(roomSelectActivity);
      }

   }
}
