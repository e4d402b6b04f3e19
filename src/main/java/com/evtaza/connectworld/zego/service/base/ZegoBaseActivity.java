/*
 * Base activity for live streams and calls that pairs the Zego Express SDK, reached through the
 * ExpressManager singleton, with Firebase Realtime Database records. Joining goes through
 * credential and user-id checks, a camera and microphone permission request, then a room login.
 * Leaving publishes room extra info first and logs out from inside the final callback. The other
 * methods write chat, call-log, PK-invite and live-status records to Firebase and observe
 * view-model LiveData for start, restart, fix and end-live results. Public fields such as isLive,
 * ISPKVIEWING, hostuid and liveMessageEditLayout are shared with subclasses, and onCreate must run
 * first because it builds commonMethods, progressDialog and the view models that nearly every
 * method uses.
 */
package com.evtaza.connectworld.zego.service.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.permissionx.guolindev.PermissionMediator;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.JsonCreator;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.dialogfragment.ProfileDialogFragment;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.dialogfragment.UserProfileDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.firebase.FcmNotificationSender;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.listener.BackConfirmListener;
import com.evtaza.connectworld.listener.ProfileDialogActionListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.live.BaseLiveActivity;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.live.NumberWordParser;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.model.PKGiftedUserModel;
import com.evtaza.connectworld.model.PkInviteModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.ReminderAlarmScheduler;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoVideoViewModel;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click and editor-action callbacks with empty bodies; onInputMethodToggle
 * registers this activity on the send button and the message field, so overrides of onClick and
 * onEditorAction receive those events once the keyboard opens.
 */
