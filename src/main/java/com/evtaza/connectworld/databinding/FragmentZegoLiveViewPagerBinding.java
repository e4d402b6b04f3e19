/*
 * Holds direct references to the views of one pager page so callers skip repeated lookups. inflate
 * inflates the layout detached, optionally adds it to the parent, and hands the root to bind,
 * which casts it to ConstraintLayout and runs the private constructor. The constructor fetches
 * every view with ViewCompat.requireViewById, which throws IllegalArgumentException for the first
 * missing ID, so a bound instance never holds a null view. The nested HostInfo, TimerInclude and
 * LoadingInclude classes resolve the children of their included layouts, and LivePkViewBinding
 * does the same for the PK area.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Views of one page of the viewer's live pager (layout fragment_zego_live_view_pager): the host's
 * video, the PK split screen, the offline and loading states, the header with the host's info,
 * the chat with its editor and the bottom buttons, the follow prompt, the running menu's timer,
 * the "host away" tip and the call status.
 */
public final class FragmentZegoLiveViewPagerBinding {

    /** The host's avatar, name, viewer count, follow button and status dot (include layout_live_host_info). */
    public static final class HostInfo {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final CircleImageView hostImage;
        @NonNull
        public final AppCompatTextView hostName;
        @NonNull
        public final AppCompatTextView viewerCount;
        @NonNull
        public final AppCompatTextView followButton;
        @NonNull
        public final View liveStatusView;

        /**
         * Casts the include's root, so a root that is not a ConstraintLayout throws
         * ClassCastException. The lookups search only this subtree, so these IDs need to be unique
         * only within the include.
         */
        HostInfo(@NonNull View root) {
            this.root = (ConstraintLayout) root;
            hostImage = ViewCompat.requireViewById(root, R.id.hostInfoImage);
            hostName = ViewCompat.requireViewById(root, R.id.hostInfoName);
            viewerCount = ViewCompat.requireViewById(root, R.id.hostInfoViewerCount);
            followButton = ViewCompat.requireViewById(root, R.id.hostInfoFollowBtn);
            liveStatusView = ViewCompat.requireViewById(root, R.id.hostInfoStatusView);
        }
    }

    /** The running menu's title and timer (include layout_live_tips_timer). */
    public static final class TimerInclude {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final AppCompatTextView titleText;
        @NonNull
        public final AppCompatTextView timerText;

        /**
         * The title and value are looked up under the timer include's root, as in HostInfo, and a
         * missing one throws IllegalArgumentException.
         */
        TimerInclude(@NonNull View root) {
            this.root = (ConstraintLayout) root;
            titleText = ViewCompat.requireViewById(root, R.id.tipsTimerTitle);
            timerText = ViewCompat.requireViewById(root, R.id.tipsTimerValue);
        }
    }

    /** The loading state shown until the host's stream plays. */
    public static final class LoadingInclude {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final ProgressBar loadingView;

        /**
         * Wraps the loading include's single ProgressBar; the cast and the lookup fail at once if
         * the include's layout changes.
         */
        LoadingInclude(@NonNull View root) {
            this.root = (ConstraintLayout) root;
            loadingView = ViewCompat.requireViewById(root, R.id.loadingView);
        }
    }

    /**
     * The page's top view, also returned by getRoot; every other field lies somewhere beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout liveLayout;
    /**
     * The host's video is rendered into this surface; the PK textures sit inside pkInclude
     * instead.
     */
    @NonNull
    public final TextureView hostTexture;
    @NonNull
    public final LivePkViewBinding pkInclude;
    @NonNull
    public final ConstraintLayout offlineLayout;
    @NonNull
    public final CircleImageView offlineImage;
    @NonNull
    public final AppCompatTextView offlineText;
    @NonNull
    public final LoadingInclude loadingInclude;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final HostInfo hostInfoInclude;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RecyclerView premiumRecycler;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final FadingEdgeTopRecyclerView chatRecycler;
    @NonNull
    public final LiveBottomButtonLayout bottomButtons;
    @NonNull
    public final LiveMessageEditLayout messageEditLayout;
    @NonNull
    public final AppCompatTextView gameBetText;
    @NonNull
    public final ConstraintLayout followLayout;
    @NonNull
    public final AppCompatTextView followPromptText;
    @NonNull
    public final AppCompatTextView followPromptButton;
    @NonNull
    public final TimerInclude timerInclude;
    @NonNull
    public final GlobalWinLayout globalWinLayout;
    @NonNull
    public final AppCompatTextView endTipText;
    @NonNull
    public final ConstraintLayout detectionTipLayout;
    @NonNull
    public final AppCompatTextView detectionTipText;
    @NonNull
    public final ConstraintLayout callStatusLayout;
    @NonNull
    public final AppCompatTextView callStatusText;

