/*
 * Carries the party room screen's views as final public fields that one constructor fills by
 * storing each argument unchanged. Two fields, inviteLayout and partyEndLayout, are bindings of
 * included layouts rather than views, so their children are reached through those objects' own
 * fields. There is no lookup, inflation or getRoot method here, so the code that builds an
 * instance must pass every view in the declared order.
 */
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
 * Holds final references to the party room screen's views (fragment_party_view_pager, bound in
 * PartyViewFragment.onCreateView). Each field is named after its view id and is set once in the
 * constructor. Nothing is checked for null, so a field is null if the caller passed null.
 */
public final class FragmentPartyViewPagerBinding {
    /**
     * With no getRoot method, callers take the root from this field directly.
     */
    public final ConstraintLayout rootView;
    /**
     * One of five LottieAnimationView fields, with muteControlLottie, partyGiftLottie,
     * partyInviteLoading and speakerControlLottie; their constructor parameters can be swapped
     * without a compile error.
     */
    public final LottieAnimationView animationLoading;
    public final AppCompatImageView bgImage;
    public final ConstraintLayout bottomConstraint;
    public final AppCompatImageView btnEmojiSend;
    public final AppCompatImageView btnEmojiSendBack;
    public final AppCompatImageView btnInviteList;
    public final AppCompatImageView btnMuteControl;
    public final AppCompatImageView btnSpeakerControl;
    public final FrameLayout chatFrameLayout;
    public final ConstraintLayout chatRecyclerConstraint;
    public final RelativeLayout chatRelative;
    public final ConstraintLayout giftConstraint;
    public final GiftControlLayout giftControlLayout;
    public final AppCompatImageView giftImg;
    public final GlobalWinLayout globalWinLayout;
    public final FrameLayout globalWinLayoutRoot;
    public final AppCompatImageView imgFrameParty;
    /** The included audience/applicants tab panel (id inviteLayout). */
    public final TabPagerBinding inviteLayout;
    public final AppCompatTextView itemMsgLJoining;
    public final AppCompatImageView ivBlurImg;
    public final AppCompatImageView ivLeavePartyRoom;
    public final ConstraintLayout muteConstraint;
    public final LottieAnimationView muteControlLottie;
    public final NewMessageLayout newMessageLayout;
    public final OnlineIncomingCall onlineIncomingLayot;
    public final AppCompatImageView partyAudienceBtn;
    public final ConstraintLayout partyAudienceConstraint;
    public final AppCompatTextView partyAudienceInviteBadge;
    public final FadingEdgeTopRecyclerView partyChatRecyclerView;
    public final AppCompatImageView partyCloseBtn;
    public final ConstraintLayout partyConstraint;
    /** The included "party ended" panel (id partyEndLayout). */
    public final PartyEndLayoutBinding partyEndLayout;
    public final AppCompatImageView partyFollowBtn;
    public final AppCompatImageView partyGiftBtn;
    public final LottieAnimationView partyGiftLottie;
    /**
     * partyGiftsvga and svgaFrameParty are the only two SVGAImageView fields, so they are the ones
     * to pass in the SVGA positions.
     */
    public final SVGAImageView partyGiftsvga;
    public final AppCompatImageView partyInviteBtn;
    public final ConstraintLayout partyInviteConstraint;
    public final LinearLayoutCompat partyInviteListConstraint;
    public final ConstraintLayout partyInviteListConstraintRel;
    public final LottieAnimationView partyInviteLoading;
    public final LiveMessageEditLayout partyLiveMessageEditLayout;
    public final AppCompatImageView partyLuckyGameBtn;
    public final AppCompatImageView partyMenuBtn;
    /**
     * partyRecyclerView, partyTopPremiumRecyclerView and premiumAnimationRecycler are the three
     * plain RecyclerView fields, so their three positional arguments are interchangeable to the
     * compiler.
     */
    public final RecyclerView partyRecyclerView;
    public final RecyclerView partyTopPremiumRecyclerView;
    public final AppCompatTextView partyUserCount;
    public final CircleImageView partyUserImg;
    public final AppCompatTextView partyUserName;
    public final RecyclerView premiumAnimationRecycler;
    public final ConstraintLayout profileConstraint;
    public final RelativeLayout rlPartyUserImg;
    public final ConstraintLayout rootViewParty;
    public final ConstraintLayout speakerConstraint;
    public final LottieAnimationView speakerControlLottie;
    public final SVGAImageView svgaFrameParty;
    public final ConstraintLayout topConstraint;
    public final AppCompatTextView tvPartyInviteManage;

