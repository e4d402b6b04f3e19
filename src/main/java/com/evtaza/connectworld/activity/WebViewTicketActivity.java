/*
 * Shows a web page named in the intent extras inside a WebView and adds the app's call features on
 * top of it. onCreate reads the title and weburl extras and wires three things: a JavaScript
 * bridge named androidweb, a chrome client for progress and file uploads, and a web client that
 * keeps same-host links in place and sends other links to outside apps. Incoming-call events
 * arrive over EventBus, registered in onStart and released in onDestroy, and are shown in
 * onlineIncomingLayout. When a user is chosen, the selection is stored and a permission check
 * runs; its granted callback reads that stored user.
 */
package com.evtaza.connectworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.WebViewActivityBinding;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.listener.UserSelectionListener;
import com.evtaza.connectworld.model.AllUserModeV1.UsersBean;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.WebViewBridge;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("StaticFieldLeak")
public class WebViewTicketActivity extends BaseCallActivity implements CallDetailsListener, ZegoListener, UserSelectionListener, PermissionListener, ProfileDialogListener, ReportDialogFragment.ReportListener {

    public WebViewActivityBinding binding;
    /**
     * Set to this in onCreate and used as the Context for toasts and report dialogs, including
     * from the inner classes.
     */
    public Activity activity;
    public UsersBean selectedUser;
    /**
     * Both are overwritten from the intent extras in onCreate and become null when an extra is
     * absent; webUrl also gives the host that links are compared against.
     */
    public String title = "";
    public String webUrl = "";
    /**
     * Upload callback taken from onShowFileChooser; onActivityResult answers it once and then sets
     * it back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;


    @SuppressLint("SetJavaScriptEnabled")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        activity = this;
        title = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("weburl");
        binding.webView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        // Without a non-empty title extra, the layout's own title text is kept.
        if (title != null && !title.equalsIgnoreCase(""))
            binding.titleText.setText(title);

        // The bridge is exposed to page scripts as androidweb and needs JavaScript to be enabled,
        // which the settings below do.
        WebViewBridge bridge = new WebViewBridge(this, this);
        binding.webView.setWebChromeClient(new TicketChromeClient());
        binding.webView.setWebViewClient(new TicketWebViewClient());
        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(bridge, "androidweb");
        // The first load runs at once, with no connectivity check, unlike the refresh button.
        binding.webView.loadUrl(webUrl);
        binding.backArrow.setOnClickListener(new WebViewTicketBackClickListener(this));
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active network is read on each tap. No network info, or an unconnected
                // network, swaps the page for the empty layout. A later tap that finds a
                // connection restores the page and reloads webUrl.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                Boolean isConnected = networkInfo != null && networkInfo.isConnected();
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


        // The fix-now layout is given the call view model inherited from the base activity.
        binding.fixNowLayout.setListener(zegoLiveViewModel);

    }


    @Override
    public void onProfileDialogReportClick() {
        // A new report dialog is made only when the current one is not attached, so repeated taps
        // cannot stack copies. Its listener is this activity.
        if (!confirmDialog.isAdded()) {
            confirmDialog = new ReportDialogFragment();
            confirmDialog.listener = this;
            confirmDialog.show(getSupportFragmentManager(), ReportDialogFragment.TAG);
        }
    }


    @Override
    public void onCallAction(CallDetailsModel model) {
        // When the shared AppConstants.callDetails list is empty, the visible incoming-call strip
        // is hidden before the call status check runs.
        if (AppConstants.callDetails.size() == 0 && binding.onlineIncomingLayout.getVisibility() == View.VISIBLE)
            binding.onlineIncomingLayout.setVisibility(View.GONE);

        Utils.checkCallStatusOnce(this, model.getCall_log_key(), model, zegoLiveViewModel, this);
    }

    @Override
    public void onUserSelected(UsersBean selectedUser) {
        this.selectedUser = selectedUser;
        // selectedUser must be stored before the permission check, because onPermissionGranted
        // reads it to check online status.
        checkCallPermissionAndStart(selectedUser, this);
    }

    @Override
    public void onCallInfo(CallDetailsModel model) {
        // The caller's id, name, profile, device token, rate and type come from the model; the
        // other constructor arguments are fixed literal strings.
        UsersBean usersBean = new UsersBean(model.getFrom_user_id(), model.getFrom_user_name(), model.getFrom_user_profile(), "24", "Lv3",
                model.getFrom_user_device_token(), model.getCall_rate(), "Hindi", "India", model.getFrom_user_type());

        showProfileDialog(this, usersBean, true, true);
    }

    @Override
    public void onTextSelected(String userId) {
        Intent profileIntent = new Intent(this, NewUiProfileActivity.class);
        profileIntent.putExtra("user_id", userId);
        profileIntent.putExtra("intent_from", "webview");
        startActivity(profileIntent);
    }


    public class TicketChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays shown while progress is below 100. For example, 45 shows it at 45 and
            // 100 hides it; onPageFinished also hides it.
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            binding.progressBar.setProgress(newProgress);

        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The WebView's callback is kept for onActivityResult, and the params build the picker
            // intent sent under request code 100.
            WebViewTicketActivity.this.filePathCallback = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                // Returning false when no app can pick files tells the WebView that no chooser was
                // shown.
                return false;
            }

            return true;
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. Each path answers filePathCallback exactly once: with
        // null when the result is cancelled or has no data, otherwise with the parsed URIs. The
        // field is then cleared for the next request.
        if (requestCode == 100) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    results = WebChromeClient.FileChooserParams.parseResult(resultCode,data);
                    filePathCallback.onReceiveValue(results);

                }
            }

            else
                filePathCallback.onReceiveValue(null);

            this.filePathCallback = null;

        }
    }





    public class TicketWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only an http or https link whose host matches webUrl's host, ignoring case, is
            // loaded in this WebView. For example, the same host written in upper case stays here,
            // while a upi scheme link or a different host goes to an outside app.
            Uri uri = Uri.parse(url);
            if ((uri.getScheme().equals("http") || uri.getScheme().equals("https"))
                    && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(webUrl).getHost())) {
                    view.loadUrl(url);
            } else {
                // Other schemes (such as UPI payment links) and other sites are handed to an
                // external app, away from this page's androidweb bridge.
                try {
                    // The link is decoded before parsing so the outside app gets the unescaped
                    // form. Any failure to start it, such as no app for the scheme, only shows a
                    // toast.
                    String decodedURL = Uri.decode(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedURL));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "This UPI app not available!", Toast.LENGTH_SHORT).show();

                }
            }

            // Returning true in both branches means the WebView never navigates on its own;
            // in-place loads go through view.loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for images, scripts and other subresources are ignored. Only a main-frame
            // error swaps the page for the empty layout, which the refresh button can undo.
            if (!request.isForMainFrame())
                return;
            binding.webView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. The bus registration from onStart is
        // released here rather than in onStop, so events keep arriving while the screen is
        // stopped.
        binding.webView.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel callDetailsModel) {

        // Each call event first makes the incoming strip visible. A missed call is then removed,
        // and the strip is hidden again once the shared list is empty. Any other call is added
        // with this activity passed for both callback parameters.
        if (binding.onlineIncomingLayout != null && binding.onlineIncomingLayout.getVisibility() != View.VISIBLE)
            binding.onlineIncomingLayout.setVisibility(View.VISIBLE);

        if (callDetailsModel.isMissedCallStatus() && binding.onlineIncomingLayout != null) {
            binding.onlineIncomingLayout.removeCall(callDetailsModel);
            if (AppConstants.callDetails.size() == 0 && binding.onlineIncomingLayout.getVisibility() == View.VISIBLE)
                binding.onlineIncomingLayout.setVisibility(View.GONE);
            return;
        }

        if (binding.onlineIncomingLayout != null)
            binding.onlineIncomingLayout.addCall(AppConstants.callDetails, callDetailsModel, this, this);


    }


    @Override
    public void onMicPermissionGranted() {

    }

    @Override
    public void onJoinSuccess(String callId) {

    }

    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel model) {
        // The accept status is sent before the call screen opens. NEW_TASK with CLEAR_TASK empties
        // the current task, so this screen is not left behind the call.
        updateRealTimeCallAttenStatus("call_accept", model.getCall_log_key());

        Intent callIntent = new Intent(this, ZegoOnGoingActivity.class);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callIntent.putExtra("from", "online_call");
        callIntent.putExtra("model", model);
        this.startActivity(callIntent);
    }

    @Override
    public void onPermissionGranted() {
        // Relies on onUserSelected having stored selectedUser before the permission request.
        checkUserOnlineStatus(selectedUser);
    }

    @Override
    public void onPermissionDenied() {
        String message = "In order to make call, " + getResources().getString(R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable";
        showGrantAccessDialog(message);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice on a restart, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The incoming-call strip and the call listener are bound again on every resume, and the
        // stored user_type preference is passed to the incoming strip and the fix-now layout.
        if (binding.onlineIncomingLayout != null)
            callUiHelper.bindIncomingCall(binding.onlineIncomingLayout, this, prefs.getString("user_type"), this);

        callUiHelper.registerCallListener(this, zegoLiveViewModel);
        callUiHelper.updateFixNowLayout(binding.fixNowLayout, prefs.getString("user_type"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The strip is paused only while the activity is paused; onResume binds it again.
        if (binding.onlineIncomingLayout != null)
            binding.onlineIncomingLayout.pause();
    }


    @Override
    public void onProfileDialogLevelClick(UsersBean model) {


    }

    @Override
    public void onProfileDialogViewProfileClick(UsersBean model) {
        Intent profileIntent = new Intent(this, NewUiProfileActivity.class);
        profileIntent.putExtra("user_id", model.getUser_id());
        profileIntent.putExtra("model", model);
        profileIntent.putExtra("intent_from", "NewMain");
        startActivity(profileIntent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData event) {
        String action = event.message;
        if ("user_status".equals(action)) {
            // For a user_status event, userId is compared with the name of LiveRoomType.ONLINE. A
            // match hides the fix-now layout, and any other value shows it.
            if (event.userId.equals(LiveRoomType.ONLINE.name())) {
                binding.fixNowLayout.setVisibility(View.GONE);
            } else
                binding.fixNowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickedReport(String reportType) {
        // The report dialog is closed first if it is still attached. An "Other" choice, matched
        // ignoring case, opens Utils.showReportDialog, and any other choice only shows a thank-you
        // toast.
        if (confirmDialog.isAdded())
            confirmDialog.dismiss();
        if ("Other".equalsIgnoreCase(reportType)) {
            Utils.showReportDialog(activity, prefs);
        } else
            Toast.makeText(activity, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
    }


}
