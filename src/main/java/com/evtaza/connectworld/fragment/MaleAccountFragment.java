/*
 * Runs the account screen: onCreateView inflates the layout, fills a RealtimeChatModel from stored
 * preferences, shows or hides the rating section and sends the listed sections' clicks to onClick.
 * onClick switches on the clicked view id and opens an activity, a web page or a dialog for each
 * known id. onResume asks for the profile again each time the fragment comes back and sets the
 * referral footer from stored refer details, while onPause stops the carousel's auto-scroll
 * handler. binding, prefs, levelDialog and chatModel are set in onCreateView, so onResume and
 * onClick depend on it having run first.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.EditProfileActivity;
import com.evtaza.connectworld.activity.MediaPostActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.activity.SettingActivity;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.HomeCarouselBinding;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.listener.RedeemListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class MaleAccountFragment extends BaseFragment implements View.OnClickListener {
    public FragmentManager fragmentManager = null;
    public HomeCarouselBinding binding;
    public AppPreferences prefs;
    public LevelDialogFragment levelDialog;
    public String walletHistoryUrl;
    public long refreshDelay = 5000L;
    public String callHistoryUrl;
    public String agentUrl;
    public profileList profileData;
    public AllUserModeV1.UsersBean selectedUser6;
    /**
     * Static, so every instance of this fragment shares one value, read when the recharge or
     * redeem dialog is opened.
     */
    public static DiamondPlanDialog.PlanSelectListener rechargeListener;
    public static RedeemListener redeemListener;
    /**
     * Filled once in onCreateView from preferences; onClick hands this same instance to the level
     * dialog.
     */
    public RealtimeChatModel chatModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root, so layout params on the layout's root are not applied against the container.
        View root = getLayoutInflater().inflate(R.layout.fragment_male_account, null, false);

        binding = HomeCarouselBinding.bind(root);
        // Preferences must be loaded before chatModel is filled from them below.
        prefs = AppPreferences.getInstance(getActivity());
        // Starts in the loading state. The shimmer stays up until the profile request in onResume
        // answers with a true status (MaleAccountProfileCallback).
        binding.emptyLayout.setVisibility(View.GONE);
        binding.shimmerLoading.setVisibility(View.VISIBLE);

        // One dialog per created view, so the isAdded check in onClick always tests the same
        // instance.
        levelDialog = new LevelDialogFragment();
        chatModel = new RealtimeChatModel();
        FirebaseAuth.getInstance();
        // Each read has a default for a missing key, so a fresh install gives user id "0", name
        // "User" and level "Lv0".
        chatModel.setUser_id(prefs.getValue("user_id", "0"));
        chatModel.setName(prefs.getValue("name", "User"));
        chatModel.setImage(prefs.getValue("profile_picture", AppConstants.defaultProfileImageUrl));
        chatModel.setAvailable_diamonds(prefs.getValue("diamond", "0"));
        // Energy is read as a number and turned into text, e.g. a stored 250 becomes "250"; with
        // no stored value it is "0".
        chatModel.setPurchased_diamonds(String.valueOf( prefs.getValue("energy", 0)));
        chatModel.setLevel(prefs.getValue("level", "Lv0"));
        // This screen always describes the local user as a non-host of type "0".
        chatModel.setUser_type("0");
        chatModel.setHost(false);


        // The rating section appears only once the first_payment flag is true; with no stored flag
        // it stays hidden.
        if (prefs.getValue("first_payment", false)) {
            binding.ratingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.ratingContainer.setVisibility(View.GONE);
        }

        // The observer is set up before getSupport is called; the profile case in onClick does
        // nothing while supportModel is null.
        observeSupportModel();
        commonViewModel.getSupport();

        // All these sections share one listener, onClick, which tells them apart by view id; an id
        // with no matching case does nothing.
        binding.tabLayout.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.profileLayout.setOnClickListener(this);
        binding.bannerLayout.setOnClickListener(this);
        binding.itemLayout3.setOnClickListener(this);
        binding.itemLayout4.setOnClickListener(this);
        binding.tagsContainer.setOnClickListener(this);
        binding.tagsRow.setOnClickListener(this);
        binding.itemLayout5.setOnClickListener(this);
        binding.itemLayout2.setOnClickListener(this);
        binding.itemLayout1.setOnClickListener(this);
        binding.skillsContainer.setOnClickListener(this);
        binding.ratingContainer.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);

        // The count text takes raw touch events through a listener that holds this fragment, not a
        // click.
        binding.countText.setOnTouchListener(new ReferrerGestureTouchListener(this));

        return root;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onPause() {
        // Stop the carousel's auto-scroll while the fragment is not visible
        if (binding.carousel != null && binding.carousel.autoScrollHandler != null) {
            // Passing null removes every pending callback and message on the handler, not just
            // one.
            binding.carousel.autoScrollHandler.removeCallbacksAndMessages(null);
            // Clearing the reference makes the null check skip this block on a later pause until a
            // handler is set again.
            binding.carousel.autoScrollHandler = null;
        }
        // The handler is cleared before the superclass pause runs, so no scroll step is left
        // queued after the fragment pauses.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh API proxy is built on each resume; enqueue runs the request off the main thread
        // and hands the answer to MaleAccountProfileCallback.
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        // Appending "" turns a missing (null) preference into the text "null" rather than passing
        // null to the request.
        Call<profileList> call = api.getprofiledata(prefs.getString("user_type") + "", prefs.getString("user_id") + "", prefs.getString("device_token") + "");
        call.enqueue(new MaleAccountProfileCallback(this));

        // Objects.equals accepts a null flag; only the exact text "1" shows the footer, anything
        // else, null included, hides it.
        if (Objects.equals(prefs.getReferDetails().getRefer_and_extra_earn(), "1")) {
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base class's activity reference to paint the status bar black.
        activity.getWindow().setStatusBarColor(Color.BLACK);
        // AND with the inverted flag clears only the light-status-bar bit and keeps every other UI
        // flag, so status icons draw light on the black bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case matches one view id; ids with no case fall through and nothing happens.
        switch (view.getId()) {
            case R.id.rechargeConstraint:
                // Utils.infoDialog is shared static state; a new plan dialog is built only when
                // the current one is not attached, so a dialog on screen is never replaced.
                if (!Utils.infoDialog.isAdded()) {
                    Utils.infoDialog = new DiamondPlanDialog();
                    Utils.infoDialog.planListener = rechargeListener;
                    // isStateSaved is checked because showing a dialog after the state is saved
                    // throws IllegalStateException; the "Low Coin" tag check stops two copies
                    // being shown.
                    FragmentManager fm = getChildFragmentManager();
                    // Show the plan dialog only if no "Low Coin" dialog is already attached
                    if (!fm.isStateSaved() && !Utils.infoDialog.isVisible() && fm.findFragmentByTag("Low Coin") == null) {
                        Utils.infoDialog.show(getChildFragmentManager(), "Low Coin");
                    }
                }
                break;
            case R.id.redeemConstraint:
                // Passes the shared static listener, so the redeem result goes wherever it was
                // last set.
                showRedeemDialog(redeemListener);
                break;

            case R.id.llt_editprofile:
                intent = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_followers:
                intent = new Intent(getActivity(), NewUserFollowActivity.class);
                // The IsFrom extra chooses which tab NewUserFollowActivity opens on; following
                // uses figuresTab instead.
                intent.putExtra("IsFrom", AppConstants.followerTab);
                startActivity(intent);
                break;
            case R.id.llt_following:
                intent = new Intent(getActivity(), NewUserFollowActivity.class);
                intent.putExtra("IsFrom", AppConstants.figuresTab);
                startActivity(intent);
                break;

            case R.id.llt_post_upload:
                intent = new Intent(getActivity(), MediaPostActivity.class);
                startActivity(intent);
                break;

            case R.id.profileMainConstraint:
                if (supportModel != null) {
                    // The profile bean is built from the support response's user detail, while the
                    // user_id extra is the local user's own id from preferences.
                    selectedUser6 = new AllUserModeV1.UsersBean(supportModel.getUser_detail().getUser_id(), supportModel.getUser_detail().getName(), supportModel.getUser_detail().getProfile_image(), supportModel.getUser_detail().getDevice_token());
                    intent = new Intent(getActivity(), NewUiProfileActivity.class);
                    intent.putExtra("user_id", prefs.getString("user_id"));
                    intent.putExtra("model", selectedUser6);
                    intent.putExtra("intent_from", "profile");
                    startActivity(intent);
                }
                break;

            case R.id.shareConstraint:
                showShareDialog(this);
                break;

            case R.id.whatsappConstraint:
                Utils.openWhatsAppSupport(prefs.getString("user_id"), prefs.getString("name"), getActivity());
                break;

            case R.id.extraEarnConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                // With user id 42 and user type 0 this becomes the referral base URL followed by
                // "?refer=42&user_type=0".
                String url = AppConstants.referDetails.getReferal_url() + "?refer=" + prefs.getString("user_id") + "&user_type=" + prefs.getString("user_type");
                intent.putExtra("weburl", url);
                intent.putExtra("title", "Share & Extra Earn");
                startActivity(intent);
                break;

            case R.id.settingConstraint:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.callConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", callHistoryUrl);
                intent.putExtra("title", "Call History");
                startActivity(intent);
                break;

            case R.id.historyConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl",  walletHistoryUrl);
                intent.putExtra("title", "My Wallet History");
                startActivity(intent);
                break;

            case R.id.agentConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", agentUrl);
                intent.putExtra("title", "Agent");
                startActivity(intent);
                break;

            case R.id.levelConstraint:
                // isAdded stops a second show of the same dialog while it is still attached.
                if (!levelDialog.isAdded()) {
                    // The model is reassigned on every show, so the dialog always gets the
                    // chatModel built in onCreateView.
                    levelDialog.model = chatModel;
                    // The listener is cleared, so the level dialog reports to nothing here.
                    levelDialog.listener = null;
                    levelDialog.show(getChildFragmentManager(), "Level");
                }
                break;
        }
    }
}