    /**
     * All 59 arguments are positional, and many share a type: swapping two of the same type
     * compiles and wires a field to the wrong view. rootView and rootViewParty are both the root.
     */
    public FragmentPartyViewPagerBinding(ConstraintLayout rootView, LottieAnimationView animationLoading,
            AppCompatImageView bgImage, ConstraintLayout bottomConstraint, AppCompatImageView btnEmojiSend,
            AppCompatImageView btnEmojiSendBack, AppCompatImageView btnInviteList,
            AppCompatImageView btnMuteControl, AppCompatImageView btnSpeakerControl,
            FrameLayout chatFrameLayout, ConstraintLayout chatRecyclerConstraint,
            RelativeLayout chatRelative, ConstraintLayout giftConstraint,
            GiftControlLayout giftControlLayout, AppCompatImageView giftImg, GlobalWinLayout globalWinLayout,
            FrameLayout globalWinLayoutRoot, AppCompatImageView imgFrameParty, TabPagerBinding inviteLayout,
            AppCompatTextView itemMsgLJoining, AppCompatImageView ivBlurImg,
            AppCompatImageView ivLeavePartyRoom, ConstraintLayout muteConstraint,
            LottieAnimationView muteControlLottie, NewMessageLayout newMessageLayout,
            OnlineIncomingCall onlineIncomingLayot, AppCompatImageView partyAudienceBtn,
            ConstraintLayout partyAudienceConstraint, AppCompatTextView partyAudienceInviteBadge,
            FadingEdgeTopRecyclerView partyChatRecyclerView, AppCompatImageView partyCloseBtn,
            ConstraintLayout partyConstraint, PartyEndLayoutBinding partyEndLayout,
            AppCompatImageView partyFollowBtn, AppCompatImageView partyGiftBtn,
            LottieAnimationView partyGiftLottie, SVGAImageView partyGiftsvga,
            AppCompatImageView partyInviteBtn, ConstraintLayout partyInviteConstraint,
            LinearLayoutCompat partyInviteListConstraint, ConstraintLayout partyInviteListConstraintRel,
            LottieAnimationView partyInviteLoading, LiveMessageEditLayout partyLiveMessageEditLayout,
            AppCompatImageView partyLuckyGameBtn, AppCompatImageView partyMenuBtn,
            RecyclerView partyRecyclerView, RecyclerView partyTopPremiumRecyclerView,
            AppCompatTextView partyUserCount, CircleImageView partyUserImg, AppCompatTextView partyUserName,
            RecyclerView premiumAnimationRecycler, ConstraintLayout profileConstraint,
            RelativeLayout rlPartyUserImg, ConstraintLayout rootViewParty,
            ConstraintLayout speakerConstraint, LottieAnimationView speakerControlLottie,
            SVGAImageView svgaFrameParty, ConstraintLayout topConstraint,
            AppCompatTextView tvPartyInviteManage) {
        // Assignments follow parameter order one to one. Adding a view means adding a field, a
        // parameter in the matching position and an assignment here, and updating every caller's
        // argument list.
        this.rootView = rootView;
        this.animationLoading = animationLoading;
        this.bgImage = bgImage;
        this.bottomConstraint = bottomConstraint;
        this.btnEmojiSend = btnEmojiSend;
        this.btnEmojiSendBack = btnEmojiSendBack;
        this.btnInviteList = btnInviteList;
        this.btnMuteControl = btnMuteControl;
        this.btnSpeakerControl = btnSpeakerControl;
        this.chatFrameLayout = chatFrameLayout;
        this.chatRecyclerConstraint = chatRecyclerConstraint;
        this.chatRelative = chatRelative;
        this.giftConstraint = giftConstraint;
        this.giftControlLayout = giftControlLayout;
        this.giftImg = giftImg;
        this.globalWinLayout = globalWinLayout;
        this.globalWinLayoutRoot = globalWinLayoutRoot;
        this.imgFrameParty = imgFrameParty;
        // Stores the nested binding object, not a view; the included panel's root and children
        // belong to that binding.
        this.inviteLayout = inviteLayout;
        this.itemMsgLJoining = itemMsgLJoining;
        this.ivBlurImg = ivBlurImg;
        this.ivLeavePartyRoom = ivLeavePartyRoom;
        this.muteConstraint = muteConstraint;
        this.muteControlLottie = muteControlLottie;
        this.newMessageLayout = newMessageLayout;
        this.onlineIncomingLayot = onlineIncomingLayot;
        this.partyAudienceBtn = partyAudienceBtn;
        this.partyAudienceConstraint = partyAudienceConstraint;
        this.partyAudienceInviteBadge = partyAudienceInviteBadge;
        this.partyChatRecyclerView = partyChatRecyclerView;
        this.partyCloseBtn = partyCloseBtn;
        this.partyConstraint = partyConstraint;
        // As with inviteLayout, the ended panel's views are reached through partyEndLayout's own
        // fields.
        this.partyEndLayout = partyEndLayout;
        this.partyFollowBtn = partyFollowBtn;
        this.partyGiftBtn = partyGiftBtn;
        this.partyGiftLottie = partyGiftLottie;
        this.partyGiftsvga = partyGiftsvga;
        this.partyInviteBtn = partyInviteBtn;
        this.partyInviteConstraint = partyInviteConstraint;
        this.partyInviteListConstraint = partyInviteListConstraint;
        this.partyInviteListConstraintRel = partyInviteListConstraintRel;
        this.partyInviteLoading = partyInviteLoading;
        this.partyLiveMessageEditLayout = partyLiveMessageEditLayout;
        this.partyLuckyGameBtn = partyLuckyGameBtn;
        this.partyMenuBtn = partyMenuBtn;
        this.partyRecyclerView = partyRecyclerView;
        this.partyTopPremiumRecyclerView = partyTopPremiumRecyclerView;
        this.partyUserCount = partyUserCount;
        this.partyUserImg = partyUserImg;
        this.partyUserName = partyUserName;
        this.premiumAnimationRecycler = premiumAnimationRecycler;
        this.profileConstraint = profileConstraint;
        this.rlPartyUserImg = rlPartyUserImg;
        this.rootViewParty = rootViewParty;
        this.speakerConstraint = speakerConstraint;
        this.speakerControlLottie = speakerControlLottie;
        this.svgaFrameParty = svgaFrameParty;
        this.topConstraint = topConstraint;
        this.tvPartyInviteManage = tvPartyInviteManage;
    }
}
