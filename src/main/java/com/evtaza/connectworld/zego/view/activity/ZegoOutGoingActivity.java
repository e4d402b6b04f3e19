/*
 * Runs the caller's side of a video call from the first ring until an answer or a cancel. onCreate
 * reads the callee from the extras, starts the local preview and the ring, then asks the server to
 * open the call. The reply comes back through the view model's observer into onCallStarted, which
 * writes the call to the realtime database and starts listening for the answer. From then on
 * AnswerListener hands each status change to onCallStatus, while cancelCall handles hang-up, back,
 * destroy and no answer. Accept, reject and every cancel go through closeCall, whose isCallClosed
 * flag makes sure each exit runs only once.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.CallsModel;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.zego.service.base.ZegoBaseActivity;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * The caller's ringing screen. Extras: name, channel, device_token, peer_image, intent_from,
 * user_id and model (the callee, AllUserModeV1.UsersBean, with call_service "paid" or "free").
 * <p>
 * The call is opened on the server (call_start.php); with its call_log_id the call is offered to
 * the callee through the realtime database: calllog_detail_v4/&lt;callee&gt;/&lt;key&gt; gets status
 * "call_initiate" and call_list_v4/&lt;callee&gt; the call's details, which the callee's
 * incoming-call overlay shows. The callee's answer arrives as that status: "call_accept" opens
 * ZegoOnGoingActivity, "call_reject" ends the call. Without an answer the call is cancelled after
 * 20 seconds (OutGoingTimeoutRunnable); a cancelled call is marked "call_missed" (no answer) or
 * "call_cancel" (hung up) and reported to missed_call.php.
 */
public class ZegoOutGoingActivity extends ZegoBaseActivity {
    public static final String TAG = ZegoOutGoingActivity.class.getSimpleName();
    /**
     * Status values this screen writes or expects under calllog_detail_v4; the reject value comes
     * from OnlineIncomingCall instead.
     */
    public static final String CALL_INITIATE = "call_initiate";
    public static final String CALL_ACCEPT = "call_accept";
    public static final String CALL_MISSED = "call_missed";
    public static final String CALL_CANCEL = "call_cancel";

    public AllUserModeV1.UsersBean user;
    public String peerId, peerName, peerImage, peerDeviceToken, peerUserType, callService, intentFrom;
    /**
     * callLogId is the id from the server's reply, and callLogKey and callListKey are push keys
     * under the callee's calllog_detail_v4 and call_list_v4 nodes. All three stay null until
     * onCallStarted runs, and cancelCall and closeCall test for that.
     */
    public String callLogId, callLogKey, callListKey;
    public CallDetailsModel callModel;
    public final SoundPlayer ringSound = new SoundPlayer(R.raw.outgoing, true);
    public DatabaseReference statusReference;
    public ValueEventListener statusListener;
    /**
     * Set by closeCall and never cleared. It turns a late server reply, a late status or a second
     * exit into a no-op.
     */
    public boolean isCallClosed = false;
    /**
     * Kept in a field so that onCallStarted removes the very observer given to observeForever.
     */
    private final Observer<CallsModel> callStartObserver = this::onCallStarted;

