/*
 * Shows and saves the signed-in user's profile. onCreate binds the views by id into a
 * ProfileEditBinding and wires the back, save, done and photo controls. fillForm then loads name,
 * bio, photo and the three spinners from the stored preferences. saveProfile reads the form and
 * sends a multipart request through the secondary Retrofit client; isSaving blocks a second send
 * until the answer or failure arrives. Between onStart and onStop the screen is subscribed to the
 * EventBus, so an incoming chat notification shows a banner and a sound, and an
 * EditProfileTimerTask is scheduled to follow.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.evtaza.connectworld.ImageCompressor;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ProfileEditBinding;
import com.evtaza.connectworld.eventbus.EventBusModel;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AccountSession;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.PickedImageFile;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.milky.lite.R;
import com.vanniktech.emoji.EmojiEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's profile: photo, name, bio, age and location (login/profile_edit.php,
 * multipart with the photo as "profile_image"). The reply's account is stored in the preferences
 * and "Profile_Updated" is posted on the EventBus. An empty name is refused.
 */
public class EditProfileActivity extends BaseCallActivity {
    /**
     * Log tag passed to showApiError when a request fails.
     */
    public static final String TAG = "EditProfileActivity";

    public ProfileEditBinding binding;
    public AppCompatTextView doneText;
    public ProgressBar progressBar;
    /** The new-message banner. */
    public LinearLayout callView;
    public AppCompatTextView bannerName;
    public AppCompatTextView bannerMessage;
    public CircleImageView bannerAvatar;
    /**
     * Played when a banner appears and stopped in onDestroy, both through startStopOutGoingCall.
     */
    public final SoundPlayer messageSound = new SoundPlayer(R.raw.web_message, false);
    /** Hides the new-message banner after its delay. */
    private Timer bannerTimer;
    /** The chosen photo, compressed into the cache; null keeps the current photo. */
    public File imageFile;
    /**
     * True from the moment a request is enqueued until onResponse or onFailure runs; saveProfile
     * returns at once while it is set.
     */
    public boolean isSaving;
    /**
     * Filled once in fillForm; select may insert the stored value at index 0, so the order is not
     * always the natural one.
     */
    public final List<String> ages = new ArrayList<>();
    public final List<String> locations = new ArrayList<>();
    /**
     * Built from R.array.edit_profile_genders in fillForm; like the other lists, it may get the
     * stored value put in front.
     */
    public List<String> genders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The binding is built by hand from findViewById results, and its constructor takes the
        // views in a fixed order, so an added or moved view must go at its own place in this
        // argument list.
        binding = new ProfileEditBinding(findViewById(R.id.editProfileRoot),
                (Spinner) findViewById(R.id.editProfileAgeSpinner), (ConstraintLayout) findViewById(R.id.editProfileAgeLayout),
                (AppCompatImageView) findViewById(R.id.editProfileBackBtn), (ConstraintLayout) findViewById(R.id.editProfileBioLayout),
                (Spinner) findViewById(R.id.editProfileCountrySpinner), (EmojiEditText) findViewById(R.id.editProfileBioEd),
                (AppCompatEditText) findViewById(R.id.editProfileNameEd), (ConstraintLayout) findViewById(R.id.editProfileNameLayout),
                (AppCompatImageView) findViewById(R.id.editProfileCameraIcon), (Spinner) findViewById(R.id.editProfileGenderSpinner),
                (ConstraintLayout) findViewById(R.id.editProfileGenderLayout), (ConstraintLayout) findViewById(R.id.editProfileForm),
                (ConstraintLayout) findViewById(R.id.editProfileCountryLayout), (CircleImageView) findViewById(R.id.editProfileAvatar),
                (AppCompatButton) findViewById(R.id.editProfileSaveBtn), (AppCompatTextView) findViewById(R.id.editProfileTitle),
                (Toolbar) findViewById(R.id.editProfileToolbar));
        doneText = findViewById(R.id.editProfileDoneTxt);
        progressBar = findViewById(R.id.editProfileProgress);
        callView = findViewById(R.id.editProfileMessageBanner);
        // The banner's name, message and avatar views are looked up inside the banner layout, not
        // the whole screen.
        bannerName = callView.findViewById(R.id.tvName);
        bannerMessage = callView.findViewById(R.id.tvMessage);
        bannerAvatar = callView.findViewById(R.id.ivAvatar);

