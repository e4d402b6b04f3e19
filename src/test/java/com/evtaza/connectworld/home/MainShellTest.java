/*
 * The main screen picks its first tab and its visible bottom-navigation items from the logged-in
 * user. A male user starts on Home and sees Trend but not Party, and each item opens its own
 * fragment in the container. A host whose preferences say is_party starts on the profile tab, sees
 * Party instead of Trend, and opens the party fragment. The nav and current helpers are also used
 * by BalanceChipTest.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.fragment.ChatUserListFragment;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.evtaza.connectworld.fragment.RankListFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.party.fragment.PartyFragment;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The main screen with its bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTest {

    @Test
    public void maleUserOpensOnHomeTab() {
        BackendServer server = TestSupport.backend();
        Home.logIn(Home.user(server, "5101", "Ravi", "0"));
        // The activity is built directly here, so the following await is what waits for the first
        // fragment.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.await(() -> current(main) != null);
        assertTrue(current(main) instanceof SearchTabFragment);
        // For a male user, Trend is shown and Party is hidden.
        assertTrue(nav(main).getMenu().findItem(R.id.bottom_nav_trend).isVisible());
        assertFalse(nav(main).getMenu().findItem(R.id.bottom_nav_party).isVisible());

        nav(main).setSelectedItemId(R.id.bottom_nav_trend);
        TestSupport.await(() -> current(main) instanceof RankListFragment);
        nav(main).setSelectedItemId(R.id.bottom_nav_chat);
        TestSupport.await(() -> current(main) instanceof ChatUserListFragment);
        nav(main).setSelectedItemId(R.id.bottom_nav_settings);
        TestSupport.await(() -> current(main) instanceof MaleAccountFragment);
        nav(main).setSelectedItemId(R.id.bottom_nav_search);
        TestSupport.await(() -> current(main) instanceof SearchTabFragment);
    }

    @Test
    public void hostOpensOnProfileTabAndPartyUserSeesPartyTab() {
        BackendServer server = TestSupport.backend();
        // is_party is saved on the returned preferences before the activity is built, so the menu
        // is set up with it.
        Home.logIn(Home.user(server, "5102", "Meera", "2")).saveValue("is_party", true);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.await(() -> current(main) instanceof NewProfileFragment);
        assertTrue(nav(main).getMenu().findItem(R.id.bottom_nav_party).isVisible());
        // For this party host, Party replaces Trend.
        assertFalse(nav(main).getMenu().findItem(R.id.bottom_nav_trend).isVisible());
        nav(main).setSelectedItemId(R.id.bottom_nav_party);
        TestSupport.await(() -> current(main) instanceof PartyFragment);
    }

    static BottomNavigationView nav(NewMainActivity main) {
        return main.findViewById(R.id.bottomNavigationView);
    }

    static Fragment current(NewMainActivity main) {
        // The fragment currently in the main container, or null before the first tab is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
