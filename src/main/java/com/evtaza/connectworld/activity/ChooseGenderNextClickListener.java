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
        ChooseGenderActivity chooseGenderActivity = this.activity;
        // Any gender other than "female", ignoring case, goes to male sign-up; gender must be
        // non-null.
        if (chooseGenderActivity.gender.equalsIgnoreCase("female")) {
            // A number verified at login goes on to the age step, as OtpVerifyCompleteListener
            // sends a verified one.
            intent = new Intent(chooseGenderActivity.context, chooseGenderActivity.mobile.isEmpty()
                    ? ChooseMobileNumberActivity.class : ChooseAgeActivity.class);
            intent.putExtra("gender", chooseGenderActivity.gender);
            intent.putExtra("name", chooseGenderActivity.name);
            intent.putExtra("type", chooseGenderActivity.type);
        } else {
            intent = new Intent(chooseGenderActivity.context, MaleRegisterSkipActivity.class);
            intent.putExtra("gender", chooseGenderActivity.gender);
            intent.putExtra("name", chooseGenderActivity.name);
            intent.putExtra("type", chooseGenderActivity.type);
        }
        // These extras are added on both routes; mobile and country are empty unless the number
        // was verified at login.
        intent.putExtra("mobile", chooseGenderActivity.mobile);
        intent.putExtra("country", chooseGenderActivity.country);
        intent.putExtra("email", chooseGenderActivity.email);
        intent.putExtra("gmailid", chooseGenderActivity.gmailId);
        intent.putExtra("gmailimage", chooseGenderActivity.gmailImage);
        chooseGenderActivity.startActivity(intent);
    }
}
