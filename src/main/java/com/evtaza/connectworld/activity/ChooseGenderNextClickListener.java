package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.view.View;

public final class ChooseGenderNextClickListener implements View.OnClickListener {
    public final ChooseGenderActivity activity;

    public ChooseGenderNextClickListener(ChooseGenderActivity chooseGenderActivity) {
        this.activity = chooseGenderActivity;
    }

    public final void onClick(View view) {
        Intent intent;
        // Any gender other than "female", ignoring case, goes to male sign-up; gender must be
        // non-null.
        if (activity.gender.equalsIgnoreCase("female")) {
            // A number verified at login goes on to the age step, as OtpVerifyCompleteListener
            // sends a verified one.
            intent = new Intent(activity.context, activity.mobile.isEmpty()
                    ? ChooseMobileNumberActivity.class : ChooseAgeActivity.class);
            intent.putExtra("gender", activity.gender);
            intent.putExtra("name", activity.name);
            intent.putExtra("type", activity.type);
        } else {
            intent = new Intent(activity.context, MaleRegisterSkipActivity.class);
            intent.putExtra("gender", activity.gender);
            intent.putExtra("name", activity.name);
            intent.putExtra("type", activity.type);
        }
        // These extras are added on both routes; mobile and country are empty unless the number
        // was verified at login.
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("country", activity.country);
        intent.putExtra("email", activity.email);
        intent.putExtra("gmailid", activity.gmailId);
        intent.putExtra("gmailimage", activity.gmailImage);
        activity.startActivity(intent);
    }
}
