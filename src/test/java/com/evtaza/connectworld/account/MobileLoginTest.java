/*
 * Covers login and sign-up by mobile number: the login screen's mobile row leads to the number
 * screen and then the code screen, where a code registered with FirebaseAuth for that phone is
 * typed and verified. A known number opens main; an unknown one continues through the gender step
 * to a male or female path, and logsInAgain proves the new account keeps the number by clearing
 * prefs and logging in with it once more. The helpers chain: enterCode registers the phone and
 * then calls askCode, which walks the screens with Accounts.follow, and callers take the next
 * screen from the returned code screen. Refusals cover a short number, a number no code goes to, a
 * short code and a wrong code.
 */
package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseAgeActivity;
import com.evtaza.connectworld.activity.ChooseGenderActivity;
import com.evtaza.connectworld.activity.ChooseMobileNumberActivity;
import com.evtaza.connectworld.activity.ChooseOtpVerifyActivity;
import com.evtaza.connectworld.activity.ChooseProfileActivity;
import com.evtaza.connectworld.activity.MaleRegisterSkipActivity;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Mobile number and OTP login, and sign-up with a new number (the picker's country is the
 * device's, US +1).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest extends AppTest {
    /**
     * Assigned in setUp; tests add mobile_number and country_code to its user rows.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
    }

    /** Login's mobile row, the number typed and Next: the code screen, once the code is sent. */
    private static ChooseOtpVerifyActivity askCode(String number) {
        NewLoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.rippleMobileLoginLayout).performClick();
        ChooseMobileNumberActivity mobile = Accounts.follow(login, ChooseMobileNumberActivity.class);
        // Only the national part is typed; the country comes from the picker, the device's US +1.
        mobile.binding.mobileNumber.setText(number);
        mobile.binding.mobileNextBtn.performClick();
        // follow asserts that the number screen opened the code screen, so the number passed its
        // check.
        return Accounts.follow(mobile, ChooseOtpVerifyActivity.class);
    }

    @Test
    public void knownNumberWithTheSentCodeOpensMain() {
        JsonObject user = Accounts.signedIn(server, "0");
        // Number and country code on the row let the backend match this user when the phone login
        // arrives.
        user.addProperty("mobile_number", "5550001001");
        user.addProperty("country_code", "1");
        // Clearing prefs signs the app out while the row stays on the backend.
        Accounts.prefs().clearAll();

        // The existing account's user_id is stored after verification, not a new one.
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(enterCode("5550001001", "246810")));
        assertEquals(user.get("user_id").getAsString(), Accounts.prefs().getStringValue("user_id"));
        assertEquals("mobile_number_login", Accounts.prefs().getStringValue("login_type"));
    }

    /** The code sent to the (US) number, typed and checked: the screen that then opens follows. */
    private static ChooseOtpVerifyActivity enterCode(String number, String code) {
        // Registered as "+1" plus the number, the form the app uses for the US picker; askCode
        // must come after this.
        FirebaseAuth.registerPhone("+1" + number, code, "uid-" + number);
        ChooseOtpVerifyActivity otp = askCode(number);
        // The code may only be typed once verificationId is set, which happens some time after the
        // code is sent.
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText(code);
        otp.binding.otpVerifyBtn.performClick();
        return otp;
    }

    /** The account made from sign-up keeps the number: logged out, the number logs it in again. */
    private static void logsInAgain(BackendServer server, String number, String code) {
        // Reads the row of the account just made through the id still in prefs.
        JsonObject user = server.store.user(Accounts.prefs().getStringValue("user_id"));
        assertEquals(number, user.get("mobile_number").getAsString());
        assertEquals("1", user.get("country_code").getAsString());
        // Signs out locally; the second enterCode registers the same phone and code again before
        // asking.
        Accounts.prefs().clearAll();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(enterCode(number, code)));
        assertEquals(user.get("user_id").getAsString(), Accounts.prefs().getStringValue("user_id"));
    }

    @Test
    public void aManSignsUpWithANewNumberAndLogsInWithIt() {
        // For an unknown number verification leads to the gender step; false picks male.
        ChooseGenderActivity gender = Accounts.chooseGender(enterCode("5550001003", "102030"), false);
        MaleRegisterSkipActivity male = Accounts.follow(gender, MaleRegisterSkipActivity.class);
        // Skipping the male step opens main directly.
        male.binding.skipTxt.performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(male));
        // Sign-up by phone stores the same login_type as phone login.
        assertEquals("mobile_number_login", Accounts.prefs().getStringValue("login_type"));
        logsInAgain(server, "5550001003", "102030");
    }

    @Test
    public void aWomanSignsUpWithANewNumberWithoutASecondCode() {
        // true picks female, which leads to the age and profile steps instead.
        ChooseGenderActivity gender = Accounts.chooseGender(enterCode("5550001004", "405060"), true);
        ChooseAgeActivity age = Accounts.follow(gender, ChooseAgeActivity.class);
        // Age is skipped; only the profile name is given.
        age.binding.skipTxt.performClick();
        ChooseProfileActivity profile = Accounts.follow(age, ChooseProfileActivity.class);
        profile.binding.profileNameEd.setText("Meera");
        profile.binding.submitBtn.performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(profile));
        // The one code from the start of sign-up is enough, and the same code logs in again.
        logsInAgain(server, "5550001004", "405060");
    }

    @Test
    public void badNumbersAndCodesAreRefused() {
        // Too short for the country: marked on the field, no code screen.
        NewLoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.rippleMobileLoginLayout).performClick();
        ChooseMobileNumberActivity mobile = Accounts.follow(login, ChooseMobileNumberActivity.class);
        // Five digits are too short for a US number.
        mobile.binding.mobileNumber.setText("55500");
        mobile.binding.mobileNextBtn.performClick();
        assertEquals("Enter a valid mobile number", String.valueOf(mobile.binding.mobileNumber.getError()));
        // No screen is started, so the code screen never opens.
        assertNull(shadowOf(mobile).peekNextStartedActivity());

        // A number no code can be sent to.
        askCode("5550001999");
        // This number has no registered code, so sending fails with the "Invalid Request" toast.
        TestSupport.await(() -> "Invalid Request".equals(ShadowToast.getTextOfLatestToast()));

        // A short code, then a wrong one.
        FirebaseAuth.registerPhone("+15550001002", "112233", "uid-m2");
        ChooseOtpVerifyActivity otp = askCode("5550001002");
        TestSupport.await(() -> otp.verificationId != null);
        // Five digits fail a length check on the field before any verification.
        otp.binding.otpEditText.setText("11223");
        otp.binding.otpVerifyBtn.performClick();
        assertEquals("Enter Valid code", String.valueOf(otp.binding.otpEditText.getError()));
        // Right length but wrong digits: verification fails and shows a toast.
        otp.binding.otpEditText.setText("332211");
        otp.binding.otpVerifyBtn.performClick();
        TestSupport.await(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal opens a screen or stores a user.
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertEquals("", Accounts.prefs().getStringValue("user_id"));
    }
}
