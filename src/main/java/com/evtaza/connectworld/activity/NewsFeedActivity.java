/*
 * Shows one web page, whose title and URL arrive as intent extras, in a WebView that keeps link
 * navigation in-app, with close and share buttons. While this screen is open it also shows
 * incoming calls. EventBus call events feed the incoming-call layout, a call action is checked
 * through Utils, and joining an online call replaces the whole task with the ongoing-call screen.
 * The EventBus subscription is made in onStart and dropped in onDestroy. Caller details open in a
 * profile dialog, from which the user can view the profile or file a report.
 */
package com.evtaza.connectworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.NewsFeedBinding;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFeedActivity extends BaseCallActivity implements View.OnClickListener, CallDetailsListener, ZegoListener, ProfileDialogListener, ReportDialogFragment.ReportListener {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewsFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // title and url are kept in fields because the share button sends them later.
        title = getIntent().getStringExtra("title");
        url =  getIntent().getStringExtra("url");
        binding.postUserName.setText(title);
        binding.postUrl.setText(url);

        binding.postCloseBtn.setOnClickListener(this);
        binding.postShareBtn.setOnClickListener(this);


        // The chrome client shows the progress bar and the view client hides it, so the bar needs
        // both to appear and disappear.
        binding.webview.setWebChromeClient(new NewsFeedChromeClient());
        binding.webview.setWebViewClient(new NewsFeedWebViewClient());
        binding.webview.setVerticalScrollBarEnabled(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setSupportZoom(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.loadUrl(url);
        binding.fixNowLayout.setListener(zegoLiveViewModel);
    }

    @Override
    public void onProfileDialogReportClick() {
        // The isAdded check stops a second tap from showing the same dialog fragment again, which
        // would fail.
        if (!confirmDialog.isAdded()) {
            confirmDialog.listener = this;
            confirmDialog.show(getSupportFragmentManager(), ReportDialogFragment.TAG);
        }
    }

    @Override
    public void onCallAction(CallDetailsModel dataModel) {
        // If the shared call list is already empty, the incoming-call strip is hidden before the
        // call status is checked.
        if (AppConstants.callDetails.size() == 0 && binding.onlineIncomingLayot.getVisibility() == View.VISIBLE) {
            binding.onlineIncomingLayot.setVisibility(View.GONE);
        }

        Utils.checkCallStatusOnce(this, dataModel.getCall_log_key(), dataModel,zegoLiveViewModel,this);
    }

    @Override
    public void onCallInfo(CallDetailsModel model) {
        // Only the id, name, picture, token, rate and type come from the call. The other arguments
        // are fixed literals, so the dialog shows the same values for every caller.
        AllUserModeV1.UsersBean usersBean = new AllUserModeV1.UsersBean(model.getFrom_user_id(), model.getFrom_user_name(), model.getFrom_user_profile(), "24", "Lv3", model.getFrom_user_device_token(), model.getCall_rate(), "Hindi", "India", model.getFrom_user_type());
        showProfileDialog(this, usersBean, true, true);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so the screen closes only when there is no
        // earlier page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        }else {
            super.onBackPressed();
            finish();
        }
    }

    public class NewsFeedChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Visibility is set on every progress tick, so the bar comes back as soon as another
            // page starts loading.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(newProgress);
        }
    }

    public class NewsFeedWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every clicked link inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel callDetailsModel) {

        if (binding.onlineIncomingLayot.getVisibility()!=View.VISIBLE) {
            binding.onlineIncomingLayot.setVisibility(View.VISIBLE);
        }

        if (callDetailsModel.isMissedCallStatus()) {
            // A missed call is removed, and if that leaves AppConstants.callDetails empty the
            // strip is hidden again. Any other call is added together with the whole shared list.
            binding.onlineIncomingLayot.removeCall(callDetailsModel);
            if (AppConstants.callDetails.size() == 0 && binding.onlineIncomingLayot.getVisibility() == View.VISIBLE) {
                binding.onlineIncomingLayot.setVisibility(View.GONE);
            }
        } else {
            binding.onlineIncomingLayot.addCall(AppConstants.callDetails, callDetailsModel, NewsFeedActivity.this, this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription stays active while the activity is stopped and ends only here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id==R.id.postCloseBtn){
            finish();
        }
        else if(id==R.id.postShareBtn){
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // Add the title and URL to the shared content
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);

            // Start the share intent
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share via");
            startActivity(chooserIntent);
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData liveEventData) {
        // Only user_status messages matter. fixNowLayout is hidden when the event's userId equals
        // the ONLINE constant name and shown for any other value.
        if ("user_status".equals(liveEventData.message)) {
            if (liveEventData.userId.equals(LiveRoomType.ONLINE.name())) {
                binding.fixNowLayout.setVisibility(View.GONE);
            } else {
                binding.fixNowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, incoming calls, the call listener and fixNowLayout are refreshed using
        // the stored user_type preference.
        callPresenceHelper.showIncomingCalls(binding.onlineIncomingLayot, this, prefs.getString("user_type"), this);
        callPresenceHelper.registerCallListener(this, zegoLiveViewModel);
        callPresenceHelper.updateFixNowVisibility(binding.fixNowLayout, prefs.getString("user_type"));

    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetailsModel) {
        // The accept status is sent before leaving, because the new-task and clear-task flags
        // remove this activity together with the rest of the task.
        updateRealTimeCallAttenStatus("call_accept", callDetailsModel.getCall_log_key());
        Intent intent = new Intent(this, ZegoOnGoingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", callDetailsModel);
        startActivity(intent);
    }

    @Override
    public void onJoinSuccess(String notificationId) {

    }
    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean usersBean) {
        Intent i = new Intent(this, NewUiProfileActivity.class);
        i.putExtra("user_id", usersBean.getUser_id());
        i.putExtra("model", usersBean);
        i.putExtra("intent_from", "NewMain");
        startActivity(i);
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean usersBean) {

    }


    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.onlineIncomingLayot.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, so the guard matters when onStart runs
        // again after onStop without a destroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClickedReport(String string) {
        // The dialog is closed first whatever reason was picked. "Other", in any letter case,
        // opens a further report dialog, and every other reason just shows a thank-you toast.
        if (confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }
        if ("Other".equalsIgnoreCase(string)) {
            Utils.showReportDialog(this,prefs);
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }

    public NewsFeedBinding binding;
    public String url, title;
}
