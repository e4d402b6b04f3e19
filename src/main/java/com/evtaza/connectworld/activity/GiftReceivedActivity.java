/*
 * Shows, in a five-column grid, the gifts received by the user whose id arrives as the "id" Intent
 * extra. GetReceivedGiftsTask fills GiftViewModel, and GiftListObserver picks the result up from
 * giftCountsData. Tapping a gift opens EndUserGiftActivity with the same user extras. The screen
 * also hosts the incoming-call overlay, fed by EventBus events (registered in onStart,
 * unregistered in onDestroy) and the shared AppConstants.callDetails list, plus the caller profile
 * and report dialogs. Accepting a call hands off to ZegoOnGoingActivity in a fresh task.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.GiftAdapter;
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
import com.evtaza.connectworld.viewmodels.GetReceivedGiftsTask;
import com.evtaza.connectworld.viewmodels.GiftViewModel;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftReceivedActivity extends BaseCallActivity implements View.OnClickListener, GiftAdapter.GiftClickListener, CallDetailsListener, ZegoListener, ProfileDialogListener, ReportDialogFragment.ReportListener {

    public RecyclerView receivedGiftRecycler;
    public GiftAdapter giftAdapter;
    public AppCompatImageView backBtn;
    public ConstraintLayout constNoRecord;

    public GiftViewModel giftViewModel;

    /**
     * Read from the "id" extra; it drives the gift fetch and is forwarded when a gift is tapped.
     */
    public String userId;

    /**
     * Name, image and level are read from the Intent and used only as extras forwarded in
     * onGiftClick.
     */
    public String userName;
    public String userImage;
    public String userLevel;
    /**
     * Its visibility follows the call events below and whether AppConstants.callDetails still
     * holds calls.
     */
    public OnlineIncomingCall onlineIncomingLayot;
    public FixNowLayout fixNowLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_received);
        receivedGiftRecycler = findViewById(R.id.receivedGiftRecycler);
        constNoRecord = findViewById(R.id.constNoRecord);
        backBtn = findViewById(R.id.backBtn);
        onlineIncomingLayot = findViewById(R.id.onlineIncomingLayot);
        fixNowLayout = findViewById(R.id.fixNowLayout);
        // zegoLiveViewModel is inherited from BaseCallActivity and is handed over only after
        // super.onCreate has run.
        fixNowLayout.setListener(zegoLiveViewModel);
        receivedGiftRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        userId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("name");
        userImage = getIntent().getStringExtra("image");
        userLevel = getIntent().getStringExtra("user_level");
        // The fetch starts before the observer is attached on the next lines; its results reach
        // the grid only through giftCountsData.
        new GetReceivedGiftsTask(giftViewModel, userId).execute();
        backBtn.setOnClickListener(this);
        giftViewModel.giftCountsData.observe(this, new GiftListObserver(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onGiftClick(GiftCount.Gift gift) {
        // Passes on the same four user extras and adds the tapped gift under the "gift" key.
        startActivity(new Intent(this, EndUserGiftActivity.class)
                .putExtra("id", userId)
                .putExtra("name", userName)
                .putExtra("image", userImage)
                .putExtra("gift", gift)
                .putExtra("user_level", userLevel)
        );
    }

    @Override
    public void onCallAction(CallDetailsModel callDetails) {
        // Hides the overlay once no pending calls remain, then lets Utils check the call's current
        // status with this activity as the callback.
        if (AppConstants.callDetails.size() == 0 && onlineIncomingLayot.getVisibility() == View.VISIBLE) {
            onlineIncomingLayot.setVisibility(View.GONE);
        }
        Utils.checkCallStatusOnce(this, callDetails.getCall_log_key(), callDetails, zegoLiveViewModel, this);

    }

    @Override
    public void onCallInfo(CallDetailsModel callDetails) {
        // The caller's id, name, picture, device token, rate and type come from callDetails; the
        // other constructor arguments are fixed literals.
        showProfileDialog(this, new AllUserModeV1.UsersBean(
                callDetails.getFrom_user_id(), callDetails.getFrom_user_name(),
                callDetails.getFrom_user_profile(), "24", "Lv3", callDetails.getFrom_user_device_token(), callDetails.getCall_rate(), "Hindi", "India", callDetails.getFrom_user_type()), true, true);
    }

    /**
     * Runs on the main thread because it changes view visibility. The overlay is shown first. A
     * missed call is then removed, and the overlay is hidden again if the shared list is empty.
     * For example, one pending call that is missed leaves the overlay gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel callDetailsModel) {
        if (onlineIncomingLayot.getVisibility() != View.VISIBLE) {
            onlineIncomingLayot.setVisibility(View.VISIBLE);
        }

        if (callDetailsModel.isMissedCallStatus()) {
            onlineIncomingLayot.removeMissedCall(callDetailsModel);
            if (AppConstants.callDetails.size() == 0 && onlineIncomingLayot.getVisibility() == View.VISIBLE) {
                onlineIncomingLayot.setVisibility(View.GONE);
            }

        } else {
            // Always uses the single-call view, even when several calls are pending;
            // HostUserGiftActivity branches on the list size instead.
            onlineIncomingLayot.showIncomingCall(AppConstants.callDetails, callDetailsModel, this, this);
        }

    }


    /**
     * Join callbacks from ZegoListener need no action on this screen.
     */
    @Override
    public void onJoinSuccess(String s) {

    }

    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetailsModel) {
        // The acceptance is reported before the screen switches to the call.
        updateRealTimeCallAttenStatus("call_accept", callDetailsModel.getCall_log_key());

        Intent intent = new Intent(GiftReceivedActivity.this, ZegoOnGoingActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back from the
        // call screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", callDetailsModel);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which rebuilds the overlay with the stored user type and
        // re-registers the Zego listener.
        onlineIncomingLayot.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CallPresenceHelper.initIncomingCallLayout(onlineIncomingLayot, this, prefs.getStringValue("user_type"), this);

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
        // The guard matters because onStart runs again after every onStop while registration lasts
        // until onDestroy; EventBus throws if an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData eventData) {
        if ("user_status".equals(eventData.message)) {
            // Hides the bar when the status is ONLINE; any other status makes it visible.
            // eventData.userId carries the status name here and must be non-null.
            fixNowLayout.setVisibility(eventData.userId.equals(LiveRoomType.ONLINE.name()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onProfileDialogReportClick() {
        // The isAdded check keeps the shared confirmDialog from being shown twice; the listener is
        // set so the chosen reason comes back to onClickedReport.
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
        // The same UsersBean is sent under both the "user_id" and "model" keys.
        startActivity(new Intent(GiftReceivedActivity.this, NewUiProfileActivity.class).putExtra("user_id", usersBean).putExtra("model", usersBean).putExtra("intent_from", "NewMain"));

    }


    @Override
    public void onClickedReport(String reason) {
        // The report dialog is closed before the reason is acted on.
        if (confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }

        // "Other", in any letter case, opens Utils.showReportDialog; every other reason only shows
        // a thank-you toast.
        if ("Other".equalsIgnoreCase(reason)) {
            Utils.showReportDialog(this, prefs);
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }
}
