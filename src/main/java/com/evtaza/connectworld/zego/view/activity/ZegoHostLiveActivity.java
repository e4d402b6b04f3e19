/*
 * Runs a host's live broadcast, from the Zego room login to the summary screen. onCreate wires the
 * views, the database references and the server-reply observers, then logs into the room named
 * after the user id. It then either counts down to startLiveSession or, on the "restart" path,
 * resumes the existing live id. Database listeners attached in addListeners feed chat rows,
 * premium viewers, PK invites, menu requests and co-host requests into handler methods, and the
 * host's answers are written back to the same nodes. A PK goes from onPkStartReply, or from
 * onInviteAccept and onPkMergeResult, to listenPkRequest, which calls startPk once the request
 * node reads "accept" with both hosts. It then runs through the battle and punishment timers to
 * finishPk, with its state kept in base-class fields such as ISPKVIEWING, currentPK_id and
 * currentopponentHost_id, and in the static pkcountDownTimer.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.activity.CallEndActivity;
import com.evtaza.connectworld.adapter.CoHostAdapter;
import com.evtaza.connectworld.adapter.PremiumUserAdapter;
import com.evtaza.connectworld.adapter.HostRealtimeChatAdapter;
import com.evtaza.connectworld.databinding.ActivityZegoHostLiveBinding;
import com.evtaza.connectworld.dialogfragment.BottomChatDialogFragment;
import com.evtaza.connectworld.dialogfragment.CoHostUserDialogFragment;
import com.evtaza.connectworld.dialogfragment.LivePkBottomSheetFragment;
import com.evtaza.connectworld.dialogfragment.PkCloseDialogFragment;
import com.evtaza.connectworld.dialogfragment.PkInviteDialogFragment;
import com.evtaza.connectworld.dialogfragment.IncomingPkInviteDialogFragment;
import com.evtaza.connectworld.dialogfragment.PkMatchingSheetDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.gift.ui.GlobalWinNotifyManager;
import com.evtaza.connectworld.listener.BackConfirmListener;
import com.evtaza.connectworld.listener.CallActionListener;
import com.evtaza.connectworld.listener.PkConfirmListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.InviteCoHostModel;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.model.PkInviteModel;
import com.evtaza.connectworld.model.RealTimeCoHostUserModel;
import com.evtaza.connectworld.model.RealTimeMenusUserModel;
import com.evtaza.connectworld.model.RealTimePKUserModel;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.model.RealtimePKReqModel;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.entitymodel.UserSummary;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.service.base.LiveLuckyWinListener;
import com.evtaza.connectworld.zego.service.base.StartLiveObserver;
import com.evtaza.connectworld.zego.service.base.ZegoBaseActivity;
import com.evtaza.connectworld.zego.service.base.ZegoBaseFragment;
import com.evtaza.connectworld.zego.view.fragment.PkScoreBar;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The host's live room. Opened after the host logged into the Zego room named after
 * their user id (NewProfileFragment, or CallEndActivity with "intent_from" = "restart"). It
 * publishes the host's camera, counts down and starts the live on the server (live/start_live.php,
 * or live/restart_live.php after a call), writes the live status to the live-details database
 * and shows the viewers' chat, premium viewers and co-hosts. The host answers call requests from
 * the chat, accepts menu (paid tip) requests, starts or answers PK battles, and ends the live
 * (live/end_live.php), which leads to the summary screen.
 */