public class ZegoBaseActivity extends BaseLiveActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Room extra-info key that leaveRoom uses to publish the pk_end JSON message before going
     * offline.
     */
    public static final String PK_HOST = "pkHost";
    /**
     * Room extra-info key whose value leaveRoom sets to LiveRoomType.OFFLINE just before logging
     * out of the room.
     */
    public static final String HOST_STATUS = "hoststatus";
    public static final String CO_HOST = "coHost";
    public static final String CO_HOST_END = "coHostEnd";
    public static final String HOST_ID = "hostID";
    private static final String TAG = ZegoBaseActivity.class.getSimpleName();
    /**
     * Static fields, so every instance of this activity shares them; streakCount goes into PK
     * accept, invite and request records, and opponentStreakCount into the host2 side of a PK
     * request.
     */
    public static int streakCount = 0;
    public static int opponentStreakCount = 0;
    /**
     * Static and shared by all instances; joinCall sets it to false when the room login fails.
     */
    public static boolean isChannelConnected = false;

    /**
     * Height difference in px that must be exceeded before a shrink of the visible frame counts as
     * the keyboard opening; smaller shrinks leave the keyboard state closed.
     */
    private final int IDEAL_MIN_KEYBOARD_HEIGHT = 200;
    public DatabaseReference databaseReference;
    public DatabaseReference callListDatabaseReference;
    public ProfileDialogFragment newProfileDialogFragment;
    public DatabaseReference demoDetailDatabaseReference;
    public DatabaseReference giftedUserDatabaseReference;
    public DatabaseReference opponentGiftedUserDatabaseReference;
    public DatabaseReference pkReqDatabaseReference;
    public DatabaseReference mDatabaseReference;
    public ChildEventListener luckyChildEventListener;
    public DatabaseReference luckyDatabaseReference;
    public AlertDialog alertDialog;
    public DatabaseReference chatDatabaseReference;
    public DatabaseReference menusInviteDatabaseReference;
    public DatabaseReference menusInviteDetailDatabaseReference;
    public DatabaseReference menusStatusDetailDatabaseReference;
    public Dialog curDialog;
    public AppUtils commonMethods;
    public API apiInterface;
    public FirebaseAuth mAuth;
    public DatabaseReference subInviteDatabaseReference, subInviteDetailDatabaseReference;
    public DatabaseReference subStatusDetailDatabaseReference;
    public AlertDialog.Builder builder;
    /**
     * call_log_firebase_key is filled by insertRealTimeCallFirebase, and hostuid is the path child
     * for the host's live chat and call list; while hostuid is null the call-log and call-list
     * writes are skipped.
     */
    public String from = "", call_time, call_log_firebase_key, call_connected = "not_connected", channel, userId, image, profile, mode = "", hostuid;
    public String acceptCallLog, intentWayFrom = "";
    public TimerTask timerTask, outGoingTimerTask;
    public DatabaseReference pkInviteDatabaseReference, pkInviteDetailDatabaseReference;
    public int gift_spend_coin = 0;
    public CallDetailsModel callDetailsModel;
    public boolean isHost, isLive, isCallAtten;
    public Timer outGoingTimer;
    public ChildEventListener chatChildEventListener;
    public Utils utils;
    public DatabaseReference mRootReference;
    public GiftDialogFragment giftDialogFragment;
    public InputMethodManager inputMethodManager;
    public LiveMessageEditLayout liveMessageEditLayout;
    public AppCompatEditText liveMessageEditText;
    public AppCompatButton liveSendBtn;
    public int outTimer = 0;
    public LevelDialogFragment levelDialogFragment;
    public ReportDialogFragment reportDialogFragment;
    public UserProfileDialogFragment liveUserProfileDialog;
    public NetworkDialogFragment networkDialogFragment;
    public ReminderAlarmScheduler alarmService;
    public ZegoLiveViewModel liveViewModel;
    public ZegoVideoViewModel videoViewModel;
    public CommonViewModel commonViewModel;
    public FirebaseAnalytics mFirebaseAnalytics;
    public int mScreenWidth;
    /**
     * Currently detected input method height, in px; 0 while hidden
     */
    private int mInputMethodHeight;
    private ProgressDialog progressDialog;
    private FcmNotificationSender firebaseFeatures;
    private JsonCreator jsonCreator;
    public Timer channelConnectionTimer;
    public TimerTask channelConnectionTask;
    public ViewGroup viewGroup;
    public View dialogView;
    public String device_token, deviceToken, new_token, name;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so these
     * post to the UI thread. liveCountHandler drives startTimer and is set to null by
     * stopLiveTimer.
     */
    public Handler outGoingHandler = new Handler(), handler = new Handler(), networkHandler = new Handler(), muteHandler = new Handler(),
            hangupHandler = new Handler(), hideChatHandler = new Handler(), liveCountHandler = new Handler();

    /**
     * duration counts elapsed seconds: the startTimer runnable adds one per tick.
     */
    public int channelConnctionDuration = 0, duration = 0;
    public Timer autoTimer;
    public ChildEventListener callLogChildEventListener;
    public final int CALL_CUT_TIMING = 20;
    public final long CALL_CUT_TIMER = 18000L;
    public Runnable runnable, outGoingRunnable, networkRunnable, countRunnable, liveRunnable;
    public Handler countHandler = new Handler();
    public int live_id;
    public String callRate = "0";
    public boolean isAudience = false, isVideoCall = false;
    public boolean isRestartPk = false;
    public boolean isRestOrPunish = false;
    public boolean isFixLive = false;
    public String currentPK_id = "", previousCurentPK_id = "";
    public String currentopponentHost_id = "";
    private final Handler requestHandler = new Handler();
    /**
     * 5 * 60 * 1000 gives 300000 ms, which is five minutes.
     */
    public long REWARD_TIMER = 5 * 60 * 1000;
    public boolean isIncomePIPEnable = false, isReward = false;
    /**
     * 1 * 60 * 1000 gives 60000 ms, which is one minute.
     */
    public long CALL_FREE_TIMER = 1 * 60 * 1000;
    /**
     * Visible frame captured on the first layout pass; every later keyboard-height comparison in
     * detectKeyboardLayout measures against this baseline.
     */
    private Rect mDecorViewRect;
    /**
     * When true, leaveRoom publishes a pk_end message before going offline, and
     * handleEndLiveResult passes it to endLive so the PK fields are cleared too.
     */
    public boolean ISPKVIEWING = false;
    public long lastLeftCoins = 0, lastRightCoins = 0;

    public String pkEndString = "";
    public AppCompatImageView fixNowLive;
    public String liveEndStatus = "";
    /**
     * Extra stream ids to play after joinCall logs in; only the first entry is played, and the
     * list is then emptied.
     */
    public ArrayList<String> multipleLoginData = new ArrayList<>();
    /**
     * Seed maps for the gifted-user lists on each side of a PK; updateRealTimeLiveDetailForPk
     * fills slots User1 to User3 before writing them.
     */
    private HashMap<String, Object> pkGiftedUserModelList = new HashMap<>();
    private HashMap<String, Object> pkRemoteGiftedUserModelList = new HashMap<>();
    /**
     * Own user id read once in onCreate with "0" as the default; handleEndLiveResult uses it as
     * the key of the live-detail, chat and premium nodes.
     */
    private String uid;
    /**
     * Version name cache; if the package lookup fails it keeps its previous value, which starts as
     * null.
     */
    private String newCurrentVersion;

    /**
     * Logs in as the given user id with uniqueID as display name, using a token built from the
     * stored app id and key, and passes scenario value 15, the same value joinZegoCloud uses.
     * Unlike joinZegoCloud, it asks for no permissions. On success it plays the stream whose id
     * equals liveUserID.
     */
    public void joinCall(String liveUserID, String uniqueID, String liveID, ZegoListener listener) {
        ZegoUser user = new ZegoUser(liveUserID, uniqueID);
        String token = ExpressManager.generateToken(liveUserID, Utils.parseLong(prefsHelper.getStringValue("zego_app_id")), prefsHelper.getStringValue("zego_app_sexrete_key"));
        ExpressManager.Holder.INSTANCE.loginRoom(liveID, user, token, 15, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                // The callback treats error code 0 as a successful login; any other code counts as
                // failure.
                if (errorCode == 0) {
                    ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                    expressManager.playStream(liveUserID);
                    // Plays the first queued extra stream and then clears the queue, so a later
                    // join does not replay it.
                    if (multipleLoginData.size() > 0) {
                        expressManager.playStream(multipleLoginData.get(0));
                        multipleLoginData.clear();
                    }
                    // Passes an empty loginFrom, while joinZegoCloud forwards the caller's
                    // loginFrom value.
                    listener.onJoinSuccess("");
                } else {
                    // Clears the shared connection flag before reporting the failure.
                    isChannelConnected = false;
                    listener.onJoinFailed();
                }
            }
        });
    }

    /**
     * Joins as a broadcaster: it checks credentials and the stored user id, requests camera and
     * microphone, and only then logs into liveID with liveName as the user-name part of the
     * display name.
     */
    public void joinZegoCloud(String liveID, String liveName, ZegoListener listener, String loginFrom) {

        // Stops with a toast when the stored app id parses to 0 or the stored key is empty; no
        // room call is made.
        if (!checkAppID()) {
            Toast.makeText(getApplication(), "please set your appID to AppCenter.java", Toast.LENGTH_SHORT).show();
            return;
        }
        // A user id of length 0 means no local identity, so the join stops here.
        if (!validateInput()) {
            Toast.makeText(getApplication(), "input cannot be null", Toast.LENGTH_SHORT).show();
            return;
        }

        PermissionMediator permissionMediator = new PermissionMediator(this);
        permissionMediator.permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    // When any permission is denied, no branch runs: the listener gets neither
                    // onJoinSuccess nor onJoinFailed.
                    if (allGranted) {
                        joinRoom(liveID, liveName, 15, new IZegoRoomLoginCallback() {
                            @Override
                            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                                Log.e("Check_Dorian", "onRoomLoginResult errorCode " + errorCode);
                                if (errorCode == 0) {
                                    listener.onJoinSuccess(loginFrom);
                                } else {
                                    listener.onJoinFailed();
                                }
                            }

                        });
                    }
                });
    }

    /**
     * Both parts are needed to build a token: an app id that parses to a non-zero number and a
     * non-empty key.
     */
    private boolean checkAppID() {
        return Utils.parseLong(prefsHelper.getStringValue("zego_app_id")) != 0 && !TextUtils.isEmpty(prefsHelper.getStringValue("zego_app_sexrete_key"));
    }

    /**
     * Runs on every global layout of the decor view and turns changes in the visible-frame height
     * into open and close events. Example: baseline 2000 px and current 1200 px give 800, so the
     * keyboard opens with height 800. A later frame of 2000 px gives 0, so it closes with 800 and
     * resets the height to 0.
     */
    private void detectKeyboardLayout() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The first call stores the frame as baseline, so on that pass the difference is 0 and
        // nothing toggles.
        if (mDecorViewRect == null) {
            mDecorViewRect = rect;
        }
        // calculate the height of the keyboard.
        int heightDifference = mDecorViewRect.height() - rect.height();
        // An unchanged difference means no transition, which stops repeated layout passes from
        // shifting the input margin again.
        if (heightDifference == mInputMethodHeight) {
            return;
        }

        // open keyboard
        if (heightDifference > IDEAL_MIN_KEYBOARD_HEIGHT &&
                mInputMethodHeight == 0) {
            // The height is stored before the toggle so that the later close event can undo
            // exactly this amount.
            mInputMethodHeight = heightDifference;
            onInputMethodToggle(true, mInputMethodHeight);
        }
        // close keyboard
        else if (mInputMethodHeight > 0) {
            // The close event passes the stored height before resetting it, so onInputMethodToggle
            // subtracts the same value it added on open. Example: open at 800 px, then a frame
            // giving 900 px, reaches this branch and closes with 800.
            onInputMethodToggle(false, mInputMethodHeight);
            mInputMethodHeight = 0;
        }
    }

    /**
     * Builds the display name as userId-userName-userType-currentCountry and a token from the
     * stored app id and key, then forwards the login result to the optional callback.
     */
    private void joinRoom(String roomID, String userName, int roomScene, IZegoRoomLoginCallback callback) {

        // AppConstants.currentCountry acts as a per-session tag: when it is empty it becomes the
        // current millis followed by the user id, so millis 1000 and user 42 give "100042".
        // handleEndLiveResult empties it again, so the next join gets a fresh tag.
        if ("".equals(AppConstants.currentCountry)) {
            AppConstants.currentCountry = System.currentTimeMillis() + prefsHelper.getStringValue("user_id");
        }

        String localUserId = prefsHelper.getStringValue("user_id");
        String localUserName = localUserId + "-" + userName + "-" + prefsHelper.getStringValue("user_type") + "-" + AppConstants.currentCountry;
        ZegoUser user = new ZegoUser(localUserId, localUserName);
        String password = ExpressManager.generateToken(localUserId, Long.parseLong(prefsHelper.getStringValue("zego_app_id")), prefsHelper.getStringValue("zego_app_sexrete_key"));
        ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
        expressManager.loginRoom(roomID, user, password, roomScene, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                // The callback may be null, in which case the login result is dropped.
                if (callback != null) {
                    callback.onRoomLoginResult(errorCode, extendedData);
                }
            }
        });

    }

    /**
     * randomAlphanumeric yields letters and digits, and upper-casing leaves only A-Z and 0-9; for
     * example, length 9 gives nine such characters.
     */
    public static String generateRandomId(int length) {
        return org.apache.commons.lang3.RandomStringUtils.randomAlphanumeric(length).toUpperCase();
    }

    /**
     * Dismisses any open dialog and action sheet. For a live session it publishes status and logs
     * out through chained callbacks, then finishes. Otherwise it only hands control to
     * backConfirmListener, which may be null.
     */
    public void leaveRoom(BackConfirmListener backConfirmListener) {
        closeDialog();
        dismissActionSheetDialog();
        if (isLive) {

            // In a PK, three steps run in sequence, each started from the previous callback
            // whatever its error code: pk_end with the opponent id as both user and room id, then
            // OFFLINE status, then logout.
            if (ISPKVIEWING) {
                com.alibaba.fastjson.JSONObject pkEndIM = new com.alibaba.fastjson.JSONObject();
                pkEndIM.put("type", "pk_end");
                pkEndIM.put("pkHostUserID", currentopponentHost_id);
                pkEndIM.put("pkHostRoomID", currentopponentHost_id);
                ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                expressManager.setRoomExtraInfo(PK_HOST, pkEndIM.toJSONString(), new IZegoRoomSetRoomExtraInfoCallback() {
                    @Override
                    public void onRoomSetRoomExtraInfoResult(int errorCode) {
                        Log.e("Check_Pk", "PK_END errorcode " + errorCode);
                        ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                        expressManager.setRoomExtraInfo(HOST_STATUS, LiveRoomType.OFFLINE.name(), new IZegoRoomSetRoomExtraInfoCallback() {
                                    @Override
                                    public void onRoomSetRoomExtraInfoResult(int errorCode) {

                                        Log.e("Check_Pk", "PK_END errorcode 2 " + errorCode);
                                        ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                                        expressManager.logoutRoom();
                                    }
                                },
                                prefsHelper.getStringValue("user_id")
                        );

                    }
                }, prefsHelper.getStringValue("user_id"));
            } else {
                // Outside a PK, only the OFFLINE status is published, and logout happens inside
                // its callback.
                ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                expressManager.setRoomExtraInfo(HOST_STATUS, LiveRoomType.OFFLINE.name(), new IZegoRoomSetRoomExtraInfoCallback() {
                            @Override
                            public void onRoomSetRoomExtraInfoResult(int errorCode) {
                                ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                                expressManager.logoutRoom();
                            }
                        },
                        prefsHelper.getStringValue("user_id")
                );
            }
            // These resets and finish() run right away and do not wait for the extra-info
            // callbacks above, which finish on their own.
            isRestartPk = false;
            isRestOrPunish = false;
            AppConstants.streamTitle = "";
            // When the screen was opened with from set to "restart", the main screen is started
            // before this activity finishes.
            if ("restart".equals(from)) {
                startActivity(new Intent(this, NewMainActivity.class));
            }
            finish();
        } else if (backConfirmListener != null) {
            backConfirmListener.BackEventconfirm();
        }

    }

    /**
     * Both arguments are ignored; it only replaces timerTask with a new LiveDurationTimerTask
     * bound to this activity.
     */
    private void initializeTimerTask(boolean isAgoraInitialized, boolean isCaller) {
        timerTask = new LiveDurationTimerTask(this);
    }

    /**
     * The user id must be present, with a length greater than 0, for the join to continue.
     */
    private boolean validateInput() {
        return prefsHelper.getStringValue("user_id").length() > 0;
    }

    /**
     * Has no body here; it receives send-button clicks once onInputMethodToggle registers this
     * activity.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Dismisses only when curDialog exists and is showing, so it can be called when no dialog was
     * ever created.
     */
    public void closeDialog() {
        if (isCurDialogShowing()) {
            curDialog.dismiss();
        }
    }

    /**
     * Creates the helpers, Firebase handles, dialogs and view models that the other methods read
     * without null checks, so no method here should be called before this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        commonMethods = new AppUtils();
        apiInterface = ApiClient.getRetrofitSecondary().create(API.class);
        mAuth = FirebaseAuth.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mDatabaseReference = FirebaseDatabase.getInstance().getReference().child("users");
        jsonCreator = new JsonCreator(prefsHelper);
        mRootReference = FirebaseDatabase.getInstance().getReference();
        // Replaces the plain root reference from the line above with the reference that
        // commonMethods returns for the "calls" child.
        mRootReference = commonMethods.getDatabaseReference("", "calls");
        firebaseFeatures = new FcmNotificationSender(prefsHelper);
        jsonCreator = new JsonCreator(prefsHelper);
        // Defaults to "0" when no user id is stored.
        uid = prefsHelper.getValue("user_id", "0");
        utils = new Utils();
        levelDialogFragment = new LevelDialogFragment();
        liveUserProfileDialog = new UserProfileDialogFragment();
        networkDialogFragment = new NetworkDialogFragment();
        reportDialogFragment = new ReportDialogFragment();
        newProfileDialogFragment = new ProfileDialogFragment();
        // Keyboard tracking is registered only for non-audience users or video calls. The flags
        // are read at this moment, so a subclass must set them before calling super.onCreate. When
        // the branch is skipped, inputMethodManager stays null.
        if (!isAudience || isVideoCall) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> detectKeyboardLayout()
            );
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        alarmService = new ReminderAlarmScheduler(this);
        liveViewModel = new ViewModelProvider(this).get(ZegoLiveViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(ZegoVideoViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
    }

    /**
     * Fetches the messaging token asynchronously; TokenFetchListener handles the result.
     */
    public void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenFetchListener(this));
    }

    /**
     * Removes earlier observers before adding one, so each call replaces the previous
     * JoinCallObserver and a value is never handled twice.
     */
    public void getAttenAPI(CallDetailsModel callDetails, ZegoListener listener) {
        liveViewModel.getMutableAttenData().removeObservers(this);
        liveViewModel.getMutableAttenData().observe(this, new JoinCallObserver(this, callDetails, listener));
    }

    /**
     * Same replace-then-observe pattern, used for the fix-live result.
     */
    public void getFixLive() {
        liveViewModel.getMutableFixLiveModel().removeObservers(this);
        liveViewModel.getMutableFixLiveModel().observe(this, new FixLiveObserver(this));
    }

    /**
     * Same replace-then-observe pattern, used for the restart-live result.
     */
    public void getRestartLive() {
        liveViewModel.getMutableReStartLiveModel().removeObservers(this);
        liveViewModel.getMutableReStartLiveModel().observe(this, new LiveStatusObserver(this));
    }

    /**
     * Same replace-then-observe pattern, used for the start-live result.
     */
    public void getStartLive() {
        liveViewModel.getMutableStartLiveModel().removeObservers(this);
        liveViewModel.getMutableStartLiveModel().observe(this, new StartLiveObserver(this));
    }

    /**
     * Detaches observers from the start-live data only; the other LiveData streams keep their
     * observers.
     */
    public void removeObserve() {
        liveViewModel.getMutableStartLiveModel().removeObservers(this);
    }

    /**
     * Prefixing "" turns a null throwable message into the text "null" rather than failing; the
     * progress dialog is closed if it is showing.
     */
    public void showApiError(String TAG, Throwable throwable) {
        Toast.makeText(getApplicationContext(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Builds a new fragment only when the current one is not added. It does not show the fragment
     * after state has been saved, since a commit at that point throws, or when a fragment with the
     * same tag already exists.
     */
    public void showProfileDialog(ProfileDialogListener profileDialogListener, AllUserModeV1.UsersBean user, boolean isModerator, boolean isOwner) {
        if (!newProfileDialogFragment.isAdded()) {
            newProfileDialogFragment = new ProfileDialogFragment();
            newProfileDialogFragment.user = user;
            newProfileDialogFragment.setProfileListener(profileDialogListener);
            newProfileDialogFragment.setModerator(isModerator);
            newProfileDialogFragment.setOwner(isOwner);
            if (!getSupportFragmentManager().isStateSaved()) {
                if (getSupportFragmentManager().findFragmentByTag(ProfileDialogFragment.Companion.getTAG()) == null) {
                    newProfileDialogFragment.show(getSupportFragmentManager(), ProfileDialogFragment.Companion.getTAG());
                }
            }
        }
    }

    /**
     * Same guards as showProfileDialog, plus room id, room name and user status. The device-token
     * lookup at the end runs even when no dialog is shown.
     */
    public void showProfileLiveDialog(ProfileDialogActionListener profileDialogActionListener, AllUserModeV1.UsersBean user, boolean isModerator, boolean isOwner, String roomId, String roomName, String userStatus) {
        if (!newProfileDialogFragment.isAdded()) {
            newProfileDialogFragment = new ProfileDialogFragment();
            newProfileDialogFragment.user = user;
            newProfileDialogFragment.setActionListener(profileDialogActionListener);
            newProfileDialogFragment.setModerator(isModerator);
            newProfileDialogFragment.setOwner(isOwner);
            newProfileDialogFragment.setRoomId(roomId);
            newProfileDialogFragment.setRoomName(roomName);
            newProfileDialogFragment.setUserStatus(userStatus);
            if (!getSupportFragmentManager().isStateSaved()) {
                if (getSupportFragmentManager().findFragmentByTag(ProfileDialogFragment.Companion.getTAG()) == null) {
                    newProfileDialogFragment.show(getSupportFragmentManager(), ProfileDialogFragment.Companion.getTAG());
                }
            }
        }
        getAudienceDeviceToken(user);
    }

    /**
     * The flag chooses between live-stream and video-call wording; the confirm listener built from
     * backConfirmListener is kept in curDialog so closeDialog can dismiss it.
     */
    public void showExitDialog(boolean isLiveStreaming, BackConfirmListener backConfirmListener) {
        int title = isLiveStreaming ? R.string.end_live_streaming_title_owner : R.string.end_video_call_title_owner;
        int content = isLiveStreaming ? R.string.end_live_streaming_message_owner : R.string.end_video_call_message_owner;

        curDialog = showDialog(title, content, new LeaveRoomClickListener(this, backConfirmListener));
    }

    public boolean isCurDialogShowing() {
        return curDialog != null && curDialog.isShowing();
    }

    /**
     * Posts a chat entry under the sender's own user id in the live-chat database, and only while
     * isLive is true. The diamond fields come from cards and beans for user_type "1", otherwise
     * from energy and beans.
     */
    public void insertHostRealtimeChatFirebase(String user_id, String user_name, String type, String message, String extra, boolean isLive) {
        if (!isLive) {
            return;
        }
        String key;
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.liveChatDatabaseUrl, prefsHelper.getStringValue("user_id"));
        // push() creates a unique key on the device without a network round trip.
        key = databaseReference.push().getKey();
        HashMap<String, Object> details = new HashMap<>();
        details.put("user_id", user_id);
        details.put("name", user_name);
        details.put("type", type);
        details.put("user_type", prefsHelper.getStringValue("user_type"));
        details.put("message", message);
        if (prefsHelper.getStringValue("user_type").equals("1")) {
            details.put("purchased_diamonds", String.valueOf(prefsHelper.getValue("cards", 0)));
            details.put("available_diamonds", String.valueOf(prefsHelper.getValue("beans", 0)));
        } else {
            details.put("purchased_diamonds", String.valueOf(prefsHelper.getValue("energy", 0)));
            details.put("available_diamonds", String.valueOf(prefsHelper.getValue("beans", 0)));
        }
        details.put("level", prefsHelper.getValue("level", "Lv0"));
        details.put("image",
                prefsHelper.getStringValue("profile_picture"));
        // The write is skipped when no key was generated.
        if (key != null) {
            databaseReference.child(key).setValue(details).addOnCompleteListener(ChatMessageInsertListener.INSTANCE);
        }
    }

    /**
     * Writes under hostuid, the host's chat node, not under the sender's own id, and embeds the
     * whole CallDetailsModel. When isLive is false nothing is written, and a null Boolean would
     * throw on unboxing.
     */
    public void insertLiveRealtimeChatFirebase(String user_id, String user_name, String type, String message, Boolean isLive, CallDetailsModel callDetails) {
        if (isLive) {
            DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.liveChatDatabaseUrl, hostuid);
            String key = databaseReference.push().getKey();
            HashMap<String, Object> details = new HashMap<>();
            details.put("user_id", user_id);
            details.put("name", user_name);
            details.put("type", type);
            details.put("callDetailsModel", callDetails);
            details.put("image", prefsHelper.getStringValue("profile_picture"));
            details.put("message", message);
            if (key != null) {
                databaseReference.child(key).setValue(details).addOnCompleteListener(LiveChatInsertListener.INSTANCE);
            }
        }
    }

    /**
     * Shifts the message bar by the keyboard height: it adds on open and subtracts on close.
     * Example: margin 0, open at 800 gives 800, close at 800 gives 0. Does nothing while
     * liveMessageEditLayout is null.
     */
    public void onInputMethodToggle(boolean shown, int height) {
        if (liveMessageEditLayout != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) liveMessageEditLayout.getLayoutParams();
            if (!shown) {
                height = -height;
            }
            layoutParams.bottomMargin += height;
            liveMessageEditLayout.setLayoutParams(layoutParams);
            if (shown) {
                // Focus and listeners are attached on open, so the send key and button reach this
                // activity's callbacks.
                liveMessageEditText.requestFocus();
                liveMessageEditText.setOnEditorActionListener(this);
                liveSendBtn.setOnClickListener(this);
            } else {
                // Closing the keyboard also hides the bar, so it has to be made visible again
                // before the next use.
                liveMessageEditLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returning false leaves the editor action to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Deletes the whole node at child under the given database, for example the live chat or
     * premium data.
     */
    public void endLive(String databaseReferenceUrl, String child) {

        DatabaseReference databaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, child);
        databaseReference.removeValue();
    }

    /**
     * Keeps the host node and resets its counters. live_unique_count takes the size of the member
     * list at this moment. With pkEnd, the PK fields are reset too, and the null for
     * pk_opponent_user_detail deletes that child, as updateChildren treats null as removal.
     */
    public void endLive(String databaseReferenceUrl, String hostId, String status, String liveDuraiton, boolean pkEnd) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, hostId);
        Map<String, Object> updates = new HashMap<>();
        updates.put("count", 0);
        updates.put("status", status);
        updates.put("live_mysql_id", "0");
        updates.put("live_duration", liveDuraiton);
        updates.put("live_unique_count", AppConstants.liveMemberList.size());
        if (pkEnd) {
            updates.put("pk_end_time", 0);
            updates.put("pk_opponent_userid", "0");
            updates.put("pk_current_id", "0");
            updates.put("pk_myside_gift_coins", 0);
            updates.put("pk_opponent_gift_coins", 0);
            updates.put("pk_opponent_user_detail", null);
        }
        databaseReference.updateChildren(updates).addOnCompleteListener(LiveEndClearListener.INSTANCE);
    }

    /**
     * Stores the fix-live state, then sends the full stored profile to the view model with a
     * lower-case mode: streamTitle "PK" gives "pk", and any other value gives "live".
     */
    public void updateLive(boolean isFixLive, AppCompatImageView fixNowLive) {
        this.isFixLive = isFixLive;
        this.fixNowLive = fixNowLive;
        Log.e("ISPKVIEWING_3", ISPKVIEWING + AppConstants.streamTitle);
        liveEndStatus = AppConstants.streamTitle.equals(LiveRoomType.PK.name()) ? LiveRoomType.PK.name() : LiveRoomType.LIVE.name();
        liveEndStatus = liveEndStatus.toLowerCase();
        liveViewModel.fixLive(getAndroidID(), prefsHelper.getStringValue("name"), prefsHelper.getStringValue("device_token"), prefsHelper.getStringValue("gender")
                , prefsHelper.getStringValue("language"), prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("user_type"), prefsHelper.getStringValue("user_bio"),
                prefsHelper.getStringValue("category"), prefsHelper.getStringValue("location"), prefsHelper.getStringValue("age"), prefsHelper.getStringValue("profile_picture"),
                prefsHelper.getStringValue("call_rate"), prefsHelper.getStringValue("level"),
                AppConstants.currentCountry, AppConstants.coinBalance, liveEndStatus, getCurrentVersionName());
    }

    /**
     * Returns this package's version name; on NameNotFoundException it reports to Crashlytics and
     * returns the last cached value.
     */
    public String getCurrentVersionName() {
        PackageManager pm = getPackageManager();
        try {
            newCurrentVersion = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return newCurrentVersion;
    }

    /**
     * Writes only the two streak counters, leaving the other fields of the host node untouched.
     */
    public void updateStreakLive(String url, String userID, int streakCount_, int pkStreakCount) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(url, userID);
        Map<String, Object> updates = new HashMap<>();
        updates.put("own_streak_count", streakCount_);
        updates.put("pk_opponent_streak_count", pkStreakCount);
        databaseReference.updateChildren(updates)
                .addOnCompleteListener(LiveEndAckListener.INSTANCE);
    }

    /**
     * Changes only the top-level status field of the node.
     */
    public void updateStatusLive(String databaseReferenceUrl, String child, String status) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, child);
        Map<String, Object> updates = new HashMap<>();
        updates.put("status", status);
        databaseReference.updateChildren(updates).addOnCompleteListener(LiveEndUpdateListener.INSTANCE);
    }

    /**
     * Pushes a call chat entry under call_conversion_v4/luckyGiftCoin/key, so luckyGiftCoin serves
     * as the conversation path and a null value skips the write. Type "14" formats a lucky-coin
     * message and type "2" attaches the gift, so gift must be non-null for both.
     */
    public void insertRealtimeChatFirebase(String user_id, String user_name, String type, String message, String luckyGiftCoin, Gift gift) {
        String key;

        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_conversion_v4");
        key = databaseReference.push().getKey();
        HashMap<String, Object> details = new HashMap<>();
        details.put("user_id", user_id);
        details.put("name", user_name);
        details.put("type", type);
        details.put("user_type", prefsHelper.getStringValue("user_type"));
        if (type.equals("14")) {
            details.put("message", getResources().getString(R.string.lucky_text, String.valueOf(message), gift.getName()));
            details.put("lucky_coin", message);
        } else {
            details.put("message", message);
        }
        // User type "1" reports cards and beans; other users report diamond and energy.
        if (prefsHelper.getStringValue("user_type").equals("1")) {
            details.put("purchased_diamonds", String.valueOf(prefsHelper.getValue("cards", 0)));
            details.put("available_diamonds", String.valueOf(prefsHelper.getValue("beans", 0)));
        } else {
            details.put("available_diamonds", String.valueOf(prefsHelper.getValue("diamond", 0)));
            details.put("purchased_diamonds", String.valueOf(prefsHelper.getValue("energy", 0)));
        }
        details.put("level", prefsHelper.getValue("level", "Lv0"));
        details.put("image", prefsHelper.getStringValue("profile_picture"));
        if (type.equals("2")) {
            details.put("gift", gift);
        }
        if (luckyGiftCoin != null && key != null) {
            databaseReference.child(luckyGiftCoin).child(key).setValue(details).addOnCompleteListener(MessageInsertListener.INSTANCE);
        }
    }

    /**
     * Records an outgoing call. It pushes a call-log key, builds the model that embeds it, posts a
     * type "12" chat to the host, marks call_initiate under hostuid/key, stores the key in prefs
     * as call_log_key, then writes the model into the host's call list under a second pushed key.
     */
    public void insertRealTimeCallFirebase(String userID, String userName, long callTime, boolean isVideo, String videoRoomId, String token, String date, String time, String location, String age, String category, String account_st, String level, String call_rate, String coin_balance, String call_info, String appVersion, String device_name) {
        databaseReference = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4");
        // The key must exist before the model is built, because CallDetailsModel stores it as its
        // id.
        call_log_firebase_key = databaseReference.push().getKey();
        callDetailsModel = new CallDetailsModel(userID, call_log_firebase_key, userName, String.valueOf(callTime), isVideo, videoRoomId, token, date, time, location, age, category, account_st, level, call_rate, coin_balance, call_info, appVersion, device_name);
        insertLiveRealtimeChatFirebase(prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("name"), "12", "call", true, callDetailsModel);
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", "call_initiate");
        if (call_log_firebase_key != null) {
            // Without hostuid there is no host path, so the status write is skipped, although the
            // key is still saved below.
            if (hostuid != null) {
                databaseReference.child(hostuid).child(call_log_firebase_key).setValue(result).addOnCompleteListener(CallLogInsertListener.INSTANCE);
            }
        }
        String key = call_log_firebase_key;
        String baseUrl = AppConstants.baseUrl;
        prefsHelper.saveValue("call_log_key", key);

        String referenceUrl = AppConstants.callsDatabaseUrl;
        callListDatabaseReference = commonMethods.getDatabaseReference(referenceUrl, "call_list_v4");
        // This key serves only as a unique id; the entry is written under
        // callListDatabaseReference/hostuid, not under the call_list_v4 child used to generate it.
        key = callListDatabaseReference.child("call_list_v4").push().getKey();
        Map<String, Object> call_log_list = new HashMap<>();
        call_log_list.put(key, callDetailsModel);
        if (hostuid != null) {
            if (key != null) {
                callListDatabaseReference.child(hostuid).updateChildren(call_log_list).addOnCompleteListener(CallListInsertListener.INSTANCE);
            }
        }

    }

    /**
     * Marks the host live. Incrementing by zero keeps an existing viewer count and sets a missing
     * one to 0; the streak count restarts at 0 and the status and MySQL live id are replaced.
     */
    public void insertLiveFirebase(String hostId, String status, String liveId) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostId);
        Map<String, Object> updates = new HashMap<>();
        updates.put("count", ServerValue.increment(0L));
        updates.put("status", status);
        updates.put("live_mysql_id", liveId);
        updates.put("own_streak_count", 0);
        databaseReference.updateChildren(updates).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.e(TAG, "Successfully");
            }
        });
    }

    /**
     * Pushes the win entry under a generated key at the lucky-details path, so entries are
     * appended rather than overwritten.
     */
    public void insertRealtimeLuckyCoinFirebase(GlobalWinGiftEntity globalWinGiftEntity) {
        String key;
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);
        key = databaseReference.push().getKey();
        Map<String, Object> updates = new HashMap<>();
        updates.put(key, globalWinGiftEntity);
        if (key != null) {
            databaseReference.updateChildren(updates).addOnCompleteListener(LuckyCoinInsertListener.INSTANCE);
        }
    }

    /**
     * The two cases write in opposite directions. A missed invite goes under opponent/self, and an
     * accept goes under self/opponent with this side's streak count.
     * pkInviteDetailDatabaseReference must be set by the caller before this runs.
     */
    public void updateRealTimePkInvite(String opponent_id, boolean update) {
        Map<String, Object> updates = new HashMap<>();
        DatabaseReference databasePKReference;
        if (update) {
            updates.put("status", "pk_missed");
            databasePKReference = pkInviteDetailDatabaseReference.child(opponent_id).child(prefsHelper.getStringValue("user_id"));
        } else {
            updates.put("status", "pk_accept");
            updates.put("pk_opponent_streak_count", streakCount);
            databasePKReference = pkInviteDetailDatabaseReference.child(prefsHelper.getStringValue("user_id")).child(opponent_id);
        }
        databasePKReference.updateChildren(updates);
    }

    /**
     * Makes two writes keyed invitee/self: a pk_request status with the PK id in the detail tree,
     * and the inviter's name, picture, end time, one-more flag and streak in the invite tree. Both
     * references must be assigned before this call.
     */
    public void insertRealtimePkInvite(PkInviteModel pkInviteModel, long pkEndTime, boolean isOneMorePK, String inviteId, int ownStreak) {
        Map<String, Object> updates = new HashMap<>();
        updates.put("status", "pk_request");
        updates.put("pk_id", inviteId);
        pkInviteDetailDatabaseReference.child(pkInviteModel.getUser_id()).child(prefsHelper.getStringValue("user_id")).updateChildren(updates);
        Map<String, Object> updates1 = new HashMap<>();
        updates1.put("name", prefsHelper.getStringValue("name"));
        updates1.put("profile", prefsHelper.getStringValue("profile_picture"));
        updates1.put("invitelog_userid", prefsHelper.getStringValue("user_id"));
        updates1.put("pk_id", inviteId);
        updates1.put("pk_time", pkEndTime);
        updates1.put("pk_is_one_more", isOneMorePK);
        updates1.put("own_streak_count", ownStreak);
        pkInviteDatabaseReference.child(pkInviteModel.getUser_id()).child(prefsHelper.getStringValue("user_id"))
                .updateChildren(updates1);
    }

    /**
     * setValue replaces the whole participant/callId node, so only the status field remains after
     * this write.
     */
    public void updateRealTimeCallStatus(String callStatus, String callParticipant, String callId) {
        String databaseReferenceUrl = AppConstants.callsDatabaseUrl;
        databaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, "calllog_detail_v4");
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", callStatus);
        databaseReference.child(callParticipant).child(callId).setValue(result);
    }

    /**
     * Same replacing write as updateRealTimeCallStatus, keyed by the local user id.
     */
    public void updateRealTimeCallAttenStatus(String callStatus, String callId) {
        String hostId = prefsHelper.getStringValue("user_id");
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", callStatus);
        String databaseReferenceUrl = AppConstants.callsDatabaseUrl;
        databaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, "calllog_detail_v4");
        if (!hostId.equals(null)) {
            databaseReference.child(hostId).child(callId).setValue(result);
        }
    }

    /**
     * When a PK starts, it sets status PK, the opponent data, zeroed coin totals and three default
     * gifted-user slots per side. When it ends, it clears those fields with null, which removes
     * them. The hostuid parameter hides the field of the same name.
     */
    public void updateRealTimeLiveDetailForPk(String hostId, String hostuid, long pkEndTime, boolean pkLiveEnd, String pkId, Object OppHostDetail) {
        String hostID = hostId;
        Log.e("Check_Data", "updateRealTimeLiveDetailForPk Host Data : " + new Gson().toJson(OppHostDetail));
        Log.e("Check_PK", "updateRealTimeLiveDetailForPk hostid : " + hostID);
        // One default model instance fills all six slots, so each slot is written with the same
        // zero values.
        PKGiftedUserModel defaultModel = new PKGiftedUserModel(0L, "", 0);
        pkGiftedUserModelList.put("User1", defaultModel);
        pkGiftedUserModelList.put("User2", defaultModel);
        pkGiftedUserModelList.put("User3", defaultModel);

        pkRemoteGiftedUserModelList.put("User1", defaultModel);
        pkRemoteGiftedUserModelList.put("User2", defaultModel);
        pkRemoteGiftedUserModelList.put("User3", defaultModel);
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostID);
        Map<String, Object> updates = new HashMap<>();
        if (!pkLiveEnd) {
            updates.put("status", LiveRoomType.PK);
            updates.put("pk_end_time", pkEndTime);
            updates.put("pk_opponent_userid", hostuid);
            updates.put("pk_current_id", pkId);
            updates.put("pk_opponent_user_detail", OppHostDetail);
            updates.put("pk_myside_gift_coins", 0);
            updates.put("pk_opponent_gift_coins", 0);
            updates.put("pk_own_host_gifted_users", pkGiftedUserModelList);
            updates.put("pk_opponent_side_gifted_users", pkRemoteGiftedUserModelList);
        } else {
            // At PK end, status becomes LIVE only when the network is up and no opponent detail
            // was passed, and OFFLINE when the network is down; when online with a detail object,
            // status is left unchanged.
            if (AppUtils.isNetworkAvailable(this)) {
                if (OppHostDetail == null) {
                    updates.put("status", LiveRoomType.LIVE);
                }
            } else {
                updates.put("status", LiveRoomType.OFFLINE);
            }
            updates.put("pk_end_time", 0);
            updates.put("pk_opponent_userid", "0");
            updates.put("pk_current_id", "0");
            updates.put("pk_myside_gift_coins", 0);
            updates.put("pk_opponent_gift_coins", 0);
            updates.put("pk_opponent_user_detail", null);
            updates.put("pk_own_host_gifted_users", null);
            updates.put("pk_opponent_side_gifted_users", null);
        }
        if (hostID != null) {
            databaseReference.updateChildren(updates).addOnCompleteListener(LiveDetailUpdateListener.INSTANCE);
        }

    }

    /**
     * Writes status inside the pk_opponent_user_detail child, not at the top level of the node.
     */
    public void updatePKStatusLive(String url, String child, String status) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(url, child);
        Map<String, Object> updates = new HashMap<>();
        updates.put("status", status);
        databaseReference.child("pk_opponent_user_detail").updateChildren(updates).addOnCompleteListener(LiveEndNotifyListener.INSTANCE);
    }

    /**
     * Write-only updates store pk_ID as status when it is "completed" or "idle" and as result
     * otherwise. Full writes add this user's own profile with status PK: the invite path fills
     * host1, plus host2 when invite is "true", while the non-invite path fills host2 with the own
     * profile. isInvite and isUpdateOnly must be non-null because they are unboxed.
     */
    public void insertRealtimePkReqFirebase(String user_id, String host1, String host2, String invite, String pk_ID, Boolean isInvite, Boolean isUpdateOnly, String host1_usertype, String host2_usertype, String host1_username, String host2_username, String host1_usrpic, String host2_usrpic, Object detail) {
        DatabaseReference databaseReference = commonMethods.getDatabaseReference(AppConstants.pkRequestDatabaseUrl, user_id);
        Map<String, Object> updates = new HashMap<>();
        if (!isUpdateOnly) {
            AllUserModeV1.UsersBean usersBean = new AllUserModeV1.UsersBean(prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("name"), prefsHelper.getStringValue("profile_picture"),
                    prefsHelper.getStringValue("age"), prefsHelper.getStringValue("level"), prefsHelper.getStringValue("device_token"), prefsHelper.getStringValue("call_rate"),
                    prefsHelper.getStringValue("language"), prefsHelper.getStringValue("location"), prefsHelper.getStringValue("user_type"), prefsHelper.getStringValue("energy"));
            usersBean.setStatus(LiveRoomType.PK.name());
            if (isInvite) {
                // Compares the text "true" exactly, so any other value, including "True", leaves
                // out the host2 fields.
                if (invite.equals("true")) {
                    updates.put("host2", host2);
                    updates.put("host2_usertype", host2_usertype);
                    updates.put("host2_username", host2_username);
                    updates.put("host2_userpic", host2_usrpic);
                    updates.put("host2_user_details", detail);
                    updates.put("pk_opponent_streak_count", opponentStreakCount);
                }
                updates.put("host1", host1);
                updates.put("host1_usertype", host1_usertype);
                updates.put("host1_username", host1_username);
                updates.put("host1_userpic", host1_usrpic);
                updates.put("invite", invite);
                updates.put("host1_user_details", usersBean);
                updates.put("own_streak_count", streakCount);
            } else {
                updates.put("host2", host2);
                updates.put("host2_usertype", host2_usertype);
                updates.put("host2_username", host2_username);
                updates.put("host2_userpic", host2_usrpic);
                updates.put("host2_user_details", usersBean);
            }
            // For full writes the status field holds the pk_ID argument.
            updates.put("status", pk_ID);
        } else {
            if (!pk_ID.equals("completed") && !pk_ID.equals("idle")) {
                updates.put("result", pk_ID);
            } else {
                updates.put("status", pk_ID);
            }
        }
        if (user_id != null) {
            databaseReference.updateChildren(updates).addOnCompleteListener(PkRequestInsertListener.INSTANCE);
        }
    }

    /**
     * The first argument goes to getDatabaseReference as the database URL; the node at
     * child/child1/child2 is deleted.
     */
    public void rejectPKInvite(String hostId, String child, String child1, String child2) {
        commonMethods.getDatabaseReference(hostId, child).child(child1).child(child2).removeValue();
    }

    /**
     * Deletes child1 and everything below it under the given reference.
     */
    public void endPKInvite(String hostId, String child, String child1) {
        commonMethods.getDatabaseReference(hostId, child).child(child1).removeValue();
    }

    /**
     * Same removal pattern, used for call-log data.
     */
    public void eraseCallLogData(String hostId, String child, String child1) {
        commonMethods.getDatabaseReference(hostId, child).child(child1).removeValue();
    }

    /**
     * Changes the message even while the dialog is showing and calls show only when it is hidden;
     * it needs the dialog that onCreate creates.
     */
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Picks a tier from tierAmounts; 40, 50 and 60 select a label array, and any other value keeps
     * a five-slot array of nulls. It makes length+1 rounds of 9 random characters plus the label
     * at index i; for the final index the label lookup throws, and one random character is
     * appended instead. Example: 5 labels give 6 rounds.
     */
    public String generateAuthToken() {
        int authTokenLength = pickRandomAuthTokenLength(AppConstants.tierAmounts);
        String[] authTokenChars = new String[5];
        switch (authTokenLength) {
            case 40:
                authTokenChars = AppConstants.optionLabelsA;
                break;
            case 50:
                authTokenChars = AppConstants.optionLabelsB;
                break;
            case 60:
                authTokenChars = AppConstants.optionLabelsC;
                break;
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < authTokenChars.length + 1; i++) {
            token.append(generateRandomId(9));
            try {
                token.append(authTokenChars[i]);
            } catch (IndexOutOfBoundsException ignored) {
                token.append(generateRandomId(1));
            }
        }
        return token.toString();
    }

    /**
     * Chooses each entry with equal chance; an empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public int pickRandomAuthTokenLength(int[] amounts) {
        Random rand = new Random();
        return amounts[rand.nextInt(amounts.length)];
    }

    /**
     * Replaces the node at local user id/callId in the sub-cohost invite details with only the new
     * status.
     */
    public void updateRealTimeSubCoHostStatus(String callStatus, String callId) {
        String databaseReferenceUrl = AppConstants.subscriptionInviteDatabaseUrl;
        subInviteDetailDatabaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, "sub-cohost-invite-details");
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", callStatus);
        subInviteDetailDatabaseReference.child(prefsHelper.getStringValue("user_id")).child(callId).setValue(result);
    }

    /**
     * Same replacing status write, in the live-menus invite details.
     */
    public void updateRealTimeMenusStatus(String callStatus, String callId) {
        String databaseReferenceUrl = AppConstants.menusDatabaseUrl;
        String child = AppConstants.liveMenusInviteDetailsPath;
        menusInviteDetailDatabaseReference = commonMethods.getDatabaseReference(databaseReferenceUrl, child);
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", callStatus);
        menusInviteDetailDatabaseReference.child(prefsHelper.getStringValue("user_id")).child(callId).setValue(result);
    }

    /**
     * Runs only when the server reports status true. It posts a type "6" chat while isLive still
     * holds, clears the live-start flag, resets and removes the Firebase live nodes, resets
     * globals, stops the timer and logs out. A false status shows the server message, and a
     * missing key is caught and printed.
     */
    public void handleEndLiveResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {

                if (jsonObject.getBoolean("status")) {
                    insertHostRealtimeChatFirebase(prefsHelper.getStringValue("user_id"), prefsHelper.getStringValue("name"), "6", "", "", isLive);
                    prefsHelper.saveValue("livestart_flag", false);
                    // ISPKVIEWING is read here before being reset below, so the PK fields are
                    // cleared only when a PK was in progress. The duration text is formatted from
                    // AppConstants.unseenMessageCount.
                    endLive(AppConstants.liveDetailsDatabaseUrl, uid, LiveRoomType.ONLINE.name(), Utils.formatDuration(AppConstants.unseenMessageCount), ISPKVIEWING);
                    endLive(AppConstants.liveChatDatabaseUrl, uid);
                    endLive(AppConstants.livePremiumDatabaseUrl, uid);
                    AppConstants.unseenMessageCount = 0;
                    AppConstants.currentCountry = "";
                    AppConstants.coinBalance = 0;
                    ISPKVIEWING = false;
                    stopLiveTimer();
                    ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
                    expressManager.logoutRoom();

                } else {
                    Toast.makeText(this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getEndLive() {
        // observeForever is not bound to a lifecycle, so the observer stays until removed, and
        // each call adds another one.
        liveViewModel.getMutableEndLiveModel().observeForever(this::handleEndLiveResult);
    }

    /**
     * Returns the device's ANDROID_ID from secure settings.
     */
    public String getAndroidID() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Clears device_token first so an earlier user's token is not reused. The profile request is
     * asynchronous, and device_token is filled only on a successful response with status true; on
     * failure it stays null. A null user type is sent as an empty string.
     */
    public void getAudienceDeviceToken(AllUserModeV1.UsersBean user) {
        device_token = null;
        String userType = user.getUser_type();
        if (user.getUser_type() == null) {
            userType = "";
        }
        ApiClient.getRetrofitSecondary().create(API.class).getProfileDetails("" + user.getUser_id(), "" + userType).enqueue(new Callback<NewUserProfileDetailModel>() {
            @Override
            public void onResponse(Call<NewUserProfileDetailModel> call, Response<NewUserProfileDetailModel> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        device_token = response.body().getUser_detail().getDevice_token();
                    }
                }

            }

            @Override
            public void onFailure(Call<NewUserProfileDetailModel> call, Throwable t) {

            }
        });
    }

    /**
     * A null or empty id clears the analytics user id, and the event is logged either way with a
     * single fixed parameter.
     */
    public void setFirebaseEvent(String id, String event) {
        if (id != null && id.equals("") == false) {
            mFirebaseAnalytics.setUserId(id);
        } else {
            mFirebaseAnalytics.setUserId(null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("trail", "trail_value");

        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Inflates the custom toast layout, sets the message (prefixing "" shows null as "null"), and
     * shows it with the default duration.
     */
    public void makeCustomToast(String message) {
        View custompopup = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toastMessage));
        TextView messageTxt = custompopup.findViewById(R.id.toastMessage);
        messageTxt.setText("" + message);
        Toast toast = new Toast(this);
        toast.setView(custompopup);
        toast.show();
    }

    /**
     * Builds the pending-reward dialog but does not show it; the result is stored in the
     * alertDialog field for the caller to show. The animation is paused and cleared before
     * starting so it plays from the beginning.
     */
    public void showRewardStatusDialog(boolean isVideoCall) {
        AlertDialog alertDialog;
        viewGroup = findViewById(android.R.id.content);
        dialogView = LayoutInflater.from(this).inflate(R.layout.video_call_reward_pending_layout, viewGroup, false);
        builder = new AlertDialog.Builder(this, R.style.CustomBottomSheetDialogTheme);
        builder.setView(dialogView);
        TextView rewardPendingMessageTxt = dialogView.findViewById(R.id.rewardPendingMessageTxt);
        SVGAImageView boxMotionOpenSvga = dialogView.findViewById(R.id.box_motion_open_svga);
        boxMotionOpenSvga.pauseAnimation();
        boxMotionOpenSvga.clearAnimation();
        boxMotionOpenSvga.startAnimation();
        rewardPendingMessageTxt.setText(isVideoCall ? getString(R.string.hold_to_user_reward, 5, 50) : getString(R.string.talk_to_host_reward, 5, 50));
        alertDialog = builder.create();
        this.alertDialog = alertDialog;
    }

    /**
     * Unlike showRewardStatusDialog, this dialog is shown at once, and the close button dismisses
     * it through DismissDialogClickListener.
     */
    public void showRewardDialog(boolean isVideoCall) {
        ViewGroup contentGroup = findViewById(android.R.id.content);
        View rewardView = LayoutInflater.from(this).inflate(R.layout.video_call_reward_layout, contentGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBottomSheetDialogTheme);
        builder.setView(rewardView);
        AppCompatTextView rewardTxt = rewardView.findViewById(R.id.rewardTxt), rewardMsgTxt = rewardView.findViewById(R.id.rewardMessageTxt);
        AppCompatImageView rewardCloseBtn = rewardView.findViewById(R.id.rewardCloseBtn);
        AlertDialog alertDialog = builder.create();
        rewardTxt.setText(getString(R.string.reward_diamond, 50));
        rewardMsgTxt.setText(isVideoCall ? getString(R.string.hold_to_user_reward, 5, 50) : getString(R.string.talk_to_host_reward, 5, 50));
        rewardCloseBtn.setOnClickListener(new DismissDialogClickListener(alertDialog));
        alertDialog.show();
    }

    /**
     * Runs the message through NumberWordParser's parse and pick steps; any exception yields an
     * empty string.
     */
    public String messageFilter(String message) {
        String result = "";
        try {
            result = NumberWordParser.pickText(NumberWordParser.parseNumberWords(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both arguments are ignored. After a 1 s delay the runnable adds one to duration and posts
     * itself again, so duration reaches 3 after three ticks. Once AppConstants.isNotificationsOn
     * is true, it returns without reposting and the count stops. Nothing starts once
     * liveCountHandler is null.
     */
    public void startTimer(boolean isAgoraInitialized, boolean isCaller) {
        if (liveCountHandler != null) {
            liveRunnable = new Runnable() {
                @Override
                public void run() {
                    if (AppConstants.isNotificationsOn) {
                        if (liveCountHandler != null) {
                            liveCountHandler.removeCallbacks(null);
                        }
                        return;
                    }
                    duration++;
                    Log.e("check_live", "duration ==>" + duration);
                    if (liveCountHandler != null) {
                        liveCountHandler.postDelayed(this, 1000);
                    }
                }
            };
            liveCountHandler.postDelayed(liveRunnable, 1000);
        }
    }

    /**
     * Removes the pending tick and sets the handler to null. A runnable already running sees null
     * and stops posting, and later startTimer calls do nothing, because this activity never
     * creates a new handler.
     */
    public void stopLiveTimer() {
        if (liveCountHandler != null) {
            liveCountHandler.removeCallbacks(liveRunnable);
            liveCountHandler.removeCallbacks(null);
            liveCountHandler = null;
        }
    }

}
