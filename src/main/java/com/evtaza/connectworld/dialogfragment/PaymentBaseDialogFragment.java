package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.ReminderAlarmScheduler;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.loading.LoadingDialog;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

/**
 * Base for the payment dialogs. All shared helpers are created in onAttach (or bindHost), so
 * subclasses can use them only after that.
 */
public class PaymentBaseDialogFragment extends DialogFragment {

  public AppPreferences sessionManager;
  public Utils paymentUtils;
  public AppUtils utils;
  public Activity activity;
  public CommonViewModel commonViewModel;
  public ReminderAlarmScheduler progressHelper;
  public SettingsModel.RazorPayCredential razorPayCredential;

  public String authHeader,versionName;
  public com.android.billingclient.api.BillingClient billingClient;
  public BottomSheetDialog bottomSheet;

  public LoadingDialog loadingDialog;


  /**
   * Returns the cached versionName. If the package lookup fails, the exception is sent to
   * Crashlytics and the earlier value is returned, which is null if it was never set.
   */
  public String getCurrentVersionName() {
    try {
      // The host of the last attach: a gateway's answer may come after the sheet was closed.
      PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
      versionName = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return versionName;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    bindHost(activity);
  }

  /** Sets the shared helpers up for the host activity: on attach, or for a payment its host started without the sheet. */
  public void bindHost(Activity activity) {
    this.activity = activity;
    utils = new AppUtils();
    sessionManager = AppPreferences.getInstance(activity);
    paymentUtils = new Utils();
    loadingDialog = new LoadingDialog(activity);
    progressHelper = new ReminderAlarmScheduler(activity);
    progressHelper.createNotificationChannel();

    // The Basic auth header is the Base64 of "key:apiKey". NO_WRAP keeps line breaks out of the
    // header value, and getBytes() uses the platform's default charset.
    String credentials = AppConstants.appPackageKey+":"+AppConstants.apiKey;
    authHeader = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    // Scoped to the activity, so this ViewModel instance is shared with other fragments of the
    // same activity.
    commonViewModel = new ViewModelProvider((FragmentActivity) activity).get(CommonViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return super.onCreateView(inflater, container, savedInstanceState);
  }

  /**
   * A null usernamae throws here. An empty one clears the analytics user.
   */
  public void setFirebaseEvent(String usernamae, String eventName) {
    if (usernamae.equals("")){
      ((MilkyApplication) activity.getApplication()).firebaseAnalytics.setUserId(null);
    }else{
      ((MilkyApplication) activity.getApplication()).firebaseAnalytics.setUserId(usernamae);
    }
    Bundle params = new Bundle();
    params.putString("trail", "trail_value");
    ((MilkyApplication) activity.getApplication()).firebaseAnalytics.logEvent(eventName, params);

  }

}
