/*
 * Checks that the splash screen captures referral codes from two sources: the deep link it is
 * launched with, and a later install-referrer broadcast. Each test starts the splash screen
 * through a shared helper and then polls. It polls the prefs or the backend's referrals table,
 * because the app writes both asynchronously.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Referral values captured at start. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCaptureTest extends AppTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    private SplashActivity start(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Sent after setup, so a receiver registered while the activity was being set up can get
        // it; routing is only checked after this.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return splash;
    }

    @Test
    public void deepLinkStoresTheCodeAndReportsItAsIntentAndDynamicLinkReferral() {
        // The link carries R77 in its path and in two query parameters, so the test stands
        // whichever of these the app reads.
        Uri link = Uri.parse("https://milky.example/invite/mytype=referrer_code&my_code=R77?ref=R77&referal=R77");
        SplashActivity splash = start(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(NewLoginActivity.class.getName(), Accounts.nextScreen(splash));
        assertEquals("R77", Accounts.prefs().getStringValue("referrer_code"));
        // Polls because the report reaches the backend asynchronously; both counters must be
        // exactly 1, so reporting the same install twice would fail here.
        TestSupport.await(() -> {
            JsonObject row = server.store.table("referrals").get("R77");
            return row != null && row.get("installs").getAsInt() == 1 && row.get("intent_installs").getAsInt() == 1;
        });
    }

    @Test
    public void installReferrerBroadcastStoresTheAgentCode() {
        // An empty Intent carries no deep link, so any stored agent code can only come from the
        // broadcast below.
        start(new Intent());
        // The package is set to the app's own, so the broadcast goes to the app's receiver; the
        // extra is URL-encoded, so the code 77 is only found after decoding.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", Uri.encode("my_type=agent_bind&my_code=77"));
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        TestSupport.await(() -> "77".equals(Accounts.prefs().getStringValue("agent_bind_id")));
    }
}
