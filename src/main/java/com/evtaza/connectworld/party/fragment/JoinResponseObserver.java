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
        if (this.partyFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && object != null) {
            try {
                this.partyFragment.guestApplyState = 0;
                Log.e("Check_Apply_Guest", "Guest == 4>" + this.partyFragment.guestApplyState);
                if (!this.partyFragment.isOwner) {
                    this.partyFragment.binding.tvPartyInviteManage.setText("Join");
                    this.partyFragment.isMuted = Boolean.FALSE;
                    this.partyFragment.setMicMuteUi(true);
                }
                if (this.partyFragment.giftDialog.isAdded()) {
                    this.partyFragment.giftDialog.dismiss();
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
