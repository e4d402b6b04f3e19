/*
 * Drives one page of the viewer's swipeable live pager. updateView stores the host; unless that
 * host's room is already joined and live, showUser fills the page and getUserData attaches the
 * Realtime Database listeners (onAddListener) and joins the Zego room, and the join callback then
 * plays the host's stream, posts the join message and arms the follow prompt.
 * HostLiveStatusListener and the chat, premium and gifter listeners feed back into shared fields
 * such as isOffline, isPkView and the PK coin counts, which the PK countdown, the gift routing and
 * the result code read later. Menu and co-host requests each write an invite, then watch their own
 * status node, whose changes drive onMenuStatus and onSubCoHostStatus. leavechannel and
 * onDestroyView cancel the timers and detach the listeners; binding is null after onDestroyView,
 * so most callbacks test it first.
 */
package com.evtaza.connectworld.zego.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.adapter.PremiumUserAdapter;
import com.evtaza.connectworld.adapter.ViewerRealtimeChatAdapter;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.MenuDialogFragment;
import com.evtaza.connectworld.dialogfragment.SwitchLiveDialogFragment;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.ui.GlobalWinNotifyManager;
import com.evtaza.connectworld.live.LiveButtonUpdater;
import com.evtaza.connectworld.listener.FollowApiListener;
import com.evtaza.connectworld.listener.ProfileDialogActionListener;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;
import com.evtaza.connectworld.luckynumber.entity.LuckGameInfo;
import com.evtaza.connectworld.luckynumber.entity.LuckyResultEntity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallsModel;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.model.PKGiftedUserModel;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.pk.LivePkPersonView;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.service.base.LiveLuckyWinListener;
import com.evtaza.connectworld.zego.service.base.ZegoBaseFragment;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ViewPagerController;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.databinding.FragmentZegoLiveViewPagerBinding;
import com.evtaza.zegoexpress.ExpressManager;
import com.evtaza.zegoexpress.MediaToggle;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * One page of the viewer's live pager: joins the room of the host handed to
 * updateView, plays the host's stream, follows the host's live status (live, away, PK with the
 * scores and countdown) and shows the live chat, premium viewers and the bottom buttons. From here
 * the viewer chats, follows, sends gifts, calls the host, buys one of the host's menus, asks to
 * join as subscription co-host and plays the lucky-number game. Swiping to another page leaves
 * the room (leavechannel).
 */
