/*
 * Checks where the launcher screen routes: main for a stored user, the promo page when the
 * settings mark a promo active, and login otherwise. It also checks a no-network dialog whose
 * retry only proceeds once an Internet-capable network is active. The start() helper builds the
 * splash activity and then broadcasts a connectivity change. Activities are never started by
 * Robolectric itself: the test reads the recorded Intent, or builds the next activity from it to
 * keep going.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.PromoActivity;
import com.evtaza.connectworld.activity.SplashActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.BackendServer;

/** Start and routing, promo page. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest extends AppTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /** Starts the launcher activity and sends the connectivity broadcast Android sends at once. */
    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return splash;
    }

    @Test
    public void storedUserOpensMain() {
        // A stored user in prefs and backend lets the splash screen skip login.
        Accounts.signedIn(server, "0");
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(start()));
    }

    @Test
    public void activePromoOpensPromoPageWhoseCloseGoesToLogin() {
        // The settings row is changed before start, since the splash screen reads it while
        // routing.
        JsonObject promo = AccountApi.settingsRow(server).getAsJsonObject("inapp_promo");
        promo.addProperty("inapp_active", true);
        promo.addProperty("inapp_url", "https://promo.example/offer");
        Intent opened = TestSupport.nextStarted(start());
        assertEquals(PromoActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records the started Intent, so the promo page is built from it to test
        // its WebView and close button.
        PromoActivity page = Robolectric.buildActivity(PromoActivity.class, opened).setup().get();
        assertEquals("https://promo.example/offer", shadowOf(page.binding.promoWebview).getLastLoadedUrl());
        page.findViewById(R.id.promoCloseBtn).performClick();
        assertEquals(NewLoginActivity.class.getName(), Accounts.nextScreen(page));
    }

    @Test
    public void noNetworkShowsDialogWhoseRetryLoadsTheSettingsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same online state can be restored for the second half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = start();
        TestSupport.await(() -> splash.getSupportFragmentManager().findFragmentByTag("Network") != null);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Network");
        dialog.getDialog().findViewById(R.id.networkRetryBtn).performClick();
        // Runs the work the retry posted, so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(splash.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // While offline, the retry leaves the dialog shown and starts nothing.
        assertTrue(dialog.isAdded());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The network is back (an Internet-capable active network): the retry closes the dialog and goes on.
        shadowOf(cm).setActiveNetworkInfo(online);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whatever cm.getActiveNetwork() returns, the network the
        // online check looks at.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        dialog.getDialog().findViewById(R.id.networkRetryBtn).performClick();
        assertEquals(NewLoginActivity.class.getName(), Accounts.nextScreen(splash));
        // Going on dismisses the dialog.
        assertFalse(dialog.isAdded());
    }
}
