/*
 * Binds the views of the host's live room. inflate inflates activity_zego_host_live with no parent
 * and passes it to bind, which only casts the root to ConstraintLayout and calls the private
 * constructor. The constructor fetches every view with ViewCompat.requireViewById, which throws
 * IllegalArgumentException at the first id the layout lacks, so a built binding holds no null
 * view. Two sections get their own bindings: the PK area through LivePkViewBinding.bind, and the
 * countdown overlay through the nested CountdownOverlay class.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.gift.ui.GlobalWinLayout;
import com.evtaza.connectworld.live.FadingEdgeTopRecyclerView;
import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.evtaza.connectworld.live.LiveMessageEditLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the host's live room (layout activity_zego_host_live): the camera preview, the PK split
 * screen, the header (avatar, name, viewers, duration, fix-live, PK and close buttons), the
 * premium viewers and co-host lists, the chat, the message editor, the bottom buttons, the
 * "live starts in" countdown and the running menu's timer.
 */
public final class ActivityZegoHostLiveBinding {

    /** The dimmed overlay shown while a countdown runs (layout include layout_countdown_overlay). */
    public static final class CountdownOverlay {
        @NonNull
        public final ConstraintLayout overlayRoot;
        @NonNull
        public final AppCompatTextView overlayText;

        /**
         * Package-private, so only this binding creates it. The cast requires the overlay's root
         * to be a ConstraintLayout, and overlayText is searched inside that root.
         */
        CountdownOverlay(@NonNull View root) {
            overlayRoot = (ConstraintLayout) root;
            overlayText = ViewCompat.requireViewById(root, R.id.overlayText);
        }
    }

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextureView hostTexture;
    @NonNull
    public final LivePkViewBinding pkLayout;
    @NonNull
    public final CircleImageView hostAvatar;
    @NonNull
    public final AppCompatTextView hostNameText;
    @NonNull
    public final AppCompatTextView viewerCountText;
    @NonNull
    public final AppCompatTextView liveDurationText;
    @NonNull
    public final AppCompatImageView fixNowLive;
    @NonNull
    public final AppCompatImageView pkButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatButton chatButton;
    @NonNull
    public final RecyclerView premiumRecycler;
    @NonNull
    public final RecyclerView coHostRecycler;
    @NonNull
    public final FadingEdgeTopRecyclerView chatRecycler;
    @NonNull
    public final LiveMessageEditLayout messageEditLayout;
    @NonNull
    public final LiveBottomButtonLayout bottomButtons;
    @NonNull
    public final CountdownOverlay countdownOverlay;
    @NonNull
    public final ConstraintLayout liveStartLayout;
    @NonNull
    public final AppCompatTextView liveStartText;
    @NonNull
    public final ConstraintLayout tipsLayout;
    @NonNull
    public final GlobalWinLayout globalWinLayout;
    @NonNull
    public final AppCompatTextView tipsTitleText;
    @NonNull
    public final AppCompatTextView tipsTimerText;
    @NonNull
    public final AppCompatTextView tipsEndText;

    /**
     * Lookups run in field order, and the first id the layout lacks ends construction with an
     * exception. Reordering these lines changes only which absence is reported first.
     */
    private ActivityZegoHostLiveBinding(@NonNull ConstraintLayout root) {
        rootView = root;
        hostTexture = ViewCompat.requireViewById(root, R.id.hostTexture);
        // The pkLayout view is found in this root and then handed to LivePkViewBinding.bind, which
        // builds the nested binding from it.
        pkLayout = LivePkViewBinding.bind(ViewCompat.requireViewById(root, R.id.pkLayout));
        hostAvatar = ViewCompat.requireViewById(root, R.id.hostAvatar);
        hostNameText = ViewCompat.requireViewById(root, R.id.hostNameText);
        viewerCountText = ViewCompat.requireViewById(root, R.id.viewerCountText);
        liveDurationText = ViewCompat.requireViewById(root, R.id.liveDurationText);
        fixNowLive = ViewCompat.requireViewById(root, R.id.fixNowLive);
        pkButton = ViewCompat.requireViewById(root, R.id.pkButton);
        closeButton = ViewCompat.requireViewById(root, R.id.hostCloseBtn);
        chatButton = ViewCompat.requireViewById(root, R.id.hostChatBtn);
        premiumRecycler = ViewCompat.requireViewById(root, R.id.premiumRecycler);
        coHostRecycler = ViewCompat.requireViewById(root, R.id.coHostRecycler);
        chatRecycler = ViewCompat.requireViewById(root, R.id.chatRecycler);
        messageEditLayout = ViewCompat.requireViewById(root, R.id.messageEditLayout);
        bottomButtons = ViewCompat.requireViewById(root, R.id.bottomButtons);
        // The overlay root is found here, and its text view is then searched inside it rather than
        // in the whole room layout.
        countdownOverlay = new CountdownOverlay(ViewCompat.requireViewById(root, R.id.countdownOverlay));
        liveStartLayout = ViewCompat.requireViewById(root, R.id.liveStartLayout);
        liveStartText = ViewCompat.requireViewById(root, R.id.liveStartText);
        tipsLayout = ViewCompat.requireViewById(root, R.id.tipsLayout);
        // This id uses underscores (global_win_layout), unlike the camel-case ids around it, so
        // the layout must keep that exact name.
        globalWinLayout = ViewCompat.requireViewById(root, R.id.global_win_layout);
        tipsTitleText = ViewCompat.requireViewById(root, R.id.tipsTitleText);
        tipsTimerText = ViewCompat.requireViewById(root, R.id.tipsTimerText);
        tipsEndText = ViewCompat.requireViewById(root, R.id.tipsEndText);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZegoHostLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // bind also accepts a root inflated elsewhere; this method is only the no-parent shortcut.
        return bind(inflater.inflate(R.layout.activity_zego_host_live, null, false));
    }

    @NonNull
    public static ActivityZegoHostLiveBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout; all view
        // lookups then happen in the constructor.
        return new ActivityZegoHostLiveBinding((ConstraintLayout) rootView);
    }
}
