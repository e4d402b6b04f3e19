/*
 * Holds the app's static helpers, which work on the signed-in user's state kept in AppPreferences
 * and AppConstants: screens call them to read settings, format text, show shared dialogs and start
 * background requests. Most requests go through api(), a Retrofit proxy, inside AsyncTask
 * subclasses whose doInBackground calls execute() synchronously and whose onPostExecute reports to
 * a listener; several of them also write the local Room database through the ChatDao. Settings go
 * from the server reply into the preferences (storeSettings) and then into AppConstants
 * (applySettings), where the update, level and login helpers read them. For hosts, incoming calls
 * go from a Firebase child listener into AppConstants.callDetails, are shown by
 * OnlineIncomingCall, and leave that list through dropCall, which also posts the call to EventBus.
 * logout tears this shared state down in order: server status, push topic, preferences, Firebase
 * auth, call listener, then the database.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog;
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment;
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment;
import com.evtaza.connectworld.dialogfragment.ScratchDialogFragment;
import com.evtaza.connectworld.listener.AppUpdateListener;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.listener.FollowApiListener;
import com.evtaza.connectworld.listener.LoginListener;
import com.evtaza.connectworld.listener.PairedActionListener;
import com.evtaza.connectworld.listener.ResultListener;
import com.evtaza.connectworld.listener.VoidActionListener;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.model.BlockModel;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.ConversationListModel;
import com.evtaza.connectworld.model.FollowingUsers;
import com.evtaza.connectworld.model.LevelModel;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.evtaza.zegoexpress.ExpressManager;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.entity.ZegoUser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's shared helpers: the dialogs that are shown one at a time across screens, the session
 * tracking string, date and text formatting, Firebase topic and call-status helpers, the Play
 * in-app update flow, support intents, and the background tasks that post to the app's API.
 * Every task here runs its request on the executor it is started on and hands the result to its
 * listener on the main thread.
 */
public class Utils {

    /**
     * Log tag for every message this class writes to Logcat.
     */
    public static final String tag = "Utils";

    /** Name of the file that keeps the tracked session events until the server has them. */
    public static final String SESSION_FILE = "session_events.txt";

    /** Status a call log entry has while the call is still ringing. */
    public static final String CALL_INITIATE = "call_initiate";

    // The dialogs below are shared: a screen configures and shows the current instance, and may
    // replace it with a fresh one.
    public static PaymentDialogFragment paymentDialog = new PaymentDialogFragment();
    public static DiamondPlanDialog infoDialog = new DiamondPlanDialog();
    public static ScratchDialogFragment scratchDialog = new ScratchDialogFragment();
    public static GetPhoneNoDialog phoneDialog = new GetPhoneNoDialog();
    public static PurchaseSuccessDialogFragment rechargeDialog = new PurchaseSuccessDialogFragment();
    public static AgentBindDialogFragment ratingDialog = new AgentBindDialogFragment();
    public static AgentBindDialogFragment contactAdminDialog = ratingDialog;
    public static ConnectingDialogFragment giftDialog = new ConnectingDialogFragment();
    public static ConnectingDialogFragment connectingDialog = new ConnectingDialogFragment();

    /** Image loader shared by adapters that have no loader of their own. */
    public static AppUtils appHelper = new AppUtils();

    /** Listener on the current user's incoming call list (call_list_v4), set by initCallListener. */
    public static ChildEventListener callDataListener;
    /**
     * The call_list_v4 node that callDataListener is attached to; resetOnlineCall needs both to
     * detach the listener, and nulls both afterwards.
     */
    public static DatabaseReference callDataReference;

    /** Application context kept by initialize for the static helpers. */
    public static Context appContext;

    /**
     * One Gson shared by the static helpers: applySettings serialises the settings with it and
     * LoginTask turns the user detail into a JSON tree with it.
     */
    private static final Gson GSON = new Gson();

    /**
     * The instance methods keep no state of their own; loginRoom is the only one that hands this
     * object on, to its join callbacks.
     */
    public Utils() {
    }

    // ---------------------------------------------------------------------------------------
    // Context, preferences and local database
    // ---------------------------------------------------------------------------------------

