/*
 * Click handler for a report dialog. It logs an analytics event with the stored user id and sends
 * a report request through the secondary Retrofit client. It then thanks the user with a toast and
 * closes the dialog.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.retrofit.API;

public final class ReportClickListener implements View.OnClickListener {
    public final EditText editText;
    public final AppPreferences appPreferences;
    public final FirebaseAnalytics firebaseAnalytics;
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ReportClickListener(EditText editText, AppPreferences appPreferences, FirebaseAnalytics firebaseAnalytics, Activity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.editText = editText;
        this.appPreferences = appPreferences;
        this.firebaseAnalytics = firebaseAnalytics;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        editText.getText().toString();
        // A new API proxy is created from the secondary Retrofit instance on each click.
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        Utils.logApiEvent(firebaseAnalytics, appPreferences.getStringValue("user_id"), "api_empty_response.php");
        // enqueue runs the call asynchronously, so the toast and dismissal below happen at once
        // and do not depend on the server's answer. Utils.ReportCallback receives the result
        // later.
        api.sendReport().enqueue(new Utils.ReportCallback());
        Toast.makeText(activity.getApplicationContext(), "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
