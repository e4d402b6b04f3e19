package com.evtaza.connectworld.zego.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.databinding.ActivityZegoOnGoingBinding;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.CallEndModel;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity;
import com.evtaza.connectworld.zego.service.base.ZegoBaseActivity;
import com.evtaza.zegoexpress.ExpressManager;
import com.evtaza.zegoexpress.MediaToggle;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * The one-to-one video call once it is answered, on both sides: the caller comes from
 * ZegoOutGoingActivity (from "outgoing"), the host from the incoming-call overlay (from
 * "online_call"); both pass the call as "model" (CallDetailsModel).
 * <p>
 * Both join the call's room (the channel) and play each other's stream; once both are in, the
 * clock ticks every second (CallTickRunnable): a paid call costs the caller call_rate diamonds a
 * tick, taken from the stored balance, and the host follows the caller's balance; a free call ends
 * after CALL_FREE_TIMER. When the caller's diamonds run out the call goes on for CALL_CUT_TIMER more
 * and then ends. A paid call that reaches REWARD_TIMER asks for the reward bonus. The caller can
 * send the host gifts (the live screen's gift sheet); each goes to the call's conversation node,
 * where both sides count them into receivedGift for their summaries. The side that
 * ends writes "call_end" to the call log, which ends the other side too; each side reports the
 * call to call_end.php (the server counts a call once) and opens CallEndActivity.
 */
public class ZegoOnGoingActivity extends ZegoBaseActivity implements ExpressManager.ExpressEventListener, GiftDialogListener {
    public static final String TAG = ZegoOnGoingActivity.class.getSimpleName();
    public static final String CALL_END = "call_end";
    /** How long CallEndActivity waits for the call_end.php reply before opening without it. */
    public static final long CALL_END_REPLY_TIMEOUT = 5000L;

    public ActivityZegoOnGoingBinding binding;
    public LiveBottomButtonLayout liveBottomButtonLayout;
    public TextView rewardPendingTimeTxt;
    public CallDetailsModel model;

    public String callService = "paid";
    public String diamondSpent = "0";
    public String callLogId, callLogKey, myUserId, peerUserId;
    public long startTime;
    public int totalCard;
    public int totalDiamond;
    public boolean isDiamondEmpty = false;
    /** The tick at which the diamonds ran out. */
    public int lowcoincutduration = 0;
    /** Elapsed milliseconds at which a call whose diamonds ran out is cut. */
    public long lowCoinCutTimer = Long.MAX_VALUE;
    public boolean isHostCallEnd = false;
    public boolean isCallStarted = false;
    /** This side's room login succeeded (OnGoingRoomLoginCallback). */
    public boolean isRoomJoined = false;
    /** The peer is in the room (onRoomUserUpdate). */
    public boolean isPeerInRoom = false;
    public boolean isCallEnding = false;
    public boolean isCallEndShown = false;
    public String receivedGift = "0";

    public CallTickTimerTask callTickTask;
    public DatabaseReference callStatusReference;
    public ValueEventListener callStatusListener;
    public DatabaseReference callGiftReference;
    public ValueEventListener callGiftListener;
    public final Handler callEndHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isVideoCall = true;
        super.onCreate(savedInstanceState);
        binding = ActivityZegoOnGoingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        liveBottomButtonLayout = binding.onGoingBottomLayout;
        rewardPendingTimeTxt = binding.rewardPendingTimeTxt;

        model = getIntent().getParcelableExtra("model");
        String fromExtra = getIntent().getStringExtra("from");
        from = fromExtra == null ? "" : fromExtra;
        if (model == null) {
            Toast.makeText(this, R.string.calls_call_ended, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setFirebaseEvent(prefsHelper.getStringValue("user_id"), "event_ongoing_call_activity");
        AppConstants.isCallActive = true;

        myUserId = prefsHelper.getStringValue("user_id");
        isHost = "online_call".equals(from) || (myUserId != null && myUserId.equals(model.getTo_user_id()));
        peerUserId = isHost ? model.getFrom_user_id() : model.getTo_user_id();
        hostuid = model.getTo_user_id();
        channel = model.getChannel_room_id();
        call_time = model.getCall_time();
        callLogId = model.getCall_log_id();
        callLogKey = model.getCall_log_key();
        callRate = String.valueOf(parseInt(model.getCall_rate()));
        callService = !TextUtils.isEmpty(model.getCall_service()) ? model.getCall_service()
                : (parseInt(callRate) > 0 ? "paid" : "free");
        totalCard = parseInt(prefsHelper.getStringValue("cards"));
        totalDiamond = isHost ? parseInt(model.getFrom_user_diamond_count()) : parseInt(prefsHelper.getStringValue("diamond"));
        if (!isHost) {
            // The clock reads the stored balance as a number every tick.
            prefsHelper.saveValue("diamond", String.valueOf(totalDiamond));
        }

        String peerName = isHost ? model.getFrom_user_name() : model.getTo_user_name();
        String peerImage = isHost ? model.getFrom_user_profile() : model.getTo_user_profile();
        binding.onGoingPeerName.setText(peerName == null ? "" : peerName);
        commonMethods.loadRoundImage(this, binding.onGoingPeerImg, peerImage == null ? "" : peerImage);
        if ("free".equals(callService) && !isHost) {
            binding.balanceText.setText(String.valueOf(totalCard));
            binding.balanceIcon.setImageResource(R.drawable.ic_profile_card);
        } else {
            binding.balanceText.setText(String.valueOf(totalDiamond));
        }
        setupBottomButtons();
        binding.onGoingEndBtn.setOnClickListener(v -> hangUpCallProcess(false));

        videoViewModel.getMutableCallEndData().observe(this, this::onCallEndReply);
        commonViewModel.getMutableRewardBonus().observe(this, this::onRewardBonus);
        watchCallStatus();
        watchCallGifts();
        joinCallRoom();
    }

    static int parseInt(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Only the caller's gift button and the reward ring (paid calls) are used in a call. */
    private void setupBottomButtons() {
        LiveBottomButtonLayout bar = liveBottomButtonLayout;
        bar.messageButton.setVisibility(View.GONE);
        bar.gameButton.setVisibility(View.GONE);
        bar.menuButton.setVisibility(View.GONE);
        bar.shareButton.setVisibility(View.GONE);
        bar.settingButton.setVisibility(View.GONE);
        bar.callButton.setVisibility(View.GONE);
        bar.callingButton.setVisibility(View.GONE);
        bar.defaultLiveView.setVisibility(View.GONE);
        bar.freeLiveIcon.setVisibility(View.GONE);
        bar.extraButton.setVisibility(View.GONE);
        bar.extraButtonLabel.setVisibility(View.GONE);
        bar.giftButton.setVisibility(isHost ? View.GONE : View.VISIBLE);
        bar.giftButton.setOnClickListener(v -> openGiftSheet());
        boolean paid = !"free".equals(callService);
        bar.rewardButton.setVisibility(paid ? View.VISIBLE : View.GONE);
        rewardPendingTimeTxt.setVisibility(paid ? View.VISIBLE : View.GONE);
    }

    /** Logs into the call's room as this user (publishing camera and microphone). */
    public void joinCallRoom() {
        // The engine is made once per process, by whichever screen first needs it.
        ((MilkyApplication) getApplication()).initZegoExpress(this);
        ExpressManager manager = ExpressManager.Holder.INSTANCE;
        manager.eventListener = this;
        if ("".equals(AppConstants.currentCountry)) {
            AppConstants.currentCountry = System.currentTimeMillis() + myUserId;
        }
        String userName = myUserId + "-" + prefsHelper.getStringValue("name") + "-" + prefsHelper.getStringValue("user_type") + "-" + AppConstants.currentCountry;
        long appId;
        try {
            appId = Long.parseLong(prefsHelper.getStringValue("zego_app_id"));
        } catch (NumberFormatException e) {
            appId = 0L;
        }
        String token = ExpressManager.generateToken(myUserId, appId, prefsHelper.getStringValue("zego_app_sexrete_key"));
        manager.joinRoom(channel, new ZegoUser(myUserId, userName), token, 15, new OnGoingRoomLoginCallback(this));
    }

    /** The room could not be joined: the call is reported as ended at once. */
    public void onJoinCallFailed(int errorCode) {
        Log.e(TAG, "call room login failed: " + errorCode);
        Toast.makeText(this, R.string.calls_call_ended, Toast.LENGTH_SHORT).show();
        hangUpCallProcess(false);
    }

    /**
     * Both are in the room: the peer's video plays, the caller tells the server the call is
     * connected, a host shows as BUSY, and the clock starts.
     */
    public void countTime(CallDetailsModel model) {
        if (isCallStarted || isCallEnding || !isRoomJoined || !isPeerInRoom) {
            return;
        }
        isCallStarted = true;
        call_connected = "connected";
        startTime = System.currentTimeMillis();
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.startPreview(new ZegoCanvas(binding.onGoingLocalView));
        }
        if (peerUserId != null) {
            ExpressManager.Holder.INSTANCE.startPlayingStream(peerUserId, binding.onGoingRemoteView, ExpressManager.Holder.INSTANCE.playViewMode);
        }
        if (isHost) {
            updateStatusLive(AppConstants.liveDetailsDatabaseUrl, myUserId, LiveRoomType.BUSY.name());
        } else {
            videoViewModel.connectedCall(callLogId, model.getTo_user_id(), model.getTo_user_type());
        }
        callTickTask = new CallTickTimerTask(this);
        countRunnable = this::tick;
        countHandler.postDelayed(countRunnable, 1000L);
    }

    private void tick() {
        if (callTickTask != null && !isCallEnding) {
            callTickTask.run();
            if (!isCallEnding && countRunnable != null) {
                countHandler.postDelayed(countRunnable, 1000L);
            }
        }
    }

    public void stopTimer() {
        if (countRunnable != null) {
            countHandler.removeCallbacks(countRunnable);
        }
        countRunnable = null;
    }

    /**
     * The free time is used up or the caller's diamonds ran out. Without diamonds the call goes
     * on for CALL_CUT_TIMER (the low-balance warning shows) and the clock then ends it; otherwise it
     * ends now.
     */
    public void hangupCall() {
        if (isCallEnding) {
            return;
        }
        if (isDiamondEmpty) {
            if (lowCoinCutTimer == Long.MAX_VALUE) {
                lowCoinCutTimer = lowcoincutduration * 1000L + CALL_CUT_TIMER;
                binding.callEndWarningLayout.setVisibility(View.VISIBLE);
                binding.callEndWarningText.setText(R.string.calls_low_balance);
            }
            return;
        }
        hangUpCallProcess(false);
    }

    /**
     * Ends the call: the clock stops, the call log says "call_end" (the peer ends too), the room is
     * left, a host is ONLINE again, the call is stored (call_duration, resent later if this report
     * fails) and reported to call_end.php; CallEndActivity opens on the reply.
     */
    public void hangUpCallProcess(boolean diamondEmpty) {
        if (isCallEnding) {
            return;
        }
        isCallEnding = true;
        isDiamondEmpty = isDiamondEmpty || diamondEmpty;
        stopTimer();
        AppConstants.isCallActive = false;
        removeCallStatusListener();
        writeCallStatus(CALL_END);
        ExpressManager manager = ExpressManager.Holder.INSTANCE;
        if (manager.eventListener == this) {
            manager.eventListener = null;
        }
        if (peerUserId != null) {
            manager.stopPlayingStream(peerUserId);
        }
        manager.leaveRoom();
        if (isHost) {
            updateStatusLive(AppConstants.liveDetailsDatabaseUrl, myUserId, LiveRoomType.ONLINE.name());
        }
        if (!isCallStarted) {
            // Never connected: nothing was spent, there is nothing to report.
            finish();
            return;
        }
        int rate = parseInt(callRate);
        int chargedTicks = isDiamondEmpty && lowcoincutduration > 0 ? Math.min(duration, lowcoincutduration) : duration;
        String spend = "free".equals(callService) ? "0" : String.valueOf(rate * chargedTicks);
        diamondSpent = spend;
        String endUser = myUserId;
        CallLogEntity log = new CallLogEntity(callLogId, String.valueOf(duration), duration, spend,
                model.getFrom_user_type(), model.getTo_user_type(), call_time, endUser, callService, callRate);
        AppDB database = AppDB.getInstance(getApplicationContext());
        AsyncTask.execute(() -> database.getChatDao().insertSettings(log));
        videoViewModel.callEnd(callLogId, String.valueOf(duration), duration, spend, model.getFrom_user_type(),
                model.getTo_user_type(), call_time, endUser, callService, callRate);
        callEndHandler.postDelayed(() -> openCallEnd(null), CALL_END_REPLY_TIMEOUT);
    }

    /** The call_end.php reply: the balances are stored, the kept call log is dropped. */
    public void onCallEndReply(CallEndModel reply) {
        if (reply != null && reply.isStatus()) {
            CallEndModel.UserDetails detail = reply.getUser_detail();
            if (detail != null) {
                if (detail.getDiamond() != null) {
                    prefsHelper.saveValue("diamond", detail.getDiamond());
                }
                if (detail.getCards() != null) {
                    prefsHelper.saveValue("cards", detail.getCards());
                }
                if (detail.getBean() != null) {
                    prefsHelper.saveValue("beans", detail.getBean());
                }
            }
            AppDB database = AppDB.getInstance(getApplicationContext());
            AsyncTask.execute(() -> database.getChatDao().deleteAll());
        }
        if (isCallEnding) {
            openCallEnd(reply);
        }
    }

    /** The summary screen: duration, what was spent (or received by a host) and the card result. */
    public void openCallEnd(@Nullable CallEndModel reply) {
        if (isCallEndShown || isFinishing()) {
            return;
        }
        isCallEndShown = true;
        callEndHandler.removeCallbacksAndMessages(null);
        boolean cardReceived = reply != null ? reply.isTo_card_received()
                : "free".equals(callService) && duration * 1000L >= CALL_FREE_TIMER;
        Intent intent = new Intent(this, CallEndActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("model", model);
        intent.putExtra("duration", String.valueOf(duration));
        intent.putExtra("diamondSpent", diamondSpent);
        intent.putExtra("totalCoinSpend", String.valueOf(parseInt(diamondSpent) + parseInt(receivedGift)));
        intent.putExtra("isDiamondEmpty", isDiamondEmpty);
        intent.putExtra("isCallEnd", true);
        intent.putExtra("isHost", isHost);
        intent.putExtra("receivedGift", receivedGift);
        intent.putExtra("isCardRecieved", cardReceived);
        startActivity(intent);
        finish();
    }

    /** The reward bonus reply: the new balance is stored and the reward shown. */
    public void onRewardBonus(JSONObject reply) {
        if (reply == null || !reply.optBoolean("status")) {
            return;
        }
        String diamond = reply.optString("diamond", "");
        if (!diamond.isEmpty() && !isHost) {
            prefsHelper.saveValue("diamond", diamond);
        }
        rewardPendingTimeTxt.setVisibility(View.GONE);
        showRewardDialog(true);
    }

    private DatabaseReference callLogReference() {
        if (TextUtils.isEmpty(hostuid) || TextUtils.isEmpty(callLogKey)) {
            return null;
        }
        return commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4").child(hostuid).child(callLogKey);
    }

    private void writeCallStatus(String status) {
        DatabaseReference reference = callLogReference();
        if (reference != null) {
            HashMap<String, Object> value = new HashMap<>();
            value.put("status", status);
            reference.setValue(value);
        }
    }

    /** The peer hung up when the call log says "call_end". */
    private void watchCallStatus() {
        DatabaseReference reference = callLogReference();
        if (reference == null) {
            return;
        }
        callStatusReference = reference.child("status");
        callStatusListener = new CallStatusWatcher(this);
        callStatusReference.addValueEventListener(callStatusListener);
    }

    private void removeCallStatusListener() {
        if (callStatusReference != null && callStatusListener != null) {
            callStatusReference.removeEventListener(callStatusListener);
        }
        callStatusListener = null;
        if (callGiftReference != null && callGiftListener != null) {
            callGiftReference.removeEventListener(callGiftListener);
        }
        callGiftListener = null;
    }

    /** The gifts sent in this call: the call's node of call_conversion_v4 (chat type "2"). */
    private void watchCallGifts() {
        if (TextUtils.isEmpty(callLogKey)) {
            return;
        }
        callGiftReference = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_conversion_v4").child(callLogKey);
        callGiftListener = new CallGiftWatcher(this);
        callGiftReference.addValueEventListener(callGiftListener);
    }

    // ---- gifts ----

    /** The live screen's gift sheet, for the host of the call. */
    public void openGiftSheet() {
        if (giftDialogFragment != null && giftDialogFragment.isAdded()) {
            return;
        }
        giftDialogFragment = GiftDialogFragment.newInstance(this);
        giftDialogFragment.user = new AllUserModeV1.UsersBean(peerUserId, model.getTo_user_name(), model.getTo_user_profile(), "", callRate, model.getTo_user_type());
        giftDialogFragment.ownerId = peerUserId;
        // The call's clock keeps the balance: a sent gift's cost is taken from it here.
        giftDialogFragment.showDiamond = false;
        giftDialogFragment.show(getSupportFragmentManager(), "Gift");
    }

    /** The gift was sent (and paid): the balance drops by it and the host hears of it. */
    @Override
    public void onGiftsentSuccess(String giftName, String giftCount, String luckyCoin, GiftModel.Tab.CategoryItem item,
                                  int sendCount, List<SeatState> selectedItems) {
        int coins = parseInt(item == null ? "0" : item.getCoin()) * Math.max(1, parseInt(giftCount));
        totalDiamond = parseInt(prefsHelper.getStringValue("diamond")) - coins;
        prefsHelper.saveValue("diamond", String.valueOf(totalDiamond));
        binding.balanceText.setText(String.valueOf(totalDiamond));
        insertRealtimeChatFirebase(myUserId, prefsHelper.getStringValue("name"), "2", getString(R.string.live_gift_sent, giftCount, giftName),
                callLogKey, Gift.sent(prefsHelper, giftName, giftCount, luckyCoin, item, peerUserId, model.getTo_user_name(), model.getTo_user_profile()));
    }

    @Override
    public void onGiftDismiss() {
    }

    /** No recharge during a call: the sheet's "Insufficient diamond" stands. */
    @Override
    public void onPlanDialog() {
    }

    @Override
    public void onBackPressed() {
        hangUpCallProcess(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHostCallEnd && !isCallEnding) {
            isHostCallEnd = false;
            hangUpCallProcess(isDiamondEmpty);
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
        removeCallStatusListener();
        callEndHandler.removeCallbacksAndMessages(null);
        ExpressManager manager = ExpressManager.Holder.INSTANCE;
        if (manager.eventListener == this) {
            manager.eventListener = null;
        }
        super.onDestroy();
    }

    // ---- room events ----

    @Override
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
    }

    /** The peer came into the room: the clock starts. The peer left: the call is over. */
    @Override
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
        for (ZegoUser user : userList) {
            if (peerUserId == null || !peerUserId.equals(user.userID)) {
                continue;
            }
            if (updateType == ZegoUpdateType.ADD) {
                runOnUiThread(() -> {
                    isPeerInRoom = true;
                    countTime(model);
                });
            } else if (isCallStarted) {
                runOnUiThread(() -> hangUpCallProcess(false));
            }
            return;
        }
    }

    /** The peer's stream appeared: it plays in the big view. */
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        if (updateType != ZegoUpdateType.ADD) {
            return;
        }
        for (ZegoStream stream : streamList) {
            if (peerUserId != null && stream.user != null && peerUserId.equals(stream.user.userID)) {
                runOnUiThread(() -> ExpressManager.Holder.INSTANCE.startPlayingStream(stream.streamID, binding.onGoingRemoteView, ExpressManager.Holder.INSTANCE.playViewMode));
            }
        }
    }

    @Override
    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
    }

    @Override
    public void onRoomUserDeviceUpdate(MediaToggle updateType, String userID, String roomID) {
    }

    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
    }

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
    }

    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }

    @Override
    public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
    }

    /** Counts the coins of the gifts sent in this call into receivedGift. */
    public static final class CallGiftWatcher implements ValueEventListener {
        public final ZegoOnGoingActivity activity;

        public CallGiftWatcher(ZegoOnGoingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            int coins = 0;
            for (DataSnapshot message : snapshot.getChildren()) {
                Gift gift = "2".equals(message.child("type").getValue(String.class)) ? message.child("gift").getValue(Gift.class) : null;
                if (gift != null) {
                    coins += gift.worth();
                }
            }
            activity.receivedGift = String.valueOf(coins);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.e(TAG, "call gifts: " + error.getMessage());
        }
    }

    /** Ends this side when the other side wrote "call_end". */
    public static final class CallStatusWatcher implements ValueEventListener {
        public final ZegoOnGoingActivity activity;

        public CallStatusWatcher(ZegoOnGoingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            Object status = snapshot.getValue();
            if (status != null && CALL_END.equals(status.toString()) && !activity.isCallEnding) {
                activity.hangUpCallProcess(false);
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.e(TAG, "call status: " + error.getMessage());
        }
    }
}
