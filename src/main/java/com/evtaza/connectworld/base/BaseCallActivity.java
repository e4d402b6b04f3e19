package com.evtaza.connectworld.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.FakeCallActivity;
import com.evtaza.connectworld.dialogfragment.FakeChatDialog;
import com.evtaza.connectworld.dialogfragment.NameDialogFragment;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.dialogfragment.ProfileDialogFragment;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment;
import com.evtaza.connectworld.fragment.SearchTabFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.SupportModel;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoVideoViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.milky.lite.R;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the screens that can start calls and chats: it holds the shared services (preferences,
 * API, analytics, view models, the local database) and the common flows: the block check and
 * balance check before a call, the camera and microphone request, the callee's online check, the
 * chat opening, the profile dialog, progress and error display and the pending call-end report.
 * Several fields are kept under more than one name because the screens read them so
 * (prefs/sharedPrefs, the three ZegoVideoViewModel names, the analytics names, the DAO names).
 */
public class BaseCallActivity extends AppCompatActivity implements LayoutHost {
    public static final int ZERO_VALUE = 0;

    public String tag = "BaseCallActivity";
    public Activity activity;

    public AppPreferences prefs;
    public AppPreferences sharedPrefs;

    public API api;
    public API apiService;

    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FirebaseAnalytics apiInterface;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInOptions signInOptions;
    public GoogleApiClient googleApiClient;
    public DatabaseReference usersReference;

    public ZegoLiveViewModel zegoLiveViewModel;
    public ZegoVideoViewModel zegoVideoViewModel;
    public ZegoVideoViewModel callViewModel;
    public ZegoVideoViewModel approvalViewModel;
    public CommonViewModel commonViewModel;

    public AppDB appDatabase;
    public ChatDao chatMessageDao;
    public ChatDao callLogDao;

    public String currentVersionName = "";
    public String pendingChannel;
    public SupportModel supportModel;
    public Uri imageUri;
    /**
     * The locally stored conversation found by the last chat opening, or null.
     */
    public User conversation;

    public ReportDialogFragment confirmDialog;
    public NetworkDialogFragment userDialog;
    public NameDialogFragment imageDialog;
    public FakeChatDialog chatOptionsDialog;
    public ProfileDialogFragment profileDialog;
    public ShareDialogFragment shareDialog;

    public IncomingCallHelper callPresenceHelper;
    public IncomingCallHelper callUiHelper;
    public SessionUiHelper uiHelper;
    public AccountBlockDialog utility;

    public ProgressDialog progressDialog;
    private boolean callEndObserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        tag = getClass().getSimpleName();
        prefs = AppPreferences.getInstance(this);
        sharedPrefs = prefs;
        api = ApiClient.INSTANCE.getRetrofitSecondary().create(API.class);
        apiService = api;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics = firebaseAnalytics;
        apiInterface = firebaseAnalytics;
        firebaseAuth = FirebaseAuth.getInstance();
        usersReference = FirebaseDatabase.getInstance().getReference().child("users");

        ViewModelProvider provider = new ViewModelProvider(this);
        zegoLiveViewModel = provider.get(ZegoLiveViewModel.class);
        zegoVideoViewModel = provider.get(ZegoVideoViewModel.class);
        callViewModel = zegoVideoViewModel;
        approvalViewModel = zegoVideoViewModel;
        commonViewModel = provider.get(CommonViewModel.class);

        appDatabase = AppDB.getInstance(this);
        chatMessageDao = appDatabase.getChatDao();
        callLogDao = chatMessageDao;

