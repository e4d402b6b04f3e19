/*
 * Shows the activity's current party on the first pager page once the host details are known. It
 * logs the host's gender, level, language and location, then caches currentParty as the model for
 * position 0. It asks the fragment at position 0 to redraw with that party, clears autoScroll and
 * records the host id in roomTypeExtra. All of this state lives on the activity passed to the
 * constructor.
 */
package com.evtaza.connectworld.party.activity;

import android.util.Log;

import com.evtaza.connectworld.party.fragment.PartyViewFragment;

public final class PartyHostInfoRunnable implements Runnable {
    public final PartyViewPagerActivity activity;

    public PartyHostInfoRunnable(PartyViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PartyViewPagerActivity activityInstance = activity;
        Log.e("CheckLevel", "PartyViewActivity hostGender : " + activityInstance.hostGender);
        Log.e("CheckLevel", "PartyViewActivity hostLevel : " + activityInstance.hostLevel);
        Log.e("CheckLevel", "PartyViewActivity hostLanguage : " + activityInstance.hostLanguage);
        Log.e("CheckLevel", "PartyViewActivity hostLocation : " + activityInstance.hostLocation);
        Log.e("CheckLevel", "=================================================");
        PartyViewFragment fragment = activityInstance.pagerAdapter.getFragment(0);

        // The cache entry is written before the fragment check, so a later backward swipe to page
        // 0 can reuse it even when that fragment did not exist yet.
        activityInstance.partyModels.put(0, activityInstance.currentParty);
        try {
            if (fragment != null) {
                fragment.updateView(activityInstance,
                        activityInstance.currentParty,
                        activityInstance, false, activityInstance);
            }


            // autoScroll is cleared only if updateView did not throw; while autoScroll is true,
            // PartyPageChangeListener ignores page selections.
            activityInstance.autoScroll = false;
        } catch (Exception e) {
            Log.e("Check_JK", "Error OutSide : " + e.getMessage());
        }
        // This runs after the try block, so it runs even when the redraw failed; currentParty must
        // be non-null here.
        activityInstance.roomTypeExtra = activityInstance.currentParty.hostId;
    }
}
