/*
 * Collects the views of a home screen that mixes a list, pull-to-refresh and shimmer placeholders
 * into public final fields. The constructor takes 72 views by position and stores 42 of them. It
 * skips the menu button, all four CardView arguments and assorted containers, images and texts. No
 * inflation, lookup or null check happens here, so the caller must pass every view in exactly the
 * declared order. Because dozens of arguments share a type, a shifted argument usually still
 * compiles and silently binds the wrong view.
 */
package com.evtaza.connectworld.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShimmerHomeBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * menuButton, the argument just before backButton, is not kept. Only backButton and
     * shareButton can have listeners attached through the binding.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView shareButton;

    /**
     * The binding sets no layout manager or adapter. The caller must provide both before any rows
     * appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The binding calls no shimmer methods. Starting and stopping this placeholder animation
     * through the ShimmerFrameLayout API is left to the caller, as is hiding it once content
     * loads.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The pull gesture only reaches code through an OnRefreshListener the caller registers. The
     * caller must also clear the refreshing state, or the spinner stays visible.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Of the containers from headerLayout to emptyLayout, only headerLayout, itemLayout,
     * footerLayout and emptyLayout are kept. headerContainer, searchLayout, filterLayout,
     * optionsLayout and contentLayout are passed in between them but not stored.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * coverImage, bannerImage and badgeImage are kept. The tagImage, flagImage and statusImage
     * arguments that follow them are not, nor are cardImage and cardText before them.
     */
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * The three circle avatars arrive consecutively, as arguments 29 to 31. Sharing one type,
     * their order is checked only by position.
     */
    @NonNull
    public final CircleImageView avatarOne;

    @NonNull
    public final CircleImageView avatarTwo;

    @NonNull
    public final CircleImageView avatarThree;

    /**
     * likeIcon, commentIcon and giftIcon each follow a plain ImageView argument (imageOne,
     * imageTwo, imageThree), and none of those three is kept.
     */
    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final AppCompatImageView commentIcon;

    @NonNull
    public final AppCompatImageView giftIcon;

    /**
     * statsRow and tagsRow are stored, but priceLayout, passed just before them, is not.
     */
    @NonNull
    public final LinearLayoutCompat statsRow;

    @NonNull
    public final LinearLayoutCompat tagsRow;

    @NonNull
    public final AppCompatImageView moreIcon;

    /**
     * The three card containers are kept in their argument order. No CardView argument is stored,
     * including likeButton, which comes after shimmerCard and detailLayout.
     */
    @NonNull
    public final ConstraintLayout cardOne;

    @NonNull
    public final ConstraintLayout cardTwo;

    @NonNull
    public final ConstraintLayout cardThree;

    /**
     * This is a second ShimmerFrameLayout, separate from shimmerLayout. Each must be started and
     * stopped on its own.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerCard;

    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * actionLayout is kept while announcementLayout, passed between detailLayout and it, is not.
     * loadingRow and messageLayout after it are also dropped.
     */
    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * Twelve of the nineteen AppCompatTextView arguments are stored. titleText, subtitleText,
     * bodyText, emptyText, footerText, statusText and hintText are not, so their text cannot be
     * set through the binding.
     */
    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView ageText;

    @NonNull
    public final AppCompatTextView cityText;

    @NonNull
    public final AppCompatTextView likesText;

    @NonNull
    public final AppCompatTextView commentsText;

    @NonNull
    public final AppCompatTextView giftsText;

    @NonNull
    public final AppCompatTextView viewsText;

    @NonNull
    public final AppCompatTextView followText;

    @NonNull
    public final AppCompatTextView distanceText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    /**
     * bottomLayout and sideLayout are the last stored views. statusText and hintText, passed after
     * them, end the argument list unstored.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout sideLayout;

    /**
     * Arguments run in layout order rather than grouped by type. Only the ones assigned below are
     * retained, and all others are discarded once the constructor returns.
     */
    public ShimmerHomeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView menuButton,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView shareButton,
            @NonNull CardView micButton,
            @NonNull CardView dateButton,
            @NonNull CardView locationButton,
            @NonNull LinearLayoutCompat buttonLayout,
            @NonNull
            RecyclerView recyclerView,
            @NonNull
            ShimmerFrameLayout shimmerLayout,
            @NonNull
            SwipeRefreshLayout swipeRefresh,
            @NonNull
            ConstraintLayout headerLayout,
            @NonNull
            ConstraintLayout headerContainer,
            @NonNull
            ConstraintLayout searchLayout,
            @NonNull
            ConstraintLayout filterLayout,
            @NonNull
            ConstraintLayout optionsLayout,
            @NonNull
            ConstraintLayout contentLayout,
            @NonNull
            ConstraintLayout itemLayout,
            @NonNull
            ConstraintLayout footerLayout,
            @NonNull
            ConstraintLayout emptyLayout,
            @NonNull
            AppCompatImageView cardImage,
            @NonNull
            AppCompatImageView cardText,
            @NonNull
            ImageView coverImage,
            @NonNull
            ImageView bannerImage,
            @NonNull
            ImageView badgeImage,
            @NonNull
            ImageView tagImage,
            @NonNull
            ImageView flagImage,
            @NonNull
            ImageView statusImage,
            @NonNull
            CircleImageView avatarOne,
            @NonNull
            CircleImageView avatarTwo,
            @NonNull
            CircleImageView avatarThree,
            @NonNull
            ImageView imageOne,
            @NonNull
            AppCompatImageView likeIcon,
            @NonNull
            ImageView imageTwo,
            @NonNull
            AppCompatImageView commentIcon,
            @NonNull
            ImageView imageThree,
            @NonNull
            AppCompatImageView giftIcon,
            @NonNull
            LinearLayoutCompat priceLayout,
            @NonNull
            LinearLayoutCompat statsRow,
            @NonNull
            LinearLayoutCompat tagsRow,
            @NonNull
            AppCompatImageView moreIcon,
            @NonNull
            ConstraintLayout cardOne,
            @NonNull
            ConstraintLayout cardTwo,
            @NonNull
            ConstraintLayout cardThree,
            @NonNull
            ShimmerFrameLayout shimmerCard,
            @NonNull
            ConstraintLayout detailLayout,
            @NonNull
            CardView likeButton,
            @NonNull
            ConstraintLayout announcementLayout,
            @NonNull
            ConstraintLayout actionLayout,
            @NonNull
            LinearLayoutCompat loadingRow,
            @NonNull
            ConstraintLayout messageLayout,
            @NonNull
            AppCompatTextView titleText,
            @NonNull
            AppCompatTextView nameText,
            @NonNull
            AppCompatTextView ageText,
            @NonNull
            AppCompatTextView cityText,
            @NonNull
            AppCompatTextView likesText,
            @NonNull
            AppCompatTextView commentsText,
            @NonNull
            AppCompatTextView giftsText,
            @NonNull
            AppCompatTextView subtitleText,
            @NonNull
            AppCompatTextView bodyText,
            @NonNull
            AppCompatTextView emptyText,
            @NonNull
            AppCompatTextView footerText,
            @NonNull
            AppCompatTextView viewsText,
            @NonNull
            AppCompatTextView followText,
            @NonNull
            AppCompatTextView distanceText,
            @NonNull
            AppCompatTextView timeText,
            @NonNull
            AppCompatTextView priceText,
            @NonNull
            AppCompatTextView ratingText,
            @NonNull
            ConstraintLayout bottomLayout,
            @NonNull
            ConstraintLayout sideLayout,
            @NonNull
            AppCompatTextView statusText,
            @NonNull
            AppCompatTextView hintText) {
        // Plain assignments with no validation: @NonNull is a static hint, so a null argument is
        // stored unchanged.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.coverImage = coverImage;
        this.bannerImage = bannerImage;
        this.badgeImage = badgeImage;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.giftIcon = giftIcon;
        this.statsRow = statsRow;
        this.tagsRow = tagsRow;
        this.moreIcon = moreIcon;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.shimmerCard = shimmerCard;
        this.detailLayout = detailLayout;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.giftsText = giftsText;
        this.viewsText = viewsText;
        this.followText = followText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
    }

}
