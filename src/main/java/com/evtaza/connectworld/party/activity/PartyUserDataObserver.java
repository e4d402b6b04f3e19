/*
 * Applies the result of a swipe-up room fetch to the page the user is on. Only while the activity
 * is resumed, it builds a PartyHostInfo from the first party in the response, caches it at
 * currentPosition and redraws pagerFragment. It also stores the owner id in roomTypeExtra, which
 * PartyPageChangeListener passes to the next SwipeUpRoomListTask. An empty list or a failed status
 * falls back to currentParty instead. It relies on currentPosition and pagerFragment having been
 * set by onPageSelected before the fetch.
 */
package com.evtaza.connectworld.party.activity;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.party.model.PartyHostInfo;
import com.evtaza.connectworld.party.model.PartyListResponse;

public final class PartyUserDataObserver implements Observer<PartyListResponse> {
    public final PartyViewPagerActivity activity;

    public PartyUserDataObserver(PartyViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(PartyListResponse response) {
        PartyViewPagerActivity pVPActivity = activity;
        // Results that arrive while the lifecycle state is not RESUMED are dropped, and initialLoad and the cached
        // pages stay as they were.
        if (((LifecycleRegistry) pVPActivity.getLifecycle()).getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        // A null response changes nothing, and initialLoad keeps its value.
        if (response != null) {

            Log.e("Check_JK", "isSuccess swipeUpUserDataModel : " + response.status);
            if (response.status) {
                // Only the first party in the list is used; any others are ignored.
                if (response.party.size() > 0) {
                    // Language, location and isOwner come from the activity, not the response;
                    // room_type must parse as an integer, or parseInt throws before anything is
                    // cached.
                    pVPActivity.pendingParty = new PartyHostInfo(
                            String.valueOf(response.party.get(0).live_id),
                            String.valueOf(response.party.get(0).owner_id),
                            response.party.get(0).party_title,
                            response.party.get(0).party_pic,
                            response.party.get(0).owner_user_type,
                            pVPActivity.isOwner,
                            "",
                            ("" + response.party.get(0).owner_user_type),
                            response.party.get(0).owner_gender,
                            ("" + response.party.get(0).owner_level),
                            pVPActivity.hostLanguage,
                            pVPActivity.hostLocation,
                            Integer.parseInt(response.party.get(0).room_type));
                    pVPActivity.roomTypeExtra = String.valueOf(response.party.get(0).owner_id);
                    // Caching the party here lets a later backward swipe to this position redraw
                    // it without fetching again.
                    pVPActivity.partyModels.put(pVPActivity.currentPosition, pVPActivity.pendingParty);
                    if (pVPActivity.pagerFragment != null) {
                        pVPActivity.pagerFragment.updateView(
                                pVPActivity,
                                pVPActivity.pendingParty,
                                pVPActivity, false, pVPActivity);
                    }

                } else {
                    // With an empty list, the current party is shown again; if there is none, the
                    // method returns early and initialLoad stays set.
                    if (pVPActivity.currentParty == null)
                        return;
                    pVPActivity.partyModels.put(pVPActivity.currentPosition, pVPActivity.currentParty);
                    if (pVPActivity.pagerFragment != null) {
                        pVPActivity.pagerFragment.updateView(
                                pVPActivity,
                                pVPActivity.currentParty,
                                pVPActivity, false, pVPActivity);
                    }
                    pVPActivity.roomTypeExtra = String.valueOf(pVPActivity.currentParty.hostId);
                }

            } else {
                // A failed status gets the same fallback as an empty list.
                if (pVPActivity.currentParty == null)
                    return;
                pVPActivity.partyModels.put(pVPActivity.currentPosition, pVPActivity.currentParty);
                if (pVPActivity.pagerFragment != null) {
                    pVPActivity.pagerFragment.updateView(
                            pVPActivity,
                            pVPActivity.currentParty,
                            pVPActivity, false, pVPActivity);
                }
                pVPActivity.roomTypeExtra = String.valueOf(pVPActivity.currentParty.hostId);
            }

            // This is reached for every non-null response that does not return early.
            pVPActivity.initialLoad = false;
        }
    }
}
