/*
 * Loads the themes from a theme response into the fragment's seatItems and unlocks them by the
 * user's level. The first theme is selected and unlocked, and further ones are unlocked in order
 * until the level falls short.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.party.model.PartyTheme;
import com.evtaza.connectworld.party.model.ThemeResponse;
import com.evtaza.connectworld.utils.Utils;

import java.util.List;

public final class PartyThemeObserver implements Observer {
    public final PartyViewFragment partyFragment;
    @Override
    public final void onChanged(Object t) {
        ThemeResponse response = (ThemeResponse) t;
        Boolean unlocked = Boolean.FALSE;
        if (partyFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && response != null) {
            try {
                // seatItems is cleared before the response is checked. An empty theme list
                // therefore leaves it empty, and get(0) throws into the catch, which only logs.
                partyFragment.seatItems.clear();
                partyFragment.seatItems.addAll(response.getTheme());
                List<PartyTheme> list = partyFragment.seatItems;
                int requiredLevel = 0;
                list.get(0).setSelected(Boolean.TRUE);
                partyFragment.seatItems.get(0).setLocked(unlocked);
                int index = 1;
                // One more theme is unlocked for every 5 user levels
                while (true) {
                    String levelLabel = partyFragment.userLevel;
                    ConnectingDialogFragment connectingDialog = Utils.connectingDialog;
                    // Size is checked first, so the level is parsed only while items remain. If
                    // userLevel after its first two characters parses to 12, requiredLevel takes
                    // 0, 5 and 10, unlocking items 1 to 3. Then 15 exceeds 12 and the loop stops.
                    if (index >= partyFragment.seatItems.size() || requiredLevel > Integer.parseInt(levelLabel.substring(2))) {
                        break;
                    }
                    partyFragment.seatItems.get(index).setLocked(unlocked);
                    index++;
                    requiredLevel += 5;
                }
                Log.e("Check_PartyTheme", "getPartyThemesSheetFrag Level : " + partyFragment.userLevel);
                return;
            } catch (Exception e) {
                Log.e("Check_PartyTheme", "getPartyThemesSheetFrag Catch : " + e.getMessage());
            }
        }
    }

    public PartyThemeObserver(PartyViewFragment partyFragment) {
        this.partyFragment = partyFragment;
    }
}
