/*
 * Checks off the main thread, through Utils.checkDbFlag on the application's roomDao, a stored
 * flag for one room key, then posts HideLoaderTask when it is set and ShowLoaderTask otherwise
 * back to the UI thread.
 */
package com.evtaza.connectworld.party.fragment;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.utils.Utils;

public class GuestAccessThread extends Thread {

    public final PartyViewFragment partyFragment;
    public final String roomKey;


    public GuestAccessThread(PartyViewFragment partyViewFragment, String tempRoomKey) {
        partyFragment = partyViewFragment;
        roomKey = tempRoomKey;
    }

    @Override
    public void run() {
        super.run();
        if(Utils.checkDbFlag(roomKey, ((MilkyApplication)partyFragment.activity.getApplication()).roomDao)){
            partyFragment.activity.runOnUiThread(new HideLoaderTask(this));
        }else{
            partyFragment.activity.runOnUiThread(new ShowLoaderTask(this));
        }
    }
}
