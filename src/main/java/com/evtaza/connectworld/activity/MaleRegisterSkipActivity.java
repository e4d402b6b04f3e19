package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.ImageCompressor;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityMaleRegisterSkipBinding;
import com.evtaza.connectworld.utils.PickedImageFile;
import com.evtaza.connectworld.utils.SignUpCallback;
import com.evtaza.connectworld.utils.SignUpRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

/**
 * Sign-up for men, in two steps that can both be skipped: first the name to show (Next), then a
 * profile photo (tap the picture) and Submit. An optional referral code opens under its check
 * box. Skip or "Do it later" creates the account at once with the account's own name. Google and
 * Facebook accounts register through login/google_login_register.php, others through
 * login/guest_register.php; the main screen then opens.
 */
public class MaleRegisterSkipActivity extends BaseCallActivity {
    public ActivityMaleRegisterSkipBinding binding;
    public File imageFile;
    public String deviceToken = "";
    public String name = "";
    public String gender = "male";
    public String mobile = "";
    public String country = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaleRegisterSkipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        name = ChooseGenderActivity.extra(intent, "name");
        String g = ChooseGenderActivity.extra(intent, "gender");
        gender = g.isEmpty() ? "male" : g;
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");

        binding.inputText.setText(name);
        binding.inputText.setShowSoftInputOnFocus(false);
        binding.inputText.setOnClickListener(new MaleRegisterFocusClickListener(this));
        binding.backBtn.setOnClickListener(new MaleRegisterBackClickListener(this));
        binding.skipTxt.setOnClickListener(new MaleSkipFirstClickListener(this));
        binding.cancelTxt.setOnClickListener(new MaleSkipCancelClickListener(this));
        binding.nextBtn.setOnClickListener(new MaleSkipNextClickListener(this));
        binding.submitBtn.setOnClickListener(new MaleRegisterSubmitClickListener(this));
        binding.profileImg.setOnClickListener(new MaleRegisterSkipClickListener(this));
        binding.referCheck.setOnCheckedChangeListener(new MaleRegisterSkipCheckListener(this));
        String storedCode = prefs.getValue("referrer_code", "");
        if (!storedCode.isEmpty()) {
            binding.referIdEd.setText(storedCode);
            binding.referIdEd.setEnabled(false);
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                deviceToken = task.getResult();
            }
        });
    }

    /** A tap on the picture: choose a profile photo. */
    public void handleClick() {
        showImagePickerDialog();
    }

    /**
     * Step one done: a name is needed, then the photo and Submit are offered, with the skip step's
     * back listener on the back button.
     */
    public void moveToNextStep() {
        String typed = typedName();
        if (typed.isEmpty()) {
            binding.inputText.setError("Please fill the field");
            return;
        }
        name = typed;
        binding.backBtn.setOnClickListener(new MaleSkipBackClickListener(this));
        binding.nextBtn.setVisibility(View.GONE);
        binding.submitBtn.setVisibility(View.VISIBLE);
        binding.cancelTxt.setVisibility(View.VISIBLE);
    }

    /** Creates the account with the typed name (the account's own when none) and the photo. */
    public void register() {
        String typed = typedName();
        if (!typed.isEmpty()) {
            name = typed;
        }
        send(imageFile);
    }

    /** Creates the account now, with the account's own name and no photo. */
    public void skipRegistration() {
        send(null);
    }

    String typedName() {
        return binding.inputText.getText() == null ? "" : binding.inputText.getText().toString().trim();
    }

    void send(File photo) {
        if (binding.referIdEd.isEnabled() && binding.referCheck.isChecked()) {
            prefs.saveValue("referrer_code", binding.referIdEd.getText() == null ? "" : binding.referIdEd.getText().toString().trim());
        }
        String shownName = name.isEmpty() ? "Guest" : name;
        String language = prefs.getValue("language", "Hindi");
        String location = AppConstants.selectedFilter == null ? "" : AppConstants.selectedFilter;
        showProgress("Please wait...");
        if ("google_login".equalsIgnoreCase(type) || "facebook_login".equalsIgnoreCase(type)) {
            SignUpRequest.social(this, prefs, shownName, gender, email, gmailId, language, "", "Fun", mobile, country,
                    location, "", type, gmailImage, deviceToken).enqueue(new SignUpCallback(this, deviceToken, type));
        } else {
            // A number verified at login makes a mobile-number account.
            SignUpRequest.guest(this, prefs, shownName, gender, language, "", "Fun", mobile, country, location, "",
                    deviceToken, photo).enqueue(new SignUpCallback(this, deviceToken,
                    mobile.isEmpty() ? "guest_login" : "mobile_number_login"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picked = PickedImageFile.fromResult(this, requestCode, resultCode, data);
        if (picked == null) {
            return;
        }
        MaleRegisterFileCallback callback = new MaleRegisterFileCallback(this);
        try {
            ImageCompressor.INSTANCE.compressToCache(this, picked, callback);
        } catch (RuntimeException e) {
            // Not a decodable picture for the compressor: the file is used as picked.
            callback.invoke(picked);
        }
        binding.profileImg.setImageURI(Uri.fromFile(imageFile));
    }
}
