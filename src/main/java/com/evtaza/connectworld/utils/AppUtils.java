/*
 * Groups unrelated helpers that the screens reach through one AppUtils object or its static
 * methods: connectivity checks, clock formatting, SVGA playback, Glide image loading, database
 * references, the blocked-account alert with its countdown, and three AsyncTasks. Every image
 * loader first passes canLoad and then uses one shared Glide builder with a shimmer placeholder.
 * handleBlockedStatus and startDownTimer keep per-instance state in the public fields, so one
 * instance should serve one screen. The tasks call Utils on a background thread and report to
 * their listener from onPostExecute on the main thread.
 */
package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.Constants;
import com.evtaza.connectworld.dialogfragment.BlockAlertDialogFragment;
import com.evtaza.connectworld.listener.FollowListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.utils.svg.SvgRequestListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Image loading (Glide, with the project's SVG module for .svg files), Realtime Database
 * references, network state, timers and the profile screen's config and follow tasks.
 */
public class AppUtils {

    /** Set once the blocked-account alert has been shown by this helper. */
    public boolean blockDialogShown;
    /** Set once handleBlockedStatus has handled a blocked account. */
    public boolean callBlocked;
    /** The block countdown started by startDownTimer, if any. */
    public CountDownTimer countDownTimer;

    /**
     * There is no setup, so each instance starts with both flags false and no countdown.
     */
    public AppUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Static helpers
    // ---------------------------------------------------------------------------------------

    public static boolean isNetworkAvailable(Context context) {
        // Without a context there is no ConnectivityManager to ask, so the device is treated as
        // offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the active network is checked; a null capabilities object (no active network known)
        // counts as offline. The internet capability says the network claims internet access, not
        // that a request will succeed.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Passes straight to Utils.trackSessionEvent and adds nothing of its own.
     */
    public static void trackEvent(String event, AppPreferences prefs) {
        Utils.trackSessionEvent(event, prefs);
    }

    public static void acceptOnlineCall(Activity activity, String callLogKey, CallDetailsModel model,
                                        ZegoLiveViewModel viewModel, ZegoListener listener) {
        Utils.acceptOnlineCall(activity, callLogKey, model, viewModel, listener);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String milliSecondsToTimer(long milliseconds) {
        // Negative input is clamped to zero, and the division truncates, so 59,999 ms shows as
        // 0:59. Example: 3,725,000 ms is 3725 s, which gives 1 h, (3725 % 3600) / 60 = 2 min and 5
        // s, formatted as 1:02:05.
        long totalSeconds = Math.max(0L, milliseconds / 1000L);
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        // Below one hour the minutes are not zero-padded, so 65,000 ms shows as 1:05.
        return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);
    }

    /** Plays an SVGA animation from a URL in view. */
    public static void loadSvgFromUrl(String url, SVGAImageView view) {
        // A missing view or URL does nothing and leaves the view's visibility as it was.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The callbacks come after download and decoding. On success the view is shown and
            // played, and on error it is hidden, so a broken animation leaves no blank space.
            new SVGAParser(view.getContext()).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity entity) {
                    view.setVisibility(View.VISIBLE);
                    view.setVideoItem(entity);
                    view.startAnimation();
                }

                @Override
                public void onError() {
                    view.setVisibility(View.GONE);
                }
            }, null);
        } catch (MalformedURLException e) {
            // Only a malformed URL string is caught here; download and decoding failures arrive in
            // onError instead.
            Log.e(Utils.tag, "loadSvgFromUrl: " + e.getMessage());
        }
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // getPackageInfo throws NameNotFoundException for a package that is not installed or not
        // visible to this app, and that is reported as false. Flag 0 asks for no extra package
        // data.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Plays an SVGA animation from the app's assets in view. */
    public void playSvgaAnimation(String assetName, SVGAImageView view) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        // Unlike loadSvgFromUrl, neither outcome changes visibility; a failure only logs the asset
        // name.
        new SVGAParser(view.getContext()).decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                view.setVideoItem(entity);
                view.startAnimation();
            }

            @Override
            public void onError() {
                Log.e(Utils.tag, "svga asset not decoded: " + assetName);
            }
        }, null);
    }

    /**
     * Passes straight to playSvgaAnimation, so the asset is decoded as SVGA.
     */
    public void loadSvgaAsset(String assetName, SVGAImageView view) {
        playSvgaAnimation(assetName, view);
    }

    /**
     * Also passes to playSvgaAnimation, so an SVGA decoder reads the asset.
     */
    public void loadSvgDrawableFromAssets(String assetName, SVGAImageView view) {
        playSvgaAnimation(assetName, view);
    }

    /**
     * A blocked account ("1") gets the non-dismissable block alert once; the state is kept in
     * "BLOCKED".
     */
    public void handleBlockedStatus(String blocked, AppPreferences prefs, Activity activity) {
        // The value is stored before any check, so a "0" or any other value overwrites an earlier
        // block whether or not an alert can be shown.
        if (prefs != null) {
            prefs.saveValue("BLOCKED", blocked);
        }
        // Only "1" means blocked. The alert needs a FragmentActivity's fragment manager and is
        // skipped while the activity is finishing.
        if (!"1".equals(blocked) || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // Showing a DialogFragment after the state is saved would throw IllegalStateException, so
        // the alert is skipped then. The "blocked_alert" tag lookup keeps repeated calls from
        // stacking a second alert.
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()
                || fragmentActivity.getSupportFragmentManager().findFragmentByTag("blocked_alert") != null) {
            return;
        }
        // The alert text comes from "BLOCK_DESC" and is empty when prefs is null or the key is
        // unset.
        String message = prefs != null ? prefs.getValue("BLOCK_DESC", "") : "";
        new BlockAlertDialogFragment(message, "blocked").show(fragmentActivity.getSupportFragmentManager(), "blocked_alert");
        // Both flags are set only when the alert is actually shown, and nothing in this class
        // clears them.
        callBlocked = true;
        blockDialogShown = true;
    }

    // ---------------------------------------------------------------------------------------
    // Realtime Database
    // ---------------------------------------------------------------------------------------

    /** The node at path of the database at databaseUrl (the default database when the URL is empty). */
    public DatabaseReference getDatabaseReference(String databaseUrl, String path) {
        // An empty URL selects the app's default database, and an empty path gives that database's
        // root reference.
        FirebaseDatabase database = TextUtils.isEmpty(databaseUrl)
                ? FirebaseDatabase.getInstance() : FirebaseDatabase.getInstance(databaseUrl);
        return TextUtils.isEmpty(path) ? database.getReference() : database.getReference(path);
    }

    public boolean isCurrentUser(Context context, String userId) {
        return Utils.isSignedInUser(context, userId);
    }

    // ---------------------------------------------------------------------------------------
    // Images
    // ---------------------------------------------------------------------------------------

    static boolean canLoad(Context context, ImageView view) {
        // Glide.with rejects a destroyed Activity, so such a context refuses the load. A
        // non-Activity context, such as the application, always passes.
        if (context == null || view == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    static boolean isSvg(String url) {
        // The query string is cut off before the extension test. So "A/B.SVG?x=1" lowercases to
        // "a/b.svg?x=1", splits to "a/b.svg" and counts as SVG, while "a/svg" does not.
        return url != null && url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".svg");
    }

    RequestBuilder<Drawable> request(Context context, String url) {
        // Each loader below starts from this builder, with Utils.createShimmer() as the
        // placeholder while the image loads.
        return Glide.with(context).load(url).placeholder(Utils.createShimmer());
    }

    public void loadRoundImage(Context context, ImageView view, String url) {
        if (canLoad(context, view)) {
            // There is no default picture here, unlike loadProfileImage; an empty URL is handed to
            // Glide as it is.
            request(context, url).apply(RequestOptions.circleCropTransform()).into(view);
        }
    }

    public void loadProfileImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) {
            return;
        }
        // An empty URL or the literal text "null" is replaced by
        // AppConstants.defaultProfileImageUrl, so a profile always gets a picture request.
        String source = TextUtils.isEmpty(url) || "null".equals(url) ? AppConstants.defaultProfileImageUrl : url;
        request(context, source).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public void loadCompatImage(Context context, ImageView view, String url) {
        if (canLoad(context, view)) {
            // fitCenter scales the whole image inside the view without cropping, unlike the circle
            // and centre-crop loaders.
            request(context, url).apply(RequestOptions.fitCenterTransform()).into(view);
        }
    }

    public void loadImageView(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) {
            return;
        }
        // With no URL the view shows a shimmer directly and no Glide request starts. The text
        // "null" is not caught here and goes to Glide.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(Utils.createShimmer());
            return;
        }
        // centerCrop fills the view and trims whatever overflows.
        request(context, url).apply(RequestOptions.centerCropTransform()).into(view);
    }

    public void loadImage(Context context, ImageView view, String url) {
        loadImageView(context, view, url);
    }

    /** The round picture, or the animation in its place while there is no picture. */
    public void loadImageWithLottie(Context context, ImageView view, View animation, String url) {
        // This uses the same test as loadProfileImage. With a picture the animation is hidden and
        // the round load starts. Without one the animation shows and the ImageView is left
        // untouched, so it keeps what it showed before.
        boolean hasImage = !TextUtils.isEmpty(url) && !"null".equals(url);
        if (animation != null) {
            animation.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        }
        if (hasImage) {
            loadRoundImage(context, view, url);
        }
    }

    public void loadGiftCircleImage(Context context, ImageView view, String url) {
        loadRoundImage(context, view, url);
    }

    /** SVG files go through the app's SVG decoder (MyAppGlideModule); other images load as usual. */
    public void loadSvgImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) {
            return;
        }
        // as(PictureDrawable.class) asks Glide for the decoded SVG picture, with
        // SvgRequestListener attached to the request. Other URLs go through the fit-center loader.
        if (isSvg(url)) {
            Glide.with(context).as(PictureDrawable.class).listener(new SvgRequestListener()).load(url).into(view);
        } else {
            loadCompatImage(context, view, url);
        }
    }

    public void loadSvgCircleImage(Context context, ImageView view, String url) {
        // An SVG is drawn fit-center through loadSvgImage and is not circle-cropped; only other
        // images get the circle crop.
        if (isSvg(url)) {
            loadSvgImage(context, view, url);
        } else {
            loadRoundImage(context, view, url);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Block countdown
    // ---------------------------------------------------------------------------------------

    /**
     * Counts the block time down on the alert's clock. When it runs out the button is enabled,
     * the clock hidden and the stored block cleared.
     */
    public CountDownTimer startDownTimer(View button, long millis, Dialog dialog, AppPreferences prefs,
                                         BlockAlertDialogFragment fragment) {
        // Only one countdown runs per AppUtils. The previous one is cancelled, so its ticks stop
        // and its onFinish never runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // It ticks every second, with millis as the remaining block time; for example, 90,000 ms
        // first shows 1:29 or 1:30 and counts down. CountDownTimer posts its callbacks through a
        // Handler of the creating thread, so the view updates need this to be called on the main
        // thread.
        CountDownTimer timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A closed alert stops its countdown.
                if (!fragment.isAdded()) {
                    // Cancelling also suppresses onFinish, so the button and the stored hours stay
                    // as they are once the alert is gone.
                    cancel();
                    return;
                }
                // A null binding only skips this tick's clock update; the timer keeps running.
                if (fragment.binding != null) {
                    fragment.binding.showClockTxt.setText(milliSecondsToTimer(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // The button is re-enabled whatever the fragment's state; only the clock change
                // checks binding.
                button.setEnabled(true);
                button.setClickable(true);
                if (fragment.binding != null) {
                    fragment.binding.showClockTxt.setVisibility(View.GONE);
                }
                if (prefs != null) {
                    // Both block-hours keys are cleared, while "BLOCKED" is left for
                    // handleBlockedStatus to overwrite.
                    prefs.remove("BLOCK_HOURS");
                    prefs.remove("BLOCKED_HOURS");
                }
            }
        };
        // The timer is stored before it starts so the next call can cancel it, and it is returned
        // so the caller can cancel it too.
        countDownTimer = timer;
        timer.start();
        return timer;
    }

    // ---------------------------------------------------------------------------------------
    // Profile screen tasks
    // ---------------------------------------------------------------------------------------

    /** Result of AppConfigTask. */
    public interface AppConfigListener {
        /**
         * Called on the main thread, from onPostExecute.
         */
        void onSuccess();

        void onFailed();
    }

    /** Loads the settings like Utils.SettingsAsync and keeps their JSON in Constants.configData. */
    public static class AppConfigTask extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final AppPreferences prefs;
        public final FirebaseAnalytics analytics;
        public final AppConfigListener listener;
        public final String version;

        public AppConfigTask(Context context, AppPreferences prefs, FirebaseAnalytics analytics, AppConfigListener listener, String version) {
            this.context = context;
            // A null prefs falls back to the AppPreferences instance for context, so context must
            // be non-null in that case.
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.analytics = analytics;
            this.listener = listener;
            this.version = version;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // This runs on the AsyncTask's worker thread, so the settings request blocks there
            // instead of the UI.
            boolean ok = Utils.loadSettings(prefs, analytics, version);
            if (ok) {
                // These statics are written only on success, so after a failure they keep their
                // earlier values.
                Constants.configData = AppConstants.settingsData;
                Constants.isAppRunning = true;
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // A null listener still lets the settings load and be stored; only the report is
            // skipped.
            if (listener == null) {
                return;
            }
            // Boolean.TRUE.equals sends a null result to onFailed as well.
            if (Boolean.TRUE.equals(ok)) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }

    /** Follows the profile's user; the result goes to listener.onFollowAPISuccess / onFollowAPIFailure. */
    public static class FollowTask extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final String userId;
        public final String userType;
        public final String name;
        public final String image;
        public final Context context;
        public final FollowListener listener;

        public FollowTask(AppPreferences prefs, String userId, String userType, String name, String image,
                          Context context, FollowListener listener) {
            this.context = context;
            // Same fallback as AppConfigTask: a null prefs needs a non-null context.
            this.prefs = prefs != null ? prefs : AppPreferences.getInstance(context);
            this.userId = userId;
            this.userType = userType;
            this.name = name;
            this.image = image;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any non-null result from Utils.follow counts as success; its content is not read.
            return Utils.follow(context, prefs, userId, userType, name, image) != null;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (listener == null) {
                return;
            }
            if (Boolean.TRUE.equals(ok)) {
                // The success callback always gets true. The failure callback gets the user id, so
                // the listener can tell which follow failed.
                listener.onFollowAPISuccess(true);
            } else {
                listener.onFollowAPIFailure(userId);
            }
        }
    }

    /** Unfollows the profile's user; the result goes to listener.onUnfollowAPISuccess. */
    public static class UnfollowTask extends AsyncTask<String, Void, Boolean> {
        public final AppPreferences prefs;
        public final String image;
        public final String name;
        public final String userId;
        public final String userType;
        public final Context context;
        public final FollowListener listener;

        public UnfollowTask(AppPreferences prefs, String image, String name, String userId, String userType,
                            Context context, FollowListener listener) {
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
            // The local step runs only after the server accepted the unfollow, so a failed request
            // leaves local data untouched.
            boolean ok = Utils.unfollow(prefs, userId, userType);
            if (ok) {
                // Drops the follow row (follow_table) of userId.
                ChatDao dao = Utils.localDao(context);
                // A null DAO skips the local step, and the task still reports the server's result.
                if (dao != null) {
                    dao.clearMessages(userId);
                }
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (listener != null) {
                // Unlike FollowTask, both outcomes use one callback, with the result as its
                // argument.
                listener.onUnfollowAPISuccess(Boolean.TRUE.equals(ok));
            }
        }
    }
}