public class ZegoLiveViewPagerFragment extends ZegoBaseFragment implements ZegoListener,
        ViewerRealtimeChatAdapter.ChatClickListener, FollowApiListener, ProfileDialogActionListener,
        MenuDialogFragment.MenuSelectionListener, SwitchLiveDialogFragment.SwitchLiveListener,
        LuckyNumberDialog.LuckyDialogListener, DiamondPlanDialog.DismissCallback, PremiumUserAdapter.PremiumListener,
        GiftDialogListener {

    /** Seconds of watching before the follow prompt shows, and how long it stays. */
    public static final long FOLLOW_PROMPT_DELAY_MS = 30000L;
    /**
     * Used by followCountTime, which schedules the hiding task on the same Timer that fired the
     * prompt.
     */
    public static final long FOLLOW_PROMPT_SHOW_MS = 5000L;
    /** How long the viewer waits for a host whose camera went off. */
    public static final long DETECTION_WAIT_MS = 10000L;

    /**
     * Set in onCreateView and set to null in onDestroyView; timers, database listeners and Timer
     * tasks can call back after that, so they test it before touching views.
     */
    public FragmentZegoLiveViewPagerBinding binding;
    /**
     * The host of this page. updateView sets it, leavechannel clears it, and onCreateView reads it
     * to fill a page whose updateView ran before the view existed.
     */
    public AllUserModeV1.UsersBean user;
    public DiamondPlanDialog.PlanSelectListener diamondCoinsPlansListener;
    public ViewPagerController viewPagerController;
    /**
     * getTotalBet reads a bet from this dialog only while it is added; otherwise the shown total
     * is 0.
     */
    public LuckyNumberDialog luckyNumberDialog = new LuckyNumberDialog();
    public String status = "";
    /**
     * Kept as "" rather than null when the host bean has no type, so it can go straight into the
     * API calls, invites and chat rows.
     */
    public String hostUserType = "";
    /**
     * True from getUserData until leavechannel resets it.
     */
    public boolean isFlipAdded = false;
    /**
     * True between pkingView and endPkView or leavechannel. It gates the PK countdown in
     * onServerTime, the PK mode of the gift sheet and the PK score writes in onGiftsentSuccess.
     */
    public boolean isPkView = false;
    /**
     * Set by a type "103" chat row that names this viewer; from then on the editor and sendMessage
     * only show the muted toast, until leavechannel clears it.
     */
    public boolean isMuted = false;
    /**
     * Updated by the follow reply; followCountTime hides the prompt at once when it is true.
     */
    public boolean isFollowing = false;
    /**
     * Set to the battle prefix in pkingView and to the punishment prefix in onPkBattleEnd.
     */
    public String pkEndString = "";
    /**
     * Empty when there is no PK. endPkView, openGiftSheet, onGiftsentSuccess and pkingView test
     * the empty id rather than isPkView alone.
     */
    public String pkOpponentId = "", pkOpponentName = "";
    /**
     * pkEndTime comes from pk_end_time in the live details; serverTimeOffset is server time minus
     * local time, both in milliseconds, so the two can be compared.
     */
    public long pkEndTime = 0L, serverTimeOffset = 0L;
    /**
     * The last scores handed to updatePkScore; onPkBattleEnd compares them to choose win, lose or
     * draw.
     */
    public long pkMyCoins = 0L, pkOpponentCoins = 0L;
    /**
     * The same list object goes to the chat adapter and is copied into the menu dialog, so it is
     * cleared and refilled in place and never replaced.
     */
    public final ArrayList<MenuModel> menuModelArrayList = new ArrayList<>();
    /**
     * Backs chatAdapter; rows are appended and the adapter is told of each insert.
     */
    public final List<RealtimeChatModel> chatList = new ArrayList<>();
    public ViewerRealtimeChatAdapter chatAdapter;
    /**
     * Backs premiumAdapter; new premium viewers are inserted at index 0.
     */
    public final List<RealtimeChatModel> premiumList = new ArrayList<>();
    public PremiumUserAdapter premiumAdapter;
    /**
     * The menu this viewer has requested and not yet finished. While it is null, onMenuStatus and
     * onTipsCallStarted ignore replies.
     */
    public MenuModel pendingMenu;

    /**
     * Kept so onRemoveAllListener can detach them. The menu and co-host watchers exist only after
     * a request and are replaced on each new request.
     */
    public ValueEventListener liveStatusListener, menuStatusListener, subCoHostStatusListener;
    public DatabaseReference liveStatusReference, menuStatusReference, subCoHostStatusReference;
    /**
     * Each timer is cancelled before it is replaced, and leavechannel sets these to null so a
     * later page starts without them.
     */
    public ViewerPkCountdownTimer pkTimer;
    public ViewerMenuCountdownTimer tipsTimer;
    public CameraOffCountdownTimer detectionTimer;
    /**
     * A java.util.Timer, so its tasks run on a background thread; FollowPromptTimerTask moves the
     * view work onto the UI thread.
     */
    public Timer followTimer;
    /** Lucky-gift wins, one after another on the page's win banner. */
    public final GlobalWinNotifyManager winBanner = new GlobalWinNotifyManager();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's view fields are pointed at this page's views next, since sendMessage
        // and the editor callbacks work through them.
        binding = FragmentZegoLiveViewPagerBinding.inflate(inflater, container, false);
        liveBottomButtonLayout = binding.bottomButtons;
        callstatuslayout = binding.callStatusLayout;
        liveMessageEditLayout = binding.messageEditLayout;
        liveMessageEditText = liveMessageEditLayout.findViewById(16);
        liveSendBtn = liveMessageEditLayout.findViewById(32);
        // The fragment itself handles the keyboard's send action (onEditorAction) and the send
        // button (onClick).
        liveMessageEditText.setOnEditorActionListener(this);
        liveSendBtn.setOnClickListener(this);

        // The adapter receives the menu list object itself, which is why showUser and
        // onHostDetails change that list in place.
        chatAdapter = new ViewerRealtimeChatAdapter(chatList, menuModelArrayList, this, activity, this);
        binding.chatRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.chatRecycler.setAdapter(chatAdapter);
        premiumAdapter = new PremiumUserAdapter(premiumList, this);
        // Premium viewers scroll horizontally; the chat scrolls vertically.
        binding.premiumRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.premiumRecycler.setAdapter(premiumAdapter);

        // Every bottom button and the header views route to the single onClick below, which tells
        // them apart by identity.
        binding.bottomButtons.setOnLiveBottomLayoutListener(this);
        binding.bottomButtons.callButton.setOnClickListener(this);
        binding.bottomButtons.giftButton.setOnClickListener(this);
        binding.bottomButtons.gameButton.setOnClickListener(this);
        binding.bottomButtons.menuButton.setOnClickListener(this);
        binding.bottomButtons.shareButton.setOnClickListener(this);
        binding.bottomButtons.extraButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.hostInfoInclude.followButton.setOnClickListener(this);
        binding.hostInfoInclude.hostImage.setOnClickListener(this);
        binding.followPromptButton.setOnClickListener(this);

        // The invite references are opened once per view; the menu and co-host requests later
        // write and watch children of them keyed by host and viewer.
        menusInviteDatabaseReference = commonMethods.getDatabaseReference(AppConstants.menusDatabaseUrl, ZegoHostLiveActivity.MENUS_INVITE_PATH);
        menusInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.menusDatabaseUrl, AppConstants.liveMenusInviteDetailsPath);
        subInviteDatabaseReference = commonMethods.getDatabaseReference(AppConstants.subscriptionInviteDatabaseUrl, ZegoHostLiveActivity.SUB_INVITE_PATH);
        subInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.subscriptionInviteDatabaseUrl, ZegoHostLiveActivity.SUB_INVITE_DETAILS_PATH);

        // The win banner draws into this page's layout; the lucky listener created in
        // onAddListener hands it the wins.
        winBanner.winLayout = binding.globalWinLayout;
        // updateView may have been called before the view existed.
        if (user != null) {
            // binding is set at this point, which the path through updateView lacked while the
            // view did not exist.
            new UpdateViewRunnable(this, user).run();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two observers on the same subscription reply: SubscriptionResultListener, then a second
        // one that re-shows the bottom buttons only while isSub is true and an activity is
        // attached.
        liveViewModel.getMutableSubsciptionData().observe(getViewLifecycleOwner(), new SubscriptionResultListener(this));
        liveViewModel.getMutableSubsciptionData().observe(getViewLifecycleOwner(), reply -> {
            if (isSub && activity != null) {
                activity.runOnUiThread(new ShowBottomButtonsRunnable(this));
            }
        });
        // The menu-start reply also has two observers; the second, onTipsCallStarted, starts the
        // menu's timer.
        liveViewModel.getMutableTipsCall().observe(getViewLifecycleOwner(), new InsertCallResultListener(this));
        liveViewModel.getMutableTipsCall().observe(getViewLifecycleOwner(), this::onTipsCallStarted);
        // Server-time replies place the PK countdown on the server's clock (onServerTime).
        liveViewModel.getMutableServerTimeData().observe(getViewLifecycleOwner(), this::onServerTime);
        liveViewModel.getMutableInsertCall().observe(getViewLifecycleOwner(), this::onCallInserted);
        // Profile replies supply the host's menus when the host bean carried none (onHostDetails).
        videoViewModel.getMutableCallRateModel().observe(getViewLifecycleOwner(), this::onHostDetails);
        getUpdateMissedCall();
        getCallEnd();

    }

    /**
     * Shows this page's host. Called by the pager when the page becomes current (and again when
     * the host list answers); the page joins the host's room unless it is already in it.
     */
    public void updateView(Activity activity, AllUserModeV1.UsersBean user, boolean isLive,
                           DiamondPlanDialog.PlanSelectListener plansListener, ViewPagerController controller) {
        // A null host changes nothing, not even the stored activity or listeners.
        if (user == null) {
            return;
        }
        // A null activity keeps the one stored earlier.
        if (activity != null) {
            this.activity = activity;
        }
        this.diamondCoinsPlansListener = plansListener;
        this.viewPagerController = controller;
        // e.g. the pager calling again for host 42 while this page is already in host 42's room
        // with isLive and isChannel set: the bean and flags are refreshed and nothing is rejoined.
        boolean sameHost = this.user != null && user.getUser_id().equals(this.user.getUser_id()) && this.isLive && isChannel;
        // The bean and isLive are stored before the early return, so later code sees the latest
        // values either way.
        this.user = user;
        this.isLive = isLive;
        if (sameHost) {
            return;
        }
        // Without a view the join waits: onCreateView picks up the stored user.
        if (binding != null) {
            showUser();
        }
    }

    /** Fills the page with the host's details, starts listening and joins the host's room. */
    public void showUser() {
        // The host's details are copied into base-class fields that the call, chat, gift and
        // invite helpers read.
        hostuid = user.getUser_id();
        // A missing name becomes "", so labels and chat rows never show null.
        hostName = user.getName() == null ? "" : user.getName();
        name = hostName;
        image = user.getProfile_image();
        age = user.getAge();
        level = user.getLevel();
        language = user.getLanguage();
        location = user.getLocation();
        callRate = user.getCall_rate();
        deviceToken = user.getDevice_token();
        hostUserType = user.getUser_type() == null ? "" : user.getUser_type();
        userType = hostUserType;
        // Cleared in place because the chat adapter holds this list.
        menuModelArrayList.clear();
        if (user.getMenuModelArrayList() != null) {
            // Menus from the bean are used as given; the profile request below is made only when
            // the bean has none.
            menuModelArrayList.addAll(user.getMenuModelArrayList());
        } else {
            // A feed card hands on no menus (the swipe path's live details do): the host's profile carries them.
            videoViewModel.getCallRate(hostuid, hostUserType);
        }
        // The adapter needs the viewer's own id to tell this viewer's rows from others.
        chatAdapter.setMenuItems(menuModelArrayList);
        chatAdapter.setCurrentUserId(prefsHelper.getString("user_id"));
        // Chat and premium rows of the previous host are dropped before the new host's listeners
        // add theirs.
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
        premiumList.clear();
        premiumAdapter.notifyDataSetChanged();

        binding.hostInfoInclude.hostName.setText(hostName);
        commonMethods.loadProfileImage(activity, binding.hostInfoInclude.hostImage, image);
        commonMethods.loadProfileImage(activity, binding.offlineImage, image);
        // The loading view stays up until the host shows away or the join fails; showHostAway and
        // onJoinFailed hide it.
        binding.loadingInclude.loadingView.setVisibility(View.VISIBLE);
        // The menu button shows only when the host has menus; onHostDetails shows it later if
        // menus arrive.
        binding.bottomButtons.menuButton.setVisibility(menuModelArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.bottomButtons.extraButton.setVisibility(View.GONE);
        binding.bottomButtons.extraButtonLabel.setVisibility(View.GONE);
        binding.bottomButtons.setCalling(false);
        // Follow and subscription state are reset for the new host; the follow and subscription
        // replies set them again.
        isFollowing = false;
        isSub = false;
        // Today's share offer turns the bottom bar's live icon green.
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(new LiveButtonUpdater(binding.bottomButtons,
                ((MilkyApplication) activity.getApplication()).roomDao, activity));
        // Joins the room; the subscription check below runs alongside it, and its reply reaches
        // the observers set in onViewCreated.
        getUserData();
        liveViewModel.subscriptionAvailableAPI(hostuid, hostUserType);
    }

    /** The shown host's profile details: their menus, when the page was given none. */
    public void onHostDetails(NewUserProfileDetailModel details) {
        // The reply is used only for the shown host while the page still has no menus, so a late
        // reply for a host swiped away, or a second reply, adds nothing.
        if (details == null || !details.isStatus() || details.getUser_detail() == null || details.getUser_detail().getMenu() == null
                || !details.getUser_detail().getUser_id().equals(hostuid) || !menuModelArrayList.isEmpty() || binding == null) {
            return;
        }
        // The adapter already holds this list, so a data-set change notice is enough for it to see
        // the menus.
        menuModelArrayList.addAll(details.getUser_detail().getMenu());
        chatAdapter.notifyDataSetChanged();
        binding.bottomButtons.menuButton.setVisibility(menuModelArrayList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Joins (again) the room of the host being shown. */
    public void getUserData() {
        // An empty or "0" id joins no room and attaches no listeners.
        if (hostuid == null || hostuid.isEmpty() || "0".equals(hostuid)) {
            return;
        }
        isFlipAdded = true;
        // Listeners first, then the join. onAddListener detaches any earlier set, so calling this
        // twice for a page leaves one set.
        onAddListener();
        // The "live" login type is what sends onJoinSuccess to onLiveJoined instead of
        // onCallRoomJoined.
        joinZegoCloud(hostuid, prefsHelper.getString("name"), this, "live");
    }

    // ------------------------------------------------------------------ joining

    @Override
    public void onJoinSuccess(String loginType) {
        // Any login type other than "live" is the call room joined from callHost.
        if ("live".equals(loginType)) {
            onLiveJoined();
        } else {
            onCallRoomJoined();
        }
    }

    public void onLiveJoined() {
        // The flags are set before the binding check, so the page's state is right even when its
        // view is already gone.
        isChannel = true;
        isliveavailable = true;
        isLive = true;
        if (binding == null) {
            return;
        }
        // The manager is one shared instance and this field holds one listener, so room events go
        // to the page that joined last.
        ExpressManager.Holder.INSTANCE.eventListener = new HostRoomEvents(this);
        // The host's user id doubles as the stream id to play.
        ExpressManager.Holder.INSTANCE.startPlayingStream(hostuid, binding.hostTexture, ExpressManager.Holder.INSTANCE.playViewMode);
        // Any level other than "Lv0" counts as premium: the join row gets type "4" instead of "3"
        // and the viewer is added to the premium node.
        String myLevel = prefsHelper.get("level", "Lv0");
        boolean premium = !"Lv0".equals(myLevel);
        insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), premium ? "4" : "3",
                getString(R.string.live_joined), isLive, AppConstants.isGiftEnabled, null, hostuid);
        // Marks this viewer as a member of the host's live.
        updateRealtimeMemberFirebase(true);
        if (premium) {
            insertRealtimePremiumUserFirebase(prefsHelper.getString("user_id"));
        }
        // Swiping to other pages is turned on only once the room is joined.
        if (viewPagerController != null) {
            viewPagerController.onSwipeEnable(true);
        }
        // The follow prompt is counted from the moment of joining.
        startFollowPrompt();
    }

    @Override
    public void onJoinFailed() {
        // The room is not joined, so a repeat updateView for this host will join again rather than
        // return early.
        isChannel = false;
        if (binding != null) {
            binding.loadingInclude.loadingView.setVisibility(View.GONE);
            // -1 fills the message's format argument.
            makeCustomToast(getString(R.string.live_join_failed, -1));
        }
    }

    @Override
    public void onOnlineCallJoinSuccess(com.evtaza.connectworld.model.CallDetailsModel callDetails) {
    }

    // ------------------------------------------------------------------ listeners

    @Override
    public void onAddListener() {
        // Detaching first means a page that joins again keeps a single listener of each kind.
        onRemoveAllListener();
        // The host's live-details node; HostLiveStatusListener reads status, count and the PK
        // fields from it.
        liveStatusReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostuid);
        liveStatusListener = new HostLiveStatusListener(this);
        liveStatusReference.addValueEventListener(liveStatusListener);

        chatDatabaseReference = commonMethods.getDatabaseReference(AppConstants.liveChatDatabaseUrl, hostuid);
        chatChildEventListener = new ChatListener(this);
        chatDatabaseReference.addChildEventListener(chatChildEventListener);

        premiumDatabaseReference = commonMethods.getDatabaseReference(AppConstants.livePremiumDatabaseUrl, hostuid);
        newPremiumValueEventListener = new PremiumListener(this);
        premiumDatabaseReference.addChildEventListener(newPremiumValueEventListener);

        // Both gifter lists are children of the host's live-details node, one per PK side, each
        // shown on its own side's seats.
        giftedUserDatabaseReference = liveStatusReference.child("pk_own_host_gifted_users");
        // The same comparator orders the seats after adds, changes and removals alike.
        giftedUserChildEventListener = new GiftedListener(binding.pkInclude.pkLeftPersonView,
                TotalGiftComparator.INSTANCE, TotalGiftComparator.INSTANCE, TotalGiftComparator.INSTANCE);
        giftedUserDatabaseReference.addChildEventListener(giftedUserChildEventListener);
        opponentGiftedUserDatabaseReference = liveStatusReference.child("pk_opponent_side_gifted_users");
        opponentGiftedUserChildEventListener = new GiftedListener(binding.pkInclude.pkRightPersonView,
                TotalGiftComparator.INSTANCE, TotalGiftComparator.INSTANCE, TotalGiftComparator.INSTANCE);
        opponentGiftedUserDatabaseReference.addChildEventListener(opponentGiftedUserChildEventListener);

        luckyDatabaseReference = commonMethods.getDatabaseReference(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);
        // Wins are filtered for this host by the listener itself, which gets the host id.
        luckyChildEventListener = new LiveLuckyWinListener(luckyDatabaseReference, winBanner, hostuid);
        // limitToLast(1) delivers the latest existing win once, then each one added after it.
        luckyDatabaseReference.limitToLast(1).addChildEventListener(luckyChildEventListener);
    }

    @Override
    public void onRemoveAllListener() {
        // Each removal is guarded because a page may have detached already or never attached;
        // calling this twice is harmless.
        if (liveStatusReference != null && liveStatusListener != null) {
            liveStatusReference.removeEventListener(liveStatusListener);
        }
        if (chatDatabaseReference != null && chatChildEventListener != null) {
            chatDatabaseReference.removeEventListener(chatChildEventListener);
        }
        if (premiumDatabaseReference != null && newPremiumValueEventListener != null) {
            premiumDatabaseReference.removeEventListener(newPremiumValueEventListener);
        }
        // onAddListener sets both gifter listeners and their references together, so one null
        // check covers both sides.
        if (giftedUserChildEventListener != null) {
            giftedUserDatabaseReference.removeEventListener(giftedUserChildEventListener);
            opponentGiftedUserDatabaseReference.removeEventListener(opponentGiftedUserChildEventListener);
        }
        if (luckyChildEventListener != null) {
            luckyDatabaseReference.limitToLast(1).removeEventListener(luckyChildEventListener);
        }
        // Clears any wins still queued for the banner, so the next host's page starts empty.
        winBanner.clear();
        new RemovePremiumListenerRunnable(this).run();
        // The menu and co-host watchers are detached too, so a page swiped away stops reacting to
        // a request made on it.
        if (menuStatusReference != null && menuStatusListener != null) {
            menuStatusReference.removeEventListener(menuStatusListener);
        }
        if (subCoHostStatusReference != null && subCoHostStatusListener != null) {
            subCoHostStatusReference.removeEventListener(subCoHostStatusListener);
        }
        // Setting the fields to null makes the null checks above skip them on the next call.
        liveStatusListener = null;
        chatChildEventListener = null;
        newPremiumValueEventListener = null;
        giftedUserChildEventListener = null;
        luckyChildEventListener = null;
        menuStatusListener = null;
        subCoHostStatusListener = null;
    }

    /** Adds one live chat message; a "live ended" message shows the host away. */
    public void onChatMessage(RealtimeChatModel model) {
        // Rows without a type are dropped, as are rows arriving after the view is gone.
        if (model == null || model.getType() == null || binding == null) {
            return;
        }
        String myId = prefsHelper.getString("user_id");
        // A mute row is never shown: it either mutes this viewer or is skipped.
        if ("103".equals(model.getType())) {
            // The host muted a viewer; the message names the viewer.
            if (myId.equals(model.getMessage())) {
                isMuted = true;
                activity.runOnUiThread(new MutedToastRunnable(this));
            }
            return;
        }
        // A "live ended" row shows the host away and is still added to the chat below.
        if ("6".equals(model.getType())) {
            showHostAway("OFFLINE");
        }
        chatList.add(model);
        // The new row is notified alone and the list scrolls to it, so the newest message stays in
        // view.
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        binding.chatRecycler.scrollToPosition(chatList.size() - 1);
    }

    public void showViewerCount(long count) {
        if (binding != null) {
            // A negative count shows as 0.
            binding.hostInfoInclude.viewerCount.setText(String.valueOf(Math.max(0, count)));
        }
    }

    /** The host is not live (offline, online but not live, or in a call). */
    public void showHostAway(String liveStatus) {
        // isOffline is set before the binding check, so the state holds even without a view.
        isOffline = true;
        if (binding == null) {
            return;
        }
        // The live layout and bottom bar are hidden while the offline layout and top bar stay
        // visible.
        binding.liveLayout.setVisibility(View.GONE);
        binding.offlineLayout.setVisibility(View.VISIBLE);
        binding.loadingInclude.loadingView.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.hostInfoInclude.liveStatusView.setVisibility(View.VISIBLE);
        // "BUSY" shows the busy text; any other status, "OFFLINE" included, shows the offline
        // text.
        binding.offlineText.setText("BUSY".equals(liveStatus) ? R.string.live_host_busy : R.string.live_host_offline);
        // A PK shown when the host goes away is closed: its timer stops and the opponent's stream
        // is dropped.
        if (isPkView) {
            endPkView();
        }
    }

    // ------------------------------------------------------------------ PK

    /** The host is in a PK: the opponent, the end time and the scores from the live details. */
    public void onPkDetail(DataSnapshot snapshot) {
        // Missing fields fall back to "" or 0, so a partial PK node never puts null into the page.
        String opponent = snapshot.child("pk_opponent_userid").getValue(String.class);
        pkOpponentId = opponent == null ? "" : opponent;
        String opponentName = snapshot.child("pk_opponent_user_detail").child("name").getValue(String.class);
        pkOpponentName = opponentName == null ? "" : opponentName;
        Long end = snapshot.child("pk_end_time").getValue(Long.class);
        pkEndTime = end == null ? 0L : end;
        Long mine = snapshot.child("pk_myside_gift_coins").getValue(Long.class);
        Long theirs = snapshot.child("pk_opponent_gift_coins").getValue(Long.class);
        // The split screen is built on the first PK snapshot only; later snapshots update the
        // score alone. The opponent's id and name are read first because pkingView uses them for
        // the right side's label and stream.
        if (!isPkView) {
            pkingView();
        }
        // A missing score counts as 0 coins.
        updatePkScore(mine == null ? 0 : mine, theirs == null ? 0 : theirs);
    }

    /** Switches the page to the PK split screen: the host on the left, the opponent on the right. */
    public void pkingView() {
        isPkView = true;
        // The result text and the after-battle buttons start hidden; onPkBattleEnd shows the
        // result.
        binding.pkInclude.getRoot().setVisibility(View.VISIBLE);
        binding.pkInclude.pkResultText.setVisibility(View.GONE);
        binding.pkInclude.btnOneMore.setVisibility(View.GONE);
        binding.pkInclude.pkCloseBtn.setVisibility(View.GONE);
        binding.pkInclude.tvLeftNickname.setText(hostName);
        binding.pkInclude.tvRightNickname.setText(pkOpponentName);
        // The host's stream moves into the left texture of the split screen.
        ExpressManager.Holder.INSTANCE.startPlayingStream(hostuid, binding.pkInclude.leftTexture, ExpressManager.Holder.INSTANCE.playViewMode);
        // Without a known opponent id the right side plays nothing.
        if (!pkOpponentId.isEmpty()) {
            ExpressManager.Holder.INSTANCE.startPlayingStream(pkOpponentId, binding.pkInclude.rightTexture, ExpressManager.Holder.INSTANCE.playViewMode);
        }
        pkEndString = getString(R.string.pk_time_prefix);
    }

    public void endPkView() {
        isPkView = false;
        // Cancels either timer, the battle one or the punishment one, since both live in pkTimer.
        if (pkTimer != null) {
            pkTimer.cancel();
            pkTimer = null;
        }
        // Only a stream that pkingView started is stopped; the id is then cleared, so gifts go to
        // this host alone.
        if (!pkOpponentId.isEmpty()) {
            ExpressManager.Holder.INSTANCE.stopPlayingStream(pkOpponentId);
        }
        pkOpponentId = "";
        if (binding != null) {
            binding.pkInclude.getRoot().setVisibility(View.GONE);
            binding.pkInclude.pkCountdownSvga.setVisibility(View.GONE);
            // The host's stream goes back to the full-screen texture.
            ExpressManager.Holder.INSTANCE.startPlayingStream(hostuid, binding.hostTexture, ExpressManager.Holder.INSTANCE.playViewMode);
        }
    }

    public void updatePkScore(long mine, long theirs) {
        pkMyCoins = mine;
        pkOpponentCoins = theirs;
        // PkScoreBar sizes the left bar as mine over the total, held within 0.05 and 0.95: 30
        // against 10 fills 0.75 of the bar, 100 against 0 fills 0.95, and 0 against 0 fills half.
        // The listener factory builds one width listener for the left bar view.
        PkScoreBar.show(binding.pkInclude, mine, theirs, WidthAnimatorUpdateListener::new);
    }

    /** The server time places the PK countdown the same for every viewer. */
    public void onServerTime(JSONObject reply) {
        // A reply with no server time, or with 0, keeps the previous offset.
        if (reply != null) {
            long serverTime = reply.optLong("server_time", 0L);
            if (serverTime > 0) {
                // e.g. server 1,000,500 and local 1,000,000 give an offset of +500.
                serverTimeOffset = serverTime - System.currentTimeMillis();
            }
        }
        // One battle timer per PK: a reply when no PK is shown, no end time is known or a timer
        // already runs only refreshes the offset.
        if (!isPkView || pkEndTime <= 0 || pkTimer != null) {
            return;
        }
        // With pkEndTime 1,060,000, local time 1,000,000 and offset 500, 59,500 ms are left, so
        // each viewer counts to the same end whatever their clock.
        long remaining = pkEndTime - (System.currentTimeMillis() + serverTimeOffset);
        // An end already passed starts no timer, and no result is shown for it here.
        if (remaining > 0) {
            pkTimer = new ViewerPkCountdownTimer(this, remaining, false);
            pkTimer.start();
        }
    }

    /** The battle time is up: the page shows the watched host's result. */
    public void onPkBattleEnd() {
        if (binding == null) {
            return;
        }
        // Compares the last scores the page received; equal coins give a draw.
        int text = pkMyCoins > pkOpponentCoins ? R.string.pk_result_win : pkMyCoins < pkOpponentCoins ? R.string.pk_result_lose : R.string.pk_result_draw;
        binding.pkInclude.pkResultText.setText(text);
        binding.pkInclude.pkResultText.setVisibility(View.VISIBLE);
        binding.pkInclude.pkCountdownSvga.setVisibility(View.GONE);
        pkEndString = getString(R.string.pk_punish_prefix);
        // The punishment timer replaces the finished battle timer in pkTimer, so endPkView and
        // leavechannel cancel it as well; its end shows nothing further.
        pkTimer = new ViewerPkCountdownTimer(this, ZegoHostLiveActivity.PK_PUNISH_MS, true);
        pkTimer.start();
    }

    // ------------------------------------------------------------------ clicks

    @Override
    public void onClick(View view) {
        // Clicks after the view is destroyed are ignored.
        if (binding == null) {
            return;
        }
        // The send button lives in the base class's editor layout, so it is compared as a field
        // rather than through binding.
        if (view == liveSendBtn) {
            sendMessage();
        } else if (view == binding.closeButton) {
            onBackPressed();
        } else if (view == binding.hostInfoInclude.followButton || view == binding.followPromptButton) {
            followHost();
        } else if (view == binding.hostInfoInclude.hostImage) {
            showProfileLiveDialog(this, user, false, false, hostuid, hostName);
        } else if (view == binding.bottomButtons.callButton) {
            callHost();
        } else if (view == binding.bottomButtons.menuButton) {
            // The menu button opens the dialog with no menu preselected.
            onMenuClick(true, null);
        } else if (view == binding.bottomButtons.gameButton) {
            activity.runOnUiThread(new LuckyGameRunnable(this));
        } else if (view == binding.bottomButtons.shareButton) {
            showShareCardDialog();
        } else if (view == binding.bottomButtons.extraButton) {
            // Does nothing unless the subscription reply set isSub.
            requestSubCoHost();
        } else if (view == binding.bottomButtons.giftButton) {
            openGiftSheet();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Both the done and the send keys send; returning true keeps the keyboard from acting on
        // the key itself.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    @Override
    public void onLiveBottomLayoutShowMessageEditor() {
        // A muted viewer gets the toast and the editor stays closed.
        if (isMuted) {
            activity.runOnUiThread(new MutedToastRunnable(this));
            return;
        }
        liveMessageEditLayout.setVisibility(View.VISIBLE);
        liveMessageEditText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(liveMessageEditText, 0);
        }
    }

    /** Sends the typed message to the host's live chat, with numbers and the like filtered out. */
    public void sendMessage() {
        // Checked again here because the send button stays reachable while the editor is open.
        if (isMuted) {
            activity.runOnUiThread(new MutedToastRunnable(this));
            return;
        }
        CharSequence text = liveMessageEditText.getText();
        String message = text == null ? "" : text.toString().trim();
        // Only whitespace sends nothing and leaves the editor open.
        if (message.isEmpty()) {
            return;
        }
        // When the filter returns an empty string, the original text is sent instead; type "1"
        // marks a plain chat row.
        String filtered = messageFilter(message);
        insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), "1",
                TextUtils.isEmpty(filtered) ? message : filtered, isLive, AppConstants.isGiftEnabled, null, hostuid);
        // The editor is cleared, the keyboard hidden and the editor layout closed, in that order.
        liveMessageEditText.setText("");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(liveMessageEditText.getWindowToken(), 0);
        }
        liveMessageEditLayout.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ follow

    public void startFollowPrompt() {
        // A fresh Timer per join: the old one is cancelled first, so only one prompt is pending at
        // a time.
        stopFollowPrompt();
        followTimer = new Timer();
        // 30 s after joining, the task shows the prompt on the UI thread for the host passed in
        // here.
        followTimer.schedule(new FollowPromptTimerTask(this, user, true), FOLLOW_PROMPT_DELAY_MS);
    }

    /** Keeps the follow prompt up for a few seconds, then hides it. */
    public void followCountTime(AllUserModeV1.UsersBean shownUser) {
        // A viewer who already follows sees the prompt hidden at once instead of after 5 s.
        if (isFollowing) {
            new HideViewsRunnable(new FollowPromptTimerTask(this, shownUser, false)).run();
            return;
        }
        // The hiding task runs on the same Timer 5 s later. After stopFollowPrompt the field is
        // null and nothing is scheduled, since a cancelled Timer takes no new tasks.
        if (followTimer != null) {
            followTimer.schedule(new FollowPromptTimerTask(this, shownUser, false), FOLLOW_PROMPT_SHOW_MS);
        }
    }

    public void stopFollowPrompt() {
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
    }

    public void followHost() {
        // Needs a host to follow; the request runs on the thread pool and answers through
        // onFollowAPISuccess or onFollowAPIFailure.
        if (user == null) {
            return;
        }
        new Utils.FollowUserAsync(prefsHelper, hostuid, hostUserType, hostName, image, activity, this)
                .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onFollowAPISuccess(boolean following) {
        // Stored even without a view, so a later followCountTime still hides the prompt early.
        isFollowing = following;
        if (binding == null) {
            return;
        }
        // The follow button stays visible after an unfollow and disappears after a follow; the
        // prompt layout is hidden either way.
        binding.hostInfoInclude.followButton.setVisibility(following ? View.GONE : View.VISIBLE);
        binding.followLayout.setVisibility(View.GONE);
        if (following) {
            chatAdapter.disableFollowButton();
            // A type "10" row tells the host's chat that this viewer followed.
            insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), "10",
                    getString(R.string.live_followed_host), isLive, AppConstants.isGiftEnabled, null, hostuid);
        }
    }

    @Override
    public void onFollowAPIFailure(String userId) {
        makeCustomToast(getString(R.string.live_follow_failed));
    }

    // ------------------------------------------------------------------ chat rows and profiles

    @Override
    public void onChatUserItemClick(@NonNull RealtimeChatModel chatModel, boolean isYellow) {
        // Rows without a user id and the viewer's own rows open no profile.
        if (chatModel.getUser_id() == null || chatModel.getUser_id().equals(prefsHelper.getString("user_id"))) {
            return;
        }
        // The profile dialog gets a bean built only from what the chat row carries; the other
        // fields are left empty.
        AllUserModeV1.UsersBean chatUser = new AllUserModeV1.UsersBean(chatModel.getUser_id(), chatModel.getName(),
                chatModel.getImage(), "", chatModel.getLevel(), "", "", "", "", chatModel.getUser_type());
        showProfileLiveDialog(this, chatUser, false, false, hostuid, hostName);
    }

    @Override
    public void onPremiumCick(RealtimeChatModel premiumModel) {
        // Premium rows open the same profile dialog as chat rows.
        onChatUserItemClick(premiumModel, false);
    }

    @Override
    public void onRemoveItem(int position) {
        // Positions outside the list are ignored, so a removal for a row already gone does
        // nothing.
        if (position >= 0 && position < premiumList.size()) {
            premiumList.remove(position);
            premiumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean model) {
        // The dialog closes before the profile screen starts.
        hideProfileDialog();
        Intent intent = new Intent(activity, com.evtaza.connectworld.activity.NewUiProfileActivity.class);
        intent.putExtra("user_id", model.getUser_id());
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean model, String diamondConsumption, String topUserListByDiamondKey) {
    }

    @Override
    public void onProfileDialogReportClick() {
        hideProfileDialog();
    }

    @Override
    public void onProfileDialogMuteClick(AllUserModeV1.UsersBean model, boolean requiredToAnimate) {
    }

    @Override
    public void onProfileDialogKickOutClick(AllUserModeV1.UsersBean model) {
    }

    @Override
    public void onProfileDialogFollowClick() {
        followHost();
    }

    @Override
    public void onProfileDialogVideoCallClick() {
        hideProfileDialog();
        callHost();
    }

    @Override
    public void onMentionClick(String userId) {
        liveMessageEditLayout.setVisibility(View.VISIBLE);
        // Opens the editor with "@", the user id and a space, ready for the rest of the message.
        liveMessageEditText.setText("@" + userId + " ");
    }

    // ------------------------------------------------------------------ call the host

    /** Calls the host from the live: too few diamonds opens the plans instead. */
    public void callHost() {
        // A missing call rate is passed as "0". When setUpCallRate returns true, the plans dialog
        // opens and no call starts.
        if (setUpCallRate(callRate == null ? "0" : callRate)) {
            showLowCoinsDialog(diamondCoinsPlansListener, null, this);
            return;
        }
        // The call channel is made from the host's id and the viewer's id.
        channel = getString(R.string.call_channel, hostuid, prefsHelper.getString("user_id"));
        isCall = true;
        // The call button stays in its calling state and the status layout shows until
        // onCallInserted answers or the plans sheet closes.
        binding.bottomButtons.setCalling(true);
        callstatuslayout.setVisibility(View.VISIBLE);
        checkStatusAndCall(this);
    }

    /** The call room is joined: the call is logged for the host and started on the server. */
    public void onCallRoomJoined() {
        // Marks a call as starting; onCallInserted handles a reply only while this is true.
        isCallStart = true;
        String me = prefsHelper.getString("user_id");
        long callTime = System.currentTimeMillis();
        callService = "video";
        insertRealTimeCallFirebase("", callService, callTime, true, me, prefsHelper.getString("name"),
                prefsHelper.getString("profile_picture"), prefsHelper.getString("diamond"), prefsHelper.getString("user_type"),
                prefsHelper.getString("device_token"), hostuid, hostName, image, hostUserType, deviceToken, channel, callRate,
                prefsHelper.getString("level"));
        // callLogId is copied from call_log_firebase_key right after the insert.
        callLogId = call_log_firebase_key;
        startOfflineVideoCall(user, channel);
    }

    public void onCallInserted(CallsModel model) {
        // A reply that arrives with no call starting is ignored. The flag is cleared at once, so a
        // repeated reply opens no second call screen.
        if (!isCallStart) {
            return;
        }
        isCallStart = false;
        // The calling state ends whatever the reply says.
        if (binding != null) {
            binding.bottomButtons.setCalling(false);
            callstatuslayout.setVisibility(View.GONE);
        }
        // A missing or failed reply shows the failure toast and opens nothing.
        if (model == null || !model.isStatus()) {
            makeCustomToast(getString(R.string.live_call_failed));
            return;
        }
        // The outgoing screen gets the host's details, the channel and the server's call log id,
        // which is a number turned into a string.
        isCallAccept = true;
        Intent intent = new Intent(activity, ZegoOutGoingActivity.class);
        intent.putExtra("name", hostName);
        intent.putExtra("channel", channel);
        intent.putExtra("device_token", deviceToken);
        intent.putExtra("peer_image", image);
        intent.putExtra("intent_from", "live");
        intent.putExtra("user_id", hostuid);
        intent.putExtra("call_log_id", String.valueOf(model.getCall_log_id()));
        intent.putExtra("model", user);
        startActivity(intent);
    }

    // ------------------------------------------------------------------ menus

    @Override
    public void onMenuClick(boolean menuClicked, MenuModel menuModel) {
        // No dialog opens without menus or while one is already showing; each opening builds a
        // fresh dialog.
        if (menuModelArrayList.isEmpty() || menuDialogFragment.isAdded()) {
            return;
        }
        menuDialogFragment = new MenuDialogFragment();
        menuDialogFragment.menuList.clear();
        menuDialogFragment.menuList.addAll(menuModelArrayList);
        // null when opened from the bottom button; a menu when opened from a chat row.
        menuDialogFragment.selectedMenu = menuModel;
        menuDialogFragment.imageUrl = image == null ? "" : image;
        menuDialogFragment.listener = this;
        menuDialogFragment.show(getChildFragmentManager(), "Menu");
    }

    /** The viewer picked a menu: with enough diamonds it is requested from the host. */
    @Override
    public void onClickedMenu(MenuModel menuModel) {
        // A price that fails to parse counts as 0 diamonds. e.g. a balance of 50 with a price of
        // "80" opens the plans and sends no request.
        int diamonds = prefsHelper.getValue("diamond", 0);
        int price = parseInt(menuModel.diamond);
        if (diamonds < price) {
            showLowCoinsDialog(diamondCoinsPlansListener, null, this);
            return;
        }
        // Stored before the invite is written, so the status watcher below finds it when the host
        // answers.
        pendingMenu = menuModel;
        insertRealTimeMenusFirebase(hostuid, System.currentTimeMillis(), menuModel);
        makeCustomToast(getString(R.string.menu_request_sent));
        // The status node is keyed by host and then by viewer, so each viewer watches only their
        // own request.
        menuStatusReference = menusInviteDetailDatabaseReference.child(hostuid).child(prefsHelper.getString("user_id"));
        // A watcher from an earlier request is detached before a new one is made.
        if (menuStatusListener != null) {
            menuStatusReference.removeEventListener(menuStatusListener);
        }
        menuStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onMenuStatus(snapshot.child("status").getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        menuStatusReference.addValueEventListener(menuStatusListener);
    }

    public void onMenuStatus(String menuStatus) {
        // Status changes with no menu pending are ignored, including the node's first read before
        // any answer.
        if (menuStatus == null || pendingMenu == null) {
            return;
        }
        switch (menuStatus) {
            case "accept":
                // Acceptance starts the paid menu on the server; its reply comes to
                // onTipsCallStarted.
                startTipsCall(hostUserType, pendingMenu);
                break;
            // A rejection clears the pending menu, so a later status change for it is ignored.
            case "reject":
                makeCustomToast(getString(R.string.menu_request_rejected));
                pendingMenu = null;
                break;
            case "completed":
                // Only a running timer is ended early. The cancelled timer fires no onFinish, so
                // onMenuTimerFinished is called here directly.
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                    onMenuTimerFinished();
                }
                break;
            default:
                break;
        }
    }

    /** Reply of menu/menu_start.php: the viewer's balance is charged and the menu's timer starts. */
    public void onTipsCallStarted(JSONObject reply) {
        if (reply == null || pendingMenu == null || binding == null) {
            return;
        }
        // A failed start shows the server's message, marks the invite cancelled and drops the
        // menu.
        if (!reply.optBoolean("status")) {
            makeCustomToast(reply.optString("message"));
            updateRealTimeMenusStatus("cancel");
            pendingMenu = null;
            return;
        }
        // The shared history id is what onMenuTimerFinished ends the menu with.
        AppConstants.menuHistoryId = reply.optString("menu_history_id");
        // The balance is updated only when the reply carries one.
        if (reply.has("diamond")) {
            prefsHelper.saveValue("diamond", reply.optString("diamond"));
        }
        binding.timerInclude.root.setVisibility(View.VISIBLE);
        binding.timerInclude.titleText.setText(pendingMenu.menu_title);
        binding.endTipText.setVisibility(View.GONE);
        // A timer from an earlier menu is stopped before the new one starts.
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
        // The duration is in seconds, at least 1: "90" gives 90,000 ms, while "" or "abc" parse to
        // 0 and give 1,000 ms.
        tipsTimer = new ViewerMenuCountdownTimer(this, Math.max(1, parseInt(pendingMenu.duration)) * 1000L);
        tipsTimer.start();
    }

    public void onMenuTimerFinished() {
        if (binding != null) {
            binding.timerInclude.root.setVisibility(View.GONE);
            binding.endTipText.setVisibility(View.GONE);
        }
        // The menu is ended on the server once; clearing the id keeps a second finish from ending
        // it again.
        if (!AppConstants.menuHistoryId.isEmpty()) {
            endTipsCall(AppConstants.menuHistoryId);
            AppConstants.menuHistoryId = "";
        }
        pendingMenu = null;
        tipsTimer = null;
    }

    /**
     * null counts as "0", spaces are trimmed and text that is not a number gives 0; e.g. " 12 "
     * gives 12.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "0" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Formats milliseconds as HH:MM:SS, or MM:SS under an hour. */
    public String convertSecondsToHMmSs(long millis) {
        // e.g. 3,725,000 ms is 3,725 s and gives 01:02:05; 125,000 ms gives 02:05.
        long seconds = millis / 1000;
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = seconds / 3600;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    // ------------------------------------------------------------------ subscription co-host

    public void requestSubCoHost() {
        // Only a viewer whose subscription reply set isSub can ask to join as co-host.
        if (!isSub) {
            return;
        }
        insertRealTimeSubCoHostFirebase(hostuid, System.currentTimeMillis());
        makeCustomToast(getString(R.string.cohost_request_sent));
        // Watched per host and viewer, like the menu request.
        subCoHostStatusReference = subInviteDetailDatabaseReference.child(hostuid).child(prefsHelper.getString("user_id"));
        // A watcher left from an earlier request is detached before the new one is made.
        if (subCoHostStatusListener != null) {
            subCoHostStatusReference.removeEventListener(subCoHostStatusListener);
        }
        subCoHostStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onSubCoHostStatus(snapshot.child("status").getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        subCoHostStatusReference.addValueEventListener(subCoHostStatusListener);
    }

    /** An accepted co-host publishes their microphone in the host's room; a kicked one stops. */
    public void onSubCoHostStatus(String coHostStatus) {
        // When no engine is returned, the status is still recorded and shown, but nothing is
        // published or stopped.
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if ("accept".equals(coHostStatus)) {
            coHostInviteAccept = true;
            if (engine != null) {
                ZegoPublisherConfig config = new ZegoPublisherConfig();
                // The stream is published into the host's room, with the viewer's id as its stream
                // id.
                config.roomID = hostuid;
                // Audio only: the camera stays off and the microphone is unmuted.
                engine.enableCamera(false);
                engine.muteMicrophone(false);
                engine.startPublishingStream(prefsHelper.getString("user_id"), config, ZegoPublishChannel.MAIN);
            }
            makeCustomToast(getString(R.string.cohost_accepted));
        } else if ("kicked".equals(coHostStatus) || "reject".equals(coHostStatus)) {
            // Publishing is stopped only when this page started it after an acceptance.
            if (coHostInviteAccept && engine != null) {
                engine.stopPublishingStream();
            }
            coHostInviteAccept = false;
            makeCustomToast(getString("kicked".equals(coHostStatus) ? R.string.cohost_removed : R.string.cohost_rejected));
        }
    }

    // ------------------------------------------------------------------ gifts

    /** Opens the gift sheet for this host (and the PK opponent during a PK). */
    public void openGiftSheet() {
        // A sheet already showing is not opened twice.
        if (giftDialogFragment != null && giftDialogFragment.isAdded()) {
            return;
        }
        giftDialogFragment = GiftDialogFragment.newInstance(this);
        giftDialogFragment.user = user;
        // The host is both the recipient and the live's owner, since a viewer never owns the room.
        giftDialogFragment.hostUser = user;
        giftDialogFragment.isHost = false;
        giftDialogFragment.ownerId = hostuid;
        // PK mode needs both a shown PK and a known opponent; the opponent bean carries only an id
        // and a name.
        giftDialogFragment.isPk = isPkView && !pkOpponentId.isEmpty();
        if (giftDialogFragment.isPk) {
            giftDialogFragment.pkUser = new AllUserModeV1.UsersBean(pkOpponentId, pkOpponentName, "", "");
        }
        giftDialogFragment.show(getChildFragmentManager(), "Gift");
    }

    /**
     * A gift was sent: it goes to the live chat and, during a PK, onto the scores of both hosts'
     * live details (sendCount 0 = this host, 1 = the opponent, 2 = both).
     */
    @Override
    public void onGiftsentSuccess(String giftName, String giftCount, String luckyCoin, GiftModel.Tab.CategoryItem giftItem,
                                  int sendCount, List<SeatState> targetSeats) {
        // e.g. a coin value of "20" and a count of "3" give 60; a count of "0" or text that is not
        // a number counts as 1.
        int coins = parseInt(giftItem == null ? "0" : giftItem.getCoin()) * Math.max(1, parseInt(giftCount));
        // Without an opponent every gift goes to this host, whatever sendCount says.
        if (sendCount == 0 || sendCount == 2 || pkOpponentId.isEmpty()) {
            // Each recipient gets its own chat row; sendCount 2 writes two rows.
            postGiftMessage(giftName, giftCount, luckyCoin, giftItem, hostuid, hostName, image);
        }
        if ((sendCount == 1 || sendCount == 2) && !pkOpponentId.isEmpty()) {
            postGiftMessage(giftName, giftCount, luckyCoin, giftItem, pkOpponentId, pkOpponentName, "");
        }
        // PK scores change only for a shown PK with a known opponent and a gift worth coins. Both
        // hosts' live details are updated, with sendCount choosing the side.
        if (isPkView && !pkOpponentId.isEmpty() && coins > 0) {
            updateRealtimePKGift(hostuid, String.valueOf(coins), sendCount);
            updateRealtimePKGift(pkOpponentId, String.valueOf(coins), sendCount);
            addPkGifter(coins, sendCount);
        }
        // A lucky gift that gave back more than it cost is announced to every live and party (as the party does).
        long lucky = parseLongId(luckyCoin);
        // e.g. a gift costing 60 that returns 100 is announced; one returning exactly 60 is not.
        if (lucky > coins && giftItem != null) {
            insertRealtimeLuckyCoinFirebase(new GlobalWinGiftEntity(parseLongId(prefsHelper.getString("user_id")), prefsHelper.getString("name"), 0,
                    prefsHelper.getString("profile_picture"), prefsHelper.getString("level"), Math.max(1, parseInt(giftCount)), giftName, "",
                    giftItem.getIcon(), giftItem.getGift_id(), parseLongId(hostuid), hostName, 0, image, level, lucky, parseLongId(hostuid),
                    hostuid, true, giftItem.getIcon_type(), age, language, location, "0", false));
        }
    }

    /** The gift's row in this host's live chat (type "2" with the gift, as the chat adapter shows it). */
    public void postGiftMessage(String giftName, String giftCount, String luckyCoin, GiftModel.Tab.CategoryItem item,
                                String toUserId, String toName, String toImage) {
        String me = prefsHelper.getString("user_id");
        Gift gift = Gift.sent(prefsHelper, giftName, giftCount, luckyCoin, item, toUserId, toName, toImage);
        // The row always goes to this host's chat, the last argument, even when the gift went to
        // the opponent; the Gift object names the real recipient.
        insertRealtimeChatFirebase(me, prefsHelper.getString("name"), "2",
                getString(R.string.live_gift_sent, giftCount, giftName), isLive, AppConstants.isGiftEnabled, gift, hostuid);
    }

    /** Counts this viewer among the top gifters of the side(s) the gift went to. */
    public void addPkGifter(int coins, int sendCount) {
        String me = prefsHelper.getString("user_id");
        Map<String, Object> gifter = new HashMap<>();
        // The id is stored as a number, and an id that is not numeric is stored as 0.
        gifter.put("userID", parseLongId(me));
        gifter.put("userName", prefsHelper.getString("name"));
        gifter.put("userImage", prefsHelper.getString("profile_picture"));
        // ServerValue.increment adds the coins to the total already stored, so repeated gifts add
        // up; updateChildren leaves the node's other fields alone.
        gifter.put("totalGift", ServerValue.increment(coins));
        // A gift to this host counts on this host's own side and on the opponent's opposite side,
        // so both screens list the same gifter; sendCount 2 writes all four entries.
        if (sendCount == 0 || sendCount == 2) {
            commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostuid)
                    .child("pk_own_host_gifted_users").child(me).updateChildren(gifter);
            commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, pkOpponentId)
                    .child("pk_opponent_side_gifted_users").child(me).updateChildren(gifter);
        }
        if (sendCount == 1 || sendCount == 2) {
            commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, pkOpponentId)
                    .child("pk_own_host_gifted_users").child(me).updateChildren(gifter);
            commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostuid)
                    .child("pk_opponent_side_gifted_users").child(me).updateChildren(gifter);
        }
    }

    /**
     * Text that is not a number, and null, make Long.parseLong throw NumberFormatException, so
     * both give 0.
     */
    private static long parseLongId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public void onGiftDismiss() {
    }

    @Override
    public void onPlanDialog() {
        // Asked for by the gift sheet; it opens the same plans dialog as a low balance does.
        showLowCoinsDialog(diamondCoinsPlansListener, null, this);
    }

    // ------------------------------------------------------------------ lucky game, switch, plans

    /** Shows the viewer's total bet of the running lucky-number game next to the game button. */
    public long getTotalBet() {
        // A closed dialog counts as no bet; a total of 0 hides the bet label.
        long total = luckyNumberDialog != null && luckyNumberDialog.isAdded() ? luckyNumberDialog.getTotalBet() : 0L;
        if (binding != null) {
            binding.gameBetText.setText(String.valueOf(total));
            binding.gameBetText.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        }
        return total;
    }

    @Override
    public void onLuckyWinUpdateListener(LuckGameInfo luckGameInfo) {
        // Results of the lucky game are handled on the UI thread, and only while an activity is
        // attached.
        if (activity != null) {
            activity.runOnUiThread(new RunOnUiThreadRunnable(this));
        }
    }

    @Override
    public void onTipsUpdateListener(LuckyResultEntity jackpotResultEntity) {
        if (activity != null) {
            activity.runOnUiThread(new RunOnUiThreadRunnable(this));
        }
    }

    @Override
    public void onLuckyDismiss() {
        // Refreshes the shown bet once the dialog is closed.
        getTotalBet();
    }

    @Override
    public void onLuckyGoSwitch(AllUserModeV1.UsersBean selectedUser) {
        // Switching to the chosen host is left to the activity, and only when it implements the
        // live notification listener.
        if (selectedUser != null && activity instanceof com.evtaza.connectworld.listener.LiveNotificationListener) {
            ((com.evtaza.connectworld.listener.LiveNotificationListener) activity).onLiveNotificationClick(selectedUser);
        }
    }

    @Override
    public void onDismiss() {
        // The plans sheet closed: the call button is ready again.
        if (binding != null) {
            // Undoes the calling state that callHost set before the plans sheet opened.
            binding.bottomButtons.setCalling(false);
        }
    }

    // ------------------------------------------------------------------ leaving

    /** Leaves the room of this page's host (the pager calls it when the viewer swipes away). */
    public void leavechannel(boolean keepRoom) {
        // Every timer is stopped first, so none fires into the page once the host is gone.
        stopFollowPrompt();
        if (pkTimer != null) {
            pkTimer.cancel();
            pkTimer = null;
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
            tipsTimer = null;
        }
        if (detectionTimer != null) {
            detectionTimer.cancel();
            detectionTimer = null;
        }
        // isLive is read before the base leavechannel runs; this method removes the listeners
        // itself only when the page was not live.
        boolean wasLive = isLive;
        leavechannel(this);
        if (!wasLive) {
            onRemoveAllListener();
        }
        // PK, prompt and mute state are reset, so the next host's page starts clean.
        isPkView = false;
        isFlipAdded = false;
        isMuted = false;
        // keepRoom leaves the host's stream playing.
        if (hostuid != null && !keepRoom) {
            ExpressManager.Holder.INSTANCE.stopPlayingStream(hostuid);
        }
        if (binding != null) {
            binding.pkInclude.getRoot().setVisibility(View.GONE);
            binding.followLayout.setVisibility(View.GONE);
            binding.timerInclude.root.setVisibility(View.GONE);
        }
        // With user null, the next updateView for any host, this one included, fills the page
        // again instead of returning early.
        user = null;
    }

    /** The host's camera went off (or came back): the viewer sees a waiting tip meanwhile. */
    public void onHostCameraChanged(boolean on) {
        if (binding == null) {
            return;
        }
        // Any running wait countdown is replaced, so only one runs at a time.
        if (detectionTimer != null) {
            detectionTimer.cancel();
            detectionTimer = null;
        }
        // The camera coming back hides the waiting tip at once.
        if (on) {
            binding.detectionTipLayout.setVisibility(View.GONE);
            binding.detectionTipText.setVisibility(View.GONE);
        } else {
            // 10 s of waiting; the timer's end hides the tip by itself.
            detectionTimer = new CameraOffCountdownTimer(this, DETECTION_WAIT_MS);
            detectionTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The prompt, the listeners and the timers are stopped before binding becomes null, so
        // their callbacks find no view to touch.
        stopFollowPrompt();
        onRemoveAllListener();
        if (pkTimer != null) {
            pkTimer.cancel();
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
        if (detectionTimer != null) {
            detectionTimer.cancel();
        }
        // Set to null before the base class runs, so callbacks arriving later skip the view work.
        binding = null;
        super.onDestroyView();
    }

    /** One PK side's gifters on the watched host's live details, highest first on that side's seats. */
    static final class GiftedListener implements ChildEventListener {
        /**
         * One entry per child key, so a changed gifter replaces their earlier entry rather than
         * adding a second one.
         */
        final Map<String, PKGiftedUserModel> gifters = new HashMap<>();
        final LivePkPersonView seats;
        /**
         * One ordering each for adds, changes and removals; the fragment passes the same
         * comparator for all three.
         */
        final Comparator<Object> added, changed, removed;

        /**
         * The comparators arrive with unknown types and are cast so lists of gifters can be sorted
         * with them.
         */
        @SuppressWarnings("unchecked")
        GiftedListener(LivePkPersonView seats, Comparator<?> added, Comparator<?> changed, Comparator<?> removed) {
            this.seats = seats;
            this.added = (Comparator<Object>) added;
            this.changed = (Comparator<Object>) changed;
            this.removed = (Comparator<Object>) removed;
        }

        void show(Comparator<Object> order) {
            // Sorts a copy of the map's values, so the seats get a fresh, ordered list every time.
            List<PKGiftedUserModel> sorted = new ArrayList<>(gifters.values());
            sorted.sort(order);
            seats.setUsers(sorted);
        }

        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
            gifters.put(snapshot.getKey(), snapshot.getValue(PKGiftedUserModel.class));
            show(added);
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            gifters.put(snapshot.getKey(), snapshot.getValue(PKGiftedUserModel.class));
            show(changed);
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            // A removed gifter leaves the seats at the next redraw.
            gifters.remove(snapshot.getKey());
            show(removed);
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    }

    /** Live chat rows of the watched host. */
    static final class ChatListener implements ChildEventListener {
        final ZegoLiveViewPagerFragment fragment;

        ChatListener(ZegoLiveViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
            // Only new rows are used; changed, moved or removed rows leave the chat as it is.
            fragment.onChatMessage(snapshot.getValue(RealtimeChatModel.class));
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
    }

    /** Premium viewers of the watched host, newest first. */
    static final class PremiumListener implements ChildEventListener {
        final ZegoLiveViewPagerFragment fragment;

        PremiumListener(ZegoLiveViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
            RealtimeChatModel model = snapshot.getValue(RealtimeChatModel.class);
            if (model != null && fragment.binding != null) {
                // Rows of the premium node are premium viewers who joined: the premium entry ("4").
                if (model.getType() == null) {
                    model.setType("4");
                }
                // Inserted at the front, so the newest premium viewer comes first.
                fragment.premiumList.add(0, model);
                fragment.premiumAdapter.notifyDataSetChanged();
                // When the row is this viewer's own, the page also marks this viewer as premium.
                if (fragment.prefsHelper.getString("user_id").equals(model.getUser_id())) {
                    new SetPremiumRunnable(fragment).run();
                }
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            // The child key is compared with each row's user id; only the first match is removed.
            for (int i = 0; i < fragment.premiumList.size(); i++) {
                if (snapshot.getKey().equals(fragment.premiumList.get(i).getUser_id())) {
                    fragment.onRemoveItem(i);
                    return;
                }
            }
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    }

    /** Room events of the watched host's room: the host's camera going off or coming back. */
    static final class HostRoomEvents implements ExpressManager.ExpressEventListener {
        final ZegoLiveViewPagerFragment fragment;

        HostRoomEvents(ZegoLiveViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRoomUserDeviceUpdate(MediaToggle updateType, String userID, String roomID) {
            // Only the watched host's device changes count; other users and other toggles are
            // ignored.
            if (fragment.hostuid != null && fragment.hostuid.equals(userID)) {
                if (updateType == MediaToggle.cameraOpen) {
                    fragment.onHostCameraChanged(true);
                } else if (updateType == MediaToggle.cameraClose) {
                    fragment.onHostCameraChanged(false);
                }
            }
        }

        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        }

        @Override
        public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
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
    }
}
