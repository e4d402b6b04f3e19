/*
 * Reacts to the result of a take-seat request for PartyViewFragment: while the fragment is resumed
 * and the result is not null, it sets guestApplyState to 2, labels the invite button Taken for
 * non-owners and closes the gift dialog if shown.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import org.json.JSONObject;

public final class SeatTakenObserver implements Observer {
    public final PartyViewFragment fragment;

    @Override
    public final void onChanged(Object response) {
        JSONObject result = (JSONObject) response;
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && result != null) {
            try {
                fragment.guestApplyState=2;
                Log.e("Check_Apply_Guest","Guest 2== >"+fragment.guestApplyState);
                if (!fragment.isOwner) {
                    fragment.binding.tvPartyInviteManage.setText("Taken");
                }

                if (fragment.giftDialog.isAdded()) {
                    fragment.giftDialog.dismiss();
                }
                Log.e("Check_JKParty", "isSuccess TAKE_SEAT_PARTY_ROOM object : " + result.toString());
                // JSONObject.get throws when result is absent; that and any earlier failure are
                // printed and swallowed by the catch below.
                Log.e("Check_JKParty", "isSuccess TAKE_SEAT_PARTY_ROOM object : " + result.get("result"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SeatTakenObserver(PartyViewFragment partyViewFragment) {
        this.fragment = partyViewFragment;
    }
}
