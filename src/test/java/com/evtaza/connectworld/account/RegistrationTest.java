package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseAgeActivity;
import com.evtaza.connectworld.activity.ChooseBioActivity;
import com.evtaza.connectworld.activity.ChooseCategoryActivity;
import com.evtaza.connectworld.activity.ChooseGenderActivity;
import com.evtaza.connectworld.activity.ChooseMobileNumberActivity;
import com.evtaza.connectworld.activity.ChooseOtpVerifyActivity;
import com.evtaza.connectworld.activity.ChooseProfileActivity;
import com.evtaza.connectworld.activity.MaleRegisterSkipActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A7: the sign-up wizard a new Google account goes through. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /** A new Google account signs in: the gender step, with the given gender chosen. */
    private static ChooseGenderActivity genderStep(String key, boolean female) throws Exception {
        Accounts.pickGoogleAccount(key, true);
        ChooseGenderActivity gender = Accounts.follow(Accounts.signInWithGoogle(), ChooseGenderActivity.class);
        // The screen asks for the location at once; the user declines (the system's dialog is answered).
        ShadowActivity.PermissionsRequest ask = shadowOf(gender).getLastRequestedPermission();
        shadowOf(gender).getNextStartedActivity();
        gender.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.await(() -> "Location permission denied".equals(ShadowToast.getTextOfLatestToast()));
        (female ? gender.binding.femaleTxt : gender.binding.maleTxt).performClick();
        gender.binding.genderNextBtn.performClick();
        return gender;
    }

    private JsonObject registered() {
        return server.store.user(Accounts.prefs().getStringValue("user_id"));
    }

    @Test
    public void manNamesHimselfAndIsRegistered() throws Exception {
        MaleRegisterSkipActivity male = Accounts.follow(genderStep("reg-m1", false), MaleRegisterSkipActivity.class);
        male.binding.inputText.setText("");
        male.binding.nextBtn.performClick();
        assertEquals("Please fill the field", String.valueOf(male.binding.inputText.getError()));
        male.binding.inputText.setText("Raj");
        male.binding.nextBtn.performClick();
        male.binding.submitBtn.performClick();

        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(male));
        JsonObject user = registered();
        assertEquals("Raj", user.get("name").getAsString());
        assertEquals("male", user.get("gender").getAsString());
        assertEquals("g-reg-m1", user.get("gmail_app_id").getAsString());
        assertEquals("0", Accounts.prefs().getStringValue("user_type"));
    }

    @Test
    public void womanVerifiesHerNumberAndFillsEachStep() throws Exception {
        FirebaseAuth.registerPhone("+15550002001", "135790", "uid-f1");
        ChooseMobileNumberActivity mobile = Accounts.follow(genderStep("reg-f1", true), ChooseMobileNumberActivity.class);
        mobile.binding.mobileNumber.setText("5550002001");
        mobile.binding.mobileNextBtn.performClick();
        ChooseOtpVerifyActivity otp = Accounts.follow(mobile, ChooseOtpVerifyActivity.class);
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText("135790");
        otp.binding.otpVerifyBtn.performClick();

        ChooseAgeActivity age = Accounts.follow(otp, ChooseAgeActivity.class);
        age.binding.nextBtn.performClick();
        assertEquals("Please select the age", ShadowToast.getTextOfLatestToast());
        age.binding.ageSpinner.setSelection(age.ageAdapter.getPosition("24"));
        age.binding.nextBtn.performClick();

        ChooseBioActivity bio = Accounts.follow(age, ChooseBioActivity.class);
        bio.binding.nextBtn.performClick();
        assertEquals("Please fill the field", String.valueOf(bio.binding.bioEdit.getError()));
        bio.binding.bioEdit.setText("Loves music");
        bio.binding.nextBtn.performClick();

        ChooseCategoryActivity category = Accounts.follow(bio, ChooseCategoryActivity.class);
        category.binding.nextBtn.performClick();
        assertEquals("Please select the category", ShadowToast.getTextOfLatestToast());
        category.binding.categorySpinner.setSelection(category.categoryAdapter.getPosition("Music"));
        category.binding.nextBtn.performClick();

        ChooseProfileActivity profile = Accounts.follow(category, ChooseProfileActivity.class);
        profile.binding.submitBtn.performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(profile));
        JsonObject user = registered();
        assertEquals("Asha", user.get("name").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertEquals("24", user.get("age").getAsString());
        assertEquals("Loves music", user.get("user_bio").getAsString());
        assertEquals("Music", user.get("category").getAsString());
        assertEquals("5550002001", user.get("mobile_number").getAsString());
        assertEquals("pending", user.get("approval").getAsString());
    }
}
