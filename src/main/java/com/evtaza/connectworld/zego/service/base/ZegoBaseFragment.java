/*
 * Shared base for live-room and call fragments. It logs the user into a Zego Express room with a
 * token built from stored preferences, and it reads or writes live-room state in Firebase Realtime
 * Database: host status, viewer count, chat messages, premium viewers, PK gift totals, menu and
 * co-host invites, and call logs. onAttach must run first, because it creates the preferences
 * helper, the view models and the dialog fragments that the other methods use. Callers fill the
 * public fields such as hostuid, isLive and the invite database references before calling the
 * writers. Leaving runs finish, then leavechannel, then the activity callback, then the Zego room
 * exit.
 */
package com.evtaza.connectworld.zego.service.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;
import com.permissionx.guolindev.PermissionMediator;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.CoHostAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.dialogfragment.MenuDialogFragment;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.dialogfragment.ProfileDialogFragment;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment;
import com.evtaza.connectworld.dialogfragment.SwitchLiveDialogFragment;
import com.evtaza.connectworld.dialogfragment.UserProfileDialogFragment;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.listener.RedeemListener;
import com.evtaza.connectworld.listener.ListenerRegistrationListener;
import com.evtaza.connectworld.listener.ProfileDialogActionListener;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.live.NumberWordParser;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.InviteCoHostModel;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.ReminderAlarmScheduler;
import com.evtaza.connectworld.utils.RingtonePlayer;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoVideoViewModel;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONObject;

/**
 * The listener bodies declared here (onClick, onEditorAction, onAddListener, onRemoveAllListener,
 * dismiss and the bottom-layout callbacks) do nothing in this class, so any behaviour behind them
 * comes from overriding methods.
 */
public class ZegoBaseFragment extends Fragment implements TextView.OnEditorActionListener, View.OnClickListener, ListenerRegistrationListener, LiveBottomButtonLayout.OnLiveBottomLayoutListener, ShareDialogFragment.Dismissable {
    public static final String PK_HOST = "pkHost";
    private static final String TAG = ZegoBaseFragment.class.getSimpleName();
    /**
     * Assigned in onAttach from the host activity. finish() reports true through it after the
     * leave-side Firebase writes.
     */
    public onSomeEventListener someEventListener;
    public String channel;
    public boolean isChannel = false;
    public ZegoLiveViewModel liveViewModel;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String deviceToken, userType, call_log_firebase_key, liveId, from;
    public AppUtils commonMethods;
    public Activity activity;
    public String age, image, name, language, location, level, callRate, callService, callLogId;
    public Dialog curDialog;
    public AppCompatButton liveSendBtn;
    public LiveMessageEditLayout liveMessageEditLayout;
    public ChildEventListener chatChildEventListener, luckyChildEventListener, menusChildEventListener, globalwinGameChildEventListener,
            callLogChildEventListener, subCoHostChildEventListener, giftedUserChildEventListener, opponentGiftedUserChildEventListener;
    public DatabaseReference chatDatabaseReference, databaseReference, databaseReferenceMember, luckyDatabaseReference,
            menusInviteDatabaseReference, menusInviteDetailDatabaseReference, globalwinGameDatabaseReference, callLogDatabaseReference, databaseReference1,
            subInviteDatabaseReference, subInviteDetailDatabaseReference, giftedUserDatabaseReference, premiumDatabaseReference, opponentGiftedUserDatabaseReference;
    public Handler removeBlack = new Handler(), handlerHideBluer = new Handler();
    public AppCompatEditText liveMessageEditText;
    public ProfileDialogFragment newProfileDialogFragment;
    public Utils utils;
    public UserProfileDialogFragment liveUserProfileDialog;
    public SwitchLiveDialogFragment switchLiveDialogFragment;
    public MenuDialogFragment menuDialogFragment;
    public LevelDialogFragment levelDialogFragment;
    public ReportDialogFragment reportDialogFragment;
    public GiftDialogFragment giftDialogFragment;
    public CallDetailsModel callDetailsModel;
    public NetworkDialogFragment networkDialogFragment;
    public ShareDialogFragment shareDialogFragment;
    public boolean isLive;
    public ZegoVideoViewModel videoViewModel;
    public CommonViewModel commonViewModel;
    public Uri cameraUri;
    public AppPreferences prefsHelper;
    public InputMethodManager inputMethodManager;
    public ConstraintLayout callstatuslayout;
    /**
     * These flags, together with isLive and isChannel, decide in leavechannel whether the leave
     * message, the viewer-count decrement and the premium-entry removal happen. leavechannel
     * resets all of them to false except isOffline.
     */
    public boolean isliveavailable = false, isBusyReceived = false, isOffline = false;
    private String liveStatus;
    private boolean mActivityFinished;
    public Timer menusGoingTimer, subCoHostTimer, outGoingTimer;
    public TimerTask menusGoingTimerTask, subCoHostTimerTask, outGoingTimerTask;
    /**
     * Cleared to the empty string on every leavechannel call.
     */
    public String previousLiveStatus = "";
    private Rect mDecorViewRect;
    /**
     * hostuid is the key under which most Firebase writes here are stored (live details, chat,
     * premium users, call logs, invites). It defaults to "0" until a caller sets it.
     */
    public String hostuid = "0", hostName = "";
    public LiveBottomButtonLayout liveBottomButtonLayout;
    public DatabaseReference mRootReference;
    /**
     * Holds the push key of the last type "4" chat message this fragment wrote;
     * insertRealtimeChatFirebase sets it.
     */
    public String joined_Chat_firebaseID = null;
    public ValueEventListener memberValueEventListener, premiumValueEventListener;
    public boolean isPremium = false, onHostleft = false;
    public CoHostAdapter coHostUserListAdapter;
    /**
     * The initial value uses the same spelling, "intiate", that insertRealtimeChatFirebase writes
     * as premium_user_status for type "4" messages.
     */
    public String premiumState = "intiate";
    public List<InviteCoHostModel> coHostUserModelsList = new ArrayList<>();
    public boolean coHostInviteAccept = false, coHostInvite = false, menustInvite = false;
    public Runnable subCoHostRunnable, outGoingRunnable, menusRunnable;
    public String privateUserId = "";
    public ReminderAlarmScheduler alarmService;
    /**
     * Minimum gap in pixels between the baseline visible frame height and the current one before
     * detectKeyboardLayout counts the keyboard as shown.
     */
    private final int IDEAL_MIN_KEYBOARD_HEIGHT = 200;
    public ChildEventListener newPremiumValueEventListener;
    public String mCurrentUserFirbaseId = "";
    /**
     * finish() skips the Zego room exit while isCallAccept is true. setUpCallRate recomputes
     * isLowCoin.
     */
    public boolean isCallAccept = false, isLowCoin = false, isCallStart = false, isCall = false, isSub = false;
    public Handler outGoingHandler = new Handler(), subCoHostHandler = new Handler(), menusHandler = new Handler();
    public int outTimer = 0, coHostTimer = 0, menusTimer = 0;
    public final int CALL_CUT_TIMING = 20;
    public final int LIVE_END_TIMING_CHANNEL = 5;
    public Handler handlerVideoStart = new Handler();
    /**
     * Is 0 while no keyboard is counted as shown. Otherwise it holds the height reported with the
     * show event, and the matching hide event reuses that height.
     */
    private int mInputMethodHeight;
    /**
     * Kept as one final instance so that onDetach removes the exact listener object onAttach
     * added. A new method reference would be a different object and would not be removed.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = this::detectKeyboardLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            someEventListener = (onSomeEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement onSomeEventListener");
        }
        prefsHelper = AppPreferences.getInstance(getActivity());
        liveViewModel = new ViewModelProvider(this).get(ZegoLiveViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(ZegoVideoViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        alarmService = new ReminderAlarmScheduler(activity);
        // Every global layout pass of the window now calls detectKeyboardLayout. That continues
        // until onDetach removes the listener.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        commonMethods = new AppUtils();
        utils = new Utils();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        levelDialogFragment = new LevelDialogFragment();
        reportDialogFragment = new ReportDialogFragment();
        liveUserProfileDialog = new UserProfileDialogFragment();
        switchLiveDialogFragment = new SwitchLiveDialogFragment();
        networkDialogFragment = new NetworkDialogFragment();
        shareDialogFragment = new ShareDialogFragment();
        newProfileDialogFragment = new ProfileDialogFragment();
        menuDialogFragment = new MenuDialogFragment();
    }

    @Override
    public void onDetach() {
        // Removes the listener before the activity reference goes out of use. Without this the
        // activity's view tree keeps calling into a detached fragment.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Closes any tracked dialog, then runs the full leave sequence through finish().
     */
    public void onBackPressed() {
        leaveRoom();
    }

