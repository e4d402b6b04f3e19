/*
 * Completion listener for the OTP sign-in task. On success, type "mobile_number_login" starts
 * Utils.LoginTask on the thread pool with the mobile, country, FCM token, device android_id, uid
 * and app version. Any other type goes on to the age screen carrying the sign-up details. A
 * failure caused by invalid credentials shows "Invalid code", and other failures show nothing. The
 * progress indicator is hidden in every case.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.evtaza.connectworld.utils.Utils;

public final class OtpVerifyCompleteListener implements OnCompleteListener {
    public final ChooseOtpVerifyActivity activity;

    public OtpVerifyCompleteListener(ChooseOtpVerifyActivity chooseOtpVerifyActivity) {
        this.activity = chooseOtpVerifyActivity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // equalsIgnoreCase throws NullPointerException if activity.type is null.
            if (activity.type.equalsIgnoreCase("mobile_number_login")) {
                // Appending to an empty builder turns a null field into the text "null" rather
                // than passing null on.
                new Utils.LoginTask(activity, activity.context, GeneratedOutlineSupport.newBuilder("").append(activity.mobile).toString(),
                        GeneratedOutlineSupport.newBuilder("").append(activity.country).toString(), "", "", "", "", activity.fcmToken,
                        "mobile_number_login",
                        GeneratedOutlineSupport.newBuilder("").append(activity.type).toString(),
                        GeneratedOutlineSupport.newBuilder("").append(Settings.Secure.getString(activity.getContentResolver(), "android_id")).toString(),
                        activity.uid, 1, activity.getCurrentVersionName())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                // This intent has no task flags, so this screen stays on the back stack under the
                // age screen.
                Intent intent = new Intent(activity.context, ChooseAgeActivity.class);
                intent.putExtra("name", activity.name);
                intent.putExtra("gender", activity.gender);
                intent.putExtra("mobile", activity.mobile);
                intent.putExtra("country", activity.country);
                intent.putExtra("type", activity.type);
                intent.putExtra("email", activity.email);
                intent.putExtra("gmailid", activity.gmailId);
                intent.putExtra("gmailimage", activity.gmailImage);
                activity.startActivity(intent);
            }
        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(activity.appContext, "Invalid code", Toast.LENGTH_SHORT).show();
        }
        // This runs after both branches, including the one that only starts the asynchronous
        // login, so the progress hides before login finishes.
        activity.hideProgress();
    }
}
