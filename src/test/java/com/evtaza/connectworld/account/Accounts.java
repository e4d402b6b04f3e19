package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseGenderActivity;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** Shared by the account tests: a signed-in user, and the screen a screen opens. */
final class Accounts {
    private Accounts() {
    }

    /**
     * A user row in the backend store, and the prefs the login code stores for it (every field of
     * the reply's user_detail under its own name, plus device_token and login_type).
     */
    static JsonObject signedIn(BackendServer server, String userType) {
        String id = server.store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", "User " + id);
        u.addProperty("gender", "0".equals(userType) ? "male" : "female");
        u.addProperty("user_type", userType);
        u.addProperty("level", "Lv0");
        u.addProperty("diamond", "0");
        u.addProperty("cards", "0");
        u.addProperty("beans", "0");
        u.addProperty("approval", "1".equals(userType) ? "pending" : "none");
        u.addProperty("blocked", "false");
        server.store.table("users").put(id, u);
        AppPreferences prefs = prefs();
        for (Map.Entry<String, com.google.gson.JsonElement> e : u.entrySet()) {
            prefs.saveValue(e.getKey(), e.getValue().getAsString());
        }
        prefs.saveValue("device_token", "token-" + id);
        prefs.saveValue("login_type", "guest_login");
        return u;
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The login screen as the launcher opens it for a new install (after the settings load). */
    static NewLoginActivity openLogin() {
        return Robolectric.buildActivity(NewLoginActivity.class, TestSupport.launch()).setup().get();
    }

    static String nextScreen(Activity activity) {
        return TestSupport.nextStarted(activity).getComponent().getClassName();
    }

    /** Waits for the activity to open the next screen, checks it is a T, and starts it with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = TestSupport.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The gender step that the screen opens, the location declined (the system's dialog is
     * answered), the gender chosen and Next tapped.
     */
    static ChooseGenderActivity chooseGender(Activity from, boolean female) {
        ChooseGenderActivity gender = follow(from, ChooseGenderActivity.class);
        ShadowActivity.PermissionsRequest ask = shadowOf(gender).getLastRequestedPermission();
        shadowOf(gender).getNextStartedActivity();
        gender.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.await(() -> "Location permission denied".equals(ShadowToast.getTextOfLatestToast()));
        (female ? gender.binding.femaleTxt : gender.binding.maleTxt).performClick();
        gender.binding.genderNextBtn.performClick();
        return gender;
    }

    /** The Google account picker returns this account (its id and ID token end in key). */
    static void pickGoogleAccount(String key, boolean knownToFirebase) throws Exception {
        if (knownToFirebase) {
            FirebaseAuth.registerGoogleAccount("gtoken-" + key, "uid-" + key, "Asha", key + "@example.com", "https://img.example/" + key);
        }
        GoogleSignInStandIn.setPendingAccount(GoogleSignInAccount.zab("{\"id\":\"g-" + key + "\",\"tokenId\":\"gtoken-" + key
                + "\",\"email\":\"" + key + "@example.com\",\"displayName\":\"Asha\",\"photoUrl\":\"https://img.example/" + key
                + "\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"o-" + key + "\",\"grantedScopes\":[]}"));
    }

    /** Opens login, taps the Google row and hands the picker's result back (request 12345). */
    static NewLoginActivity signInWithGoogle() {
        NewLoginActivity login = openLogin();
        tapGoogle(login);
        return login;
    }

    static void tapGoogle(NewLoginActivity login) {
        login.findViewById(R.id.rippleGoogleLoginLayout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(12345, picker.requestCode);
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
    }
}
