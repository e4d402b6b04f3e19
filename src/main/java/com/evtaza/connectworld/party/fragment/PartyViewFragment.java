/*
 * Runs one party room screen: a grid of seats, a live chat list, audience and applicant tabs, and
 * gift and lucky-game actions, with room state kept in the Firebase Realtime Database and audio
 * and video carried by the Zego Express engine. onCreateView builds the views and the chat
 * adapter, and updateView must run after it: updateView receives the room from a
 * PartyViewPagerActivity, copies host and local user data, attaches the Firebase listeners, logs
 * into the Zego room named after the host and writes the entry message and audience record. Seat
 * state is held in three maps that must stay in step: seatMembers keyed by boxed Long seat number,
 * seatUserMap keyed by "Seat" plus the number, and streamSeatMap looked up by Zego stream ID.
 * mySeatNo is 0 whenever this user holds no seat. Leaving goes through leavePartyRoom or
 * onPauseData, which detach listeners, free the seat and clear local lists, and endParty wipes the
 * room's data when the last seated member leaves.
 */
package com.evtaza.connectworld.party.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.databinding.FragmentPartyViewPagerBinding;
import com.evtaza.connectworld.databinding.PartyEndLayoutBinding;
import com.evtaza.connectworld.databinding.TabPagerBinding;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.ProfileDialogFragment;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.gift.dialogfragment.LuckyWinDialog;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.ui.GiftControlLayout;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.FollowApiListener;
import com.evtaza.connectworld.listener.NewMessageListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;
import com.evtaza.connectworld.luckynumber.entity.LuckGameInfo;
import com.evtaza.connectworld.luckynumber.entity.LuckyResultEntity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.party.activity.PartyViewPagerActivity;
import com.evtaza.connectworld.party.adapter.PartyRealtimeChatAdapter;
import com.evtaza.connectworld.party.adapter.PartySeatStateAdapter;
import com.evtaza.connectworld.party.adapter.PremiumUserAdapter;
import com.evtaza.connectworld.party.adapter.PremiumAnimationAdapter;
import com.evtaza.connectworld.party.adapter.TabFragmentAdapter;
import com.evtaza.connectworld.party.base.DelegatingRoomLoginCallback;
import com.evtaza.connectworld.party.base.PartyBaseFragment;
import com.evtaza.connectworld.party.base.ZegoRoomJoinCallback;
import com.evtaza.connectworld.party.dialogfragment.AlertDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.EmojiDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.LockSeatDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.PartyInviteSheet;
import com.evtaza.connectworld.party.dialogfragment.PartyOwnOptionDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.PartyThemesDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.SwitchSeatDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialogFragment;
import com.evtaza.connectworld.party.listener.ClickListener;
import com.evtaza.connectworld.party.listener.ConfirmListener;
import com.evtaza.connectworld.party.listener.GiftListener;
import com.evtaza.connectworld.party.listener.InviteListener;
import com.evtaza.connectworld.party.listener.MessageListener;
import com.evtaza.connectworld.party.listener.CameraAudioPermissionListener;
import com.evtaza.connectworld.party.listener.RefreshListener;
import com.evtaza.connectworld.party.listener.SeatActionListener;
import com.evtaza.connectworld.party.listener.ThemeListener;
import com.evtaza.connectworld.party.listener.UserMuteListener;
import com.evtaza.connectworld.party.model.MessageCount;
import com.evtaza.connectworld.party.model.PartyHostInfo;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.model.PartyMessage;
import com.evtaza.connectworld.party.model.PartySeat;
import com.evtaza.connectworld.party.model.PartyTheme;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.CallLogAddListener;
import com.evtaza.connectworld.party.utils.GlobalFlags;
import com.evtaza.connectworld.party.utils.InsertMuteOrBlockedListener;
import com.evtaza.connectworld.party.utils.MemberJoinListener;
import com.evtaza.connectworld.party.utils.MemberRegisterListener;
import com.evtaza.connectworld.party.utils.PartyRoomDbSaveListener;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.party.utils.RemoveMuteOrBlockedListener;
import com.evtaza.connectworld.party.utils.customLayoutManager.CustomGridLayoutManager;
import com.evtaza.connectworld.party.utils.customLayoutManager.CustomLinearLayoutManager;
import com.evtaza.connectworld.party.utils.customLayoutManager.CustomLinearLayoutManagerWithSmoothScroller;
import com.evtaza.connectworld.party.viewmodel.GetPartyThemesTask;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.new_message.NewMessageLayout;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.MediaToggle;
import com.evtaza.zegoexpress.ExpressManager;

import de.hdodenhof.circleimageview.CircleImageView;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the callbacks of the dialogs, adapters, Firebase listeners and Zego event manager it
 * opens, so each of them reports back into this one instance; the empty overrides near the end
 * exist only to satisfy those interfaces.
 */
