/*
 * Covers Google and Facebook sign-in on the login screen. It covers routing a new account to the
 * gender step, opening main for a known account, and the toast messages when a sign-in is refused.
 * It also covers refusing a blocked account or a second account on the same device. Accounts are
 * set up in the Firebase and Facebook test doubles and in backend rows, and prefs are cleared so
 * the app starts signed out. Results are read from the Intent the login screen started, from prefs
 * and from the latest toast.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseGenderActivity;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Google and Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends AppTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    @Test
    public void newGoogleAccountGoesToTheGenderStepWithItsProfile() throws Exception {
        Accounts.pickGoogleAccount("new1", true);
        // The Intent the login screen started is inspected without building the next activity.
        Intent next = TestSupport.nextStarted(Accounts.signInWithGoogle());
        assertEquals(ChooseGenderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("google_login", next.getStringExtra("type"));
        // The Google id is "g-" plus the picked key.
        assertEquals("g-new1", next.getStringExtra("gmailid"));
        assertEquals("Asha", next.getStringExtra("name"));
        assertEquals("new1@example.com", next.getStringExtra("email"));
    }

    @Test
    public void knownFacebookAccountOpensMain() {
        // The Firebase double maps this Facebook token to uid fbuid-k1; the pending token is what
        // the Facebook login call hands back.
        FirebaseAuth.registerFacebookAccount("fbtoken-k1", "fbuid-k1", "Ravi", "k1@example.com", null);
        LoginManager.setPendingAccessToken(new AccessToken("fbtoken-k1", "app", "fbuser-k1"));
        // Creates a backend user and links it to the Facebook uid; prefs are then cleared so the
        // login screen sees nobody signed in.
        JsonObject user = Accounts.signedIn(server, "0");
        user.addProperty("facebook_app_id", "fbuid-k1");
        Accounts.prefs().clearAll();

        // An earlier login screen is still there: only the screen whose row was tapped signs in.
        NewLoginActivity earlier = Accounts.openLogin();
        NewLoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.rippleFacebookLoginLayout).performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(login));
        assertEquals(user.get("user_id").getAsString(), Accounts.prefs().getStringValue("user_id"));
        assertEquals("facebook_login", Accounts.prefs().getStringValue("login_type"));
        // A null display name on the earlier screen shows its sign-in callback never ran, and it
        // started nothing.
        assertNull(earlier.mDisplayName);
        assertNull(shadowOf(earlier).peekNextStartedActivity());
    }

    @Test
    public void refusedSignInsStayOnLogin() throws Exception {
        // No account picked.
        NewLoginActivity login = Accounts.signInWithGoogle();
        assertEquals("Login Unsuccessful", ShadowToast.getTextOfLatestToast());
        // An account Firebase does not accept (the row takes taps again 5 s later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Accounts.pickGoogleAccount("bad1", false);
        Accounts.tapGoogle(login);
        // Polled, since Firebase rejects the account asynchronously.
        TestSupport.await(() -> "Authentication failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void blockedOrSecondAccountOnTheDeviceIsNotSignedIn() throws Exception {
        JsonObject blocked = Accounts.signedIn(server, "0");
        blocked.addProperty("gmail_app_id", "g-blk1");
        blocked.addProperty("blocked", "true");
        Accounts.prefs().clearAll();
        Accounts.pickGoogleAccount("blk1", true);
        NewLoginActivity login = Accounts.signInWithGoogle();
        // A blocked row gets a generic error; user_id stays as an empty string, so nothing was
        // saved.
        TestSupport.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", Accounts.prefs().getStringValue("user_id"));

        // This device already holds an account: a new Google account is sent back to login with a message.
        android.provider.Settings.Secure.putString(login.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "dev-same1");
        blocked.addProperty("imei_number", "dev-same1");
        Accounts.pickGoogleAccount("same1", true);
        Intent again = TestSupport.nextStarted(Accounts.signInWithGoogle());
        assertEquals(NewLoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("same_device", again.getStringExtra("from_mode"));
    }
}
