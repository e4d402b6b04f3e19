/*
 * Checks the logged-in user's own account pages inside the main screen. A host lands on
 * NewProfileFragment, which shows her counts and opens her gift wall. A male user reaches
 * MaleAccountFragment through the bottom navigation, and its cards open web pages, the settings
 * and the level dialog. Taps that start activities are checked through the next started Intent, so
 * each check consumes one Intent in the order of the taps.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.GiftReceivedActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.SettingActivity;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.fragment.MaleAccountFragment;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The own account pages, tabs of the main screen, and the level dialog they open. */
@RunWith(RobolectricTestRunner.class)
public class OwnDashboardTest extends AppTest {

    @Test
    public void hostDashboardShowsHerAccountAndOpensGiftsWall() {
        BackendServer server = TestSupport.backend();
        JsonObject meera = Profiles.user(server, "61101", "Meera", "2");
        Profiles.logIn(meera);
        // The counts are set on the row after logging in, and the page is expected to show them.
        meera.addProperty("beans", "120");
        meera.addProperty("diamond", "35");
        JsonObject follow = new JsonObject();
        follow.addProperty("from_user_id", "61102");
        follow.addProperty("to_user_id", "61101");
        // One follows row pointing at 61101 gives the follower count of "1" checked below.
        server.store.table("follows").put("f1", follow);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // For a host the main screen's container holds NewProfileFragment.
        TestSupport.await(() -> current(main) instanceof NewProfileFragment);
        View page = current(main).getView();
        // The shimmer is hidden once the profile data is bound, so the text fields below are
        // filled.
        TestSupport.await(() -> page.findViewById(R.id.newprofileShimmerLayout).getVisibility() == View.GONE);
        // The id line is formatted from the female_userid string with the user's id.
        assertEquals(main.getString(R.string.female_userid, "61101"),
                ((NewProfileFragment) current(main)).binding.hintText.getText().toString());
        assertEquals("Meera", text(page, R.id.profilename));
        assertEquals("120", text(page, R.id.beanstxt));
        assertEquals("35", text(page, R.id.dymondcounttxt));
        assertEquals("1", text(page, R.id.followercounttxt));

        // The gift card starts GiftReceivedActivity for her own id.
        page.findViewById(R.id.giftcard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftReceivedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("61101", next.getStringExtra("id"));
    }

    @Test
    public void maleAccountShowsHisAccountAndOpensItsPages() {
        BackendServer server = TestSupport.backend();
        JsonObject ravi = Profiles.user(server, "61201", "Ravi", "0");
        // The level is set before logging in; age and diamonds are added to the row afterwards.
        ravi.addProperty("level", "Lv3");
        Profiles.logIn(ravi);
        ravi.addProperty("age", "27");
        ravi.addProperty("diamond", "50");
        NewMainActivity main = TestSupport.openMain();
        TestSupport.await(() -> current(main) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_nav_settings);
        TestSupport.await(() -> current(main) instanceof MaleAccountFragment);
        MaleAccountFragment account = (MaleAccountFragment) current(main);
        // The shimmer is checked only after profileData arrives.
        TestSupport.await(() -> account.profileData != null);
        assertEquals(View.GONE, account.binding.shimmerLoading.getVisibility());
        View page = account.getView();
        // Name and age are joined as "name, age", so "Ravi" and "27" give "Ravi, 27".
        assertEquals("Ravi, 27", text(page, R.id.maleAccountNameTxt));
        assertEquals("ID : 61201", text(page, R.id.maleAccountUserIdTxt));
        assertEquals("50", text(page, R.id.maleAccountDiamondTxt));
        String web = "http://" + Uri.parse(AppConstants.baseUrl).getAuthority() + "/web/";
        // Each card appends its page name and the user_id query with the logged-in id.
        assertEquals(web + "call_history.php?user_id=61201", webPage(main, page, R.id.callConstraint));
        assertEquals(web + "transactions.php?user_id=61201", webPage(main, page, R.id.historyConstraint));
        assertEquals(web + "agent.php?user_id=61201", webPage(main, page, R.id.agentConstraint));

        account.getView().findViewById(R.id.settingConstraint).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        account.getView().findViewById(R.id.levelConstraint).performClick();
        // The level dialog is shown as a child fragment tagged "Level", so the test waits until it
        // is resumed.
        TestSupport.await(() -> account.levelDialog.isResumed());
        assertTrue(account.getChildFragmentManager().findFragmentByTag("Level") instanceof LevelDialogFragment);
        // The settings' level table, Lv0 to Lv20, and the level after his.
        assertEquals(12, account.levelDialog.levelRecycler.getAdapter().getItemCount());
        // His level is Lv3, so the progress target shows Lv4.
        assertEquals("Lv4", account.levelDialog.progressSecondTxt.getText().toString());
    }

    private static String text(View page, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The address the card's tap opens in WebViewActivity. */
    private static String webPage(NewMainActivity main, View page, int card) {
        // Clicks the card and consumes the next started Intent, which must target WebViewActivity.
        // The page address is read from its "weburl" extra.
        page.findViewById(card).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("weburl");
    }

    static Fragment current(NewMainActivity main) {
        // This is null until the main screen has placed a fragment in its container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
