/*
 * Drives a timed ringing screen. onCreate binds the callee and schedules showBusy on
 * fakeCallHandler; ringSound then loops until showBusy or onDestroy stops it. After that, the
 * dialogs lead a purchase back into a retry of the call. Two flags carry the shared state.
 * isResumed keeps every dialog to the foreground, and isBusyShown stops a late start request from
 * bringing the ring back. Razorpay payment results arrive here and are passed on to the shared
 * scratch dialog.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment;
import com.evtaza.connectworld.listener.DiamondPurchaseListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The staged call for a user who cannot pay for the call (too few diamonds, no card): the callee
 * (extra "model", AllUserModeV1.UsersBean) appears to be rung; no call is placed and nothing is
 * charged. After FAKE_RING_MILLIS the callee shows as busy and the diamond plans are offered. A
 * chosen plan is paid on the main screen; a scratch-card purchase made here is followed by the
 * success dialog (tag TAG), after which the real call is tried again, with its balance check.
 */
public class FakeCallActivity extends BaseCallActivity implements View.OnClickListener, DiamondPlanDialog.PlanSelectListener,
        DiamondPurchaseListener, PurchaseSuccessDialogFragment.SuccessListener, PermissionListener, PaymentResultWithDataListener {
    public static final String TAG = FakeCallActivity.class.getSimpleName();
    /**
     * The delay is counted from onCreate, not from the end of the zoom-in. With, for example, a
     * 500 ms animation, the ring is heard for about 9.5 s before showBusy runs.
     */
    public static final long FAKE_RING_MILLIS = 10000L;

    public AllUserModeV1.UsersBean user;
    public LinearLayout container;
    public CircleImageView peerImage;
    public TextView peerName, statusText, rechargeButton;
    public AppCompatImageView endButton;
    public final SoundPlayer ringSound = new SoundPlayer(R.raw.outgoing, true);
    /**
     * Set in onResume and cleared in onPause. Every dialog show below checks it, so no dialog is
     * committed while the screen is in the background.
     */
    public boolean isResumed = false;
    /**
     * Once this is true, startStopOutGoingCall(true) returns early, so the ring cannot restart
     * after the busy state is shown.
     */
    public boolean isBusyShown = false;
    /**
     * Bound to the main looper, so showBusy changes views on the UI thread; onDestroy empties it.
     */
    public final Handler fakeCallHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);
        container = findViewById(R.id.fakeCallContainer);
        peerImage = findViewById(R.id.fakeCallPeerImg);
        peerName = findViewById(R.id.fakeCallPeerName);
        statusText = findViewById(R.id.fakeCallStatusTxt);
        rechargeButton = findViewById(R.id.fakeCallRechargeBtn);
        endButton = findViewById(R.id.fakeCallEndBtn);

        user = getIntent().getParcelableExtra("model");
        // Without a callee nothing is scheduled. Returning here skips the postDelayed below, so
        // showBusy never runs with a null user.
        if (user == null) {
            finish();
            return;
        }
        setFirebaseEvent(prefs.getStringValue("user_id"), "event_fake_call_activity");
        peerName.setText(user.getName());
        new AppUtils().loadRoundImage(this, peerImage, user.getProfile_image() == null ? "" : user.getProfile_image());
        endButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        // The ringing starts once the screen has zoomed in (FakeCallAnimationListener).
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animation.setAnimationListener(new FakeCallAnimationListener(this));
        container.startAnimation(animation);
        // If the screen is paused when this fires, showBusy still switches to the busy state but
        // showPlans shows nothing. The recharge button, now visible, is then the way back to the
        // plans.
        fakeCallHandler.postDelayed(this::showBusy, FAKE_RING_MILLIS);
    }

    /** Plays (looping) or stops the outgoing ring. */
    public void startStopOutGoingCall(boolean isStart) {
        if (isStart) {
            // Also refuses while finishing, so a start request that arrives during teardown cannot
            // leave a looping sound after onDestroy's stop.
            if (isBusyShown || isFinishing()) {
                return;
            }
            ringSound.play(this);
        } else {
            ringSound.stop();
        }
    }

    /** The callee "is busy": the ring stops and the diamond plans are offered. */
    public void showBusy() {
        isBusyShown = true;
        startStopOutGoingCall(false);
        statusText.setText(getString(R.string.calls_fake_busy, user.getName()));
        rechargeButton.setVisibility(View.VISIBLE);
        showPlans();
    }

    public void showPlans() {
        // The shared dialog is replaced only when the current one is not attached and this screen
        // is in front.
        if (!Utils.infoDialog.isAdded() && isResumed) {
            Utils.infoDialog = new DiamondPlanDialog();
            Utils.infoDialog.planListener = this;
            FragmentManager fm = getSupportFragmentManager();
            // Showing a dialog after state is saved would throw. The tag check keeps a second copy
            // from stacking when recharge is tapped again.
            if (!fm.isStateSaved() && fm.findFragmentByTag("Low Coin") == null) {
                Utils.infoDialog.show(fm, "Low Coin");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fakeCallEndBtn) {
            finish();
        } else if (id == R.id.fakeCallRechargeBtn) {
            showPlans();
        }
    }

    /** A plan was chosen: the main screen takes the payment for it. */
    @Override
    public void onPlanSelect(DiamondsPlanModel.planBean planbean) {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("Receiver_Data", true);
        intent.putExtra("coinModel", planbean);
        startActivity(intent);
        // Finishing here means Back on the main screen does not return to the staged call.
        finish();
    }

    @Override
    public void onOpenScratchCard() {
        if (!Utils.scratchDialog.isAdded() && isResumed) {
            Utils.scratchDialog.setListener(this);
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved() && fm.findFragmentByTag(TAG) == null) {
                Utils.scratchDialog.show(fm, TAG);
            }
        }
    }

    @Override
    public void onDiamondPurchaseSuccess(DiamondPurchaseSuccessModel model, boolean requiredRecyclerViewUpdate) {
        checkAvailableCoins(prefs);
        if (Utils.scratchDialog.isAdded()) {
            // dismissAllowingStateLoss does not throw when state has already been saved, unlike
            // dismiss.
            Utils.scratchDialog.dismissAllowingStateLoss();
        }
        if (!Utils.rechargeDialog.isAdded() && isResumed) {
            // The success dialog reports back to this screen, so its dismissal leads to
            // onDismissSuccessDialog and the retried call.
            Utils.rechargeDialog.listener = this;
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved() && fm.findFragmentByTag(TAG) == null) {
                Utils.rechargeDialog.show(fm, TAG);
            }
        }
    }

    @Override
    public void onDiamondPurchaseFailed() {
        if (!Utils.ratingDialog.isAdded() && isResumed && !getSupportFragmentManager().isStateSaved()) {
            // On failure the dialog tagged contact_admin is shown, under the same foreground and
            // saved-state checks as the other dialogs.
            Utils.ratingDialog.show(getSupportFragmentManager(), "contact_admin");
        }
    }

    /** After a purchase the real call is tried again, with its block and balance checks. */
    @Override
    public void onDismissSuccessDialog() {
        // user is non-null here, because onCreate finishes before any listener is attached when it
        // is missing.
        checkCallPermissionAndStart(user, this);
    }

    @Override
    public void onPermissionGranted() {
        checkUserOnlineStatus(user);
        // The staged screen closes as soon as the online check has been started.
        finish();
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onPermissionDenied() {
        showGrantAccessDialog("In order to make call, " + getString(R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable");
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        Utils.scratchDialog.onPaymentSuccess(razorpayPaymentID, paymentData);
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            // The response is read as JSON with an error.reason field. Any other shape throws
            // JSONException, which is recorded, and then no toast appears.
            Toast.makeText(this, "" + new JSONObject(response).getJSONObject("error").getString("reason"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The scratch dialog hears of the error only while it is attached, whereas
        // onPaymentSuccess above forwards without that check.
        if (Utils.scratchDialog.isAdded()) {
            Utils.scratchDialog.onPaymentError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        // Drops the pending showBusy so it cannot run on a destroyed screen, then stops the ring
        // in case it is still looping.
        fakeCallHandler.removeCallbacksAndMessages(null);
        startStopOutGoingCall(false);
        super.onDestroy();
    }
}
