/*
 * Binds the views of the ongoing call screen and implements ViewBinding, so getRoot() can be used
 * wherever that interface is expected. inflate inflates activity_zego_on_going with no parent and
 * hands the root to bind. bind looks up all twelve child views first and then checks them
 * together. If every one is found, bind casts the root to FrameLayout and calls the private
 * constructor, which only stores the references.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evtaza.connectworld.live.LiveBottomButtonLayout;
import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of activity_zego_on_going: the remote and local video, the peer header with the call
 * time and balance, the end-of-call warning, the reward countdown, the bottom buttons and the end
 * button.
 */
public final class ActivityZegoOnGoingBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot().
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextureView onGoingRemoteView;
    @NonNull
    public final TextureView onGoingLocalView;
    @NonNull
    public final CircleImageView onGoingPeerImg;
    @NonNull
    public final TextView onGoingPeerName;
    @NonNull
    public final TextView callDurationText;
    @NonNull
    public final AppCompatImageView balanceIcon;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final LinearLayout callEndWarningLayout;
    @NonNull
    public final TextView callEndWarningText;
    @NonNull
    public final TextView rewardPendingTimeTxt;
    @NonNull
    public final LiveBottomButtonLayout onGoingBottomLayout;
    @NonNull
    public final AppCompatImageView onGoingEndBtn;

    /**
     * Private, so bind is the only way in, and a built binding has passed bind's null checks on
     * every child view.
     */
    private ActivityZegoOnGoingBinding(@NonNull FrameLayout rootView, @NonNull TextureView onGoingRemoteView,
            @NonNull TextureView onGoingLocalView, @NonNull CircleImageView onGoingPeerImg,
            @NonNull TextView onGoingPeerName, @NonNull TextView callDurationText,
            @NonNull AppCompatImageView balanceIcon, @NonNull TextView balanceText,
            @NonNull LinearLayout callEndWarningLayout, @NonNull TextView callEndWarningText,
            @NonNull TextView rewardPendingTimeTxt, @NonNull LiveBottomButtonLayout onGoingBottomLayout,
            @NonNull AppCompatImageView onGoingEndBtn) {
        this.rootView = rootView;
        this.onGoingRemoteView = onGoingRemoteView;
        this.onGoingLocalView = onGoingLocalView;
        this.onGoingPeerImg = onGoingPeerImg;
        this.onGoingPeerName = onGoingPeerName;
        this.callDurationText = callDurationText;
        this.balanceIcon = balanceIcon;
        this.balanceText = balanceText;
        this.callEndWarningLayout = callEndWarningLayout;
        this.callEndWarningText = callEndWarningText;
        this.rewardPendingTimeTxt = rewardPendingTimeTxt;
        this.onGoingBottomLayout = onGoingBottomLayout;
        this.onGoingEndBtn = onGoingEndBtn;
    }

    /**
     * Returns the FrameLayout itself; the return type narrows the interface's View, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZegoOnGoingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_zego_on_going, null, false));
    }

    @NonNull
    public static ActivityZegoOnGoingBinding bind(@NonNull View rootView) {
        // All twelve lookups run before any check, so each costs a findViewById even when an
        // earlier view is already absent.
        TextureView remote = rootView.findViewById(R.id.onGoingRemoteView);
        TextureView local = rootView.findViewById(R.id.onGoingLocalView);
        CircleImageView peerImg = rootView.findViewById(R.id.onGoingPeerImg);
        TextView peerName = rootView.findViewById(R.id.onGoingPeerName);
        TextView duration = rootView.findViewById(R.id.callDurationText);
        AppCompatImageView balanceIcon = rootView.findViewById(R.id.balanceIcon);
        TextView balanceText = rootView.findViewById(R.id.balanceText);
        LinearLayout warningLayout = rootView.findViewById(R.id.callEndWarningLayout);
        TextView warningText = rootView.findViewById(R.id.callEndWarningText);
        TextView rewardText = rootView.findViewById(R.id.rewardPendingTimeTxt);
        LiveBottomButtonLayout bottom = rootView.findViewById(R.id.onGoingBottomLayout);
        AppCompatImageView endBtn = rootView.findViewById(R.id.onGoingEndBtn);
        // One combined check: it tells whether any view is absent but not which one, since no
        // failing id is tracked.
        if (remote == null || local == null || peerImg == null || peerName == null || duration == null
                || balanceIcon == null || balanceText == null || warningLayout == null || warningText == null
                || rewardText == null || bottom == null || endBtn == null) {
            // The message names the layout rather than an id. To find the absent view, compare the
            // layout against the twelve ids above.
            throw new NullPointerException("Missing required view in activity_zego_on_going");
        }
        // The root is cast only after the checks pass, so a wrong root type surfaces as
        // ClassCastException rather than the NullPointerException above.
        return new ActivityZegoOnGoingBinding((FrameLayout) rootView, remote, local, peerImg, peerName, duration,
                balanceIcon, balanceText, warningLayout, warningText, rewardText, bottom, endBtn);
    }
}