        binding.backButton.setOnClickListener(new BackPressListener(this));
        binding.saveButton.setOnClickListener(new EditProfileClickListener(this));
        doneText.setOnClickListener(new EditProfileActionClickListener(this));
        // The camera icon and the avatar open the same picker dialog; the picked picture returns
        // through onActivityResult.
        View.OnClickListener pickPhoto = v -> showImagePickerDialog();
        binding.cameraIcon.setOnClickListener(pickPhoto);
        binding.avatarImage.setOnClickListener(pickPhoto);
        fillForm();
    }

    /** Fills the form from the stored account. */
    public void fillForm() {
        binding.nameEdit.setText(prefs.getStringValue("name"));
        binding.bioEdit.setText(prefs.getStringValue("user_bio"));
        new AppUtils().loadProfileImage(this, binding.avatarImage, prefs.getStringValue("profile_picture"));

        // Ages run from 18 to 80 inclusive, 63 entries. A stored age outside that range, such as
        // "17", is not in the list, so select puts it first and selects it.
        for (int age = 18; age <= 80; age++) {
            ages.add(String.valueOf(age));
        }
        select(binding.ageSpinner, ages, prefs.getStringValue("age"));
        // Adding the resource array into the ArrayList keeps the list growable, which select needs
        // for its insert at index 0.
        locations.addAll(Arrays.asList(getResources().getStringArray(R.array.edit_profile_countries)));
        select(binding.countrySpinner, locations, prefs.getStringValue("location"));
        // The gender is shown only; the profile endpoint does not change it.
        genders = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.edit_profile_genders)));
        select(binding.genderSpinner, genders, prefs.getStringValue("gender"));
        binding.genderSpinner.setEnabled(false);
    }

    /** Shows values in the spinner with current selected; a current value not in the list is added first. */
    public void select(Spinner spinner, List<String> values, String current) {
        // Example: values ["India","Japan"] with current "Peru" become ["Peru","India","Japan"],
        // and Peru is selected. An empty or null current adds nothing and leaves the spinner on
        // its first item.
        if (!TextUtils.isEmpty(current) && !values.contains(current)) {
            values.add(0, current);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int index = values.indexOf(current);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    /**
     * Wraps a form value as a plain-text part; null becomes an empty string, so every field is
     * always sent.
     */
    static RequestBody text(String value) {
        return RequestBody.create(value == null ? "" : value, MediaType.parse("text/plain"));
    }

    /** Sends the form; an empty name is refused with a toast. */
    public void saveProfile() {
        // A second tap while a request is in flight is dropped.
        if (isSaving) {
            return;
        }
        String name = binding.nameEdit.getText() == null ? "" : binding.nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.edit_profile_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked only after the name, so an empty name is reported even when offline.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        String bio = binding.bioEdit.getText() == null ? "" : binding.bioEdit.getText().toString().trim();
        // getSelectedItem is null when a spinner has no items; such a value is sent as an empty
        // string.
        Object age = binding.ageSpinner.getSelectedItem();
        Object location = binding.countrySpinner.getSelectedItem();
        // A null part stands for no new photo; a chosen file is sent as image/jpeg under its own
        // file name.
        MultipartBody.Part image = imageFile == null ? null
                : MultipartBody.Part.createFormData("profile_image", imageFile.getName(),
                RequestBody.create(imageFile, MediaType.parse("image/jpeg")));
        // The flag and the progress bar are set just before enqueueing and cleared in both
        // callbacks, so every outcome makes saving possible again.
        isSaving = true;
        progressBar.setVisibility(View.VISIBLE);
        // Records an event named after the endpoint for the stored user id through
        // setFirebaseEvent before the call.
        setFirebaseEvent(prefs.getStringValue("user_id"), "api_profile_edit.php");
        // User id, user type, mobile number, language and category are sent straight from the
        // preferences; only name, bio, age and location come from the form.
        ApiClient.getRetrofitSecondary().create(API.class).editprofile(
                text(prefs.getStringValue("user_id")), text(prefs.getStringValue("user_type")), text(name), text(bio),
                text(age == null ? "" : age.toString()), text(prefs.getStringValue("mobile_number")),
                text(location == null ? "" : location.toString()), text(prefs.getStringValue("language")),
                text(prefs.getStringValue("category")), image).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                isSaving = false;
                progressBar.setVisibility(View.GONE);
                LoginModel body = response.body();
                // A missing body, a false status or a missing user detail all count as failure.
                // The server's message is shown when there is one, otherwise R.string.api_error.
                if (body == null || !body.isStatus() || body.getUser_detail() == null) {
                    Toast.makeText(EditProfileActivity.this,
                            body != null && body.getMessage() != null ? body.getMessage() : getString(R.string.api_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stored device token and login type are passed back in, so storing the
                // returned account keeps them.
                AccountSession.save(prefs, body, prefs.getStringValue("device_token"), prefs.getStringValue("login_type"));
                // Posted after the preferences are written, so subscribers that read them see the
                // new values.
                EventBus.getDefault().post(new EventBusModel("Profile_Updated", prefs.getStringValue("user_id")));
                Toast.makeText(EditProfileActivity.this, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                isSaving = false;
                progressBar.setVisibility(View.GONE);
                showApiError(TAG, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null means nothing usable was picked, which leaves imageFile and the avatar as they
        // were.
        File picked = PickedImageFile.fromResult(this, requestCode, resultCode, data);
        if (picked == null) {
            return;
        }
        try {
            // The compressed file is delivered through EditProfileFileCallback; a throw falls back
            // to the picked file.
            ImageCompressor.INSTANCE.compressToCache(this, picked, new EditProfileFileCallback(this));
        } catch (Exception e) {
            // An image the decoder cannot read is sent as picked.
            imageFile = picked;
        }
        binding.avatarImage.setImageURI(android.net.Uri.fromFile(imageFile));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered checks keep register and unregister paired; EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending banner task so it does not run after the screen is gone.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        // Stops the message sound in case it is still playing.
        startStopOutGoingCall(false);
    }

    /** A chat message arrived: the banner shows for 5 seconds with the message sound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse model) {
        callView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        callView.setVisibility(View.VISIBLE);
        bannerName.setText(model.getName());
        // The message is rendered as HTML, so tags in it are applied as formatting rather than
        // shown as text.
        bannerMessage.setText(HtmlCompat.fromHtml(model.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        new AppUtils().loadRoundImage(this, bannerAvatar, model.getProfilePic());
        startStopOutGoingCall(true);
        // A second message within the delay cancels the earlier timer, so the next task runs a
        // full 5 seconds after the latest message.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // Timer(false) runs its task on a non-daemon background thread; a fresh Timer is needed
        // because a cancelled one cannot schedule again.
        bannerTimer = new Timer(false);
        bannerTimer.schedule(new EditProfileTimerTask(this), 5000L);
    }

    /**
     * True plays messageSound and false stops it; the banner handler and onDestroy are its callers
     * here.
     */
    public void startStopOutGoingCall(boolean start) {
        if (start) {
            messageSound.play(this);
        } else {
            messageSound.stop();
        }
    }
}