    public static void initialize(Context context) {
        // The application context is kept rather than the one passed in, so a static field does
        // not hold on to an Activity; it falls back to the given context only if that returns
        // null.
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The context given to initialize, else the application's (null before it is created). */
    static Context context() {
        // initialize wins over MilkyApplication.appContext, so both routes give a context once
        // either has been set.
        return appContext != null ? appContext : MilkyApplication.appContext;
    }

    /**
     * A null context falls back to context(); only when that is null too does the caller get null,
     * which every caller here must check.
     */
    static AppPreferences prefs(Context context) {
        Context c = context != null ? context : context();
        return c == null ? null : AppPreferences.getInstance(c);
    }

    /** The app's Room DAO (the shared "milkyop" database), or null without a context. */
    static ChatDao localDao(Context context) {
        Context c = context != null ? context : context();
        return c == null ? null : AppDB.getInstance(c).chatDao();
    }

    /**
     * Builds a fresh API proxy from the shared Retrofit instance on each call; the callers run it
     * with execute() on a worker thread or with enqueue().
     */
    static API api() {
        return ApiClient.INSTANCE.getRetrofit().create(API.class);
    }

    /** Reads the "status" flag of a JSON reply; true, "true" and "1" count as success. */
    static boolean isSuccess(JsonElement body) {
        if (body == null || !body.isJsonObject()) {
            return false;
        }
        JsonObject object = body.getAsJsonObject();
        if (!object.has("status") || object.get("status").isJsonNull()) {
            return false;
        }
        // getAsString turns a JSON true into "true" and a number 1 into "1", so both pass; a
        // number 1.0 reads as "1.0" and a string "yes" stays "yes", so both count as failure.
        String status = object.get("status").getAsString();
        return "true".equalsIgnoreCase(status) || "1".equals(status);
    }

    /**
     * Used wherever a server value or argument goes into a Bundle, Intent extra or Firebase path,
     * so null arrives as "".
     */
    static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns "" when no context is available yet, so callers can compare without a null check.
     */
    public static String getUserId() {
        AppPreferences prefs = prefs(null);
        return prefs == null ? "" : prefs.getStringValue("user_id");
    }

    /** Copies the stored values the purchase screens read into AppConstants. */
    public static void loadUserPrefs(AppPreferences prefs) {
        // Nothing is copied before the preferences exist, and AppConstants keeps whatever it
        // already held.
        if (prefs == null) {
            return;
        }
        AppConstants.currentUserId = prefs.getStringValue("user_id");
        // NewMainActivity reads userLevel as a number; the stored level is a name such as "Lv3".
        String level = prefs.getValue("level", "0").replaceAll("[^0-9]", "");
        // A level with no digits, such as "" or "None", leaves an empty string and is stored as
        // "0".
        AppConstants.userLevel = level.isEmpty() ? "0" : level;
        // The stored map is used only when the in-memory one is missing or empty, so a map built
        // during this run is not replaced by an older stored copy.
        if (AppConstants.levelDrawableMap == null || AppConstants.levelDrawableMap.isEmpty()) {
            HashMap<String, Integer> stored = prefs.getLevelDrawableMap();
            if (stored != null) {
                AppConstants.levelDrawableMap = stored;
            }
        }
        SettingsModel settings = prefs.getSettings();
        if (settings != null) {
            applySettings(settings);
        }
    }

    /** Deletes the local database once it has been closed (see DbCloseThread); the next use builds a new one. */
    public static void purgeLocalRecords() {
        // The singleton is cleared before the file is deleted, so the next AppDB.getInstance opens
        // a new database instead of returning the handle to the deleted one.
        AppDB.setInstance(null);
        Context context = context();
        if (context != null) {
            context.deleteDatabase("milkyop");
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /**
     * True only when both arguments are present and the DAO finds a contact row for the id; it
     * queries Room, so it belongs on a worker thread (see DaoCheckRunnable).
     */
    public static boolean checkDbFlag(String userId, ChatDao dao) {
        return dao != null && userId != null && dao.findContact(userId) != null;
    }

    /** True when userId is the signed-in user. */
    static boolean isSignedInUser(Context context, String userId) {
        // A null id, or no preferences to compare with, counts as another user.
        AppPreferences prefs = prefs(context);
        return prefs != null && userId != null && userId.equals(prefs.getStringValue("user_id"));
    }

    /**
     * Instance form of isSignedInUser for screens that hold a Utils object.
     */
    public boolean isCurrentUser(Context context, String userId) {
        return isSignedInUser(context, userId);
    }

    public static String getAndroidId(Context context) {
        // Settings.Secure can return null for ANDROID_ID, which is turned into "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersion(Context context) {
        // A missing package or version name both give "", so the version can be appended to text
        // without a check.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Stores the two-letter country code (lower case) of the network, the SIM or the locale. */
    public static void detectCountry(Activity activity) {
        // Tries the network's country first, then the SIM's, then the device locale's;
        // TextUtils.isEmpty treats a null from TelephonyManager like an empty value, and the final
        // value is lower-cased, so "IN" is stored as "in".
        String code = "";
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            code = telephony.getNetworkCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephony.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        AppConstants.countryCodeKey = code == null ? "" : code.toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------------------------------
    // Dates and text
    // ---------------------------------------------------------------------------------------

    public static String getTodayDate() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language, so the string can
        // serve as a key that matches across devices.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Same day as getTodayDate, without separators.
     */
    public static String getTodayDateCompact() {
        return new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(new Date());
    }

    /** The date key the daily VIP offer is stored under: today's date. */
    public static String vipNickname() {
        return getTodayDate();
    }

    /**
     * Boxed so it can be passed where a Long is expected.
     */
    public static Long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        // Negative input is shown as "00:00" instead of a minus sign.
        if (seconds < 0) {
            seconds = 0;
        }
        // For 3725 seconds: hours 1, minutes (3725 % 3600) / 60 = 2, secs 5, giving "1:02:05"; for
        // 125 seconds hours is 0, so the result is "02:05".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + ":" + padWithZero(String.valueOf(minutes), 1) + ":" + padWithZero(String.valueOf(secs), 1);
        }
        return padWithZero(String.valueOf(minutes), 1) + ":" + padWithZero(String.valueOf(secs), 1);
    }

    /** Left-pads value with zeros to at least zeros + 1 characters: ("7", 1) gives "07". */
    public static String padWithZero(String value, int zeros) {
        String text = value == null ? "" : value;
        StringBuilder builder = new StringBuilder();
        // The loop adds zeros only while the text is shorter than zeros + 1, so longer values pass
        // unchanged: ("123", 1) gives "123" and (null, 1) gives "00".
        for (int i = text.length(); i < zeros + 1; i++) {
            builder.append('0');
        }
        return builder.append(text).toString();
    }

    /** True when version is listed in the comma-separated list, or the list is "all". */
    public static boolean isVersionMatch(String version, String list) {
        if (version == null || list == null) {
            return false;
        }
        // Each entry is trimmed and compared exactly: version "2.1" matches the list "2.0, 2.1",
        // but not "2.10", and "ALL" matches any version because of equalsIgnoreCase.
        for (String item : list.split(",")) {
            String entry = item.trim();
            if (entry.equalsIgnoreCase("all") || entry.equals(version.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------------------

    /** Grey shimmer drawn while an image loads. */
    public static ShimmerDrawable createShimmer() {
        // Runs for 1.2 seconds per sweep, left to right, and starts by itself, so the placeholder
        // animates without a call to startShimmer.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1200L)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();
        ShimmerDrawable drawable = new ShimmerDrawable();
        drawable.setShimmer(shimmer);
        return drawable;
    }

    public static Drawable getPlaceholder() {
        // A new drawable each call, so each image view gets its own animation state.
        return createShimmer();
    }

    public static void hideKeyboard(Activity activity, View view) {
        // A null view is ignored, so callers can pass getCurrentFocus() directly.
        if (view != null) {
            ContextUtilsKt.hideSoftInput(activity, view);
        }
    }

    /**
     * Does nothing for a null activity.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity != null) {
            ContextUtilsKt.makeStatusBarTransparent(activity.getWindow());
        }
    }

    public void loadImage(Context context, ImageView view, String url) {
        appHelper.loadImageView(context, view, url);
    }

    public void loadAvatar(Context context, ImageView view, String url) {
        appHelper.loadRoundImage(context, view, url);
    }

    /** Shows the picture when there is one; without a picture the animated ring stays in its place. */
    public void loadProfileImage(Context context, ImageView view, View placeholderRing, String url) {
        // The text "null" counts as no image, as well as null or "". The image view is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout while the ring is shown.
        boolean hasImage = !TextUtils.isEmpty(url) && !"null".equals(url);
        if (placeholderRing != null) {
            placeholderRing.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        }
        view.setVisibility(hasImage ? View.VISIBLE : View.INVISIBLE);
        if (hasImage) {
            appHelper.loadRoundImage(context, view, url);
        }
    }

    /** Makes a horizontal swipe need a longer drag, so vertical scrolling inside pages wins. */
    public void increaseTouchSlop(ViewPager2 pager) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child; TOUCH_SLOP_PAGING makes
        // that RecyclerView wait for a longer drag before it takes the gesture. A pager without
        // that child is left unchanged.
        if (pager != null && pager.getChildCount() > 0 && pager.getChildAt(0) instanceof RecyclerView) {
            ((RecyclerView) pager.getChildAt(0)).setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        }
    }

    /**
     * Same as increaseTouchSlop; kept as a separate name for its callers.
     */
    public void attachViewPager(ViewPager2 pager) {
        increaseTouchSlop(pager);
    }

    /**
     * Same as increaseTouchSlop.
     */
    public void configureViewPager(ViewPager2 pager) {
        increaseTouchSlop(pager);
    }

    /** The fix-now button is for hosts whose status is not online. */
    public void updateFixNowVisibility(FixNowLayout layout, String userType) {
        if (layout == null) {
            return;
        }
        // User type "2" is a host: a host whose AppConstants.onlineStatus is "offline" sees the
        // button, while an online host or a type "1" user does not.
        boolean host = "2".equals(userType);
        boolean online = "online".equalsIgnoreCase(AppConstants.onlineStatus);
        layout.setVisibility(host && !online ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as updateFixNowVisibility.
     */
    public void showFixNow(FixNowLayout layout, String userType) {
        updateFixNowVisibility(layout, userType);
    }

    /** Whether the scratch-card offer is still open to the user ("scratch_card_user"). */
    public void setScratchCardEnabled(Activity activity, boolean enabled) {
        if (activity != null) {
            // Stored as a boolean under "scratch_card_user"; a null activity is ignored.
            AppPreferences.getInstance(activity).saveValue("scratch_card_user", enabled);
        }
    }

    /** A bought scratch card closes the offer. */
    public void updateScratchCard(Activity activity, boolean purchased) {
        // false reopens the offer; true goes through showScratchSuccess without its dialog, so
        // only the flag and the toast change.
        if (purchased) {
            showScratchSuccess(activity, false);
        } else {
            setScratchCardEnabled(activity, true);
        }
    }

    /**
     * Closes the scratch-card offer after its purchase and confirms it; with showDialog the
     * purchase-success dialog is shown as well.
     */
    public void showScratchSuccess(Activity activity, boolean showDialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The offer flag is cleared before anything is shown, so even when the dialog cannot be
        // shown the offer stays closed.
        setScratchCardEnabled(activity, false);
        Toast.makeText(activity, "Scratch card purchased successfully", Toast.LENGTH_SHORT).show();
        if (!showDialog || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // The shared dialog gets the activity as its listener only when the activity implements
        // SuccessListener; otherwise it keeps whatever listener it had.
        if (activity instanceof PurchaseSuccessDialogFragment.SuccessListener) {
            rechargeDialog.listener = (PurchaseSuccessDialogFragment.SuccessListener) activity;
        }
        // isAdded stops the one shared instance from being added twice, and isStateSaved avoids
        // the IllegalStateException a fragment transaction throws after onSaveInstanceState.
        if (!rechargeDialog.isAdded() && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            rechargeDialog.show(fragmentActivity.getSupportFragmentManager(), "scratch_success");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Session tracking: events are appended to AppConstants.trackingEventKey, a session end
    // stores the string in SESSION_FILE, and the file is cleared once the server confirms it.
    // ---------------------------------------------------------------------------------------

    public static void trackSessionEvent(String event, AppPreferences prefs) {
        // The first event of a session starts the string with the start time and event count, e.g.
        // "<millis>_ss:3,"; each event then adds "name,", and the whole string is saved so that it
        // survives a process restart.
        if (TextUtils.isEmpty(AppConstants.trackingEventKey)) {
            AppConstants.trackingEventKey = System.currentTimeMillis() + "_ss:" + AppConstants.trackingEventCount + ",";
        }
        AppConstants.trackingEventKey = AppConstants.trackingEventKey + event + ",";
        if (prefs != null) {
            prefs.saveValue("event_tracking_key", AppConstants.trackingEventKey);
        }
    }

    public static void trackScreen(String screen, AppPreferences prefs) {
        // A screen name is tracked as an ordinary session event.
        trackSessionEvent(screen, prefs);
    }

    public static void trackSessionEnd(Context context, AppPreferences prefs) {
        if (context == null || TextUtils.isEmpty(AppConstants.trackingEventKey)) {
            return;
        }
        // Closes the session with "se:<millis>;", so the file holds one "…;"-terminated record per
        // session.
        String session = AppConstants.trackingEventKey + "se:" + System.currentTimeMillis() + ";";
        File file = new File(context.getFilesDir(), SESSION_FILE);
        // Opened in append mode, so sessions not yet sent stay in the file ahead of the new one.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(session.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(tag, "trackSessionEnd: " + e.getMessage());
        }
        // Cleared only after the write was tried, so a failed write loses this session instead of
        // keeping it in memory.
        AppConstants.trackingEventKey = "";
        if (prefs != null) {
            prefs.saveValue("event_tracking_key", "");
        }
    }

    /** Loads the stored sessions into AppConstants.trackingEventKey, ready to be sent. */
    public static String readSessionFile(Context context) {
        if (context == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), SESSION_FILE);
        // Without a file, the current unsent events are returned unchanged.
        if (!file.exists()) {
            return AppConstants.trackingEventKey;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into one buffer; the loop repeats because read may return
            // fewer bytes than asked, and stops early at end of file.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String stored = new String(data, 0, read, StandardCharsets.UTF_8);
            // The stored sessions go ahead of the current session's events, so the key holds
            // everything in order of recording.
            AppConstants.trackingEventKey = stored + nonNull(AppConstants.trackingEventKey);
        } catch (IOException e) {
            Log.e(tag, "readSessionFile: " + e.getMessage());
        }
        return AppConstants.trackingEventKey;
    }

    public static void clearSessionFile(Context context) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), SESSION_FILE);
        // A file that cannot be deleted is only logged, but the in-memory key is cleared either
        // way.
        if (file.exists() && !file.delete()) {
            Log.e(tag, "clearSessionFile: could not delete " + file);
        }
        // Meant to run once the server has the sessions, so nothing is sent twice.
        AppConstants.trackingEventKey = "";
    }

    // ---------------------------------------------------------------------------------------
    // Analytics
    // ---------------------------------------------------------------------------------------

    public static void logApiEvent(FirebaseAnalytics analytics, String userId, String apiName) {
        if (analytics == null) {
            return;
        }
        // Without an analytics instance nothing is logged; null ids and names are sent as "".
        Bundle bundle = new Bundle();
        bundle.putString("user_id", nonNull(userId));
        bundle.putString("api_name", nonNull(apiName));
        analytics.logEvent("api_call", bundle);
    }

    static double amount(String cost) {
        try {
            // Removes everything but digits and dots before parsing: "₹499.00" gives 499.0, while
            // "" or "1.2.3" throw NumberFormatException and give 0.
            return Double.parseDouble(cost.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    public static void logFacebookPurchase(Activity activity, String planName, String planId, String currency, String cost) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_name", nonNull(planName));
        bundle.putString("plan_id", nonNull(planId));
        bundle.putString("currency", nonNull(currency));
        // currency must be an ISO 4217 code such as "INR": Currency.getInstance throws for null or
        // an unknown code.
        AppEventsLogger.newLogger(activity).logPurchase(java.math.BigDecimal.valueOf(amount(nonNull(cost))),
                java.util.Currency.getInstance(currency), bundle);
    }

    public static void logFacebookCustomEvent(Activity activity, String sku, String planName, String referrerRedeem,
                                              String referrerCode, String cost, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("sku", nonNull(sku));
        bundle.putString("plan_name", nonNull(planName));
        bundle.putString("referrer_redeem", nonNull(referrerRedeem));
        bundle.putString("referrer_code", nonNull(referrerCode));
        bundle.putString("user_id", nonNull(userId));
        // The amount goes as the event's value; the other details go in the parameters.
        AppEventsLogger.newLogger(activity).logEvent("coin_purchase", amount(nonNull(cost)), bundle);
    }

    public static void logPurchaseEvent(Activity activity, String sku, String planName, String referrerCode, String userId,
                                        String cost, String referrerRedeem, String paymentType) {
        Bundle bundle = new Bundle();
        bundle.putString("sku", nonNull(sku));
        bundle.putString("plan_name", nonNull(planName));
        bundle.putString("referrer_code", nonNull(referrerCode));
        bundle.putString("user_id", nonNull(userId));
        // The price is sent as a number under "value", parsed the same way as for the Facebook
        // events.
        bundle.putDouble("value", amount(nonNull(cost)));
        bundle.putString("referrer_redeem", nonNull(referrerRedeem));
        bundle.putString("payment_type", nonNull(paymentType));
        FirebaseAnalytics.getInstance(activity).logEvent("in_app_purchase", bundle);
    }

    // ---------------------------------------------------------------------------------------
    // Push topics
    // ---------------------------------------------------------------------------------------

    public static void subscribeToTopic(String topic) {
        // SubscribeDebugListener gets the task result once Firebase Messaging completes the
        // request.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new SubscribeDebugListener());
    }

    public static void unsubscribeFromTopic(String topic) {
        // UnsubscribeLogListener gets the task result.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new UnsubscribeLogListener());
    }

    /** Topic of a user type: "0" male, "1" female, "2" host. */
    static String genderTopic(String userType) {
        // Any other type, null included, has no topic, and the two callers then do nothing.
        if ("0".equals(userType)) {
            return "male";
        }
        if ("1".equals(userType)) {
            return "female";
        }
        if ("2".equals(userType)) {
            return "host";
        }
        return null;
    }

    /**
     * The user's current type chooses the topic; context is not read here.
     */
    public static void subscribeGenderTopics(Context context, String userType) {
        String topic = genderTopic(userType);
        if (topic != null) {
            subscribeToTopic(topic);
        }
    }

    /** Leaves the topic of the user's previous type. */
    public static void updateGenderTopics(Context context, String oldUserType) {
        // Called with the type held before a change, or at logout, so the device stops getting the
        // old group's pushes.
        String topic = genderTopic(oldUserType);
        if (topic != null) {
            unsubscribeFromTopic(topic);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Account
    // ---------------------------------------------------------------------------------------

    /**
     * Signs the user out: marks a host offline, leaves the gender topic, clears the stored
     * preferences and opens the login screen as a new task. reason goes to the login screen as
     * "from_mode" and message as "msg".
     */
    public static void logout(Context context, AppPreferences prefs, String reason, String message) {
        // Without a context nothing is undone, since the login screen cannot be started.
        if (context == null) {
            return;
        }
        if (prefs != null) {
            // Both values are read before clearAll below, which wipes them; the host status and
            // topic steps need them.
            String userId = prefs.getStringValue("user_id");
            String userType = prefs.getStringValue("user_type");
            if (!TextUtils.isEmpty(userId) && "2".equals(userType)) {
                AppConstants.isOnlineFlag = false;
                // Only a host (type "2") is marked offline; the request runs on the thread pool so
                // it is not queued behind other AsyncTasks on the serial executor.
                new SetOnlineStatusAsync(userId, userType, "offline").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // Leaves the gender topic of the type just read.
            updateGenderTopics(context, userType);
            // Clearing the preferences drops the user id, so getUserId returns "" from here on.
            prefs.clearAll();
        }
        // Signs out of Firebase Auth too, so the next login starts without a Firebase session.
        FirebaseAuth.getInstance().signOut();
        // Stops listening for the host's incoming calls and empties the call list.
        resetOnlineCall();
        // The follow, block and chat rows belong to the user who leaves.
        initialize(context);
        // AppDB.getInstance() with no arguments returns the database only if it is already open;
        // when it is null there is nothing to close.
        AppDB database = AppDB.getInstance();
        if (database != null) {
            new DbCloseThread(database).start();
        }
        AppConstants.trackingEventKey = "";
        Intent intent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK is needed when context is not an Activity, and CLEAR_TASK removes the old
        // screens from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from_mode", nonNull(reason));
        String text = nonNull(message);
        // Only the "notification_logout" reason gets a default text when no message is given;
        // other reasons pass "" on.
        if (text.isEmpty() && "notification_logout".equals(reason)) {
            text = "You have been logged out because your account was signed in on another device.";
        }
        intent.putExtra("msg", text);
        context.startActivity(intent);
        // An Activity caller is finished as well; with CLEAR_TASK this mostly matters when the
        // activity belongs to another task.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void logout(Context context, Context prefsContext, String reason, String message) {
        // Reads the preferences from prefsContext when given, else from context.
        logout(context, AppPreferences.getInstance(prefsContext != null ? prefsContext : context), reason, message);
    }

    /**
     * An invalid user gets the same full logout; reason and message are shown on the login screen.
     */
    public static void handleInvalidUser(Context context, AppPreferences prefs, String reason, String message) {
        logout(context, prefs, reason, message);
    }

    // ---------------------------------------------------------------------------------------
    // Support and report
    // ---------------------------------------------------------------------------------------

    static String supportText(String userId, String name) {
        // Plain-text block of id and name, shared by the WhatsApp and mail texts.
        return "User ID: " + nonNull(userId) + "\nName: " + nonNull(name) + "\n";
    }

    /** Opens a WhatsApp chat with the support number from the settings ("whatsapp"). */
    public static void openWhatsAppSupport(String userId, String name, Activity activity) {
        if (activity == null) {
            return;
        }
        // Only digits are kept, so a stored "+91 98xx" style number becomes the digits-only form
        // the send link takes.
        String number = AppPreferences.getInstance(activity).getStringValue("whatsapp").replaceAll("[^0-9]", "");
        // Uri.encode keeps the newlines and spaces of the text intact inside the query string.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(supportText(userId, name)));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens a mail to support with the user's details (and, with attachLog, the tracked session). */
    public static void sendSupportEmail(String userId, String name, boolean attachLog, Activity activity, String subject) {
        if (activity == null) {
            return;
        }
        // An empty address still opens a mail with no recipient, which the user can fill in.
        String address = AppPreferences.getInstance(activity).getValue("support_email", "");
        String body = supportText(userId, name) + "App version: " + getAppVersion(activity) + "\n";
        if (attachLog) {
            body = body + "Session: " + nonNull(AppConstants.trackingEventKey) + "\n";
        }
        // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, nonNull(subject));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            // The chooser is titled with the subject; if nothing can handle it, a toast is shown
            // instead.
            activity.startActivity(Intent.createChooser(intent, nonNull(subject)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Its caller (NewMainActivity's report sheet, reason "Other") asks the user to describe the
     * problem, as the other screens do with showReportDialog for the same reason.
     */
    public static void openCustomerSupport(Activity activity, AppPreferences prefs) {
        showReportDialog(activity, prefs);
    }

    /** A dialog with a text box; its button sends the report (see ReportClickListener). */
    public static void showReportDialog(Activity activity, AppPreferences prefs) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppPreferences p = prefs != null ? prefs : AppPreferences.getInstance(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels: on a screen of density 2.0 that is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        EditText editText = new EditText(activity);
        editText.setHint("Describe the problem");
        editText.setMinLines(3);
        layout.addView(editText);
        Button submit = new Button(activity);
        submit.setText("Submit");
        layout.addView(submit);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Report").setView(layout).create();
        // The dialog is passed along so the button's listener can close it after sending.
        submit.setOnClickListener(new ReportClickListener(editText, p, FirebaseAnalytics.getInstance(activity), activity, dialog));
        dialog.show();
    }

    public static void handleOtherReport(Activity activity, AppPreferences prefs) {
        showReportDialog(activity, prefs);
    }

    public static void openReportForm(Activity activity, AppPreferences prefs) {
        showReportDialog(activity, prefs);
    }

    /** Callback of the report request: the reply is only logged. */
    public static class ReportCallback implements Callback<JsonElement> {
        /**
         * Retrofit delivers both callbacks on the main thread; neither changes any state.
         */
        public ReportCallback() {
        }

        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
            Log.d(tag, "report sent: " + response.code());
        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable t) {
            Log.e(tag, "report failed: " + t.getMessage());
        }
    }

    // ---------------------------------------------------------------------------------------
    // In-app update (Play app-update)
    // ---------------------------------------------------------------------------------------

    /** True when the settings force an update of version for updateType ("all", "male", "female", "host"). */
    public static boolean isUpdateRequired(String version, String updateType) {
        // A null or empty type never requires an update.
        if (TextUtils.isEmpty(updateType)) {
            return false;
        }
        SettingsModel.ForceUpdate force = AppConstants.forceUpdate;
        SettingsModel.LiteUpdate lite = AppConstants.liteUpdate;
        // For "male", "female" or "host" only that group's force and lite lists are checked; any
        // other type matches neither branch of the ternaries, passes null to isVersionMatch and
        // gives false.
        if (!"all".equalsIgnoreCase(updateType)) {
            boolean male = "male".equalsIgnoreCase(updateType), female = "female".equalsIgnoreCase(updateType);
            boolean host = "host".equalsIgnoreCase(updateType);
            // Force and lite lists are treated alike: a match in either one is enough, so with
            // force null a lite_male_user list of "1.4,1.5" still requires an update of version
            // 1.5 for "male".
            return (force != null && isVersionMatch(version, male ? force.getForce_male_user()
                    : female ? force.getForce_female_user() : host ? force.getForce_host() : null))
                    || (lite != null && isVersionMatch(version, male ? lite.getLite_male_user()
                    : female ? lite.getLite_female_user() : host ? lite.getLite_host() : null));
        }
        // For "all" only the force_all and lite_all lists are checked, not the per-group ones.
        return (force != null && isVersionMatch(version, force.getForce_all()))
                || (lite != null && isVersionMatch(version, lite.getLite_all()));
    }

    /**
     * Starts the update check when the settings force one for this version. Returns true when the
     * check was started: the result then comes to updateListener, and an available update is
     * started right away (request code 1001).
     */
    public static boolean checkForceUpdate(Activity activity, String version, String updateType,
                                           InstallStateUpdatedListener installListener, AppUpdateManager manager,
                                           AppUpdateListener updateListener, AppPreferences prefs) {
        // false means no check was started: a missing activity or manager, or no listed version;
        // it says nothing about Play's answer.
        if (activity == null || manager == null || !isUpdateRequired(version, updateType)) {
            return false;
        }
        // Play answers asynchronously; the listener hears every answer, available or not, before
        // any flow is started.
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (updateListener != null) {
                updateListener.onAppUpdateInfo(info);
            }
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is the state of an immediate update that was
            // already started, so the flow is resumed instead of left waiting.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(activity, info, installListener, manager);
            }
        }).addOnFailureListener(e -> Log.e(tag, "checkForceUpdate: " + e.getMessage()));
        // Returns as soon as the request is sent; Play's answer comes later.
        return true;
    }

    /** Flexible updates for the lite app (or when flexible is configured), immediate otherwise. */
    static int updateType() {
        boolean flexible = AppConstants.liteAppType.equalsIgnoreCase(AppConstants.appType)
                || AppConstants.flexibleWithdrawType.equalsIgnoreCase(AppConstants.immediateRedeemType);
        return flexible ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
    }

    static void startUpdateFlow(Activity activity, AppUpdateInfo info, InstallStateUpdatedListener installListener,
                                AppUpdateManager manager) {
        int type = updateType();
        // When Play does not allow the chosen type for this update, nothing is started and nothing
        // is reported.
        if (!info.isUpdateTypeAllowed(type)) {
            return;
        }
        try {
            // Only a flexible update downloads in the background, so only then is the install
            // listener registered to hear the download finish.
            if (type == AppUpdateType.FLEXIBLE && installListener != null) {
                manager.registerListener(installListener);
            }
            // The result reaches the activity's onActivityResult with request code 1001.
            manager.startUpdateFlowForResult(info, type, activity, 1001);
        } catch (Exception e) {
            // A failure to start the flow is recorded in Crashlytics rather than shown to the
            // user.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** Asks Play for the update again and starts its flow (used when an install is pending). */
    public static void startInAppUpdate(Activity activity, String updateType, InstallStateUpdatedListener installListener,
                                        AppUpdateManager manager, AppUpdateListener updateListener) {
        if (activity == null || manager == null) {
            return;
        }
        // Same handling as checkForceUpdate's answer, without the settings check and without a
        // failure listener.
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (updateListener != null) {
                updateListener.onAppUpdateInfo(info);
            }
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(activity, info, installListener, manager);
            }
        });
    }

    /**
     * Same as startInAppUpdate.
     */
    public static void startAppUpdate(Activity activity, String updateType, InstallStateUpdatedListener installListener,
                                      AppUpdateManager manager, AppUpdateListener updateListener) {
        startInAppUpdate(activity, updateType, installListener, manager, updateListener);
    }

    /** A downloaded update waits for the user's restart. */
    public static void showUpdateReadySnackbar(Activity activity, AppUpdateManager manager) {
        if (activity == null || manager == null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps the bar until the user acts, since the update stays pending
        // until completeUpdate.
        Snackbar snackbar = Snackbar.make(root, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction("RESTART", view -> manager.completeUpdate());
        snackbar.show();
    }

    /**
     * Same as showUpdateReadySnackbar.
     */
    public static void showUpdateCompleteSnackbar(Activity activity, AppUpdateManager manager) {
        showUpdateReadySnackbar(activity, manager);
    }

    // ---------------------------------------------------------------------------------------
    // Online calls: call_list_v4/<host>/<key> holds the incoming calls and
    // calllog_detail_v4/<host>/<call_log_key>/status their state.
    // ---------------------------------------------------------------------------------------

    static DatabaseReference callLogReference(CallDetailsModel model) {
        // Path calllog_detail_v4/<to_user_id>/<call_log_key> in the calls database; a null id or
        // key is sent as "".
        return FirebaseDatabase.getInstance(AppConstants.callsDatabaseUrl).getReference("calllog_detail_v4")
                .child(nonNull(model.getTo_user_id())).child(nonNull(model.getCall_log_key()));
    }

    /** Takes the call out of AppConstants.callDetails and tells the screens it was missed. */
    static void dropCall(CallDetailsModel model) {
        // An iterator is used so entries can be removed while looping; every entry with the same
        // key goes, so duplicates leave together.
        Iterator<CallDetailsModel> iterator = AppConstants.callDetails.iterator();
        while (iterator.hasNext()) {
            CallDetailsModel item = iterator.next();
            if (item.getCall_log_key() != null && item.getCall_log_key().equals(model.getCall_log_key())) {
                iterator.remove();
            }
        }
        // The model itself is marked missed even when it was not in the list, so subscribers
        // always see the missed state.
        model.setMissedCallStatus(true);
        // Subscribers on the default EventBus get the model and can remove the call from their
        // views.
        EventBus.getDefault().post(model);
    }

    /** Watches a listed call until it stops ringing, then drops it from the list. */
    public static void watchCallStatus(CallDetailsModel model) {
        DatabaseReference reference = callLogReference(model);
        // A value listener fires once with the current data and then on every change, so a call
        // that already ended is dropped at once.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Object status = snapshot.exists() ? snapshot.child("status").getValue() : null;
                // A missing node counts the same as a status other than call_initiate: the call is
                // no longer ringing.
                if (status == null || !CALL_INITIATE.equals(status.toString())) {
                    // The listener removes itself before dropping, so a later change to the same
                    // node cannot drop the call twice.
                    reference.removeEventListener(this);
                    dropCall(model);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                FirebaseCrashlytics.getInstance().recordException(error.toException());
            }
        });
    }

    /** Reads the call's status once: a ringing call is accepted, any other is dropped. */
    public static void checkCallStatusOnce(Activity activity, String callLogKey, CallDetailsModel model,
                                           ZegoLiveViewModel viewModel, ZegoListener listener) {
        // The key is set before the reference is built, since callLogReference reads it from the
        // model.
        if (callLogKey != null) {
            model.setCall_log_key(callLogKey);
        }
        // A single read: the status is checked once, at the moment the host taps the call.
        callLogReference(model).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Object status = snapshot.exists() ? snapshot.child("status").getValue() : null;
                boolean ringing = status != null && CALL_INITIATE.equals(status.toString());
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the toast and the LiveData work happen on the main thread.
                activity.runOnUiThread(() -> {
                    if (ringing) {
                        acceptOnlineCall(activity, callLogKey, model, viewModel, listener);
                    } else {
                        Toast.makeText(activity, "This call has ended", Toast.LENGTH_SHORT).show();
                        dropCall(model);
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                FirebaseCrashlytics.getInstance().recordException(error.toException());
            }
        });
    }

    /**
     * Marks the call attended through the API; once the server confirms (mutableAttenData),
     * ZegoLoginObserver joins the call's room and reports to listener.
     */
    public static void acceptOnlineCall(Activity activity, String callLogKey, CallDetailsModel model,
                                        ZegoLiveViewModel viewModel, ZegoListener listener) {
        // A null activity, model or view model ends the accept without a message.
        if (activity == null || model == null || viewModel == null) {
            return;
        }
        // LiveData's setValue and observe must run on the main thread, so a call from any other
        // thread re-posts itself there and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(() -> acceptOnlineCall(activity, callLogKey, model, viewModel, listener));
            return;
        }
        // The host joins the call's room once the server confirms: the engine must exist.
        ((MilkyApplication) activity.getApplication()).initZegoExpress(activity);
        MutableLiveData<JSONObject> attend = viewModel.getMutableAttenData();
        // A reply of an earlier call must not start this one.
        attend.setValue(null);
        // Old observers of this activity are removed first, so one reply starts one join; a
        // non-lifecycle caller gets an observer that stays registered.
        if (activity instanceof LifecycleOwner) {
            attend.removeObservers((LifecycleOwner) activity);
            attend.observe((LifecycleOwner) activity, new ZegoLoginObserver(model, listener));
        } else {
            attend.observeForever(new ZegoLoginObserver(model, listener));
        }
        // The request goes last, after the observer is in place, so its reply cannot arrive
        // unobserved.
        viewModel.callAtten(activity, model.getCall_log_id(), model.getTo_user_id(), model.getTo_user_type());
    }

    /** Detaches the incoming-call listener and forgets the listed calls. */
    public static void resetOnlineCall() {
        // Both halves are needed to detach; after this, either one may be null again until
        // initCallListener sets them.
        if (callDataReference != null && callDataListener != null) {
            callDataReference.removeEventListener(callDataListener);
        }
        callDataListener = null;
        callDataReference = null;
        // The list is emptied without posting missed events to EventBus.
        AppConstants.callDetails.clear();
    }

    /**
     * Listens to the current host's call list; each ringing call is listed (see
     * CallStatusListener). The reply of a "fix live" request is reported as well.
     */
    public void initCallListener(Activity activity, ZegoLiveViewModel viewModel) {
        // The fix-live observer is set up for every user, before the host check below.
        observeFixLive(activity, viewModel);
        AppPreferences prefs = AppPreferences.getInstance(activity);
        String userId = prefs.getStringValue("user_id");
        // Only a host (user_type "2") with a stored id listens for calls.
        if (TextUtils.isEmpty(userId) || !"2".equals(prefs.getStringValue("user_type"))) {
            return;
        }
        // Detaches any earlier listener first, so each host has one listener and one fresh list.
        resetOnlineCall();
        callDataReference = FirebaseDatabase.getInstance(AppConstants.callsDatabaseUrl).getReference("call_list_v4").child(userId);
        callDataListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                // onChildAdded fires once for each call already in the list and then for each new
                // one; entries without a call_log_key are skipped, since the status path needs it.
                CallDetailsModel model = snapshot.getValue(CallDetailsModel.class);
                if (model != null && !TextUtils.isEmpty(model.getCall_log_key())) {
                    // The list is stored under the host's own id, so a missing to_user_id is
                    // filled with it for callLogReference.
                    if (TextUtils.isEmpty(model.getTo_user_id())) {
                        model.setTo_user_id(userId);
                    }
                    // The status is read once before the call is listed, so calls that already
                    // ended are not shown.
                    callLogReference(model).addListenerForSingleValueEvent(new CallStatusListener(model));
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // A call removed from the host's list is dropped and posted as missed.
                CallDetailsModel model = snapshot.getValue(CallDetailsModel.class);
                if (model != null) {
                    dropCall(model);
                }
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
                FirebaseCrashlytics.getInstance().recordException(error.toException());
            }
        };
        callDataReference.addChildEventListener(callDataListener);
    }

    /** The live-details node of userId (its "status" child holds the status). */
    public DatabaseReference getStatusReference(String databaseUrl, String userId) {
        // The status database uses the user id as a top-level node; a null id reads the node named
        // "".
        return FirebaseDatabase.getInstance(databaseUrl).getReference(nonNull(userId));
    }

    /** Keeps one entry per call_log_key in AppConstants.callDetails and shows the list. */
    public void addIncomingCall(OnlineIncomingCall layout, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        if (layout == null) {
            return;
        }
        // Keeps the first entry of each key and removes later ones: keys a, b, a leave a, b.
        // Entries with a null key all count as "", so only the first of them stays.
        Set<String> keys = new HashSet<>();
        Iterator<CallDetailsModel> iterator = AppConstants.callDetails.iterator();
        while (iterator.hasNext()) {
            if (!keys.add(nonNull(iterator.next().getCall_log_key()))) {
                iterator.remove();
            }
        }
        layout.setVisibility(View.VISIBLE);
        // The layout gets the whole list together with the triggering model.
        layout.showCalls(AppConstants.callDetails, model, listener, activity);
    }

    /**
     * Same as addIncomingCall.
     */
    public void removeDuplicateCalls(OnlineIncomingCall layout, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        addIncomingCall(layout, model, listener, activity);
    }

    /**
     * Same as setupIncomingCallView.
     */
    public void updateIncomingCallView(OnlineIncomingCall layout, CallDetailsListener listener, String userType, Activity activity) {
        setupIncomingCallView(layout, listener, userType, activity);
    }

    /** Reports the reply of a "fix live" request (live/live_fix.php) to the user. */
    public void observeFixLive(Activity activity, ZegoLiveViewModel viewModel) {
        // Needs a LifecycleOwner so the observers end with the screen.
        if (!(activity instanceof LifecycleOwner) || viewModel == null) {
            return;
        }
        MutableLiveData<JSONObject> fixLive = viewModel.getMutableFixLiveModel();
        // Earlier observers of this screen are removed first, so a screen that sets this up twice
        // reports each reply once.
        fixLive.removeObservers((LifecycleOwner) activity);
        fixLive.observe((LifecycleOwner) activity, new FixNowObserver(activity));
        // optBoolean is true for a JSON true or the string "true"; any other reply leaves the
        // stored status unchanged.
        fixLive.observe((LifecycleOwner) activity, reply -> {
            if (reply != null && reply.optBoolean("status")) {
                AppConstants.onlineStatus = "online";
            }
        });
    }

    /** Shows the calls still ringing for a host when a screen comes back. */
    public void setupIncomingCallView(OnlineIncomingCall layout, CallDetailsListener listener, String userType, Activity activity) {
        if (layout == null) {
            return;
        }
        // Hides the view for non-hosts and when no call is listed.
        if (!"2".equals(userType) || AppConstants.callDetails.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        // The last listed call is the most recently added, and the layout gets it as the current
        // one.
        CallDetailsModel latest = AppConstants.callDetails.get(AppConstants.callDetails.size() - 1);
        layout.setVisibility(View.VISIBLE);
        layout.showCalls(AppConstants.callDetails, latest, listener, activity);
    }

    /** Previews a live room: joins it as audience and reports to listener (ZegoJoinCallback). */
    public void loginRoom(String roomId, String userName, AppPreferences prefs, ZegoListener listener) {
        String userId = prefs.getStringValue("user_id");
        long appId;
        try {
            // An app id that is not a number, or is missing, fails the join at once instead of
            // reaching Zego.
            appId = Long.parseLong(prefs.getStringValue("zego_app_id"));
        } catch (NumberFormatException e) {
            if (listener != null) {
                listener.onJoinFailed();
            }
            return;
        }
        // The token is built on the device from the user id, app id and the value stored under
        // "zego_app_sexrete_key" by storeSettings.
        String token = ExpressManager.generateToken(userId, appId, prefs.getStringValue("zego_app_sexrete_key"));
        ZegoUser user = new ZegoUser(userId, nonNull(userName));
        // The join result reaches listener through ZegoJoinCallback, wrapped in
        // DelegatingLoginCallback.
        ExpressManager.instance.joinRoom(roomId, user, token, 3,
                new DelegatingLoginCallback(this, new ZegoJoinCallback(this, listener)));
    }

    // ---------------------------------------------------------------------------------------
    // Settings
    // ---------------------------------------------------------------------------------------

    static void putIfPresent(AppPreferences prefs, String key, String value) {
        // A null value leaves the earlier stored value in place; an empty string is stored.
        if (value != null) {
            prefs.saveValue(key, value);
        }
    }

    /** Copies the settings into AppConstants. */
    static void applySettings(SettingsModel settings) {
        // The whole reply is kept as JSON in AppConstants.settingsData besides the fields below.
        AppConstants.settingsData = GSON.toJson(settings);
        AppConstants.forceUpdate = settings.getForce_update();
        AppConstants.liteUpdate = settings.getLite_update();
        AppConstants.inAppPromo = settings.getInapp_promo();
        AppConstants.referDetails = settings.getRefer_details();
        AppConstants.specialOffer = settings.getSpecial_offer_details();
        // Credentials, languages and categories are overwritten only when the reply has them; the
        // fields above are replaced even by null.
        if (settings.getRazorpay_credentials() != null) {
            AppConstants.razorPayCredentials = settings.getRazorpay_credentials();
        }
        if (settings.getLanguage() != null) {
            AppConstants.languageList = settings.getLanguage();
        }
        // The Popular tab has one page per host category.
        if (settings.getCategory() != null) {
            AppConstants.stringListV = settings.getCategory();
        }
        AppConstants.giftFlag = nonNull(settings.getGift());
        // Cashfree checkout's app id, and the home tab (back press returns to search from others
        // when it is "discover").
        AppConstants.userEmail = nonNull(settings.getCashfree_credential_id());
        AppConstants.homeTab = nonNull(settings.getDefault_tab());
        // The level table by name, each with its min and max: the level sheet lists it in order.
        if (settings.getLevel() != null) {
            AppConstants.selectedLanguage = settings.getLevel().toString();
            AppConstants.followerIds = new ArrayList<>(settings.getLevel().keySet());
            AppConstants.levels = new ArrayList<>();
            for (String level : AppConstants.followerIds) {
                // Each level name maps to an object with min and max: "Lv1" with min "0" and max
                // "100" becomes LevelModel("Lv1", "0 < 100", its drawable or 0 when
                // levelDrawableMap has none). The order is that of the reply's keys.
                JsonObject range = settings.getLevel().getAsJsonObject(level);
                AppConstants.levels.add(new LevelModel(level, range.get("min").getAsString() + " < " + range.get("max").getAsString(),
                        AppConstants.levelDrawableMap.getOrDefault(level, 0)));
            }
        }
        AppConstants.inAppInitiateEvent = nonNull(settings.getInapp());
        // Login screen switches ("enable" = on): Google, Facebook and mobile rows, the quick-login
        // name dialog (else NameActivity), back press on login, and referral codes sent as the
        // whole install-referrer string (utc_source).
        AppConstants.lastPaymentId = nonNull(settings.getGoogle_login());
        AppConstants.sessionToken = nonNull(settings.getFacebook_login());
        AppConstants.lastOrderId = nonNull(settings.getMobile_login());
        AppConstants.lastTransactionId = nonNull(settings.getIs_new_login());
        AppConstants.appVersionCode = nonNull(settings.getLogin_back_press());
        AppConstants.deviceToken = nonNull(settings.getUtc_source());
    }

    /** Stores the settings reply in the preferences and AppConstants, where the screens read it. */
    public static void storeSettings(SettingsModel settings, AppPreferences prefs) {
        // The whole model is kept under AppPreferences.SETTINGS, where loadUserPrefs reads it back
        // through getSettings on a later start.
        prefs.saveJsonValue(AppPreferences.SETTINGS, settings);
        putIfPresent(prefs, "zego_app_id", settings.getZego_id());
        putIfPresent(prefs, "zego_app_sexrete_key", settings.getZego_app_secret());
        putIfPresent(prefs, "gift_flag", settings.getGift());
        putIfPresent(prefs, "scratch_card_flag", settings.getScratch_card());
        putIfPresent(prefs, "special_offer_flag", settings.getSpecial_offer());
        putIfPresent(prefs, "is_lucky_game", settings.getLucky_game());
        putIfPresent(prefs, "lucky_game_version", settings.getLucky_game_version());
        putIfPresent(prefs, "bonus_diamond", settings.getBonus_diamond());
        putIfPresent(prefs, "server_time", settings.getServer_time());
        putIfPresent(prefs, "whatsapp", settings.getWhatsapp());
        putIfPresent(prefs, "fcm_key", settings.getFcm());
        putIfPresent(prefs, "search_enable", settings.getSearchview_listener_api_call());
        if (settings.getSpecial_offer_details() != null) {
            prefs.saveJsonValue("special_offer_detail", settings.getSpecial_offer_details());
        }
        if (settings.getParty() != null) {
            // The party and menu switches are stored as given, while a null party level keeps the
            // earlier one.
            prefs.saveValue("is_party", settings.getParty().is_party);
            putIfPresent(prefs, "party_level", settings.getParty().level);
        }
        if (settings.getMenu() != null) {
            prefs.saveValue("is_menu", settings.getMenu().is_menu);
        }
        // Only the first ticket entry is used; an empty list changes nothing.
        if (settings.getTicket_details() != null && !settings.getTicket_details().isEmpty()) {
            SettingsModel.TicketDetails ticket = settings.getTicket_details().get(0);
            putIfPresent(prefs, "ticket_system_url", ticket.getTicket_url());
            putIfPresent(prefs, "is_ticket", ticket.getTicket_system());
        }
        // Runs after the preferences are written, so AppConstants matches what was stored.
        applySettings(settings);
        // Both flags are set, for screens that read either name.
        AppConstants.isSettingsLoaded = true;
        AppConstants.settingsLoaded = true;
    }

    /** Loads the settings (milky_lite_setting.php) and stores them; false when the request failed. */
    static boolean loadSettings(AppPreferences prefs, FirebaseAnalytics analytics, String version) {
        // The API call is logged to Analytics before it is made, so failed requests are counted
        // too.
        logApiEvent(analytics, prefs.getStringValue("user_id"), "milky_lite_setting.php");
        try {
            // execute() blocks, so this must run off the main thread, as SettingsAsync does; the
            // stored balances and version go with the request, "0" when none is stored.
            Response<SettingsModel> response = api().settings(prefs.getValue("diamond", "0"),
                    prefs.getValue("cards", "0"), prefs.getValue("beans", "0"), nonNull(version)).execute();
            SettingsModel settings = response.body();
            // A missing body or a status of false leaves the stored settings as they were.
            if (settings == null || !settings.isStatus()) {
                return false;
            }
            storeSettings(settings, prefs);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "settings: " + e.getMessage());
            return false;
        }
    }

    /** Loads the settings; the result goes to listener.onSuccess or onFailed. */
    public static class SettingsAsync extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final AppPreferences prefs;
        public final FirebaseAnalytics analytics;
        public final ResultListener listener;
        public final String version;

        public SettingsAsync(Context context, AppPreferences prefs, FirebaseAnalytics analytics, ResultListener listener, String version) {
            this.context = context;
            // Without preferences the task reads them from its context.
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.analytics = analytics;
            this.listener = listener;
            this.version = version;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The String params passed to execute are not used.
            return loadSettings(prefs, analytics, version);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // Without a listener nothing is reported, and the Zego engine is not started here
            // either.
            if (listener == null) {
                return;
            }
            // The engine is started only from an Activity context, since initZegoExpress takes an
            // Activity.
            if (Boolean.TRUE.equals(ok)) {
                // With the settings stored, the Zego engine can be created (as the live pager does on its own load).
                if (context instanceof Activity) {
                    ((MilkyApplication) ((Activity) context).getApplication()).initZegoExpress((Activity) context);
                }
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }

    /** Refreshes the stored balance and counters from available_chest.php. */
    public static class AvailableChestAsync extends AsyncTask<String, Void, AvailableChest> {
        public final AppPreferences prefs;

        public AvailableChestAsync(AppPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        protected AvailableChest doInBackground(String... params) {
            try {
                // The reply is read on the worker thread; any failure gives null, which
                // onPostExecute ignores.
                return api().getAvailableDiamond(prefs.getStringValue("user_id"), prefs.getStringValue("user_type"),
                        prefs.getStringValue("device_token")).execute().body();
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "available_chest: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(AvailableChest data) {
            // Nothing is stored unless the reply has status true and a chest object.
            if (data == null || !data.isStatus() || data.getAvailable_chest() == null) {
                return;
            }
            AvailableChest.Chest chest = data.getAvailable_chest();
            // Each counter is stored as text under the key the screens read; a null counter keeps
            // the old value.
            putIfPresent(prefs, "diamond", chest.getDiamond());
            putIfPresent(prefs, "cards", chest.getCards());
            putIfPresent(prefs, "beans", chest.getBean());
            putIfPresent(prefs, "energy", chest.getEnergy());
            putIfPresent(prefs, "level", chest.getLevel());
            putIfPresent(prefs, "followers", chest.getFollowers());
            putIfPresent(prefs, "following", chest.getFollowing());
            // Runs on the main thread after the counters are stored, so subclasses read the new
            // values from the preferences.
            onStored(data);
        }

        /** Called once a balance reply has been stored in the prefs. */
        protected void onStored(AvailableChest data) {
        }
    }

    // ---------------------------------------------------------------------------------------
    // Online status
    // ---------------------------------------------------------------------------------------

    /** Posts the host's online/offline flag and mirrors it to the live-details status node. */
    public static class SetOnlineStatusAsync extends AsyncTask<String, Void, Boolean> {
        public final String userId;
        public final String userType;
        public final String statusFlag;

        public SetOnlineStatusAsync(String userId, String userType, String statusFlag) {
            this.userId = userId;
            this.userType = userType;
            this.statusFlag = statusFlag;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The result only shows whether the server accepted the flag.
                Response<JsonElement> response = api().setOnlineStatus(userId, userType, statusFlag).execute();
                return isSuccess(response.body());
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "online status: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // Without a user id there is no status node to write.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            // "offline" is written as "OFFLINE" in the status node, while
            // AppConstants.onlineStatus keeps the lower-case form that updateFixNowVisibility
            // compares.
            String status = nonNull(statusFlag).toUpperCase(Locale.ROOT);
            Map<String, Object> update = new HashMap<>();
            update.put("status", status);
            // updateChildren changes only the status child and leaves the node's other children in
            // place.
            FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference(userId).updateChildren(update);
            AppConstants.onlineStatus = status.toLowerCase(Locale.ROOT);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Follow / unfollow
    // ---------------------------------------------------------------------------------------

    /** Follows a user (follow/follow.php) and stores the follow locally; returns the entity or null. */
    static UserEntity follow(Context context, AppPreferences prefs, String toUserId, String toUserType, String toName, String toImage) {
        // Sends both the target's and the current user's name and picture with the request.
        try {
            Response<JsonElement> response = api().followUser(toUserId, toUserType, toName, toImage,
                    prefs.getStringValue("user_id"), prefs.getStringValue("user_type"),
                    prefs.getStringValue("name"), prefs.getStringValue("profile_picture")).execute();
            if (!isSuccess(response.body())) {
                return null;
            }
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "follow: " + e.getMessage());
            return null;
        }
        // The row is added only after the server confirms the follow, so the local list follows
        // the server's.
        UserEntity entity = new UserEntity(prefs.getStringValue("user_id"), toUserId, prefs.getStringValue("name"), toName,
                prefs.getStringValue("profile_picture"), toImage, 1, true, "", "", toUserType, "1");
        // run() is called directly, so the insert happens on this worker thread before follow
        // returns.
        new InsertEntityRunnable(entity).run();
        return entity;
    }

    /**
     * Returns the server's status; no local row is changed here.
     */
    static boolean unfollow(AppPreferences prefs, String toUserId, String toUserType) {
        try {
            Response<JsonElement> response = api().unFollowUser(toUserId, toUserType,
                    prefs.getStringValue("user_id"), prefs.getStringValue("user_type")).execute();
            return isSuccess(response.body());
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "unfollow: " + e.getMessage());
            return false;
        }
    }

    /**
     * A listener of any other type, or null, gets nothing.
     */
    static void reportFollow(Object listener, boolean ok, String userId) {
        if (listener instanceof FollowApiListener) {
            if (ok) {
                ((FollowApiListener) listener).onFollowAPISuccess(true);
            } else {
                ((FollowApiListener) listener).onFollowAPIFailure(userId);
            }
        }
    }

    /**
     * An ActionCallback gets onComplete(false) or onError; a FollowApiListener hears only
     * failures, with an empty user id.
     */
    static void reportUnfollow(Object listener, boolean ok) {
        if (listener instanceof ActionCallback) {
            if (ok) {
                ((ActionCallback) listener).onComplete(false);
            } else {
                ((ActionCallback) listener).onError();
            }
        } else if (listener instanceof FollowApiListener && !ok) {
            ((FollowApiListener) listener).onFollowAPIFailure("");
        }
    }

    /** Result of an unfollow (onComplete) or of a failed request (onError). */
    public interface ActionCallback {
        void onComplete(boolean isBlocked);

        void onError();
    }

    /**
     * Follows toUserId in the background and reports to listener through reportFollow.
     */
    public static class FollowUserAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final String toUserId;
        public final String toUserType;
        public final String toName;
        public final String toImage;
        public final Context context;
        public final FollowApiListener listener;

        public FollowUserAsync(AppPreferences prefs, String toUserId, String toUserType, String toName, String toImage,
                               Context context, FollowApiListener listener) {
            this.context = context;
            // Null preferences are read from context.
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.toUserId = toUserId;
            this.toUserType = toUserType;
            this.toName = toName;
            this.toImage = toImage;
            this.listener = listener;
        }

        public FollowUserAsync(AppPreferences prefs, String toUserId, String toUserType, String toName, String toImage, Context context) {
            this(prefs, toUserId, toUserType, toName, toImage, context, null);
        }

        /**
         * Preferences read from prefsContext; no listener, so the result is not reported.
         */
        public FollowUserAsync(Context prefsContext, String toUserId, String toUserType, String toName, String toImage, Context context) {
            this(AppPreferences.getInstance(prefsContext), toUserId, toUserType, toName, toImage, context, null);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return follow(context, prefs, toUserId, toUserType, toName, toImage) != null;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportFollow(listener, Boolean.TRUE.equals(ok), toUserId);
        }
    }

    /** Follow from the follow list; listener gets onFollowAPISuccess/onFollowAPIFailure when it is a FollowApiListener. */
    public static class FollowUserTask extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final String toImage;
        public final String toName;
        public final String toUserId;
        public final String toUserType;
        public final Object listener;

        public FollowUserTask(Context context, String toImage, String toName, String toUserId, String toUserType,
                              Context activity, Object listener) {
            // activity wins over context when both are given; that one context is used for the
            // preferences.
            this.context = activity != null ? activity : context;
            this.toImage = toImage;
            this.toName = toName;
            this.toUserId = toUserId;
            this.toUserType = toUserType;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return follow(context, AppPreferences.getInstance(context), toUserId, toUserType, toName, toImage) != null;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportFollow(listener, Boolean.TRUE.equals(ok), toUserId);
        }
    }

    /** Unfollows a user; on success the local follow row is removed (UnfollowRunnable). */
    public static class UnFollowUserAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final String image;
        public final String name;
        public final String userId;
        public final String userType;
        public final Context context;
        public final Object listener;

        public UnFollowUserAsync(AppPreferences prefs, String image, String name, String userId, String userType,
                                 Context context, ActionCallback listener) {
            // The cast to Object selects the package-private constructor below instead of this
            // one, so the call does not recurse.
            this(prefs, image, name, userId, userType, context, (Object) listener);
        }

        public UnFollowUserAsync(Context prefsContext, String image, String name, String userId, String userType,
                                 Context context, Object listener) {
            // Resolved by the type of the first argument: a Context here, AppPreferences in the
            // constructor below.
            this(AppPreferences.getInstance(prefsContext), image, name, userId, userType, context, listener);
        }

        UnFollowUserAsync(AppPreferences prefs, String image, String name, String userId, String userType,
                          Context context, Object listener) {
            this.context = context;
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.image = image;
            this.name = name;
            this.userId = userId;
            this.userType = userType;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean ok = unfollow(prefs, userId, userType);
            if (ok) {
                // The local row goes only after the server confirms, on the same worker thread.
                new UnfollowRunnable(this).run();
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportUnfollow(listener, Boolean.TRUE.equals(ok));
        }
    }

    /**
     * Unfollows userId and, on success, calls the DAO's clearMessages for that user before
     * reporting through reportUnfollow.
     */
    public static class UnfollowUserTask extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final String userId;
        public final String userType;
        public final String name;
        public final String image;
        public final Object listener;

        public UnfollowUserTask(Context context, String userId, String userType, String name, String image, Object listener) {
            this.context = context;
            this.userId = userId;
            this.userType = userType;
            this.name = name;
            this.image = image;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean ok = unfollow(AppPreferences.getInstance(context), userId, userType);
            if (ok) {
                ChatDao dao = localDao(context);
                if (dao != null) {
                    // Without a context for the DAO the server unfollow still counts as success.
                    dao.clearMessages(userId);
                }
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportUnfollow(listener, Boolean.TRUE.equals(ok));
        }
    }

    /** Checks on a worker thread whether userId is in the local follow list. */
    public static class DaoCheckRunnable implements Runnable {
        public final String userId;
        public final ChatDao dao;
        /**
         * volatile so the thread that reads isValid sees the value run wrote on the worker thread;
         * it reads false until run has finished.
         */
        public volatile boolean valid;

        public DaoCheckRunnable(String userId, ChatDao dao) {
            this.userId = userId;
            this.dao = dao;
        }

        public boolean isValid() {
            return valid;
        }

        @Override
        public void run() {
            // Room queries may not run on the main thread, which is why the check is a Runnable.
            valid = checkDbFlag(userId, dao);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Block / unblock
    // ---------------------------------------------------------------------------------------

    static void reportBlock(PairedActionListener callback, boolean ok) {
        // A null callback ignores the result.
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onCompleted();
        } else {
            callback.onCancelled2();
        }
    }

    /** Blocks targetId (block/block.php) and keeps the block in the local list. */
    public static class BlockedListAsync extends AsyncTask<String, Void, Boolean> {
        public final String userId;
        public final Context context;
        public final String targetId;
        public final String targetInfo;
        public final PairedActionListener callback;

        public BlockedListAsync(String userId, Context context, String targetId, String targetInfo, PairedActionListener callback) {
            this.userId = userId;
            this.context = context;
            this.targetId = targetId;
            this.targetInfo = targetInfo;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The server is asked first; the local row is written only on success.
                boolean ok = isSuccess(api().blockListApi(userId, targetId).execute().body());
                ChatDao dao = localDao(context);
                if (ok && dao != null) {
                    // The block row is stored with flag "1", as the block list sync stores the
                    // server's flag.
                    dao.insertBlock(new BlockEntity(userId, targetId, "1"));
                }
                return ok;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "block: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportBlock(callback, Boolean.TRUE.equals(ok));
        }
    }

    /** Unblocks targetId (block/unblock.php) and drops the local block rows for it. */
    public static class UnblockedListAsync extends AsyncTask<String, Void, Boolean> {
        public final String userId;
        public final Context context;
        public final String targetId;
        public final String targetInfo;
        public final PairedActionListener callback;

        public UnblockedListAsync(String userId, Context context, String targetId, String targetInfo, PairedActionListener callback) {
            this.userId = userId;
            this.context = context;
            this.targetId = targetId;
            this.targetInfo = targetInfo;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The local change waits for the server's success.
                boolean ok = isSuccess(api().unblockListApi(userId, targetId).execute().body());
                ChatDao dao = localDao(context);
                if (ok && dao != null) {
                    // Calls the DAO's deleteMessages for the unblocked user.
                    dao.deleteMessages(targetId);
                }
                return ok;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "unblock: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            reportBlock(callback, Boolean.TRUE.equals(ok));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Lists synced into the local database
    // ---------------------------------------------------------------------------------------

    /** Fetches the block list and saves it locally (BlockListSaveRunnable). */
    public static class GetBlockListAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final List<BlockEntity> items = new ArrayList<>();

        public GetBlockListAsync(AppPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Requests page 1 of the block list only.
                BlockModel model = api().getBlockListApi(prefs.getStringValue("user_id"), 1).execute().body();
                // status must be Boolean.TRUE; a null status counts as failure.
                if (model == null || !Boolean.TRUE.equals(model.status) || model.block_list == null) {
                    return false;
                }
                for (BlockModel.GetBlockList block : model.block_list) {
                    items.add(new BlockEntity(block.from_user, block.to_user, block.block));
                }
                // The runnable reads items, so the list is filled before it runs; it runs on this
                // worker thread.
                new BlockListSaveRunnable(this).run();
                return true;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "block list: " + e.getMessage());
                return false;
            }
        }
    }

    /** Fetches the chat conversations and saves them locally (ConversationListSaveRunnable). */
    public static class GetConversationListAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final List<User> items = new ArrayList<>();

        public GetConversationListAsync(AppPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Requests page 1 only; a reply without conversation details stores nothing.
                ConversationListModel model = api().getConversationList(prefs.getStringValue("user_id"), 1).execute().body();
                if (model == null || model.getConversation_detail() == null) {
                    return false;
                }
                for (ConversationListModel.Conversation c : model.getConversation_detail()) {
                    // Numeric fields go through parseLong, so a missing or malformed id becomes 0;
                    // the casts to int keep the low 32 bits of larger values.
                    items.add(new User(parseLong(c.getUser_id()), nonNull(c.getName()), nonNull(c.getProfile_image()),
                            nonNull(c.getDevice_token()), nonNull(c.getFile_type()), nonNull(c.getType()),
                            nonNull(c.getAdded_time()), (int) parseLong(c.getAdmin_read()), nonNull(c.getMessage()),
                            (int) parseLong(c.getConversation_id()), nonNull(c.getZego_url()), c.getEnergy()));
                }
                new ConversationListSaveRunnable(this).run();
                return true;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "conversation list: " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Trims first: " 42 " gives 42. A null value throws NullPointerException, which is caught like
     * a format error, so null and "abc" both give 0.
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** Fetches the users the current user follows and saves them locally (FollowingSaveRunnable). */
    public static class GetFollowingAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final List<UserEntity> items = new ArrayList<>();

        public GetFollowingAsync(AppPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String userId = prefs.getStringValue("user_id");
                // Requests page 1 of the following list.
                FollowingUsers model = api().getFollowingUser(userId, 1).execute().body();
                if (model == null || model.following == null) {
                    return false;
                }
                for (FollowingUsers.FollowerModel f : model.following) {
                    // Each followed user becomes a row owned by the current user, with the current
                    // user's name and picture and an empty user type.
                    items.add(new UserEntity(userId, f.getUser_id(), prefs.getStringValue("name"), f.getTo_name(),
                            prefs.getStringValue("profile_picture"), f.getTo_image(), 1, true, "", "", "", "1"));
                }
                new FollowingSaveRunnable(this).run();
                return true;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "following list: " + e.getMessage());
                return false;
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Chat conversation
    // ---------------------------------------------------------------------------------------

    /** Creates (or reopens) the conversation with userModel; the result goes to listener. */
    public static class ChatConversationAsync extends AsyncTask<String, Void, Void> {
        public final Activity activity;
        public final AppPreferences prefs;
        public final UsersDetailsModelV1.UserDetailBean userModel;
        public final ChatConversationListener listener;

        public ChatConversationAsync(Activity activity, AppPreferences prefs, UsersDetailsModelV1.UserDetailBean userModel,
                                     ChatConversationListener listener) {
            this.activity = activity;
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(activity);
            this.userModel = userModel;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Only enqueues the request; the work finishes later in ConversationCallback, after
            // this returns.
            ChatConversationMaking.request(this);
            return null;
        }
    }

    /** The conversation_making.php request of a ChatConversationAsync. */
    public static final class ChatConversationMaking {
        private ChatConversationMaking() {
        }

        static void request(ChatConversationAsync task) {
            AppPreferences prefs = task.prefs;
            UsersDetailsModelV1.UserDetailBean user = task.userModel;
            // The call is asynchronous, so Retrofit delivers the reply on the main thread, where
            // the callback can show toasts.
            api().chatConversationMaking(prefs.getStringValue("user_id"), user.getUser_id(), nonNull(user.getDevice_token()),
                    nonNull(user.getName()), nonNull(user.getProfile_image()), prefs.getStringValue("name"),
                    prefs.getStringValue("profile_picture"), prefs.getStringValue("device_token"), nonNull(user.getEnergy()))
                    .enqueue(new ConversationCallback(task));
        }

        /** Stores the new conversation locally (ChatUserInserter) and opens it through the task's listener. */
        public static final class ConversationCallback implements Callback<ChatConversationMakin> {
            public final ChatConversationAsync task;

            public ConversationCallback(ChatConversationAsync task) {
                this.task = task;
            }

            @Override
            public void onResponse(Call<ChatConversationMakin> call, Response<ChatConversationMakin> response) {
                ChatConversationMakin body = response.body();
                // A missing body, a false status or no users in the reply only shows a toast.
                if (body == null || !body.getStatus() || body.getUsers() == null) {
                    Toast.makeText(task.activity, "Could not open the chat", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The insert runs on the thread pool because Room rejects queries on the main
                // thread; the listener below does not wait for it.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new ChatUserInserter(this, body));
                // The listener gets the server's reply to open the chat.
                if (task.listener != null) {
                    task.listener.onChatConversationSelected(body);
                }
            }

            @Override
            public void onFailure(Call<ChatConversationMakin> call, Throwable t) {
                Log.e(tag, "conversation: " + t.getMessage());
                // The failure message itself is shown; "" + keeps a null message from being passed
                // as text.
                Toast.makeText(task.activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Account deletion and login
    // ---------------------------------------------------------------------------------------

    static boolean deleteAccount(AppPreferences prefs) {
        // The server's status decides the result; local data is untouched here.
        try {
            return isSuccess(api().deleteAccount(prefs.getStringValue("user_id"), prefs.getStringValue("user_type")).execute().body());
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "delete account: " + e.getMessage());
            return false;
        }
    }

    /** Deletes the account (login/delete_user.php); on success listener logs the user out. */
    public static class DeleteAccountAsync extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final Context context;
        public final VoidActionListener listener;

        public DeleteAccountAsync(AppPreferences prefs, Context context, VoidActionListener listener) {
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return deleteAccount(prefs);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // A VoidActionListener decides what follows a deletion; without one the user is logged
            // out with reason "manual_logout".
            if (Boolean.TRUE.equals(ok)) {
                if (listener != null) {
                    listener.onActionTriggered();
                } else {
                    logout(context, prefs, "manual_logout", "");
                }
            } else if (context != null) {
                Toast.makeText(context, "Could not delete the account", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Account deletion from the settings screen; without a VoidActionListener the user is logged out here. */
    public static class DeleteAccountTask extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final Context activity;
        public final Object listener;

        public DeleteAccountTask(Context context, Context activity, Object listener) {
            // Each context falls back to the other, so one non-null argument is enough for both
            // roles.
            this.context = context != null ? context : activity;
            this.activity = activity != null ? activity : context;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return deleteAccount(AppPreferences.getInstance(context));
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (Boolean.TRUE.equals(ok)) {
                // Any other listener type, null included, leads to the logout here.
                if (listener instanceof VoidActionListener) {
                    ((VoidActionListener) listener).onActionTriggered();
                } else {
                    logout(activity, AppPreferences.getInstance(context), "manual_logout", "");
                }
            } else {
                Toast.makeText(context, "Could not delete the account", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs in through login/login.php. The user's details are stored in the preferences under
     * their JSON names; listener (a LoginListener) gets onLoginStarted and onLoginDone.
     */
    public static class LoginTask extends AsyncTask<String, Void, LoginModel> {
        public final Object listener;
        public final Context context;
        public final String mobile;
        public final String countryCode;
        public final String password;
        public final String gmailId;
        public final String facebookId;
        public final String referral;
        public final String deviceToken;
        public final String loginType;
        public final String type;
        public final String imei;
        public final String uid;
        public final int check;
        public final String version;

        public LoginTask(Object listener, Context context, String mobile, String countryCode, String password, String gmailId,
                         String facebookId, String referral, String deviceToken, String loginType, String type, String imei,
                         String uid, int check, String version) {
            this.listener = listener;
            this.context = context;
            this.mobile = mobile;
            this.countryCode = countryCode;
            this.password = password;
            this.gmailId = gmailId;
            this.facebookId = facebookId;
            this.referral = referral;
            this.deviceToken = deviceToken;
            this.loginType = loginType;
            this.type = type;
            this.imei = imei;
            this.uid = uid;
            this.check = check;
            this.version = version;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request, so the screen can show progress.
            if (listener instanceof LoginListener) {
                ((LoginListener) listener).onLoginStarted();
            }
        }

        @Override
        protected LoginModel doInBackground(String... params) {
            try {
                // All login methods go through one request; the fields that do not apply to the
                // chosen loginType are passed as given.
                LoginModel model = api().getlogindetails(loginType, uid, password, mobile, countryCode, gmailId, facebookId,
                        imei, check, version, deviceToken, referral).execute().body();
                // Details are stored only for a successful login on a device where same_device is
                // false; otherwise the model is returned without storing anything.
                if (model != null && model.isStatus() && model.getUser_detail() != null && !model.isSame_device()) {
                    AppPreferences prefs = AppPreferences.getInstance(context);
                    JsonElement detail = GSON.toJsonTree(model.getUser_detail());
                    if (detail.isJsonObject()) {
                        // Every primitive field of the user detail is stored as text under its
                        // JSON name; objects, arrays and JSON nulls are skipped, so those keep
                        // their old values.
                        for (Map.Entry<String, JsonElement> entry : detail.getAsJsonObject().entrySet()) {
                            if (entry.getValue().isJsonPrimitive()) {
                                prefs.saveValue(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                    // The top-level user_type overwrites the same key from the detail; a null one
                    // keeps it.
                    putIfPresent(prefs, "user_type", model.getUser_type());
                    prefs.saveValue("device_token", nonNull(deviceToken));
                    prefs.saveValue("login_type", nonNull(loginType));
                }
                return model;
            } catch (IOException | RuntimeException e) {
                Log.e(tag, "login: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(LoginModel model) {
            // Only a network or parse failure gives null; a reply with a false status still goes
            // to the listener.
            if (model == null) {
                Toast.makeText(context, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener gets the detail and the whole model, whatever the model's status is.
            if (listener instanceof LoginListener) {
                ((LoginListener) listener).onLoginDone(model.getUser_detail(), model);
            }
        }
    }
}
