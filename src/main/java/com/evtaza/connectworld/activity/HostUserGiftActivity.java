/*
 * Shows the leaderboard for one gift, passed in as a Parcelable "gift" extra. The header shows the
 * gift's icon and name. GetHostGiftsTask loads rows for the gift's id into
 * GiftViewModel.hostGiftsData, where HostGiftListObserver receives them. Before that, the level
 * drawable map from prefs is copied into AppConstants. The rest of the screen matches the gift
 * grid screen: an incoming-call overlay driven by EventBus events and AppConstants.callDetails, a
 * Zego hand-off to ZegoOnGoingActivity on accept, and the profile and report dialogs.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.GiftLeaderboardAdapter;
import com.evtaza.connectworld.adapter.GiftRankAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.ProfileDialogListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.GiftCount;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;
import com.evtaza.connectworld.viewmodels.GetHostGiftsTask;
import com.evtaza.connectworld.viewmodels.GiftViewModel;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostUserGiftActivity extends BaseCallActivity implements View.OnClickListener, GiftRankAdapter.GiftActionListener, CallDetailsListener, ZegoListener, ProfileDialogListener, ReportDialogFragment.ReportListener{
    public RecyclerView hostGiftRecycler;
    public GiftLeaderboardAdapter hostGiftAdapter;
    public AppCompatImageView backBtn;
    public AppCompatImageView giftImage;
    public AppCompatTextView headText,giftNameText;
    public OnlineIncomingCall onlineIncomingLayot;
    public FixNowLayout fixNowLayout;
    public GiftViewModel giftViewModel;

    /**
     * Must be present in the Intent; onCreate dereferences it straight away for the id, icon and
     * name.
     */
    public GiftCount.Gift gift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before the layout is inflated.
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        setContentView(R.layout.activity_host_user_gift);
        backBtn = findViewById(R.id.backBtn);
        giftImage = findViewById(R.id.hostUserGiftImg);
        headText = findViewById(R.id.headTxt);
        giftNameText = findViewById(R.id.hostUserGiftName);
        hostGiftRecycler = findViewById(R.id.hostUserGiftRecycler);
        onlineIncomingLayot = findViewById(R.id.onlineIncomingLayot);
        fixNowLayout = findViewById(R.id.fixNowLayout);
        fixNowLayout.setListener(zegoLiveViewModel);
        hostGiftRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        // prefs can be null here, in which case the static map keeps its previous value; otherwise
        // every reader of AppConstants.levelDrawableMap sees the map loaded from prefs.
        if (prefs != null) {
            AppConstants.levelDrawableMap=prefs.getLevelDrawableMap();
        }

        gift = getIntent().getParcelableExtra("gift");
        // The fetch is keyed only by this gift's id; the rows arrive later through hostGiftsData.
        new GetHostGiftsTask(giftViewModel, gift.getGift_id()).execute();
        // The check is case-sensitive, so "x.svg" goes to the SVG loader while "x.SVG" goes to
        // loadImage.
        if (gift.getGift_icon().endsWith(".svg")) {
            ImageLoader.loadSvg(this,giftImage,gift.getGift_icon());
        }else{
            ImageLoader.loadImage(this,giftImage,gift.getGift_icon());

        }

        // R.string.received is a format string that takes the gift name as its argument.
        headText.setText(getString(R.string.received, gift.getGift_name()));
        giftNameText.setText(gift.getGift_name());

        backBtn.setOnClickListener(this);
        giftViewModel.hostGiftsData.observe(this, new HostGiftListObserver(this));


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onCallAction(CallDetailsModel callDetails) {
        // If no pending calls remain, the overlay is hidden before Utils checks the call status.
        if (AppConstants.callDetails.size() == 0 && onlineIncomingLayot.getVisibility() == View.VISIBLE) {
            onlineIncomingLayot.setVisibility(View.GONE);
        }
        Utils.checkCallStatusOnce(this, callDetails.getCall_log_key(), callDetails, zegoLiveViewModel, this);

    }

    @Override
    public void onCallInfo(CallDetailsModel callDetails) {
        // Only the caller fields come from callDetails; age, level, language and country are fixed
        // literals.
        showProfileDialog(this, new AllUserModeV1.UsersBean(
                callDetails.getFrom_user_id(), callDetails.getFrom_user_name(),
                callDetails.getFrom_user_profile(),"24","Lv3",callDetails.getFrom_user_device_token(),callDetails.getCall_rate(),"Hindi","India",callDetails.getFrom_user_type()), true,true);

    }

    /**
     * Runs on the main thread because it edits views. The overlay is made visible first, so a
     * missed call that empties the shared list hides it again right afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel callDetailsModel) {
        if (onlineIncomingLayot.getVisibility() != View.VISIBLE) {
            onlineIncomingLayot.setVisibility(View.VISIBLE);
        }
        if (callDetailsModel.isMissedCallStatus()) {
            onlineIncomingLayot.removeMissedCall(callDetailsModel);
            if (AppConstants.callDetails.size() == 0&&onlineIncomingLayot.getVisibility()==View.VISIBLE) {
                onlineIncomingLayot.setVisibility(View.GONE);
            }

        } else {
            // Two or more pending calls go to the helper's multi-call display. With one call, for
            // example the first to arrive, the overlay shows it directly.
            if (AppConstants.callDetails.size() > 1) {
                CallPresenceHelper.showMultipleIncomingCalls(onlineIncomingLayot,callDetailsModel,this,this);
            }else{
                onlineIncomingLayot.showIncomingCall(AppConstants.callDetails,callDetailsModel,this,this);
            }
        }

    }

    /**
     * Join callbacks from ZegoListener need no action here.
     */
    @Override
    public void onJoinSuccess(String s) {

    }

    @Override
    public void onJoinFailed() {

    }
    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetailsModel) {
        // The call is marked accepted before the screen switches to it.
        updateRealTimeCallAttenStatus("call_accept",callDetailsModel.getCall_log_key());

        Intent intent = new Intent(HostUserGiftActivity.this, ZegoOnGoingActivity.class);
        // Clearing the task means back from the call screen does not return to this leaderboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from","online_call");
        intent.putExtra("model", callDetailsModel);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the overlay here is undone in onResume, which rebuilds it from the stored user
        // type and re-registers the Zego listener.
        onlineIncomingLayot.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        CallPresenceHelper.initIncomingCallLayout(onlineIncomingLayot,this,prefs.getStringValue("user_type"),this);

        CallPresenceHelper.registerZegoListener(this, zegoLiveViewModel);
        CallPresenceHelper.updateFixNowVisibility(fixNowLayout, prefs.getStringValue("user_type"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from the first onStart until onDestroy; the guard avoids the
        // exception EventBus raises when onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData eventData) {
        if ("user_status".equals(eventData.message)) {
            // Hides the bar for ONLINE; every other case shows it.
            // eventData.userId holds the status name and must be non-null.
            fixNowLayout.setVisibility(eventData.userId.equals(LiveRoomType.ONLINE.name()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onProfileDialogReportClick() {
        // The isAdded check stops a second show of the shared confirmDialog; the listener routes
        // the chosen reason to onClickedReport.
        if (!confirmDialog.isAdded()) {
            confirmDialog.listener = this;
            confirmDialog.show(getSupportFragmentManager(), ReportDialogFragment.TAG);
        }
    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean usersBean) {

    }

    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean usersBean) {
        // The profile screen receives the same UsersBean under both "user_id" and "model".
        startActivity(new Intent(HostUserGiftActivity.this, NewUiProfileActivity.class).putExtra("user_id",usersBean).putExtra("model", usersBean)    .putExtra("intent_from","NewMain"));

    }

    @Override
    public void onClickedReport(String reason) {
        // The report dialog is closed before the reason is handled.
        if (confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }

        // "Other", matched ignoring case, opens Utils.showReportDialog; any other reason ends with
        // a toast.
        if ("Other".equalsIgnoreCase(reason)) {
            Utils.showReportDialog(this, prefs);
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }
}
