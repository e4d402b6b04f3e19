/*
 * Drives the sign-up wizard that opens for a new Google account, clicking each step's buttons
 * through its view binding. Each step is first submitted empty to check its validation message,
 * then filled and submitted. After the last step, the test checks the user row the backend holds
 * under the user_id the app saved in prefs. Men name themselves on one screen and submit. Women
 * verify a phone number by OTP, then pick an age, a bio and a category, and submit from the
 * profile step.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;

import com.evtaza.connectworld.AppTest;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The sign-up wizard a new Google account goes through. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Kept, so that the registered() helper can read the row the app wrote.
        server = TestSupport.backend();
    }

    /** A new Google account signs in: the gender step, with the given gender chosen. */
    private static ChooseGenderActivity genderStep(String key, boolean female) throws Exception {
        // The second argument marks the account as one Firebase accepts; the app's Google id
        // becomes "g-" plus the key, e.g. "reg-m1" gives "g-reg-m1".
        Accounts.pickGoogleAccount(key, true);
        return Accounts.chooseGender(Accounts.signInWithGoogle(), female);
    }

    private JsonObject registered() {
        // Only works once registration has saved user_id in prefs; the row is then looked up by
        // that id.
        return server.store.user(Accounts.prefs().getStringValue("user_id"));
    }

    @Test
    public void manNamesHimselfAndIsRegistered() throws Exception {
        MaleRegisterSkipActivity male = Accounts.follow(genderStep("reg-m1", false), MaleRegisterSkipActivity.class);
        male.binding.inputText.setText("");
        // An empty name keeps the screen open with an error on the field, so the same binding is
        // filled in again below.
        male.binding.nextBtn.performClick();
        assertEquals("Please fill the field", String.valueOf(male.binding.inputText.getError()));
        male.binding.inputText.setText("Raj");
        male.binding.nextBtn.performClick();
        // The same activity holds both the name step and the submit step, so Next comes before
        // Submit.
        male.binding.submitBtn.performClick();

        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(male));
        JsonObject user = registered();
        assertEquals("Raj", user.get("name").getAsString());
        assertEquals("male", user.get("gender").getAsString());
        assertEquals("g-reg-m1", user.get("gmail_app_id").getAsString());
        // User type "0" is the male user type, as in the calls tests' user rows.
        assertEquals("0", Accounts.prefs().getStringValue("user_type"));
    }

    @Test
    public void womanVerifiesHerNumberAndFillsEachStep() throws Exception {
        // Registers the number, the code that verifies it and the uid the phone sign-in yields, in
        // the Firebase test double.
        FirebaseAuth.registerPhone("+15550002001", "135790", "uid-f1");
        ChooseMobileNumberActivity mobile = Accounts.follow(genderStep("reg-f1", true), ChooseMobileNumberActivity.class);
        mobile.binding.mobileNumber.setText("5550002001");
        mobile.binding.mobileNextBtn.performClick();
        ChooseOtpVerifyActivity otp = Accounts.follow(mobile, ChooseOtpVerifyActivity.class);
        // The verification id arrives asynchronously after the code is requested; entering the OTP
        // before that would leave nothing to check it against.
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText("135790");
        otp.binding.otpVerifyBtn.performClick();

        ChooseAgeActivity age = Accounts.follow(otp, ChooseAgeActivity.class);
        age.binding.nextBtn.performClick();
        assertEquals("Please select the age", ShadowToast.getTextOfLatestToast());
        // Selects by the adapter's position of "24", so the test does not depend on the order of
        // the age list.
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
        // No step asks a woman for her name, so it comes from the picked Google account's profile.
        assertEquals("Asha", user.get("name").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertEquals("24", user.get("age").getAsString());
        assertEquals("Loves music", user.get("user_bio").getAsString());
        assertEquals("Music", user.get("category").getAsString());
        assertEquals("5550002001", user.get("mobile_number").getAsString());
        // A woman's account is stored as awaiting approval.
        assertEquals("pending", user.get("approval").getAsString());
    }
}
