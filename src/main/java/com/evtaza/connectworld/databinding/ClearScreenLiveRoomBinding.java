/*
 * Groups the references of one live-room screen into a single object. It holds plain views, custom
 * layouts from the live and gift packages, and nested bindings for sections such as the PK area,
 * the room layer, the mic seats, the emoji bar and the gift sheet. A caller builds every part
 * first and hands it all to the public constructor. Afterwards the object is read-only, with each
 * public final field pointing at what was passed. Nothing here inflates or looks up a view, so
 * each argument's position is all that makes a field reach the right view.
 */
package com.evtaza.connectworld.databinding;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.gift.ui.GiftControlLayout;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.live.ClearScreenLayout;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.utils.new_message.NewMessageLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds final references to the views of one live-room screen and to several objects of *Binding
 * types. The class has no methods, so all of its work is the field assignments in the constructor.
 */
public final class ClearScreenLiveRoomBinding {
    /**
     * There is no getRoot() here, so callers use the field they need directly; this is the first
     * constructor argument.
     */
    @NonNull
    public final ClearScreenLayout clearScreenLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Despite the layout-style name, this is a HeaderTextBinding, not a ConstraintLayout like most
     * *Layout fields here.
     */
    @NonNull
    public final HeaderTextBinding contentLayout;

    /**
     * AvatarFrameBinding exposes only leftIcon and rightIcon, so those two icons are all of the
     * avatar frame that can be reached from here.
     */
    @NonNull
    public final AvatarFrameBinding avatarFrame;

    /**
     * countdownLayout and countdownText are separate arguments and separate fields; hiding the
     * layout does not change what countdownText refers to.
     */
    @NonNull
    public final ConstraintLayout countdownLayout;

    /**
     * This is typed BottomBarPanelBinding. The field named bottomBarPanel is a separate
     * ConstraintLayout.
     */
    @NonNull
    public final BottomBarPanelBinding giftPanelLayout;

    @NonNull
    public final FadingEdgeTopRecyclerView messageList;

    /**
     * chatPanel, chatLayout and inputLayout are all ConstraintLayout, filled from distinct
     * arguments, and may hold different containers.
     */
    @NonNull
    public final ConstraintLayout chatPanel;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * roomTopBar is a RecyclerView, so it shows nothing until an adapter and a layout manager are
     * set on it.
     */
    @NonNull
    public final RecyclerView roomTopBar;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout videoContainer;

    /**
     * A TextureView's surface exists only once the view is attached and drawn, so video output
     * must wait until its SurfaceTexture is available.
     */
    @NonNull
    public final TextureView videoTexture;

    @NonNull
    public final ConstraintLayout emojiPanel;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * giftControlLayout and globalWinLayout are custom views from the gift.ui package;
     * globalWinLayout has the same type as the host live screen's field of that name.
     */
    @NonNull
    public final GiftControlLayout giftControlLayout;

    /**
     * A ViewFlipper shows one child at a time; its children come from the layout or from callers,
     * not from this class.
     */
    @NonNull
    public final ViewFlipper bannerFlipper;

    @NonNull
    public final GlobalWinLayout globalWinLayout;

    /**
     * effectFrame is a FrameLayout, which stacks its children, so views added to it overlap one
     * another.
     */
    @NonNull
    public final FrameLayout effectFrame;

    /**
     * pkLayout, roomLayer, micSeatPanel, emojiBar, giftSheet, giftList, statusLayout and
     * overlayItem2 hold binding objects, not views, so view calls go through each binding's own
     * members.
     */
    @NonNull
    public final LivePkLayoutBinding pkLayout;

    @NonNull
    public final LiveRoomLayerBinding roomLayer;

    /**
     * The Lottie player is separate from the two SVGAImageView players below; each animation type
     * is shown on its own view.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    /**
     * svgaAnimation and crownAnimation are both SVGAImageView. If their arguments are swapped, the
     * call still compiles and each field holds the other view.
     */
    @NonNull
    public final SVGAImageView svgaAnimation;

    /**
     * This is typed LevelViewBinding, unlike bottomFrame, which is a FrameLayout, and
     * bottomLayout, which is a ConstraintLayout.
     */
    @NonNull
    public final LevelViewBinding bottomPanel;

