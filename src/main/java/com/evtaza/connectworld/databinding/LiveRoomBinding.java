/*
 * Holds typed references to the views of a live streaming screen: gift controls and lists, a
 * message input, seat and user lists, a TextureView preview and Lottie and SVGA animation views.
 * Three fields hold other binding types, AudienceListBinding, GiftPanelBinding and
 * LivePkLayoutBinding, instead of views. The constructor copies its arguments into final fields
 * once, matching them by position. Several fields take an argument with a different name, so the
 * parameter name alone does not tell which field an argument lands in.
 */
package com.evtaza.connectworld.databinding;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.gift.ui.GiftControlLayout;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.utils.new_message.NewMessageLayout;
import com.evtaza.connectworld.utils.warning.WarningLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveRoomBinding {
    /**
     * Set from the bottomBarLayout argument, which comes just before buttonsContainer and
     * bottomButtons.
     */
    @NonNull
    public final ConstraintLayout bottomBarLayout;
    /**
     * A LiveBottomButtonLayout, the one argument of that type.
     */
    @NonNull
    public final LiveBottomButtonLayout bottomButtons;
    @NonNull
    public final ConstraintLayout buttonsContainer;
    /**
     * Set from the constraintLayout7 argument.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final AppCompatTextView coinText;
    @NonNull
    public final AppCompatTextView countdownText;
    /**
     * Set from the appCompatImageView argument, the one just before textureView.
     */
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView cameraIcon;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final LottieAnimationView entranceAnimation;
    /**
     * Set from effectContainer, which comes between globalWin and dialogLayout.
     */
    @NonNull
    public final FrameLayout effectContainer;
    /**
     * A plain LinearLayout, the only argument of that type.
     */
    @NonNull
    public final LinearLayout linearBar;
    @NonNull
    public final CircleImageView hostAvatar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView hostName;
    /**
     * Set from the constraintLayout3 argument.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout giftLayout;
    @NonNull
    public final AppCompatTextView giftCountText;
    /**
     * A GiftControlLayout, the only argument of that type.
     */
    @NonNull
    public final GiftControlLayout giftControl;
    @NonNull
    public final AppCompatImageView giftIcon;
    @NonNull
    public final RecyclerView giftList;
    /**
     * A GlobalWinLayout, the only argument of that type.
     */
    @NonNull
    public final GlobalWinLayout globalWin;
    @NonNull
    public final CircleImageView guestAvatar;
    @NonNull
    public final AppCompatTextView nameText;
    /**
     * Set from the extraIcon2 argument, not from the earlier argument named extraIcon.
     */
    @NonNull
    public final AppCompatImageView extraIcon;
    @NonNull
    public final FrameLayout overlayFrame;
    /**
     * Set from the overlayLayout argument, not from overlayLayout2.
     */
    @NonNull
    public final ConstraintLayout overlayLayout;
    @NonNull
    public final AppCompatTextView overlaySubtitle;
    @NonNull
    public final AppCompatTextView overlayTitle;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * The ConstraintLayout argument of this name; the LiveMessageEditLayout that follows it goes
     * to messageEdit.
     */
    @NonNull
    public final ConstraintLayout messageEditContainer;
    /**
     * Set from the messageEditContainer2 argument.
     */
    @NonNull
    public final LiveMessageEditLayout messageEdit;
    @NonNull
    public final AppCompatEditText messageInput;
    @NonNull
    public final ConstraintLayout messageLayout;
    /**
     * A NewMessageLayout, the only argument of that type.
     */
    @NonNull
    public final NewMessageLayout newMessage;
    @NonNull
    public final SVGAImageView svgaImage;
    /**
     * A GiftPanelBinding object rather than a view, so its views are reached through that object's
     * own fields.
     */
    @NonNull
    public final GiftPanelBinding panelBinding;
    @NonNull
    public final AppCompatTextView rankTitle;
    @NonNull
    public final RecyclerView rankList;
    /**
     * A LivePkLayoutBinding object rather than a view, set from the footerBinding argument.
     */
    @NonNull
    public final LivePkLayoutBinding footerBinding;
    @NonNull
    public final AppCompatImageView micIcon;
    /**
     * Set from the constraintLayout4 argument.
     */
    @NonNull
    public final ConstraintLayout micLayout;
    @NonNull
    public final AppCompatImageView micToggleIcon;
    /**
     * A separate argument from hostAvatar, avatarImage and guestAvatar, although all are
     * CircleImageView.
     */
    public final CircleImageView hostAvatarCircle;
    @NonNull
    public final AppCompatImageView sendIcon;
    /**
     * Set from the recyclerView argument, the tenth one.
     */
    public final RecyclerView seatList;
    /**
     * Set from the constraintLayout6 argument.
     */
    @NonNull
    public final ConstraintLayout seatLayout;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * An AudienceListBinding object, set from the third argument.
     */
    @NonNull
    public final AudienceListBinding toolbar;
    /**
     * Set from the fadingEdgeTopRecyclerView argument.
     */
    @NonNull
    public final FadingEdgeTopRecyclerView userList;
    /**
     * Set from the textureView argument.
     */
    @NonNull
    public final TextureView previewTexture;
    /**
     * Set from the appCompatTextView2 argument.
     */
    @NonNull
    public final AppCompatTextView timerText;
    /**
     * Set from the constraintLayout2 argument.
     */
    @NonNull
    public final ConstraintLayout topLayout;
    /**
     * Set from the constraintLayout8 argument.
     */
    @NonNull
    public final ConstraintLayout videoLayout;
    /**
     * A WarningLayout set from the last argument, warningLayout2; the earlier argument named
     * warningLayout is a ConstraintLayout and does not reach this field.
     */
    @NonNull
    public final WarningLayout warningLayout;
    /**
     * The first argument.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final AppCompatTextView fansText;
    @NonNull
    public final AppCompatTextView followText;
    @NonNull
    public final AppCompatTextView likesText;
    @NonNull
    public final ConstraintLayout settingsLayout;
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Callers must pass the arguments in exactly this order. Many neighbours share a type, such as
     * ConstraintLayout, AppCompatTextView and AppCompatImageView, so a swapped pair still compiles
     * but stores the wrong view.
     */
    public LiveRoomBinding(@NonNull ConstraintLayout root,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull AudienceListBinding audienceListBinding,
        @NonNull ConstraintLayout constraintLayout2,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull ConstraintLayout constraintLayout3,
        @NonNull ConstraintLayout constraintLayout4,
        @NonNull FadingEdgeTopRecyclerView fadingEdgeTopRecyclerView,
        @NonNull ConstraintLayout constraintLayout5,
        @NonNull RecyclerView recyclerView,
        @NonNull ConstraintLayout constraintLayout6,
        @NonNull ConstraintLayout constraintLayout7,
        @NonNull AppCompatTextView appCompatTextView2,
        @NonNull ConstraintLayout constraintLayout8,
        @NonNull AppCompatImageView appCompatImageView,
        @NonNull TextureView textureView,
        @NonNull AppCompatImageView appCompatImageView2,
        @NonNull ConstraintLayout giftLayout,
        @NonNull AppCompatTextView giftCountText,
        @NonNull GiftControlLayout giftControl,
        @NonNull GlobalWinLayout globalWin,
        @NonNull FrameLayout effectContainer,
        @NonNull ConstraintLayout dialogLayout,
        @NonNull AppCompatImageView extraIcon,
        @NonNull GiftPanelBinding panelBinding,
        @NonNull LottieAnimationView loadingAnimation,
        @NonNull AppCompatImageView micIcon,
        @NonNull AppCompatImageView cameraIcon,
        @NonNull AppCompatTextView nameText,
        @NonNull LottieAnimationView entranceAnimation,
        @NonNull SVGAImageView svgaImage,
        @NonNull LivePkLayoutBinding footerBinding,
        @NonNull ConstraintLayout infoLayout,
        @NonNull AppCompatTextView coinText,
        @NonNull ConstraintLayout headerLayout,
        @NonNull ConstraintLayout constraintLayout11,
        @NonNull CircleImageView avatarImage,
        @NonNull ConstraintLayout settingsLayout,
        @NonNull AppCompatTextView followText,
        @NonNull AppCompatTextView fansText,
        @NonNull AppCompatTextView likesText,
        @NonNull ConstraintLayout messageLayout,
        @NonNull ConstraintLayout warningLayout,
        @NonNull ConstraintLayout chatLayout,
        @NonNull NewMessageLayout newMessage,
        @NonNull AppCompatEditText messageInput,
        @NonNull AppCompatImageView sendIcon,
        @NonNull CircleImageView hostAvatar,
        @NonNull AppCompatTextView hostName,
        @NonNull LinearLayout linearBar,
        @NonNull AppCompatImageView appCompatImageView3,
        @NonNull AppCompatImageView giftIcon,
        @NonNull AppCompatImageView extraIcon2,
        @NonNull AppCompatImageView micToggleIcon,
        @NonNull RecyclerView rankList,
        @NonNull AppCompatTextView rankTitle,
        @NonNull RecyclerView giftList,
        @NonNull ConstraintLayout bottomBarLayout,
        @NonNull ConstraintLayout buttonsContainer,
        @NonNull LiveBottomButtonLayout bottomButtons,
        @NonNull ConstraintLayout messageEditContainer,
        @NonNull LiveMessageEditLayout messageEditContainer2,
        @NonNull FrameLayout overlayFrame,
        @NonNull ConstraintLayout overlayLayout,
        @NonNull AppCompatTextView overlayTitle,
        @NonNull ConstraintLayout overlayLayout2,
        @NonNull AppCompatTextView overlaySubtitle,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView countdownText,
        @NonNull CircleImageView hostAvatarCircle,
        @NonNull CircleImageView guestAvatar,
        @NonNull AppCompatTextView statusText,
        @NonNull WarningLayout warningLayout2) {
        this.root = root;
        // The second argument, constraintLayout, is skipped; assignment resumes with the third.
        this.toolbar = audienceListBinding;
        this.topLayout = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.micLayout = constraintLayout4;
        this.userList = fadingEdgeTopRecyclerView;
        this.seatList = recyclerView;
        this.seatLayout = constraintLayout6;
        this.bottomLayout = constraintLayout7;
        this.timerText = appCompatTextView2;
        this.videoLayout = constraintLayout8;
        this.coverImage = appCompatImageView;
        this.previewTexture = textureView;
        this.giftLayout = giftLayout;
        this.giftCountText = giftCountText;
        this.giftControl = giftControl;
        this.globalWin = globalWin;
        this.effectContainer = effectContainer;
        this.dialogLayout = dialogLayout;
        this.panelBinding = panelBinding;
        this.loadingAnimation = loadingAnimation;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.nameText = nameText;
        this.entranceAnimation = entranceAnimation;
        this.svgaImage = svgaImage;
        this.footerBinding = footerBinding;
        this.infoLayout = infoLayout;
        this.coinText = coinText;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.settingsLayout = settingsLayout;
        this.followText = followText;
        this.fansText = fansText;
        this.likesText = likesText;
        this.messageLayout = messageLayout;
        this.newMessage = newMessage;
        this.messageInput = messageInput;
        this.sendIcon = sendIcon;
        this.hostAvatar = hostAvatar;
        this.hostName = hostName;
        this.linearBar = linearBar;
        this.giftIcon = giftIcon;
        this.extraIcon = extraIcon2;
        this.micToggleIcon = micToggleIcon;
        this.rankList = rankList;
        this.rankTitle = rankTitle;
        this.giftList = giftList;
        this.bottomBarLayout = bottomBarLayout;
        this.buttonsContainer = buttonsContainer;
        this.bottomButtons = bottomButtons;
        this.messageEditContainer = messageEditContainer;
        this.messageEdit = messageEditContainer2;
        this.overlayFrame = overlayFrame;
        this.overlayLayout = overlayLayout;
        this.overlayTitle = overlayTitle;
        this.overlaySubtitle = overlaySubtitle;
        this.subtitleText = subtitleText;
        this.countdownText = countdownText;
        this.hostAvatarCircle = hostAvatarCircle;
        this.guestAvatar = guestAvatar;
        this.statusText = statusText;
        this.warningLayout = warningLayout2;
    }
}
