/*
 * Handles a last-known-location result for ChooseLocationActivity. With no location, it requests
 * one high-accuracy fix for the activity's locationCallback, provided a location permission is
 * granted. With a location, it reverse-geocodes the first match into activity._cityName and shows
 * it in the location text view.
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

public class LocationAddressListener implements OnCompleteListener<Location> {
    public final ChooseLocationActivity activity;

    public LocationAddressListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        // A failed task is handled the same way as a null location.
        Location location = task.isSuccessful() ? task.getResult() : null;

        if (location == null) {
            // No last known location: ask for a single fresh update
            LocationRequest request = new LocationRequest();
            // Only one update is requested.
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(1000L);
            request.setFastestInterval(0L);
            request.setNumUpdates(1);
            activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.context);
            // 0 is PERMISSION_GRANTED; fine or coarse access is enough, and without either nothing
            // further happens.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                    || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                activity.fusedLocationClient.requestLocationUpdates(request, activity.locationCallback, Looper.myLooper());
            }
        } else {
            Geocoder geocoder = new Geocoder(activity.context, Locale.getDefault());
            try {
                List<Address> addressList = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);

                // Uses "subAdminArea,adminArea" only when both are present, e.g.
                // "Pune,Maharashtra"; otherwise it uses the country name alone, which may itself
                // be null.
                if (addressList.get(0).getSubAdminArea() != null && addressList.get(0).getAdminArea() != null)
                    activity._cityName = addressList.get(0).getSubAdminArea() + "," + addressList.get(0).getAdminArea();
                else
                    activity._cityName = addressList.get(0).getCountryName();

                String _countryName = addressList.get(0).getCountryName();
                // Concatenating with an empty string turns a null _cityName into the text "null"
                // instead of passing null to setText.
                activity.binding.locationText.setText("" + activity._cityName);

            } catch (Exception e) {
                // Catches geocoder errors and an empty result list, where get(0) throws; the city
                // name and the text view then keep their previous values.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
