/*
 * Builds the signed-in user's account screen. It inflates a fixed layout, requires a long list of
 * named child views, wraps them in a ShimmerProfileBinding, and fills a RealtimeChatModel snapshot
 * of the user from AppPreferences. onCreateView must run first, because it assigns accountBinding,
 * sessionManager, levelDialog and chatUser, which onResume, dismiss and onClick all read. Each
 * onResume sends a profile request through Retrofit and hands the response, together with this
 * fragment, to AccountProfileCallback. Taps on the registered views all reach onClick, which opens
 * a dialog, acts directly, or fills in one Intent that is started at the end; the other methods
 * are callbacks for dialogs and listeners the fragment implements.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.EditProfileActivity;
import com.evtaza.connectworld.activity.MediaPostActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.activity.PrivacyActivity;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.ShimmerProfileBinding;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.listener.VoidActionListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

/**
 * Serves as its own click listener, share-dialog dismiss callback, void-action listener and
 * chat-conversation listener, so the dialogs and helpers it starts can call back through `this`
 * without extra listener objects. The members supportModel, commonViewModel, observeSupportModel,
 * requestCall, showRedeemDialog, showShareDialog and clearChat are used here but come from
 * BaseFragment.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener, ShareDialogFragment.Dismissable, VoidActionListener, ChatConversationListener {

    /**
     * Public constant fixed at 0, readable as AccountFragment.defaultPosition without an instance.
     */
    public static final int defaultPosition = 0;
    /**
     * Assigned only in onCreateView, after every required view has been found. dismiss
     * dereferences it, so dismiss must not run before the view exists.
     */
    public ShimmerProfileBinding accountBinding;
    /**
     * Preferences accessor assigned in onCreateView. onResume, dismiss, onClick and
     * onActionTriggered all read it, which works because the fragment lifecycle calls onCreateView
     * before onResume and before any view can be tapped.
     */
    public AppPreferences sessionManager;
    public AppUtils commonUtils;
    /**
     * Rebuilt on each settingProfileCard tap from supportModel's user detail and sent as the
     * "model" extra. The field keeps the last value between taps.
     */
    public AllUserModeV1.UsersBean selectedUser7;
    /**
     * One LevelDialogFragment per view creation, reused for every level tap. onClick checks
     * isAdded() first, so the same instance is never added twice.
     */
    public LevelDialogFragment levelDialog;
    /**
     * Snapshot of the user's id, name, image, diamonds, energy and level, read from preferences
     * when the view is created. Later preference changes are not copied in until onCreateView runs
     * again. This is the object the level dialog receives.
     */
    public RealtimeChatModel chatUser;
    /**
     * Read by the callHistoryConstraint branch and sent as the "weburl" extra. No method of this
     * class assigns it, so the extra carries whatever value the field holds at tap time, which is
     * null until something sets it.
     */
    public String callHistoryUrl;
    /**
     * Read by the agentConstraint branch as the "weburl" extra. Like callHistoryUrl, this class
     * never assigns it, so it stays null until set from outside.
     */
    public String agentUrl;
    public profileList profileData;

    /**
     * The fragment manager recreates fragments through this no-argument constructor, for example
     * after the process is restored. For that reason all state is rebuilt from preferences in
     * onCreateView and nothing is passed in here.
     */
    public AccountFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up each required child view by id in a fixed order. The first view that is absent
     * makes every later if fail, so control drops out of the nesting and the method throws instead
     * of returning a half-built screen. The binding is built, the state filled and the listeners
     * attached only when every lookup succeeds.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflated with no parent and attachToRoot false, so the returned root is not yet in the
        // view hierarchy. The fragment manager adds it to the container after this method returns.
        View root = getLayoutInflater().inflate(R.layout.fragment_my_account, null, false);
        // i always holds the id of the lookup in progress. When a lookup fails, the code after the
        // nested blocks uses it to name the missing view.
        int i = R.id.addCoinConstraint;
        // findViewById searches the whole inflated tree, so the view may sit at any depth under
        // root. The cast is checked at runtime: a view of a different class throws
        // ClassCastException before the null check runs, while a missing view gives null and
        // passes the cast.
        ConstraintLayout addCoinConstraint = (ConstraintLayout) root.findViewById(i);
        if (addCoinConstraint != null) {
            i = R.id.agentConstraint;
            ConstraintLayout agentConstraint = (ConstraintLayout) root.findViewById(i);
            if (agentConstraint != null) {
                i = R.id.beansImg;
                AppCompatImageView beanImg = (AppCompatImageView) root.findViewById(i);
                if (beanImg != null) {
                    i = R.id.callHistoryConstraint;
                    ConstraintLayout callHistoryConstraint = (ConstraintLayout) root.findViewById(i);
                    if (callHistoryConstraint != null) {
                        i = R.id.cardConstraint;
                        // Each ConstraintLayout found here is later registered or handled through
                        // the binding. Removing one from the layout stops the screen from loading,
                        // even if nothing is ever shown in it.
                        ConstraintLayout cardConstraint = (ConstraintLayout) root.findViewById(i);
                        if (cardConstraint != null) {
                            i = R.id.cardImg;
                            AppCompatImageView cardImg = (AppCompatImageView) root.findViewById(i);
                            if (cardImg != null) {
                                i = R.id.customerConstraint;
                                ConstraintLayout customerConstraint = (ConstraintLayout) root.findViewById(i);
                                if (customerConstraint != null) {
                                    i = R.id.diamondImg;
                                    AppCompatImageView diamondImg = (AppCompatImageView) root.findViewById(i);
                                    if (diamondImg != null) {
                                        i = R.id.editProfileBtn;
                                        // The edit-profile control is looked up as a text view,
                                        // not a button. The layout must declare an
                                        // AppCompatTextView or a subclass at this id for the cast
                                        // to hold.
                                        AppCompatTextView editProfileBtn = (AppCompatTextView) root.findViewById(i);
                                        if (editProfileBtn != null) {
                                            i = R.id.followingcount;
                                            AppCompatTextView followingcount = (AppCompatTextView) root.findViewById(i);
                                            if (followingcount != null) {
                                                i = R.id.levelConstraint;
                                                ConstraintLayout levelConstraint = (ConstraintLayout) root.findViewById(i);
                                                if (levelConstraint != null) {
                                                    i = R.id.listConstraint;
                                                    ConstraintLayout listConstraint = (ConstraintLayout) root.findViewById(i);
                                                    if (listConstraint != null) {
                                                        i = R.id.liveSupportConstraint;
                                                        ConstraintLayout liveSupportConstraint = (ConstraintLayout) root.findViewById(i);
                                                        if (liveSupportConstraint != null) {
                                                            i = R.id.mailConstraint;
                                                            ConstraintLayout mailConstraint = (ConstraintLayout) root.findViewById(i);
                                                            if (mailConstraint != null) {
                                                                i = R.id.mainLay;
                                                                // mainLay is required like the rest, even though the
                                                                // root itself is passed to the binding separately
                                                                // below.
                                                                ConstraintLayout mainLay = (ConstraintLayout) root.findViewById(i);
                                                                if (mainLay != null) {
                                                                    i = R.id.newfollowCardConstraint;
                                                                    ConstraintLayout newfollowCardConstraint = (ConstraintLayout) root.findViewById(i);
                                                                    if (newfollowCardConstraint != null) {
                                                                        i = R.id.newprofileShimmerLayout;
                                                                        // ShimmerFrameLayout is the loading-placeholder
                                                                        // container from the Shimmer library. The layout
                                                                        // must declare that exact class, or a subclass, at
                                                                        // this id.
                                                                        ShimmerFrameLayout newprofileShimmerLayout = (ShimmerFrameLayout) root.findViewById(i);
                                                                        if (newprofileShimmerLayout != null) {
                                                                            i = R.id.postConstraint;
                                                                            ConstraintLayout postConstraint = (ConstraintLayout) root.findViewById(i);
                                                                            if (postConstraint != null) {
                                                                                i = R.id.postCountConstraint;
                                                                                // This lookup is cast to LinearLayoutCompat despite
                                                                                // its name. The same is true further down for
                                                                                // settingFollowCard, settingFollowingCard and
                                                                                // userId, so those ids must also be linear layouts.
                                                                                LinearLayoutCompat postCountConstraint = (LinearLayoutCompat) root.findViewById(i);
                                                                                if (postCountConstraint != null) {
                                                                                    i = R.id.privacyConstraint;
                                                                                    ConstraintLayout privacyConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                    if (privacyConstraint != null) {
                                                                                        i = R.id.profileConstraint;
                                                                                        ConstraintLayout profileConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                        if (profileConstraint != null) {
                                                                                            i = R.id.redeemConstraint;
                                                                                            ConstraintLayout redeemConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                            if (redeemConstraint != null) {
                                                                                                i = R.id.settingBeansCard;
                                                                                                // From here cards and counts alternate: each
                                                                                                // CardView is looked up first, then the text view
                                                                                                // that holds its count. If either is missing, the
                                                                                                // chain stops at that id.
                                                                                                CardView settingBeansCard = (CardView) root.findViewById(i);
                                                                                                if (settingBeansCard != null) {
                                                                                                    i = R.id.settingBeansCount;
                                                                                                    AppCompatTextView settingBeansCount = (AppCompatTextView) root.findViewById(i);
                                                                                                    if (settingBeansCount != null) {
                                                                                                        i = R.id.settingCardCard;
                                                                                                        CardView settingCardCard = (CardView) root.findViewById(i);
                                                                                                        if (settingCardCard != null) {
                                                                                                            i = R.id.settingCardCount;
                                                                                                            AppCompatTextView settingCardCount = (AppCompatTextView) root.findViewById(i);
                                                                                                            if (settingCardCount != null) {
                                                                                                                i = R.id.settingDeleteBtn;
                                                                                                                // For example, if the layout lacks settingDeleteBtn,
                                                                                                                // i is left as R.id.settingDeleteBtn, every inner
                                                                                                                // check is skipped, and the thrown message names
                                                                                                                // that id.
                                                                                                                AppCompatButton settingDeleteBtn = (AppCompatButton) root.findViewById(i);
                                                                                                                if (settingDeleteBtn != null) {
                                                                                                                    i = R.id.settingDiamondCard;
                                                                                                                    CardView settingDiamondCard = (CardView) root.findViewById(i);
                                                                                                                    if (settingDiamondCard != null) {
                                                                                                                        i = R.id.settingDiamondCount;
                                                                                                                        AppCompatTextView settingDiamondCount = (AppCompatTextView) root.findViewById(i);
                                                                                                                        if (settingDiamondCount != null) {
                                                                                                                            i = R.id.settingFollowCard;
                                                                                                                            LinearLayoutCompat settingFollowCard = (LinearLayoutCompat) root.findViewById(i);
                                                                                                                            if (settingFollowCard != null) {
                                                                                                                                i = R.id.settingFollowingCard;
                                                                                                                                LinearLayoutCompat settingFollowingCard = (LinearLayoutCompat) root.findViewById(i);
                                                                                                                                if (settingFollowingCard != null) {
                                                                                                                                    i = R.id.settingLogOutBtn;
                                                                                                                                    AppCompatButton settingLogOutBtn = (AppCompatButton) root.findViewById(i);
                                                                                                                                    if (settingLogOutBtn != null) {
                                                                                                                                        i = R.id.settingPostCount;
                                                                                                                                        AppCompatTextView settingPostCount = (AppCompatTextView) root.findViewById(i);
                                                                                                                                        if (settingPostCount != null) {
                                                                                                                                            i = R.id.settingProfileCard;
                                                                                                                                            CardView settingProfileCard = (CardView) root.findViewById(i);
                                                                                                                                            if (settingProfileCard != null) {
                                                                                                                                                i = R.id.settingUserGender;
                                                                                                                                                AppCompatTextView settingUserGender = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                if (settingUserGender != null) {
                                                                                                                                                    // The user-detail text views from here to
                                                                                                                                                    // settingfollowcount are only located and checked;
                                                                                                                                                    // this method does not fill them with text.
                                                                                                                                                    i = R.id.settingUserID;
                                                                                                                                                    AppCompatTextView settingUserID = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                    if (settingUserID != null) {
                                                                                                                                                        i = R.id.settingUserLanguage;
                                                                                                                                                        AppCompatTextView settingUserLanguage = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                        if (settingUserLanguage != null) {
                                                                                                                                                            i = R.id.settingUserLevel;
                                                                                                                                                            AppCompatTextView settingUserLevel = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                            if (settingUserLevel != null) {
                                                                                                                                                                i = R.id.settingUserName;
                                                                                                                                                                AppCompatTextView settingUserName = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                                if (settingUserName != null) {
                                                                                                                                                                    i = R.id.settingUserProfileImg;
                                                                                                                                                                    AppCompatImageView settingUserProfileImg = (AppCompatImageView) root.findViewById(i);
                                                                                                                                                                    if (settingUserProfileImg != null) {
                                                                                                                                                                        i = R.id.settingUserlocation;
                                                                                                                                                                        AppCompatTextView settingUserlocation = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                                        if (settingUserlocation != null) {
                                                                                                                                                                            i = R.id.settingfollowcount;
                                                                                                                                                                            AppCompatTextView settingfollowcount = (AppCompatTextView) root.findViewById(i);
                                                                                                                                                                            if (settingfollowcount != null) {
                                                                                                                                                                                i = R.id.shareConstraint;
                                                                                                                                                                                ConstraintLayout shareConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                                                                                                                if (shareConstraint != null) {
                                                                                                                                                                                    i = R.id.termsConstraint;
                                                                                                                                                                                    ConstraintLayout termsConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                                                                                                                    if (termsConstraint != null) {
                                                                                                                                                                                        i = R.id.transcationConstraint;
                                                                                                                                                                                        ConstraintLayout transcationConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                                                                                                                        if (transcationConstraint != null) {
                                                                                                                                                                                            i = R.id.userId;
                                                                                                                                                                                            LinearLayoutCompat userId = (LinearLayoutCompat) root.findViewById(i);
                                                                                                                                                                                            if (userId != null) {
                                                                                                                                                                                                i = R.id.whatsappConstraint;
                                                                                                                                                                                                ConstraintLayout whatsappConstraint = (ConstraintLayout) root.findViewById(i);
                                                                                                                                                                                                if (whatsappConstraint != null) {
                                                                                                                                                                                                    // The root itself is cast to ConstraintLayout, so
                                                                                                                                                                                                    // the layout's top element must be one. The root is
                                                                                                                                                                                                    // followed by every found view. Many arguments share
                                                                                                                                                                                                    // a type and could be swapped without a compile
                                                                                                                                                                                                    // error, so their order must follow the
                                                                                                                                                                                                    // constructor's parameter order exactly.
                                                                                                                                                                                                    accountBinding = new ShimmerProfileBinding((ConstraintLayout) root, addCoinConstraint, agentConstraint,
                                                                                                                                                                                                            beanImg, callHistoryConstraint, cardConstraint, cardImg, customerConstraint, diamondImg, editProfileBtn, followingcount,
                                                                                                                                                                                                            levelConstraint, listConstraint, liveSupportConstraint, mailConstraint, mainLay, newfollowCardConstraint, newprofileShimmerLayout,
                                                                                                                                                                                                            postConstraint, postCountConstraint, privacyConstraint, profileConstraint, redeemConstraint, settingBeansCard, settingBeansCount,
                                                                                                                                                                                                            settingCardCard, settingCardCount, settingDeleteBtn, settingDiamondCard, settingDiamondCount, settingFollowCard,
                                                                                                                                                                                                            settingFollowingCard, settingLogOutBtn, settingPostCount, settingProfileCard, settingUserGender, settingUserID, settingUserLanguage, settingUserLevel, settingUserName, settingUserProfileImg, settingUserlocation, settingfollowcount,
                                                                                                                                                                                                            shareConstraint, termsConstraint, transcationConstraint, userId, whatsappConstraint);

                                                                                                                                                                                                    // The preferences accessor is fetched only after all
                                                                                                                                                                                                    // views are found, so a layout failure throws before
                                                                                                                                                                                                    // any preference or dialog state is set up.
                                                                                                                                                                                                    sessionManager = AppPreferences.getInstance(getActivity());
                                                                                                                                                                                                    commonUtils = new AppUtils();

                                                                                                                                                                                                    // The screen starts in its loading state, with
                                                                                                                                                                                                    // rowFourLayout hidden and shimmerLayout shown.
                                                                                                                                                                                                    // Nothing in this class switches that state back.
                                                                                                                                                                                                    accountBinding.rowFourLayout.setVisibility(View.GONE);
                                                                                                                                                                                                    accountBinding.shimmerLayout.setVisibility(View.VISIBLE);

                                                                                                                                                                                                    // Created for each view, so a recreated view gets a
                                                                                                                                                                                                    // fresh dialog instance and not one tied to an
                                                                                                                                                                                                    // earlier view.
                                                                                                                                                                                                    levelDialog = new LevelDialogFragment();
                                                                                                                                                                                                    chatUser = new RealtimeChatModel();
                                                                                                                                                                                                    FirebaseAuth.getInstance();

                                                                                                                                                                                                    // Each setter reads one preference with a fallback.
                                                                                                                                                                                                    // On a device with nothing stored, the snapshot gets
                                                                                                                                                                                                    // user_id "0", name "User",
                                                                                                                                                                                                    // AppConstants.defaultProfileImageUrl as the image,
                                                                                                                                                                                                    // "0" available diamonds, "0" purchased diamonds and
                                                                                                                                                                                                    // level "Lv0".
                                                                                                                                                                                                    chatUser.setUser_id(sessionManager.getValue("user_id", "0"));
                                                                                                                                                                                                    chatUser.setName(sessionManager.getValue("name", "User"));
                                                                                                                                                                                                    chatUser.setImage(sessionManager.getValue("profile_picture", AppConstants.defaultProfileImageUrl));
                                                                                                                                                                                                    chatUser.setAvailable_diamonds(sessionManager.getValue("diamond", "0"));
                                                                                                                                                                                                    // "energy" is read through the int overload with
                                                                                                                                                                                                    // default 0 and turned into text, so a stored 25
                                                                                                                                                                                                    // becomes the string "25" in purchased diamonds. The
                                                                                                                                                                                                    // other values are read as strings directly.
                                                                                                                                                                                                    chatUser.setPurchased_diamonds(String.valueOf((sessionManager.getValue("energy", 0))));
                                                                                                                                                                                                    chatUser.setLevel(sessionManager.getValue("level", "Lv0"));
                                                                                                                                                                                                    // User type "0" and host false are fixed values, not
                                                                                                                                                                                                    // read from preferences, so this snapshot always
                                                                                                                                                                                                    // describes a non-host user of type "0".
                                                                                                                                                                                                    chatUser.setUser_type("0");
                                                                                                                                                                                                    chatUser.setHost(false);

                                                                                                                                                                                                    // The first-payment layout shows only when the
                                                                                                                                                                                                    // "first_payment" flag is stored as true; a missing
                                                                                                                                                                                                    // flag counts as false. It still gets the click
                                                                                                                                                                                                    // listener below either way, but a GONE view cannot
                                                                                                                                                                                                    // be tapped.
                                                                                                                                                                                                    if (sessionManager.getValue("first_payment", false)) {
                                                                                                                                                                                                        accountBinding.firstPaymentLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        accountBinding.firstPaymentLayout.setVisibility(View.GONE);
                                                                                                                                                                                                    }

                                                                                                                                                                                                    // observeSupportModel runs before
                                                                                                                                                                                                    // commonViewModel.getSupport(), so observation is in
                                                                                                                                                                                                    // place when the request starts. The
                                                                                                                                                                                                    // settingProfileCard and liveSupportConstraint
                                                                                                                                                                                                    // branches of onClick do nothing while supportModel
                                                                                                                                                                                                    // is null.
                                                                                                                                                                                                    observeSupportModel();
                                                                                                                                                                                                    commonViewModel.getSupport();

                                                                                                                                                                                                    // Each view registered below sends taps to onClick,
                                                                                                                                                                                                    // which switches on the tapped view's id. A view
                                                                                                                                                                                                    // whose id has no case leaves intent null, so
                                                                                                                                                                                                    // tapping it does nothing.
                                                                                                                                                                                                    accountBinding.cardOne.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.cardTwo.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.cardThree.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.rowOneLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.headerLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.contentLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.linkLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.optionLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.rowThreeLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.rowTwoLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.secondButton.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.actionButton.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.placeholderLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.nameText.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.rowRight.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.rowLeft.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.secondButton.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.cardFour.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.buttonRow.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.avatarLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.infoLayout.setOnClickListener(this);
                                                                                                                                                                                                    // Registered even when the layout was just set to
                                                                                                                                                                                                    // GONE above. It only receives taps once something
                                                                                                                                                                                                    // makes it visible.
                                                                                                                                                                                                    accountBinding.firstPaymentLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.footerLayout.setOnClickListener(this);
                                                                                                                                                                                                    accountBinding.menuLayout.setOnClickListener(this);
                                                                                                                                                                                                    // touchLayout gets no click listener here. Its
                                                                                                                                                                                                    // gestures are handled only by this touch listener,
                                                                                                                                                                                                    // which is given this fragment.
                                                                                                                                                                                                    accountBinding.touchLayout.setOnTouchListener(new DoubleTapTouchListener(this));

                                                                                                                                                                                                    return accountBinding.getRoot();
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. i still holds that view's id, and
        // getResourceName expands it to the full "package:id/name" form. For example, a layout
        // without beansImg stops at the third check, and the message ends with "id/beansImg".
        String name = root.getResources().getResourceName(i);
        // Throwing here makes a mismatched layout fail at view creation with the missing id named,
        // not later at some unrelated line as a bare null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onResume() {
        // super.onResume() runs first, as the Fragment contract requires. Skipping it makes the
        // framework throw.
        super.onResume();

        // A new API proxy is built from the secondary Retrofit client on every resume. Coming back
        // from EditProfileActivity, or from any other screen onClick starts, therefore sends a
        // fresh profile request.
        API api = ApiClient.getRetrofitSecondary().create(API.class);
        // user_type and user_id are concatenated with "", so a missing value is sent as the text
        // "null". device_token is passed as is and stays null when missing. The response goes to
        // AccountProfileCallback together with this fragment.
        api.getprofiledata("" + sessionManager.getStringValue("user_type"), "" + sessionManager.getStringValue("user_id"), sessionManager.getStringValue("device_token"))
                .enqueue(new AccountProfileCallback(this));
    }


    /**
     * Implements ShareDialogFragment.Dismissable by rewriting textTwo from the stored "cards"
     * preference, so a card count changed while the share dialog was open appears on return. It
     * needs accountBinding, so it only works after onCreateView.
     */
    @Override
    public void dismiss() {
        accountBinding.textTwo.setText(sessionManager.getStringValue("cards"));
    }

    /**
     * Dialog and direct-action branches finish inside the switch. Navigation branches only fill in
     * intent, and the single launch at the end starts it. A tap on an unmatched id, or a branch
     * whose supportModel check fails, leaves intent null and starts nothing.
     */
    @Override
    public void onClick(View v) {
        // Starts as null so that the launch check at the end skips branches that only open a
        // dialog or act directly.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.levelConstraint:
                // isAdded() stops the same instance from being shown twice on a quick double tap,
                // which the fragment manager would reject with an IllegalStateException.
                if (!levelDialog.isAdded()) {
                    // Details are set before every show, so the dialog gets the chatUser snapshot
                    // taken in onCreateView. The second argument is always null here.
                    levelDialog.setDetails(chatUser, null);
                    levelDialog.show(getChildFragmentManager(), "Level");
                }
                break;
            case R.id.settingProfileCard:
                // Does nothing until supportModel is available. When it is, the "model" extra is
                // built from supportModel's user detail, while the "user_id" extra comes from the
                // stored preference; the two come from different sources.
                if (supportModel != null) {
                    selectedUser7 = new AllUserModeV1.UsersBean(supportModel.getUser_detail().getUser_id(),
                            supportModel.getUser_detail().getName(),
                            supportModel.getUser_detail().getProfile_image(), supportModel.getUser_detail().getDevice_token());
                    intent = new Intent(getActivity(), NewUiProfileActivity.class);
                    intent.putExtra("user_id", (sessionManager.getStringValue("user_id")));
                    intent.putExtra("model", selectedUser7);
                    // The "intent_from" extra is fixed as "profile" for this launch.
                    intent.putExtra("intent_from", "profile");
                }
                break;
            case R.id.settingLogOutBtn:
                // Logs out directly with reason "manual_logout" and an empty last argument.
                // onActionTriggered makes the identical call.
                Utils.logout(getActivity(), sessionManager, "manual_logout", "");
                break;
            case R.id.settingDeleteBtn:
                // No deletion happens in this branch. "Yes" hands this fragment to a new
                // ConfirmTaskClickListener and "No" uses the shared
                // DismissDialogListener.INSTANCE, so the outcome is decided by those listeners.
                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                        .setMessage("Do you want to delete your account?")
                        .setPositiveButton("Yes", new ConfirmTaskClickListener(this))
                        .setNegativeButton("No", DismissDialogListener.INSTANCE)
                        .show();
                break;
            case R.id.redeemConstraint:
                // The redeem dialog is requested with a null argument; no listener from this
                // fragment is passed to it.
                showRedeemDialog(null);
                break;
            case R.id.shareConstraint:
                // Passes this fragment, which implements ShareDialogFragment.Dismissable, so the
                // share dialog has a way to reach dismiss().
                showShareDialog(this);
                break;
            case R.id.mailConstraint:
                // The stored user id and name are passed with the fixed values false and "Help",
                // together with the host activity.
                Utils.sendSupportEmail(sessionManager.getStringValue("user_id"), sessionManager.getStringValue("name"), false, getActivity(), "Help");
                break;
            case R.id.liveSupportConstraint:
                // Needs supportModel like the profile branch. A UserDetailBean is built from the
                // support user's id, name, image and device token with the fixed trailing values
                // "1", "" and "", then passed to requestCall along with the activity and this
                // fragment.
                if (supportModel != null) {
                    UsersDetailsModelV1.UserDetailBean usersModel2 =
                            new UsersDetailsModelV1.UserDetailBean(supportModel.getUser_detail().getUser_id(),
                                    supportModel.getUser_detail().getName(), supportModel.getUser_detail().getProfile_image()
                                    , supportModel.getUser_detail().getDevice_token(), "1", "", "");
                    requestCall(getActivity(), usersModel2, this);
                }
                break;
            case R.id.whatsappConstraint:
                // Needs only the stored user id and name plus the activity, so it works even
                // before supportModel is available.
                Utils.openWhatsAppSupport(sessionManager.getStringValue("user_id"), sessionManager.getStringValue("name"), getActivity());
                break;
            case R.id.transcationConstraint:
                // Unlike the agent and call-history branches, this opens WebViewActivity with no
                // "weburl" or "title" extras.
                intent = new Intent(getActivity(), WebViewActivity.class);
                break;
            case R.id.addCoinConstraint:
                // Utils.infoDialog is a static field, shared by every caller of Utils. It must
                // already hold an instance here, because isAdded() is called on it before it is
                // replaced. If the current instance is added, this branch does nothing.
                if (!Utils.infoDialog.isAdded()) {
                    // A fresh DiamondPlanDialog replaces the old one on each qualifying tap, and
                    // its planListener is cleared, so no listener set by an earlier caller carries
                    // over.
                    Utils.infoDialog = new DiamondPlanDialog();
                    Utils.infoDialog.planListener = null;
                    // It is shown only when getChildFragmentManager().isStateSaved() is false, the dialog is
                    // not visible, and no fragment tagged "Low Coin" is present. The tag check
                    // stops a second copy from stacking on one already shown.
                    if (!getChildFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible() && getChildFragmentManager().findFragmentByTag("Low Coin") == null) {
                        // The isStateSaved() check matters because showing a dialog after the
                        // state has been saved throws IllegalStateException. The tag "Low Coin"
                        // written here is the one the guard above looks for.
                        Utils.infoDialog.show(getChildFragmentManager(), "Low Coin");
                    }
                }
                break;
            case R.id.privacyConstraint:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                // The privacy and terms branches share PrivacyActivity and differ only in the
                // "URL" extra. That key differs from the "weburl" key given to WebViewActivity.
                intent.putExtra("URL", AppConstants.privacyPolicyUrl);
                break;
            case R.id.termsConstraint:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                intent.putExtra("URL", AppConstants.termsConditionUrl);
                break;
            case R.id.postConstraint:
                // Media post and edit profile open their activities with no extras; anything they
                // need must come from elsewhere.
                intent = new Intent(getActivity(), MediaPostActivity.class);
                break;
            case R.id.editProfileBtn:
                intent = new Intent(getActivity(), EditProfileActivity.class);
                break;
            case R.id.settingFollowCard:
                intent = new Intent(getActivity(), NewUserFollowActivity.class);
                // Both follow branches open NewUserFollowActivity. The "IsFrom" extra carries
                // AppConstants.followerTab for the followers card and AppConstants.figuresTab for
                // the following card.
                intent.putExtra("IsFrom", AppConstants.followerTab);
                break;
            case R.id.settingFollowingCard:
                intent = new Intent(getActivity(), NewUserFollowActivity.class);
                intent.putExtra("IsFrom", AppConstants.figuresTab);
                break;
            case R.id.agentConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                // agentUrl is read at tap time, so the extra carries whatever was last assigned to
                // the field, or null.
                intent.putExtra("weburl", agentUrl);
                intent.putExtra("title", "Agent");
                break;
            case R.id.callHistoryConstraint:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", callHistoryUrl);
                // The "title" extra is a fixed English string in both web branches, not a string
                // resource.
                intent.putExtra("title", "Call History");
                break;

        }
        // The one launch point for every navigation branch. Extras added inside a branch are
        // already on the intent when it starts here.
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onChatClear() {
        // Implements ChatConversationListener's clear callback by delegating directly to clearChat
        // from BaseFragment.
        clearChat();
    }


    @Override
    public void onActionTriggered() {
        // Implements VoidActionListener with the same logout call and reason as the log-out
        // button, so whatever fires this action signs the user out.
        Utils.logout(getActivity(), sessionManager, "manual_logout", "");
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin item) {
        // Builds a ChatRoomActivity launch from the selected conversation's user. The extras are
        // read one by one from item.getUsers(), so that must not be null.
        android.content.Intent intent = new android.content.Intent(getActivity(), ChatRoomActivity.class);
        // String.valueOf turns the conversation id into text whatever its type. If it is a null
        // object reference, the extra becomes the text "null".
        intent.putExtra("conversationId", String.valueOf(item.getUsers().getConversationId()));
        intent.putExtra("name", item.getUsers().getName());
        intent.putExtra("profileImage", item.getUsers().getProfileImage());
        // The user id is stored as text but sent as a long. Long.parseLong throws
        // NumberFormatException for null or non-numeric text: "42" becomes 42L, but "u42" throws
        // and no activity starts.
        intent.putExtra("userId", Long.parseLong(item.getUsers().getUserId()));
        intent.putExtra("deviceToken", item.getUsers().getDeviceToken());
        // navFlag is fixed as "Home" for every launch from this screen.
        intent.putExtra("navFlag", "Home");
        intent.putExtra("energy", item.getUsers().getEnergy());
        intent.putExtra("zego_url", item.getUsers().getZego_url());
        startActivity(intent);
    }

}
