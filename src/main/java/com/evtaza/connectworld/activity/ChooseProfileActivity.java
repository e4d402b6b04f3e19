/*
 * Finishes sign-up. The earlier steps' values arrive as intent extras, the name field is
 * prefilled, and a device token is fetched in the background. Submit trims and checks the name,
 * reads the language preference, and builds either a social or a guest registration with
 * SignUpRequest, whose answer goes to SignUpCallback. A photo picked through the image dialog
 * comes back in onActivityResult and is compressed before being handed to
 * ProfileImageFileCallback.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtaza.connectworld.ImageCompressor;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseProfileBinding;
import com.evtaza.connectworld.utils.PickedImageFile;
import com.evtaza.connectworld.utils.SignUpCallback;
import com.evtaza.connectworld.utils.SignUpRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

/**
 * Last sign-up step: the name to show and a profile photo, then the account is created with
 * everything the earlier steps collected. Google and Facebook accounts register through
 * login/google_login_register.php with their account photo; other (mobile) accounts through
 * login/guest_register.php with the photo picked here. The main screen then opens.
 */
public class ChooseProfileActivity extends BaseCallActivity {
    public ActivityChooseProfileBinding binding;
    /**
     * The photo sent with guest registration; it is null until a picture comes back from the
     * picker.
     */
    public File profileImageFile;
    /**
     * Empty until the token request in onCreate succeeds; a submit before that sends the empty
     * string.
     */
    public String deviceToken = "";
    public String name = "";
    public String gender = "";
    public String age = "";
    public String location = "";
    public String bio = "";
    public String category = "";
    public String mobile = "";
    public String country = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        name = ChooseGenderActivity.extra(intent, "name");
        gender = ChooseGenderActivity.extra(intent, "gender");
        age = ChooseGenderActivity.extra(intent, "age");
        location = ChooseGenderActivity.extra(intent, "location");
        bio = ChooseGenderActivity.extra(intent, "bio");
        category = ChooseGenderActivity.extra(intent, "category");
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");

        binding.profileNameEd.setText(name);
        binding.profileImg.setOnClickListener(v -> showImagePickerDialog());
        binding.submitBtn.setOnClickListener(v -> register());
        // The token arrives asynchronously; a failed task or a null result leaves deviceToken as
        // it was.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                deviceToken = task.getResult();
            }
        });
    }

    /**
     * Only the type values "google_login" and "facebook_login", in any letter case, count as
     * social; every other type, including the mobile sign-up types, takes the guest route.
     */
    public boolean isSocialLogin() {
        return "google_login".equalsIgnoreCase(type) || "facebook_login".equalsIgnoreCase(type);
    }

    /** Creates the account; a name is needed. */
    public void register() {
        String shownName = binding.profileNameEd.getText() == null ? "" : binding.profileNameEd.getText().toString().trim();
        if (shownName.isEmpty()) {
            binding.profileNameEd.setError("Please fill the field");
            return;
        }
        name = shownName;
        // Without a stored language, "Hindi" is sent.
        String language = prefs.getValue("language", "Hindi");
        showProgress("Please wait...");
        // The social route passes email, account id and account photo URL, and hands the incoming
        // type on to SignUpCallback.
        if (isSocialLogin()) {
            SignUpRequest.social(this, prefs, name, gender, email, gmailId, language, bio, category, mobile, country,
                    location, age, type, gmailImage, deviceToken).enqueue(new SignUpCallback(this, deviceToken, type));
        } else {
            // The guest route sends the picked file instead and always tells SignUpCallback
            // "mobile_number_login", whatever the incoming type was.
            SignUpRequest.guest(this, prefs, name, gender, language, bio, category, mobile, country, location, age,
                    deviceToken, profileImageFile).enqueue(new SignUpCallback(this, deviceToken, "mobile_number_login"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fromResult gives null for any result that is not a picked picture, such as a cancelled
        // picker, so nothing changes then.
        File picked = PickedImageFile.fromResult(this, requestCode, resultCode, data);
        if (picked == null) {
            return;
        }
        ProfileImageFileCallback callback = new ProfileImageFileCallback(this);
        try {
            // The compressed file is delivered to the callback; if the compressor throws, the same
            // callback gets the original file, so both paths end in one place.
            ImageCompressor.INSTANCE.compressToCache(this, picked, callback);
        } catch (RuntimeException e) {
            // Not a decodable picture for the compressor: the file is used as picked.
            callback.invoke(picked);
        }
        binding.profileImg.setImageURI(Uri.fromFile(profileImageFile));
    }
}
