package com.evtaza.connectworld.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseGenderBinding;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.permissionx.guolindev.PermissionX;

/**
 * First step of sign-up for a new Google / Facebook (or mobile) account: the user picks male or
 * female. Female goes on to the mobile number (to the age step when the number was verified at
 * login), male to MaleRegisterSkipActivity
 * (ChooseGenderNextClickListener). Meanwhile, with the user's permission, the device location is
 * looked up (ChooseGenderLocationPermissionCallback → LocationSettingsResultCallback →
 * GenderLocationListener) and kept in AppConstants.selectedFilter as the account's location.
 */
public class ChooseGenderActivity extends BaseCallActivity {
    public static final String TAG = "ChooseGenderActivity";
    public static final int REQUEST_LOCATION_SETTINGS = 1;

    public ActivityChooseGenderBinding binding;
    public Context context;
    public FusedLocationProviderClient fusedLocationClient;
    public String gender = "";
    public String name = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";
    public String mobile = "";
    public String country = "";

    /** A fresh fix, asked for when there is no last known location, is read like the last one. */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult result) {
            Location location = result.getLastLocation();
            if (location != null) {
                new GenderLocationListener(ChooseGenderActivity.this).onComplete(Tasks.forResult(location));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Intent intent = getIntent();
        name = extra(intent, "name");
        type = extra(intent, "type");
        email = extra(intent, "email");
        gmailId = extra(intent, "gmailid");
        gmailImage = extra(intent, "gmailimage");
        mobile = extra(intent, "mobile");
        country = extra(intent, "country");

        binding.maleTxt.setOnClickListener(v -> selectGender("male"));
        binding.femaleTxt.setOnClickListener(v -> selectGender("female"));
        binding.genderNextBtn.setOnClickListener(new ChooseGenderNextClickListener(this));

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new ChooseGenderLocationPermissionCallback(this));
    }

    static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /** Marks the chosen gender; Next works once one is chosen. */
    public void selectGender(String gender) {
        this.gender = gender;
        binding.maleTxt.setSelected("male".equals(gender));
        binding.femaleTxt.setSelected("female".equals(gender));
        binding.maleTxt.setAlpha("male".equals(gender) ? 1f : 0.5f);
        binding.femaleTxt.setAlpha("female".equals(gender) ? 1f : 0.5f);
        binding.genderNextBtn.setEnabled(true);
    }

    /** Without location access the account's location is typed later (or stays the default). */
    public void handleLocationDenied() {
        Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            googleApiClient.connect();
        } catch (RuntimeException e) {
            // Play services missing: the location settings check then fails and is ignored.
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user turned location on from the settings dialog: read the position now.
        if (requestCode == REQUEST_LOCATION_SETTINGS && resultCode == RESULT_OK
                && PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fusedLocationClient.getLastLocation().addOnCompleteListener(new GenderLocationListener(this));
        }
    }
}