    /**
     * Logic for joining Call
     */

    public void joinCall(String userId, String userName, String channel, ZegoListener listener) {
        // When currentCountry is still empty it is filled with the current epoch millis followed
        // by the stored user id. Later joins in the same process reuse that value while it stays
        // non-empty.
        if ("".equals(AppConstants.currentCountry)) {
            AppConstants.currentCountry = System.currentTimeMillis() + prefsHelper.getString("user_id");
        }
        String user_type = prefsHelper.getString("user_type");
        String currentUserName = userId + "-" + userName + "-" + user_type + "-" + AppConstants.currentCountry;
        ZegoUser zegoUser = new ZegoUser(userId, currentUserName);
        // The token is derived from the user id, the stored zego_app_id parsed as a long, and the
        // stored zego_app_sexrete_key.
        String token = ExpressManager.generateToken(userId, Utils.parseLong(prefsHelper.getString("zego_app_id")), prefsHelper.getString("zego_app_sexrete_key"));
        ExpressManager.Holder.INSTANCE.joinRoom(channel, zegoUser, token, 15, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                if (errorCode == 0) {
                    listener.onJoinSuccess("");
                } else {
                    listener.onJoinFailed();
                }
            }
        });
    }

    /**
     * Reads the host's live-details node once under hostuid and decides from its status whether to
     * join the call room. OFFLINE and BUSY both restore the call button, hide the calling state
     * and show a toast. Any other status joins the room given by the channel field as the stored
     * user.
     */
    public void checkStatusAndCall(ZegoListener listener) {
        mRootReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostuid);
        mRootReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node and a missing status child are both treated as "OFFLINE". The
                // switch below needs this, because switching on a null String throws a
                // NullPointerException.
                if (snapshot.getValue() == null) {
                    liveStatus = "OFFLINE";
                } else {
                    liveStatus = snapshot.child("status").getValue(String.class);
                }
                if (liveStatus == null) {
                    liveStatus = "OFFLINE";
                }
                switch (liveStatus) {
                    case "OFFLINE":
                        isCall = false;
                        liveBottomButtonLayout.callButton.setVisibility(View.VISIBLE);
                        liveBottomButtonLayout.callingButton.setVisibility(View.GONE);
                        callstatuslayout.setVisibility(View.GONE);
                        makeCustomToast(activity.getResources().getString(R.string.user_offline));
                        break;
                    case "BUSY":
                        isCall = false;
                        liveBottomButtonLayout.callButton.setVisibility(View.VISIBLE);
                        liveBottomButtonLayout.callingButton.setVisibility(View.GONE);
                        callstatuslayout.setVisibility(View.GONE);
                        makeCustomToast(activity.getResources().getString(R.string.user_busy));
                        break;
                    // Any status other than the two handled above, including unknown values,
                    // proceeds to joinCall.
                    default:
                        joinCall(prefsHelper.getString("user_id"), prefsHelper.getString("name"), channel, listener);
                        break;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                isCall = false;
                liveBottomButtonLayout.callButton.setVisibility(View.VISIBLE);
                liveBottomButtonLayout.callingButton.setVisibility(View.GONE);
                callstatuslayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Creates a new ProfileDialogFragment only when the current one is neither added nor visible,
     * then sets the user, listener, role flags and room fields on it. Any exception, including a
     * failed show, is recorded to Crashlytics and not rethrown.
     */
    public void showProfileLiveDialog(ProfileDialogActionListener actionListener, AllUserModeV1.UsersBean user, boolean isModerator, boolean isOwner, String roomId, String roomName){
        try {
            if (!newProfileDialogFragment.isAdded() && !newProfileDialogFragment.isVisible()) {
                newProfileDialogFragment = new ProfileDialogFragment();
                newProfileDialogFragment.user = user;
                newProfileDialogFragment.setActionListener(actionListener);
                newProfileDialogFragment.setModerator(isModerator);
                newProfileDialogFragment.setOwner(isOwner);
                newProfileDialogFragment.setRoomId(roomId);
                newProfileDialogFragment.setRoomName(roomName);
                // show() after the state is saved throws an IllegalStateException, and a fragment
                // already found under the tag would give two copies, so both cases skip showing.
                if (!getChildFragmentManager().isStateSaved()) {
                    if (getChildFragmentManager().findFragmentByTag(ProfileDialogFragment.Companion.getTAG()) == null) {
                        newProfileDialogFragment.show(getChildFragmentManager(), ProfileDialogFragment.Companion.getTAG());
                    }
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Works on the static Utils.infoDialog shared across screens. A fresh DiamondPlanDialog
     * replaces it only when the current one is not added. It is shown under the tag "Live Low
     * Coin" only if state is not saved and no fragment with that tag exists.
     */
    public void showLowCoinsDialog(DiamondPlanDialog.PlanSelectListener planSelectListener, RedeemListener emptyListener, ZegoLiveViewPagerFragment zegoLiveViewPagerFragment) {
        if (!Utils.infoDialog.isAdded()) {
            Utils.infoDialog = new DiamondPlanDialog();
            Utils.infoDialog.planListener = planSelectListener;
            Utils.infoDialog.dismissCallback = zegoLiveViewPagerFragment;
            if (!getChildFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible()) {
                if (getChildFragmentManager().findFragmentByTag("Live Low Coin") == null) {
                    Utils.infoDialog.show(getChildFragmentManager(), "Live Low Coin");
                }
            }


        }
    }

    /**
     * Dismisses curDialog only when it is non-null and showing, so calling it with no dialog does
     * nothing.
     */
    public void closeDialog() {
        if (isCurDialogShowing()) {
            curDialog.dismiss();
        }
    }

    public boolean isCurDialogShowing() {
        return curDialog != null && curDialog.isShowing();
    }

    /**
     * Sets isLowCoin unless the stored diamond count is greater than ten times the call rate.
     * Example: rate "5" and diamonds "60" gives 60 > 50, not low; diamonds "50" gives low. An
     * empty rate counts as 0, so only a balance of 0 or less is low. If either value fails to
     * parse, the exception is recorded and the previous isLowCoin is returned unchanged.
     */
    public boolean setUpCallRate(String callRate) {
        try {
            int userDiamondRate = Integer.parseInt(prefsHelper.get("diamond", "0"));
            int callRateInt = Integer.parseInt(callRate.isEmpty() ? "0" : callRate);
            isLowCoin = !(userDiamondRate > callRateInt * 10);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return isLowCoin;
    }

    public interface onSomeEventListener {
        void someEvent(Boolean s);
    }

    /**
     * Sets the shared AppConstants.isDebugMode flag to true, then requests RECORD_AUDIO through
     * PermissionX. The outcome reaches the listener through MicPermissionCallback.
     */
    public void checkAudioPermission(PermissionListener listener) {
        AppConstants.isDebugMode = true;
        FragmentActivity context = getActivity();
        new PermissionMediator(context).permissions(Manifest.permission.RECORD_AUDIO).request(new MicPermissionCallback(listener));
    }

    /**
     * Same flow as checkAudioPermission(listener) but requests both CAMERA and RECORD_AUDIO, with
     * the outcome wrapped by CameraPermissionCallback.
     */
    public void checkAudioVideoPermission(PermissionListener listener) {
        AppConstants.isDebugMode = true;
        FragmentActivity context = getActivity();
        new PermissionMediator(context).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new CameraPermissionCallback(listener));
    }

    /**
     * The order matters: leavechannel runs first so the leave message, the count decrement and the
     * premium removal are written while hostuid and the live flags still hold their values. The
     * activity is notified next.
     */
    public void finish() {
        mActivityFinished = true;
        AppConstants.isFirstLaunch = true;
        leavechannel(this);
        someEventListener.someEvent(true);
        // The Zego room stays joined when a call or a co-host invite has been accepted. Only in
        // the other cases does this fragment leave it.
        if (!isCallAccept && !coHostInviteAccept) {
            ExpressManager.Holder.INSTANCE.leaveRoom();
        }
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public boolean onEditorAction(TextView view, int action_ime_id, KeyEvent keyEvent) {
        return false;
    }

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    private long mLastToastTime;
    private final int TOAST_SHORT_INTERVAL = 2000;

    /**
     * Drops any toast requested within 2000 ms of the last one shown. Example: shown at t=0,
     * dropped at t=1500, shown at t=2100. The first call always shows, because mLastToastTime
     * starts at 0.
     */
    public void showToast(String object, int toastTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastToastTime > TOAST_SHORT_INTERVAL) {
            Toast.makeText(getActivity().getApplicationContext(), object, toastTime).show();
            mLastToastTime = currentTime;
        }
    }

    /**
     * Detects soft keyboard show/hide changes and passes them to onInputMethodToggle.
     */
    private void detectKeyboardLayout() {
        Rect visibleDisplayFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);

        // The first measured frame becomes the fixed baseline. Every later frame is compared
        // against it, not against the previous frame.
        if (mDecorViewRect == null) {
            mDecorViewRect = visibleDisplayFrame;
        }

        // Example: baseline height 2000 px and current height 1200 px give 800. If 800 equals the
        // stored height, nothing has changed and the method returns.
        final int heightDifference = mDecorViewRect.height() - visibleDisplayFrame.height();
        if (heightDifference == mInputMethodHeight) {
            return;
        }

        // A gap above 200 px while nothing is shown counts as a show event and stores the gap. A
        // gap of 200 px or less while hidden, such as 100, changes nothing.
        if (heightDifference > IDEAL_MIN_KEYBOARD_HEIGHT && mInputMethodHeight == 0) {
            mInputMethodHeight = heightDifference;
            onInputMethodToggle(true, heightDifference);
        } else if (mInputMethodHeight > 0) {
            onInputMethodToggle(false, mInputMethodHeight);
            mInputMethodHeight = 0;
        }
    }

    /**
     * Moves the message editor up or down by the keyboard height. Requires the editor's layout
     * params to be ConstraintLayout params, and requires liveSendBtn and liveMessageEditText to be
     * set whenever a show event can arrive.
     */
    public void onInputMethodToggle(boolean shown, int height) {

        if (liveMessageEditLayout != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) liveMessageEditLayout.getLayoutParams();
            // The show and hide events carry the same stored height, so the margin returns to
            // where it started. Example: 16 + 800 = 816 on show, then 816 − 800 = 16 on hide.
            layoutParams.bottomMargin += shown ? height : -height;
            liveMessageEditLayout.setLayoutParams(layoutParams);

            // Showing wires the send button and the IME action to this fragment's handlers. Hiding
            // the keyboard also hides the whole editor.
            if (shown) {
                liveSendBtn.setOnClickListener(this);
                liveMessageEditText.setOnEditorActionListener(this);
            } else {
                liveMessageEditLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RandomStringUtils draws letters and digits, and upper-casing leaves only A–Z and 0–9, for
     * example "K3J9QX0A7" for length 9.
     */
    public static String generateRandomId(int length) {
        String generatedString = RandomStringUtils.randomAlphanumeric(length);
        generatedString = generatedString.toUpperCase();
        return generatedString;
    }

    // Interleaves random ids with a randomly chosen label set
    public String generateAuthToken() {
        // Picks one value from AppConstants.tierAmounts uniformly at random.
        int randomIntLength = pickRandomAuthTokenLength(AppConstants.tierAmounts);
        String[] optionalLabels = new String[5];
        // Only the picked values 40, 50 and 60 select one of the three AppConstants label arrays.
        // Any other value keeps the five-slot array created just above.
        switch (randomIntLength) {
            case 40:
                optionalLabels = AppConstants.optionLabelsA;
                break;
            case 50:
                optionalLabels = AppConstants.optionLabelsB;
                break;
            case 60:
                optionalLabels = AppConstants.optionLabelsC;
                break;
            default:
                break;
        }

        StringBuilder joinLables = new StringBuilder();
        // The loop runs one more time than there are labels, so the last pass always fails the
        // array index. For n labels the result is n+1 nine-character blocks, n labels and one
        // trailing character. With five labels that is 54 + 1 random characters plus the labels.
        for (int i = 0; i < optionalLabels.length + 1; i++) {
            joinLables.append(generateRandomId(9));
            try {
                joinLables.append(optionalLabels[i]);
            } catch (IndexOutOfBoundsException e) {
                joinLables.append(generateRandomId(1));
            }

        }

        return joinLables.toString();
    }

    /**
     * Returns one element uniformly at random. An empty array makes Random.nextInt(0) throw an
     * IllegalArgumentException.
     */
    public int pickRandomAuthTokenLength(int[] intArray) {
        Random rand = new Random();
        return intArray[rand.nextInt(intArray.length)];
    }

    /**
     * A null or empty id clears the analytics user id, and any other id sets it. The event always
     * carries the same fixed "trail" parameter.
     */
    public void setFirebaseEvent(String id, String eventName) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        if (id == null || id.equals("")) {
            mFirebaseAnalytics.setUserId(null);
        } else {
            mFirebaseAnalytics.setUserId(id);
        }
        Bundle bundle = new Bundle();
        bundle.putString("trail", "trail_value");
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * Casts the host activity to ZegoBaseActivity. The isAdded check prevents calling
     * getActivity() after detach.
     */
    public void showProgress(String got_image) {
        if (isAdded()) {
            ((ZegoBaseActivity) getActivity()).showProgress(got_image);
        }
    }

    public void hideProgress() {
        if (isAdded()) {
            ((ZegoBaseActivity) getActivity()).hideProgress();

        }
    }


    /**
     * True only when the stored Zego app id parses to a non-zero long and the stored key is
     * non-empty.
     */
    private boolean checkAppID() {
        return Utils.parseLong(prefsHelper.getString("zego_app_id")) != 0 && !TextUtils.isEmpty(prefsHelper.getString("zego_app_sexrete_key"));
    }

    /**
     * Fails when the stored user_id is empty.
     */
    private boolean validateInput() {
        return prefsHelper.getString("user_id").length() > 0;
    }


    /**
     * Logic to join the room
     */

    private void joinRoom(String roomId, String userName, int role, IZegoRoomLoginCallback callback) {
        if ("".equals(AppConstants.currentCountry)) {
            AppConstants.currentCountry = System.currentTimeMillis() + prefsHelper.getString("user_id");
        }
        String userName1 = prefsHelper.getString("user_id");
        String user_type = prefsHelper.getString("user_type");
        String currentUserName = userName1 + "-" + userName + "-" + user_type + "-" + AppConstants.currentCountry;
        ZegoUser zegoUser = new ZegoUser(userName1, currentUserName);
        // Long.parseLong throws a NumberFormatException on a non-numeric app id. joinZegoCloud
        // runs checkAppID before reaching this call.
        String token = ExpressManager.generateToken(userName1, Long.parseLong(prefsHelper.getString("zego_app_id")), prefsHelper.getString("zego_app_sexrete_key"));
        ExpressManager.Holder.INSTANCE.joinRoom(roomId, zegoUser, token, role, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                if (callback != null) {
                    callback.onRoomLoginResult(errorCode, extendedData);
                }
            }
        });
    }

    /**
     * Integer division rounds down. Example: 2047 bytes gives 1, and 1023 bytes gives 0.
     */
    public long getImageSizeInKb(File imageFile) {
        return (imageFile.length() / 1024);
    }

    @Override
    public void onAddListener() {

    }

    @Override
    public void onRemoveAllListener() {

    }

    @Override
    public void dismiss() {
    }

    /**
     * permission
     */
    public void askCameraPermission() {
        // Uses the fragment's own request method, so the result with request code 103 is delivered
        // to this fragment's onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 103);
    }

    /**
     * Returns true when the camera permission is NOT granted.
     */
    public boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it returns
     * false after either opening this app's settings page with a toast, when Android advises a
     * rationale, or asking for both permissions with request code 100.
     */
    public boolean askReadWritePermission() {
        int PERMISSION_ALL = 100;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "please provide Storage permission", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Requests through the activity, so the result with code 100 goes to the
                // activity's callback, not to this fragment's.
                ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_ALL);
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE is NOT granted. The write permission is not checked.
     */
    public boolean checkReadWritePermissionChooseImage() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same flow as askReadWritePermission for RECORD_AUDIO alone, with request code 102: true only
     * if it is already granted.
     */
    public boolean askAudioPermission() {
        int PERMISSION_ALL = 102;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(getActivity(), "Please Provide Microphone Permission", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_ALL);
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true when RECORD_AUDIO is NOT granted.
     */
    public boolean checkAudioPermission() {
        boolean audioPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        return audioPermission;
    }


    /**
     * The single button opens this app's settings and then runs finish(). Cancelling adds no
     * behaviour beyond closing the dialog.
     */
    public void showPermissionDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Grant Access");
        alertDialog.setMessage("In order to make call, " + getResources().getString(com.milky.lite.R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable");
        alertDialog.setButton("Go to settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSetting();
            }
        });
        alertDialog.setOnCancelListener((dialogInterface) -> {
        });
        alertDialog.show();
    }

    /**
     * Opens this app's details screen in a new, cleared task. Then finish() runs the full leave
     * sequence, so the user leaves the live room as the settings screen opens.
     */
    public void openAppSetting() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myAppSettings.setData(uri);
        startActivity(myAppSettings);
        finish();
    }

    /**
     * Shows nothing unless the fragment is both added and visible. The toast uses the inflated
     * custom layout with the default duration.
     */
    public void makeCustomToast(String getMessage) {
        if (isAdded() && isVisible()) {
            final View dialogView = this.getLayoutInflater().inflate(R.layout.custom_toast_layout, activity.findViewById(R.id.toastMessage));
            TextView textViewCustomToast = dialogView.findViewById(R.id.toastMessage);
            textViewCustomToast.setText(getMessage + "");
            Toast toast = new Toast(activity);
            toast.setView(dialogView);
            toast.show();

        }

    }

    /**
     * Stops and resets any sound already held by RingtonePlayer before replacing its shared
     * mediaPlayer. The new player loops the outgoing tone until something else stops it.
     */
    public void setLiveFakeCallSound() {
        FragmentActivity context = getActivity();
        RingtonePlayer.stopAndReset();
        RingtonePlayer.mediaPlayer = MediaPlayer.create(context, R.raw.outgoing);
        RingtonePlayer.mediaPlayer.setLooping(true);
        RingtonePlayer.mediaPlayer.start();
    }

    /**
     * A null tips id skips the request. Failures from the view model call are recorded to
     * Crashlytics, not thrown.
     */
    public void startTipsCall(String getTipsId, MenuModel menu) {
        if (getTipsId != null) {
            try {
                liveViewModel.insertTips(menu.menu_id, prefsHelper.getString("user_id"), hostuid, prefsHelper.getString("user_type"), getTipsId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }
    /**
     * Mirrors startTipsCall: a null id is ignored and failures are recorded.
     */
    public void endTipsCall(String getTipsId) {
        if (getTipsId != null) {
            try {
                liveViewModel.endMenuTips(getTipsId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }
    /**
     * Sends the call record only when the receiver has a user type. It passes the type value "8"
     * and the current epoch millis as a string, and it reads name, image, callService and
     * deviceToken from this fragment's fields.
     */
    public void startOfflineVideoCall(AllUserModeV1.UsersBean recieverUser, String callIdKey) {
        try {
            if (recieverUser.getUser_type() != null) {
                liveViewModel.insertCall(
                        prefsHelper.getString("user_id"),
                        hostuid,
                        prefsHelper.getString("user_type"),
                        recieverUser.getUser_type(),
                        "8",
                        deviceToken,
                        prefsHelper.getString("name"),
                        name,
                        image,
                        prefsHelper.getString("profile_picture"),
                        callService,
                        callIdKey, String.valueOf(System.currentTimeMillis()));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Observes with the fragment itself as lifecycle owner, so each call adds another observer. On
     * a successful response the returned diamond, card and bean counts replace the stored ones.
     */
    public void getCallEnd() {
        videoViewModel.getMutableCallEndData()
                .observe(this, callEndModel -> {
                    if (callEndModel != null) {
                        try {
                            if (callEndModel.isStatus()) {
                                prefsHelper.put("diamond", callEndModel.getUser_detail().getDiamond());
                                prefsHelper.put("cards", callEndModel.getUser_detail().getCards());
                                prefsHelper.put("beans", callEndModel.getUser_detail().getBean());
                                // Example: diamond "7" gives 7 < 10, so coin_available_user is set
                                // and the reminder is cancelled; "10" leaves both alone. A
                                // non-numeric value throws into the catch below, which also skips
                                // the CacheFlushTask.
                                if (Integer.parseInt(callEndModel.getUser_detail().getDiamond()) < 10) {

                                    prefsHelper.put("coin_available_user", Boolean.TRUE);
                                    alarmService.cancelReminder();
                                }
                            }
                            // Runs on AsyncTask's shared background executor after every non-null
                            // response, whatever its status.
                            AsyncTask.execute(new CacheFlushTask(this));
                        } catch (Exception e) {
                            Log.e(ZegoBaseFragment.TAG, "Call End Response : " + e);
                        }
                    }
                });

    }
    public String currentVersion = "";
    /**
     * Returns "" when detached. If the host activity is not a BaseCallActivity, the cast failure
     * is recorded and the previously stored currentVersion is returned.
     */
    public String getCurrentVersionName() {
        try {
            currentVersion = isAdded() ? ((BaseCallActivity) getActivity()).getCurrentVersionName() : "";
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return currentVersion;
    }
    /**
     * Creates the call record in three places: a type "12" chat message carrying the
     * CallDetailsModel, a calllog_detail_v4 node under hostuid with status "call_initiate", and a
     * new entry in call_list_v4 under hostuid. The log key is stored in preferences so
     * updateRealTimeCallStatus can later overwrite the same node.
     */
    public void insertRealTimeCallFirebase(String callerId,
                                           String callerName,
                                           long callId,
                                           boolean isGifting,
                                           String giftingType,
                                           String images,
                                           String txtCoin,
                                           String txtFamilyLevel,
                                           String txtLevelName,
                                           String txtReceiverLevel,
                                           String txtFamilyName,
                                           String txtRoomID,
                                           String txtVIPID,
                                           String txtVVIPID,
                                           String txtHeader,
                                           String txtFooter,
                                           String sourceAuditType,
                                           String sourceCallUniqueID) {
        databaseReference = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4");
        // push().getKey() only generates a unique key on the device and writes nothing. The key is
        // then used under databaseReference/hostuid rather than the longer path it was generated
        // on.
        call_log_firebase_key = databaseReference.child(hostuid).child("calllog_detail_v4").push().getKey();

        callDetailsModel = new CallDetailsModel(callerId, call_log_firebase_key, callerName, String.valueOf(callId),
                isGifting, giftingType, images, txtCoin, txtFamilyLevel, txtLevelName, txtReceiverLevel,
                txtFamilyName, txtRoomID, txtVIPID, txtVVIPID, txtHeader, txtFooter, sourceAuditType, sourceCallUniqueID);

        // The chat message goes out before the status write. It is stored only when isLive is
        // true, because insertRealtimeChatFirebase writes nothing otherwise.
        insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), "12", "", isLive, AppConstants.isGiftEnabled, callDetailsModel, hostuid);
        HashMap<String, Object> callMap = new HashMap<>();
        callMap.put("status", "call_initiate");
        if (call_log_firebase_key != null) {
            if (hostuid != null) {
                // setValue replaces the whole node, so any earlier fields under this key are
                // dropped and only status remains.
                databaseReference.child(hostuid).child(call_log_firebase_key).setValue(callMap).addOnCompleteListener(task -> {
                });
            }
        }
        String call_log = call_log_firebase_key;
        String baseUrl = AppConstants.baseUrl;
        prefsHelper.put("call_log_key", call_log);
        databaseReference1 = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_list_v4");
        // updateChildren adds the new entry without touching existing sibling entries under
        // hostuid in call_list_v4.
        String getId = databaseReference1.child("call_list_v4").push().getKey();
        HashMap<String, Object> callMap1 = new HashMap<>();
        callMap1.put(getId, callDetailsModel);
        if (hostuid != null) {
            if (getId != null) {
                databaseReference1.child(hostuid).updateChildren(callMap1).addOnCompleteListener(CallListInsertListener.INSTANCE);
            }
        }

    }



    /**
     * Registers this fragment as the Dismissable before showing. Skipped while the dialog is
     * already added.
     */
    public void showShareCardDialog() {
        if (!shareDialogFragment.isAdded()) {
            shareDialogFragment.dismissListener = this;
            shareDialogFragment.show(getChildFragmentManager(), "Share");
        }
    }
    /**
     * dismissAllowingStateLoss also works after the state is saved, where a plain dismiss() would
     * throw.
     */
    public void hideProfileDialog() {
        if (newProfileDialogFragment.isAdded()) {
            newProfileDialogFragment.dismissAllowingStateLoss();
        }
    }
    /**
     * Replaces the call-log node at hostuid/<stored call_log_key> with a map holding only the new
     * status.
     */
    public void updateRealTimeCallStatus(String status) {
        databaseReference = commonMethods.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4");
        HashMap<String, Object> callMap = new HashMap<>();
        callMap.put("status", status);
        if (!prefsHelper.getString("call_log_key").equals(null)) {
            databaseReference.child(hostuid).child(prefsHelper.getString("call_log_key")).setValue(callMap);
        }
    }

    /**
     * Uses the view's lifecycle owner, which Android only provides between onCreateView and
     * onDestroyView. Calling this outside that window throws an IllegalStateException.
     */
    public void getUpdateMissedCall() {
        liveViewModel.getMutableMissedCall().observe(getViewLifecycleOwner(), new MissedCallObserver(this));
    }

    @Override
    public void onLiveBottomLayoutShowMessageEditor() {

    }

    @Override
    public void onLiveBottomLayoutSettingClicked() {

    }

    /**
     * Checks the stored app id and key, then the stored user id. Either failure shows a toast and
     * returns without calling the listener. Otherwise it logs in with role value 3 and passes
     * loginType through to onJoinSuccess.
     */
    public void joinZegoCloud(String roomID, String userName, ZegoListener listener, String loginType) {
        Log.e("joinZegoCloud == >", "joinZegoCloud userId ==>" + roomID);
        if (!checkAppID()) {
            Toast.makeText(getActivity().getApplication(), "please set your appID to AppCenter.java", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateInput()) {
            Toast.makeText(getActivity().getApplication(), "input cannot be null", Toast.LENGTH_SHORT).show();
            return;
        }
        joinRoom(roomID, userName, 3, new IZegoRoomLoginCallback() {
            @Override
            public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
                Log.e("errorCode", String.valueOf(errorCode));
                Log.e("joinZegoCloud == >", "onRoomLoginResult error==>" + errorCode);

                if (errorCode == 0) {
                    listener.onJoinSuccess(loginType);
                } else {
                    listener.onJoinFailed();
                }
            }
        });
    }

    // Update the online-user Value - Add & Remove
    public void updateRealtimeMemberFirebase(boolean increaseValue) {
        DatabaseReference databaseReferenceMember = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, hostuid);
        HashMap<String, Object> memberMap = new HashMap<>();

        // ServerValue.increment is applied on the database server, so concurrent joins and leaves
        // by different viewers add up without overwriting each other. Each call changes count by
        // exactly +1 or −1.
        memberMap.put("count", ServerValue.increment(increaseValue ? 1 : -1));
        databaseReferenceMember.updateChildren(memberMap).addOnCompleteListener(RealtimeMemberUpdateListener.INSTANCE);

    }

    /**
     * Adds gift coins to the PK totals stored on userID's live node. Example with getCoin "30":
     * userSelected 0 and userID equal to hostuid adds 30 to pk_myside and 0 to pk_opponent;
     * another userID gets the reverse. userSelected 1 swaps both cases, and any other value adds
     * 30 to both sides. getCoin must parse as an int; otherwise a NumberFormatException is thrown
     * before any write.
     */
    public void updateRealtimePKGift(String userID, String getCoin, int userSelected) {

        DatabaseReference pkReference = commonMethods.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, userID);
        HashMap<String, Object> pkMap = new HashMap<>();
        switch (userSelected) {
            case 0:
                if (!userID.equals(hostuid)) {
                    pkMap.put("pk_myside_gift_coins", ServerValue.increment(0));
                    pkMap.put("pk_opponent_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));
                } else {
                    pkMap.put("pk_myside_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));
                    pkMap.put("pk_opponent_gift_coins", ServerValue.increment(0));
                }
                break;
            case 1:
                if (userID.equals(hostuid)) {
                    pkMap.put("pk_myside_gift_coins", ServerValue.increment(0));
                    pkMap.put("pk_opponent_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));
                } else {
                    pkMap.put("pk_myside_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));
                    pkMap.put("pk_opponent_gift_coins", ServerValue.increment(0));

                }
                break;
            default:
                pkMap.put("pk_myside_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));
                pkMap.put("pk_opponent_gift_coins", ServerValue.increment(Integer.parseInt(getCoin)));

                break;
        }


        // Both fields go in one updateChildren call, so the two increments are applied together.
        pkReference.updateChildren(pkMap);
    }

    /**
     * Closes the tracked dialog before finish() so it is not left open over the leave sequence.
     */
    public void leaveRoom() {
        closeDialog();
        finish();
    }

    /**
     * Writes the leave-side Firebase records when the state allows it, asks the listener to remove
     * all registrations if the fragment was live, then clears the live flags. The flags are reset
     * last because the checks above read them.
     */
    public void leavechannel(ListenerRegistrationListener listener) {
        previousLiveStatus = "";
        // Runs for a live, available, joined, online session, or whenever a busy signal was
        // received regardless of the other flags.
        if ((isLive && isliveavailable && isChannel && !isOffline) || isBusyReceived) {


            // Taken together, the next two checks mean an unverified user always writes the type
            // "5" message, and a verified user writes it only while AppConstants.unreadCount is
            // zero or more.
            if (AppConstants.isVerifiedUser) {
                String baseUrl = AppConstants.baseUrl;
                if (AppConstants.unreadCount >= 0) {
                    insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), "5", "", isLive, AppConstants.isGiftEnabled, null, hostuid);
                }
            }
            if (!AppConstants.isVerifiedUser) {
                insertRealtimeChatFirebase(prefsHelper.getString("user_id"), prefsHelper.getString("name"), "5", "", isLive, AppConstants.isGiftEnabled, null, hostuid);

            }


            updateRealtimeMemberFirebase(false);

            // A missing level reads as "Lv0". Any other level also removes this user's entry from
            // the host's premium list.
            String premiumUserLevel = prefsHelper.get("level", "Lv0");
            if (!premiumUserLevel.equals("Lv0")) {
                deleteRealtimePremiumUserFirebase(hostuid, prefsHelper.getString("user_id"));
            }

        }

        // Uses isLive as it was before the reset below. A fragment that never went live skips the
        // listener call.
        if (isLive) {
            listener.onRemoveAllListener();
        }


        isLive = false;
        isChannel = false;
        isliveavailable = false;
        isBusyReceived = false;
    }

    /**
     * Converts number words in the text and returns what NumberWordParser.pickText yields. Any
     * exception is printed and an empty string is returned.
     */
    public String messageFilter(String uncensored) {

        String filtered = "";
        try {
            filtered = NumberWordParser.pickText(NumberWordParser.parseNumberWords(uncensored));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filtered;
    }

    /**
     * Writes nothing unless isLive1 is true. Otherwise it pushes one message under pushUid in the
     * live chat database. Every message carries sender id, name, type, user type, message text and
     * host_id. The type codes "1", "2", "4", "10" and "12" add the profile image plus
     * type-specific fields.
     */
    public void insertRealtimeChatFirebase(String user_id, String user_name, String type, String msg, Boolean isLive1, boolean giftEnabled, Object callDetailsModel, String pushUid) {
        if (isLive1) {
            DatabaseReference chatDatabaseReference = commonMethods.getDatabaseReference(AppConstants.liveChatDatabaseUrl, pushUid);
            // The key is generated locally and serves both as the message's child name and, for
            // type "4", as the stored premium log key.
            String getId = chatDatabaseReference.push().getKey();
            HashMap<String, Object> chatMap = new HashMap<>();
            chatMap.put("user_id", user_id);
            chatMap.put("name", user_name);
            chatMap.put("type", type);
            chatMap.put("user_type", prefsHelper.getString("user_type"));

            if (type.equals("4") || type.equals("12") || type.equals("1") || type.equals("2") || type.equals("10")) {
                // Type "4" records the key in joined_Chat_firebaseID and
                // AppConstants.currentRoomId and marks the premium status as "intiate".
                if (type.equals("4")) {

                    joined_Chat_firebaseID = getId;
                    AppConstants.currentRoomId = getId;
                    chatMap.put("premium_log_key", getId);
                    chatMap.put("premium_user_status", "intiate");

                }
                // Every listed type except "12" carries the stored energy, diamond and level
                // values.
                if (!type.equals("12")) {
                    chatMap.put("purchased_diamonds", String.valueOf(prefsHelper.get("energy", 0)));
                    chatMap.put("available_diamonds", String.valueOf(prefsHelper.get("diamond", 0)));
                    chatMap.put("level", prefsHelper.get("level", "Lv0"));
                }
                // The same callDetailsModel argument is stored as "gift" for type "2" and as
                // "callDetailsModel" for type "12". Other types ignore it.
                if (type.equals("2")) {
                    chatMap.put("gift", callDetailsModel);
                }
                if (type.equals("12")) {
                    chatMap.put("callDetailsModel", callDetailsModel);
                }


                chatMap.put("image", prefsHelper.getString("profile_picture"));
            }

            chatMap.put("message", msg);
            chatMap.put("host_id", hostuid);

            // The write happens only when a key was produced. Success is only logged; a failure is
            // neither retried nor reported.
            if (getId != null) {
                chatDatabaseReference.child(getId).setValue(chatMap).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.e(TAG, "Member Insert Message Successfully");
                    }
                });
            }
        }


    }

    /**
     * Realtime GlobalWin GIFT
     */
    public void insertRealtimeLuckyCoinFirebase(GlobalWinGiftEntity globalWinGiftEntity) {
        // Delegates to the host activity cast to ZegoBaseActivity, and only while this fragment is
        // added.
        if (isAdded()) {
            ((ZegoBaseActivity) getActivity()).insertRealtimeLuckyCoinFirebase(globalWinGiftEntity);
        }

    }

    /**
     * Realtime PREMIUM USER
     */
    public void insertRealtimePremiumUserFirebase(String premiumId) {

        // Nothing is written unless the fragment is live. Otherwise the entry is stored at
        // hostuid/premiumId in the premium database, and setValue replaces any earlier entry for
        // that id.
        if (isLive) {
            DatabaseReference chatDatabaseReference = commonMethods.getDatabaseReference(AppConstants.livePremiumDatabaseUrl, hostuid);
            HashMap<String, Object> chatMap = new HashMap<>();
            chatMap.put("user_id", premiumId);
            chatMap.put("name", prefsHelper.getString("name"));
            chatMap.put("image", prefsHelper.getString("profile_picture"));
            chatMap.put("purchased_diamonds", String.valueOf(prefsHelper.get("energy", 0)));
            chatMap.put("available_diamonds", String.valueOf(prefsHelper.get("diamond", 0)));
            chatMap.put("level", prefsHelper.getString("level"));
            chatMap.put("user_type", prefsHelper.getString("user_type"));

            if (premiumId != null) {
                chatDatabaseReference.child(premiumId).setValue(chatMap).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.e(TAG, "Premium User Insert Successfully");
                    }
                });
            }
        }


    }

    /**
     * Removes the entry at hostuid/premiumId in the premium database; leavechannel calls this for
     * users above "Lv0".
     */
    public void deleteRealtimePremiumUserFirebase(String hostuid, String premiumId) {
        DatabaseReference updatePremiumUserRef = commonMethods.getDatabaseReference(AppConstants.livePremiumDatabaseUrl, hostuid);
        updatePremiumUserRef.child(premiumId).removeValue();
    }


    /**
     * Needs menusInviteDetailDatabaseReference and menusInviteDatabaseReference to be set
     * beforehand; updateRealTimeMenusStatus assigns the detail reference. It writes status
     * "request" to the detail node first, then the requester's name, picture, id, menu and time to
     * the invite node, both at hostId/userId.
     */
    public void insertRealTimeMenusFirebase(String hostId, long timestamp, Object menu) {
        Log.e("Check_menus", "onClickedMenu");
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("status", "request");
        // updateChildren merges, so fields already stored for this user on either node are kept
        // unless overwritten here.
        menusInviteDetailDatabaseReference.child(hostId).child(prefsHelper.getString("user_id")).updateChildren(statusMap);
        HashMap<String, Object> menuMap = new HashMap<>();
        menuMap.put("name", prefsHelper.getString("name"));
        menuMap.put("profile", prefsHelper.getString("profile_picture"));
        menuMap.put("invitelog_userid", prefsHelper.getString("user_id"));
        menuMap.put("menu", menu);
        menuMap.put("time", timestamp);
        menusInviteDatabaseReference.child(hostId).child(prefsHelper.getString("user_id")).updateChildren(menuMap);
    }

    /**
     * Reassigns the detail reference and replaces this user's node under hostuid with only the new
     * status. Any other fields on that node are dropped.
     */
    public void updateRealTimeMenusStatus(String status) {
        menusInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.menusDatabaseUrl, AppConstants.liveMenusInviteDetailsPath);
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("status", status);
        menusInviteDetailDatabaseReference.child(hostuid).child(prefsHelper.getString("user_id")).setValue(statusMap);
    }

    /**
     * Same two-step write as insertRealTimeMenusFirebase but without a menu. nComment is the key
     * the request is stored under. subInviteDetailDatabaseReference must already be set, which
     * updateRealTimeSubCoHostStatus does.
     */
    public void insertRealTimeSubCoHostFirebase(String nComment, long timestamp) {
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("status", "request");
        subInviteDetailDatabaseReference.child(nComment).child(prefsHelper.getString("user_id")).updateChildren(statusMap);
        HashMap<String, Object> menuMap = new HashMap<>();
        menuMap.put("name", prefsHelper.getString("name"));
        menuMap.put("profile", prefsHelper.getString("profile_picture"));
        menuMap.put("invitelog_userid", prefsHelper.getString("user_id"));
        menuMap.put("time", timestamp);
        subInviteDatabaseReference.child(nComment).child(prefsHelper.getString("user_id")).updateChildren(menuMap);
    }

    /**
     * Points the detail reference at the sub-cohost-invite-details path and replaces this user's
     * node under hostuid with only the given status.
     */
    public void updateRealTimeSubCoHostStatus(String status) {
        subInviteDetailDatabaseReference = commonMethods.getDatabaseReference(AppConstants.subscriptionInviteDatabaseUrl, "sub-cohost-invite-details");
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("status", status);
        subInviteDetailDatabaseReference.child(hostuid).child(prefsHelper.getString("user_id")).setValue(statusMap);

    }

}
