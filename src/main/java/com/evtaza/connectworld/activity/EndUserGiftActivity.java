/*
 * Shows one gift a user received: the user's photo, name and level, and the gift's icon, name and
 * count, all read from the launching intent, while a GiftLoadTask fills the view model whose
 * receivedGiftsData is observed. The screen also handles calls: incoming calls arrive as
 * CallDetailsModel events on EventBus and appear in an overlay backed by the shared
 * AppConstants.callDetails list. A joined online call moves to ZegoOnGoingActivity. A second
 * EventBus event shows or hides the fix-now overlay based on the user's live status. The profile
 * and report dialogs from the base class call back here to view a profile or file a report.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.GiftAdapter;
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
import com.evtaza.connectworld.viewmodels.GiftLoadTask;
import com.evtaza.connectworld.viewmodels.GiftViewModel;
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EndUserGiftActivity extends BaseCallActivity implements View.OnClickListener, GiftAdapter.GiftClickListener, CallDetailsListener, ZegoListener, ProfileDialogListener, ReportDialogFragment.ReportListener {
    public RecyclerView giftRecyclerView;
    public GiftRankAdapter giftAdapter;
    public AppCompatImageView backButton;
    public AppCompatImageView giftImage;
    public AppCompatImageView levelImage,premiumBadge;
    public CircleImageView profileImage;
    public AppCompatTextView userNameText, giftNameText, giftCountText, levelText, headerText;
    public LinearLayoutCompat giftLayout;
    /**
     * Scoped to this activity through ViewModelProvider; the load task writes into it and the
     * observer registered at the end of onCreate reads from it.
     */
    public GiftViewModel userViewModel;
    public String userId;
    public String userName;
    public String userImage;
    /**
     * Parcelable gift passed by the caller; onCreate dereferences it right away, so the "gift"
     * extra must be present when the activity starts.
     */
    public GiftCount.Gift gift;
    /**
     * Overlay listing pending incoming calls; its visibility follows AppConstants.callDetails
     * being empty or not.
     */
    public OnlineIncomingCall incomingCallLayout;
    public FixNowLayout fixNowLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        setContentView(R.layout.activity_end_user_gift);
        giftRecyclerView = findViewById(R.id.giftRecycler);
        backButton = findViewById(R.id.backBtn);
        profileImage = findViewById(R.id.endUserProfileImg);
        userNameText = findViewById(R.id.endUserName);
        giftNameText = findViewById(R.id.endUserGiftName);
        giftCountText = findViewById(R.id.endUserGiftCount);
        giftImage = findViewById(R.id.endUserGiftImg);
        headerText = findViewById(R.id.headTxt);
        giftLayout = findViewById(R.id.giftLinear);
        levelText = findViewById(R.id.levelTxt);
        incomingCallLayout = findViewById(R.id.onlineIncomingLayot);
        levelImage=findViewById(R.id.levelImg);
        premiumBadge = findViewById(R.id.premiumBadge);
        fixNowLayout = findViewById(R.id.fixNowLayout);
        // zegoLiveViewModel comes from the base class, so actions in the fix-now overlay go to the
        // same view model used for call status checks in onResume.
        fixNowLayout.setListener(zegoLiveViewModel);
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        userViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        // Copies the saved level-to-drawable map into the global before the level image lookup
        // below uses it; without prefs the old global value, possibly null, stays in place.
        if (prefs != null)
            AppConstants.levelDrawableMap = prefs.getLevelDrawableMap();

        backButton.setOnClickListener(this);
        giftLayout.setOnClickListener(this);

        userId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("name");
        userImage = getIntent().getStringExtra("image");
        gift = getIntent().getParcelableExtra("gift");
        // pendingChannel, inherited from the base class, holds the "user_level" extra for this
        // screen, such as "Lv4".
        pendingChannel= getIntent().getStringExtra("user_level");
        // Starts loading the list for this user and gift id; results reach the UI through
        // receivedGiftsData, not through a return value.
        new GiftLoadTask(userViewModel,userId,gift.getGift_id()).execute();

        ImageLoader.loadCircleImage(this, profileImage, userImage);
        // The suffix test is case-sensitive: "a.svg" goes to the SVG loader, while "a.SVG" or
        // "a.png" go to the plain image loader.
        if (gift.getGift_icon().endsWith(".svg")) {
            ImageLoader.loadSvg(EndUserGiftActivity.this, giftImage, gift.getGift_icon());
        }else ImageLoader.loadImage(EndUserGiftActivity.this, giftImage, gift.getGift_icon());
        headerText.setText(getResources().getString(R.string.received, gift.getGift_name()));
        userNameText.setText(userName);
        giftNameText.setText(gift.getGift_name());
        // The count is inserted into the gift_count format string, so the wording of the label
        // lives in resources.
        giftCountText.setText(getResources().getString(R.string.gift_count,gift.getGift_count()));
        levelText.setText(pendingChannel);

        try {
            // An empty or missing level falls back to the level_label_v0 image. A level that is
            // not a key in the map makes the lookup unbox null and throw, which the catch records.
            // Because setLevelBadge comes later in the same try, the badge is then left unchanged.
            if (AppConstants.levelDrawableMap != null && pendingChannel != null && !"".equals(pendingChannel)) {
                levelImage.setImageDrawable(getResources().getDrawable(AppConstants.levelDrawableMap.get(pendingChannel)));
            } else {
                levelImage.setImageResource(R.drawable.level_label_v0);
            }
            if (pendingChannel != null && !pendingChannel.equals("")) {
                setLevelBadge(pendingChannel);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        backButton.setOnClickListener(this);
        giftLayout.setOnClickListener(this);

        // The observer gets the activity itself so it can update this screen's views when the
        // loaded gift data arrives.
        userViewModel.receivedGiftsData.observe(this,new EndUserGiftObserver(this));
    }


    @Override
    public void onProfileDialogReportClick() {
        // show() on a fragment that is already added throws, so repeat taps while the dialog is
        // open are ignored. Setting the listener first routes the chosen reason to
        // onClickedReport.
        if (!confirmDialog.isAdded()) {
            confirmDialog.listener = this;
            confirmDialog.show(getSupportFragmentManager(), ReportDialogFragment.TAG);
        }
    }


    @Override
    public void onCallAction(CallDetailsModel callDetailsModel) {
        // Hides the overlay once the shared call list is empty, before the call status check below
        // runs.
        if (AppConstants.callDetails.size() == 0 && incomingCallLayout.getVisibility() == View.VISIBLE)
            incomingCallLayout.setVisibility(View.GONE);
        Utils.checkCallStatusOnce(EndUserGiftActivity.this, callDetailsModel.getCall_log_key(), callDetailsModel, zegoLiveViewModel, this);
    }

    // Shows the premium badge matching the user's level, or clears it for unknown levels
    public void setLevelBadge(String levels) {
        // Only the listed strings pick a badge. For example, "Lv15" gets ic_badge_level_4, while
        // "Lv11" or "lv1" fall to the default and clear the image with resource 0.
        switch (levels) {
            case "Lv1":
            case "Lv2":
                premiumBadge.setImageResource(R.drawable.ic_badge_level_1);
                break;
            case "Lv3":
            case "Lv4":
            case "Lv5":
                premiumBadge.setImageResource(R.drawable.ic_badge_level_2);
                break;
            case "Lv6":
            case "Lv7":
            case "Lv8":
                premiumBadge.setImageResource(R.drawable.ic_badge_level_3);
                break;
            case "Lv9":
            case "Lv10":
            case "Lv15":
                premiumBadge.setImageResource(R.drawable.ic_badge_level_4);
                break;

            case "Lv20":
                premiumBadge.setImageResource(R.drawable.ic_badge_level_5);
                break;

            default:
                premiumBadge.setImageResource(0);
        }

    }


    @Override
    public void onGiftClick(GiftCount.Gift gift) {

    }


    @Override
    public void onCallInfo(CallDetailsModel model) {
        // Fills the profile bean from the caller's fields in the call model and uses fixed values
        // for age, level, language and country. The two true flags are passed on to the base
        // class's showProfileDialog.
        showProfileDialog(EndUserGiftActivity.this,new AllUserModeV1.UsersBean(model.getFrom_user_id(), model.getFrom_user_name(),
                model.getFrom_user_profile(),"24","Lv3",model.getFrom_user_device_token(),model.getCall_rate(),"Hindi","India",model.getFrom_user_type()),true,true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallListEvent(CallDetailsModel callDetails) {
        // Set incoming call
        if (incomingCallLayout.getVisibility() != View.VISIBLE)
            incomingCallLayout.setVisibility(View.VISIBLE);

        // A missed call removes its entry. The overlay is hidden again only if that leaves the
        // shared list empty, undoing the forced visibility above.
        if (callDetails.isMissedCallStatus()) {
            incomingCallLayout.removeCall(callDetails);
            if (AppConstants.callDetails.size() == 0 && incomingCallLayout.getVisibility() == View.VISIBLE)
                incomingCallLayout.setVisibility(View.GONE);

        } else {

            // With more than one pending call, the new one is added to the existing overlay. With
            // one or none, showCall receives the whole shared list and draws it fresh.
            if (AppConstants.callDetails.size() > 1) {
                CallPresenceHelper.addIncomingCall(incomingCallLayout, callDetails, this,this);
            } else
                incomingCallLayout.showCall(AppConstants.callDetails, callDetails, this,this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.giftLinear:
                // Only the gift is passed on; the user id, name and image stay with this screen.
                Intent intent = new Intent(EndUserGiftActivity.this, HostUserGiftActivity.class);
                intent.putExtra("gift", gift);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onClickedReport(String reason) {
        if (confirmDialog.isAdded())
            confirmDialog.dismiss();
        // The match ignores case, so "other" or "OTHER" also open the follow-up dialog from Utils.
        // Every other reason just shows the thank-you toast.
        if ("Other".equalsIgnoreCase(reason)) {
            Utils.showReportDialog(this,prefs);
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means call and status events still reach this
        // activity while it is stopped but not destroyed. The isRegistered check avoids an error
        // if onStart never registered it.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData event) {

        // Only "user_status" events are handled. For them, the userId field carries a status name
        // that is compared with the ONLINE enum's name, not a user id.
        if ("user_status".equals(event.message)) {
            // The overlay is hidden when the status is ONLINE; any other status makes it visible.
            if (event.userId.equals(LiveRoomType.ONLINE.name())) {
                fixNowLayout.setVisibility(View.GONE);
            } else {
                fixNowLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onJoinSuccess(String xyz) {

    }



    @Override
    public void onJoinFailed() {

    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callDetailsModel) {
        // Reports acceptance for this call's log key before leaving the screen.
        updateRealTimeCallAttenStatus("call_accept", callDetailsModel.getCall_log_key());
        Intent intent = new Intent(EndUserGiftActivity.this, ZegoOnGoingActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the current task, so this screen and everything
        // under it are gone and back does not return here from the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "online_call");
        intent.putExtra("model", callDetailsModel);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        incomingCallLayout.pause();

    }

    @Override
    public void onProfileDialogLevelClick(AllUserModeV1.UsersBean bean) {

    }

    @Override
    public void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean bean) {
        Intent intent = new Intent(this, NewUiProfileActivity.class);
        intent.putExtra("user_id", bean.getUser_id());
        intent.putExtra("model", bean);
        intent.putExtra("intent_from", "NewMain");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the incoming-call overlay, rechecks the user's status and refreshes the fix-now
        // overlay each time the screen returns, all keyed on the stored "user_type".
        CallPresenceHelper.showIncomingCalls(incomingCallLayout, this, prefs.getStringValue("user_type"), this);
        CallPresenceHelper.checkUserStatus(this, zegoLiveViewModel);
        CallPresenceHelper.updateFixNowLayout(fixNowLayout, prefs.getStringValue("user_type"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps a second onStart from registering again, since registration lasts until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
