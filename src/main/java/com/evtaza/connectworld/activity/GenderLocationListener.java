/*
 * Handles a last-known-location result for ChooseGenderActivity. With no location, it builds a
 * one-shot high-accuracy request and routes the fix to the activity's locationCallback, but only
 * if a location permission is held. With a location, it reverse-geocodes it into a comma-joined
 * place name stored in AppConstants.selectedFilter. Geocoding errors go to Crashlytics and leave
 * the filter unchanged.
 */
package com.evtaza.connectworld.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Locale;

public class GenderLocationListener implements OnCompleteListener<Location> {
    public final ChooseGenderActivity activity;

    public GenderLocationListener(ChooseGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        // A failed task is treated the same as a missing location, so both lead to the
        // fresh-update request.
        Location location = task.isSuccessful() ? task.getResult() : null;

        if (location == null) {
            // No last known location: ask for a single fresh update
            LocationRequest request = new LocationRequest();
            // With setNumUpdates(1), the request
            // ends after the first fix reaches activity.locationCallback.
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(1000L);
            request.setFastestInterval(0L);
            request.setNumUpdates(1);
            activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.context);
            // A check result of 0 is PackageManager.PERMISSION_GRANTED; fine or coarse access is
            // enough, and with neither no request is made and nothing is stored.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                    || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                activity.fusedLocationClient.requestLocationUpdates(request, activity.locationCallback, Looper.myLooper());
            }
        } else {
            Geocoder geocoder = new Geocoder(activity.context, Locale.getDefault());
            String address = null;

            try {
                List<Address> addressList = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        1
                );

                // Parts are appended as locality, admin area, then country, each followed by a
                // comma except the country; Pune, Maharashtra, India gives
                // "Pune,Maharashtra,India", while a null country leaves "Pune,Maharashtra,".
                if (addressList.get(0).getLocality() != null)
                    address = addressList.get(0).getLocality() + ",";

                if (addressList.get(0).getAdminArea() != null)
                    address = (address == null ? "" : address) + addressList.get(0).getAdminArea() + ",";

                if (addressList.get(0).getCountryName() != null)
                    address = (address == null ? "" : address) + addressList.get(0).getCountryName();

                // Falls back to "India" only when all three parts are null.
                if (address == null) address = "India";
                com.evtaza.connectworld.AppConstants.selectedFilter = address;

            } catch (Exception e) {
                // Reached on geocoder errors and also on an empty result list, where get(0)
                // throws; selectedFilter then keeps its previous value.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