    public TextureView localView;
    public CircleImageView peerImageView;
    public TextView peerNameText, statusText;
    public AppCompatImageView endButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isVideoCall = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zego_out_going);
        localView = findViewById(R.id.outGoingLocalView);
        peerImageView = findViewById(R.id.outGoingPeerImg);
        peerNameText = findViewById(R.id.outGoingPeerName);
        statusText = findViewById(R.id.outGoingStatusTxt);
        endButton = findViewById(R.id.outGoingEndBtn);

        Intent intent = getIntent();
        user = intent.getParcelableExtra("model");
        // Without the callee nothing is placed. onDestroy still runs cancelCall, which only stops
        // the ring and the preview, since no call log exists yet.
        if (user == null) {
            finish();
            return;
        }
        // A non-empty intent extra wins over the callee model. Otherwise the model's value is
        // used, or an empty string if that is null too.
        peerId = firstNonEmpty(intent.getStringExtra("user_id"), user.getUser_id());
        peerName = firstNonEmpty(intent.getStringExtra("name"), user.getName());
        peerImage = firstNonEmpty(intent.getStringExtra("peer_image"), user.getProfile_image());
        peerDeviceToken = firstNonEmpty(intent.getStringExtra("device_token"), user.getDevice_token());
        peerUserType = TextUtils.isEmpty(user.getUser_type()) ? "0" : user.getUser_type();
        intentFrom = intent.getStringExtra("intent_from");
        channel = intent.getStringExtra("channel");
        // With no channel extra, a room name is built from the callee's id and this user's id
        // through the call_channel string.
        if (TextUtils.isEmpty(channel)) {
            channel = getString(R.string.call_channel, peerId, prefsHelper.getStringValue("user_id"));
        }
        // Passed through parseInt, so a missing or malformed rate becomes "0" and " 12 " becomes
        // "12".
        callRate = String.valueOf(ZegoOnGoingActivity.parseInt(user.getCall_rate()));
        // An explicit call_service wins. Otherwise a rate above zero means paid, so rate "0" gives
        // free. The server's reply may still replace this value.
        callService = !TextUtils.isEmpty(user.getCall_service()) ? user.getCall_service()
                : (ZegoOnGoingActivity.parseInt(callRate) > 0 ? "paid" : "free");
        hostuid = peerId;
        // The caller's clock in milliseconds. It is sent to the server and copied into the
        // CallDetailsModel that both screens share.
        call_time = String.valueOf(System.currentTimeMillis());

        peerNameText.setText(peerName);
        commonMethods.loadRoundImage(this, peerImageView, peerImage);
        endButton.setOnClickListener(v -> cancelCall(false));
        setFirebaseEvent(prefsHelper.getStringValue("user_id"), "event_outgoing_call_activity");

        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.startPreview(new ZegoCanvas(localView));
        }
        startStopRing(true);

        // Registered before the request is sent so the reply is not missed; onCallStarted removes
        // it on its first delivery.
        videoViewModel.getMutableCallsModel().observeForever(callStartObserver);
        videoViewModel.callStart(prefsHelper.getStringValue("user_id"), peerId, typeOf(prefsHelper.getStringValue("user_type")),
                typeOf(peerUserType), "video", peerDeviceToken, prefsHelper.getStringValue("name"), peerName, peerImage,
                prefsHelper.getStringValue("profile_picture"), callService, channel, call_time);
    }

    private static String firstNonEmpty(String a, String b) {
        return !TextUtils.isEmpty(a) ? a : (b == null ? "" : b);
    }

    /**
     * Turns a user type into an integer string, so null or non-numeric input becomes "0".
     */
    private static String typeOf(String userType) {
        return String.valueOf(ZegoOnGoingActivity.parseInt(userType));
    }

    public void startStopRing(boolean start) {
        if (start) {
            ringSound.play(this);
        } else {
            ringSound.stop();
        }
    }

    /**
     * The server opened the call (no reply body means it could not): the call is offered to the
     * callee and the no-answer countdown starts.
     */
    public void onCallStarted(CallsModel reply) {
        // Removed first, so only the first delivery is handled.
        videoViewModel.getMutableCallsModel().removeObserver(callStartObserver);
        // The caller hung up while the request was in flight. The server's call is still logged as
        // missed, but nothing goes to the realtime database.
        if (isCallClosed) {
            if (reply != null) {
                videoViewModel.updateMissedCall(String.valueOf(reply.getCall_log_id()), prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("user_type"));
            }
            return;
        }
        if (reply == null) {
            Toast.makeText(this, R.string.api_error, Toast.LENGTH_SHORT).show();
            cancelCall(false);
            return;
        }
        callLogId = String.valueOf(reply.getCall_log_id());
        if (!TextUtils.isEmpty(reply.getCall_service())) {
            callService = reply.getCall_service();
        }
        DatabaseReference logRoot = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4").child(peerId);
        // The push key is made on the device. The same key is stored in the model and watched
        // below, so both sides share one status node.
        callLogKey = logRoot.push().getKey();
        callModel = new CallDetailsModel(callLogId, callLogKey, callService, call_time, true,
                prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("name"), prefsHelper.getStringValue("profile_picture"),
                prefsHelper.getStringValue("diamond"), prefsHelper.getStringValue("user_type"), prefsHelper.getStringValue("device_token"),
                peerId, peerName, peerImage, peerUserType, peerDeviceToken, channel, callRate, prefsHelper.getStringValue("level"));
        prefsHelper.saveValue("call_log_key", callLogKey);

        // The status goes first: the callee's list listener reads it when the call appears.
        HashMap<String, Object> status = new HashMap<>();
        status.put("status", CALL_INITIATE);
        logRoot.child(callLogKey).setValue(status);
        DatabaseReference listRoot = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_list_v4").child(peerId);
        callListKey = listRoot.push().getKey();
        listRoot.child(callListKey).setValue(callModel);

        // Firebase fires at once with the current value, "call_initiate", which onCallStatus
        // ignores.
        statusReference = logRoot.child(callLogKey).child("status");
        statusListener = new AnswerListener(this);
        statusReference.addValueEventListener(statusListener);

        statusText.setText(R.string.calls_ringing);
        outGoingTimerTask = new NoAnswerTimerTask(this);
        outGoingHandler.post(outGoingTimerTask);
    }

    /** The callee's answer, as the call log's status. */
    public void onCallStatus(String status) {
        // A removed node (null) and any status other than accept or reject, including
        // "call_initiate", change nothing.
        if (isCallClosed || status == null) {
            return;
        }
        if (CALL_ACCEPT.equals(status)) {
            // closeCall comes before finish so that isCallClosed is set; otherwise onDestroy would
            // run cancelCall and overwrite the accepted status with "call_cancel".
            closeCall();
            Intent intent = new Intent(this, ZegoOnGoingActivity.class);
            intent.putExtra("from", "outgoing");
            intent.putExtra("intent_from", intentFrom);
            // ZegoOnGoingActivity rebuilds the same status path from this model's to_user_id and
            // call_log_key, so either side can end the call.
            intent.putExtra("model", callModel);
            startActivity(intent);
            finish();
        } else if (OnlineIncomingCall.CALL_REJECT.equals(status)) {
            closeCall();
            // A declined call is reported to the server the same way as an unanswered one.
            videoViewModel.updateMissedCall(callLogId, prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("user_type"));
            Toast.makeText(this, R.string.calls_declined, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Ends the unanswered call: after the 20-second countdown (isTimeout, "call_missed") or when
     * the caller hangs up ("call_cancel"). The call leaves the callee's list and the server logs
     * it as missed.
     */
    public void cancelCall(boolean isTimeout) {
        if (isCallClosed) {
            return;
        }
        closeCall();
        // A null key means the server never opened the call, so there is no status to write and no
        // call to report.
        if (callLogKey != null) {
            HashMap<String, Object> status = new HashMap<>();
            // setValue replaces the whole node, leaving only the status. The callee's overlay
            // reads that value to see the call was withdrawn.
            status.put("status", isTimeout ? CALL_MISSED : CALL_CANCEL);
            commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4").child(peerId).child(callLogKey).setValue(status);
            videoViewModel.updateMissedCall(callLogId, prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("user_type"));
        }
        if (isTimeout) {
            Toast.makeText(this, R.string.calls_no_answer, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /** Stops ringing and the countdown, stops listening and takes the call off the callee's list. */
    private void closeCall() {
        isCallClosed = true;
        startStopRing(false);
        // Clears every pending post on this handler, including the no-answer task, so it cannot
        // fire after the call is closed.
        outGoingHandler.removeCallbacksAndMessages(null);
        if (statusReference != null && statusListener != null) {
            statusReference.removeEventListener(statusListener);
        }
        statusListener = null;
        // Taking the entry off the callee's list stops the incoming call from being shown once it
        // is over.
        if (callListKey != null) {
            commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_list_v4").child(peerId).child(callListKey).removeValue();
        }
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.stopPreview();
        }
    }

    @Override
    public void onBackPressed() {
        cancelCall(false);
    }

    @Override
    public void onDestroy() {
        // Leaving by any route that did not close the call, for example the system destroying the
        // screen, counts as the caller hanging up.
        if (!isCallClosed) {
            cancelCall(false);
        }
        // Runs even after closeCall already stopped the ring; stopping it twice does no harm here.
        startStopRing(false);
        super.onDestroy();
    }

    /** Hands the call log's status to the screen. */
    public static final class AnswerListener implements ValueEventListener {
        public final ZegoOutGoingActivity activity;

        public AnswerListener(ZegoOutGoingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // The value is null when the status node has been removed, and onCallStatus ignores
            // null.
            Object status = snapshot.getValue();
            activity.onCallStatus(status == null ? null : status.toString());
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.e(TAG, "call status: " + error.getMessage());
        }
    }
}
