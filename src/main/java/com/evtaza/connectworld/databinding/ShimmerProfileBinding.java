/*
 * Gives a profile screen typed access to its views, including a ShimmerFrameLayout from Facebook's
 * shimmer library, which animates a loading sheen over its children. The constructor stores most
 * arguments in a field of the same name, then stores many of the same objects a second time under
 * other names. Both names point at one instance, so setting text, images or visibility through
 * either changes the same view on screen. getRoot hands out the first argument, the top
 * ConstraintLayout.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerProfileBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final ConstraintLayout rowOneLayout;

    @NonNull
    public final ConstraintLayout avatarThreeLayout;

    @NonNull
    public final ConstraintLayout cardFour;

    @NonNull
    public final ConstraintLayout rowTwoLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout rowFiveLayout;

    @NonNull
    public final LinearLayoutCompat buttonRow;

    @NonNull
    public final ConstraintLayout avatarFourLayout;

    @NonNull
    public final ConstraintLayout frameOne;

    @NonNull
    public final CardView diamondCard;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final CardView frameTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatButton iconAction;

    @NonNull
    public final CardView frameThree;

    @NonNull
    public final AppCompatTextView textEight;

    @NonNull
    public final LinearLayoutCompat rowSix;

    @NonNull
    public final LinearLayoutCompat coinLayout;

    @NonNull
    public final AppCompatButton textTen;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final CardView bubbleOne;

    @NonNull
    public final AppCompatTextView coinText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView stateText;

    @NonNull
    public final AppCompatTextView levelValueText;

    @NonNull
    public final AppCompatImageView levelChip;

    @NonNull
    public final AppCompatTextView textNine;

    @NonNull
    public final AppCompatTextView lockText;

    @NonNull
    public final ConstraintLayout countryLayout;

    @NonNull
    public final ConstraintLayout friendsLayout;

    @NonNull
    public final ConstraintLayout followersLayout;

    @NonNull
    public final LinearLayoutCompat statsRow;

    @NonNull
    public final ConstraintLayout footerLayout;

    // The names AccountFragment and AccountProfileCallback read, each bound to the constructor argument
    // with that view.
    public final AppCompatButton actionButton;
    public final AppCompatTextView beansText;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardThree;
    public final CardView cardTwo;
    public final AppCompatTextView cardsText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView diamondText;
    public final ConstraintLayout firstPaymentLayout;
    public final AppCompatTextView followersText;
    public final AppCompatTextView followingText;
    public final AppCompatTextView languageText;
    public final ConstraintLayout linkLayout;
    /**
     * loadingView is the same ShimmerFrameLayout as shimmerLayout, so starting or stopping the
     * shimmer through either name affects the one view.
     */
    public final ShimmerFrameLayout loadingView;
    public final AppCompatTextView locationText;
    public final ConstraintLayout menuLayout;
    public final ConstraintLayout optionLayout;
    public final ConstraintLayout placeholderLayout;
    public final AppCompatTextView postCountText;
    /**
     * profileImage is the AppCompatImageView passed as levelChip, so an image loaded into
     * profileImage is what levelChip shows.
     */
    public final AppCompatImageView profileImage;
    public final ConstraintLayout rowFourLayout;
    public final LinearLayoutCompat rowLeft;
    public final LinearLayoutCompat rowRight;
    public final ConstraintLayout rowThreeLayout;
    public final AppCompatButton secondButton;
    public final LinearLayoutCompat touchLayout;
    public final AppCompatTextView userIdText;

    /**
     * Takes every view positionally, and many arguments share the ConstraintLayout or
     * AppCompatTextView type. A swapped pair at a call site still compiles, and then both the
     * named field and any alias of it bind the wrong view. levelIcon, textOne, layoutI, iconF and
     * avatarTwoLayout are accepted and never stored.
     */
    public ShimmerProfileBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout avatarLayout,
            @NonNull AppCompatImageView levelIcon, @NonNull ConstraintLayout infoLayout,
            @NonNull ConstraintLayout cardOne, @NonNull AppCompatImageView textOne,
            @NonNull ConstraintLayout layoutI, @NonNull AppCompatImageView iconF,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView levelText,
            @NonNull ConstraintLayout rowOneLayout, @NonNull ConstraintLayout rowThreeLayout,
            @NonNull ConstraintLayout avatarThreeLayout, @NonNull ConstraintLayout cardFour,
            @NonNull ConstraintLayout rowTwoLayout, @NonNull ConstraintLayout rowFourLayout,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ConstraintLayout rowFiveLayout,
            @NonNull LinearLayoutCompat buttonRow, @NonNull ConstraintLayout avatarFourLayout,
            @NonNull ConstraintLayout avatarTwoLayout, @NonNull ConstraintLayout frameOne,
            @NonNull CardView diamondCard, @NonNull AppCompatTextView textTwo,
            @NonNull CardView frameTwo, @NonNull AppCompatTextView textThree,
            @NonNull AppCompatButton iconAction, @NonNull CardView frameThree,
            @NonNull AppCompatTextView textEight, @NonNull LinearLayoutCompat rowSix,
            @NonNull LinearLayoutCompat coinLayout, @NonNull AppCompatButton textTen,
            @NonNull AppCompatTextView dateText, @NonNull CardView bubbleOne,
            @NonNull AppCompatTextView diamondText, @NonNull AppCompatTextView coinText,
            @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView stateText,
            @NonNull AppCompatTextView levelValueText,
            @NonNull AppCompatImageView levelChip, @NonNull AppCompatTextView textNine,
            @NonNull AppCompatTextView lockText, @NonNull ConstraintLayout countryLayout,
            @NonNull ConstraintLayout friendsLayout, @NonNull ConstraintLayout followersLayout,
            @NonNull LinearLayoutCompat statsRow, @NonNull ConstraintLayout footerLayout) {
        // This first block keeps each view under its argument's name. Each line names its own
        // source, so the order of these lines does not have to follow the parameter list.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarLayout = avatarLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.rowOneLayout = rowOneLayout;
        this.avatarThreeLayout = avatarThreeLayout;
        this.cardFour = cardFour;
        this.rowTwoLayout = rowTwoLayout;
        this.shimmerLayout = shimmerLayout;
        this.rowFiveLayout = rowFiveLayout;
        this.buttonRow = buttonRow;
        this.avatarFourLayout = avatarFourLayout;
        this.frameOne = frameOne;
        this.diamondCard = diamondCard;
        this.textTwo = textTwo;
        this.frameTwo = frameTwo;
        this.textThree = textThree;
        this.iconAction = iconAction;
        this.frameThree = frameThree;
        this.textEight = textEight;
        this.rowSix = rowSix;
        this.coinLayout = coinLayout;
        this.textTen = textTen;
        this.dateText = dateText;
        this.bubbleOne = bubbleOne;
        this.coinText = coinText;
        this.timeText = timeText;
        this.stateText = stateText;
        this.levelValueText = levelValueText;
        this.levelChip = levelChip;
        this.textNine = textNine;
        this.lockText = lockText;
        this.countryLayout = countryLayout;
        this.friendsLayout = friendsLayout;
        this.followersLayout = followersLayout;
        this.statsRow = statsRow;
        this.footerLayout = footerLayout;
        // This second block gives already-stored views another name. For example, actionButton and
        // iconAction end up as the same AppCompatButton, and secondButton and textTen as another.
        // A click listener set through one name is therefore replaced by one set through the
        // other.
        this.actionButton = iconAction;
        this.beansText = textTwo;
        // cardOne, rowThreeLayout and rowFourLayout keep their argument's name but are assigned
        // only here. No other field points at those three views.
        this.cardOne = cardOne;
        // cardThree is countryLayout, and further down menuLayout is followersLayout and
        // optionLayout is friendsLayout. Hiding cardThree therefore also hides whatever code
        // reaches as countryLayout.
        this.cardThree = countryLayout;
        this.cardTwo = bubbleOne;
        this.cardsText = textThree;
        this.contentLayout = rowTwoLayout;
        this.diamondText = textEight;
        this.firstPaymentLayout = frameOne;
        this.followersText = lockText;
        this.followingText = levelText;
        this.languageText = timeText;
        this.linkLayout = avatarFourLayout;
        this.loadingView = shimmerLayout;
        this.locationText = textNine;
        this.menuLayout = followersLayout;
        this.optionLayout = friendsLayout;
        this.placeholderLayout = rowFiveLayout;
        this.postCountText = dateText;
        this.profileImage = levelChip;
        this.rowFourLayout = rowFourLayout;
        this.rowLeft = rowSix;
        this.rowRight = coinLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.secondButton = textTen;
        this.touchLayout = statsRow;
        this.userIdText = coinText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
