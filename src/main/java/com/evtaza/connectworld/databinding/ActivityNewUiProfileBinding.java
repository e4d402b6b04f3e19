/*
 * Binds the large profile screen to fields. The private constructor looks each id up once under
 * the FrameLayout root and then copies many of those references into extra fields, so several
 * field names share one view object. A nested FakeCallLayerBinding does the same for the included
 * fake-call layer, which is found under the fakeCallLayer id. inflate creates the tree, optionally
 * attaches it and passes it to the constructor. Callers read fields directly, and a change made
 * through any alias, such as visibility, text or a listener, shows under every name of that view.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of layout/activity_new_ui_profile.xml (NewUiProfileActivity). The activity and its helper
 * runnables name several views by more than one name (for example the blocked screen is blockLyt,
 * blockedLayout and profileFormLayout); each such name is bound to the same view.
 */
public final class ActivityNewUiProfileBinding {
    private final FrameLayout rootView;

    // Main profile content and its other names.
    public final ConstraintLayout mainContent;
    /**
     * This field and the next four, through callCoordinator, are all set to the mainContent
     * object. Hiding any one of them hides the whole main content.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout profileLayout;
    public final ConstraintLayout profileSectionLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout callCoordinator;
    public final LinearLayout headerLayout;

    public final AppCompatImageView backBtn;
    /**
     * The blocked and empty screens have their own back buttons with separate ids, so a listener
     * set on backBtn does not reach them.
     */
    public final AppCompatImageView blockBackBtn;
    public final AppCompatImageView emptyBackBtn;

    // Header: picture, live preview and details.
    public final ConstraintLayout constraintLayoutCoverPic;
    public final CircleImageView profilePicture;
    /**
     * circleAvatar is profilePicture; an image loaded into either name appears under both.
     */
    public final CircleImageView circleAvatar;
    public final LottieAnimationView profilePictureLottie;
    /**
     * giftAnimation is profilePictureLottie, so playing or replacing an animation through it
     * changes the picture's Lottie view too.
     */
    public final LottieAnimationView giftAnimation;
    public final ConstraintLayout liveConstraint;
    public final FrameLayout liveImageBorder;
    public final PlayerView playerView;
    public final LottieAnimationView loadingView;
    public final ConstraintLayout livePreview;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout topBar;
    public final AppCompatTextView timeText;
    public final AppCompatTextView dateText;
    public final LinearLayout tagsRow;
    public final AppCompatTextView nameText;
    public final LinearLayout genderRow;
    public final AppCompatTextView ageText;
    public final LinearLayout statusRow;
    public final AppCompatTextView ratingText;
    public final LinearLayout locationRow;
    public final AppCompatTextView priceText;
    public final LinearLayout footerRow;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView distanceText;
    public final LinearLayout toolsRow;
    public final AppCompatTextView countLabel;
    public final LinearLayout buttonRow;
    public final AppCompatTextView countText;
    public final LinearLayout bottomBar;
    public final LinearLayout listLayout;
    public final ConstraintLayout followerClyt;
    /**
     * actionBar is followerClyt under another name.
     */
    public final ConstraintLayout actionBar;
    public final AppCompatTextView primaryText;
    public final ConstraintLayout followingClyt;
    /**
     * infoRow is followingClyt under another name.
     */
    public final ConstraintLayout infoRow;
    public final AppCompatTextView secondaryText;
    public final AppCompatImageView profileReportBtn;
    public final AppCompatImageView profileBlockBtn;
    public final AppCompatImageView profileUnBlockBtn;
    public final LinearLayout giftLayout;
    public final ConstraintLayout giftTextConstraint;
    public final RecyclerView giftRecycler;

    // Posts.
    public final LinearLayout footerLayout;
    public final TabLayout tabLayout;
    /**
     * postTabs is tabLayout, so tabs added through both names land in one TabLayout and appear
     * twice if added twice.
     */
    public final TabLayout postTabs;
    public final RecyclerView recyclerView;
    public final ConstraintLayout privateAccount;

