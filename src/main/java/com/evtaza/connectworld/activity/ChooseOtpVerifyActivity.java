package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseOtpVerifyBinding;
import com.evtaza.connectworld.listener.LoginListener;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.utils.AccountSession;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * The code check for a mobile number: a code is requested for +country mobile on open
 * (OtpVerificationCallback keeps its verification id), the typed code signs in to Firebase
 * (OtpVerifyClickListener → OtpVerifyCompleteListener), and then either the mobile login runs
 * (login/login.php, answered here as a LoginListener) or sign-up continues at ChooseAgeActivity.
 */
public class ChooseOtpVerifyActivity extends BaseCallActivity implements LoginListener {
    public ActivityChooseOtpVerifyBinding binding;
    public Context context;
    public Context appContext;
    public FirebaseAuth auth;
    public String verificationId;
    public String uid = "";
    public String mobile = "";
    public String country = "";
    public String gender = "";
    public String name = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";
    public String fcmToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseOtpVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        appContext = getApplicationContext();
        auth = FirebaseAuth.getInstance();
        FirebaseUser current = auth.getCurrentUser();
        if (current != null) {
            uid = current.getUid();
        }
        Intent intent = getIntent();
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");
        fcmToken = ChooseGenderActivity.extra(intent, "device_token");

        binding.otpMobileTxt.setText("+" + country + " " + mobile);
        binding.otpVerifyBtn.setOnClickListener(new OtpVerifyClickListener(this));
        binding.changeNumberTxt.setOnClickListener(new OtpToMobileClickListener(this));
        sendCode();
    }

    /** Asks for a code for the number; the answer comes to OtpVerificationCallback. */
    public void sendCode() {
        showProgress("Sending code...");
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+" + country + mobile, 60, TimeUnit.SECONDS, this,
                new OtpVerificationCallback(this));
    }

    @Override
    public void onLoginStarted() {
        showProgress("Please wait...");
    }

    /**
     * The mobile login's answer: a known account opens the main screen; a number without an
     * account starts sign-up at ChooseGenderActivity with that number; a device holding another account goes back
     * to login with the reason.
     */
    @Override
    public void onLoginDone(LoginModel.UserDetailBean data, LoginModel model) {
        hideProgress();
        Intent intent;
        if (model.isSame_device()) {
            intent = new Intent(this, NewLoginActivity.class);
            intent.putExtra("msg", "you have already account in this device. if you want to login new id please login & delete your old account");
            intent.putExtra("from_mode", "same_device");
        } else if (model.isNew_user()) {
            intent = new Intent(this, ChooseGenderActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("type", "mobile_number_register");
            // The verified number stays with the account that sign-up creates.
            intent.putExtra("mobile", mobile);
            intent.putExtra("country", country);
        } else if (model.isStatus() && !prefs.getValue("user_id", "").isEmpty()) {
            AccountSession.openMain(this, model);
            return;
        } else {
            Toast.makeText(this, model.getMessage() == null ? "Login failed" : model.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
