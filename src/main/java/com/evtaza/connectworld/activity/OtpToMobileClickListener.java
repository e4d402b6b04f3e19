/*
 * Click handler that moves from OTP verification to mobile number entry. It copies gender, name,
 * type, email and the Gmail id and image into the intent.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.view.View;

public final class OtpToMobileClickListener implements View.OnClickListener {
    public final ChooseOtpVerifyActivity activity;

    public OtpToMobileClickListener(ChooseOtpVerifyActivity chooseOtpVerifyActivity) {
        this.activity = chooseOtpVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, ChooseMobileNumberActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so pressing back on the
        // mobile screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("gender", activity.gender);
        intent.putExtra("name", activity.name);
        intent.putExtra("type", activity.type);
        intent.putExtra("email", activity.email);
        intent.putExtra("gmailid", activity.gmailId);
        intent.putExtra("gmailimage", activity.gmailImage);
        activity.startActivity(intent);
    }
}
