/*
 * Handles the result of the location permission request for ChooseGenderActivity. When every
 * permission is granted, it builds a balanced-power location request. It then asks the Play
 * services SettingsApi, through the activity's googleApiClient, whether the device settings
 * satisfy that request, and LocationSettingsResultCallback receives the answer. Any denial goes to
 * handleLocationDenied instead.
 */
package com.evtaza.connectworld.activity;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class ChooseGenderLocationPermissionCallback implements RequestCallback {
    public final ChooseGenderActivity activity;

    public ChooseGenderLocationPermissionCallback(ChooseGenderActivity chooseGenderActivity) {
        this.activity = chooseGenderActivity;
    }

    @Override
    public final void onResult(boolean allGranted, List list, List deniedList) {
        // allGranted is false as soon as any permission in the request was refused.
        if (allGranted) {
            LocationRequest create = LocationRequest.create();
            // Updates are wanted every 2000 ms and at most every 500 ms.
            create.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            create.setInterval(2000);
            create.setFastestInterval(500);
            LocationSettingsRequest.Builder addLocationRequest = new LocationSettingsRequest.Builder().addLocationRequest(create);
            // setAlwaysShow(true) is set on the builder before build(), so it is part of the
            // request the settings check uses.
            addLocationRequest.setAlwaysShow(true);
            LocationSettingsRequest build = addLocationRequest.build();
            // The check is asynchronous: this method returns before the settings are known, and
            // the outcome reaches the callback later.
            PendingResult<LocationSettingsResult> checkLocationSettings = LocationServices.SettingsApi.checkLocationSettings(activity.googleApiClient, build);
            LocationSettingsResultCallback locationSettingsResultCallback = new LocationSettingsResultCallback(activity);
            checkLocationSettings.setResultCallback(locationSettingsResultCallback);
            // The return keeps the granted path from also calling handleLocationDenied.
            return;
        }
        activity.handleLocationDenied();
    }
}
