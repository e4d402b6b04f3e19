/*
 * Drives the main screen's Party tab against the test backend: a user and a room owned by another
 * user are stored, login writes the user's prefs, then the main activity is built and the Party
 * tab selected. The room list's single row is checked and tapped, and the Intent it starts is read
 * back from Robolectric rather than run. The create button is then tapped twice with the
 * party_level pref changed between taps, and the two different outcomes show the level is read at
 * each tap.
 */
package com.evtaza.connectworld.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.party.activity.PartyRoomSelect;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The Party tab lists the open rooms and a tap opens one as a guest; its create button checks the level. */
@RunWith(RobolectricTestRunner.class)
public class PartyListTest extends AppTest {

    @Test
    public void partyTabListsRoomsAndATapJoinsOne() throws Exception {
        BackendServer server = TestSupport.backend();
        // Lv3 is the level the create button is judged by below: it is refused when party_level is
        // 5 and admitted when it is 3.
        JsonObject me = PartyTestSupport.user(server, "7101", "Ravi", "male", "Lv3");
        JsonObject owner = PartyTestSupport.user(server, "7102", "Asha", "female", "Lv5");
        JsonObject room = PartyTestSupport.room(server, owner, "Asha's night", 6);
        // The returned prefs are kept so the party_level setting can be overwritten later in the
        // same run.
        AppPreferences prefs = PartyTestSupport.login(me);

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // the tabs work once the settings have loaded and the first tab is shown
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        assertTrue(nav.getMenu().findItem(R.id.bottom_nav_party).isVisible());
        nav.setSelectedItemId(R.id.bottom_nav_party);

        // The recycler is looked up again on each poll because the Party fragment is attached only
        // after the tab switch; exactly one row means the one stored room.
        TestSupport.await(() -> main.findViewById(R.id.partyRecycler) != null
                && ((RecyclerView) main.findViewById(R.id.partyRecycler)).getChildCount() == 1);
        RecyclerView list = main.findViewById(R.id.partyRecycler);
        TextView title = list.getChildAt(0).findViewById(R.id.itemPartyName);
        assertEquals("Asha's night", title.getText().toString());

        list.getChildAt(0).performClick();
        // getNextStartedActivity hands back the recorded Intent and removes it, so the later null
        // check is not confused by this one.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyViewPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(room.get("id").getAsInt(), open.getIntExtra("partyId", 0));
        assertEquals(7102, open.getIntExtra("hostId", 0));
        // The default passed is true, so a false result proves the list put this extra explicitly.
        assertEquals(false, open.getBooleanExtra("isOwner", true));

        // creating a room: a man below the settings' party level is refused, at that level he gets the room screen
        prefs.saveValue("party_level", "5");
        main.findViewById(R.id.partyBtn).performClick();
        assertEquals("PLease Upgrade level : 5", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        prefs.saveValue("party_level", "3");
        main.findViewById(R.id.partyBtn).performClick();
        assertEquals(PartyRoomSelect.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
