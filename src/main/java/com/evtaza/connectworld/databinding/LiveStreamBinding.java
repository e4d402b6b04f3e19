/*
 * Collects the views of a live stream screen into final fields so the code driving the screen can
 * read them directly. These include two TextureViews, a custom list view, Lottie and SVGA
 * animation views, and gift, message-edit, bottom-button and warning layouts. Everything arrives
 * through one long positional constructor, which copies each kept argument into the field of the
 * same name. There is no root field or getRoot here; the first argument, a ClearScreenLayout, is
 * stored as headerLayout.
 */
package com.evtaza.connectworld.databinding;

import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.gift.ui.GiftControlLayout;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.live.ClearScreenLayout;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.utils.warning.WarningLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveStreamBinding {
    /**
     * headerLayout and clearOverlay are both ClearScreenLayout fields, told apart only by the
     * argument position they came from.
     */
    @NonNull
    public final ClearScreenLayout headerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FadingEdgeTopRecyclerView listView;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout sideLayout;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    /**
     * videoTexture and previewTexture are separate TextureView fields, and each shows only the
     * stream attached to it. Code drawing frames must pick the right one. A TextureView has a
     * usable SurfaceTexture only after it is attached to a window and reports the surface as
     * available.
     */
    @NonNull
    public final TextureView videoTexture;

    @NonNull
    public final GiftControlLayout giftControl;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * lottieAnimation and heartIcon are both LottieAnimationView, so heartIcon plays Lottie
     * compositions like the other despite its name.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    /**
     * SVGA files play through this view, not through either Lottie field; the two animation
     * libraries use different file formats.
     */
    @NonNull
    public final SVGAImageView svgaAnimation;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final ClearScreenLayout clearOverlay;

    @NonNull
    public final ConstraintLayout bottomLeftLayout;

    @NonNull
    public final ConstraintLayout bottomRightLayout;

    @NonNull
    public final AppCompatImageView giftAnimation;

    @NonNull
    public final LottieAnimationView heartIcon;

    @NonNull
    public final AppCompatImageView starIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout bannerLayout;

    /**
     * This is the FrameLayout that is kept. ribbonFrame, also a FrameLayout, comes two arguments
     * earlier and is dropped, so passing the two in swapped order would leave this field on the
     * other frame.
     */
    @NonNull
    public final FrameLayout ribbonLayout;

    @NonNull
    public final AppCompatImageView bellIcon;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final LiveMessageEditLayout messageEditLayout;

    @NonNull
    public final TextureView previewTexture;

    @NonNull
    public final LiveBottomButtonLayout bottomButtonLayout;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final WarningLayout warningLayout;

    /**
     * Arguments are matched only by position, and many share a type (ConstraintLayout,
     * AppCompatImageView, AppCompatTextView, FrameLayout). Reordering the list or a call therefore
     * compiles fine and silently binds views to the wrong fields. rootFrame, globalWinLayout,
     * frameLayout, micIcon, moreIcon, ribbonFrame and inputLayout are received but not stored, so
     * code holding this binding cannot reach them through it.
     */
    public LiveStreamBinding(@NonNull ClearScreenLayout headerLayout, @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout footerLayout, @NonNull CardView cardView,
            @NonNull ConstraintLayout rootFrame, @NonNull FadingEdgeTopRecyclerView listView,
            @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout sideLayout,
            @NonNull ConstraintLayout overlayLayout, @NonNull AppCompatTextView badgeText,
            @NonNull AppCompatImageView badgeIcon, @NonNull TextureView videoTexture,
            @NonNull GiftControlLayout giftControl, @NonNull GlobalWinLayout globalWinLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView closeIcon,
            @NonNull LottieAnimationView lottieAnimation, @NonNull SVGAImageView svgaAnimation,
            @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
            @NonNull ClearScreenLayout clearOverlay, @NonNull ConstraintLayout bottomLeftLayout,
            @NonNull ConstraintLayout bottomRightLayout, @NonNull AppCompatEditText micIcon,
            @NonNull AppCompatImageView giftAnimation, @NonNull LottieAnimationView heartIcon,
            @NonNull AppCompatImageView starIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView moreIcon,
            @NonNull FrameLayout ribbonFrame, @NonNull ConstraintLayout bannerLayout,
            @NonNull FrameLayout ribbonLayout, @NonNull AppCompatImageView bellIcon,
            @NonNull AppCompatTextView hintText, @NonNull CircleImageView avatarImage,
            @NonNull AppCompatTextView nameText, @NonNull ConstraintLayout statusLayout,
            @NonNull ConstraintLayout inputLayout,
            @NonNull LiveMessageEditLayout messageEditLayout, @NonNull TextureView previewTexture,
            @NonNull LiveBottomButtonLayout bottomButtonLayout, @NonNull AppCompatTextView countText,
            @NonNull WarningLayout warningLayout) {
        // Assignments follow argument order, with the unkept arguments skipped. A new field needs
        // both a parameter and a line here; a final field left unassigned in the constructor is a
        // compile error.
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.listView = listView;
        this.middleLayout = middleLayout;
        this.sideLayout = sideLayout;
        this.overlayLayout = overlayLayout;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.videoTexture = videoTexture;
        this.giftControl = giftControl;
        this.closeIcon = closeIcon;
        this.lottieAnimation = lottieAnimation;
        this.svgaAnimation = svgaAnimation;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.clearOverlay = clearOverlay;
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomRightLayout = bottomRightLayout;
        this.giftAnimation = giftAnimation;
        this.heartIcon = heartIcon;
        this.starIcon = starIcon;
        this.shareIcon = shareIcon;
        this.imageView = imageView;
        this.bannerLayout = bannerLayout;
        this.ribbonLayout = ribbonLayout;
        this.bellIcon = bellIcon;
        this.hintText = hintText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusLayout = statusLayout;
        this.messageEditLayout = messageEditLayout;
        this.previewTexture = previewTexture;
        this.bottomButtonLayout = bottomButtonLayout;
        this.countText = countText;
        this.warningLayout = warningLayout;
    }
}