        currentVersionName = getCurrentVersionName();
        progressDialog = new ProgressDialog(this);
        confirmDialog = new ReportDialogFragment();
        userDialog = new NetworkDialogFragment();
        imageDialog = new NameDialogFragment();
        chatOptionsDialog = new FakeChatDialog();
        profileDialog = new ProfileDialogFragment();
        shareDialog = new ShareDialogFragment();
        callPresenceHelper = new IncomingCallHelper();
        callUiHelper = callPresenceHelper;
        uiHelper = new SessionUiHelper(prefs);
        utility = new AccountBlockDialog();
        // Registered on the decor view and removed after its first layout pass.
        View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutOnceListener(this, root));
    }

    /**
     * The installed version name, also kept in currentVersionName; the previous value stays when
     * the package cannot be read.
     */
    public String getCurrentVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                currentVersionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return currentVersionName;
    }

    /**
     * Logs an analytics event for the user; an empty or null id clears the analytics user.
     */
    public void setFirebaseEvent(String id, String event) {
        firebaseAnalytics.setUserId(id == null || id.isEmpty() ? null : id);
        Bundle bundle = new Bundle();
        bundle.putString("trail", "trail_value");
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A failed request: logged under the caller's tag, the API error toast is shown and the
     * progress dialog closes.
     */
    public void showApiError(String tag, Throwable t) {
        Log.e(tag, "api error: " + (t == null ? "" : t.getMessage()));
        Toast.makeText(getApplicationContext(), R.string.api_error, Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    /**
     * Reports a call log left over from the last call (stored in call_duration) to the server; the
     * reply updates the balance and clears the stored logs (CallEndObserver).
     */
    public void getCallEnd() {
        if (!callEndObserved) {
            callEndObserved = true;
            zegoVideoViewModel.getMutableCallEndData().observe(this, new CallEndObserver(this));
        }
        AsyncTask.execute(new CallEndRunnable(this));
    }

    /**
     * Refreshes the local copies of the signed-in user's block list, follow list and
     * conversations from the server.
     */
    public void syncData() {
        String userId = prefs.getStringValue("user_id");
        if (userId == null || userId.isEmpty() || "0".equals(userId)) {
            return;
        }
        new Utils.GetBlockListAsync(prefs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new Utils.GetFollowingAsync(prefs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new Utils.GetConversationListAsync(prefs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reloads the diamond and card balance into the given preferences.
     */
    public void checkAvailableCoins(AppPreferences preferences) {
        setFirebaseEvent(preferences.getStringValue("user_id"), "api_user_available_coin.php");
        new Utils.AvailableChestAsync(preferences).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Reloads the balance into the prefs; the home tab's chip, where it shows, then shows it. */
    public void updateUserBalance(AppPreferences preferences) {
        AppPreferences userPrefs = preferences == null ? prefs : preferences;
        setFirebaseEvent(userPrefs.getStringValue("user_id"), "api_user_available_coin.php");
        new Utils.AvailableChestAsync(userPrefs) {
            @Override
            protected void onStored(AvailableChest data) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SearchTabFragment && fragment.getView() != null) {
                        ((SearchTabFragment) fragment).showAvailableChest(data);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static int parseInt(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True when the stored diamond balance is at most ten times the call rate, which is too little
     * for a paid call (the callers then offer a diamond plan or a fake call instead). For example,
     * at rate 5 a balance of 50 is too little and 51 is enough.
     */
    public boolean hasEnoughDiamonds(String callRate) {
        return parseInt(prefs.getValue("diamond", "0")) <= parseInt(callRate) * 10;
    }

    /**
     * Asks for camera and microphone; the listener hears granted or denied.
     */
    public void requestCameraPermissions(PermissionListener listener) {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new PermissionResultAdapter(listener));
    }

    /**
     * Camera and microphone first, then logs the user into the Zego room under the given name
     * tag; the listener hears whether the join worked.
     */
    public void joinZegoRoom(String roomId, String nameTag, ZegoListener listener) {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new ZegoLoginCallback(this, roomId, nameTag, listener));
    }

    /**
     * Before a call to the user: a block in either direction only shows a toast; otherwise a paid
     * call needs enough diamonds and a free call needs a card (without, a fake call or the share
     * offer is shown), and then camera and microphone are requested for the listener.
     */
    public void checkCallPermissionAndStart(AllUserModeV1.UsersBean user, PermissionListener listener) {
        AsyncTask.execute(new CallActionHandler(this, user, listener));
    }

    /**
     * Reads the callee's live node once and opens the outgoing call screen when the callee can
     * take a call.
     */
    public void checkUserOnlineStatus(AllUserModeV1.UsersBean user) {
        DatabaseReference reference = new AppUtils().getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, user.getUser_id());
        reference.addListenerForSingleValueEvent(new UserOnlineCheckListener(this, user));
    }

    /**
     * Explains why a permission is needed and offers the app's settings page.
     */
    public void showGrantAccessDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Grant Access");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        alertDialog.show();
    }

    /**
     * Shows the share offer (share the app to earn a free call card). Safe to call from any
     * thread.
     */
    public void showShareDialog() {
        runOnUiThread(() -> {
            FragmentManager fm = getSupportFragmentManager();
            if (!shareDialog.isAdded() && !fm.isStateSaved() && !fm.isDestroyed()) {
                shareDialog = new ShareDialogFragment();
                shareDialog.show(fm, "Share");
            }
        });
    }

    public void showProfileDialog(ProfileDialogListener listener, AllUserModeV1.UsersBean user, boolean isModerator, boolean isOwner) {
        if (profileDialog.isAdded()) {
            return;
        }
        profileDialog = new ProfileDialogFragment();
        profileDialog.user = user;
        profileDialog.setProfileListener(listener);
        profileDialog.setModerator(isModerator);
        profileDialog.setOwner(isOwner);
        FragmentManager fm = getSupportFragmentManager();
        String dialogTag = ProfileDialogFragment.Companion.getTAG();
        if (!fm.isStateSaved() && !fm.isDestroyed() && fm.findFragmentByTag(dialogTag) == null) {
            profileDialog.show(fm, dialogTag);
        }
    }

    /**
     * Writes the call's status (e.g. "call_accept") under this user's call log in the realtime
     * database.
     */
    public void updateRealTimeCallAttenStatus(String callStatus, String callId) {
        String hostId = prefs.getStringValue("user_id");
        if (hostId == null || hostId.isEmpty() || callId == null) {
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", callStatus);
        DatabaseReference reference = new AppUtils().getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4");
        reference.child(hostId).child(callId).setValue(result);
    }

    /**
     * The caller of an incoming online call was tapped: shows the caller's profile dialog when
     * this screen listens to profile dialogs.
     */
    public void showProfileFromCall(CallDetailsModel model) {
        if (this instanceof ProfileDialogListener) {
            showProfileDialog((ProfileDialogListener) this, new AllUserModeV1.UsersBean(model.getFrom_user_id(),
                    model.getFrom_user_name(), model.getFrom_user_profile(), model.getFrom_user_device_token(),
                    model.getCall_rate(), model.getFrom_user_type()), true, true);
        }
    }

    /**
     * An incoming online call was accepted: it is marked accepted in the caller's call log.
     */
    public void onOnlineCallAccept(CallDetailsModel model) {
        if (model != null) {
            updateRealTimeCallAttenStatus("call_accept", model.getCall_log_key());
        }
    }

    /**
     * CallDetailsListener's info callback, for screens that implement it without their own: shows
     * the caller's profile.
     */
    public void onCallInfo(CallDetailsModel model) {
        showProfileFromCall(model);
    }

    /**
     * CallDetailsListener's action callback, for screens that implement it without their own:
     * accepts the call.
     */
    public void onCallAction(CallDetailsModel model) {
        onOnlineCallAccept(model);
    }

    /**
     * Opens the chat with the user unless a block stands between the two: the stored
     * conversation when there is one, else a new one made on the server.
     */
    public void checkChatStatus(Activity from, UsersDetailsModelV1.UserDetailBean user, ChatConversationListener listener) {
        AsyncTask.execute(new ChatOpenHandler(this, from, user, listener));
    }

    /**
     * Sends the report request; a failure shows the API error and leaves the screen.
     */
    public void sendEmptyResponseReport() {
        setFirebaseEvent(prefs.getStringValue("user_id"), "api_empty_response.php");
        api.sendReport().enqueue(new EmptyResponseReportCallback(this));
    }

    /**
     * Offers the camera (request 104, picture saved to imageUri) or the gallery (request 105).
     */
    public void showImagePickerDialog() {
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView camera = new TextView(this);
        camera.setText("Take photo");
        camera.setPadding(0, padding / 2, 0, padding / 2);
        camera.setOnClickListener(new CaptureImageClickListener(this, dialog));
        TextView gallery = new TextView(this);
        gallery.setText("Choose from gallery");
        gallery.setPadding(0, padding / 2, 0, padding / 2);
        gallery.setOnClickListener(new PickImageClickListener(this, dialog));
        layout.addView(camera, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(gallery, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * File size in whole kilobytes; 0 for a missing file.
     */
    public long getFileSizeKb(File file) {
        return file == null ? 0 : file.length() / 1024;
    }

    /**
     * The file path behind a content or file uri: the media store's data column when it has
     * one, else the uri's own path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return uri.getPath();
    }

    /**
     * The call checks of checkCallPermissionAndStart, run off the UI thread because they read
     * the block table. UI steps are posted back as the *CallTask runnables.
     */
    public static final class CallActionHandler implements Runnable {
        public final BaseCallActivity outer;
        public final AllUserModeV1.UsersBean user;
        public final PermissionListener listener;

        public CallActionHandler(BaseCallActivity outer, AllUserModeV1.UsersBean user, PermissionListener listener) {
            this.outer = outer;
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void run() {
            String userId = user.getUser_id();
            ChatDao dao = outer.chatMessageDao;
            if (dao.hasMessage(userId)) {
                // One row per blocking side: two rows mean both blocked, one row is told apart by
                // its blockType.
                List<BlockEntity> rows = dao.getMessages(userId);
                if (rows.size() == 2) {
                    outer.runOnUiThread(new BothBlockedToastCallTask(this));
                } else if (rows.size() == 1) {
                    if ("1".equals(rows.get(0).blockType)) {
                        outer.runOnUiThread(new BlockedToastCallTask(this));
                    } else {
                        outer.runOnUiThread(new BlockListToastCallTask(this));
                    }
                }
                return;
            }
            if (parseInt(user.getCall_rate()) > 0) {
                if (outer.hasEnoughDiamonds(user.getCall_rate())) {
                    Intent intent = new Intent(outer, FakeCallActivity.class);
                    intent.putExtra("model", user);
                    outer.startActivity(intent);
                    return;
                }
                user.setCall_service("paid");
                outer.runOnUiThread(new PermissionCheckTask(this, listener));
            } else if (parseInt(outer.prefs.getStringValue("cards")) <= 0) {
                new FakeCallLaunchTask(this, user).run();
            } else {
                user.setCall_service("free");
                outer.runOnUiThread(new PermissionCheckRequestTask(this, listener));
            }
        }
    }

    /**
     * The chat opening of checkChatStatus, run off the UI thread because it reads the block and
     * conversation tables.
     */
    public static final class ChatOpenHandler implements Runnable {
        public final BaseCallActivity outer;
        public final Activity activity;
        public final UsersDetailsModelV1.UserDetailBean user;
        public final ChatConversationListener listener;

        public ChatOpenHandler(BaseCallActivity outer, Activity activity, UsersDetailsModelV1.UserDetailBean user, ChatConversationListener listener) {
            this.outer = outer;
            this.activity = activity;
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void run() {
            String userId = user.getUser_id();
            ChatDao dao = outer.chatMessageDao;
            if (dao.hasMessage(userId)) {
                List<BlockEntity> rows = dao.getMessages(userId);
                if (rows.size() == 2) {
                    activity.runOnUiThread(new BothBlockedActivityToastTask(activity));
                } else if (rows.size() == 1) {
                    if ("1".equals(rows.get(0).blockType)) {
                        activity.runOnUiThread(new BlockedToastActivityTask(activity));
                    } else {
                        activity.runOnUiThread(new BlockListActivityToastTask(activity));
                    }
                }
                return;
            }
            activity.runOnUiThread(new LogUserIdTask(user));
            new OpenChatRoomTask(this, activity, user, listener).run();
        }
    }
}
