package com.evtaza.connectworld.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.gift.ui.GiftControlLayout;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.new_message.NewMessageLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds final references to the live room screen's views. Each is set once in the constructor and
 * never reassigned. Nothing is checked for null, so a field is null if the caller passed null.
 */
public final class LiveRoomBinding3 {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backButton;
    public final ConstraintLayout bottomLayout;
    public final AppCompatImageView cameraButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView effectButton;
    public final AppCompatImageView filterButton;
    public final ConstraintLayout centerLayout;
    public final RelativeLayout giftContainer;
    public final ConstraintLayout giftLayout;
    public final GiftControlLayout giftControl;
    public final AppCompatImageView giftButton;
    public final GlobalWinLayout globalWinLayout;
    public final FrameLayout incomingCallContainer;
    /**
     * Included sub-layouts arrive as their own binding objects, not views. Reach their children
     * through headerInclude and toolsInclude.
     */
    public final LiveRoomHeaderBinding headerInclude;
    public final AppCompatTextView liveTimeText;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView messageButton;
    public final ConstraintLayout messageLayout;
    public final LottieAnimationView messageAnimation;
    public final NewMessageLayout newMessageLayout;
    public final OnlineIncomingCall onlineIncomingCall;
    public final AppCompatImageView pkButton;
    public final FadingEdgeTopRecyclerView messageRecycler;
    public final AppCompatImageView muteButton;
    public final LiveRoomToolsBinding toolsInclude;
    public final AppCompatImageView micButton;
    public final AppCompatImageView notifyButton;
    public final LottieAnimationView giftAnimation;
    /**
     * Only this SVGAImageView is kept. The constructor also takes svgaEffectView of the same type,
     * so mixing the two up compiles without error.
     */
    public final SVGAImageView entryEffectView;
    public final AppCompatImageView shareButton;
    public final ConstraintLayout rightLayout;
    public final LinearLayoutCompat actionBar;
    public final LottieAnimationView likeAnimation;
    public final LiveMessageEditLayout messageEditLayout;
    public final AppCompatImageView switchCameraButton;
    public final AppCompatImageView beautyButton;
    public final RecyclerView viewerRecycler;
    public final RecyclerView seatRecycler;
    public final AppCompatTextView viewerCountText;
    public final CircleImageView hostAvatar;
    public final AppCompatTextView hostNameText;
    public final RecyclerView topFansRecycler;
    public final ConstraintLayout hostInfoLayout;
    public final ConstraintLayout chatLayout;
    public final LottieAnimationView followAnimation;
    public final AppCompatTextView followText;

    /**
     * All 59 arguments are positional, and many share a type: 17 are AppCompatImageView and 13 are
     * ConstraintLayout. Swapping two of the same type compiles and wires a field to the wrong
     * view. Twelve arguments have no field and are not kept by this object: loadingAnimation,
     * chatButton, contentFrame, hideButton, messageContainer, messageHintText, micLayout,
     * bottomBarLayout, topLayout, videoContainer, svgaEffectView and followLayout.
     */
    public LiveRoomBinding3(ConstraintLayout rootLayout, LottieAnimationView loadingAnimation,
            AppCompatImageView backButton, ConstraintLayout bottomLayout, AppCompatImageView cameraButton,
            AppCompatImageView chatButton, AppCompatImageView closeButton, AppCompatImageView effectButton,
            AppCompatImageView filterButton, FrameLayout contentFrame, ConstraintLayout centerLayout,
            RelativeLayout giftContainer, ConstraintLayout giftLayout, GiftControlLayout giftControl,
            AppCompatImageView giftButton, GlobalWinLayout globalWinLayout, FrameLayout incomingCallContainer,
            AppCompatImageView hideButton, LiveRoomHeaderBinding headerInclude, AppCompatTextView liveTimeText,
            AppCompatImageView menuButton, AppCompatImageView messageButton, ConstraintLayout messageLayout,
            LottieAnimationView messageAnimation, NewMessageLayout newMessageLayout,
            OnlineIncomingCall onlineIncomingCall, AppCompatImageView pkButton, ConstraintLayout messageContainer,
            AppCompatTextView messageHintText, FadingEdgeTopRecyclerView messageRecycler,
            AppCompatImageView muteButton, ConstraintLayout micLayout, LiveRoomToolsBinding toolsInclude,
            AppCompatImageView micButton, AppCompatImageView notifyButton, LottieAnimationView giftAnimation,
            SVGAImageView entryEffectView, AppCompatImageView shareButton, ConstraintLayout rightLayout,
            LinearLayoutCompat actionBar, ConstraintLayout bottomBarLayout, LottieAnimationView likeAnimation,
            LiveMessageEditLayout messageEditLayout, AppCompatImageView switchCameraButton,
            AppCompatImageView beautyButton, RecyclerView viewerRecycler, RecyclerView seatRecycler,
            AppCompatTextView viewerCountText, CircleImageView hostAvatar, AppCompatTextView hostNameText,
            RecyclerView topFansRecycler, ConstraintLayout topLayout, RelativeLayout videoContainer,
            ConstraintLayout hostInfoLayout, ConstraintLayout chatLayout, LottieAnimationView followAnimation,
            SVGAImageView svgaEffectView, ConstraintLayout followLayout, AppCompatTextView followText) {
        // Every field is final, so a new field needs an assignment here. Without one the class
        // does not compile.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.cameraButton = cameraButton;
        this.closeButton = closeButton;
        this.effectButton = effectButton;
        this.filterButton = filterButton;
        this.centerLayout = centerLayout;
        this.giftContainer = giftContainer;
        this.giftLayout = giftLayout;
        this.giftControl = giftControl;
        this.giftButton = giftButton;
        this.globalWinLayout = globalWinLayout;
        this.incomingCallContainer = incomingCallContainer;
        this.headerInclude = headerInclude;
        this.liveTimeText = liveTimeText;
        this.menuButton = menuButton;
        this.messageButton = messageButton;
        this.messageLayout = messageLayout;
        this.messageAnimation = messageAnimation;
        this.newMessageLayout = newMessageLayout;
        this.onlineIncomingCall = onlineIncomingCall;
        this.pkButton = pkButton;
        this.messageRecycler = messageRecycler;
        this.muteButton = muteButton;
        this.toolsInclude = toolsInclude;
        this.micButton = micButton;
        this.notifyButton = notifyButton;
        this.giftAnimation = giftAnimation;
        this.entryEffectView = entryEffectView;
        this.shareButton = shareButton;
        this.rightLayout = rightLayout;
        this.actionBar = actionBar;
        this.likeAnimation = likeAnimation;
        this.messageEditLayout = messageEditLayout;
        this.switchCameraButton = switchCameraButton;
        this.beautyButton = beautyButton;
        this.viewerRecycler = viewerRecycler;
        this.seatRecycler = seatRecycler;
        this.viewerCountText = viewerCountText;
        this.hostAvatar = hostAvatar;
        this.hostNameText = hostNameText;
        this.topFansRecycler = topFansRecycler;
        this.hostInfoLayout = hostInfoLayout;
        this.chatLayout = chatLayout;
        this.followAnimation = followAnimation;
        this.followText = followText;
    }
}
