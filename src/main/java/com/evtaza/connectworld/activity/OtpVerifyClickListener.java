/*
 * Validates the typed OTP and, when a verification id exists, signs in to Firebase with a phone
 * credential built from the id and the code. The sign-in outcome is handled by
 * OtpVerifyCompleteListener.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final ChooseOtpVerifyActivity activity;

    public OtpVerifyClickListener(ChooseOtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CharSequence code = activity.binding.otpEditText.getText().toString();

        // Only the length is checked: fewer than six characters, e.g. "12345", sets the field
        // error, and six or more go on.
        if (code.length() < 6) {
            activity.binding.otpEditText.setError("Enter Valid code");
        } else {
            try {
                if (this.activity.verificationId != null) {
                    Log.d("TAG", "otp next btn clicked");
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(this.activity.verificationId, String.valueOf(code));
                    // Registering with the activity ties the listener to that activity's
                    // lifecycle, so it is removed when the activity stops.
                    this.activity.auth.signInWithCredential(credential).addOnCompleteListener((Activity) this.activity.context, new OtpVerifyCompleteListener(this.activity));
                } else {
                    // Without a verification id no credential can be built, so only a toast is
                    // shown.
                    Toast.makeText(this.activity.context, "Please verify internet", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
