/*
 * Collects the sign-up location step. It reads the earlier steps' answers from the intent and
 * prefills the field from AppConstants.selectedFilter. If either location permission is already
 * granted, it asks the fused provider for the last known position and hands it to
 * LocationAddressListener, which fills _cityName. Tapping the location text copies _cityName into
 * the field. The next and back buttons are handled by their own listener classes, which read this
 * activity's public fields.
 */
package com.evtaza.connectworld.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseLocationBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.permissionx.guolindev.PermissionX;

/**
 * Sign-up step: where the user lives. The field is typed, or filled from the device position
 * (LocationAddressListener shows the found "district,state"; tapping it takes it). Next
 * (ChooseLocationNextClickListener) goes to ChooseBioActivity for women and to the profile photo
 * for others.
 */
public class ChooseLocationActivity extends BaseCallActivity {
    public ActivityChooseLocationBinding binding;
    public Context context;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * The place name found from the device position, set by code outside this class; it stays null
     * until a position has been turned into a name.
     */
    public String _cityName;
    /**
     * Holds the found place the user took by tapping; the typed field can still be edited
     * afterwards and differ from it.
     */
    public String savedLocation;
    public String location = "";
    public String gender = "";
    public String name = "";
    public String age = "";
    public String mobileNumber = "";
    public String userType = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    /** A fresh fix, asked for when there is no last known location, is read like the last one. */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult result) {
            Location fix = result.getLastLocation();
            if (fix != null) {
                // Tasks.forResult wraps the fix in an already completed task, so the listener that
                // handles getLastLocation's answer can read it, keeping one path from position to
                // place name.
                new LocationAddressListener(ChooseLocationActivity.this).onComplete(Tasks.forResult(fix));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Intent intent = getIntent();
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        age = ChooseGenderActivity.extra(intent, "age");
        mobileNumber = ChooseGenderActivity.extra(intent, "mobile");
        userType = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");
        // A non-empty AppConstants.selectedFilter, which is shared static state, prefills the
        // field; an empty or null one leaves it blank.
        if (!TextUtils.isEmpty(AppConstants.selectedFilter)) {
            binding.locationInput.setText(AppConstants.selectedFilter);
        }

        binding.locationText.setOnClickListener(v -> {
            // The tap does nothing until a position has been resolved into a place name.
            if (!TextUtils.isEmpty(_cityName)) {
                savedLocation = _cityName;
                binding.locationInput.setText(_cityName);
            }
        });
        binding.nextBtn.setOnClickListener(new ChooseLocationNextClickListener(this));
        binding.backBtn.setOnClickListener(new ChooseLocationBackListener(this));

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Either fine or coarse permission is enough. The permission is only checked here, not
        // requested, so without it no position is looked up and the place must be typed.
        if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fusedLocationClient.getLastLocation().addOnCompleteListener(new LocationAddressListener(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any updates delivered to locationCallback once the screen is no longer visible;
        // fusedLocationClient is set in onCreate, which always runs before onStop.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
