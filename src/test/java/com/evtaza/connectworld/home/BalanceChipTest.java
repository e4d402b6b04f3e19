/*
 * The home screen's balance chip and the account checks made while it loads. In the first test the
 * stored user gains 250 diamonds after login, and the chip and the saved preference both show 250.
 * Tapping the chip opens the plans dialog, tagged "Low Coin". In the second test a blocked flag
 * brings up the block alert. The test then clears the block and changes the device token, and
 * switching tabs away and back sends the app to the login screen with the user id cleared.
 */
package com.evtaza.connectworld.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.BlockAlertDialogFragment;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The home screen's balance chip (available_chest.php) and its recharge shortcut. */
@RunWith(RobolectricTestRunner.class)
public class BalanceChipTest extends AppTest {

    @Test
    public void chipShowsDiamondsAndOpensThePlans() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Home.user(server, "5401", "Ravi", "0");
        Home.logIn(me);
        // The app can only show 250 by reading the backend again when the screen opens.
        me.addProperty("diamond", "250"); // bought since the login
        NewMainActivity main = Home.openMain();
        SearchTabFragment home = Home.find(main, SearchTabFragment.class);
        // getText returns a CharSequence, so it is compared with contentEquals and not equals.
        TestSupport.await(() -> "250".contentEquals(home.coinsText.getText()));
        // The fetched balance is also written to shared preferences under "diamond".
        assertEquals("250", home.sharedPrefs.getStringValue("diamond"));

        home.coinContainer.performClick();
        TestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("Low Coin") instanceof DiamondPlanDialog);
    }

    @Test
    public void blockedUserGetsTheBlockNoticeAndOtherDeviceIsLoggedOut() {
        BackendServer server = TestSupport.backend();
        JsonObject me = Home.user(server, "5402", "Ravi", "0");
        Home.logIn(me);
        // The block is set after logIn, so only the check run when the screen opens can see it.
        me.addProperty("blocked", "true");
        NewMainActivity main = Home.openMain();
        SearchTabFragment home = Home.find(main, SearchTabFragment.class);
        TestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("alert") instanceof BlockAlertDialogFragment);

        me.addProperty("blocked", "false");
        // The token differs from any the test logged in with, so the next check treats this device
        // as replaced.
        me.addProperty("device_token", "a-newer-device");
        MainShellTest.nav(main).setSelectedItemId(R.id.bottom_nav_trend); // back to Home: the chip asks again
        MainShellTest.nav(main).setSelectedItemId(R.id.bottom_nav_search);
        // The logout shows up as the next activity started from main.
        Intent login = TestSupport.nextStarted(main);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("notification_logout", login.getStringExtra("from_mode"));
        // An empty user_id in preferences confirms the session was cleared, not only the screen
        // changed.
        assertTrue(home.sharedPrefs.getStringValue("user_id").isEmpty());
    }
}
