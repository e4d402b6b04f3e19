/*
 * Shows a web page named by the "title" and "weburl" intent extras in a WebView with JavaScript on
 * and a WebViewBridge exposed to page script as "androidweb". An offline placeholder replaces the
 * page on main-frame load errors, and the refresh button checks connectivity before loading again.
 * While open, the screen also handles calls. Main-thread EventBus events add or remove entries in
 * the incoming-call list, toggle the status banner, and show a notification card that plays a
 * sound and schedules CallHideTimerTask after 5000 ms. Callbacks from the call list, profile
 * dialog, report dialog and permission check feed the base activity's call flow, which ends by
 * opening ZegoOnGoingActivity.
 */
package com.evtaza.connectworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.milky.lite.R;
import com.evtaza.connectworld.AppGlobals;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.WebViewActivityBinding;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.listener.UserSelectionListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.WebViewBridge;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("StaticFieldLeak")
public class WebViewActivity extends BaseCallActivity implements CallDetailsListener, ZegoListener, UserSelectionListener, PermissionListener, ProfileDialogListener, ReportDialogFragment.ReportListener {
    /**
     * Both may become null if the extras are absent. webUrl is read again by the refresh button
     * and by the host check in shouldOverrideUrlLoading.
     */
    public String pageTitle = "", webUrl = "";
    /**
     * Alias of this, used inside the anonymous refresh listener to reach getSystemService.
     */
    public Activity activity;
    /**
     * Created lazily by startStopOutGoingCall(true) and released and nulled by
     * startStopOutGoingCall(false), so the next start builds a fresh player.
     */
    public MediaPlayer ringtonePlayer;
    public WebViewActivityBinding binding;
    public LinearLayout notifyDialog;
    public AppCompatTextView messageText, nameText;
    /**
     * Most recent notification event. The card's click handler reads its FireBase id, so it is
     * null until onMessageEvent has run.
     */
    public NotificationModelResponse incomingNotification;
    public CircleImageView avatarImageView;
    /**
     * Saved in onUserSelected so that onPermissionGranted, which runs later after the permission
     * check, knows whom to check.
     */
    public AllUserModeV1.UsersBean selectedUser;
    /**
     * Holds the one pending hide task. Each new notification cancels and replaces it, and
     * onDestroy cancels it.
     */
    private Timer hideTimer;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("weburl");