    /**
     * micIcon is one of several AppCompatImageView arguments alongside closeIcon, settingsIcon,
     * micToggleIcon and toolsIcon; only argument position separates them.
     */
    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final ConstraintLayout toolsLayout;

    /**
     * avatarImage and hostAvatar are both CircleImageView, so which one shows a given picture
     * depends only on the argument passed in that slot.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final AppCompatTextView countdownText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * micSeatPanel is an AudienceListBinding, a nested binding, not a view, despite its panel
     * name.
     */
    @NonNull
    public final AudienceListBinding micSeatPanel;

    /**
     * This is an AppCompatTextView, so only text-view calls apply to it without a cast.
     */
    @NonNull
    public final AppCompatTextView rankPanel;

    @NonNull
    public final EmojiBarBinding emojiBar;

    @NonNull
    public final NewMessageLayout newMessageLayout;

    @NonNull
    public final GiftSheetBinding giftSheet;

    /**
     * This is typed GuidelineLayoutBinding. The plain RecyclerView fields are roomTopBar,
     * seatsPanel and seatList.
     */
    @NonNull
    public final GuidelineLayoutBinding giftList;

    @NonNull
    public final CircleImageView hostAvatar;

    @NonNull
    public final AppCompatTextView hostName;

    @NonNull
    public final SVGAImageView crownAnimation;

    /**
     * seatsPanel and seatList are two separate RecyclerViews, and each needs its own adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView seatsPanel;

    @NonNull
    public final AppCompatImageView micToggleIcon;

    @NonNull
    public final RecyclerView seatList;

    /**
     * CallStatusBinding exposes only getRoot(), so the status block can be shown or hidden as a
     * whole, but its inner views are not reachable through this field.
     */
    @NonNull
    public final CallStatusBinding statusLayout;

    @NonNull
    public final ConstraintLayout chatLayout;

    /**
     * Compare with giftPanelLayout.getRoot(), the ConstraintLayout of layout bottom_bar_panel. The
     * two come from separate arguments and need not be the same view.
     */
    @NonNull
    public final ConstraintLayout bottomBarPanel;

    @NonNull
    public final AppCompatImageView toolsIcon;

    /**
     * This has the same type as clearScreenLayout, the first field. Swapping the two arguments
     * compiles without complaint.
     */
    @NonNull
    public final ClearScreenLayout clearScreenOverlay;

    /**
     * Same custom type the host live and ongoing call screens use for their bottom buttons.
     */
    @NonNull
    public final LiveBottomButtonLayout bottomButtonLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LiveMessageEditLayout messageEditLayout;

    /**
     * overlayItem2 is a LottieLayoutBinding, a nested binding, though it sits among plain views in
     * the argument list.
     */
    @NonNull
    public final LottieLayoutBinding overlayItem2;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatTextView noticeText;

