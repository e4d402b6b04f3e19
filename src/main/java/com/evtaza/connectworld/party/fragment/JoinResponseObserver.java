/*
 * Resets the fragment's guest-join state when a JSON reply arrives. The apply state goes to 0.
 * Non-owners get the invite label back to "Join", with isMuted cleared and setMicMuteUi(true)
 * called. An open gift dialog is dismissed.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import org.json.JSONObject;

public final class JoinResponseObserver implements Observer {
    public final PartyViewFragment partyFragment;

    @Override
    public final void onChanged(Object t) {
        JSONObject object = (JSONObject) t;
        // Replies that arrive while the fragment is not resumed, and null replies, are ignored by
        // this observer, so no view is touched off screen.
        if (partyFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && object != null) {
            try {
                partyFragment.guestApplyState = 0;
                Log.e("Check_Apply_Guest", "Guest == 4>" + partyFragment.guestApplyState);
                if (!partyFragment.isOwner) {
                    partyFragment.binding.tvPartyInviteManage.setText("Join");
                    partyFragment.isMuted = Boolean.FALSE;
                    partyFragment.setMicMuteUi(true);
                }
                if (partyFragment.giftDialog.isAdded()) {
                    partyFragment.giftDialog.dismiss();
                }
                Log.e("Check_CreateRoom", "isSuccess EXIT_SEAT_PARTY_ROOM object : " + object.get("result"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public JoinResponseObserver(PartyViewFragment partyFragment) {
        this.partyFragment = partyFragment;
    }
}