    // Bottom bar: follow, chat, call.
    public final LinearLayout bottomLayout;
    public final LinearLayout lltBottom;
    public final ConstraintLayout clFollow;
    public final AppCompatImageView followButton;
    public final AppCompatImageView addIcon;
    /**
     * addIcon and tickButton both point at followButton. Showing one and hiding the other hides
     * both, so switching between add and tick has to be done by changing the image on that one
     * view.
     */
    public final AppCompatImageView tickButton;
    public final ConstraintLayout clChat;
    public final ConstraintLayout clCall;
    /**
     * freeBadgeContainer, callButton and videoCallLayout, declared just below, all hold this same
     * video-call ConstraintLayout.
     */
    public final ConstraintLayout constraintLayoutVideoCall;
    public final ConstraintLayout freeBadgeContainer;
    public final ConstraintLayout callButton;
    public final ConstraintLayout videoCallLayout;
    public final LottieAnimationView videoCallLottie;
    public final LottieAnimationView premiumBadge;
    public final LottieAnimationView callIcon;
    /**
     * premiumBadge, callIcon and videoCallDisabledIcon are videoCallLottie. Toggling the
     * visibility of one toggles all four names at once.
     */
    public final LottieAnimationView videoCallDisabledIcon;
    public final AppCompatTextView videoCall;
    public final AppCompatTextView planLabel;
    public final AppCompatTextView callText;
    /**
     * planLabel, callText and videoCallText are the videoCall text view, so the last setText
     * through any of them is what shows. For example, "Free" set through planLabel and then "Call"
     * set through callText leaves only "Call".
     */
    public final AppCompatTextView videoCallText;
    public final LinearLayout videoCallTxtLinear;
    public final LinearLayout freeBadgeIcon;
    public final LinearLayout callLoader;
    /**
     * freeBadgeIcon, callLoader and videoCallActiveIcon are all the videoCallTxtLinear group.
     */
    public final LinearLayout videoCallActiveIcon;
    public final AppCompatTextView callRateTxt;
    public final AppCompatTextView freeLabelLayout;
    public final AppCompatTextView callContainer;
    /**
     * freeLabelLayout, callContainer and unavailableView are typed as text views because they
     * alias callRateTxt; they share its text and visibility.
     */
    public final AppCompatTextView unavailableView;

    /**
     * likeAnimationView is a separate Lottie view with its own id, unlike likeAnimation further
     * down, which is the profile progress bar.
     */
    public final LottieAnimationView likeAnimationView;
    public final AppCompatImageView likeButton;

    // Empty (no profile) screen.
    public final LinearLayout emptyLyt;
    /**
     * This field and the next three name the same emptyLyt view, so showing the empty screen
     * through any one of them shows it under all four names.
     */
    public final LinearLayout emptyView;
    public final LinearLayout followLayout;
    public final LinearLayout filterLayout;
    public final LinearLayout extraLayout;

    // Blocked screen.
    public final LinearLayout blockLyt;
    /**
     * The next seven fields, through profileFormLayout, are blockLyt. Setting any of them to GONE
     * hides the entire blocked screen.
     */
    public final LinearLayout blockLayout;
    public final LinearLayout blockedLayout;
    public final LinearLayout blockedOverlay;
    public final LinearLayout blockedView;
    public final LinearLayout blockListLayout;
    public final LinearLayout statusLayout;
    public final LinearLayout profileFormLayout;
    public final AppCompatTextView blockText;
    /**
     * blockStatusText, blockListText and blockTitle are blockText, so whichever setText call runs
     * last decides the single text shown.
     */
    public final AppCompatTextView blockStatusText;
    public final AppCompatTextView blockListText;
    public final AppCompatTextView blockTitle;
    public final AppCompatButton unblockBtn;
    /**
     * blockList is unblockBtn. A View keeps only one OnClickListener, so a listener set through
     * blockList replaces one set through unblockBtn, and the reverse.
     */
    public final AppCompatButton blockList;

    // Loading.
    public final ProgressBar userProfileProgressBar;
    /**
     * progressView, loadingLayout and likeAnimation are all userProfileProgressBar, so showing a
     * loader under any name shows that one bar.
     */
    public final ProgressBar progressView;
    public final ProgressBar loadingLayout;
    public final ProgressBar likeAnimation;

    public final FixNowLayout fixNowLayout;
    public final OnlineIncomingCall onlineIncomingLayot;
    public final FakeCallLayerBinding fakeCallLayer;
    /**
     * timerLayout is the same FakeCallLayerBinding instance as fakeCallLayer, not a second
     * inclusion.
     */
    public final FakeCallLayerBinding timerLayout;
    public final LinearLayout notifyDialouge;