        // Start with the page shown and the placeholder hidden. onReceivedError and the refresh
        // button swap these two views.
        binding.webView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);

        notifyDialog = findViewById(R.id.notifyDialouge);
        messageText = (AppCompatTextView) findViewById(R.id.tvMessage);
        nameText = (AppCompatTextView) findViewById(R.id.tvName);
        avatarImageView = findViewById(R.id.ivAvatar);

        // An empty or missing title leaves the layout's own title text in place.
        if (pageTitle != null && !pageTitle.equalsIgnoreCase("")) {
            binding.titleText.setText(pageTitle);
        }
        WebViewBridge webViewBridge = new WebViewBridge(this, this);
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        binding.webView.setWebViewClient(new PageLoadClient());

        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A JavaScript interface takes effect on the next page load, so adding it before loadUrl
        // makes androidweb available to the first page.
        binding.webView.addJavascriptInterface(webViewBridge, "androidweb");
        binding.webView.loadUrl(webUrl);

        binding.backArrow.setOnClickListener(new WebViewBackClickListener(this));
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when an active, connected network exists is the page loaded again.
                // Otherwise the placeholder stays up and no load is tried.
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                Boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.webView.loadUrl(webUrl);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);
                }
            }
        });

        notifyDialog.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(WebViewActivity.this, WebViewTicketActivity.class);
                intent.putExtra("title", "Customer Service");
                // Builds the ticket address as the stored ticket_system_url, then "?user_id=" and
                // the stored user id, then "&ticket_id=" and the notification's FireBase id. For
                // example, user 42 and id abc give "<base>?user_id=42&ticket_id=abc".
                intent.putExtra("weburl", prefs.getString("ticket_system_url") + "?user_id=" + prefs.getString("user_id") + "&ticket_id=" + incomingNotification.getFireBaseId());
                startActivity(intent);
            }
        });

        // zegoLiveViewModel is inherited from BaseCallActivity.
        binding.fixNowLayout.setListener(zegoLiveViewModel);
    }

    /**
     * Runs on the main thread for each NotificationModelResponse. It stores the event, animates
     * the card into view, fills its name, HTML-rendered message and avatar, plays the message
     * sound once, and restarts the five-second hide timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse event) {
        incomingNotification = event;
        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        notifyDialog.setAnimation(slideUp);
        notifyDialog.setVisibility(View.VISIBLE);
        nameText.setText(event.getName());
        // Flag 0 is the legacy HTML mode.
        messageText.setText(HtmlCompat.fromHtml(event.getMessage(), 0));
        startStopOutGoingCall(true);
        ImageLoader.loadImage(this, avatarImageView, event.getProfilePic());
        // Cancelling first keeps a single timer alive, so a second message within five seconds
        // pushes the hide time back instead of hiding early.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // false makes the timer thread non-daemon.
        hideTimer = new Timer(false);
        hideTimer.schedule(new CallHideTimerTask(this), 5000);
    }

    @Override
    public void onProfileDialogReportClick() {
        // Showing a fragment that is already added would fail. The listener is set so the chosen
        // reason reaches onClickedReport.
        if (!confirmDialog.isAdded()) {
            confirmDialog.listener = this;
            confirmDialog.show(getSupportFragmentManager(), ReportDialogFragment.TAG);
        }
    }

    @Override
    public void onCallAction(CallDetailsModel callDetailsModel) {
        // If no calls remain in the shared AppGlobals.callDetails list, the call list is hidden
        // before the status check runs.
        if (AppGlobals.callDetails.size() == 0) {
            if (binding.onlineIncomingLayout.getVisibility() == View.VISIBLE) {
                binding.onlineIncomingLayout.setVisibility(View.GONE);
            }
        }

        // This activity is passed in as the callback object for the result of the check.
        Utils.checkCallStatusOnce(WebViewActivity.this, callDetailsModel.getCall_log_key(), callDetailsModel, zegoLiveViewModel, this);
    }

    @Override
    public void onUserSelected(AllUserModeV1.UsersBean usersBean) {
        this.selectedUser = usersBean;
        super.checkCallPermissionAndStart(usersBean, this);
    }

    @Override
    public void onCallInfo(CallDetailsModel callDetailsModel) {
        // Builds a UsersBean from the caller's fields on the call model. The age, level, language
        // and country are filled with fixed literals.
        AllUserModeV1.UsersBean usersBean = new AllUserModeV1.UsersBean(
                callDetailsModel.getFrom_user_id(),
                callDetailsModel.getFrom_user_name(),
                callDetailsModel.getFrom_user_profile(), "24", "Lv3",
                callDetailsModel.getFrom_user_device_token(), callDetailsModel.getCall_rate(), "Hindi", "India", callDetailsModel.getFrom_user_type());
        showProfileDialog(WebViewActivity.this, usersBean, true, true);
    }

    @Override
    public void onTextSelected(String id) {
        // The "webview" tag tells the profile screen where it was opened from.
        Intent intent = new Intent(WebViewActivity.this, NewUiProfileActivity.class);
        intent.putExtra("user_id", id);
        intent.putExtra("intent_from", "webview");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Ensures the call list is visible first. A missed-call event removes that call and hides the
     * list once AppGlobals.callDetails is empty. Any other event adds the call through the shared
     * list. Example: with one call listed, a missed event for it removes it, the size becomes 0,
     * and the list is hidden again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel event) {
        if (binding.onlineIncomingLayout.getVisibility() != View.VISIBLE) {
            binding.onlineIncomingLayout.setVisibility(View.VISIBLE);
        }
        if (event.isMissedCallStatus()) {
            binding.onlineIncomingLayout.removeCall(event);
            if (AppGlobals.callDetails.size() == 0) {
                if (binding.onlineIncomingLayout.getVisibility() == View.VISIBLE) {
                    binding.onlineIncomingLayout.setVisibility(View.GONE);
                }
            }
        } else {
            binding.onlineIncomingLayout.addCall(AppGlobals.callDetails, event, this, this);
        }
    }

    @Override
    public void onClickedReport(String reportText) {
        // The report sheet is closed before acting. Any case of "Other" hands off to
        // Utils.showReportDialog, and every other reason only gets a thank-you toast.
        if (confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }
        if ("Other".equalsIgnoreCase(reportText)) {
            Utils.showReportDialog(this, prefs);
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending hide task from running against a destroyed activity.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        binding.webView.destroy();
        // EventBus is registered in onStart and stays registered while stopped, until this point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData event) {

        // For "user_status" events the userId field carries a status name. ONLINE hides the
        // fix-now banner, and any other value shows it.
        if ("user_status".equals(event.message)) {
            if (event.userId.equals(LiveRoomType.ONLINE.name())) {
                binding.fixNowLayout.setVisibility(View.GONE);
            } else {
                binding.fixNowLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onJoinSuccess(String roomId) {
    }

    @Override
    public void onMicPermissionGranted() {
    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel model) {
        // Reports the accept with the call log key before leaving. NEW_TASK together with
        // CLEAR_TASK clears the current task, so back does not return here.
        updateRealTimeCallAttenStatus("call_accept", model.getCall_log_key());
        Intent intent = new Intent(this, ZegoOnGoingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.onlineIncomingLayout.pause();
    }

    @Override
    public void onPermissionDenied() {
        showGrantAccessDialog("In order to make call, "
                + getResources().getString(com.milky.lite.R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable");
    }

    /**
     * Depends on onUserSelected having stored selectedUser first.
     */
    @Override
    public void onPermissionGranted() {
        checkUserOnlineStatus(selectedUser);
    }

    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean usersBean) {
        Intent intent = new Intent(WebViewActivity.this, NewUiProfileActivity.class);
        intent.putExtra("user_id", usersBean.getUser_id());
        intent.putExtra("model", usersBean);
        // Unlike onTextSelected, this passes the full user model and the "NewMain" tag.
        intent.putExtra("intent_from", "NewMain");
        startActivity(intent);
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean usersBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page on every resume, including the first one right after onCreate's
        // loadUrl. It then rebinds the incoming-call list, the call observer and the banner for
        // the stored user type.
        binding.webView.reload();
        CallPresenceHelper.bindIncomingCallLayout(binding.onlineIncomingLayout, this, prefs.getString("user_type"), this);
        CallPresenceHelper.observeIncomingCalls(this, zegoLiveViewModel);
        CallPresenceHelper.updateFixNowLayout(binding.fixNowLayout, prefs.getString("user_type"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return from the stopped state. Registering an already registered
        // subscriber makes EventBus throw, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses Glide requests tied to this activity.
        Glide.with(this).onStop();
    }

    /**
     * true creates the player once and plays the message sound without looping. false stops and
     * releases it and clears the field. Calling false with no player does nothing.
     */
    public final void startStopOutGoingCall(boolean isStart) {
        if (isStart) {
            if (ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer.create(this, R.raw.web_message);
            }
            ringtonePlayer.start();
            ringtonePlayer.setLooping(false);
        } else {
            if (ringtonePlayer != null) {
                try {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bar shows while progress is under 100 and hides at 100. For example, 40 shows the bar at
     * 40.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            binding.progressBar.setProgress(newProgress);
        }
    }

    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @SuppressLint("NewApi")                    // Call when error happen while load webpage(like internet fail etc.)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored. Only a failed main
            // document swaps in the placeholder.
            if (request.isForMainFrame()) {
                binding.webView.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only this page's own site loads here, next to the androidweb bridge; any other
            // address is handed to an outside app.
            String host = Uri.parse(url).getHost();
            // The host comparison ignores letter case. Addresses with no host, such as mailto: or
            // tel:, always go to the outside-app branch.
            if (host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    // If no app can open the address, the tap is dropped silently.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            // Returning true in both branches means the WebView never loads the URL by itself. The
            // in-page branch loads it explicitly.
            return true;
        }

    }
}