    /**
     * Each lookup is independent, so the order only decides which missing ID is reported first.
     * Nothing is looked up again after construction.
     */
    private FragmentZegoLiveViewPagerBinding(@NonNull ConstraintLayout root) {
        rootView = root;
        liveLayout = ViewCompat.requireViewById(root, R.id.liveLayout);
        hostTexture = ViewCompat.requireViewById(root, R.id.hostTexture);
        // Only the PK area's root is found here; LivePkViewBinding.bind then looks up that area's
        // own views and throws if any is missing.
        pkInclude = LivePkViewBinding.bind(ViewCompat.requireViewById(root, R.id.pkLayout));
        offlineLayout = ViewCompat.requireViewById(root, R.id.offlineLayout);
        offlineImage = ViewCompat.requireViewById(root, R.id.offlineImage);
        offlineText = ViewCompat.requireViewById(root, R.id.offlineText);
        // An include's root is found by the ID of its include tag in this layout, then passed to
        // the nested class, which resolves the include's children.
        loadingInclude = new LoadingInclude(ViewCompat.requireViewById(root, R.id.loadingLayout));
        topLayout = ViewCompat.requireViewById(root, R.id.topLayout);
        hostInfoInclude = new HostInfo(ViewCompat.requireViewById(root, R.id.hostInfoLayout));
        closeButton = ViewCompat.requireViewById(root, R.id.liveCloseBtn);
        premiumRecycler = ViewCompat.requireViewById(root, R.id.premiumRecycler);
        bottomLayout = ViewCompat.requireViewById(root, R.id.bottomLayout);
        chatRecycler = ViewCompat.requireViewById(root, R.id.chatRecycler);
        bottomButtons = ViewCompat.requireViewById(root, R.id.bottomButtons);
        messageEditLayout = ViewCompat.requireViewById(root, R.id.messageEditLayout);
        gameBetText = ViewCompat.requireViewById(root, R.id.gameBetText);
        followLayout = ViewCompat.requireViewById(root, R.id.followLayout);
        followPromptText = ViewCompat.requireViewById(root, R.id.followPromptText);
        followPromptButton = ViewCompat.requireViewById(root, R.id.followPromptBtn);
        timerInclude = new TimerInclude(ViewCompat.requireViewById(root, R.id.tipsTimerLayout));
        // The only snake_case ID in this layout; R.id references must use it exactly as written.
        globalWinLayout = ViewCompat.requireViewById(root, R.id.global_win_layout);
        endTipText = ViewCompat.requireViewById(root, R.id.endTipText);
        detectionTipLayout = ViewCompat.requireViewById(root, R.id.detectionTipLayout);
        detectionTipText = ViewCompat.requireViewById(root, R.id.detectionTipText);
        callStatusLayout = ViewCompat.requireViewById(root, R.id.callStatusLayout);
        callStatusText = ViewCompat.requireViewById(root, R.id.callStatusText);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZegoLiveViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false always returns the inflated root itself rather than
        // the parent, which bind needs for its cast. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_zego_live_view_pager, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZegoLiveViewPagerBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a ConstraintLayout, before any child lookup
        // runs.
        return new FragmentZegoLiveViewPagerBinding((ConstraintLayout) rootView);
    }
}