public class PartyViewFragment extends PartyBaseFragment
        implements View.OnClickListener,
        MessageListener,
        SeatActionListener,
        UserMuteListener,
        NewMessageListener,
        ConfirmListener,
        InviteListener,
        GiftListener,
        ThemeListener,
        ReportDialogFragment.ReportListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        PremiumAnimationAdapter.PremiumUserListener,
        CameraAudioPermissionListener,
        LuckyNumberDialog.LuckyDialogListener,
        PartyThemesDialogFragment.ThemeSelectListener,
        GiftDialogListener,
        LockSeatDialogFragment.LockSeatListener,
        ZegoListener,
        ExpressManager.ExpressEventListener,
        CallDetailsListener, FollowApiListener, DiamondPlanDialog.DismissCallback,
        ProfileDialogListener, RefreshListener {

    public static final int ZERO_INT = 0;
    /**
     * Wall-clock time in milliseconds when updateView finished its setup; it is reused as the
     * currentTimeStamp of this user's audience entry.
     */
    public long startTimeMillis;
    public ClickListener viewListener;
    /**
     * Host user ID from PartyHostInfo. The room's Firebase paths (settings, audience, invites,
     * chat) and the Zego room name all hang off it, so updateView must set it before any listener
     * or write runs.
     */
    public String ownerId;
    public String hostImage;
    public String hostUserType;
    public String hostAge;
    public String hostGender;
    public String hostLevel;
    public String hostLanguage;
    public FragmentPartyViewPagerBinding binding;
    public String hostLocation;
    public String roomToken;
    /**
     * Listener handles are kept so removeListeners and onDestroy can detach exactly the instance
     * that was attached; Firebase matches a removal by listener object and location.
     */
    public ChildEventListener roomChildListener;
    public ChildEventListener settingChildListener;
    /**
     * Local user ID from preferences; for the owner, updateView overwrites it with ownerId, so the
     * owner's writes and messages carry the host ID.
     */
    public String userId;
    public ChildEventListener audienceChildListener;
    public String userImage;
    public ChildEventListener chatChildListener;
    public String userType;
    public ChildEventListener blockedUserChildListener;
    public String userLevel;
    public ValueEventListener roomAdminListener;
    public String userGender;
    public ValueEventListener settingValueListener;
    public String userLocation;
    public ValueEventListener ownerValueListener;
    public ValueEventListener adminThemeListener;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabFragmentAdapter pagerAdapter;
    public ZegoExpressEngine zegoEngine;
    public AudienceFragment audienceFragment;
    public PartyViewPagerActivity partyActivity;
    public AppCompatTextView selectedTabText;
    public AppPreferences userPrefs;
    public Utils callOverlayHelper;
    public PartySeatStateAdapter seatAdapter;
    /**
     * Low-balance plan listener supplied by the caller of updateView and handed to the shared
     * DiamondPlanDialog in onPlanDialog.
     */
    public DiamondPlanDialog.PlanSelectListener joinCallback;
    public CustomGridLayoutManager gridLayoutManager;
    /**
     * Resting Y of the gift control layout, captured once by onGlobalLayout. openGiftDialog moves
     * the layout only while it sits at or below this value, and onGiftDismiss puts it back here.
     */
    public float savedListY;
    public String pendingTag;
    public int pendingSeatNumber;
    public int selectedSeatIndex;
    public View anchorView;
    public CustomLinearLayoutManagerWithSmoothScroller linearLayoutManager;
    /**
     * Seat the user picked before the camera and audio permission check; onPermissionGranted
     * offers a switch to it when pendingSeatSwitch is set, and resetPartyData clears it.
     */
    public SeatState pendingSeatUser;
    public PartyRealtimeChatAdapter chatAdapter;
    /**
     * Invite request being accepted, stored by acceptInvite before the asynchronous invite-list
     * read completes.
     */
    public PartyMessage pendingChatMessage;
    public long lastRequestTime;
    public PartyHostInfo partyInfo;
    public PremiumUserAdapter audienceAdapter;
    public PremiumAnimationAdapter inviteAdapter;
    /**
     * Theme entries; onEvent uses MessageCount.mMessage as an index into this list to pick the
     * background image.
     */
    public List<PartyTheme> seatItems = new ArrayList<>();
    /**
     * Backing list handed to PartySeatStateAdapter in updateView, so it is the list the seat grid
     * draws from.
     */
    public List<SeatState> roomUsers = new ArrayList<>();
    /**
     * Seated members keyed by boxed Long seat number. Its size is compared with maxRoomSize to
     * find free seats, and a size of 1 or less while this user is seated marks them as the last
     * member, which triggers endParty. It is also persisted through
     * sessionManager.savePartyMemberList.
     */
    public HashMap<Object, SeatState> seatMembers = new HashMap<>();
    /**
     * Seated members keyed by the text "Seat" plus the seat number, e.g. seat 3 is "Seat3"; the
     * mute button and the sound-level updates look up this user's seat with "Seat" + mySeatNo.
     */
    public HashMap<String, SeatState> seatUserMap = new HashMap<>();
    /**
     * Audience entries by user ID; clearList empties it.
     */
    public HashMap<String, UserProfile> audienceMap = new HashMap<>();
    /**
     * Seats keyed by Zego stream ID, e.g. "427_stream" for host 42 and user 7; the sound-level
     * callbacks ignore any stream that is not in this map.
     */
    public HashMap<String, SeatState> streamSeatMap = new HashMap<>();
    /**
     * IDs of chat-muted users. onPartyRoomChatMute removes an ID here when unmuting, and
     * openProfile hands the list to the profile dialog.
     */
    public List<String> blockedUserIds = new ArrayList<>();
    /**
     * Own microphone mute state; setUserMute and the mute button keep it equal to seat.isMute.
     */
    public Boolean isMuted = Boolean.FALSE;
    public boolean speakerOn = true;
    /**
     * Chat backing list shared with PartyRealtimeChatAdapter. It is final so the adapter's
     * reference stays valid when clearList empties it.
     */
    public final List<PartyMessage> chatMessages = new ArrayList<>();
    public boolean hasRequestedPermission = false;
    public boolean guestRequestSent = false;
    /**
     * Unread chat count behind the new-message badge; onNewMessageClick resets it to 0.
     */
    public int unreadCount = 0;
    /**
     * Seat capacity. It is 6 until updateView replaces it with the room's roomType, and
     * onPermissionGranted refuses seat requests once seatMembers reaches it.
     */
    public int maxRoomSize = 6;
    public boolean seatAvailable = true;
    public boolean isFirstLoad = true;
    /**
     * Guest request state: 0 means no pending request and 1 means a request was sent.
     * applyForGuest stores whatever value it receives, and the guest timer drops it back to 0 if
     * no seat was granted.
     */
    public int guestApplyState = 0;
    /**
     * Backing list of the top premium-user strip adapter; it is cleared at the start of the upper
     * audience setup in updateView and by clearList.
     */
    public final List<UserProfile> giftUserList = new ArrayList<>();
    /**
     * Backing list of the premium animation adapter.
     */
    public final List<UserProfile> inviteList = new ArrayList<>();
    public String hostName = "Sample Host";
    public String userName = "Dev Test";
    /**
     * Seat number this user holds, or 0 when unseated. Many branches test mySeatNo > 0 to decide
     * whether a seat must be freed or the party ended.
     */
    public long mySeatNo = 0L;
    /**
     * Zego room and stream prefix. updateView replaces this default with exactly ownerId, so
     * streams are named ownerId + userId + "_stream".
     */
    public String partyResId = "party_";
    public boolean isOwner = false;
    public int partyId = 0;
    /**
     * Set when the host has muted this member; the mute button then only shows a toast and keeps
     * the mic UI off.
     */
    public boolean mutedByHost = false;
    public boolean canManageSeats = true;
    public String emptyText = "";
    /**
     * True when the logged-in user is the party host; openGiftDialog recomputes it from
     * preferences.
     */
    public boolean isSelfHost = false;
    public int seatIndex = 0;
    /**
     * Marks that pendingSeatUser is waiting for a seat switch; onPermissionGranted consumes the
     * flag and clears it.
     */
    public boolean pendingSeatSwitch = false;
    public boolean voiceCall = false;
    /**
     * Set by onOnlineCallJoinSuccess just before onClose, so the exit code leaves the party room
     * by ID instead of the current room.
     */
    public boolean isOnlineCall = false;
    /**
     * True during the 30-second window after a guest request; another request in that window is
     * refused with a toast.
     */
    public boolean isOnWait = false;
    /**
     * Timer behind isOnWait. It is null when idle, which tells startGuestRequestTimer whether to
     * create one.
     */
    public CountDownTimer guestRequestTimer = null;
    /**
     * One reused dialog instance. Callers check isAdded before show, because adding a fragment
     * that is already added throws.
     */
    public SwitchSeatDialogFragment switchSeatDialog = new SwitchSeatDialogFragment();
    /** True while the front camera is in use (the options sheet switches it). */
    public boolean isFrontCamera = true;
    /** Zego room this member publishes in (partyResId, set when the member is seated). */
    public String channelName;
    /** Seat positions the last gift animation flew between (sender, receiver). */
    public int giftFromIndex;
    public int giftToIndex;
    /** Number of full-screen gift animations playing; only one plays at a time. */
    public int unusedIndex = 0;
    /** Set once the chat list has been flung; from then on scrolling down clears the unread count. */
    public boolean audienceLoaded = false;

    /**
     * Switches the screen to the party-ended overlay and tears down this user's media. If seated,
     * the seat stream stops. The chat input, global win banner and open dialogs close, the live
     * chat listener is detached and the Zego room is left. updateView's single read calls it when
     * the host's room node holds fewer than 3 children.
     */
    public static void resetPartyView(PartyViewFragment partyFragment) {
        FragmentPartyViewPagerBinding fragmentBinding = partyFragment.binding;
        ConstraintLayout constraintLayout = fragmentBinding.rootView;

        // Making the overlay clickable lets it consume the taps, so views underneath no longer
        // react.
        fragmentBinding.partyEndLayout.partyEndRootLayout.setVisibility(View.VISIBLE);
        partyFragment.binding.partyEndLayout.partyEndRootLayout.setClickable(true);
        // Only a seated member publishes, so only then is there a stream to stop; the seat number
        // is passed as text, e.g. seat 2 as "2".
        if (partyFragment.mySeatNo > 0L) {
            partyFragment.stopPublishStream("" + partyFragment.mySeatNo);
        }
        partyFragment.binding.globalWinLayoutRoot.setVisibility(View.GONE);
        partyFragment.binding.partyLiveMessageEditLayout.setVisibility(View.GONE);

        // Any exception from dismissing is printed and skipped, so the remaining teardown still
        // runs.
        try {
            if (partyFragment.giftSelectDialog.isAdded()) {
                partyFragment.giftSelectDialog.dismiss();
            }
            if (partyFragment.dialogLoader.isAdded()) {
                partyFragment.dialogLoader.dismiss();
            }
            if (partyFragment.roomInfoDialog.isAdded()) {
                partyFragment.roomInfoDialog.dismiss();
            }

            // giftFragment is created in onCreateView and replaced by openGiftDialog, so this null
            // check covers a call before either.
            if (partyFragment.giftFragment != null && partyFragment.giftFragment.isAdded()) {
                partyFragment.giftFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (partyFragment.binding.chatFrameLayout.getVisibility() == View.VISIBLE) {
            partyFragment.binding.chatFrameLayout.setVisibility(View.GONE);
        }

        // Remove Live Message
        if (partyFragment.chatChildListener != null) {
            partyFragment.liveChatRef.removeEventListener(partyFragment.chatChildListener);
        }

        // The room is left last, after the chat listener is gone, and a failure is only printed.
        try {
            ExpressManager.Holder.INSTANCE.leaveCurrentRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the guest seat-request toggle from the invite sheet: 1 starts a request, 0 withdraws
     * it, and the value is kept in guestApplyState either way. A new request is refused while
     * isOnWait is still true from the previous one.
     */
    public void applyForGuest(int i) {
        Log.e("Check_MessageData", "applyforGuest isApplying : " + i);
        this.guestApplyState = i;
        if (i == 1) {
            if (!isOnWait) {
                // The timer starts before the invite is sent, so isOnWait is already true when it
                // is passed to the sheet below.
                startGuestRequestTimer();
                sendCallInvite(false);
                if (!giftDialog.isAdded()) {
                    PartyInviteSheet.newInstance(this, partyInfo.hostId, Boolean.FALSE, 1, isOnWait);
                    giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                }
                binding.tvPartyInviteManage.setText("Waiting");
            } else {
                Toast.makeText(this.activity, "Wait 30sec for Next Request", Toast.LENGTH_SHORT).show();
            }
        } else if (i == 0) {
            // Withdrawing deletes this user's entry under the owner's invite list, resets the
            // button label and restores the invite button that sendCallInvite hid.
            this.firebaseHelper.removePartyInvite(this.ownerId, this.userId);
            binding.tvPartyInviteManage.setText("Join");
            hideRequestLoading();
        }
    }

    /**
     * Opens the 30-second wait between guest requests. isOnWait is set on every call, but a timer
     * is built only when none is running, so a second call inside the window does not restart it.
     */
    public final void startGuestRequestTimer() {
        Log.e("Check_Request", "guestRequestTimer");
        this.isOnWait = true;
        // CountDownTimer(30000, 1000) runs for 30 s in 1 s ticks; the ticks only log.
        if (this.guestRequestTimer == null) {
            this.guestRequestTimer = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onFinish() {
                    Log.e("Check_Request", "guestRequestTimer onFinish");
                    PartyViewFragment.this.isOnWait = false;
                    Log.e("Check_Apply_Guest", "Guest == 5>" + PartyViewFragment.this.guestApplyState);
                    PartyViewFragment fragment = PartyViewFragment.this;
                    // If the user was seated during the wait, the request state is left alone;
                    // otherwise it returns to 0 and the invite button comes back.
                    if (fragment.mySeatNo == 0L) {
                        fragment.guestApplyState = 0;
                        fragment.hideRequestLoading();
                        Toast.makeText(PartyViewFragment.this.activity, "Guest Request Enabled", Toast.LENGTH_SHORT).show();
                    }
                    // Nulls the field, so the next startGuestRequestTimer builds a fresh timer.
                    PartyViewFragment.this.cancelGuestTimer();
                }

                @Override
                public void onTick(long millis) {
                    Log.e("Check_Request", "guestRequestTimer onTick millisUntilFinished : " + millis);
                }
            }.start();
        }
    }

    /**
     * Undoes the loading state that sendCallInvite shows: the invite button comes back and the
     * Lottie animation stops.
     */
    public final void hideRequestLoading() {
        binding.partyInviteBtn.setVisibility(View.VISIBLE);
        binding.partyInviteLoading.setVisibility(View.GONE);
        binding.partyInviteLoading.cancelAnimation();
    }

    /**
     * Both tab style helpers need the custom tab view that updateView installs, because getTabAt
     * or getCustomView return null before that. selectedTabText ends up pointing at the last tab
     * styled.
     */
    public final void setTabUnselectedStyle(int i) {
        this.selectedTabText = this.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_textView);
        this.selectedTabText.setTextAppearance(this.activity, R.style.CustomTablayout_unselected_item);
    }

    public final void setTabSelectedStyle(int i) {
        this.selectedTabText = this.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_textView);
        this.selectedTabText.setTextAppearance(this.activity, R.style.CustomTablayout_selected_item);
    }

    /**
     * Only logs the count reported by the applicant tab.
     */
    public void onInviteCount(int count) {
        Log.e("Check_Count", "onInviteCount count : " + count);
    }

    /**
     * Sends a seat request to the host in two writes: an applicant record under
     * party-invite-list/<owner>/<user>, and a chat entry of type "17" carrying the same applicant
     * data, so the request reaches both the invite list and the chat stream. videoType picks
     * "Video" or "Audio" as the mode, and the status starts as "initiate".
     */
    public final void sendCallInvite(boolean videoType) {
        // Show Loading
        binding.partyInviteBtn.setVisibility(View.GONE);
        binding.partyInviteLoading.setVisibility(View.VISIBLE);
        binding.partyInviteLoading.playAnimation();
        // The request expires 30 s after sending, e.g. a request sent at 1,000,000 ms ends at
        // 1,030,000 ms, which matches the guest wait timer.
        long l = System.currentTimeMillis() + 30000L;

        PartyUtils helper = this.firebaseHelper;
        String owner = this.ownerId;
        String uid = this.userId;
        // This model only supplies the field values copied into the map below.
        PartyInviteUser applicantsModel = new PartyInviteUser(
                uid, this.userImage, this.userName, this.userType, this.userLevel, this.userGender, this.userLocation,
                l, videoType ? "Video" : "Audio", "initiate"
        );
        // Fields are written with updateChildren, so a repeat request from the same user
        // overwrites the same node instead of adding a second one.
        DatabaseReference reference = helper.getFirebaseReference(AppConstants.partyInviteDatabaseUrl, "party-invite-list");
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("user_name", applicantsModel.user_name);
        map.put("user_image", applicantsModel.user_image);
        map.put("user_type", applicantsModel.user_type);
        map.put("level", applicantsModel.level);
        map.put("gender", applicantsModel.gender);
        map.put("PartyMode", applicantsModel.PartyMode);
        map.put("location", applicantsModel.location);
        map.put("status", applicantsModel.status);
        map.put("invitationEndTime", applicantsModel.invitationEndTime);
        // The write runs only when both the owner and user IDs are non-empty; errors are only
        // logged.
        if (owner != null) {
            try {
                if (!"".equals(owner) && uid != null && !"".equals(uid)) {
                    reference.child(owner).child(uid).updateChildren(map)
                            .addOnCompleteListener(CallLogAddListener.INSTANCE);
                }
            } catch (Exception e) {
                Log.e("Insert call Log Data", "Error : " + e);
            }
        }

        // Push the invite into the live chat
        PartyUtils chatHelper = this.firebaseHelper;
        String chatOwner = this.ownerId;
        // A second model with the same values is stored whole under applicantsModel in the chat
        // entry.
        PartyInviteUser applicantsModel2 = new PartyInviteUser(
                this.userId, this.userImage, this.userName, this.userType, this.userLevel, this.userGender, this.userLocation,
                l, videoType ? "Video" : "Audio", "initiate"
        );
        DatabaseReference chatReference = chatHelper.getFirebaseReference(AppConstants.partyChatDatabaseUrl, chatOwner);
        // push().getKey() makes a new key locally, so each invite becomes its own chat entry,
        // ordered after earlier ones.
        String key = chatReference.push().getKey();
        HashMap<String, Object> chatMap = new HashMap<>();
        chatMap.put("user_id", applicantsModel2.user_id);
        chatMap.put("user_name", applicantsModel2.user_name);
        chatMap.put("user_image", applicantsModel2.user_image);
        chatMap.put("user_type", applicantsModel2.user_type);
        chatMap.put("message", "");
        chatMap.put("type", "17");
        chatMap.put("applicantsModel", applicantsModel2);
        // The chat write needs an owner and a generated key. A failure is printed, and the
        // invite-list write above still stands.
        if (chatOwner != null && key != null) {
            try {
                chatReference.child(key).updateChildren(chatMap)
                        .addOnCompleteListener(PartyRoomDbSaveListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the Firebase listeners whose handles updateView keeps, each from the same path it
     * was added on. A null handle means that listener was never attached; for example,
     * ownerValueListener exists only for the owner. ownerId must still be set when this runs.
     */
    public final void removeListeners() {
        Log.e("Check_PartyModel", "removeListeners");

        if (this.ownerValueListener != null)
            inviteListRef.child(this.ownerId).removeEventListener(this.ownerValueListener);
        if (this.roomChildListener != null)
            messageRef.limitToLast(1).removeEventListener(this.roomChildListener);
        if (this.settingChildListener != null)
            roomRef.child(this.ownerId).child("SettingData").removeEventListener(this.settingChildListener);
        if (this.audienceChildListener != null)
            blockedUserRef.child(this.ownerId).child("AudienceList").removeEventListener(this.audienceChildListener);
        if (this.chatChildListener != null)
            liveChatRef.removeEventListener(this.chatChildListener);
        if (this.settingValueListener != null)
            roomRef.child(this.ownerId).child("SettingData").removeEventListener(this.settingValueListener);
        if (this.blockedUserChildListener != null)
            roomRef.child(this.ownerId).child("blocked-user-list").removeEventListener(this.blockedUserChildListener);
        // The admin and theme listeners go through helpers that hold their exact paths.
        if (this.roomAdminListener != null)
            removeAdminDataListener(this.roomAdminListener);
        if (this.adminThemeListener != null)
            removeThemeListener(this.adminThemeListener);

        // Only the theme handle is nulled, because updateView re-attaches that listener only when
        // the field is null; updateView reassigns the other handles unconditionally.
        this.adminThemeListener = null;
    }

    /**
     * Tears down the whole party. It deletes the room's Firebase node and its chat node, asks the
     * server to delete the room by partyId, and resets the shared Zego engine to the front camera
     * with mic and playback unmuted. Then it empties local state. Callers reach it when this
     * seated user is the last one left (seatMembers size 1 or less) or when the seated owner
     * leaves.
     */
    public final void endParty() {
        Log.e("Check_EndPartyData", "endParty Size : " + this.seatMembers.size() + " userID : " + this.userId + " mySeatNo : " + this.mySeatNo);
        Log.e("Check_DevParty", "endParty Size : " + this.seatMembers.size() + " userID : " + this.userId + " mySeatNo : " + this.mySeatNo + " partyID : " + this.partyId);

        // Remove Rooms List & Live Message
        this.firebaseHelper.clearFirebaseData(AppConstants.partyRoomDatabaseUrl, "party-room", this.ownerId, false);
        PartyUtils helper = this.firebaseHelper;
        String owner = this.ownerId;
        helper.clearFirebaseData(AppConstants.partyChatDatabaseUrl, owner, owner, true);

        // End Party - Remove Room
        this.viewModel.deletePartyRoom(this.partyId);

        // Front Camera
        ZegoExpressEngine.getEngine().useFrontCamera(true);

        // UnMute Microphone
        muteMicrophone(false);

        // Restoring these defaults matters because getEngine returns the single shared engine, so
        // mute and camera changes would otherwise carry into the next session.
        this.zegoEngine.muteAllPlayStreamAudio(false);

        try {
            // The emptied member map is saved too, so the stored list no longer names anyone after
            // the party ends.
            if (this.seatMembers.size() > 0) {
                this.seatMembers.clear();
                this.sessionManager.savePartyMemberList(this.seatMembers);
            }
            clearList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the room as a regular exit. It frees this user's seat in Firebase and on the server,
     * detaches listeners and drops the audience and chat-mute entries. Non-owners also post a type
     * "5" message. If this was the last seated member the party ends; then local state is cleared
     * and the Zego room is left.
     */
    public void leavePartyRoom() {
        Log.e("Check_DevParty", "PartyViewFragment leavePartyRoom mySeatNo : " + this.mySeatNo + " partyID : " + this.partyId + " ownerId : " + this.ownerId);

        long seatNo = this.mySeatNo;
        // The seat is released first, while mySeatNo still holds it; mySeatNo is reset to 0 only
        // near the end.
        if (seatNo > 0L) {
            this.firebaseHelper.resetSeat(this.ownerId, seatNo);
            this.viewModel.exitSeatPartyRoom((int) this.mySeatNo, this.partyId);
        }

        // Listeners are detached before the writes below, so this screen gets no events for its
        // own removals.
        removeListeners();
        GlobalFlags.isActive = false;

        // Remove Audience List
        this.firebaseHelper.removeAudience(this.ownerId, this.userId);

        // Remove Blocked User List
        this.firebaseHelper.removeBlockedUser(this.ownerId, this.userId);

        // Push Exit Party Room Message
        if (!this.isOwner) {
            this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, "", "5", "");
        }

        Log.e("Check_EndPartyData", "leavePartyRoom() Size : " + this.seatMembers.size() + " mySeatNo : " + this.mySeatNo);

        // Example: seatMembers holds only this user at seat 2, so the size is 1 and mySeatNo is 2,
        // and the whole party is ended instead of just leaving.
        if (this.seatMembers.size() <= 1 && this.mySeatNo > 0L) {
            endParty();
        } else {
            if (this.userId != null) {
                this.firebaseHelper.removeAudience(this.ownerId, this.userId);
            }
        }

        try {
            if (this.seatMembers.size() > 0) {
                // Keys are boxed Long seat numbers, so the key is boxed as Long; an Integer of the
                // same value would not match.
                this.seatMembers.remove(Long.valueOf(this.mySeatNo));
                this.sessionManager.savePartyMemberList(this.seatMembers);
                // Overwrites the saved seat record with an empty seat, so it no longer holds this
                // user's seat.
                this.sessionManager.savePartyCrashData(new PartySeat(0, "", 0L));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearList();
        this.seatAvailable = true;
        this.isFirstLoad = true;
        // Reset only after every step above that reads it.
        this.mySeatNo = 0L;

        try {
            // After an accepted online call, the party room is left by its ID (the owner ID);
            // otherwise the current room is left.
            if (this.isOnlineCall) {
                Log.e("Check_Dev", "PartyViewFragment leavePartyRoom TRY");
                ExpressManager.Holder.INSTANCE.leaveRoom(this.ownerId);
            } else {
                Log.e("Check_Dev", "PartyViewFragment leavePartyRoom TRY");
                ExpressManager.Holder.INSTANCE.leaveCurrentRoom();
            }
        } catch (Exception e) {
            Log.e("Check_DevParty", "PartyViewFragment leavePartyRoom Catch : " + e);
        }
    }

    /**
     * Shows the shared low-balance plan dialog once. Utils.infoDialog is a single static instance,
     * so isAdded guards against a second show, and this fragment becomes its dismiss callback.
     */
    @Override
    public void onPlanDialog() {
        Log.e("Check_DevPartyTopUp", "onPlanDialog");
        DiamondPlanDialog.PlanSelectListener planSelectListener = this.joinCallback;
        Log.e("Check_DevPartyTopUp", "showLowCoinsDialog isAdded : " + Utils.infoDialog.isAdded());
        if (!Utils.infoDialog.isAdded()) {
            DiamondPlanDialog dialog = Utils.infoDialog;
            dialog.planListener = planSelectListener;
            dialog.dismissCallback = this;
            dialog.show(getChildFragmentManager(), "Live Low Coin");
        }
    }

    /**
     * Goes through getEngine rather than the zegoEngine field, so it also works before updateView
     * has stored the engine.
     */
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngine.getEngine().muteMicrophone(mute);
    }

    /**
     * true shows the animated Lottie icon for a live microphone and false shows the static button;
     * callers pass the inverse of the mute state.
     */
    public final void setMicMuteUi(boolean unmuteVisible) {
        if (unmuteVisible) {
            binding.muteControlLottie.setVisibility(View.VISIBLE);
            binding.btnMuteControl.setVisibility(View.GONE);
            binding.muteControlLottie.playAnimation();
        } else {
            binding.muteControlLottie.setVisibility(View.GONE);
            binding.btnMuteControl.setVisibility(View.VISIBLE);
            binding.muteControlLottie.cancelAnimation();
        }
    }

    public final void showMutedByHostToast() {
        Toast.makeText(this.activity, getResources().getString(R.string.muted_by_host), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the screen. The owner leaves the Zego room and then tears down through
     * onPartyRoomEnd(null), which calls leavePartyRoom as well, so the owner passes through that
     * exit too; other users go straight to leavePartyRoom. The activity is finished in both cases.
     */
    public void onClose() {
        Log.e("Check_Dev", "onClose isOwner : " + isOwner);
        if (this.isOwner) {
            try {
                if (this.isOnlineCall) {
                    ExpressManager.Holder.INSTANCE.leaveRoom(this.ownerId);
                } else {
                    ExpressManager.Holder.INSTANCE.leaveCurrentRoom();
                }
            } catch (Exception e) {
                Log.e("Check_PartyOffline", "PartyViewFragment leavePartyRoom Catch : " + e);
            }

            onPartyRoomEnd(null);
        } else {
            leavePartyRoom();
        }

        // onPermissionDenied sets isTestMode, and every close clears it.
        AppConstants.isTestMode = false;
        this.activity.finish();
    }

    /**
     * Speaker off mutes playback of every remote stream at once; the local microphone is not
     * touched.
     */
    public final void setSpeakerUi(boolean speakerOn) {
        this.zegoEngine.muteAllPlayStreamAudio(!speakerOn);
        if (speakerOn) {
            binding.speakerControlLottie.setVisibility(View.VISIBLE);
            binding.btnSpeakerControl.setVisibility(View.GONE);
            binding.speakerControlLottie.playAnimation();
        } else {
            binding.speakerControlLottie.setVisibility(View.GONE);
            binding.btnSpeakerControl.setVisibility(View.VISIBLE);
            binding.speakerControlLottie.cancelAnimation();
        }
    }

    /**
     * Mutes or unmutes this user's own seat. The Firebase seat setting is written first so other
     * members see the change, then the mic icon, local flags and seat row are updated, and the
     * engine microphone changes last. The adapter gets "Mute" as a partial-update payload for that
     * row.
     */
    public void setUserMute(SeatState seat, boolean isMuted) {
        Log.e("Check_Party", "partyRealtimeDB onPartyRoomMute userID : " + this.userId);

        this.firebaseHelper.updateSeatSetting(this.ownerId, seat, "Mute", isMuted);
        setMicMuteUi(!isMuted);
        this.isMuted = isMuted;
        seat.isMute = isMuted;
        int indexOf = this.seatAdapter.seats.indexOf(seat);
        this.seatAdapter.notifyItemChanged(indexOf, "Mute");

        muteMicrophone(isMuted);
    }

    /**
     * Called as the RefreshListener: it leaves the Zego room before sending the user to the app
     * settings screen.
     */
    @Override
    public void onRefresh() {
        try {
            ExpressManager.Holder.INSTANCE.leaveCurrentRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.firebaseHelper.openAppSettings(activity);
    }

    /**
     * Exit path used when the screen is paused away. The owner ends the party only if seated and
     * always drops the owner's audience entry. Other users free their seat, then either end the
     * party (if last seated) or drop their audience and chat-mute entries, and finally run
     * leavePartyRoom, which repeats some of these removals. The activity finishes either way.
     */
    public void onPauseData() {
        Log.e("Check_PartyIssue", "onPauseData() roomMemberList Size : " + this.seatMembers.size() + " mySeatNo : " + this.mySeatNo);

        removeListeners();

        GlobalFlags.isActive = false;

        boolean owner = this.isOwner;
        long seatNo = this.mySeatNo;
        if (owner) {
            if (seatNo > 0L) {
                endParty();
            }
            PartyUtils helper = this.firebaseHelper;
            String ownerKey = this.ownerId;
            // updateView set the owner's userId to ownerId, so the owner's audience entry is keyed
            // by ownerId.
            helper.removeAudience(ownerKey, ownerKey);
        } else {
            if (seatNo > 0L) {
                this.firebaseHelper.resetSeat(this.ownerId, seatNo);
                this.viewModel.exitSeatPartyRoom((int) this.mySeatNo, this.partyId);
            }

            if (this.seatMembers.size() <= 1 && this.mySeatNo > 0L) {
                endParty();
            } else {
                // Remove Audience From Room
                this.firebaseHelper.removeAudience(this.ownerId, this.userId);

                // Remove From Blocked User List
                this.firebaseHelper.removeBlockedUser(this.ownerId, this.userId);
            }
            leavePartyRoom();
        }
        this.activity.finish();
    }

    /**
     * Runs before onCreateView, so userPrefs is ready for the stale-data cleanup there and for
     * updateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.userPrefs = AppPreferences.getInstance(activity);
        callOverlayHelper = new Utils();
    }

    /**
     * isRegistered is checked because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register for the particular event
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Registration follows onStart and onStop, so events arrive only while the screen is started;
     * the sticky MessageCount is delivered again on the next registration.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Final cleanup. It clears the blocked flag and the global active flag, detaches the admin and
     * theme listeners, clears pending incoming calls, cancels the guest timer and stops observing
     * the view model's results.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.isBlocked = false;

        Log.e("Check_PartyIssue", "onDestroy OwnerID : " + this.ownerId);

        if (this.roomAdminListener != null)
            removeAdminDataListener(this.roomAdminListener);
        if (this.adminThemeListener != null)
            removeThemeListener(this.adminThemeListener);

        this.seatItems.clear();
        Log.e("Check_Dev12345", "PartyViewFragment onDestroy");
        GlobalFlags.isActive = false;

        OnlineIncomingCall incomingCall = binding.onlineIncomingLayot;
        if (incomingCall != null) {
            incomingCall.clearCalls();
        }

        cancelGuestTimer();

        // The shared ExpressManager listener is cleared only if it still points here, so a newer
        // screen that took it over keeps its callbacks.
        if (ExpressManager.Holder.INSTANCE.eventListener == this) {
            ExpressManager.Holder.INSTANCE.eventListener = null;
        }

        // The observers are bound to this fragment's lifecycle but are removed explicitly here;
        // failures go to Crashlytics.
        try {
            PartyViewModel partyVm = this.viewModel;
            if (partyVm != null) {
                partyVm.takeSeatResult.removeObservers(this);
                this.viewModel.exitSeatResult.removeObservers(this);
                this.viewModel.deleteResult.removeObservers(this);
                this.viewModel.partyThemes.removeObservers(this);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sticky, so the latest MessageCount posted before registration is delivered as soon as
     * onStart registers. Its mMessage picks an entry of seatItems, e.g. 2 loads the third theme's
     * large background; an index outside the list is caught and printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCount messageCount) {
        try {
            this.firebaseHelper.loadImageWithPlaceholder(this.activity, binding.bgImage, this.seatItems.get(messageCount.mMessage).getLarge_background_image());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the chat text when the keyboard's Done action fires. Empty text shows a toast.
     * Otherwise a type "1" chat message is written, unless GlobalFlags.isEnabled is set, in which
     * case the muted-by-host toast appears. Returns true only for Done, so other actions keep
     * their default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Editable text = this.messageInput.getText();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this.activity, "Empty Message are not sent", Toast.LENGTH_SHORT).show();
            } else {
                if (!GlobalFlags.isEnabled) {
                    this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, text.toString(), "1", "");
                } else {
                    text.toString();
                    showMutedByHostToast();
                }
                // The field is cleared whether the message was sent or blocked.
                this.messageInput.setText("");
            }
            // The keyboard is hidden even when the text was empty.
            this.inputMethodManager.hideSoftInputFromWindow(this.messageInput.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }

    /**
     * Central click handler for the screen's buttons. The tapped view is disabled first and
     * re-enabled 800 ms later, so a double tap cannot open the same dialog or send the same action
     * twice.
     */
    @Override
    public void onClick(View view) {
        Boolean boolTrue = Boolean.TRUE;
        Boolean boolFalse = Boolean.FALSE;
        view.setEnabled(false);

        switch (view.getId()) {
            case R.id.btn_emojiSend:
                if (!this.memberDialog.isAdded()) {
                    this.memberDialog.setListener(this);
                    this.memberDialog.show(getChildFragmentManager(), EmojiDialogFragment.TAG);
                }
                break;
            // Mute button: a host mute wins and only shows a toast; otherwise the user's own seat
            // ("Seat" + mySeatNo) is toggled through setUserMute.
            case R.id.muteConstraint:
                if (this.mutedByHost) {
                    setMicMuteUi(false);
                    Toast.makeText(getActivity(), this.activity.getResources().getString(R.string.muted_by_host), Toast.LENGTH_SHORT).show();
                } else if (this.isMuted) {
                    setUserMute(this.seatUserMap.get("Seat" + this.mySeatNo), false);
                    setMicMuteUi(true);
                    this.isMuted = boolFalse;
                } else {
                    setUserMute(this.seatUserMap.get("Seat" + this.mySeatNo), true);
                    setMicMuteUi(false);
                    this.isMuted = boolTrue;
                }
                break;
            case R.id.speakerConstraint:
                if (this.speakerOn) {
                    this.speakerOn = false;
                    setSpeakerUi(false);
                } else {
                    this.speakerOn = true;
                    setSpeakerUi(true);
                }
                break;
            case R.id.chatRelative:
                if (this.messageEditLayout != null) {
                    this.messageEditLayout.setVisibility(View.VISIBLE);
                    this.messageInput.setFocusable(true);
                    this.messageInput.requestFocus();
                    this.inputMethodManager.showSoftInput(this.messageInput, 1);
                }
                break;
            // The send button inside the message bar, found by the numeric ID 32 in onCreateView;
            // it behaves like the Done action in onEditorAction.
            case 32: {
                Editable text = this.messageInput.getText();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this.activity, "Empty Message are not sent", Toast.LENGTH_SHORT).show();
                } else {
                    if (!GlobalFlags.isEnabled) {
                        this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, text.toString(), "1", "");
                    } else {
                        text.toString();
                        showMutedByHostToast();
                    }
                    this.messageInput.setText("");
                }
                this.inputMethodManager.hideSoftInputFromWindow(this.messageInput.getWindowToken(), 0);
                break;
            }
            // Both follow buttons (top bar and end overlay) start the follow request on the
            // thread-pool executor with this fragment as listener, so a success posts a chat line
            // through onFollowAPISuccess. The buttons are hidden right away, before the result
            // arrives.
            case R.id.partyFollowBtn:
            case R.id.partyEndFollowBtn:
                try {
                    new Utils.FollowUserAsync(this.userPrefs, "" + this.ownerId, "", "" + this.hostName, "" + this.hostImage, this.activity, this)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    binding.partyFollowBtn.setVisibility(View.GONE);
                    binding.partyEndLayout.partyEndFollowBtn.setVisibility(View.GONE);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            // Only non-owners can leave their seat here; removeSeatUser decides between ending the
            // party and freeing the user's own seat.
            case R.id.iv_leavePartyRoom:
                if (!this.isOwner) {
                    removeSeatUser(this.seatUserMap.get("Seat" + this.mySeatNo));
                }
                break;
            // The audience button opens the invite sheet in one of three modes: owner view with 0,
            // a seated guest with 2, and an unseated guest with the current guestApplyState.
            case R.id.partyAudienceBtn:
                if (!giftDialog.isAdded()) {
                    if (this.isOwner) {
                        PartyInviteSheet.newInstance(this, partyInfo.hostId, boolTrue, 0, isOnWait);
                        giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                    } else {
                        Log.e("InviteListAccess", "You are not owner");
                        if (this.mySeatNo > 0L) {
                            PartyInviteSheet.newInstance(this, partyInfo.hostId, boolFalse, 2, isOnWait);
                            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                        } else {
                            PartyInviteSheet.newInstance(this, partyInfo.hostId, boolFalse, this.guestApplyState, isOnWait);
                            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                        }
                    }
                }
                break;
            // The invite list makes the same sheet choice as the audience button.
            case R.id.partyInviteListConstraint:
                Log.e("Check_MessageData", "onClick isAppliedForGuest : " + this.guestApplyState);
                if (!giftDialog.isAdded()) {
                    if (this.isOwner) {
                        PartyInviteSheet.newInstance(this, partyInfo.hostId, boolTrue, 0, isOnWait);
                        giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                    } else {
                        Log.e("InviteListAccess", "You are not owner");
                        if (this.mySeatNo > 0L) {
                            PartyInviteSheet.newInstance(this, partyInfo.hostId, boolFalse, 2, isOnWait);
                            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                        } else {
                            PartyInviteSheet.newInstance(this, partyInfo.hostId, boolFalse, this.guestApplyState, isOnWait);
                            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                        }
                    }
                }
                break;
            // Only asks for camera and audio permission; the seat request itself runs in
            // onPermissionGranted, and onPermissionDenied handles a refusal.
            case R.id.partyInviteBtn:
                Log.e("Check_Request", "onClick partyInviteBtn isOnWait : " + isOnWait);
                this.firebaseHelper.requestCameraAudioPermission(activity, this);
                break;
            // The option sheet gets this user's seat and current flags; backCamera is the inverse
            // of isFrontCamera.
            case R.id.partyMenuBtn:
                if (!giftSelectDialog.isAdded()) {
                    PartyOwnOptionDialogFragment optionDialog = giftSelectDialog;
                    optionDialog.participant = seatUserMap.get("Seat" + this.mySeatNo);
                    optionDialog.listener = this;
                    optionDialog.mutedByHost = this.mutedByHost;
                    optionDialog.backCamera = !this.isFrontCamera;
                    optionDialog.isOwner = this.isOwner;
                    giftSelectDialog.show(getChildFragmentManager(), PartyOwnOptionDialogFragment.TAG);
                }
                break;
            // Ending is confirmed first, and this fragment is the dialog's ConfirmListener.
            case R.id.partyCloseBtn:
                if (!this.dialogLoader.isAdded()) {
                    AlertDialogFragment alertDialog = this.dialogLoader;
                    alertDialog.message = getResources().getString(R.string.end_party_txt);
                    alertDialog.listener = this;
                    this.dialogLoader.show(getChildFragmentManager(), AlertDialogFragment.TAG);
                }
                break;
            // The end overlay's close button finishes the activity without further teardown.
            case R.id.partyEndCloseImg:
                this.activity.finish();
                break;
            case R.id.partyGiftBtn:
                openGiftDialog();
                break;
            // The lucky game runs through LuckyGameRunnable posted on the UI thread; a failure is
            // only logged.
            case R.id.partyLuckyGameBtn:
                try {
                    this.activity.runOnUiThread(new LuckyGameRunnable(this));
                } catch (Exception e) {
                    Log.e("LiveParty", "" + e);
                }
                break;
            // A tap on the empty room area hides an open message bar.
            case R.id.rootViewParty:
                if (binding.partyLiveMessageEditLayout.getVisibility() == View.VISIBLE) {
                    binding.partyLiveMessageEditLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // Re-enables the tapped view after 800 ms on the main thread, whichever branch ran.
        new Handler().postDelayed(() -> view.setEnabled(true), 800L);
    }

    /**
     * Binds this fragment to one party room; it must run after onCreateView, because it uses the
     * binding, chatAdapter and message views made there. In order, it copies host and user data,
     * sets up the seat grid, runs the owner or guest branch, registers view model observers,
     * configures the Zego engine and logs in, attaches Firebase listeners, adds the local notice,
     * builds the tabs, and writes the entry message and audience record.
     */
    public void updateView(PartyViewPagerActivity partyViewPagerActivity, PartyHostInfo partyRoomModel, ClickListener view_Listener, Boolean openInvitePanel, DiamondPlanDialog.PlanSelectListener planSelectListener) {
        Log.e("Check_Dev", "PartyViewPagerFragment updateView Owner ID : " + partyRoomModel.hostId + " Name : " + partyRoomModel.hostName);
        Log.e("Check_Request", "updateView isOnWait : " + this.isOnWait + " OwnerID : " + partyRoomModel.hostId);
        this.partyActivity = partyViewPagerActivity;
        this.partyInfo = partyRoomModel;
        this.viewListener = view_Listener;
        this.joinCallback = planSelectListener;
        Log.e("Check_DevPartyData123", "updateView OwnerID : " + partyRoomModel.hostId + " Name : " + partyRoomModel.hostName + " UserType : " + partyRoomModel.hostUserType);

        //region Party Data Set
        this.ownerId = partyRoomModel.hostId;
        this.hostName = partyRoomModel.hostName;
        this.hostImage = partyRoomModel.hostImage;
        this.hostUserType = partyRoomModel.hostUserType;
        this.hostAge = partyRoomModel.hostAge;
        this.hostGender = partyRoomModel.hostGender;
        this.hostLevel = partyRoomModel.hostLevel;
        this.hostLanguage = partyRoomModel.hostLanguage;
        this.hostLocation = partyRoomModel.hostLocation;
        this.isOwner = partyRoomModel.isOwner;
        // partyId must be numeric text, e.g. "15" gives 15; text such as "null" throws
        // NumberFormatException before the rest of the setup runs.
        this.partyId = Integer.parseInt(partyRoomModel.partyId);
        this.userPrefs.getString("call_rate");
        // Room capacity comes from roomType, which the seat adapter also receives below.
        this.maxRoomSize = partyRoomModel.roomType;
        //endregion

        //region User Data Set
        this.userId = this.userPrefs.getString("user_id");
        this.userName = this.userPrefs.getString("name");
        this.userImage = this.userPrefs.getString("profile_picture");
        this.userType = this.userPrefs.getString("user_type");
        this.userLevel = this.userPrefs.getString("level");
        this.userGender = this.userPrefs.getString("gender");
        this.userLocation = this.userPrefs.getString("location");
        // partyResId becomes exactly the owner ID, e.g. "42"; the default prefix is discarded.
        this.partyResId = "";
        this.partyResId += this.ownerId;
        //endregion

        //region Invite list Check
        String roomOwnerId = this.ownerId;
        String currentUserId = this.userId;
        Log.e("CountInvitevalue", "Entered " + roomOwnerId + " " + currentUserId);
        try {
            Log.e("CountInvitevalue2", "Entered " + roomOwnerId + " " + currentUserId);
            // Only the owner (user ID equal to owner ID) listens to the invite list for a pending
            // count; guests get the Join label. A null owner ID throws inside the try and is only
            // logged.
            if (currentUserId != null) {
                Log.e("CountInvitevalue3", "Entered " + roomOwnerId + " " + currentUserId);
                if (roomOwnerId.equals(currentUserId)) {
                    Log.e("CountInvitevalue4", "Entered " + roomOwnerId + " " + currentUserId);
                    this.ownerValueListener = new PartyInviteCountListener(this);
                    inviteListRef.child(roomOwnerId).addValueEventListener(this.ownerValueListener);
                } else {
                    binding.tvPartyInviteManage.setText("Join");
                }
            }
        } catch (Exception e) {
            Log.e("Insert call Log Data", "Error : " + e);
        }
        //endregion

        int roomType = partyRoomModel.roomType;
        //region Recycler setup
        Log.e("Check_PartyAdapter", "setUpRecycler roomCount : " + roomType);
        // Seats are laid out three per row.
        this.gridLayoutManager = new CustomGridLayoutManager(this.activity, 3, 1, false);
        binding.partyRecyclerView.setLayoutManager(this.gridLayoutManager);

        // Party Seat Adapter
        this.seatAdapter = new PartySeatStateAdapter(this.activity, this.roomUsers, this, this.isOwner, this.ownerId, this.userId, roomType);
        Log.e("listSizeofParty", " " + this.roomUsers.size());
        binding.partyRecyclerView.setAdapter(this.seatAdapter);
        //endregion

        if (this.isOwner) {
            // Owner branch: load themes, listen to the whole room node, hide guest-only controls,
            // post the type "20" message and take seat 1 through the view model.
            Log.e("Check_PartyTheme", "getPartyThemes");
            new GetPartyThemesTask(this.viewModel).execute(new String[0]);

            AppConstants.isBlocked = true;
            // From here on the owner's userId is the owner ID, so every write and message below
            // uses the host identity.
            this.userId = this.ownerId;
            this.roomAdminListener = new RoomAdminDataListener(this);
            roomRef.child(this.ownerId).addValueEventListener(this.roomAdminListener);
            binding.partyInviteConstraint.setVisibility(View.GONE);
            binding.partyFollowBtn.setVisibility(View.GONE);

            // Room Entry Push Message
            this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, "", "20", "");
            // The owner always takes seat 1.
            this.viewModel.takeSeatPartyRoom(1, this.partyId, this.userId);

        } else {
            final PartyHostInfo finalPartyInfo = partyRoomModel;
            // A guest not arriving from the invite panel checks once whether the room still
            // exists. A node with fewer than 3 children, e.g. 2, counts as an ended party, so the
            // end overlay is shown and the server room is deleted.
            if (!openInvitePanel) {
                roomRef.child(partyRoomModel.hostId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            long childrenCount = snapshot.getChildrenCount();
                            Log.e("CheckTablesinFirebase", " " + childrenCount);
                            if (snapshot.getChildrenCount() < 3L) {
                                Log.e("CheckTablesinFirebase", " " + childrenCount + "Below3");
                                resetPartyView(PartyViewFragment.this);
                                String roomPartyId = finalPartyInfo.partyId;
                                // The delete is skipped when the stored party ID is null or the
                                // text "null", which parseInt could not read.
                                if (roomPartyId != null && !"null".equals(roomPartyId)) {
                                    PartyViewFragment.this.viewModel.deletePartyRoom(Integer.parseInt(finalPartyInfo.partyId));
                                }
                            }
                        }
                    }
                });
            }
            binding.partyInviteConstraint.setVisibility(View.VISIBLE);
            // GuestAccessThread runs on its own thread with the owner ID.
            new GuestAccessThread(this, this.ownerId).start();

            // Attached only when no handle exists; removeListeners nulls the handle, so a later
            // updateView can attach again.
            if (null == adminThemeListener) {
                Log.e("Check_DevPartyOff", "checkPartyRoomAdminDataForUser Type : " + this.partyInfo.roomType);
                adminThemeListener = new PartyAdminDataListener(this);
                roomRef.child(this.ownerId).child("RoomAdminData").addValueEventListener(adminThemeListener);
            }
        }

        Log.e("Check_DevPartyMessage", "updateView HostID : " + partyRoomModel.hostId + " hostImage : " + this.hostImage);
        // messageRef is assigned before roomChildListener is attached on it, so removeListeners
        // always has the reference whenever that handle is set.
        messageRef = this.firebaseHelper.getFirebaseReference(AppConstants.partyChatDatabaseUrl, partyRoomModel.hostId);

        //region Party Data Set
        binding.partyUserName.setText("" + this.hostName);
        binding.partyEndLayout.partyEndName.setText("" + this.hostName);
        binding.partyEndLayout.partyEndAge.setText(this.hostAge);
        // A missing location or language falls back to a fixed default on the end overlay.
        binding.partyEndLayout.partyEndLocation.setText(this.hostLocation == null ? "India" : this.hostLocation);
        binding.partyEndLayout.partyEndLanguage.setText(this.hostLanguage == null ? "Hindi" : this.hostLanguage);
        binding.partyEndLayout.partyEndLevel.setText("" + this.hostLevel);
        //endregion

        this.firebaseHelper.loadCircleImage(this.activity, binding.partyUserImg, this.hostImage);
        this.firebaseHelper.loadCircleImage(this.activity, binding.partyEndLayout.partyEndUserImg, this.hostImage);

        //region Upper Audience code
        this.giftUserList.clear();

        // These observers are tied to this fragment's lifecycle and are also removed in onDestroy.
        this.viewModel.takeSeatResult.observe(this, new SeatTakenObserver(this));

        this.viewModel.exitSeatResult.observe(this, new JoinResponseObserver(this));

        this.viewModel.deleteResult.observe(this, new DeletePartyRoomObserver(this));

        this.viewModel.partyThemes.observe(this, new PartyThemeObserver(this));
        //endregion

        String channelName = this.partyResId;

        // getEngine returns the shared engine, so the settings below apply to every user of the
        // engine until endParty resets some of them.
        this.zegoEngine = ZegoExpressEngine.getEngine();

        // Set Volume
        this.zegoEngine.setAllPlayStreamVolume(150);

        // AI noise suppression is on and the camera is disabled on entry.
        this.zegoEngine.setANSMode(ZegoANSMode.AI);
        this.zegoEngine.enableCamera(false);

        muteMicrophone(false);
        this.zegoEngine.muteAllPlayStreamAudio(false);
        // Only the local preview is mirrored, not the published stream.
        this.zegoEngine.setVideoMirrorMode(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR);

        String streamName = partyInfo.hostId;
        String displayName = this.userPrefs.getString("name");
        // Login needs a non-zero app ID and a non-empty secret in the session, plus a stored user
        // ID; otherwise a toast is shown and no room is joined, though the event listener below is
        // still set.
        if (Utils.parseLong(sessionManager.getString("zego_app_id")) != 0L && !TextUtils.isEmpty(sessionManager.getString("zego_app_sexrete_key"))) {
            if (sessionManager.getString("user_id").length() > 0) {
                ZegoRoomJoinCallback listener = new ZegoRoomJoinCallback(this, this, "");
                // An empty currentCountry is filled once with the current time plus the user ID,
                // so the suffix of the Zego user name is never empty.
                if ("".equals(AppConstants.currentCountry)) {
                    AppConstants.currentCountry = System.currentTimeMillis() + sessionManager.getString("user_id");
                }
                String zegoUserId = sessionManager.getString("user_id");
                // The Zego user name joins the ID, display name, user type and that suffix with
                // dashes, e.g. "7-name-1-suffix".
                String zegoUserName = zegoUserId + "-" + displayName + "-" + sessionManager.getString("user_type") + "-" + AppConstants.currentCountry;

                ZegoUser zegoUser = new ZegoUser(zegoUserId, zegoUserName);
                // The token is generated on the device from the user ID, app ID and secret. The
                // room ID passed to loginRoom is the host ID, so all members of one party share a
                // room. The login result goes through DelegatingRoomLoginCallback to
                // ZegoRoomJoinCallback.
                String token = ExpressManager.generateToken(zegoUserId, Long.parseLong(sessionManager.getString("zego_app_id")), sessionManager.getString("zego_app_sexrete_key"));

                // Login to Zego Room
                ExpressManager.Holder.INSTANCE.loginRoom(streamName, zegoUser, token, 3, new DelegatingRoomLoginCallback(this, listener));
            } else {
                Toast.makeText(getActivity().getApplication(), "input cannot be null", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity().getApplication(), "please set your appID to AppCenter.java", Toast.LENGTH_SHORT).show();
        }
        // This fragment becomes the shared manager's event listener; onDestroy releases it only if
        // no other screen has replaced it.
        ExpressManager expressManager = ExpressManager.Holder.INSTANCE;
        expressManager.eventListener = this;
        expressManager.setupEventCallbacks();

        Log.e("Check_PartyTest", "PartyViewFragment setUpZegoEngine channelName : " + channelName + " UserID : " + this.userId + " OwnerID : " + this.ownerId + " Token : ");

        //region Firebase Listener
        this.roomChildListener = new RoomEventListener(this);
        // limitToLast(1) delivers the newest existing message on attach and then each new message,
        // not the full history.
        messageRef.limitToLast(1).addChildEventListener(this.roomChildListener);

        Log.e("Check_FBData", " partyRealtimeDB");
        this.settingChildListener = new PartyRealtimeListener(this);
        // Seat settings arrive as child events under SettingData; refreshPartyState re-attaches
        // this listener to rebuild the grid.
        roomRef.child(this.ownerId).child("SettingData").addChildEventListener(this.settingChildListener);

        Log.e("Check_PartySeatIssue", "getPartyRoomData");
        this.settingValueListener = new ApplicantListener(this);

        Log.e("Check_MuteFun", "checkBlockUserData");

        this.blockedUserChildListener = new BlockUserListener(this);
        // Chat-mute entries written by onPartyRoomChatMute arrive through this listener.
        roomRef.child(this.ownerId).child("blocked-user-list").addChildEventListener(this.blockedUserChildListener);

        Log.e("Check_Dev012345", "PartyViewFragment partyRealtimeAudienceDB audienceListModelHashMap.size : " + this.audienceMap.size());
        this.audienceChildListener = new AudienceRealtimeListener(this);
        // Audience entries arrive as child events under the owner's AudienceList.
        blockedUserRef.child(this.ownerId).child("AudienceList").addChildEventListener(this.audienceChildListener);

        this.isFirstLoad = true;
        this.chatChildListener = new LuckyWinListener(this);
        // Live chat is also read from its latest entry onward only.
        liveChatRef.limitToLast(1).addChildEventListener(this.chatChildListener);
        //endregion

        //region Set Admin Chat Message
        // Set Default Admin Chat Message
        PartyMessage adminMessage = new PartyMessage();
        // The rules notice is added to the local list only; it is never written to Firebase.
        adminMessage.user_name = "Admin";
        adminMessage.type = "Admin";
        adminMessage.message = " Be Careful our AI System automatically ban if Content relating to violence, smoking, drugs or pornography is strictly prohibited. Administrators will be patrolling 24/7 and any users found with such content will be banned. Note : we don\u2019t allow Personal information sharing.";

        PartyRealtimeChatAdapter adapter = this.chatAdapter;
        this.chatMessages.size();
        adapter.addItem(adminMessage);
        //endregion

        //region Tab Layout
        Log.e("Check_PartyListener", " inviteLayoutView");
        // The Applicants tab appears only for the owner. The tabs and the adapter's fragments are
        // built from the same isOwner check, so tab index and page index match.
        TabPagerBinding inviteLayout = binding.inviteLayout;
        TabLayout inviteTabs = inviteLayout.tabLayout;
        this.tabLayout = inviteTabs;
        this.viewPager = inviteLayout.viewPager;
        inviteTabs.addTab(inviteTabs.newTab().setText("Audience"));
        if (this.isOwner) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText("Applicants"));
        }

        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            try {
                pagerAdapter = new TabFragmentAdapter(getActivity(), activity, tabLayout.getTabCount());
                audienceFragment = AudienceFragment.newInstance(isOwner, ownerId);
                TabFragmentAdapter tabAdapter = pagerAdapter;
                tabAdapter.fragments.add(audienceFragment);
                tabAdapter.titles.add("Audience");
                if (this.isOwner) {
                    TabFragmentAdapter ownerTabAdapter = pagerAdapter;
                    String owner = this.ownerId;
                    InviteFragment applicantsFragment = new InviteFragment();
                    // countListener and roomId are static on InviteFragment, so every instance
                    // shares them and the last room set wins.
                    InviteFragment.countListener = this;
                    InviteFragment.roomId = owner;
                    ownerTabAdapter.fragments.add(applicantsFragment);
                    ownerTabAdapter.titles.add("Applicants");
                }
                pager.setAdapter(this.pagerAdapter);
                // Each tab gets an inflated custom view with its title; the size check skips the
                // title when the adapter has fewer titles than tabs.
                for (int tabIndex = 0; tabIndex < this.tabLayout.getTabCount(); tabIndex++) {
                    TabLayout.Tab tabAt = this.tabLayout.getTabAt(tabIndex);
                    TabFragmentAdapter titleAdapter = this.pagerAdapter;
                    View inflate = LayoutInflater.from(titleAdapter.context).inflate(R.layout.tab_selected_item_layout, null);
                    TextView textView = (AppCompatTextView) inflate.findViewById(R.id.tab_textView);
                    if (tabIndex < titleAdapter.titles.size()) {
                        textView.setText(titleAdapter.titles.get(tabIndex));
                    }
                    tabAt.setCustomView(inflate);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        Log.e("Check_PartyListener", " inviteLayoutView TAB Count : " + this.tabLayout.getTabCount());

        this.tabLayout.addOnTabSelectedListener(new PartyTabListener(this));

        this.viewPager.registerOnPageChangeCallback(new PartyPageChangeListener(this));

        // All tabs get the unselected style first, then the first tab gets the selected style,
        // matching the pager's starting page.
        for (int tabIndex = 0; tabIndex < this.tabLayout.getTabCount(); tabIndex++) {
            setTabUnselectedStyle(tabIndex);
        }
        setTabSelectedStyle(0);
        //endregion

        this.startTimeMillis = System.currentTimeMillis();

        //region Push Enter Message
        Log.e("Check_Premium", "setMessage Level : " + this.userPrefs.getString("level"));
        // Everyone, the owner included, posts the type "4" entry message; the owner has already
        // posted type "20" above.
        this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, "", "4", "");
        //endregion

        //region Entry Party Audience List
        UserProfile audienceListModel = new UserProfile();
        // This user's audience record. Wallet 0 and age "25" are fixed values, and the user counts
        // as premium at any level other than "0".
        audienceListModel.user_id = this.userId;
        audienceListModel.user_name = this.userName;
        audienceListModel.user_image = this.userImage;
        audienceListModel.level = this.userLevel;
        audienceListModel.gender = this.userGender;
        audienceListModel.wallet = 0;
        audienceListModel.age = "25";
        audienceListModel.currentTimeStamp = this.startTimeMillis;
        audienceListModel.isPremium = !audienceListModel.level.equals("0");

        String owner = this.ownerId;
        DatabaseReference reference = this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        HashMap<String, Object> audienceEntry = new HashMap<>();
        // The record is keyed by user ID under AudienceList, so re-entering overwrites it rather
        // than adding a duplicate; the write is skipped for an empty owner ID.
        audienceEntry.put(audienceListModel.user_id, audienceListModel);
        if (owner != null) {
            try {
                if (!"".equals(owner)) {
                    reference.child(owner).child("AudienceList").updateChildren(audienceEntry)
                            .addOnCompleteListener(MemberJoinListener.INSTANCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //endregion

        this.binding.ivBlurImg.setVisibility(View.GONE);
        // The blur placeholder from onCreateView is hidden now that the room is set up, and the
        // gift panel gets the global win layout.
        this.giftPanel.winLayout = binding.globalWinLayout;
    }

    /**
     * Builds the view by hand. Each required view is looked up, and a missing one exits the
     * labelled block with viewId naming it, so the thrown exception names that resource. After
     * binding, it clears party data still stored under this user's ID, wires the message bar,
     * click listeners and recycler views, and shows a random blur placeholder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_party_view_pager, null, false);
        int viewId;
        // Breaking out of this block skips the return and reaches the throw at its end.
        missingId:
        {
            viewId = R.id.animation_loading;
            LottieAnimationView animationLoading = inflate.findViewById(viewId);
            if (animationLoading == null) break missingId;
            viewId = R.id.bgImage;
            AppCompatImageView bgImage = inflate.findViewById(viewId);
            if (bgImage == null) break missingId;
            viewId = R.id.bottomConstraint;
            ConstraintLayout bottomConstraint = inflate.findViewById(viewId);
            if (bottomConstraint == null) break missingId;
            viewId = R.id.btn_emojiSend;
            AppCompatImageView btnEmojiSend = inflate.findViewById(viewId);
            if (btnEmojiSend == null) break missingId;
            viewId = R.id.btn_emojiSendBack;
            AppCompatImageView btnEmojiSendBack = inflate.findViewById(viewId);
            if (btnEmojiSendBack == null) break missingId;
            viewId = R.id.btn_inviteList;
            AppCompatImageView btnInviteList = inflate.findViewById(viewId);
            if (btnInviteList == null) break missingId;
            viewId = R.id.btn_muteControl;
            AppCompatImageView btnMuteControl = inflate.findViewById(viewId);
            if (btnMuteControl == null) break missingId;
            viewId = R.id.btn_speakerControl;
            AppCompatImageView btnSpeakerControl = inflate.findViewById(viewId);
            if (btnSpeakerControl == null) break missingId;
            viewId = R.id.chatFrameLayout;
            FrameLayout chatFrameLayout = inflate.findViewById(viewId);
            if (chatFrameLayout == null) break missingId;
            viewId = R.id.chatRecyclerConstraint;
            ConstraintLayout chatRecyclerConstraint = inflate.findViewById(viewId);
            if (chatRecyclerConstraint == null) break missingId;
            viewId = R.id.chatRelative;
            RelativeLayout chatRelative = inflate.findViewById(viewId);
            if (chatRelative == null) break missingId;
            viewId = R.id.giftConstraint;
            ConstraintLayout giftConstraint = inflate.findViewById(viewId);
            if (giftConstraint == null) break missingId;
            viewId = R.id.giftControlLayout;
            GiftControlLayout giftControlLayout = inflate.findViewById(viewId);
            if (giftControlLayout == null) break missingId;
            viewId = R.id.giftImg;
            AppCompatImageView giftImg = inflate.findViewById(viewId);
            if (giftImg == null) break missingId;
            viewId = R.id.global_win_layout;
            GlobalWinLayout globalWinLayout = inflate.findViewById(viewId);
            if (globalWinLayout == null) break missingId;
            viewId = R.id.globalWinLayoutRoot;
            FrameLayout globalWinLayoutRoot = inflate.findViewById(viewId);
            if (globalWinLayoutRoot == null) break missingId;
            viewId = R.id.img_frameParty;
            AppCompatImageView imgFrameParty = inflate.findViewById(viewId);
            if (imgFrameParty == null) break missingId;
            viewId = R.id.inviteLayout;
            View inviteLayoutView = inflate.findViewById(viewId);
            if (inviteLayoutView == null) break missingId;
            // The invite layout is a nested binding; the view pager is looked up only when the tab
            // layout exists.
            ConstraintLayout inviteLayoutRoot = (ConstraintLayout) inviteLayoutView;
            int inviteChildId = R.id.tabLayout;
            TabLayout inviteTabLayout = inviteLayoutView.findViewById(inviteChildId);
            ViewPager2 inviteViewPager = null;
            if (inviteTabLayout != null) {
                inviteChildId = R.id.viewPager;
                inviteViewPager = inviteLayoutView.findViewById(inviteChildId);
            }
            // inviteChildId still names the tab layout when that was missing, or the pager when
            // only the pager was missing, so the message points at the right view.
            if (inviteViewPager == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inviteLayoutView.getResources().getResourceName(inviteChildId)));
            }
            TabPagerBinding inviteLayoutBinding = new TabPagerBinding(inviteLayoutRoot, inviteLayoutRoot, inviteTabLayout, inviteViewPager);
            viewId = R.id.item_msg_l_joining;
            AppCompatTextView itemMsgLJoining = inflate.findViewById(viewId);
            if (itemMsgLJoining == null) break missingId;
            viewId = R.id.ivBlurImg;
            AppCompatImageView ivBlurImg = inflate.findViewById(viewId);
            if (ivBlurImg == null) break missingId;
            viewId = R.id.iv_leavePartyRoom;
            AppCompatImageView ivLeavePartyRoom = inflate.findViewById(viewId);
            if (ivLeavePartyRoom == null) break missingId;
            viewId = R.id.muteConstraint;
            ConstraintLayout muteConstraint = inflate.findViewById(viewId);
            if (muteConstraint == null) break missingId;
            viewId = R.id.muteControlLottie;
            LottieAnimationView muteControlLottie = inflate.findViewById(viewId);
            if (muteControlLottie == null) break missingId;
            viewId = R.id.newMessageLayout;
            NewMessageLayout newMessageLayout = inflate.findViewById(viewId);
            if (newMessageLayout == null) break missingId;
            viewId = R.id.onlineIncomingLayot;
            OnlineIncomingCall onlineIncomingLayot = inflate.findViewById(viewId);
            if (onlineIncomingLayot == null) break missingId;
            viewId = R.id.partyAudienceBtn;
            AppCompatImageView partyAudienceBtn = inflate.findViewById(viewId);
            if (partyAudienceBtn == null) break missingId;
            viewId = R.id.partyAudienceConstraint;
            ConstraintLayout partyAudienceConstraint = inflate.findViewById(viewId);
            if (partyAudienceConstraint == null) break missingId;
            viewId = R.id.partyAudienceInviteBadge;
            AppCompatTextView partyAudienceInviteBadge = inflate.findViewById(viewId);
            if (partyAudienceInviteBadge == null) break missingId;
            viewId = R.id.partyChatRecyclerView;
            FadingEdgeTopRecyclerView partyChatRecyclerView = inflate.findViewById(viewId);
            if (partyChatRecyclerView == null) break missingId;
            viewId = R.id.partyCloseBtn;
            AppCompatImageView partyCloseBtn = inflate.findViewById(viewId);
            if (partyCloseBtn == null) break missingId;
            viewId = R.id.party_constraint;
            ConstraintLayout partyConstraint = inflate.findViewById(viewId);
            if (partyConstraint == null) break missingId;
            viewId = R.id.partyEndLayout;
            View partyEndView = inflate.findViewById(viewId);
            if (partyEndView == null) break missingId;
            PartyEndLayoutBinding partyEndBinding = null;
            int endChildId;
            // The nested end overlay gets the same missing-view check, with its own label and ID
            // variable.
            endMissingId:
            {
                endChildId = R.id.categoryLinear;
                LinearLayoutCompat categoryLinear = partyEndView.findViewById(endChildId);
                if (categoryLinear == null) break endMissingId;
                endChildId = R.id.guideLeft;
                Guideline guideLeft = partyEndView.findViewById(endChildId);
                if (guideLeft == null) break endMissingId;
                endChildId = R.id.guideRight;
                Guideline guideRight = partyEndView.findViewById(endChildId);
                if (guideRight == null) break endMissingId;
                endChildId = R.id.imageConstraint;
                ConstraintLayout imageConstraint = partyEndView.findViewById(endChildId);
                if (imageConstraint == null) break endMissingId;
                endChildId = R.id.partyEndAge;
                AppCompatTextView partyEndAge = partyEndView.findViewById(endChildId);
                if (partyEndAge == null) break endMissingId;
                endChildId = R.id.partyEndBottomConstraint;
                ConstraintLayout partyEndBottomConstraint = partyEndView.findViewById(endChildId);
                if (partyEndBottomConstraint == null) break endMissingId;
                endChildId = R.id.partyEndCloseImg;
                AppCompatImageView partyEndCloseImg = partyEndView.findViewById(endChildId);
                if (partyEndCloseImg == null) break endMissingId;
                endChildId = R.id.partyEndFollowBtn;
                AppCompatImageView partyEndFollowBtn = partyEndView.findViewById(endChildId);
                if (partyEndFollowBtn == null) break endMissingId;
                endChildId = R.id.partyEndLanguage;
                AppCompatTextView partyEndLanguage = partyEndView.findViewById(endChildId);
                if (partyEndLanguage == null) break endMissingId;
                endChildId = R.id.partyEndLayoutDetails;
                ConstraintLayout partyEndLayoutDetails = partyEndView.findViewById(endChildId);
                if (partyEndLayoutDetails == null) break endMissingId;
                endChildId = R.id.partyEndLevel;
                AppCompatTextView partyEndLevel = partyEndView.findViewById(endChildId);
                if (partyEndLevel == null) break endMissingId;
                endChildId = R.id.partyEndLocation;
                AppCompatTextView partyEndLocation = partyEndView.findViewById(endChildId);
                if (partyEndLocation == null) break endMissingId;
                endChildId = R.id.partyEndName;
                AppCompatTextView partyEndName = partyEndView.findViewById(endChildId);
                if (partyEndName == null) break endMissingId;
                endChildId = R.id.partyEndStatus;
                AppCompatTextView partyEndStatus = partyEndView.findViewById(endChildId);
                if (partyEndStatus == null) break endMissingId;
                endChildId = R.id.partyEndUserImg;
                CircleImageView partyEndUserImg = partyEndView.findViewById(endChildId);
                if (partyEndUserImg == null) break endMissingId;
                ConstraintLayout partyEndRoot = (ConstraintLayout) partyEndView;
                endChildId = R.id.partySwipeUpLottie;
                LottieAnimationView partySwipeUpLottie = partyEndView.findViewById(endChildId);
                if (partySwipeUpLottie == null) break endMissingId;
                endChildId = R.id.swipeUpHandLottie;
                LottieAnimationView swipeUpHandLottie = partyEndView.findViewById(endChildId);
                if (swipeUpHandLottie == null) break endMissingId;
                partyEndBinding = new PartyEndLayoutBinding(partyEndRoot, categoryLinear, guideLeft, guideRight, imageConstraint,
                        partyEndAge, partyEndBottomConstraint, partyEndCloseImg, partyEndFollowBtn, partyEndLanguage,
                        partyEndLayoutDetails, partyEndLevel, partyEndLocation, partyEndName, partyEndStatus,
                        partyEndUserImg, partyEndRoot, partySwipeUpLottie, swipeUpHandLottie);
            }
            // partyEndBinding stays null only when a break left the block above.
            if (partyEndBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(partyEndView.getResources().getResourceName(endChildId)));
            }
            viewId = R.id.partyFollowBtn;
            AppCompatImageView partyFollowBtn = inflate.findViewById(viewId);
            if (partyFollowBtn == null) break missingId;
            viewId = R.id.partyGiftBtn;
            AppCompatImageView partyGiftBtn = inflate.findViewById(viewId);
            if (partyGiftBtn == null) break missingId;
            viewId = R.id.partyGiftLottie;
            LottieAnimationView partyGiftLottie = inflate.findViewById(viewId);
            if (partyGiftLottie == null) break missingId;
            viewId = R.id.partyGiftsvga;
            SVGAImageView partyGiftsvga = inflate.findViewById(viewId);
            if (partyGiftsvga == null) break missingId;
            viewId = R.id.partyInviteBtn;
            AppCompatImageView partyInviteBtn = inflate.findViewById(viewId);
            if (partyInviteBtn == null) break missingId;
            viewId = R.id.partyInviteConstraint;
            ConstraintLayout partyInviteConstraint = inflate.findViewById(viewId);
            if (partyInviteConstraint == null) break missingId;
            viewId = R.id.partyInviteListConstraint;
            LinearLayoutCompat partyInviteListConstraint = inflate.findViewById(viewId);
            if (partyInviteListConstraint == null) break missingId;
            viewId = R.id.partyInviteListConstraintRel;
            ConstraintLayout partyInviteListConstraintRel = inflate.findViewById(viewId);
            if (partyInviteListConstraintRel == null) break missingId;
            viewId = R.id.partyInviteLoading;
            LottieAnimationView partyInviteLoading = inflate.findViewById(viewId);
            if (partyInviteLoading == null) break missingId;
            viewId = R.id.partyLiveMessageEditLayout;
            LiveMessageEditLayout partyLiveMessageEditLayout = inflate.findViewById(viewId);
            if (partyLiveMessageEditLayout == null) break missingId;
            viewId = R.id.partyLuckyGameBtn;
            AppCompatImageView partyLuckyGameBtn = inflate.findViewById(viewId);
            if (partyLuckyGameBtn == null) break missingId;
            viewId = R.id.partyMenuBtn;
            AppCompatImageView partyMenuBtn = inflate.findViewById(viewId);
            if (partyMenuBtn == null) break missingId;
            viewId = R.id.partyRecyclerView;
            RecyclerView partyRecyclerView = inflate.findViewById(viewId);
            if (partyRecyclerView == null) break missingId;
            viewId = R.id.partyTopPremiumRecyclerView;
            RecyclerView partyTopPremiumRecyclerView = inflate.findViewById(viewId);
            if (partyTopPremiumRecyclerView == null) break missingId;
            viewId = R.id.partyUserCount;
            AppCompatTextView partyUserCount = inflate.findViewById(viewId);
            if (partyUserCount == null) break missingId;
            viewId = R.id.partyUserImg;
            CircleImageView partyUserImg = inflate.findViewById(viewId);
            if (partyUserImg == null) break missingId;
            viewId = R.id.partyUserName;
            AppCompatTextView partyUserName = inflate.findViewById(viewId);
            if (partyUserName == null) break missingId;
            viewId = R.id.premiumAnimationRecycler;
            RecyclerView premiumAnimationRecycler = inflate.findViewById(viewId);
            if (premiumAnimationRecycler == null) break missingId;
            viewId = R.id.profileConstraint;
            ConstraintLayout profileConstraint = inflate.findViewById(viewId);
            if (profileConstraint == null) break missingId;
            viewId = R.id.rl_partyUserImg;
            RelativeLayout rlPartyUserImg = inflate.findViewById(viewId);
            if (rlPartyUserImg == null) break missingId;
            ConstraintLayout root = (ConstraintLayout) inflate;
            viewId = R.id.speakerConstraint;
            ConstraintLayout speakerConstraint = inflate.findViewById(viewId);
            if (speakerConstraint == null) break missingId;
            viewId = R.id.speakerControlLottie;
            LottieAnimationView speakerControlLottie = inflate.findViewById(viewId);
            if (speakerControlLottie == null) break missingId;
            viewId = R.id.svga_frameParty;
            SVGAImageView svgaFrameParty = inflate.findViewById(viewId);
            if (svgaFrameParty == null) break missingId;
            viewId = R.id.topConstraint;
            ConstraintLayout topConstraint = inflate.findViewById(viewId);
            if (topConstraint == null) break missingId;
            viewId = R.id.tv_partyInviteManage;
            AppCompatTextView tvPartyInviteManage = inflate.findViewById(viewId);
            if (tvPartyInviteManage == null) break missingId;

            // All views were found, so the binding is built; the stale-data cleanup and view
            // wiring follow.
            this.binding = new FragmentPartyViewPagerBinding(root, animationLoading, bgImage, bottomConstraint, btnEmojiSend,
                    btnEmojiSendBack, btnInviteList, btnMuteControl, btnSpeakerControl, chatFrameLayout,
                    chatRecyclerConstraint, chatRelative, giftConstraint, giftControlLayout, giftImg, globalWinLayout,
                    globalWinLayoutRoot, imgFrameParty, inviteLayoutBinding, itemMsgLJoining, ivBlurImg,
                    ivLeavePartyRoom, muteConstraint, muteControlLottie, newMessageLayout, onlineIncomingLayot,
                    partyAudienceBtn, partyAudienceConstraint, partyAudienceInviteBadge, partyChatRecyclerView,
                    partyCloseBtn, partyConstraint, partyEndBinding, partyFollowBtn, partyGiftBtn, partyGiftLottie,
                    partyGiftsvga, partyInviteBtn, partyInviteConstraint, partyInviteListConstraint,
                    partyInviteListConstraintRel, partyInviteLoading, partyLiveMessageEditLayout, partyLuckyGameBtn,
                    partyMenuBtn, partyRecyclerView, partyTopPremiumRecyclerView, partyUserCount, partyUserImg,
                    partyUserName, premiumAnimationRecycler, profileConstraint, rlPartyUserImg, root,
                    speakerConstraint, speakerControlLottie, svgaFrameParty, topConstraint, tvPartyInviteManage);
            try {
                AppPreferences appPreferences = this.userPrefs;
                if (appPreferences != null) {
                    // Clears any party-room and chat data still stored under this user's own ID,
                    // or under "0" when no ID is saved.
                    this.firebaseHelper.clearFirebaseData(AppConstants.partyRoomDatabaseUrl, "party-room", appPreferences.getStringOrDefault("user_id", "0"), false);
                    this.firebaseHelper.clearFirebaseData(AppConstants.partyChatDatabaseUrl, this.userPrefs.getStringOrDefault("user_id", "0"), this.userPrefs.getStringOrDefault("user_id", "0"), true);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            int width = ContextUtilsKt.getScreenSize(this.activity.getApplicationContext())[0];
            ContextUtilsKt.dpToPx(this.activity.getApplicationContext(), 8.0F);
            this.binding.ivBlurImg.setVisibility(View.VISIBLE);
            this.messageEditLayout = binding.partyLiveMessageEditLayout;
            // The message bar's input and send button are found by numeric IDs 16 and 32; onClick
            // matches the send button by the same 32.
            this.messageInput = (AppCompatEditText) this.messageEditLayout.findViewById(16);
            this.sendButton = (AppCompatButton) this.messageEditLayout.findViewById(32);
            ConstraintLayout partyEndRootLayout = binding.partyEndLayout.partyEndRootLayout;

            // A gift fragment exists from the start, so onPause and resetPartyView can check
            // isAdded; openGiftDialog replaces it.
            this.giftFragment = GiftDialogFragment.newInstance(this);
            ZegoVideoBufferType bufferType = ZegoVideoBufferType.GL_TEXTURE_2D;
            String.valueOf(System.currentTimeMillis());

            // Long press and text selection are turned off on the chat input.
            this.messageInput.setLongClickable(false);
            this.messageInput.setTextIsSelectable(false);

            binding.newMessageLayout.setNewMessage(this);
            binding.partyChatRecyclerView.addOnScrollListener(new PartyChatScrollListener(this));

            // Track the gift layout position once it is laid out
            binding.giftControlLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

            // OnClick Listener
            binding.partyFollowBtn.setOnClickListener(this);
            binding.partyAudienceBtn.setOnClickListener(this);
            binding.chatRelative.setOnClickListener(this);
            binding.btnEmojiSend.setOnClickListener(this);
            binding.partyGiftBtn.setOnClickListener(this);
            binding.partyLuckyGameBtn.setOnClickListener(this);
            binding.muteConstraint.setOnClickListener(this);
            binding.speakerConstraint.setOnClickListener(this);
            binding.partyInviteBtn.setOnClickListener(this);
            binding.partyMenuBtn.setOnClickListener(this);
            binding.partyCloseBtn.setOnClickListener(this);
            binding.btnEmojiSendBack.setOnClickListener(this);
            binding.partyInviteListConstraint.setOnClickListener(this);
            binding.ivLeavePartyRoom.setOnClickListener(this);
            this.sendButton.setOnClickListener(this);
            binding.partyEndLayout.partyEndFollowBtn.setOnClickListener(this);
            binding.partyEndLayout.partyEndCloseImg.setOnClickListener(this);
            // The root takes clicks, so taps outside the controls reach onClick and close the
            // message bar.
            binding.rootViewParty.setOnClickListener(this);
            binding.ivBlurImg.setVisibility(View.VISIBLE);
            // Math.random() * 5 lies in [0, 5), so the cast gives 0 to 4 and the variant 1 to 5;
            // e.g. 0.63 gives 3.15, index 3 and variant 4.
            int blurIndex = (int) (Math.random() * 5d);
            int[] iArr = {1, 2, 3, 4, 5};
            int blurVariant = iArr[blurIndex];
            if (blurVariant == 1) {
                binding.ivBlurImg.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_blur_photo));
            } else if (blurVariant == 2) {
                binding.ivBlurImg.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_blure_photo_2));
            } else if (blurVariant == 3) {
                binding.ivBlurImg.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_blure_photo_3));
            } else if (blurVariant == 4) {
                binding.ivBlurImg.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_blur_photo_4));
            } else if (blurVariant == 5) {
                binding.ivBlurImg.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_blur_photo_5));
            }

            // The chat list stacks from the end, so a short list sits at the bottom and new
            // messages appear there.
            this.linearLayoutManager = new CustomLinearLayoutManagerWithSmoothScroller(this.activity, 1, false);
            this.linearLayoutManager.setReverseLayout(false);
            this.linearLayoutManager.setStackFromEnd(true);
            binding.partyChatRecyclerView.setLayoutManager(this.linearLayoutManager);
            this.chatAdapter = new PartyRealtimeChatAdapter(this.chatMessages, this, this.activity, this.isOwner);
            binding.partyChatRecyclerView.setAdapter(this.chatAdapter);
            // The top strip draws giftUserList and the animation list draws inviteList; both use
            // custom linear managers with the reverse flag set.
            binding.partyTopPremiumRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this.activity, 0, true));
            this.audienceAdapter = new PremiumUserAdapter(this.giftUserList, this);
            binding.partyTopPremiumRecyclerView.setAdapter(this.audienceAdapter);
            binding.premiumAnimationRecycler.setLayoutManager(new CustomLinearLayoutManager(this.activity, 1, true));
            this.inviteAdapter = new PremiumAnimationAdapter(this.inviteList);
            binding.premiumAnimationRecycler.setAdapter(this.inviteAdapter);
            return this.binding.rootView;
        }
        // Reached only through a break, with viewId holding the missing view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * The incoming-call overlay is set up again on every resume, with this fragment as its call
     * listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("Check_PartyIssue", "onResume Engine : " + this.zegoEngine);

        callOverlayHelper.setupIncomingCallView(binding.onlineIncomingLayot, this, this.userPrefs.getString("user_type"), this.activity);
    }

    /**
     * Any open gift sheet is dismissed on pause; openGiftDialog builds a new one next time.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("Check_Dev", "PartyViewFragment onPause");
        if (this.giftFragment != null && this.giftFragment.isAdded()) {
            this.giftFragment.dismiss();
        }
        Log.e("Check_PartyIssue", "onPause Engine : " + this.zegoEngine);
    }

    /**
     * Called on the first layout pass of the gift layout. Its Y is stored as the rest position,
     * and the listener removes itself so later moves do not overwrite that value.
     */
    @Override
    public void onGlobalLayout() {
        this.savedListY = binding.giftControlLayout.getY();
        binding.giftControlLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Closes the report dialog and handles the chosen reason: "Other", in any letter case, opens
     * the report form; any other reason only shows a thank-you toast.
     */
    @Override
    public void onClickedReport(String s) {
        if (this.inputDialog.isAdded()) {
            this.inputDialog.dismiss();
        }

        if ("Other".equalsIgnoreCase(s)) {
            Utils.openReportForm(this.activity, this.userPrefs);
        } else {
            Context applicationContext = this.activity.getApplicationContext();
            Toast.makeText(applicationContext, "Thank you for your report, we will " +
                    "deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * With a null seat, tears the room down at once: listeners and lists are cleared, a seated
     * user ends the party and finishes the activity, and leavePartyRoom runs in every case. With a
     * seat, only the end-party confirmation is shown.
     */
    public void onPartyRoomEnd(SeatState seat) {
        Log.e("Check_DevParty", "PartyViewPagerFragment onPartyRoomEnd");

        if (seat == null) {
            removeListeners();
            clearList();
            GlobalFlags.isActive = false;
            try {
                if (this.mySeatNo > 0L) {
                    endParty();
                    this.activity.finish();
                }
            } catch (Exception e) {
                Log.e("Check_Audience", "PartyViewPagerFragment onPartyRoomEnd Error : " + e);
            }

            // finish() only schedules closing, so this still runs after the branch above.
            leavePartyRoom();
        } else if (!this.dialogLoader.isAdded()) {
            AlertDialogFragment alertDialog = this.dialogLoader;
            alertDialog.message = getResources().getString(R.string.end_party_txt);
            alertDialog.listener = this;
            this.dialogLoader.show(getChildFragmentManager(), AlertDialogFragment.TAG);
        }
    }

    public void onPartyRoomMention(String mentionName) {
        Log.e("Check_Message", "onPartyRoomMention 1 : " + mentionName);
        if (this.messageEditLayout != null) {
            Log.e("Check_Message", "onPartyRoomMention Name 2 : " + mentionName);
            this.messageEditLayout.setVisibility(View.VISIBLE);
            this.messageInput.setText("@" + mentionName + " ");
            Log.e("Check_Message", "onPartyRoomMention Name 3 : " + this.messageInput.getText().toString());
            this.messageInput.setFocusableInTouchMode(true);
            this.messageInput.setFocusable(true);
            this.messageInput.requestFocus();
            try {
                // "@" plus the name plus a space is two characters longer than the name, e.g.
                // "abc" gives "@abc " and cursor position 5, the end of the text.
                this.messageInput.setSelection(mentionName.length() + 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.inputMethodManager.showSoftInput(this.messageInput, 1);
        }
    }

    /**
     * Chat-mutes or unmutes a member. Type "22" writes the member under blocked-user-list; any
     * other type deletes that entry and drops the ID from blockedUserIds. Either way, a chat
     * message with muteType as its type tells the room.
     */
    public void onPartyRoomChatMute(SeatState seat, String muteType) {
        Log.e("Check_MessageChat", "onPartyRoomChatMute UserID : " + seat.user_id + " muteType : " + muteType + " CHATMUTE : " + "22");
        if (muteType.equals("22")) {
            PartyUtils helper = this.firebaseHelper;
            String owner = this.ownerId;
            String uid = seat.user_id;
            String uname = seat.user_name;
            String uimage = seat.user_image;
            DatabaseReference reference = helper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_id", uid);
            map.put("user_name", uname);
            map.put("user_image", uimage);
            // The write is skipped for null or empty IDs.
            if (owner != null && uid != null && !"".equals(owner) && !"".equals(uid)) {
                reference.child(owner).child("blocked-user-list").child(uid).updateChildren(map)
                        .addOnCompleteListener(InsertMuteOrBlockedListener.INSTANCE);
            }
        } else {
            try {
                if (this.blockedUserIds.size() > 0 && this.blockedUserIds.contains(seat.user_id)) {
                    this.blockedUserIds.remove(seat.user_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PartyUtils helper = this.firebaseHelper;
            String owner = this.ownerId;
            String uid = seat.user_id;
            DatabaseReference reference = helper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
            if (owner != null && uid != null) {
                reference.child(owner).child("blocked-user-list").child(uid).removeValue()
                        .addOnCompleteListener(RemoveMuteOrBlockedListener.INSTANCE);
            }
        }
        this.firebaseHelper.sendUserMessage(this.ownerId, seat.user_id, seat.user_name, seat.user_image, seat.user_type, seat.level, seat.gender, "", muteType, "0");
    }

    /**
     * Leaves the party for an accepted online call. isOnlineCall is set before onClose, so the
     * party room is left by its ID. The call log entry is then marked call_accept, and the call
     * screen starts in a new, cleared task.
     */
    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetailsModel) {
        this.isOnlineCall = true;
        onClose();
        PartyUtils helper = this.firebaseHelper;
        String uid = userPrefs.getString("user_id");
        String callLogKey = callDetailsModel.getCall_log_key();
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", "call_accept");
        // The helper's shared reference field is repointed at the call log database here.
        helper.reference = helper.getFirebaseReference(AppConstants.callLogDbUrl, "calllog_detail_v4");
        if (!"".equals(uid)) {
            helper.reference.child(uid).child(callLogKey).setValue(map);
        }

        // Go to Call Screen
        Intent intent = new Intent(activity, ZegoOnGoingActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task stack when the call screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", callDetailsModel);
        startActivity(intent);
    }

    /**
     * Starts the guest wait window and sends a seat request; isAccept chooses the mode, true for
     * "Video" and false for "Audio".
     */
    @Override
    public void onUserMuteChanged(PartyInviteUser applicant, boolean isAccept) {
        startGuestRequestTimer();
        sendCallInvite(isAccept);
    }

    /**
     * Follow failures are ignored.
     */
    @Override
    public void onFollowAPIFailure(String targetUserId) {
    }

    /**
     * After a successful follow, posts a type "10" chat line naming this user and the host.
     */
    @Override
    public void onFollowAPISuccess(boolean isFollowing) {
        this.firebaseHelper.sendUserMessage(this.ownerId, userId, this.userName, this.userImage, this.userType,
                this.userLevel, this.userGender, this.userPrefs.getString("name") + " Followed " + this.hostName, "10", "");
    }

    /**
     * After a gift purchase, shows the lucky-win dialog when luckyCoin is set and not "0". Then,
     * for each selected seat with a user ID, it builds a Gift, records a global win when the lucky
     * amount beats the gift's total cost, posts a type "2" gift message and adds the cost to that
     * seat's Gift setting.
     */
    @Override
    public void onGiftsentSuccess(String giftName, String giftCount, String luckyCoin, GiftModel.Tab.CategoryItem giftItem, int giftIndex, List<SeatState> targetSeats) {
        Log.e("Check_GiftIssue", "onPartyGiftSuccess selectedUserLists : " + new Gson().toJson(targetSeats));
        Log.e("Check_GiftIssue", "onPartyGiftSuccess giftname : " + giftName + " giftCount : " + giftCount + " Luckycoin : " + luckyCoin);

        try {
            if (luckyCoin != null && !luckyCoin.equals("0")) {
                giftDialogHelper.show(getChildFragmentManager(), "lucky");
                LuckyWinDialog luckyWinDialog = giftDialogHelper;
                luckyWinDialog.giftName = giftName;
                luckyWinDialog.senderName = giftCount;
                luckyWinDialog.winnerName = luckyCoin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Numeric fields are read with parseInt and parseLong, so one bad value stops the loop for
        // all remaining seats; the error is only logged.
        try {
            try {
                Log.e("Check_DevPartyMessage", "onPartyGiftSuccess Inner Inner");
                Gift gift;
                for (SeatState seatState : targetSeats) {
                    // Empty seats (null or empty user ID) get nothing.
                    if (seatState.user_id != null && !seatState.user_id.equals("")) {
                        Log.e("Check_GiftIssue", "onPartyGiftSuccess Inner Inner FOR Name : " + seatState.user_name);
                        Log.e("Check_DevGift", "onGiftsentSuccess giftname : " + giftName + " giftCounts : " + giftCount + " Luckycoin : " + luckyCoin);

                        gift = new Gift(
                                Integer.parseInt(giftCount),
                                this.userImage,
                                this.userName,
                                Long.parseLong(this.userId),
                                Integer.parseInt(this.userType),
                                this.userLevel,
                                Long.parseLong(giftItem.getGift_id()),
                                false,
                                giftItem.getIcon(),
                                0,
                                giftItem.getGift_name(),
                                2,
                                0,
                                seatState.user_image,
                                seatState.user_name,
                                Long.parseLong(seatState.user_id),
                                "",
                                giftItem.getIcon_type(),
                                giftItem.getAnimation_file(),
                                giftItem.getAnimation_type(),
                                giftItem.getAnimation(),
                                giftItem.getCoin()
                        );

                        Log.e("Check_DevGift", "onPartyGiftSuccess Inner Inner FOR GiftCoin : " + gift.getGiftCoin());

                        // Example: 10 gifts of coin value 5 cost 50; a lucky amount of 80 beats
                        // that and is written as a global win, while 40 would not.
                        if (luckyCoin != null && !luckyCoin.equals("0")) {
                            long multiplyCount = Long.parseLong(giftCount) * Long.parseLong(gift.getGiftCoin());
                            Log.e("Check_DevPartyMessage", "onPartyGiftSuccess Inner Inner FOR IF multiplyCount : " + multiplyCount);
                            Log.e("Check_DevPartyMessage", "******************************************");
                            Log.e("Check_DevPartyMessage", "onPartyGiftSuccess Inner Inner FOR IF HostUserType : " + this.partyInfo.hostUserType + " HostLevel : " + this.partyInfo.hostLevel + " Age : " + this.partyInfo.hostAge + " Language : " + partyInfo.hostLanguage + " Location : " + partyInfo.hostLocation);
                            GlobalWinGiftEntity globalWinGiftEntity = new GlobalWinGiftEntity(
                                    gift.getFromUserId(),
                                    gift.getFromName(),
                                    gift.getFromUserSex(),
                                    gift.getFromHead(),
                                    gift.getFromUserVlevel(),
                                    gift.getCount(),
                                    gift.getName(),
                                    "",
                                    gift.getIcon(), String.valueOf(gift.getGiftId()),
                                    gift.getToUserId(),
                                    gift.getToName(),
                                    Integer.parseInt(this.partyInfo.hostUserType),
                                    gift.getToHeadUrl(),
                                    this.partyInfo.hostLevel,
                                    Long.parseLong(luckyCoin),
                                    gift.getToUserId(),
                                    String.valueOf(gift.getToUserId()),
                                    true,
                                    gift.getIcon_type(),
                                    this.partyInfo.hostAge,
                                    this.partyInfo.hostLanguage,
                                    this.partyInfo.hostLocation,
                                    "1",
                                    true
                            );

                            Log.e("Check_GiftIssue", "onPartyGiftSuccess Inner Inner FOR IF CASE : " + (Long.parseLong(luckyCoin) > multiplyCount));
                            if (Long.parseLong(luckyCoin) > multiplyCount) {
                                insertRealtimeLuckyCoinFirebase(globalWinGiftEntity);
                            }
                        }

                        PartyUtils partyUtils = this.firebaseHelper;
                        // The sender seat is mySeatNo (0 when unseated) and the receiver seat is
                        // the target's seat number.
                        partyUtils.sendGiftMessage(this.ownerId, userId, this.userName, this.userImage, this.userType, " send " + giftCount + " " + gift.getName() + " to " + this.firebaseHelper.formatColoredText(seatState.user_name, "#f4c11f"), "2", gift, new Gson().toJson(gift), this.mySeatNo != 0L ? this.mySeatNo : 0L, seatState.seatno);
                        Log.e("Check_GiftIssue", "Fragment isSuccess SeatNo => " + seatState.seatno + " giftCount ==> " + giftCount + " Size : " + targetSeats.size());
                        // The seat's Gift setting gets coin value times count, e.g. 5 × 10 = 50.
                        this.firebaseHelper.updateSeatSetting(this.ownerId, seatState, "Gift", Long.parseLong(gift.giftCoin) * Long.parseLong(giftCount));
                    }
                }
            } catch (Exception e2) {
                Log.e("Check_GiftIssue", "onPartyGiftSuccess Inner Catch : " + e2.getMessage());
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            Log.e("Check_GiftIssue", "onPartyGiftSuccess Catch : " + e3.getMessage());
            Log.e("Check_ChatMessage", "Fragment onSelectClick Error : " + e3);
        }
    }

    @Override
    public void onJoinSuccess(String channelName) {
    }

    @Override
    public void onJoinFailed() {
    }

    /**
     * Follows a seated member. No listener is passed, so unlike the host follow, no chat message
     * is posted.
     */
    public void followUser(SeatState participantUserInfoModel) {
        try {
            new Utils.FollowUserAsync(this.userPrefs, "" + participantUserInfoModel.user_id, "", "" + participantUserInfoModel.user_name
                    , "" + participantUserInfoModel.user_image, this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            binding.partyFollowBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Local mic level: 10 or more shows the talking indicator on this user's seat, and a lower
     * level hides it. Both cases need this user's stream key partyResId + userId + "_stream" in
     * streamSeatMap, so nothing changes while that key is absent.
     */
    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        Log.e("Check_Login", "onCapturedSoundLevelUpdate value : " + soundLevel + " No : Seat" + this.mySeatNo + " Case : " + this.seatUserMap.containsKey("Seat" + this.mySeatNo));
        if (soundLevel >= 10.0f) {
            Log.e("Check_Login", "onCapturedSoundLevelUpdate value : " + soundLevel + " No : Seat" + this.mySeatNo);
            if (!this.streamSeatMap.containsKey(this.partyResId + this.userId + "_stream")) {
                return;
            }
            Log.e("Check_Login", "onCapturedSoundLevelUpdate i : " + soundLevel);
            PartySeatStateAdapter partySeatAdapter2 = this.seatAdapter;
            int e = partySeatAdapter2.indexOfSeat(this.seatUserMap.get("Seat" + this.mySeatNo));
            partySeatAdapter2.notifyItemChanged(e, "AudioIndicate_Visible");
            return;
        }
        if (!this.streamSeatMap.containsKey(this.partyResId + this.userId + "_stream")) {
            return;
        }
        int seatIndex = this.seatAdapter.indexOfSeat(this.seatUserMap.get("Seat" + this.mySeatNo));
        this.seatAdapter.notifyItemChanged(seatIndex, "AudioIndicate_Gone");
    }

    /**
     * Remote levels keyed by stream ID use a lower threshold of 5: e.g. {"427_stream": 7.5} shows
     * the indicator on that stream's seat and 3.0 hides it. Streams not in streamSeatMap are
     * skipped.
     */
    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> hashMap) {
        Log.e("Check_Audio1234", "Audience onRemoteSoundLevelUpdate hashMap1 : " + hashMap);
        for (Map.Entry<String, Float> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            PartySeatStateAdapter adapter;
            int position;
            String payload;

            if (entry.getValue() >= 5.0f) {
                if (!streamSeatMap.containsKey(key)) continue;
                adapter = this.seatAdapter;
                position = adapter.indexOfSeat(streamSeatMap.get(key));
                payload = "AudioIndicate_Visible";
            } else {
                if (!streamSeatMap.containsKey(key)) continue;
                adapter = this.seatAdapter;
                position = adapter.indexOfSeat(streamSeatMap.get(key));
                payload = "AudioIndicate_Gone";
            }

            adapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Returns the gift layout to the rest position saved in onGlobalLayout.
     */
    @Override
    public void onGiftDismiss() {
        this.binding.giftControlLayout.setY(this.savedListY);
    }

    /**
     * Opens the report dialog only when it is not already added, the child manager has not saved
     * state (showing after that would throw), the dialog is not visible and no fragment is tagged
     * "LiveParty".
     */
    @Override
    public void onProfileDialogReportClick() {
        if (!this.inputDialog.isAdded()) {
            this.inputDialog.listener = this;
            if (!getChildFragmentManager().isStateSaved() && !this.inputDialog.isVisible() && getChildFragmentManager().findFragmentByTag("LiveParty") == null) {
                this.inputDialog.show(getChildFragmentManager(), ReportDialogFragment.TAG);
            }
        }
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean usersBean) {

    }

    /**
     * Opens the full profile screen only for an unseated user; a seated user's tap does nothing.
     */
    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean usersBean) {
        if (this.mySeatNo == 0L) {
            Intent intent = new Intent(this.activity, NewUiProfileActivity.class);
            intent.putExtra("user_id", usersBean.getUser_id());
            intent.putExtra("model", usersBean);
            intent.putExtra("intent_from", "NewMain");
            startActivity(intent);
        }
    }

    /**
     * Accepts an incoming call. The overlay is hidden when no calls remain in
     * AppConstants.callDetails, and a non-null model is accepted through Utils.acceptOnlineCall
     * with this fragment as the call listener.
     */
    @Override
    public void onCallAction(CallDetailsModel callDetailsModel) {
        Log.e("Check_OnlineCall", "onOnlineCallAccept Model : " + callDetailsModel);
        Log.e("Check_Out_Call", "onOnlineCallAccept");

        if (AppConstants.callDetails.size() == 0 && binding.onlineIncomingLayot.getVisibility() == View.VISIBLE) {
            binding.onlineIncomingLayot.setVisibility(View.GONE);
        }

        if (null != callDetailsModel) {
            Utils.acceptOnlineCall(this.activity, callDetailsModel.getCall_log_key(), callDetailsModel, this.zegoViewModel, this);
        }
    }

    /**
     * Shows the caller's profile in the shared profile dialog as moderator and owner; the bean
     * takes the caller's ID, name, picture, token, rate and type from the model.
     */
    @Override
    public void onCallInfo(CallDetailsModel model) {
        AllUserModeV1.UsersBean bean = new AllUserModeV1.UsersBean(model.getFrom_user_id(), model.getFrom_user_name(),
                model.getFrom_user_profile(), "24", "Lv3", model.getFrom_user_device_token(), model.getCall_rate(),
                "Hindi", "India", model.getFrom_user_type());
        if (!confirmDialog.isAdded()) {
            ProfileDialogFragment dialog = confirmDialog;
            dialog.user = bean;
            dialog.setProfileListener(this);
            dialog.setModerator(true);
            dialog.setOwner(true);
            dialog.show(getChildFragmentManager(), ProfileDialogFragment.Companion.getTAG());
        }
    }

    /**
     * Jumps to the newest chat message and resets the unread badge.
     */
    @Override
    public void onNewMessageClick() {
        this.unreadCount = 0;
        binding.newMessageLayout.setMessageCount(0);
        binding.newMessageLayout.setVisibility(View.GONE);
        binding.partyChatRecyclerView.scrollToPosition(this.chatMessages.size() - 1);
    }

    /**
     * Runs once camera and audio permission is granted and decides what the tap means. An unseated
     * user outside the wait window either gets the seat-switch dialog for a pending seat or sends
     * a new guest request; every refusal is a toast. Example: maxRoomSize 6 with 6 seated members
     * shows "All Rooms are busy".
     */
    @Override
    public void onPermissionGranted() {
        String message;
        if (this.mySeatNo == 0L) {
            if (!this.isOnWait) {
                boolean switchPending = this.pendingSeatSwitch;
                message = "All Rooms are busy";
                if (switchPending && this.pendingSeatUser != null) {
                    // The pending switch is consumed here even if the dialog ends up not shown.
                    this.pendingSeatSwitch = false;
                    if (this.seatMembers.size() < this.maxRoomSize) {
                        if (!this.pendingSeatUser.isLocked) {
                            // Only guests get the switch dialog; it carries the pending seat and
                            // the owner ID.
                            if (!this.switchSeatDialog.isAdded() && !this.isOwner) {
                                SwitchSeatDialogFragment dialog = this.switchSeatDialog;
                                getResources().getString(R.string.switch_seat_party);
                                SeatState seat = this.pendingSeatUser;
                                String owner = this.ownerId;
                                dialog.listener = this;
                                dialog.isSwitch = false;
                                dialog.seat = seat;
                                dialog.ownerId = owner;
                                this.switchSeatDialog.show(getChildFragmentManager(), SwitchSeatDialogFragment.TAG);
                            }
                        } else {
                            Toast.makeText(this.activity, "Seat is Locked", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same steps as applyForGuest(1): request state 1, wait timer, invite write,
                    // the sheet in mode 1 and the Waiting label. An owner, a guest with a request
                    // already pending, or a full room falls through to the busy toast.
                    if (!this.isOwner && this.guestApplyState == 0 && this.seatMembers.size() < this.maxRoomSize) {
                        Log.e("ClickedSeatApply", "Yes" + this.guestApplyState + "=roomSize=>" + this.roomUsers.size());
                        this.guestApplyState = 1;
                        startGuestRequestTimer();
                        sendCallInvite(false);
                        if (!giftDialog.isAdded()) {
                            PartyInviteSheet.newInstance(this, partyInfo.hostId, Boolean.FALSE, 1, isOnWait);
                            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
                        }
                        binding.tvPartyInviteManage.setText("Waiting");
                    } else {
                        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this.activity, "Wait 30sec for Next Request", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "You are already a Member", Toast.LENGTH_SHORT).show();
        }
        // Clears the flag that onPermissionDenied sets.
        AppConstants.isTestMode = false;
    }

    /**
     * Marks the denied state and shows the helper's denial dialog with this fragment as its
     * listener.
     */
    @Override
    public void onPermissionDenied() {
        AppConstants.isTestMode = true;
        this.firebaseHelper.showPermissionDeniedDialog(this.activity, this);
    }

    /**
     * Opens the gift sheet for every seated member except this user, with the host as the main
     * recipient, and moves the gift control layout relative to the chat list. Nothing happens
     * unless AppConstants.giftFlag is "enable".
     */
    public final void openGiftDialog() {
        Log.e("Check_GiftIssue", "openGiftDialog roomMemberList : " + new Gson().toJson(this.seatMembers));
        // A copy is edited, so the shared seatMembers map keeps this user's entry.
        HashMap<Object, SeatState> tempHashMap = new HashMap<>();
        tempHashMap.putAll(this.seatMembers);
        // containsKey boxes mySeatNo as Long, the same key type the map uses.
        if (tempHashMap.containsKey(this.mySeatNo)) {
            tempHashMap.remove(Long.valueOf(this.mySeatNo));
        }
        Log.e("Check_GiftIssue", "openGiftDialog tempHashMap : " + new Gson().toJson(tempHashMap));
        PartyHostInfo info = this.partyInfo;
        AllUserModeV1.UsersBean bean = new AllUserModeV1.UsersBean(info.hostId, info.hostName, info.hostImage,
                info.hostAge, info.hostLevel, "", "1", info.hostLanguage, info.hostLocation, info.hostUserType);
        if (AppConstants.giftFlag.equals("enable")) {
            // A new fragment is made each time, so the data set below starts fresh.
            this.giftFragment = GiftDialogFragment.newInstance(this);
            boolean isHost = this.isSelfHost = this.userPrefs.getString("user_id").equals(this.partyInfo.hostId);
            GiftDialogFragment dialog = this.giftFragment;
            String owner = this.ownerId;
            dialog.user = bean;
            dialog.isHost = isHost;
            dialog.fromParty = true;
            // The recipients are a fresh ArrayList of the copied seats, and multiSelect allows
            // choosing several.
            dialog.selectedUserLists = new ArrayList<>(tempHashMap.values());
            dialog.ownerId = owner;
            dialog.multiSelect = true;
            Log.e("Check_GiftIssue", "GiftBottomDialog setData selectedUserLists 1 : " + new Gson().toJson(tempHashMap));
            Log.e("Check_GiftIssue", "GiftBottomDialog setData selectedUserLists 2 : " + new Gson().toJson(dialog.selectedUserLists));
            if (!this.giftFragment.isAdded()) {
                this.giftFragment.show(getChildFragmentManager(), "gift");
            }
            // Example with 1 dp = 1 px: chat height 200 gives chatBottom 250 against a limit of
            // 450; with the layout at Y 100 and rest Y 100, the new Y is 450 - 250 - 100 + 200 =
            // 300. A chat list reaching 450, or a layout already above its rest Y, leaves the
            // layout where it is.
            int height = binding.partyChatRecyclerView.getLayoutParams().height;
            int chatBottom = ContextUtilsKt.dpToPx(com.blankj.utilcode.util.Utils.getApp(), 50.0F) + height;
            int limit = ContextUtilsKt.dpToPx(com.blankj.utilcode.util.Utils.getApp(), 450.0F);
            float giftLayoutY = binding.giftControlLayout.getY();
            if (chatBottom < limit && giftLayoutY >= this.savedListY) {
                binding.giftControlLayout.setY(limit - chatBottom - giftLayoutY + 200.0F);
            }
        }
    }

    /**
     * Empties the local room lists and maps used by the seat grid, chat and audience, and tells
     * only the premium-user adapter to redraw. Each list keeps its identity, so adapters holding
     * them stay bound to the same objects.
     */
    public final void clearList() {
        Log.e("Check_Offline", "clearList partyModelList Before : " + new Gson().toJson(this.roomUsers));
        Log.e("Check_Dev012345", "PartyViewFragment clearList audienceListModelHashMap Size : " + this.audienceMap.size());
        if (this.chatMessages.size() > 0) {
            this.chatMessages.clear();
        }
        if (this.roomUsers.size() > 0) {
            this.roomUsers.clear();
        }
        if (this.seatUserMap.size() > 0) {
            this.seatUserMap.clear();
        }
        if (this.audienceMap.size() > 0) {
            this.audienceMap.clear();
        }
        if (this.streamSeatMap.size() > 0) {
            this.streamSeatMap.clear();
        }
        if (this.giftUserList.size() > 0) {
            this.giftUserList.clear();
        }
        if (this.seatMembers.size() > 0) {
            this.seatMembers.clear();
        }
        if (this.seatItems.size() > 0) {
            this.seatItems.clear();
        }
        RecyclerView.Adapter adapter = this.audienceAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Log.e("Check_Offline", "clearList partyModelList After : " + new Gson().toJson(this.roomUsers));
    }

    /**
     * Frees a seat. If this user is the last seated member, the party ends and the activity
     * finishes. If the seat is this user's own, publishing stops. Otherwise the other member's
     * seat is reset, the server is told, and a type "25" message with the seat number as text is
     * posted.
     */
    public void removeSeatUser(SeatState seat) {
        Log.e("Check_EndPartyData", "onPartyRoomRemove SeatNo : " + seat.seatno + " RoomSize : " + this.seatMembers.size());
        if (this.seatMembers.size() <= 1 && this.mySeatNo > 0L) {
            endParty();
            this.activity.finish();
        } else if (this.userId.equals(seat.user_id)) {
            hideRequestLoading();
            stopPublishStream(String.valueOf(seat.seatno));
        } else {
            this.firebaseHelper.resetSeat(this.ownerId, seat.seatno);
            this.viewModel.exitSeatPartyRoom((int) seat.seatno, this.partyId);
            this.firebaseHelper.sendUserMessage(this.ownerId, seat.user_id, seat.user_name, seat.user_image, seat.user_type, seat.level, seat.gender,
                    "" + seat.seatno, "25", "");
        }
    }

    /**
     * Stops this user's publishing and frees the seat, unless this is the last seated member, in
     * which case the whole party ends instead. seatNo must be numeric text, e.g. "2".
     */
    public final void stopPublishStream(String seatNo) {
        Log.e("Check_EndPartyData", "stopPublishStream() roomMemberList Size : " + this.seatMembers.size() + " mySeatNo : " + this.mySeatNo);
        // Cleared here and set again by startPublishStream.
        AppConstants.isBlocked = false;
        if (this.seatMembers.size() <= 1 && this.mySeatNo > 0L) {
            endParty();
            this.activity.finish();
        } else {
            this.firebaseHelper.resetSeat(this.ownerId, Long.parseLong(seatNo));
            // An owner leaving the seat also sets RoomAdminData status to false.
            if (this.isOwner) {
                String owner = this.ownerId;
                DatabaseReference reference = this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", Boolean.FALSE);
                if (owner != null) {
                    try {
                        if (!"".equals(owner)) {
                            reference.child(owner).child("RoomAdminData").updateChildren(map)
                                    .addOnCompleteListener(MemberRegisterListener.INSTANCE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            this.viewModel.exitSeatPartyRoom(Integer.parseInt(seatNo), this.partyId);
            // Custom capture, preview and publishing stop in that order, then the mic is unmuted
            // so the next join starts unmuted.
            this.zegoEngine.setCustomVideoCaptureHandler(null);
            this.zegoEngine.stopPreview();
            this.zegoEngine.stopPublishingStream();
            muteMicrophone(false);
        }
    }

    /**
     * Publishes this user's stream into roomID on the main channel. The stream ID is partyResId +
     * userId + "_stream", the same key the sound-level callbacks look up, e.g. "427_stream" for
     * host 42 and user 7.
     */
    public void startPublishStream(String roomID) {
        AppConstants.isBlocked = true;
        ZegoPublisherConfig config = new ZegoPublisherConfig();
        config.roomID = roomID;
        String streamId = this.partyResId + this.userId + "_stream";
        Log.e("Check_PartyStream", "startPublishStream channelName : " + roomID + " streamId : " + streamId);
        this.zegoEngine.startPublishingStream(streamId, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Cancels a running guest wait timer; cancel does not run onFinish, so isOnWait keeps its
     * current value.
     */
    public final void cancelGuestTimer() {
        CountDownTimer timer = this.guestRequestTimer;
        if (timer != null) {
            timer.cancel();
            this.guestRequestTimer = null;
        }
    }

    /**
     * Removes a listener from the owner's whole room node, where updateView attaches
     * roomAdminListener.
     */
    public final void removeAdminDataListener(ValueEventListener listener) {
        Log.e("EnteredFBDataAccess", "removePartyRoomAdminDataListener OwnerID : " + this.ownerId);
        roomRef.child(this.ownerId).removeEventListener(listener);
    }

    /**
     * Removes a listener from RoomAdminData, where updateView attaches adminThemeListener for
     * guests.
     */
    public final void removeThemeListener(ValueEventListener listener) {
        Log.e("EnteredFBDataAccess", "removePartyRoomAdminDataListenerForTheme OwnerID : " + this.ownerId);
        roomRef.child(this.ownerId).child("RoomAdminData").removeEventListener(listener);
    }

    /**
     * Flies a gift icon from the sender to a seat: a 200 px image is added to the root, wobbles
     * while it moves for 1.5 s, and is removed after 2 s. The start point is the top center of
     * fromView, or the seat child at fromPosition when fromView is null.
     */
    public final void animateGiftToSeat(PartyMessage message, View fromView, int fromPosition, int toPosition) {
        float startX;
        float startY;
        float halfHeight;
        if (fromView != null) {
            int halfWidth = fromView.getWidth() / 2;
            int halfViewHeight = fromView.getHeight() / 2;
            startX = fromView.getX() + halfWidth;
            startY = fromView.getY();
            halfHeight = halfViewHeight;
        } else {
            // getChildAt counts the recycler's attached child views, not adapter positions.
            View childAt = binding.partyRecyclerView.getChildAt(fromPosition);
            float childX = childAt.getX();
            startX = childAt.getWidth() / 2 + childX;
            halfHeight = childAt.getY() + childAt.getHeight() / 2;
            startY = this.firebaseHelper.dpToPx(this.activity, 600.0F);
        }
        // centerY is the start Y plus the vertical offset chosen above; both Y translations below
        // add another 600 dp before subtracting the half size.
        float centerY = startY + halfHeight;
        AppCompatImageView giftView = new AppCompatImageView(this.activity);
        this.firebaseHelper.loadImage(this.activity, giftView, message.gift.getIcon());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(200, 200);
        params.leftToLeft = 0;
        params.topToTop = 0;
        giftView.setLayoutParams(params);
        binding.rootViewParty.addView(giftView);
        // Half of the 200 px icon, so the translations put the icon's center on the target point;
        // e.g. a sender centered at X 140 gives translationX 40.
        float halfSize = 100;
        giftView.setTranslationX(startX - halfSize);
        giftView.setTranslationY(this.firebaseHelper.dpToPx(this.activity, 600.0F) + (centerY - halfSize));
        giftView.setLayoutParams(params);
        ValueAnimator animator = ValueAnimator.ofInt(0, 300);
        animator.setDuration(200L);
        // The rotation swings ±20 degrees in 800 ms cycles and repeats without end.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(giftView, "rotation",
                new float[]{0.0F, 20.0F, -20.0F, 20.0F, -20.0F, 0.0F});
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(800L);
        View target = binding.partyRecyclerView.getChildAt(toPosition);
        float targetX = target.getX() + target.getWidth() / 2;
        float targetY = target.getY() + target.getHeight() / 2;
        // X accelerates while Y decelerates over the same 1500 ms, which bends the path into a
        // curve.
        ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(giftView, "translationX", new float[]{targetX - halfSize});
        moveXAnimator.setInterpolator(new AccelerateInterpolator(0.75F));
        moveXAnimator.setDuration(1500L);
        ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(giftView, "translationY", new float[]{this.firebaseHelper.dpToPx(this.activity, 600.0F) + targetY - halfSize});
        moveYAnimator.setInterpolator(new DecelerateInterpolator(0.75F));
        moveYAnimator.setDuration(1500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, rotateAnimator, moveXAnimator, moveYAnimator);
        set.start();
        // Removal is posted 2 s out, after the 1.5 s move has ended.
        new Handler(Looper.getMainLooper()).postDelayed(new RemoveViewRunnable(this, giftView), 2000L);
    }

    /**
     * Handles incoming-call list events. The overlay is shown; a missed call is removed, and the
     * overlay is hidden once AppConstants.callDetails is empty; any other event redraws the whole
     * call list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel model) {
        Log.e("Check_OnlineCall", "onCallListEvent Status : " + model.isMissedCallStatus());
        if (binding.onlineIncomingLayot.getVisibility() != View.VISIBLE) {
            binding.onlineIncomingLayot.setVisibility(View.VISIBLE);
        }
        if (model.isMissedCallStatus()) {
            binding.onlineIncomingLayot.removeCall(model);
            if (AppConstants.callDetails.size() == 0) {
                binding.onlineIncomingLayot.clearCalls();
                if (binding.onlineIncomingLayot.getVisibility() == View.VISIBLE) {
                    binding.onlineIncomingLayot.setVisibility(View.GONE);
                }
            }
        } else {
            binding.onlineIncomingLayot.showCalls(AppConstants.callDetails, model, this, this.activity);
        }
    }

    @Override
    public void onLuckyDismiss() {
    }

    /**
     * Announces a lucky game win in chat as type "16" with the reward amount.
     */
    @Override
    public void onLuckyWinUpdateListener(LuckGameInfo info) {
        String message = this.userPrefs.getString("name") + " winning " + String.valueOf(info.rewardRechargeEnergy) + " diamonds in lucky game";
        this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, message, "16", "");
    }

    /**
     * Announces the room's share of a lucky game result in chat as type "15".
     */
    @Override
    public void onTipsUpdateListener(LuckyResultEntity entity) {
        String message = " Tips " + entity.room_share + " diamonds earned in LuckyGame from " + this.userPrefs.getString("name");
        this.firebaseHelper.sendUserMessage(this.ownerId, this.userId, this.userName, this.userImage, this.userType, this.userLevel, this.userGender, message, "15", "");
    }

    /**
     * These remaining Zego event callbacks are required by ExpressEventListener and ignore their
     * events.
     */
    @Override
    public void onPublisherStateUpdate(String streamId, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
    }

    @Override
    public void onRoomExtraInfoUpdate(String roomId, ArrayList<ZegoRoomExtraInfo> list) {
    }

    @Override
    public void onRoomStateChanged(String roomId, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
    }

    @Override
    public void onRoomStreamUpdate(String roomId, ZegoUpdateType type, ArrayList<ZegoStream> list, JSONObject extendedData) {
    }

    @Override
    public void onRoomTokenWillExpire(String roomId, int remainTimeInSecond) {
    }

    @Override
    public void onRoomUserDeviceUpdate(MediaToggle updateType, String userId, String roomId) {
    }

    @Override
    public void onRoomUserUpdate(String roomId, ZegoUpdateType type, ArrayList<ZegoUser> list) {
    }

    /** Clears a pending seat request once the member holds a seat. */
    public void resetPartyData() {
        this.pendingSeatSwitch = false;
        this.pendingSeatUser = null;
    }

    /**
     * Rebuilds the seat grid from the room's SettingData: the local seat lists are emptied and the
     * seat listener is attached again, which reports every seat anew.
     */
    public static void refreshPartyState(PartyViewFragment fragment) {
        fragment.roomUsers.clear();
        fragment.seatUserMap.clear();
        fragment.streamSeatMap.clear();
        fragment.seatMembers.clear();
        // The seat adapter exists only after updateView, hence the null check.
        if (fragment.seatAdapter != null) {
            fragment.seatAdapter.notifyDataSetChanged();
        }
        if (fragment.settingChildListener != null && fragment.ownerId != null) {
            DatabaseReference settings = fragment.roomRef.child(fragment.ownerId).child("SettingData");
            settings.removeEventListener(fragment.settingChildListener);
            settings.addChildEventListener(fragment.settingChildListener);
        }
    }

    /** The owner mutes or unmutes a seated member's microphone; message type "21" tells the member. */
    public void onPartyRoomAdminMute(SeatState seat, boolean mute) {
        this.firebaseHelper.updateSeatSetting(this.ownerId, seat, "AdminMute", mute);
        seat.isAdminMute = mute;
        // "AdminMute" is passed as a partial-update payload for that seat's row.
        this.seatAdapter.notifyItemChanged(this.seatAdapter.indexOfSeat(seat), "AdminMute");
        this.firebaseHelper.sendUserMessage(this.ownerId, seat.user_id, seat.user_name, seat.user_image, seat.user_type,
                seat.level, seat.gender, String.valueOf(mute), "21", "");
    }

    /**
     * A null seat is ignored; otherwise removeSeatUser chooses between ending the party, freeing
     * the user's own seat and freeing another member's seat.
     */
    @Override
    public void onLeaveParty(SeatState seat) {
        if (seat != null) {
            removeSeatUser(seat);
        }
    }

    /**
     * Switches a seat's mode: writes Mode in Firebase, updates the local seat and its row, then
     * lets the adapter apply the mode to the engine through setVideo.
     */
    @Override
    public void onPartyRoomPartyMode(SeatState seat, String partyMode) {
        if (seat == null) {
            return;
        }
        this.firebaseHelper.updateSeatSetting(this.ownerId, seat, "Mode", partyMode);
        seat.PartyMode = partyMode;
        this.seatAdapter.notifyItemChanged(this.seatAdapter.indexOfSeat(seat), "PartyMode");
        this.seatAdapter.setVideo(this.zegoEngine, seat);
    }

    @Override
    public void acceptInvite(PartyMessage request) {
        // ApplicantListener seats pendingChatMessage once InviteAcceptListener finds the request.
        this.pendingChatMessage = request;
        // Reads the whole invite list once; InviteAcceptListener handles the match.
        inviteListRef.addListenerForSingleValueEvent(new InviteAcceptListener(this, request));
    }

    /**
     * Declines a seat request. Its chat entry is removed locally, the invite record is deleted and
     * a type "24" message is posted for the applicant.
     */
    @Override
    public void declineInvite(PartyMessage request) {
        this.chatAdapter.removeItem(this.chatAdapter.indexOfItem(request));
        this.firebaseHelper.removePartyInvite(this.ownerId, request.user_id);
        this.firebaseHelper.sendUserMessage(this.ownerId, request.user_id, request.user_name, request.user_image,
                request.user_type, request.level, request.gender, "", "24", "");
    }

    /**
     * Only the owner can open the pending applicant sheet, in mode 0.
     */
    @Override
    public void openPendingTab() {
        if (this.isOwner && !giftDialog.isAdded()) {
            PartyInviteSheet.newInstance(this, partyInfo.hostId, Boolean.TRUE, 0, isOnWait);
            giftDialog.show(getChildFragmentManager(), PartyInviteSheet.TAG);
        }
    }

    @Override
    public void openProfile(PartyMessage message) {
        // A message without a user ID, or a tap while the dialog is already showing, is ignored.
        if (message.user_id == null || this.noticeDialog.isAdded()) {
            return;
        }
        this.noticeDialog.setUserDetails(message, this, this.isOwner, GlobalFlags.isActive, this.blockedUserIds);
        this.noticeDialog.show(getChildFragmentManager(), UserProfileDialogFragment.TAG);
    }

    /**
     * The reported user ID is not used; this opens the same report dialog as the profile dialog's
     * report button.
     */
    @Override
    public void reportAbuse(String userId) {
        onProfileDialogReportClick();
    }
}