public class ZegoHostLiveActivity extends ZegoBaseActivity implements BackConfirmListener, ZegoListener,
        LiveBottomButtonLayout.OnLiveBottomLayoutListener, CallActionListener, HostRealtimeChatAdapter.ChatItemClickListener,
        CoHostAdapter.CoHostActionListener, PremiumUserAdapter.PremiumListener, LivePkBottomSheetFragment.LivePkListener,
        PkInviteDialogFragment.InviteClickListener, IncomingPkInviteDialogFragment.InviteListener, PkConfirmListener,
        ProfileDialogListener, ZegoBaseFragment.onSomeEventListener {

    /** Nodes under AppConstants.pkRequestDatabaseUrl: the invite (who, which PK) and its status. */
    public static final String PK_INVITE_PATH = "pk-invite";
    /**
     * Status node, keyed invited host / inviter: onInviteReject writes pk_reject or pk_missed at
     * pk-invite-details/<invited>/<inviter>, the same path watchPkInviteStatus reads on the
     * inviter's side with the ids swapped.
     */
    public static final String PK_INVITE_DETAILS_PATH = "pk-invite-details";
    /** Node under AppConstants.menusDatabaseUrl holding the viewers' menu requests per host. */
    public static final String MENUS_INVITE_PATH = "live-menus-invite";
    /** Nodes under AppConstants.subscriptionInviteDatabaseUrl for subscription co-host requests. */
    public static final String SUB_INVITE_PATH = "sub-cohost-invite";
    /**
     * Per co-host details under <host>/<co-host>; onCoHostMute writes the co-host's audio_status
     * here, separate from the request rows under SUB_INVITE_PATH.
     */
    public static final String SUB_INVITE_DETAILS_PATH = "sub-cohost-invite-details";
    /** Seconds of the "live starts in" countdown. */
    public static final long LIVE_START_COUNTDOWN_MS = 6000L;
    /** Default lengths of a PK battle and of the punishment period after it. */
    public static final long DEFAULT_PK_SECONDS = 300L;
    /**
     * Already in milliseconds (30000 ms = 30 s), unlike DEFAULT_PK_SECONDS, which startPk
     * multiplies by 1000 (300 s becomes 300000 ms). The countdown above is 6000 ms, that is 6 s.
     */
    public static final long PK_PUNISH_MS = 30000L;
    /** How long a PK invite waits for an answer before it counts as missed. */
    public static final long PK_INVITE_TIMEOUT_MS = 15000L;

    /** The running PK timer (battle or punishment), shared with the PK dialog listeners. */
    public static CountDownTimer pkcountDownTimer;

    /**
     * View binding inflated in onCreate; every view reference below goes through it, so nothing
     * may touch it before setContentView.
     */
    public ActivityZegoHostLiveBinding binding;
    /**
     * The application's Room DAO, taken from MilkyApplication in onCreate.
     */
    public ChatDao myDao;
    /**
     * This host's user id from preferences. It doubles as the Zego room id, the key of every
     * per-host database node (chat, live details, premium, invites) and host1 or host2 in PK
     * requests.
     */
    public String userId = "";
    /**
     * Chat rows in arrival order, appended by addChat. endLiveSession also sums the gift rows in
     * it for the summary, so it has to hold the whole live's chat.
     */
    public final List<RealtimeChatModel> chatList = new ArrayList<>();
    public HostRealtimeChatAdapter chatAdapter;
    /**
     * Premium viewers, newest first because onChildAdded inserts at index 0. Removal matches the
     * removed node's key against getUser_id.
     */
    public final List<RealtimeChatModel> premiumList = new ArrayList<>();
    public PremiumUserAdapter premiumAdapter;
    /**
     * Accepted co-hosts. removeCoHost drops the first entry whose userID matches, so a duplicate
     * id leaves a second entry behind.
     */
    public final List<InviteCoHostModel> coHostList = new ArrayList<>();
    public CoHostAdapter coHostAdapter;
    /**
     * Last count read from the live-details node, clamped to at least 0 by onLiveDetailChanged.
     */
    public int viewerCount = 0;

    /**
     * liveDetailReference and premiumReference are set once in onCreate. pkRequestReference is
     * replaced by each listenPkRequest call.
     */
    public DatabaseReference liveDetailReference, premiumReference, pkRequestReference;
    /**
     * Listener objects are kept so removeListeners can detach exactly the instances it attached;
     * null means not attached.
     */
    public ValueEventListener liveDetailListener, pkRequestListener, pkInviteStatusListener;
    /**
     * Child listeners for the premium node and for this host's rows under the PK invite, menu
     * request and co-host request nodes.
     */
    public ChildEventListener premiumChildListener, pkInviteChildListener, menusChildListener, subCoHostChildListener;
    /**
     * Path of the one invite currently watched by watchPkInviteStatus; paired with
     * pkInviteStatusListener.
     */
    public DatabaseReference pkInviteStatusReference;

    /**
     * The "live starts in" countdown. It stays null on the "restart" path, which skips the
     * countdown, hence the null checks before cancel.
     */
    public LiveStartCountdownTimer liveStartTimer;
    /**
     * The timer of the one menu being served. acceptMenu completes a running one before starting
     * the next.
     */
    public HostMenuCountdownTimer tipsTimer;
    /**
     * Guards startLiveSession against a second start and gates the "fix live" button. It is
     * already true on the restart path.
     */
    public boolean liveStarted = false;

    // PK state
    public boolean isPkHost1 = false;
    /**
     * Set while the host looks for a random opponent; cleared by onInviteClick and
     * onPKCancelListener.
     */
    public boolean isRandomPk = false;
    /**
     * True only during the battle phase. ISPKVIEWING stays true through the punishment phase that
     * follows, so the two flags tell the phases apart.
     */
    public boolean pkBattleRunning = false;
    /**
     * Battle length in seconds, taken from the pk_time of the server reply or the invite, with 300
     * when the value is missing or not positive.
     */
    public long pkDurationSeconds = DEFAULT_PK_SECONDS;
    /**
     * Wall-clock end of the battle in milliseconds, written to the live details by startPk.
     */
    public long pkEndTime = 0L;
    /**
     * Latest scores, set only by updatePkScore; onPkBattleEnd and reportPkResult compare them.
     */
    public long myPkCoins = 0L, opponentPkCoins = 0L;
    public String pkOpponentName = "", pkOpponentImage = "", pkOpponentType = "";
    /**
     * "win", "lose" or "draw" after the battle, "" while it runs.
     */
    public String pkResult = "";
    /**
     * The friend being invited; null for a random PK, which is how onPkStartReply tells the two
     * cases apart.
     */
    public PkInviteModel pendingInvite;
    /**
     * Passed on to insertRealtimePkInvite to mark an invite sent from the "one more" button.
     */
    public boolean pendingInviteOneMore = false;
    /**
     * Sheet shown while a random opponent is sought; dismissed on a failed start reply or when
     * startPk begins the battle.
     */
    public PkMatchingSheetDialogFragment pkMatchingSheet;
    /**
     * The incoming-invite dialog. It is also used to detect that an invite is already on screen,
     * and to dismiss it when its invite row disappears.
     */
    public IncomingPkInviteDialogFragment pkInviteDialog;
    /**
     * Created with the looper of the thread that builds the activity, so the invite timeout runs
     * on the UI thread.
     */
    public final android.os.Handler pkInviteTimeoutHandler = new android.os.Handler();
    /**
     * Kept so stopPkInviteStatusListener can remove it when an answer arrives before the timeout.
     */
    public Runnable pkInviteTimeoutRunnable;

    /** Lucky-gift wins, one after another on the screen's win banner. */
    public final GlobalWinNotifyManager winBanner = new GlobalWinNotifyManager();

    // Menu (paid tips) state
    public String menuRequestUserId = "";

    /**
     * A ZegoBaseFragment over this screen (the live chat sheet's room, BottomChatRoomFragment,
     * which needs its host to be this listener) has finished: the screen closes, as the viewers'
     * pager does.
     */
    @Override
    public void someEvent(Boolean s) {
        // Switches the global chat flag off again, which onCreate switched on, before the screen
        // closes.
        AppConstants.isChatEnabled = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isAudience = false;
        isHost = true;
        super.onCreate(savedInstanceState);
        binding = ActivityZegoHostLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideStatusBar(false);
        keepScreenOn(getWindow());
        // Room DAO owned by the application object.
        myDao = ((MilkyApplication) getApplication()).roomDao;
        // The user id also becomes hostuid, so base-class code that reads hostuid sees this host.
        userId = prefsHelper.getString("user_id");
        hostuid = userId;
        // A missing extra becomes "", and only "restart" changes the start path further down.
        from = getIntent().getStringExtra("intent_from") == null ? "" : getIntent().getStringExtra("intent_from");
        isLive = true;
        AppConstants.isChatEnabled = true;

        // The message editor is looked up inside messageEditLayout; its editor action and send
        // click both end in sendMessage.
        liveMessageEditLayout = binding.messageEditLayout;
        liveMessageEditText = liveMessageEditLayout.findViewById(16);
        liveSendBtn = liveMessageEditLayout.findViewById(32);
        liveMessageEditText.setOnEditorActionListener(this);
        liveSendBtn.setOnClickListener(this);

        binding.hostNameText.setText(prefsHelper.getString("name"));
        commonMethods.loadProfileImage(this, binding.hostAvatar, prefsHelper.getString("profile_picture"));
        binding.viewerCountText.setText("0");

        // The chat adapter gets this activity as its click, call and chat-item listener, which
        // brings the callbacks below (onAcceptCall, onDeclineCall, onChatUserItemClick) here.
        chatAdapter = new HostRealtimeChatAdapter(this, chatList, this, this, this);
        binding.chatRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.chatRecycler.setAdapter(chatAdapter);
        premiumAdapter = new PremiumUserAdapter(premiumList, this);
        // Premium viewers scroll horizontally, unlike chat and co-hosts.
        binding.premiumRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.premiumRecycler.setAdapter(premiumAdapter);
        coHostAdapter = new CoHostAdapter(this, coHostList, this, true);
        binding.coHostRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.coHostRecycler.setAdapter(coHostAdapter);

        binding.bottomButtons.setOnLiveBottomLayoutListener(this);
        // The host gets no call, gift or game button; only the message, settings and menu buttons
        // act on this screen.
        binding.bottomButtons.callButton.setVisibility(View.GONE);
        binding.bottomButtons.giftButton.setVisibility(View.GONE);
        binding.bottomButtons.gameButton.setVisibility(View.GONE);
        binding.bottomButtons.menuButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.chatButton.setOnClickListener(this);
        binding.pkButton.setOnClickListener(this);
        binding.fixNowLive.setOnClickListener(this);
        binding.pkLayout.btnOneMore.setOnClickListener(this);
        binding.pkLayout.pkCloseBtn.setOnClickListener(this);

        // Database nodes this screen writes and listens to
        pkInviteDatabaseReference = commonMethods.getDatabaseReference(AppConstants.pkRequestDatabaseUrl, PK_INVITE_PATH);
        // All six invite references are keyed by node name, and the listeners below add
        // child(userId), so each host only sees rows under its own id.
        pkInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.pkRequestDatabaseUrl, PK_INVITE_DETAILS_PATH);
        menusInviteDatabaseReference = commonMethods.getDatabaseReference(AppConstants.menusDatabaseUrl, MENUS_INVITE_PATH);
        menusInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.menusDatabaseUrl, AppConstants.liveMenusInviteDetailsPath);
        subInviteDatabaseReference = commonMethods.getDatabaseReference(AppConstants.subscriptionInviteDatabaseUrl, SUB_INVITE_PATH);
        subInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.subscriptionInviteDatabaseUrl, SUB_INVITE_DETAILS_PATH);
        // Chat, live details and premium are per-host nodes named after the user id in their own
        // databases.
        chatDatabaseReference = commonMethods.getDatabaseReference(AppConstants.liveChatDatabaseUrl, userId);
        liveDetailReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, userId);
        premiumReference = commonMethods.getDatabaseReference(AppConstants.livePremiumDatabaseUrl, userId);

        // Server replies. A refused start (status false) shows the server's reason and closes the
        // screen; an accepted one goes to StartLiveObserver, which writes the live status.
        StartLiveObserver startLiveObserver = new StartLiveObserver(this);
        // A null reply is not treated as a refusal; it goes on to StartLiveObserver like an
        // accepted one.
        liveViewModel.getMutableStartLiveModel().observe(this, model -> {
            if (model != null && !model.isStatus()) {
                Toast.makeText(this, model.getMessage(), Toast.LENGTH_SHORT).show();
                liveStarted = false;
                finish();
                return;
            }
            startLiveObserver.onChanged(model);
        });
        getEndLive();
        getFixLive();
        getRestartLive();
        // Both observers get every pk/pk_start.php reply. PkStartObserver is registered first, so
        // onPkStartReply sets currentPK_id and isPkHost1 before PkInviteResponseCallback sees the
        // same reply.
        liveViewModel.getMutableStartPKData().observe(this, new PkStartObserver(this));
        liveViewModel.getMutableStartPKData().observe(this, new PkInviteResponseCallback(this));
        // pk/pk_merge.php replies, sent after this host accepts an invite, go to onPkMergeResult.
        liveViewModel.getMutableMergePKData().observe(this, this::onPkMergeResult);

        ExpressManager.Holder.INSTANCE.eventListener = null;
        // The room login and camera preview start before the database listeners are attached and
        // before the live exists on the server.
        publishStream();
        addListeners();

        // "restart" means the host came back from a call taken during the live (CallEndActivity).
        // The old live id is reused and no countdown runs.
        if ("restart".equals(from)) {
            // Back from a call: the live goes on under its old id.
            liveStarted = true;
            // Without this, live_id would stay 0, and both the "fix live" check and endLiveSession
            // skip a live whose id is 0.
            live_id = AppConstants.currentLiveId;
            // The lower-case room type, "live", is sent as the restart's end-type argument.
            String liveEnd = LiveRoomType.LIVE.name().toLowerCase(Locale.ROOT);
            liveViewModel.restartLive(userId, prefsHelper.getString("user_type"), String.valueOf(AppConstants.currentLiveId), liveEnd);
        } else {
            // The countdown overlay covers the screen until startLiveSession hides it.
            binding.countdownOverlay.overlayRoot.setVisibility(View.VISIBLE);
            liveStartTimer = new LiveStartCountdownTimer(this, LIVE_START_COUNTDOWN_MS);
            liveStartTimer.start();
        }
    }

    /** Logs into the host's own room (room id = user id) and publishes the camera and microphone. */
    public void publishStream() {
        // The Zego user name packs four dash-separated parts. For example, id "42", name "Ann",
        // type "2" and country "IN" give "42-Ann-2-IN"; a name that contains "-" adds parts.
        String name = prefsHelper.getString("name");
        // With no country known, the field gets the current time in milliseconds followed by the
        // user id, so the fourth part is never empty. The same value is later sent to startLive.
        if ("".equals(AppConstants.currentCountry)) {
            AppConstants.currentCountry = System.currentTimeMillis() + userId;
        }
        String userName = userId + "-" + name + "-" + prefsHelper.getString("user_type") + "-" + AppConstants.currentCountry;
        // The token is made from the user id, the app id (0 when the stored value is not a number,
        // see parseLong) and the stored secret.
        String token = ExpressManager.generateToken(userId, parseLong(prefsHelper.getString("zego_app_id")), prefsHelper.getString("zego_app_sexrete_key"));
        ExpressManager.Holder.INSTANCE.joinRoom(userId, new ZegoUser(userId, userName), token, 15, (errorCode, extendedData) -> {
            // Records whether the login succeeded; only a successful login starts the local
            // preview.
            isChannelConnected = errorCode == 0;
            if (errorCode == 0) {
                ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
                // The engine can be absent; then no preview is shown, but the login result is
                // still recorded.
                if (engine != null) {
                    engine.startPreview(new ZegoCanvas(binding.hostTexture));
                }
            } else {
                // A failed login only shows the error code, and the screen stays open.
                Toast.makeText(this, getString(R.string.live_join_failed, errorCode), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used for ids, app ids and durations from preferences or the server. A non-numeric string and
     * null both give 0, because Long.parseLong(null) also throws NumberFormatException.
     */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Asks the server to start the live; StartLiveObserver writes the live status when it answers. */
    public void startLiveSession() {
        // The overlay is hidden even when the call returns early, so a late countdown finish never
        // leaves it on screen.
        binding.countdownOverlay.overlayRoot.setVisibility(View.GONE);
        if (liveStarted || isFinishing()) {
            return;
        }
        // Set before the request goes out, so a second call while the reply is pending does
        // nothing. A refused start sets it back to false in the observer in onCreate.
        liveStarted = true;
        // Marks the stream as a plain live; startPk and finishPk switch this between PK and LIVE.
        AppConstants.streamTitle = LiveRoomType.LIVE.name();
        liveViewModel.startLive(getAndroidID(), prefsHelper.getString("name"), prefsHelper.getString("device_token"),
                prefsHelper.getString("gender"), prefsHelper.getString("language"), userId, prefsHelper.getString("user_type"),
                prefsHelper.getString("user_bio"), prefsHelper.getString("category"), prefsHelper.getString("location"),
                prefsHelper.getString("age"), prefsHelper.getString("profile_picture"), prefsHelper.getString("call_rate"),
                prefsHelper.getString("level"), AppConstants.currentCountry, prefsHelper.getString("followers"),
                prefsHelper.getString("following"), prefsHelper.getString("energy"));
        // Also publishes the LIVE status as room extra info under HOST_STATUS in this host's own
        // room.
        ExpressManager.Holder.INSTANCE.setRoomExtraInfo(HOST_STATUS, LiveRoomType.LIVE.name(), null, userId);
    }

    /**
     * Adds a one-second loop that shows the base timer's duration next to the viewer count. It
     * posts itself again each second until the screen is finishing, and onDestroy clears the
     * handler.
     */
    @Override
    public void startTimer(boolean isAgoraInitialized, boolean isCaller) {
        super.startTimer(isAgoraInitialized, isCaller);
        // Shows the running duration next to the viewer count.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                binding.liveDurationText.setText(Utils.formatDuration(duration));
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    // ------------------------------------------------------------------ database listeners

    public void addListeners() {
        // New chat rows are appended; rows without a type are dropped. Changed or removed rows do
        // not alter the list.
        chatChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                RealtimeChatModel model = snapshot.getValue(RealtimeChatModel.class);
                if (model != null && model.getType() != null) {
                    addChat(model);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        chatDatabaseReference.addChildEventListener(chatChildEventListener);

        // Every change of the live-details node goes to onLiveDetailChanged (viewer count, status,
        // PK scores).
        liveDetailListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onLiveDetailChanged(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        liveDetailReference.addValueEventListener(liveDetailListener);

        // Premium viewers joining and leaving; each row is a RealtimeChatModel.
        premiumChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                RealtimeChatModel model = snapshot.getValue(RealtimeChatModel.class);
                if (model != null) {
                    // Rows of the premium node are premium viewers who joined: the premium entry ("4").
                    if (model.getType() == null) {
                        model.setType("4");
                    }
                    premiumList.add(0, model);
                    premiumAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            // The node key is the viewer's id; the first entry with that id is removed.
            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                for (int i = 0; i < premiumList.size(); i++) {
                    if (snapshot.getKey().equals(premiumList.get(i).getUser_id())) {
                        premiumList.remove(i);
                        premiumAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        premiumReference.addChildEventListener(premiumChildListener);

        // Invites from other hosts arrive as rows under pk-invite/<this host>, keyed by the
        // inviter's id.
        pkInviteChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                onPkInviteReceived(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                // A removed invite row closes the incoming dialog only when that dialog shows the
                // same inviter's invite.
                if (pkInviteDialog != null && pkInviteDialog.isAdded() && pkInviteDialog.callDetails != null
                        && snapshot.getKey().equals(pkInviteDialog.callDetails.getInvitelog_userid())) {
                    pkInviteDialog.stopTimer();
                    pkInviteDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        pkInviteDatabaseReference.child(userId).addChildEventListener(pkInviteChildListener);

        // Menu requests arrive as rows under live-menus-invite/<this host>, keyed by the viewer's
        // id.
        menusChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                onMenuRequest(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        menusInviteDatabaseReference.child(userId).addChildEventListener(menusChildListener);

        // Co-host requests arrive under sub-cohost-invite/<this host>. When a row is removed, that
        // viewer is also dropped from the co-host list.
        subCoHostChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                onSubCoHostRequest(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                removeCoHost(snapshot.getKey());
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        subInviteDatabaseReference.child(userId).addChildEventListener(subCoHostChildListener);

        // Lucky-gift wins: limitToLast(1) delivers only the latest existing row and then new ones,
        // and each one goes to the win banner.
        winBanner.winLayout = binding.globalWinLayout;
        luckyDatabaseReference = commonMethods.getDatabaseReference(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);
        luckyChildEventListener = new LiveLuckyWinListener(luckyDatabaseReference, winBanner, userId);
        luckyDatabaseReference.limitToLast(1).addChildEventListener(luckyChildEventListener);
    }

    /**
     * Detaches every listener attached in addListeners, plus the PK request and invite-status
     * listeners. It is called from endLiveSession and again from onDestroy, and the null checks
     * let it skip listeners that were never attached.
     */
    public void removeListeners() {
        if (chatChildEventListener != null) {
            chatDatabaseReference.removeEventListener(chatChildEventListener);
        }
        if (liveDetailListener != null) {
            liveDetailReference.removeEventListener(liveDetailListener);
        }
        if (premiumChildListener != null) {
            premiumReference.removeEventListener(premiumChildListener);
        }
        if (pkInviteChildListener != null) {
            pkInviteDatabaseReference.child(userId).removeEventListener(pkInviteChildListener);
        }
        if (menusChildListener != null) {
            menusInviteDatabaseReference.child(userId).removeEventListener(menusChildListener);
        }
        if (subCoHostChildListener != null) {
            subInviteDatabaseReference.child(userId).removeEventListener(subCoHostChildListener);
        }
        if (luckyChildEventListener != null) {
            luckyDatabaseReference.limitToLast(1).removeEventListener(luckyChildEventListener);
        }
        // The PK listeners are attached outside addListeners, so they are stopped through their
        // own helpers.
        stopPkRequestListener();
        stopPkInviteStatusListener();
    }

    /**
     * Appends the row and scrolls to it, so the newest message stays in view.
     */
    public void addChat(RealtimeChatModel model) {
        chatList.add(model);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        binding.chatRecycler.scrollToPosition(chatList.size() - 1);
    }

    /** The host's live-details node: viewer count, status (fix live) and the PK scores. */
    public void onLiveDetailChanged(DataSnapshot snapshot) {
        // A missing count reads as 0 and a negative one is clamped: a count of -3 shows "0".
        Long count = snapshot.child("count").getValue(Long.class);
        viewerCount = count == null ? 0 : (int) Math.max(0, count);
        binding.viewerCountText.setText(String.valueOf(viewerCount));
        String status = snapshot.child("status").getValue(String.class);
        // While the live runs the status must read LIVE or PK; anything else offers "fix live".
        boolean broken = liveStarted && live_id != 0 && status != null
                && !LiveRoomType.LIVE.name().equals(status) && !LiveRoomType.PK.name().equals(status);
        binding.fixNowLive.setVisibility(broken ? View.VISIBLE : View.GONE);
        // Scores are read from this node only during a PK; null fields count as 0.
        if (ISPKVIEWING) {
            Long mine = snapshot.child("pk_myside_gift_coins").getValue(Long.class);
            Long theirs = snapshot.child("pk_opponent_gift_coins").getValue(Long.class);
            updatePkScore(mine == null ? 0 : mine, theirs == null ? 0 : theirs);
            PkScoreBar.showGifted(binding.pkLayout, snapshot);
        }
    }

    // ------------------------------------------------------------------ clicks and chat

    @Override
    public void onClick(View view) {
        // One click handler serves the send button, the header buttons, the PK overlay's buttons
        // and the menu button.
        if (view == liveSendBtn) {
            sendMessage();
        } else if (view == binding.closeButton) {
            onBackPressed();
        } else if (view == binding.chatButton) {
            new BottomChatDialogFragment().show(getSupportFragmentManager(), BottomChatDialogFragment.TAG);
        } else if (view == binding.pkButton) {
            // During a PK the same button asks to close it; otherwise it opens the sheet with the
            // friend and random PK choices.
            if (ISPKVIEWING) {
                showPkCloseDialog();
            } else {
                LivePkBottomSheetFragment sheet = new LivePkBottomSheetFragment();
                sheet.listener = this;
                sheet.show(getSupportFragmentManager(), "LivePk");
            }
        } else if (view == binding.fixNowLive) {
            updateLive(true, binding.fixNowLive);
        } else if (view == binding.pkLayout.btnOneMore) {
            onOneMorePk();
        } else if (view == binding.pkLayout.pkCloseBtn) {
            showPkCloseDialog();
        } else if (view == binding.bottomButtons.menuButton) {
            // Opens the screen for adding a menu, with "IsFrom" set to "add".
            Intent intent = new Intent(this, com.evtaza.connectworld.activity.AddMenuActivity.class);
            intent.putExtra("IsFrom", "add");
            startActivity(intent);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the Done and the Send keyboard action send; other actions are left to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    /** Sends the typed message to the live chat, with phone numbers and the like filtered out. */
    public void sendMessage() {
        CharSequence text = liveMessageEditText.getText();
        // A null or blank text (after trim) sends nothing and leaves the editor open.
        String message = text == null ? "" : text.toString().trim();
        if (message.isEmpty()) {
            return;
        }
        String filtered = messageFilter(message);
        insertHostRealtimeChatFirebase(userId, prefsHelper.getString("name"), "1",
                TextUtils.isEmpty(filtered) ? message : filtered, "", isLive);
        // After sending, the editor is cleared, the keyboard hidden and the editor row hidden
        // until the bottom bar opens it again.
        liveMessageEditText.setText("");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(liveMessageEditText.getWindowToken(), 0);
        }
        liveMessageEditLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLiveBottomLayoutShowMessageEditor() {
        // Shows the editor, focuses it and asks for the keyboard.
        liveMessageEditLayout.setVisibility(View.VISIBLE);
        liveMessageEditText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(liveMessageEditText, 0);
        }
    }

    @Override
    public void onLiveBottomLayoutSettingClicked() {
        // The host's settings: switch camera.
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            frontCamera = !frontCamera;
            engine.useFrontCamera(frontCamera);
        }
    }

    /**
     * The host starts on the front camera; the settings button toggles it.
     */
    public boolean frontCamera = true;

    @Override
    public void onChatUserItemClick(RealtimeChatModel model, boolean b) {
        // Clicks on rows without a user or on the host's own messages do nothing.
        if (model == null || model.getUser_id() == null || model.getUser_id().equals(userId)) {
            return;
        }
        // The profile dialog gets a user built from the chat row, with an empty device token.
        showProfileDialog(this, new AllUserModeV1.UsersBean(model.getUser_id(), model.getName(), model.getImage(), ""), true, true);
    }

    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean model) {
        Intent intent = new Intent(this, com.evtaza.connectworld.activity.NewUiProfileActivity.class);
        intent.putExtra("user_id", model.getUser_id());
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    public void onProfileDialogReportClick() {
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean model) {
    }

    // ------------------------------------------------------------------ calls from the chat

    @Override
    public void onProfileClick(CallDetailsModel model) {
        showProfileDialog(this, new AllUserModeV1.UsersBean(model.getFrom_user_id(), model.getFrom_user_name(),
                model.getFrom_user_profile(), model.getFrom_user_device_token()), true, true);
    }

    @Override
    public void onAcceptCall(CallDetailsModel model, int adapterPosition) {
        // Calls are refused during a PK, battle or punishment, with a dialog; the live goes on.
        if (ISPKVIEWING) {
            new AlertDialog.Builder(this).setMessage(R.string.live_call_during_pk)
                    .setPositiveButton(android.R.string.ok, PkDialogClickListener.INSTANCE).show();
            return;
        }
        // Accepting a call ends the live; the call itself runs in ZegoOnGoingActivity once its room is joined (onJoinSuccess).
        acceptedCall = model;
        getAttenAPI(model, this);
        liveViewModel.callAtten(this, model.getCall_log_id(), model.getTo_user_id(), model.getTo_user_type());
    }

    @Override
    public void onDeclineCall(CallDetailsModel model) {
        // A declined call is answered with call_reject on the realtime call entry named by
        // call_log_key.
        updateRealTimeCallAttenStatus("call_reject", model.getCall_log_key());
    }

    /** The call accepted from the chat, until its room is joined. */
    public CallDetailsModel acceptedCall;

    @Override
    public void onJoinSuccess(String to_user_id) {
        // Only a pending accepted call is handled; a second join callback finds null and does
        // nothing.
        if (acceptedCall != null) {
            updateRealTimeCallAttenStatus("call_accept", acceptedCall.getCall_log_key());
            onOnlineCallJoinSuccess(acceptedCall);
            acceptedCall = null;
        }
    }

    @Override
    public void onJoinFailed() {
        Toast.makeText(this, R.string.live_call_join_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * The observer is registered before endLiveSession(false) sends the end request, so the end
     * reply opens the call screen. Passing false skips the summary screen.
     */
    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetails) {
        // The live's end reply logs the engine out of its room (handleEndLiveResult, observed
        // first): the call screen joins the call's room after that.
        liveViewModel.getMutableEndLiveModel().observe(this, reply -> {
            Intent intent = new Intent(this, ZegoOnGoingActivity.class);
            // Not "online_call": at the call's end CallEndActivity brings the host back into this live.
            intent.putExtra("from", "live");
            intent.putExtra("model", callDetails);
            startActivity(intent);
            finish();
        });
        endLiveSession(false);
    }

    // ------------------------------------------------------------------ premium viewers, co-hosts

    @Override
    public void onPremiumCick(RealtimeChatModel premiumModel) {
        onChatUserItemClick(premiumModel, false);
    }

    @Override
    public void onRemoveItem(int position) {
        // Out-of-range positions from the adapter are ignored.
        if (position >= 0 && position < premiumList.size()) {
            premiumList.remove(position);
            premiumAdapter.notifyDataSetChanged();
        }
    }

    /** A subscriber asks to join as co-host: the host accepts or declines. */
    public void onSubCoHostRequest(DataSnapshot snapshot) {
        // The row key is the requesting viewer's id; the row holds the viewer's name and picture.
        String viewerId = snapshot.getKey();
        RealTimeCoHostUserModel request = snapshot.getValue(RealTimeCoHostUserModel.class);
        // Nothing is shown for incomplete rows or once the screen is closing.
        if (viewerId == null || request == null || isFinishing()) {
            return;
        }
        String name = request.getName();
        String profile = request.getProfile();
        new AlertDialog.Builder(this)
                .setTitle(R.string.cohost_request_title)
                .setMessage(getString(R.string.cohost_request_message, name == null ? "" : name))
                .setPositiveButton(R.string.live_accept, (dialog, which) -> {
                    // An accept writes "accept" for the viewer and adds the co-host locally; the
                    // request row stays in place, and removing it later drops the co-host again.
                    updateRealTimeSubCoHostStatus("accept", viewerId);
                    InviteCoHostModel coHost = new InviteCoHostModel(viewerId, name, profile, false);
                    coHostList.add(coHost);
                    coHostAdapter.notifyDataSetChanged();
                })
                .setNegativeButton(R.string.live_reject, (dialog, which) -> {
                    // A reject writes "reject" and then deletes the request row. Its removal
                    // reaches onChildRemoved and removeCoHost, which finds no matching co-host.
                    updateRealTimeSubCoHostStatus("reject", viewerId);
                    subInviteDatabaseReference.child(userId).child(viewerId).removeValue();
                })
                .show();
    }

    public void removeCoHost(String viewerId) {
        for (int i = 0; i < coHostList.size(); i++) {
            // Matches by userID; only the first match is removed.
            if (coHostList.get(i).userID.equals(viewerId)) {
                coHostList.remove(i);
                coHostAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onCoHostProfile(InviteCoHostModel coHost) {
        CoHostUserDialogFragment dialog = new CoHostUserDialogFragment();
        dialog.coHostModel = coHost;
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), CoHostUserDialogFragment.TAG);
    }

    @Override
    public void onCoHostExit(InviteCoHostModel coHost) {
        // Kicking writes "kicked", deletes the request row and drops the co-host from the list.
        // The row removal then calls removeCoHost again, which finds nothing.
        updateRealTimeSubCoHostStatus("kicked", coHost.userID);
        subInviteDatabaseReference.child(userId).child(coHost.userID).removeValue();
        removeCoHost(coHost.userID);
    }

    @Override
    public void onCoHostMute(InviteCoHostModel coHost, boolean isMute) {
        // The state is stored as "mute" or "unmute" under the co-host's details and mirrored in
        // the local model.
        coHost.audioStatus = isMute ? "mute" : "unmute";
        subInviteDetailDatabaseReference.child(userId).child(coHost.userID).child("audio_status").setValue(coHost.audioStatus);
        coHostAdapter.notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ menus (paid tips)

    /** A viewer bought one of the host's menus: the host accepts (the timer starts) or rejects it. */
    public void onMenuRequest(DataSnapshot snapshot) {
        // The row key is the viewer's id; a request without menu details is ignored.
        String viewerId = snapshot.getKey();
        RealTimeMenusUserModel request = snapshot.getValue(RealTimeMenusUserModel.class);
        if (viewerId == null || request == null || request.getMenu() == null || isFinishing()) {
            return;
        }
        String name = request.getName();
        RealTimeMenusUserModel.MenusDetails m = request.getMenu();
        // Copies the request's menu details into a MenuModel for the dialog and the timer.
        MenuModel menu = new MenuModel(m.getMenu_id(), m.getMenu_title(), m.getMenu_description(), m.getDiamond(), m.getDuration(), m.getStatus());
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_request_title)
                .setMessage(getString(R.string.menu_request_message, name == null ? "" : name, menu.menu_title))
                .setPositiveButton(R.string.live_accept, (dialog, which) -> acceptMenu(viewerId, menu))
                .setNegativeButton(R.string.live_reject, (dialog, which) -> {
                    updateRealTimeMenusStatus("reject", viewerId);
                    menusInviteDatabaseReference.child(userId).child(viewerId).removeValue();
                })
                .show();
    }

    public void acceptMenu(String viewerId, MenuModel menu) {
        // A menu still running is completed (status written, request removed) before the new one
        // starts.
        if (tipsTimer != null) {
            tipsTimer.cancel();
            onMenuFinished();
        }
        menuRequestUserId = viewerId;
        // The viewer is marked accepted, and a chat line announces the menu title to the room.
        updateRealTimeMenusStatus("accept", viewerId);
        insertHostRealtimeChatFirebase(userId, prefsHelper.getString("name"), "1",
                getString(R.string.menu_started_chat, menu.menu_title), "", isLive);
        binding.tipsLayout.setVisibility(View.VISIBLE);
        binding.tipsTitleText.setText(menu.menu_title);
        binding.tipsEndText.setVisibility(View.GONE);
        // The menu duration is a string of seconds, with at least 1 s. "90" gives a 90000 ms
        // timer; a non-numeric value parses as 0 and gives 1000 ms.
        long seconds = parseLong(menu.duration);
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
        tipsTimer = new HostMenuCountdownTimer(this, Math.max(1, seconds) * 1000L);
        tipsTimer.start();
    }

    /** The accepted menu's time is up: it is marked completed and its request removed. */
    public void onMenuFinished() {
        binding.tipsLayout.setVisibility(View.GONE);
        binding.tipsEndText.setVisibility(View.GONE);
        // Nothing is written when no menu viewer is set, so a second call after completion does
        // nothing.
        if (!menuRequestUserId.isEmpty()) {
            updateRealTimeMenusStatus("completed", menuRequestUserId);
            menusInviteDatabaseReference.child(userId).child(menuRequestUserId).removeValue();
            menuRequestUserId = "";
        }
    }

    /** Formats milliseconds as HH:MM:SS, or MM:SS under an hour. */
    public String convertSecondsToHMmSs(long millis) {
        // Example: 3725000 ms is 3725 s, so h = 1, m = 2, s = 5, giving "01:02:05"; 65000 ms gives
        // "01:05".
        long seconds = millis / 1000;
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = seconds / 3600;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    // ------------------------------------------------------------------ PK: starting

    @Override
    public void onFriendsPKClickListener() {
        // A friend is chosen in the invite dialog, which calls back onInviteClick.
        PkInviteDialogFragment dialog = new PkInviteDialogFragment();
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), PkInviteDialogFragment.TAG);
    }

    @Override
    public void onRandomPKClickListener() {
        // pendingInvite is cleared so that onPkStartReply treats the reply as a random PK; the
        // first argument false asks the server for a random PK.
        isRandomPk = true;
        pendingInvite = null;
        pkMatchingSheet = new PkMatchingSheetDialogFragment();
        pkMatchingSheet.pkListener = this;
        pkMatchingSheet.show(getSupportFragmentManager(), "PkMatching");
        liveViewModel.pkStartAPI(false, userId, prefsHelper.getString("user_type"));
    }

    @Override
    public void onPKCancelListener() {
        // Stops waiting for a random opponent: the PK ends on the server too, so no one is matched into it.
        if (!ISPKVIEWING && !currentPK_id.isEmpty()) {
            insertRealtimePkReqFirebase(currentPK_id, "", "", "", "idle", false, true, "", "", "", "", "", "", null);
            liveViewModel.pkEndAPI(userId, "", currentPK_id, prefsHelper.getString("user_type"), "");
            stopPkRequestListener();
            currentPK_id = "";
        }
        isRandomPk = false;
    }

    @Override
    public void onInviteClick(PkInviteModel model, boolean isOneMorePk) {
        // A host already in a PK cannot send another invite.
        if (ISPKVIEWING) {
            return;
        }
        // The friend and the one-more flag are kept for onPkStartReply, which runs when the start
        // reply arrives.
        isRandomPk = false;
        pendingInvite = model;
        pendingInviteOneMore = isOneMorePk;
        liveViewModel.pkStartAPI(true, userId, prefsHelper.getString("user_type"));
    }

    /**
     * Reply of pk/pk_start.php. "invite" true means this host opens the PK (a friend invite, or
     * a random PK no one was waiting for) and waits; false means a waiting random PK was found
     * (PkInviteResponseCallback then joins it).
     */
    public void onPkStartReply(JSONObject reply) {
        // A failed or empty reply closes the matching sheet and leaves the PK state unchanged.
        if (reply == null || !reply.optBoolean("status")) {
            if (pkMatchingSheet != null && pkMatchingSheet.isAdded()) {
                pkMatchingSheet.dismissAllowingStateLoss();
            }
            return;
        }
        currentPK_id = reply.optString("pk_id");
        // pk_time falls back to 300 s when the reply lacks it.
        pkDurationSeconds = reply.optLong("pk_time", DEFAULT_PK_SECONDS);
        isPkHost1 = reply.optBoolean("invite");
        String myType = prefsHelper.getString("user_type");
        String myName = prefsHelper.getString("name");
        String myPic = prefsHelper.getString("profile_picture");
        if (isPkHost1) {
            if (pendingInvite != null) {
                AllUserModeV1.UsersBean friend = new AllUserModeV1.UsersBean(pendingInvite.getUser_id(), pendingInvite.getName(),
                        pendingInvite.getProfile_image(), pendingInvite.getAge(), pendingInvite.getLevel(), pendingInvite.getDevice_token(),
                        pendingInvite.getCall_rate(), pendingInvite.getLanguage(), pendingInvite.getLocation(), pendingInvite.getUser_type());
                // The friend PK's request names both hosts, with "true" in the friend-invite
                // field, and waits for the friend's acceptance.
                insertRealtimePkReqFirebase(currentPK_id, userId, pendingInvite.getUser_id(), "true", "waiting", true, false, myType,
                        pendingInvite.getUser_type(), myName, pendingInvite.getName(), myPic, pendingInvite.getProfile_image(), friend);
                // The invite row under the friend's id carries the length, the one-more flag, the
                // PK id and this host's streak.
                insertRealtimePkInvite(pendingInvite, pkDurationSeconds, pendingInviteOneMore, currentPK_id, streakCount);
                watchPkInviteStatus(pendingInvite.getUser_id());
                Toast.makeText(this, getString(R.string.pk_invite_sent, pendingInvite.getName()), Toast.LENGTH_SHORT).show();
            } else {
                // A random PK is written with host2 empty and "false", so another host can be
                // matched into it.
                insertRealtimePkReqFirebase(currentPK_id, userId, "", "false", "waiting", true, false, myType, "", myName, "", myPic, "", null);
            }
        }
        // Both the opening host and the matched host follow the request node; the battle starts
        // from its listener.
        listenPkRequest(currentPK_id);
    }

    /** The inviter watches its invite: declined or missed invites are dropped. */
    public void watchPkInviteStatus(String friendId) {
        // Only one invite is watched at a time; an earlier watch and its timeout are dropped
        // first.
        stopPkInviteStatusListener();
        pkInviteStatusReference = pkInviteDetailDatabaseReference.child(friendId).child(userId);
        pkInviteStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String status = snapshot.child("status").getValue(String.class);
                // A declined or missed invite is dropped: the invite row is ended, both listeners
                // stop and the PK id is cleared, so a new PK can start.
                if ("pk_reject".equals(status) || "pk_missed".equals(status)) {
                    Toast.makeText(ZegoHostLiveActivity.this, "pk_reject".equals(status) ? R.string.pk_invite_declined
                            : R.string.pk_invite_missed, Toast.LENGTH_SHORT).show();
                    endPKInvite(AppConstants.pkRequestDatabaseUrl, PK_INVITE_PATH, friendId);
                    stopPkInviteStatusListener();
                    stopPkRequestListener();
                    currentPK_id = "";
                } else if ("pk_accept".equals(status)) {
                    stopPkInviteStatusListener();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        pkInviteStatusReference.addValueEventListener(pkInviteStatusListener);
        // After 15 s with the watch still attached and no PK running, the friend's invite goes to
        // updateRealTimePkInvite with true. An answer that arrives first removes this runnable.
        pkInviteTimeoutRunnable = () -> {
            if (!ISPKVIEWING && pkInviteStatusListener != null) {
                updateRealTimePkInvite(friendId, true);
            }
        };
        pkInviteTimeoutHandler.postDelayed(pkInviteTimeoutRunnable, PK_INVITE_TIMEOUT_MS);
    }

    public void stopPkInviteStatusListener() {
        if (pkInviteStatusReference != null && pkInviteStatusListener != null) {
            pkInviteStatusReference.removeEventListener(pkInviteStatusListener);
        }
        // Clearing the field also makes a timeout that already fired do nothing, since it checks
        // for a non-null listener.
        pkInviteStatusListener = null;
        if (pkInviteTimeoutRunnable != null) {
            pkInviteTimeoutHandler.removeCallbacks(pkInviteTimeoutRunnable);
        }
    }

    /** Both hosts follow the PK request node; an "accept" with both hosts set starts the battle. */
    public void listenPkRequest(String pkId) {
        // Any earlier request listener is dropped; the node is named after the PK id in the PK
        // request database.
        stopPkRequestListener();
        pkRequestReference = commonMethods.getDatabaseReference(AppConstants.pkRequestDatabaseUrl, pkId);
        pkRequestListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                RealtimePKReqModel model = snapshot.getValue(RealtimePKReqModel.class);
                if (model == null) {
                    return;
                }
                // The battle starts only on "accept" with both hosts set, and only if no PK runs,
                // so repeated updates of the node do not restart it.
                if ("accept".equals(model.getStatus()) && !TextUtils.isEmpty(model.getHost1()) && !TextUtils.isEmpty(model.getHost2())
                        && !ISPKVIEWING) {
                    // Each side derives its role from the node, so the host who accepted an invite
                    // gets false here.
                    boolean iAmHost1 = userId.equals(model.getHost1());
                    isPkHost1 = iAmHost1;
                    // Host1 reads the opponent's streak from pk_opponent_streak_count, host2 from
                    // own_streak_count (host1's own streak); a missing value counts as 0.
                    Long ownStreak = snapshot.child(iAmHost1 ? "pk_opponent_streak_count" : "own_streak_count").getValue(Long.class);
                    opponentStreakCount = ownStreak == null ? 0 : ownStreak.intValue();
                    // The opponent fields are taken from the other host's side of the node.
                    startPk(iAmHost1 ? model.getHost2() : model.getHost1(),
                            iAmHost1 ? model.getHost2_username() : model.getHost1_username(),
                            iAmHost1 ? model.getHost2_userpic() : model.getHost1_userpic(),
                            iAmHost1 ? model.getHost2_usertype() : model.getHost1_usertype());
                } else if ("completed".equals(model.getStatus()) && ISPKVIEWING) {
                    // The other host closed the PK.
                    finishPk(false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        pkRequestReference.addValueEventListener(pkRequestListener);
    }

    public void stopPkRequestListener() {
        if (pkRequestReference != null && pkRequestListener != null) {
            pkRequestReference.removeEventListener(pkRequestListener);
        }
        pkRequestListener = null;
    }

    /** Another host invites this one: the invite dialog opens unless a PK is already running. */
    public void onPkInviteReceived(DataSnapshot snapshot) {
        // The row key is the inviter's id, kept both as sender and as the invite-log id used to
        // answer.
        String inviterId = snapshot.getKey();
        RealTimePKUserModel invite = snapshot.getValue(RealTimePKUserModel.class);
        if (inviterId == null || invite == null) {
            return;
        }
        CallDetailsModel details = new CallDetailsModel();
        details.setFrom_user_id(inviterId);
        details.setInvitelog_userid(inviterId);
        details.setFrom_user_name(invite.getName());
        details.setFrom_user_profile(invite.getProfile());
        details.setPk_id(invite.getPk_id());
        // A length of 0 or less becomes 300 s.
        details.setPk_time(invite.getPk_time() > 0 ? invite.getPk_time() : DEFAULT_PK_SECONDS);
        details.setOwn_streak_count(invite.getOwn_streak_count());
        details.setIspkInvite(true);
        // While a PK runs or another invite is on screen, the new invite is answered as missed
        // (pk_missed) at once.
        if (ISPKVIEWING || (pkInviteDialog != null && pkInviteDialog.isAdded())) {
            onInviteReject(true, details);
            return;
        }
        pkInviteDialog = new IncomingPkInviteDialogFragment();
        pkInviteDialog.callDetails = details;
        pkInviteDialog.inviteListener = this;
        // After the state is saved the dialog is not shown, but pkInviteDialog still refers to it.
        if (!getSupportFragmentManager().isStateSaved()) {
            pkInviteDialog.show(getSupportFragmentManager(), "PkInvite");
        }
    }

    @Override
    public void onInviteAccept(CallDetailsModel model) {
        // The accepted invite sets the PK id, length and opponent streak before the merge.
        currentPK_id = model.getPk_id();
        pkDurationSeconds = model.getPk_time() > 0 ? model.getPk_time() : DEFAULT_PK_SECONDS;
        opponentStreakCount = model.getOwn_streak_count();
        String inviterId = model.getInvitelog_userid();
        // The request node is read once. When it is missing, a minimal request with the inviter as
        // host1 is sent instead.
        commonMethods.getDatabaseReference(AppConstants.pkRequestDatabaseUrl, currentPK_id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        RealtimePKReqModel request = snapshot.getValue(RealtimePKReqModel.class);
                        if (request == null) {
                            request = new RealtimePKReqModel();
                            request.setHost1(inviterId);
                            request.setHost1_usertype("1");
                        }
                        // Kept for onPkMergeResult, because the merge reply does not identify the
                        // inviter.
                        pendingMergeInviter = inviterId;
                        liveViewModel.pkMergeAPI(userId, currentPK_id, prefsHelper.getString("user_type"), request);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    /**
     * Inviter of the invite being merged, set by onInviteAccept.
     */
    public String pendingMergeInviter = "";

    /** Reply of pk/pk_merge.php for an accepted invite: the acceptance is written for both hosts. */
    public void onPkMergeResult(JSONObject reply) {
        if (reply == null) {
            return;
        }
        // A refused merge shows the server message, and no PK state is written.
        if (!reply.optBoolean("status")) {
            Toast.makeText(this, reply.optString("message"), Toast.LENGTH_SHORT).show();
            return;
        }
        String inviterId = pendingMergeInviter;
        // The inviter's invite is handed to updateRealTimePkInvite with false, then cleared
        // through rejectPKInvite.
        updateRealTimePkInvite(inviterId, false);
        rejectPKInvite(AppConstants.pkRequestDatabaseUrl, PK_INVITE_PATH, userId, inviterId);
        // The listener goes on before the "accept" write below, so this host's own write, with
        // both hosts in the node, reaches listenPkRequest and starts the battle here too.
        listenPkRequest(currentPK_id);
        insertRealtimePkReqFirebase(currentPK_id, "", userId, "false", "accept", false, false, "",
                prefsHelper.getString("user_type"), "", prefsHelper.getString("name"), "", prefsHelper.getString("profile_picture"), null);
    }

    @Override
    public void onInviteReject(boolean stop, CallDetailsModel model) {
        // Without an inviter id nothing can be answered.
        String inviterId = model.getInvitelog_userid();
        if (inviterId == null) {
            return;
        }
        Map<String, Object> status = new HashMap<>();
        // stop true means a missed invite (busy or timed out), false a declined one; the inviter's
        // watchPkInviteStatus reacts to both.
        status.put("status", stop ? "pk_missed" : "pk_reject");
        pkInviteDetailDatabaseReference.child(userId).child(inviterId).updateChildren(status);
        rejectPKInvite(AppConstants.pkRequestDatabaseUrl, PK_INVITE_PATH, userId, inviterId);
    }

    // ------------------------------------------------------------------ PK: battle

    /** Starts the battle against opponentId on this host's side. */
    public void startPk(String opponentId, String opponentName, String opponentImage, String opponentType) {
        // PK flags are set first, so listeners that fire during the setup see a running PK.
        ISPKVIEWING = true;
        pkBattleRunning = true;
        isRestOrPunish = false;
        pkResult = "";
        currentopponentHost_id = opponentId;
        pkOpponentName = opponentName == null ? "" : opponentName;
        pkOpponentImage = opponentImage == null ? "" : opponentImage;
        pkOpponentType = opponentType == null ? "" : opponentType;
        AppConstants.streamTitle = LiveRoomType.PK.name();
        // Any invite watch and its timeout are stopped, since the PK has begun.
        stopPkInviteStatusListener();
        if (pkMatchingSheet != null && pkMatchingSheet.isAdded()) {
            pkMatchingSheet.dismissAllowingStateLoss();
        }
        // The opponent entity is stored on a single background thread; shutdown lets the one task
        // finish and frees the thread.
        ExecutorService pkEntityExecutor = Executors.newSingleThreadExecutor();
        pkEntityExecutor.execute(new InsertPkEntityRunnable(this, new UserSummary(opponentId, pkOpponentName)));
        pkEntityExecutor.shutdown();

        binding.pkLayout.getRoot().setVisibility(View.VISIBLE);
        binding.pkLayout.pkResultText.setVisibility(View.GONE);
        binding.pkLayout.btnOneMore.setVisibility(View.GONE);
        binding.pkLayout.pkCloseBtn.setVisibility(View.VISIBLE);
        binding.pkLayout.tvLeftNickname.setText(prefsHelper.getString("name"));
        binding.pkLayout.tvRightNickname.setText(pkOpponentName);
        binding.pkLayout.ivStreakOwn.setText(getString(R.string.pk_streak, streakCount));
        binding.pkLayout.ivStreakOpponent.setText(getString(R.string.pk_streak, opponentStreakCount));
        updatePkScore(0, 0);
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            // The local preview moves to the left half, and the opponent's stream, named by the
            // opponent's id, plays on the right.
            engine.startPreview(new ZegoCanvas(binding.pkLayout.leftTexture));
        }
        ExpressManager.Holder.INSTANCE.startPlayingStream(opponentId, binding.pkLayout.rightTexture, ExpressManager.Holder.INSTANCE.playViewMode);

        // Example: a 300 s battle starting at time T ends at T + 300000 ms.
        pkEndTime = System.currentTimeMillis() + pkDurationSeconds * 1000L;
        AllUserModeV1.UsersBean opponent = new AllUserModeV1.UsersBean(opponentId, pkOpponentName, pkOpponentImage, "", "", "", "", "", "", pkOpponentType);
        updateRealTimeLiveDetailForPk(userId, opponentId, pkEndTime, false, currentPK_id, opponent);
        // Announces the PK in this host's room as extra info, with the opponent's id as both user
        // and room.
        com.alibaba.fastjson.JSONObject pkStart = new com.alibaba.fastjson.JSONObject();
        pkStart.put("type", "pk_start");
        pkStart.put("pkHostUserID", opponentId);
        pkStart.put("pkHostRoomID", opponentId);
        ExpressManager.Holder.INSTANCE.setRoomExtraInfo(PK_HOST, pkStart.toJSONString(), null, userId);

        // The prefix tells the timer text that the battle is counting down; onPkBattleEnd swaps it
        // for the punishment prefix.
        pkEndString = getString(R.string.pk_time_prefix);
        startPkTimer(pkDurationSeconds * 1000L, false);
    }

    public void startPkTimer(long millis, boolean punish) {
        // Only one PK timer runs; a previous one, battle or punishment, is cancelled first.
        if (pkcountDownTimer != null) {
            pkcountDownTimer.cancel();
        }
        pkcountDownTimer = new HostPkCountdownTimer(this, millis, punish);
        pkcountDownTimer.start();
    }

    /** Shows the two sides' coins and sizes the score bar by them (even while both are 0). */
    public void updatePkScore(long mine, long theirs) {
        myPkCoins = mine;
        opponentPkCoins = theirs;
        // PkScoreBar lays out the two values; for example 120 against 80 shows this host ahead.
        PkScoreBar.show(binding.pkLayout, mine, theirs, WidthAnimatorListener::new);
    }

    /** The battle time is up: the result follows the scores and the punishment period starts. */
    public void onPkBattleEnd() {
        // Guards against a second end, for example a late timer callback after finishPk.
        if (!pkBattleRunning) {
            return;
        }
        pkBattleRunning = false;
        // Example: 120 against 80 is "win" and the streak goes up by one; "lose" resets it to 0; a
        // "draw" leaves it unchanged.
        pkResult = myPkCoins > opponentPkCoins ? "win" : myPkCoins < opponentPkCoins ? "lose" : "draw";
        if ("win".equals(pkResult)) {
            streakCount++;
        } else if ("lose".equals(pkResult)) {
            streakCount = 0;
        }
        updateStreakLive(AppConstants.liveDetailsDatabaseUrl, userId, streakCount, opponentStreakCount);
        showPkResult();
        // Only host1 sends the result, so each PK is reported once; both sides run their
        // punishment timer.
        if (isPkHost1) {
            reportPkResult("completed", "", 0);
        }
        // The punishment phase: ISPKVIEWING stays true and the 30 s timer replaces the battle
        // timer.
        isRestOrPunish = true;
        pkEndString = getString(R.string.pk_punish_prefix);
        startPkTimer(PK_PUNISH_MS, true);
    }

    public void showPkResult() {
        // Picks the text from pkResult; anything other than "win" or "lose" shows the draw text.
        int text = "win".equals(pkResult) ? R.string.pk_result_win : "lose".equals(pkResult) ? R.string.pk_result_lose : R.string.pk_result_draw;
        binding.pkLayout.pkResultText.setText(text);
        binding.pkLayout.pkResultText.setVisibility(View.VISIBLE);
        binding.pkLayout.pkCountdownSvga.setVisibility(View.GONE);
        binding.pkLayout.ivStreakOwn.setText(getString(R.string.pk_streak, streakCount));
    }

    /** Sends the result from host1's side (host1 = the host who opened the PK). */
    public void reportPkResult(String endStatus, String endHostId, int manual) {
        // The scores are mapped to host1 and host2. Example: this host is host2 with 50 and the
        // opponent, host1, has 70, so host1Coins = 70 and host2Coins = 50, and the result is
        // host1's id.
        long host1Coins = isPkHost1 ? myPkCoins : opponentPkCoins;
        long host2Coins = isPkHost1 ? opponentPkCoins : myPkCoins;
        String host1 = isPkHost1 ? userId : currentopponentHost_id;
        String host2 = isPkHost1 ? currentopponentHost_id : userId;
        // The result is the winner's id, or "draw" on equal scores.
        String result = host1Coins > host2Coins ? host1 : host1Coins < host2Coins ? host2 : "draw";
        String myType = prefsHelper.getString("user_type");
        liveViewModel.pkResultAPI(host1, host2, currentPK_id, String.valueOf(host1Coins), String.valueOf(host2Coins), result,
                endStatus, endHostId, "completed", isPkHost1 ? myType : pkOpponentType, isPkHost1 ? pkOpponentType : myType, manual);
        // The result is also written as the request node's status; listeners act only on "accept"
        // and "completed", so this write starts or ends nothing.
        insertRealtimePkReqFirebase(currentPK_id, "", "", "", result, false, true, "", "", "", "", "", "", null);
    }

    /** The punishment period is over: the host may ask for one more PK or close it. */
    public void onPkPunishEnd() {
        // Once the punishment ends, the host may start one more PK or close this one.
        isRestOrPunish = false;
        binding.pkLayout.btnOneMore.setVisibility(View.VISIBLE);
        binding.pkLayout.pkCloseBtn.setVisibility(View.VISIBLE);
    }

    public void onOneMorePk() {
        // The opponent is saved first, because finishPk clears currentopponentHost_id; the new
        // invite then goes through the normal start with the one-more flag set.
        String opponentId = currentopponentHost_id;
        PkInviteModel model = new PkInviteModel(opponentId, pkOpponentName, "", pkOpponentImage, "", "", "", "", "", "", "PK", pkOpponentType);
        finishPk(true);
        onInviteClick(model, true);
    }

    public void showPkCloseDialog() {
        // The close dialog answers through onPKConfirmClick or onPKCancelClick.
        PkCloseDialogFragment dialog = new PkCloseDialogFragment();
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), "PkClose");
    }

    @Override
    public void onPKConfirmClick() {
        // Confirming closes the dialog and ends the PK as this host's decision.
        dismissDialog("PkClose");
        finishPk(true);
    }

    @Override
    public void onPKCancelClick() {
        dismissDialog("PkClose");
    }

    /**
     * Dismisses the dialog with the given tag, if one is showing.
     */
    private void dismissDialog(String tag) {
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Ends the PK on this side. A host who closes it during the battle reports it (pk_result.php
     * with is_pk_manual 1) and tells the other host through the request node.
     */
    public void finishPk(boolean byMe) {
        // Nothing to end when no PK is running, so repeated calls do nothing.
        if (!ISPKVIEWING) {
            return;
        }
        // The timer is cleared so no battle or punishment callback runs after the PK.
        if (pkcountDownTimer != null) {
            pkcountDownTimer.cancel();
            pkcountDownTimer = null;
        }
        // Marked ended before anything is written, so this host's own listeners ignore the echo.
        boolean battleRunning = pkBattleRunning;
        // The request listener is stopped before the "completed" write below, so this host's own
        // write cannot call finishPk again.
        ISPKVIEWING = false;
        pkBattleRunning = false;
        isRestOrPunish = false;
        AppConstants.streamTitle = LiveRoomType.LIVE.name();
        stopPkRequestListener();
        if (byMe) {
            // A manual close during the battle is reported as "manual" with this host as the one
            // who ended it. After the battle, host1 has already reported.
            if (battleRunning) {
                reportPkResult("manual", userId, 1);
            }
            // "completed" on the request node makes the other host's listener call
            // finishPk(false).
            insertRealtimePkReqFirebase(currentPK_id, "", "", "", "completed", false, true, "", "", "", "", "", "", null);
            String myType = prefsHelper.getString("user_type");
            // pk_end gets the hosts and types in host1, host2 order, whichever side this host is.
            liveViewModel.pkEndAPI(isPkHost1 ? userId : currentopponentHost_id, isPkHost1 ? currentopponentHost_id : userId,
                    currentPK_id, isPkHost1 ? myType : pkOpponentType, isPkHost1 ? pkOpponentType : myType);
        }
        // The opponent's stream stops, and the PK's end is announced as room extra info with the
        // opponent as user and room.
        ExpressManager.Holder.INSTANCE.stopPlayingStream(currentopponentHost_id);
        // This host's close, or the other host's, clears the PK from the live details.
        (byMe ? new UpdatePkDetailRunnable(this) : new RefreshPkDetailRunnable(this)).run();
        com.alibaba.fastjson.JSONObject pkEnd = new com.alibaba.fastjson.JSONObject();
        pkEnd.put("type", "pk_end");
        pkEnd.put("pkHostUserID", currentopponentHost_id);
        pkEnd.put("pkHostRoomID", currentopponentHost_id);
        ExpressManager.Holder.INSTANCE.setRoomExtraInfo(PK_HOST, pkEnd.toJSONString(), null, userId);
        binding.pkLayout.getRoot().setVisibility(View.GONE);
        // The PK view is hidden and cleared, and the preview goes back to the full-screen texture.
        binding.pkLayout.pkLeftPersonView.clear();
        binding.pkLayout.pkRightPersonView.clear();
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.startPreview(new ZegoCanvas(binding.hostTexture));
        }
        // The ended PK's id is kept as the previous one, and the current PK and opponent are
        // cleared for the next PK.
        previousCurentPK_id = currentPK_id;
        currentPK_id = "";
        currentopponentHost_id = "";
    }

    // ------------------------------------------------------------------ ending the live

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of closing at once.
        showExitDialog(true, this);
    }

    @Override
    public void BackEventconfirm() {
        // Confirming the exit just closes the screen.
        finish();
    }

    @Override
    public void leaveRoom(BackConfirmListener backConfirmListener) {
        // The live is ended and the summary opened before the base class leaves the room.
        endLiveSession(true);
        super.leaveRoom(backConfirmListener);
    }

    /**
     * Ends the live on the server (live/end_live.php; handleEndLiveResult then clears the live
     * status, chat and premium nodes) and, when asked, opens the summary screen.
     */
    public void endLiveSession(boolean showSummary) {
        // A running PK is ended and reported first, because the PK cannot outlive the live.
        if (ISPKVIEWING) {
            finishPk(true);
        }
        // Pending countdown and menu timers are stopped; a running menu is marked completed.
        if (liveStartTimer != null) {
            liveStartTimer.cancel();
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
            onMenuFinished();
        }
        // Listeners are removed before the end request, so the clearing of the nodes by
        // handleEndLiveResult does not feed back into this screen.
        removeListeners();
        int seconds = duration;
        AppConstants.unseenMessageCount = seconds;
        // The end request is sent only when the server gave a live id; a live ended during its
        // countdown sends nothing.
        if (live_id != 0) {
            liveViewModel.endLive(this, userId, prefsHelper.getString("user_type"), Utils.formatDuration(seconds), seconds, live_id, getAppVersion());
        }
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            // The camera preview stops whether or not the summary is shown.
            engine.stopPreview();
        }
        if (showSummary) {
            // The summary reads the host's side from a call's details: the host, a rate of 0.
            CallDetailsModel summary = new CallDetailsModel();
            summary.setFrom_user_id(userId);
            summary.setFrom_user_name(prefsHelper.getString("name"));
            summary.setFrom_user_profile(prefsHelper.getString("profile_picture"));
            summary.setFrom_user_type(prefsHelper.getString("user_type"));
            summary.setCall_rate("0");
            // What the viewers' gifts to this host in this live's chat (type "2") were worth.
            int received = 0;
            // Only gift rows (type "2") addressed to this host count. For example, gifts worth 50
            // and 20 give 70.
            for (RealtimeChatModel chat : chatList) {
                if ("2".equals(chat.getType()) && chat.getGift() != null && chat.getGift().toUserId == parseLong(userId)) {
                    received += chat.getGift().worth();
                }
            }
            summary.setCall_service("live");
            Intent intent = new Intent(this, CallEndActivity.class);
            intent.putExtra("model", summary);
            intent.putExtra("name", prefsHelper.getString("name"));
            intent.putExtra("image", prefsHelper.getString("profile_picture"));
            intent.putExtra("duration", String.valueOf(seconds));
            // The summary is opened from a live, for the host's side; "online_call" keeps it from
            // bringing the host back into this live.
            intent.putExtra("intent_from", "live");
            // The host's side; not a call from a live, so the summary does not take her back into this one.
            intent.putExtra("isHost", true);
            intent.putExtra("from", "online_call");
            intent.putExtra("diamondSpent", "0");
            intent.putExtra("receivedGift", String.valueOf(received));
            intent.putExtra("callservice", "live");
            intent.putExtra("isCardRecieved", "");
            intent.putExtra("totalCoinSpend", String.valueOf(received));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Timers and listeners are stopped even when the screen closes without endLiveSession. The
        // handler is cleared, which ends the one-second duration loop.
        if (pkcountDownTimer != null) {
            pkcountDownTimer.cancel();
            pkcountDownTimer = null;
        }
        if (liveStartTimer != null) {
            liveStartTimer.cancel();
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
        // Called again after endLiveSession; the null checks and Firebase's removal of a listener
        // that is no longer attached let it run twice.
        removeListeners();
        stopLiveTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Observes pk/pk_start.php replies for this screen (registered before PkInviteResponseCallback). */
    static final class PkStartObserver implements Observer<JSONObject> {
        final ZegoHostLiveActivity activity;

        PkStartObserver(ZegoHostLiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(JSONObject reply) {
            activity.onPkStartReply(reply);
        }
    }
}
