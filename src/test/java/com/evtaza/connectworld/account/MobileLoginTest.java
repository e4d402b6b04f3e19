package com.evtaza.connectworld.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.ChooseGenderActivity;
import com.evtaza.connectworld.activity.ChooseMobileNumberActivity;
import com.evtaza.connectworld.activity.ChooseOtpVerifyActivity;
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

/** A6: mobile number and OTP login (the picker's country is the device's, US +1). */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {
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
        mobile.binding.mobileNumber.setText(number);
        mobile.binding.mobileNextBtn.performClick();
        return Accounts.follow(mobile, ChooseOtpVerifyActivity.class);
    }

    @Test
    public void knownNumberWithTheSentCodeOpensMain() {
        FirebaseAuth.registerPhone("+15550001001", "246810", "uid-m1");
        JsonObject user = Accounts.signedIn(server, "0");
        user.addProperty("mobile_number", "5550001001");
        user.addProperty("country_code", "1");
        Accounts.prefs().clearAll();

        ChooseOtpVerifyActivity otp = askCode("5550001001");
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText("246810");
        otp.binding.otpVerifyBtn.performClick();
        assertEquals(NewMainActivity.class.getName(), Accounts.nextScreen(otp));
        assertEquals(user.get("user_id").getAsString(), Accounts.prefs().getStringValue("user_id"));
        assertEquals("mobile_number_login", Accounts.prefs().getStringValue("login_type"));
    }

    @Test
    public void numberWithoutAnAccountStartsSignUp() {
        FirebaseAuth.registerPhone("+15550001003", "102030", "uid-m3");
        ChooseOtpVerifyActivity otp = askCode("5550001003");
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText("102030");
        otp.binding.otpVerifyBtn.performClick();
        Intent next = TestSupport.nextStarted(otp);
        assertEquals(ChooseGenderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mobile_number_register", next.getStringExtra("type"));
    }

    @Test
    public void badNumbersAndCodesAreRefused() {
        // Too short for the country: marked on the field, no code screen.
        NewLoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.rippleMobileLoginLayout).performClick();
        ChooseMobileNumberActivity mobile = Accounts.follow(login, ChooseMobileNumberActivity.class);
        mobile.binding.mobileNumber.setText("55500");
        mobile.binding.mobileNextBtn.performClick();
        assertEquals("Enter a valid mobile number", String.valueOf(mobile.binding.mobileNumber.getError()));
        assertNull(shadowOf(mobile).peekNextStartedActivity());

        // A number no code can be sent to.
        askCode("5550001999");
        TestSupport.await(() -> "Invalid Request".equals(ShadowToast.getTextOfLatestToast()));

        // A short code, then a wrong one.
        FirebaseAuth.registerPhone("+15550001002", "112233", "uid-m2");
        ChooseOtpVerifyActivity otp = askCode("5550001002");
        TestSupport.await(() -> otp.verificationId != null);
        otp.binding.otpEditText.setText("11223");
        otp.binding.otpVerifyBtn.performClick();
        assertEquals("Enter Valid code", String.valueOf(otp.binding.otpEditText.getError()));
        otp.binding.otpEditText.setText("332211");
        otp.binding.otpVerifyBtn.performClick();
        TestSupport.await(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertEquals("", Accounts.prefs().getStringValue("user_id"));
    }
}