    /**
     * None of the lookups are null-checked; an id missing from the layout leaves its field, and
     * every alias of it, null.
     */
    private ActivityNewUiProfileBinding(FrameLayout root) {
        rootView = root;
        mainContent = root.findViewById(R.id.mainContent);
        // Each alias line must stay after the lookup it copies, because reading a final field
        // before it is assigned is a compile-time error.
        contentLayout = mainContent;
        profileLayout = mainContent;
        profileSectionLayout = mainContent;
        actionLayout = mainContent;
        callCoordinator = mainContent;
        headerLayout = root.findViewById(R.id.headerLayout);
        backBtn = root.findViewById(R.id.backBtn);
        blockBackBtn = root.findViewById(R.id.blockBackBtn);
        emptyBackBtn = root.findViewById(R.id.emptyBackBtn);

        constraintLayoutCoverPic = root.findViewById(R.id.constraintLayoutCoverPic);
        profilePicture = root.findViewById(R.id.profilePicture);
        circleAvatar = profilePicture;
        profilePictureLottie = root.findViewById(R.id.profilePictureLottie);
        giftAnimation = profilePictureLottie;
        liveConstraint = root.findViewById(R.id.liveConstraint);
        liveImageBorder = root.findViewById(R.id.liveImageBorder);
        playerView = root.findViewById(R.id.playerView);
        loadingView = root.findViewById(R.id.loadingView);
        livePreview = root.findViewById(R.id.livePreview);
        hintText = root.findViewById(R.id.hintText);
        subtitleText = root.findViewById(R.id.subtitleText);
        topBar = root.findViewById(R.id.topBar);
        timeText = root.findViewById(R.id.timeText);
        dateText = root.findViewById(R.id.dateText);
        tagsRow = root.findViewById(R.id.tagsRow);
        nameText = root.findViewById(R.id.nameText);
        genderRow = root.findViewById(R.id.genderRow);
        ageText = root.findViewById(R.id.ageText);
        statusRow = root.findViewById(R.id.statusRow);
        ratingText = root.findViewById(R.id.ratingText);
        locationRow = root.findViewById(R.id.locationRow);
        priceText = root.findViewById(R.id.priceText);
        footerRow = root.findViewById(R.id.footerRow);
        avatarImage = root.findViewById(R.id.avatarImage);
        distanceText = root.findViewById(R.id.distanceText);
        toolsRow = root.findViewById(R.id.toolsRow);
        countLabel = root.findViewById(R.id.countLabel);
        buttonRow = root.findViewById(R.id.buttonRow);
        countText = root.findViewById(R.id.countText);
        bottomBar = root.findViewById(R.id.bottomBar);
        listLayout = root.findViewById(R.id.listLayout);
        followerClyt = root.findViewById(R.id.followerClyt);
        actionBar = followerClyt;
        primaryText = root.findViewById(R.id.primaryText);
        followingClyt = root.findViewById(R.id.followingClyt);
        infoRow = followingClyt;
        secondaryText = root.findViewById(R.id.secondaryText);
        profileReportBtn = root.findViewById(R.id.profileReportBtn);
        profileBlockBtn = root.findViewById(R.id.profileBlockBtn);
        profileUnBlockBtn = root.findViewById(R.id.profileUnBlockBtn);
        giftLayout = root.findViewById(R.id.giftLayout);
        giftTextConstraint = root.findViewById(R.id.giftTextConstraint);
        giftRecycler = root.findViewById(R.id.giftRecycler);

        footerLayout = root.findViewById(R.id.footerLayout);
        tabLayout = root.findViewById(R.id.tabLayout);
        postTabs = tabLayout;
        recyclerView = root.findViewById(R.id.recycler_view);
        privateAccount = root.findViewById(R.id.private_account);

        bottomLayout = root.findViewById(R.id.bottomLayout);
        lltBottom = root.findViewById(R.id.lltBottom);
        clFollow = root.findViewById(R.id.clFollow);
        followButton = root.findViewById(R.id.followButton);
        addIcon = followButton;
        tickButton = followButton;
        clChat = root.findViewById(R.id.clChat);
        clCall = root.findViewById(R.id.clCall);
        constraintLayoutVideoCall = root.findViewById(R.id.constraintLayoutVideoCall);
        freeBadgeContainer = constraintLayoutVideoCall;
        callButton = constraintLayoutVideoCall;
        videoCallLayout = constraintLayoutVideoCall;
        videoCallLottie = root.findViewById(R.id.videoCallLottie);
        premiumBadge = videoCallLottie;
        callIcon = videoCallLottie;
        videoCallDisabledIcon = videoCallLottie;
        videoCall = root.findViewById(R.id.videoCall);
        planLabel = videoCall;
        callText = videoCall;
        videoCallText = videoCall;
        videoCallTxtLinear = root.findViewById(R.id.videoCallTxtLinear);
        freeBadgeIcon = videoCallTxtLinear;
        callLoader = videoCallTxtLinear;
        videoCallActiveIcon = videoCallTxtLinear;
        callRateTxt = root.findViewById(R.id.callRateTxt);
        freeLabelLayout = callRateTxt;
        callContainer = callRateTxt;
        unavailableView = callRateTxt;

        likeAnimationView = root.findViewById(R.id.likeAnimationView);
        likeButton = root.findViewById(R.id.likeButton);

        emptyLyt = root.findViewById(R.id.emptyLyt);
        emptyView = emptyLyt;
        followLayout = emptyLyt;
        filterLayout = emptyLyt;
        extraLayout = emptyLyt;

        blockLyt = root.findViewById(R.id.blockLyt);
        blockLayout = blockLyt;
        blockedLayout = blockLyt;
        blockedOverlay = blockLyt;
        blockedView = blockLyt;
        blockListLayout = blockLyt;
        statusLayout = blockLyt;
        profileFormLayout = blockLyt;
        blockText = root.findViewById(R.id.blockText);
        blockStatusText = blockText;
        blockListText = blockText;
        blockTitle = blockText;
        unblockBtn = root.findViewById(R.id.unblockBtn);
        blockList = unblockBtn;

        userProfileProgressBar = root.findViewById(R.id.userProfileProgressBar);
        progressView = userProfileProgressBar;
        loadingLayout = userProfileProgressBar;
        likeAnimation = userProfileProgressBar;

        fixNowLayout = root.findViewById(R.id.fixNowLayout);
        onlineIncomingLayot = root.findViewById(R.id.onlineIncomingLayot);
        // The included layer is found by its include id and handed to the nested binding. If that
        // id is absent, the null reaches layer.findViewById there and throws NullPointerException
        // while this constructor runs.
        fakeCallLayer = new FakeCallLayerBinding(root.findViewById(R.id.fakeCallLayer));
        timerLayout = fakeCallLayer;
        notifyDialouge = root.findViewById(R.id.notifyDialouge);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUiProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewUiProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached; the parent, when given, only resolves the root's layout
        // params, and attachment happens solely through the addView below.
        View root = inflater.inflate(R.layout.activity_new_ui_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if activity_new_ui_profile's root is not a
        // FrameLayout.
        return new ActivityNewUiProfileBinding((FrameLayout) root);
    }

    /** Views of layout/fake_call_layer.xml, included as fakeCallLayer (also read as timerLayout). */
    public static final class FakeCallLayerBinding {
        public final ConstraintLayout fakeCallLayer;
        /**
         * timerView is the layer itself, so hiding it hides the whole fake-call layer.
         */
        public final ConstraintLayout timerView;
        public final CircleImageView fakeCallImg;
        public final AppCompatTextView fakeCallName;
        public final AppCompatImageView fakeCallAcceptBtn;
        public final AppCompatImageView fakeCallEndBtn;

        /**
         * Package-private, so only classes in this package can build one; here the outer
         * constructor does so from the view under the fakeCallLayer id.
         */
        FakeCallLayerBinding(ConstraintLayout layer) {
            fakeCallLayer = layer;
            timerView = layer;
            // Lookups start at layer rather than the screen root, so only views inside the
            // included layer are matched, even if the same id occurs elsewhere in the profile
            // tree.
            fakeCallImg = layer.findViewById(R.id.fakeCallImg);
            fakeCallName = layer.findViewById(R.id.fakeCallName);
            fakeCallAcceptBtn = layer.findViewById(R.id.fakeCallAcceptBtn);
            fakeCallEndBtn = layer.findViewById(R.id.fakeCallEndBtn);
        }
    }
}
