package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import org.json.JSONObject;

public final class JoinResponseObserver implements Observer {
    public final PartyViewFragment partyFragment;

    @Override
    public final void onChanged(Object t) {
        PartyViewFragment fragment = this.partyFragment;
        JSONObject object = (JSONObject) t;
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && object != null) {
            try {
                fragment.guestApplyState = 0;
                Log.e("Check_Apply_Guest", "Guest == 4>" + fragment.guestApplyState);
                if (!fragment.isOwner) {
                    fragment.binding.tvPartyInviteManage.setText("Join");
                    fragment.isMuted = Boolean.FALSE;
                    fragment.setMicMuteUi(true);
                }
                if (fragment.giftDialog.isAdded()) {
                    fragment.giftDialog.dismiss();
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
