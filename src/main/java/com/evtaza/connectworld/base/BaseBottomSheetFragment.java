/*
 * Base bottom sheet that builds shared helpers when it attaches to an activity: preferences, a
 * utility instance, progress and loading dialogs, a waiting dialog fragment, a random numeric id
 * and a Basic authorization header made from two app constants. Subclasses call showLoading and
 * closeDialog around their work. Both are guarded, so a repeated call does nothing, and a failure
 * only prints a stack trace. setFirebaseEvent sets the analytics user id and logs a named event
 * through the application object.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.dialogfragment.WaitingDialogFragment;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.loading.LoadingDialog;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public ProgressDialog progressDialog;
    public AppPreferences prefs;
    public AppUtils utilsHelper;
    public String randomId;
    public WaitingDialogFragment dialog;
    public Activity activity;
    public String versionName;
    public LoadingDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so setFirebaseEvent can reach the application object; this and every helper below
        // stay null until onAttach has run.
        this.activity = activity;
        this.prefs = AppPreferences.getInstance(getActivity());
        new ViewModelProvider(getActivity()).get(CommonViewModel.class);
        this.utilsHelper = new AppUtils();
        this.progressDialog = new ProgressDialog(getActivity());
        this.loadingDialog = new LoadingDialog(activity);
        String string = getString(R.string.app_name);
        // Always ten digits: a leading 6 and then nine random digits, so 6 followed by 042318907
        // gives 6042318907.
        this.randomId = "6" + org.apache.commons.lang3.RandomStringUtils.randomNumeric(9);
        // Joins the two constants with a colon, as the Basic scheme expects, and encodes them with
        // flag 2 (NO_WRAP), so the header value has no trailing newline.
        this.authHeader = "Basic " + Base64.encodeToString((AppConstants.appPackageKey + ":" + AppConstants.apiKey).getBytes(), 2);
        this.dialog = new WaitingDialogFragment();
    }

    public String authHeader;

    public void showLoading() {
        try {
            LoadingDialog currentDialog = this.loadingDialog;
            // The isShowing check stops a repeated call from showing the dialog a second time.
            if (currentDialog != null && !currentDialog.isShowing()) {
                this.loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDialog() {
        try {
            LoadingDialog currentDialog = this.loadingDialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentVersionName() {
        try {
            this.versionName = "1.4.6";
            return this.versionName;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this.versionName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setFirebaseEvent(String id, String tag) {
        // Sets the analytics user id to the passed id, even when it is empty; id must not be null,
        // because equals is called on it.
        if (id.equals("")) {
            ((MilkyApplication) this.activity.getApplication()).firebaseAnalytics.setUserId("");
        } else {
            ((MilkyApplication) this.activity.getApplication()).firebaseAnalytics.setUserId(id);
        }
        // Every event carries the same fixed trail parameter; only the event name changes with
        // tag.
        Bundle bundle = new Bundle();
        bundle.putString("trail", "trail_value");
        ((MilkyApplication) this.activity.getApplication()).firebaseAnalytics.logEvent(tag, bundle);
    }
}
