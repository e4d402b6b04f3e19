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
            intent = new Intent(chooseGenderActivity.context, ChooseMobileNumberActivity.class);
            intent.putExtra("gender", chooseGenderActivity.gender);
            intent.putExtra("name", chooseGenderActivity.name);
            intent.putExtra("type", chooseGenderActivity.type);
        } else {
            intent = new Intent(chooseGenderActivity.context, MaleRegisterSkipActivity.class);
            intent.putExtra("gender", chooseGenderActivity.gender);
            intent.putExtra("name", chooseGenderActivity.name);
            intent.putExtra("type", chooseGenderActivity.type);
            // The male route skips phone entry, so mobile is sent as an empty string and the key
            // is still present.
            intent.putExtra("mobile", "");
        }
        // These extras are added on both routes.
        intent.putExtra("email", chooseGenderActivity.email);
        intent.putExtra("gmailid", chooseGenderActivity.gmailId);
        intent.putExtra("gmailimage", chooseGenderActivity.gmailImage);
        chooseGenderActivity.startActivity(intent);
    }
}
