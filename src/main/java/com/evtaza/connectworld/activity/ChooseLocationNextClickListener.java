/*
 * Handles the Next button of the location step. It records a location on the activity and refuses
 * to continue when the input is empty or reads "null". Otherwise it starts the next sign-up
 * screen, carrying the collected profile fields as intent extras. A gender equal to "female"
 * (ignoring case) goes to ChooseBioActivity with the mobile number; any other gender goes to
 * ChooseProfileActivity with empty bio, category and mobile extras.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

public final class ChooseLocationNextClickListener implements View.OnClickListener {
    public final ChooseLocationActivity locationActivity;

    @Override
    public final void onClick(View view) {
        Editable text = locationActivity.binding.locationInput.getText();
        // A previously saved location takes precedence; the typed text is used only when
        // savedLocation is null.
        String location = locationActivity.savedLocation;
        if (location == null) {
            location = locationActivity.binding.locationInput.getText().toString();
        }
        // The location is assigned before validation, so even a rejected click overwrites the
        // activity's location field.
        locationActivity.location = location;
        // Validation always checks the typed text, even when savedLocation supplied the location.
        // For example, typing null shows the error, starts nothing and returns.
        if (TextUtils.isEmpty(text) || text.toString() == null || text.toString().equals("null")) {
            locationActivity.binding.locationInput.setError("Please fill the field");
            return;
        }
        // gender must be non-null here, or equalsIgnoreCase throws NullPointerException.
        if (locationActivity.gender.equalsIgnoreCase("female")) {
            Intent intent = new Intent(locationActivity.context, (Class<?>) ChooseBioActivity.class);
            intent.putExtra("gender", locationActivity.gender);
            intent.putExtra("name", locationActivity.name);
            intent.putExtra("age", locationActivity.age);
            intent.putExtra("location", locationActivity.location);
            intent.putExtra("mobile", locationActivity.mobileNumber);
            intent.putExtra("type", locationActivity.userType);
            intent.putExtra("email", locationActivity.email);
            intent.putExtra("gmailid", locationActivity.gmailId);
            intent.putExtra("gmailimage", locationActivity.gmailImage);
            locationActivity.startActivity(intent);
        } else {
            Intent profileIntent = new Intent(locationActivity.context, (Class<?>) ChooseProfileActivity.class);
            profileIntent.putExtra("name", locationActivity.name);
            profileIntent.putExtra("gender", locationActivity.gender);
            profileIntent.putExtra("age", locationActivity.age);
            profileIntent.putExtra("location", locationActivity.location);
            // This path skips ChooseBioActivity, so bio and category are sent as empty strings.
            // Mobile is also sent empty rather than as mobileNumber.
            profileIntent.putExtra("bio", "");
            profileIntent.putExtra("category", "");
            profileIntent.putExtra("mobile", "");
            profileIntent.putExtra("type", locationActivity.userType);
            profileIntent.putExtra("email", locationActivity.email);
            profileIntent.putExtra("gmailid", locationActivity.gmailId);
            profileIntent.putExtra("gmailimage", locationActivity.gmailImage);
            locationActivity.startActivity(profileIntent);
        }
    }

    public ChooseLocationNextClickListener(ChooseLocationActivity chooseLocationActivity) {
        this.locationActivity = chooseLocationActivity;
    }
}
