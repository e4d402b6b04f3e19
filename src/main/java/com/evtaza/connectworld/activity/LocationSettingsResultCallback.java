/*
 * Handles the outcome of a location settings check for the gender screen, choosing by status code.
 * Code 0 means the settings already fit, 6 asks the user to change them, and 8502 reports that
 * they cannot be fixed here. On 0, with fine or coarse permission granted, it fetches the last
 * known location and hands it to GenderLocationListener. Any other code is ignored without a
 * message.
 */
package com.evtaza.connectworld.activity;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsResultCallback implements ResultCallback {
    public final ChooseGenderActivity activity;

    public LocationSettingsResultCallback(ChooseGenderActivity chooseGenderActivity) {
        this.activity = chooseGenderActivity;
    }

    @Override
    public void onResult(Result result) {
        Status status = ((LocationSettingsResult) result).getStatus();
        int statusCode = status.getStatusCode();
        // The nested checks test codes in turn: a non-zero code other than 6 reaches the 8502
        // test, and a code matching none of them falls through silently.
        if (statusCode != 0) {
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    Log.i(ChooseGenderActivity.TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    Toast.makeText(activity.getApplication(), "Location settings are inadequate, and cannot be fixed here", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.i("", "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
                try {
                    // Opens the system resolution dialog. Its result returns to the activity's
                    // onActivityResult with request code 1, so the activity has to check that same
                    // code.
                    status.startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("Applicationsett", e.toString());
                }
            }
        } else {
            Log.i("", "All location settings are satisfied.");
            // Either permission is enough, and 0 is PackageManager.PERMISSION_GRANTED. Without
            // either one, no location is requested, but the toast still shows.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                    || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                activity.fusedLocationClient.getLastLocation().addOnCompleteListener(new GenderLocationListener(activity));
            }
            Toast.makeText(activity.getApplication(), "GPS is already enable", Toast.LENGTH_SHORT).show();
        }
    }
}
