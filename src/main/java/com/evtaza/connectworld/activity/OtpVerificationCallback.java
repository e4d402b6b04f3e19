/*
 * Receives phone-auth verification events for the OTP screen: an auto-retrieved code fills the OTP
 * field, a failure shows a toast and hides progress, and a sent code stores the verification id on
 * the activity.
 */
package com.evtaza.connectworld.activity;

import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public class OtpVerificationCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final ChooseOtpVerifyActivity activity;

    public OtpVerificationCallback(ChooseOtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        // getSmsCode can return null when verification completed without an SMS code, which leaves
        // the field empty.
        activity.binding.otpEditText.setText(credential.getSmsCode());
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        // Known exception types get fixed messages; any other failure shows its own message,
        // prefixed with an empty string so a null message prints as null.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(activity.context, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else if (e instanceof FirebaseTooManyRequestsException) {
            Toast.makeText(activity.context, "The SMS quota for the project has been exceeded", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.hideProgress();
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        activity.verificationId = verificationId;
        activity.hideProgress();
        Toast.makeText(activity.context, "Code Sent", Toast.LENGTH_SHORT).show();
    }
}
