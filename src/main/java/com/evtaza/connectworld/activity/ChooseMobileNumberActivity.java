package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseMobileNumberBinding;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Mobile number entry, for mobile-number login (from NewLoginActivity, type "mobile_number_login")
 * and for the female sign-up route (from ChooseGenderActivity). A number that is valid for the
 * chosen country goes on to ChooseOtpVerifyActivity, where the code sent to it is checked.
 */
public class ChooseMobileNumberActivity extends BaseCallActivity {
    public ActivityChooseMobileNumberBinding binding;
    public InputFilter[] inputFilters = new InputFilter[1];
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isValidNumber;
    public String fcmToken = "";
    public String gender = "";
    public String name = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseMobileNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");
        fcmToken = ChooseGenderActivity.extra(intent, "device_token");

        // The hint is a sample number: its length limits the input (CountryHintUpdater).
        binding.mobileNumber.setHint("09876543210");
        inputFilters[0] = new InputFilter.LengthFilter(15);
        binding.mobileNumber.setFilters(inputFilters);
        binding.countryPicker.setOnCountryChangeListener(new CountryPickerChangeListener(this));
        binding.countryPicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this));
        binding.countryPicker.registerPhoneNumberTextView(binding.mobileNumber);
        binding.mobileNextBtn.setOnClickListener(new ChooseMobileNextClickListener(this));
        binding.backBtn.setOnClickListener(v -> onBackPressed());

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCompleteListener(this));
    }

    /** Next: a valid number goes to the code check, anything else is marked on the field. */
    public void onNextClicked() {
        if (!isValidNumber) {
            binding.mobileNumber.setError("Enter a valid mobile number");
            return;
        }
        String mobile = binding.mobileNumber.getText() == null ? "" : binding.mobileNumber.getText().toString().trim();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenOnNextCompleteListener(this));
        Intent intent = new Intent(this, ChooseOtpVerifyActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("country", binding.countryPicker.getSelectedCountryCode());
        intent.putExtra("gender", gender);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("email", email);
        intent.putExtra("gmailid", gmailId);
        intent.putExtra("gmailimage", gmailImage);
        intent.putExtra("device_token", fcmToken);
        startActivity(intent);
    }

    /** Back asks first: leaving here abandons the sign-in. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to cancel?")
                .setPositiveButton("Yes", new FinishDialogListener(this))
                .setNegativeButton("No", null)
                .show();
    }
}