    /**
     * The positional list is long, and many parameters share a type (ConstraintLayout,
     * AppCompatTextView, AppCompatImageView, RecyclerView). A caller must match each argument to
     * its parameter name, because the compiler cannot catch a misplaced one.
     */
    public ClearScreenLiveRoomBinding(@NonNull ClearScreenLayout clearScreenLayout,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView coinText,
            @NonNull HeaderTextBinding contentLayout, @NonNull AvatarFrameBinding avatarFrame,
            @NonNull ConstraintLayout countdownLayout, @NonNull BottomBarPanelBinding giftPanelLayout,
            @NonNull FadingEdgeTopRecyclerView messageList, @NonNull ConstraintLayout chatPanel,
            @NonNull ConstraintLayout topLayout, @NonNull RecyclerView roomTopBar,
            @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout actionLayout,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout videoContainer, @NonNull TextureView videoTexture,
            @NonNull AppCompatImageView toolbarPanel, @NonNull ConstraintLayout emojiPanel,
            @NonNull AppCompatTextView nameText, @NonNull GiftControlLayout giftControlLayout,
            @NonNull ViewFlipper bannerFlipper, @NonNull GlobalWinLayout globalWinLayout,
            @NonNull FrameLayout effectFrame, @NonNull ConstraintLayout winLayout,
            @NonNull AppCompatImageView winIcon, @NonNull LivePkLayoutBinding pkLayout,
            @NonNull LiveRoomLayerBinding roomLayer, @NonNull LottieAnimationView lottieAnimation,
            @NonNull SVGAImageView svgaAnimation, @NonNull LevelViewBinding bottomPanel,
            @NonNull AppCompatImageView micIcon, @NonNull AppCompatImageView settingsIcon,
            @NonNull ConstraintLayout toolsLayout, @NonNull CircleImageView avatarImage,
            @NonNull ConstraintLayout inputLayout, @NonNull AppCompatTextView countdownText,
            @NonNull AppCompatTextView footerText, @NonNull AudienceListBinding micSeatPanel,
            @NonNull AppCompatTextView rankPanel, @NonNull ConstraintLayout messageLayout,
            @NonNull EmojiBarBinding emojiBar, @NonNull NewMessageLayout newMessageLayout,
            @NonNull GiftSheetBinding giftSheet, @NonNull GuidelineLayoutBinding giftList,
            @NonNull CircleImageView hostAvatar, @NonNull AppCompatTextView hostName,
            @NonNull SVGAImageView crownAnimation, @NonNull RecyclerView seatsPanel,
            @NonNull AppCompatImageView micToggleIcon, @NonNull AppCompatTextView seatCountText,
            @NonNull RecyclerView seatList, @NonNull CallStatusBinding statusLayout,
            @NonNull ConstraintLayout chatLayout, @NonNull ConstraintLayout bottomBarPanel,
            @NonNull AppCompatImageView toolsIcon, @NonNull ClearScreenLayout clearScreenOverlay,
            @NonNull LiveBottomButtonLayout bottomButtonLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull LiveMessageEditLayout messageEditLayout, @NonNull LottieLayoutBinding overlayItem2,
            @NonNull FrameLayout bottomFrame, @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatTextView noticeText) {
        // Each line only stores a reference, so assignment order has no effect. The constructor
        // calls no method on any view.
        this.clearScreenLayout = clearScreenLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.avatarFrame = avatarFrame;
        this.countdownLayout = countdownLayout;
        this.giftPanelLayout = giftPanelLayout;
        this.messageList = messageList;
        this.chatPanel = chatPanel;
        this.topLayout = topLayout;
        this.roomTopBar = roomTopBar;
        this.actionLayout = actionLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.videoContainer = videoContainer;
        this.videoTexture = videoTexture;
        this.emojiPanel = emojiPanel;
        this.nameText = nameText;
        this.giftControlLayout = giftControlLayout;
        this.bannerFlipper = bannerFlipper;
        this.globalWinLayout = globalWinLayout;
        this.effectFrame = effectFrame;
        this.pkLayout = pkLayout;
        this.roomLayer = roomLayer;
        this.lottieAnimation = lottieAnimation;
        this.svgaAnimation = svgaAnimation;
        this.bottomPanel = bottomPanel;
        this.micIcon = micIcon;
        this.settingsIcon = settingsIcon;
        this.toolsLayout = toolsLayout;
        this.avatarImage = avatarImage;
        this.inputLayout = inputLayout;
        this.countdownText = countdownText;
        this.footerText = footerText;
        this.micSeatPanel = micSeatPanel;
        this.rankPanel = rankPanel;
        this.emojiBar = emojiBar;
        this.newMessageLayout = newMessageLayout;
        this.giftSheet = giftSheet;
        this.giftList = giftList;
        this.hostAvatar = hostAvatar;
        this.hostName = hostName;
        this.crownAnimation = crownAnimation;
        this.seatsPanel = seatsPanel;
        this.micToggleIcon = micToggleIcon;
        this.seatList = seatList;
        this.statusLayout = statusLayout;
        this.chatLayout = chatLayout;
        this.bottomBarPanel = bottomBarPanel;
        this.toolsIcon = toolsIcon;
        this.clearScreenOverlay = clearScreenOverlay;
        this.bottomButtonLayout = bottomButtonLayout;
        this.footerLayout = footerLayout;
        this.messageEditLayout = messageEditLayout;
        this.overlayItem2 = overlayItem2;
        this.bottomFrame = bottomFrame;
        this.bottomLayout = bottomLayout;
        // After this last assignment every final field has its value, which Java requires before
        // the constructor returns.
        this.noticeText = noticeText;
    }
}
