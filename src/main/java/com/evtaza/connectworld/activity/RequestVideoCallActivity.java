/*
 * Shows an incoming video-call screen for the user passed in the "model" extra, over the lock
 * screen and with a looping ringtone. A tap on attend becomes a block notice, a diamond plan and
 * payment flow, or a camera permission request that leads to checkUserOnlineStatus. onCreate fills
 * the screen at once through ini, or first runs Utils.SettingsAsync, whose onSuccess and onFailed
 * callbacks come back here to call ini or show the network dialog. The payment-related dialogs are
 * shared static fields on Utils; this activity sets itself as their listener and routes Razorpay,
 * Cashfree and activity results to the payment or scratch dialog. The isResumed flag is set in
 * onStart and onResume and cleared in onPause and onDestroy, and it is checked before each show of
 * a Utils dialog or userDialog so they are not shown after onPause.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cashfree.pg.CFPaymentService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment;
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment;
import com.evtaza.connectworld.listener.DiamondPurchaseListener;
import com.evtaza.connectworld.listener.ResultListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.blur.BlurTransformation;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestVideoCallActivity extends BaseCallActivity implements View.OnClickListener, DiamondPlanDialog.PlanSelectListener,
        DiamondPurchaseListener, ResultListener, NetworkDialogFragment.NetworkDialogListener, PermissionListener, PaymentResultWithDataListener, PurchaseSuccessDialogFragment.SuccessListener, GetPhoneNoDialog.OnNextClickListener {
    /**
     * Also used as the fragment tag for the recharge, phone-number and scratch dialogs.
     */
    public static final String TAG = RequestVideoCallActivity.class.getSimpleName();
    public LinearLayout declineButton, attendButton;
    public CircleImageView callImage;
    public TextView nameText;
    /**
     * Read from the "model" extra in ini; stays null when that extra is missing, and then the
     * attend check does nothing.
     */
    public AllUserModeV1.UsersBean user;
    public AppCompatImageView callBackImage;
    public String userName, profileImageUrl;
    public Activity currentActivity;
    public KeyguardManager keyguardManager;
    /**
     * Set from the "intent_way_from" extra; the value "notify" together with unloaded settings
     * makes onCreate reload settings before ini.
     */
    public String intentWayFrom = "";
    /**
     * Created and started in ini, stopped on attend, on decline and in onStop, and released only
     * in onDestroy; ini does not run again on onStart, so after a stop the ringtone stays silent
     * when the screen returns.
     */
    public MediaPlayer ringtonePlayer;
    /**
     * From the "notificatioId" extra, with the key spelled as it stands; defaults to 0.
     */
    public int notificationId;
    public NotificationManagerCompat notificationManager;
    public final Utils callHelper = new Utils();
    public boolean isResumed = false;
    /**
     * The names the attend-check runnables (RequestCallRunnable holders) reach this screen by.
     */
    public Context context;
    public Activity callActivity;
    public LinearLayout requestButton;
    /**
     * Aliases the inherited prefs, set in onCreate.
     */
    public AppPreferences prefManager;

    /**
     * Looks up views, so it must run after setContentView; it is called from onCreate directly, or
     * from onSuccess and onFailed after the settings load.
     */
    public final void ini() {

        syncData();

        callBackImage = findViewById(R.id.requestCallBackImg);
        callImage = findViewById(R.id.requestCallImg);
        nameText = findViewById(R.id.requestCallName);
        TextView bioText = findViewById(R.id.requestCallBio);
        declineButton = findViewById(R.id.requestDeclineBtn);
        attendButton = findViewById(R.id.requestAttenBtn);

        // Any failure here is caught and printed, such as a null user from a missing extra; the
        // ringtone is then not started and userName and profileImageUrl stay null, so the name
        // shows empty.
        try {
            Intent intent = getIntent();
            user = intent.getParcelableExtra("model");
            user.getUser_id();
            userName = user.getName();
            user.getDevice_token();
            profileImageUrl = user.getProfile_image();
            intent.getStringExtra("intent_from");
            user.getUser_type();
            prefs.getString("user_id");

            // Play the incoming call ringtone in a loop until the call is answered or declined
            ringtonePlayer = MediaPlayer.create(this, R.raw.income_audio);
            ringtonePlayer.start();
            ringtonePlayer.setLooping(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        nameText.setText(userName);
        ImageLoader.load(this, callImage, profileImageUrl);

        // Draws the same profile photo a second time, blurred, as the full-screen background.
        Glide.with(this)
                .load(profileImageUrl)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 3)))
                .into(callBackImage);

        // requestButton aliases attendButton.
        requestButton = attendButton;
        attendButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        // Logs the balance event, then fetches the available balance in the background on the
        // thread pool.
        setFirebaseEvent(prefs.getString("user_id"), "api_user_available_coin.php");
        new Utils.AvailableChestAsync(prefs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        getCallEnd();
    }

    /**
     * Next-tap from the phone-number dialog, also reached after a purchase: it closes that dialog
     * and opens the recharge dialog with this activity as its listener.
     */
    @Override
    public void onClickListener() {
        if (Utils.phoneDialog.isAdded()) {
            Utils.phoneDialog.dismiss();
        }
        if (!Utils.rechargeDialog.isAdded() && isResumed) {
            Utils.rechargeDialog.listener = this;
            FragmentManager fm = getSupportFragmentManager();
            // A DialogFragment show commits a fragment transaction, which throws
            // IllegalStateException once state is saved; the isStateSaved check prevents that.
            if (!fm.isStateSaved() && !Utils.rechargeDialog.isVisible()) {
                Utils.rechargeDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextUtilsKt.makeStatusBarTransparent(getWindow());
        // currentActivity, context and callActivity all hold this same activity; the attend task
        // uses currentActivity to post back to the UI thread.
        currentActivity = this;
        context = this;
        callActivity = this;
        prefManager = prefs;
        // Lets the screen appear over the lock screen and dismiss it, so the call can be answered
        // from there.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_request_video_call);

        notificationManager = NotificationManagerCompat.from(this);
        notificationId = getIntent().getIntExtra("notificatioId", 0);
        // Removes the notification posted with tag "FAKE_" plus the id; for example, id 7 cancels
        // tag "FAKE_7" with id 7, and with no extra it targets "FAKE_0" with id 0.
        notificationManager.cancel(
                "FAKE_" + notificationId, notificationId);

        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        setFirebaseEvent(prefs.getString("user_id"), "event_request_video_call_activity");
        intentWayFrom = getIntent().getStringExtra("intent_way_from");

        AppConstants.giftFlag = prefs.getString("gift_flag");

        // Settings are reloaded first when opened from a notification or when they are missing
        if ("notify".equals(intentWayFrom) && !intentWayFrom.isEmpty() &&
                !AppConstants.isSettingsLoaded || AppConstants.giftFlag.isEmpty()) {
            // Because && binds tighter than ||, the reload runs when the launch came from "notify"
            // with settings not yet loaded, or whenever the gift flag is empty; "notify".equals
            // also keeps a null extra away from isEmpty. The task reports back to onSuccess or
            // onFailed.
            new Utils.SettingsAsync(this, prefs, firebaseAnalytics, this, getCurrentVersionName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ini();
        }

    }

    /**
     * Purchase failure shows the rating dialog under the tag "contact_admin".
     */
    @Override
    public void onDiamondPurchaseFailed() {
        if (!Utils.ratingDialog.isAdded() && isResumed) {
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved() && !Utils.ratingDialog.isVisible()) {
                Utils.ratingDialog.show(getSupportFragmentManager(), "contact_admin");
            }
        }
    }

    @Override
    public void onDiamondPurchaseSuccess(DiamondPurchaseSuccessModel model, boolean isFromScratchCard) {
        // Refreshes the coin balance before either branch opens its dialog.
        checkAvailableCoins(prefs);
        if (isFromScratchCard) {
            prefs.putBoolean("scratch_card_user", false);
            callHelper.showScratchSuccess(this, true);
            if (Utils.scratchDialog.isAdded()) {
                Utils.scratchDialog.dismiss();
            }
        } else {
            // The phone number is asked only once: if that dialog is already added, the number was
            // already collected, or the screen is not in front, the flow goes to the recharge
            // path, which itself shows nothing while not resumed.
            if (Utils.phoneDialog.isAdded() || prefs.getBoolean("purchase_mobile_number_get", false) || !isResumed) {
                onClickListener();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                if (!fm.isStateSaved() && !Utils.phoneDialog.isVisible()) {
                    Utils.phoneDialog.show(getSupportFragmentManager(), TAG);
                }
                Utils.phoneDialog.nextClickListener = this;
            }
            // dismissAllowingStateLoss lets the plan dialog close even after state is saved.
            if (Utils.infoDialog.isAdded()) {
                Utils.infoDialog.dismissAllowingStateLoss();
            }
        }
        // Runs on both the scratch-card and the regular purchase branch.
        hideProgress();
    }

    /**
     * Settings load failed. With auto play off, this shows the network dialog, whose retry calls
     * onNetwork; with auto play on, it fills the screen anyway. When the screen is not resumed
     * nothing happens, so ini does not run from here.
     */
    @Override
    public void onFailed() {
        if (isResumed) {
            if (!AppConstants.isAutoPlayEnabled) {
                if (!userDialog.isAdded() && isResumed) {
                    userDialog.listener = this;
                    FragmentManager fm = getSupportFragmentManager();
                    if (!fm.isStateSaved() && !userDialog.isVisible()) {
                        userDialog.show(fm, "Network");
                    }
                }
            } else {
                ini();
            }
        }
    }

    @Override
    public void onOpenScratchCard() {
        if (!Utils.scratchDialog.isAdded() && isResumed) {
            Utils.scratchDialog.listener = this;
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved() && !Utils.scratchDialog.isVisible()) {
                Utils.scratchDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    /**
     * A plan was picked in the diamond plan dialog; the plan, listener and loading flag are set on
     * the shared payment dialog before it is shown.
     */
    @Override
    public void onPlanSelect(DiamondsPlanModel.planBean bean) {
        if (!Utils.paymentDialog.isAdded() && isResumed) {
            Utils.paymentDialog.selectedPlan = bean;
            Utils.paymentDialog.resultListener = this;
            Utils.paymentDialog.isLoading = false;
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved() && !Utils.paymentDialog.isVisible()) {
                FragmentManager fm2 = getSupportFragmentManager();
                String paymentTag = PaymentDialogFragment.TAG;
                // Second guard: the show is skipped if any fragment already holds
                // PaymentDialogFragment.TAG.
                if (fm2.findFragmentByTag(paymentTag) == null) {
                    Utils.paymentDialog.show(getSupportFragmentManager(), paymentTag);
                }
            }
            // The session event is tracked whenever the payment dialog was not yet added and the
            // screen is resumed, even if the show itself was skipped.
            Utils.trackSessionEvent("Prv", prefs);
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED; other result codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty; a cancelled web payment passes this empty response to onPaymentError.
        String errorResponse = "";
        if (resultCode == -1) {
            if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT && data != null) {
                data.getStringExtra("result");
                Utils.paymentDialog.onInAppPurchaseSuccess();
            } else if (requestCode == PaymentDialogFragment.REQUEST_UPI_CHOOSER || requestCode == 1001 || (requestCode == PaymentDialogFragment.REQUEST_UPI_APP && data != null)) {
                // UPI chooser results, request code 1001 and UPI app results that carry data are
                // passed to the payment dialog unchanged.
                Utils.paymentDialog.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String orderId = "";
                    String referenceId = "";
                    String txStatus = "";
                    // Only non-null string values are taken; keys that are absent leave their
                    // field as "".
                    for (String key : bundle.keySet()) {
                        if (bundle.getString(key) != null) {
                            if ("txStatus".equals(key))
                                txStatus = bundle.getString(key);
                            if ("orderId".equals(key))
                                orderId = bundle.getString(key);
                            if ("referenceId".equals(key))
                                referenceId = bundle.getString(key);
                        }
                    }
                    // An order id equal to AppConstants.lastWarningMessage marks a scratch-card
                    // order, and any other id goes to the payment dialog. For example, txStatus
                    // "SUCCESS" with orderId "A1" and lastWarningMessage "A1" calls
                    // scratchDialog.onPaymentCompleted(referenceId, "A1"). Other statuses get no
                    // handling.
                    if ("SUCCESS".equals(txStatus)) {
                        if (AppConstants.lastWarningMessage.equals(orderId)) {
                            Utils.scratchDialog.onPaymentCompleted(referenceId, orderId);
                        } else
                            Utils.paymentDialog.onPaymentCompleted(referenceId, orderId);
                    } else if ("CANCELLED".equals(txStatus)) {
                        if (AppConstants.lastWarningMessage.equals(orderId)) {
                            Utils.scratchDialog.onPaymentError();
                        } else
                            Utils.paymentDialog.onPaymentError(0, orderId);
                    }
                }
            }
        } else if (resultCode == 0) {
            if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT) {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
                Utils.paymentDialog.onPaymentError(0, errorResponse);
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                // A cancelled Cashfree payment only shows a toast; neither dialog is told.
                Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.requestAttenBtn) {
            if (ringtonePlayer != null)
                ringtonePlayer.stop();
            // The check runs as a background AsyncTask job, off the UI thread. Inside it, this is
            // the runnable itself, which is handed to the toast, snackbar and low-coin runnables.
            AsyncTask.execute(new RequestCallRunnable(this) {
                @Override
                public void run() {
                    if (user != null) {
                        if (user.getUser_id() != null) {
                            String use = user.getUser_id();
                            ConnectingDialogFragment connectingDialogFragment = Utils.giftDialog;
                            // Block rows for this user decide the outcome: two rows give the
                            // both-blocked toast, and one row with state "1" gives the blocked
                            // toast. One row with another state gives the snackbar, and any other
                            // count shows nothing. In every case the call stops here.
                            if (chatMessageDao.hasMessage(use)) {
                                String uk = user.getUser_id();
                                List<BlockEntity> dl = chatMessageDao.getMessages(uk);
                                if (dl.size() == 2) {
                                    currentActivity.runOnUiThread(new RequestVideoCallBothBlockedToastRunnable(this));
                                } else if (dl.size() == 1) {
                                    String blocked = dl.get(0).state;
                                    if ("1".equals(blocked)) {
                                        currentActivity.runOnUiThread(new BlockedToastRunnable(this));
                                    } else {
                                        currentActivity.runOnUiThread(new RequestCallSnackbarRunnable(this));
                                    }
                                }
                                return;
                            }
                        }
                        // An empty rate skips every branch and goes straight to disabling the
                        // button. A non-numeric rate or card count makes Integer.parseInt throw
                        // NumberFormatException on this task's thread.
                        if (!"".equals(user.getCall_rate())) {
                            if (Integer.parseInt(user.getCall_rate()) <= 0) {
                                // For a rate of 0 or less, the "cards" count (default "0")
                                // decides. Rate "0" with cards "2" marks the call "free" and asks
                                // for camera permission; cards "0" runs the low-coin runnable as
                                // another background task.
                                if (Integer.parseInt(prefs.getStringOrDefault("cards", "0")) <= 0) {
                                    AsyncTask.execute(new RequestVideoCallLowCoinRunnable(this));
                                } else {
                                    user.setCall_service("free");
                                    currentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestCameraPermissions(RequestVideoCallActivity.this);
                                        }
                                    });
                                }
                            } else if (hasEnoughDiamonds(user.getCall_rate())) {
                                if (!Utils.infoDialog.isAdded() && isResumed) {
                                    // A new instance replaces the shared one on each pass, so the
                                    // isAdded check above looks at the previous instance.
                                    Utils.infoDialog = new DiamondPlanDialog();
                                    Utils.infoDialog.planListener = RequestVideoCallActivity.this;
                                    FragmentManager fm = getSupportFragmentManager();
                                    if (!fm.isStateSaved() && !Utils.infoDialog.isVisible()) {
                                        FragmentManager fm2 = getSupportFragmentManager();
                                        String lowCoinTag = "Low Coin";
                                        if (fm2.findFragmentByTag(lowCoinTag) == null) {
                                            Utils.infoDialog.show(getSupportFragmentManager(), lowCoinTag);
                                        }
                                    }
                                }
                            } else {
                                user.setCall_service("paid");
                                currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestCameraPermissions(RequestVideoCallActivity.this);
                                    }
                                });
                            }
                        }
                        // Disables attend, then re-enables it 2000 ms later on the main looper,
                        // which absorbs repeated taps; the blocked-user return and a null user
                        // skip both steps.
                        currentActivity.runOnUiThread(new RequestVideoCallDisableRunnable(this));
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                attendButton.setEnabled(true);
                            }
                        }, 2000);
                    }
                }
            });
        } else if (id == R.id.requestDeclineBtn) {
            // On a locked device, the app's tasks are finished and the process exits; otherwise
            // NewMainActivity opens as the root of a new, cleared task.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                finishAffinity();
                System.exit(0);
            } else {
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                Intent newAc = new Intent(this, NewMainActivity.class);
                newAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newAc);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            // Nulling the field makes the null checks in onStop and onClick skip the released
            // player.
            ringtonePlayer = null;
        }
        isResumed = false;
    }

    @Override
    public void onDismissSuccessDialog() {
        // After the purchase success dialog closes, the call goes on for the same user.
        checkUserOnlineStatus(user);
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onNetwork() {
        // Retry from the network dialog; this is the same settings load as in onCreate, and its
        // result returns to onSuccess or onFailed.
        new Utils.SettingsAsync(this, prefs, firebaseAnalytics, this, getCurrentVersionName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the plan dialog on leaving the foreground; with isResumed now false, nothing new
        // is shown until onStart.
        if (Utils.infoDialog != null && Utils.infoDialog.isAdded()) {
            Utils.infoDialog.dismissAllowingStateLoss();
        }
        isResumed = false;
    }

    @Override
    public void onPaymentError(int i, String response, PaymentData paymentData) {
        try {
            // The reason is read from the "error" object of the JSON response. If parsing fails,
            // no toast is shown; the exception goes to Crashlytics and the payment dialog is
            // still told.
            Toast.makeText(this, "" + new JSONObject(response).getJSONObject("error").getString("reason"),
                    Toast.LENGTH_LONG).show();
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, response);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, response);
            }
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        // An order id equal to AppConstants.lastErrorMessage routes the Razorpay success to the
        // scratch dialog, and any other id routes it to the payment dialog.
        if (AppConstants.lastErrorMessage.equals(paymentData.getOrderId())) {
            Utils.scratchDialog.onPaymentSuccess(razorpayPaymentID, paymentData);
        } else
            Utils.paymentDialog.onPaymentSuccess(razorpayPaymentID, paymentData);
    }

    @Override
    public void onPermissionDenied() {
        // Shown when camera or microphone access is refused, and it points the user to Settings.
        showGrantAccessDialog("In order to make call, " + getResources().getString(com.milky.lite.R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable");
    }

    @Override
    public void onPermissionGranted() {
        // requestCameraPermissions got this activity as its listener, so a grant leads straight to
        // the online-status check for the current user.
        checkUserOnlineStatus(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        isResumed = true;
        Utils.trackSessionEvent("rvc", prefs);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ringtonePlayer != null) {
            // Only stops the player; it is released in onDestroy.
            ringtonePlayer.stop();
        }
    }

    @Override
    public void onSuccess() {
        // The settings load finished; the screen is filled only while the activity is started or
        // resumed.
        if (isResumed) {
            ini();
        }
    }


    /**
     * The free-call path without cards when today's free call is still open: the staged call
     * (FakeCallActivity) opens for this user; no real call starts without a card. Safe to call
     * from any thread.
     */
    public void proceedCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    Intent intent = new Intent(RequestVideoCallActivity.this, FakeCallActivity.class);
                    // Passes the same user on under the "model" key that this screen reads it
                    // from.
                    intent.putExtra("model", user);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The attend check (block rows, rate and balance) as a task off the UI thread; its UI steps are
     * posted back as the RequestVideoCall*Runnable and *ToastRunnable classes, which reach the
     * screen through activity and requestActivity.
     */
    public abstract static class RequestCallRunnable implements Runnable {
        public final RequestVideoCallActivity activity;
        /**
         * Both fields refer to the one activity given to the constructor.
         */
        public final RequestVideoCallActivity requestActivity;

        public RequestCallRunnable(RequestVideoCallActivity activity) {
            this.activity = activity;
            this.requestActivity = activity;
        }
    }
}
