/*
 * Reacts to a JSON result by setting the current user's status under the live-details database
 * back to ONLINE, then leaving the room through ExpressManager. Any exception inside the try block
 * is printed and swallowed.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.firebase.database.DatabaseReference;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.party.utils.LiveEndListener;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.zegoexpress.ExpressManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class DeletePartyRoomObserver implements Observer {
    public final PartyViewFragment partyFragment;
    @Override
    public final void onChanged(Object object) {
        PartyViewFragment fragment = partyFragment;
        JSONObject t = (JSONObject) object;
        Log.e("Check_JKParty", "partyAPIData DELETE_PARTY_ROOM object 1 : " + t.toString());
        Log.e("Check_JKParty", "partyAPIData DELETE_PARTY_ROOM object 2 : " + t.toString());
        try {
            PartyUtils partyUtils = fragment.firebaseHelper;
            String liveDetailsDatabaseUrl = AppConstants.liveDetailsDatabaseUrl;
            String userId = fragment.userPrefs.getString("user_id");
            String status = LiveRoomType.ONLINE.name();
            DatabaseReference reference = partyUtils.getFirebaseReference(liveDetailsDatabaseUrl, userId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", status);
            // updateChildren changes only the status key and leaves the user's other fields under
            // that reference untouched. The completion result goes to the shared LiveEndListener
            // instance.
            reference.updateChildren(map).addOnCompleteListener(LiveEndListener.INSTANCE);
            // t.get throws a JSONException when the reply has no result key. The catch then skips
            // leaveRoom, though the status update has already been sent.
            Log.e("Check_JK", "partyAPIData DELETE_PARTY_ROOM object 3 : " + t.get("result"));
            ExpressManager.Holder.INSTANCE.leaveRoom();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public DeletePartyRoomObserver(PartyViewFragment partyFragment) {
        this.partyFragment = partyFragment;
    }
}
