/*
 * Holds typed references to the views of one inflated account layout, so callers read fields
 * instead of calling findViewById again. bind looks up each view by id and passes them to the
 * constructor in a fixed positional order, and the constructor copies them into final fields. A
 * second set of field names after the marked comment points, with one exception, at objects an
 * earlier field already holds. A change made through one name is therefore visible through the
 * other.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.evtaza.connectworld.viewpagercarousel.ViewPagerCarouselView;

import com.milky.lite.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeCarouselBinding {
    /**
     * Holds the view with id maleAccountCoverImg, which is not the same view as coverImage.
     */
    @NonNull
    public final ShapeableImageView profileImage;
    /**
     * Holds maleAccountFollowingTxt, the same object as followingText.
     */
    @NonNull
    public final AppCompatTextView statusText;
    /**
     * Holds maleAccountFollowersTxt, the same object as followersText.
     */
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Holds agentConstraint.
     */
    @NonNull
    public final ConstraintLayout bannerLayout;
    /**
     * Holds llt_editprofile.
     */
    @NonNull
    public final LinearLayoutCompat tagsContainer;
    /**
     * Holds maleAccountCardsTxt, the same object as cardsText.
     */
    @NonNull
    public final AppCompatTextView bioText;
    /**
     * Holds maleAccountLevelBadge, the same object as levelBadge.
     */
    @NonNull
    public final AppCompatImageView badgeIcon;
    /**
     * Holds maleAccountBeansTxt, the same object as beansText.
     */
    @NonNull
    public final AppCompatTextView timeText;
    /**
     * Holds historyConstraint, not maleAccountContent.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Holds maleAccountEmpty.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;
    /**
     * Holds extraEarnConstraint, the last constructor argument.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * Holds maleAccountLevelTxt, the same object as levelText.
     */
    @NonNull
    public final AppCompatTextView priceText;
    /**
     * Holds llt_following.
     */
    @NonNull
    public final LinearLayoutCompat tagsRow;
    /**
     * Holds maleAccountLocationTxt.
     */
    @NonNull
    public final AppCompatTextView locationText;
    /**
     * Holds callConstraint.
     */
    @NonNull
    public final ConstraintLayout profileLayout;
    /**
     * Holds llt_post_upload.
     */
    @NonNull
    public final LinearLayoutCompat ratingContainer;
    /**
     * Holds maleAccountDiamondTxt, the same object as diamondText.
     */
    @NonNull
    public final AppCompatTextView dateText;
    /**
     * Holds profileMainConstraint.
     */
    @NonNull
    public final ConstraintLayout itemLayout1;
    /**
     * Holds rechargeConstraint.
     */
    @NonNull
    public final ConstraintLayout itemLayout2;
    /**
     * Holds redeemConstraint.
     */
    @NonNull
    public final ConstraintLayout itemLayout3;
    /**
     * Holds settingConstraint.
     */
    @NonNull
    public final ConstraintLayout itemLayout4;
    /**
     * Holds shareConstraint; in the argument list, maleAccountHistoryGroup sits between
     * itemLayout4 and this one.
     */
    @NonNull
    public final ConstraintLayout itemLayout5;
    /**
     * Holds llt_followers.
     */
    @NonNull
    public final LinearLayoutCompat skillsContainer;
    /**
     * Holds maleAccountShimmer, the same object as loadingView.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLoading;
    /**
     * The view passed to bind itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Holds whatsappConstraint.
     */
    @NonNull
    public final ConstraintLayout tabLayout;
    /**
     * Holds maleAccountCarousel, the same object as statsBanner.
     */
    @NonNull
    public final ViewPagerCarouselView carousel;
    /**
     * Holds maleAccountAvatar, which is also what coverImage refers to.
     */
    @NonNull
    public final CircleImageView avatar;
    /**
     * Holds levelConstraint.
     */
    @NonNull
    public final ConstraintLayout infoLayout;
    /**
     * Holds maleAccountNameTxt, the same object as nameAgeText.
     */
    @NonNull
    public final AppCompatTextView nameText;
    /**
     * Holds maleAccountAgeTxt.
     */
    @NonNull
    public final AppCompatTextView ageText;

    // The names MaleAccountProfileCallback reads, each bound to the constructor argument with that view.
    @NonNull
    public final CircleImageView coverImage;
    /**
     * Same object as nameText.
     */
    @NonNull
    public final AppCompatTextView nameAgeText;
    /**
     * Holds maleAccountUserIdTxt and is the only field that refers to it.
     */
    @NonNull
    public final AppCompatTextView userIdText;
    /**
     * Same object as priceText.
     */
    @NonNull
    public final AppCompatTextView levelText;
    /**
     * Same object as bioText.
     */
    @NonNull
    public final AppCompatTextView cardsText;
    /**
     * Same object as timeText.
     */
    @NonNull
    public final AppCompatTextView beansText;
    /**
     * Same object as dateText.
     */
    @NonNull
    public final AppCompatTextView diamondText;
    /**
     * Same object as statusText.
     */
    @NonNull
    public final AppCompatTextView followingText;
    /**
     * Same object as countText.
     */
    @NonNull
    public final AppCompatTextView followersText;
    /**
     * Same object as badgeIcon.
     */
    @NonNull
    public final AppCompatImageView levelBadge;
    /**
     * Same object as shimmerLoading.
     */
    @NonNull
    public final ShimmerFrameLayout loadingView;
    /**
     * Same object as carousel.
     */
    @NonNull
    public final ViewPagerCarouselView statsBanner;

    /**
     * Arguments are matched only by position, and long runs share a type, such as the
     * ConstraintLayouts from itemLayout1 to itemLayout5 or the text views at the end. Swapping two
     * of them still compiles but binds the wrong view, so this list and the call in bind must
     * change together.
     */
    public HomeCarouselBinding(@NonNull ConstraintLayout root,
        @NonNull ConstraintLayout bannerLayout,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatTextView appCompatTextView2,
        @NonNull ShapeableImageView profileImage,
        @NonNull ConstraintLayout profileLayout,
        @NonNull ViewPagerCarouselView carousel,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull ConstraintLayout constraintLayout2,
        @NonNull ConstraintLayout constraintLayout3,
        @NonNull ConstraintLayout constraintLayout4,
        @NonNull ConstraintLayout tabLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatImageView appCompatImageView,
        @NonNull AppCompatImageView appCompatImageView2,
        @NonNull AppCompatImageView badgeIcon,
        @NonNull AppCompatImageView appCompatImageView3,
        @NonNull AppCompatImageView appCompatImageView4,
        @NonNull CircleImageView avatar,
        @NonNull ConstraintLayout infoLayout,
        @NonNull LinearLayoutCompat linearLayoutCompat,
        @NonNull LinearLayoutCompat linearLayoutCompat2,
        @NonNull LinearLayoutCompat linearLayoutCompat3,
        @NonNull LinearLayoutCompat tagsContainer,
        @NonNull LinearLayoutCompat linearLayoutCompat4,
        @NonNull LinearLayoutCompat ratingContainer,
        @NonNull LinearLayoutCompat skillsContainer,
        @NonNull LinearLayoutCompat tagsRow,
        @NonNull LinearLayoutCompat linearLayoutCompat5,
        @NonNull ConstraintLayout emptyLayout,
        @NonNull ShimmerFrameLayout shimmerLoading,
        @NonNull ConstraintLayout constraintLayout5,
        @NonNull ConstraintLayout itemLayout1,
        @NonNull ConstraintLayout itemLayout2,
        @NonNull ConstraintLayout itemLayout3,
        @NonNull ConstraintLayout itemLayout4,
        @NonNull ConstraintLayout constraintLayout6,
        @NonNull ConstraintLayout itemLayout5,
        @NonNull AppCompatTextView appCompatTextView3,
        @NonNull AppCompatTextView locationText,
        @NonNull AppCompatTextView priceText,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView bioText,
        @NonNull AppCompatTextView ageText,
        @NonNull AppCompatTextView countText,
        @NonNull AppCompatTextView timeText,
        @NonNull AppCompatTextView dateText,
        @NonNull AppCompatTextView statusText,
        @NonNull ConstraintLayout footerLayout) {
        this.root = root;
        this.bannerLayout = bannerLayout;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.carousel = carousel;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.badgeIcon = badgeIcon;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.tagsContainer = tagsContainer;
        this.ratingContainer = ratingContainer;
        this.skillsContainer = skillsContainer;
        this.tagsRow = tagsRow;
        this.emptyLayout = emptyLayout;
        this.shimmerLoading = shimmerLoading;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.nameText = nameText;
        this.ageText = ageText;
        this.locationText = locationText;
        this.bioText = bioText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        // From here the same arguments are assigned again under the second names, so no new view
        // objects are introduced.
        this.coverImage = avatar;
        this.nameAgeText = nameText;
        // The only second-name field whose argument was not already stored above.
        this.userIdText = appCompatTextView3;
        this.levelText = priceText;
        this.cardsText = bioText;
        this.beansText = timeText;
        this.diamondText = dateText;
        this.followingText = statusText;
        this.followersText = countText;
        this.levelBadge = badgeIcon;
        this.loadingView = shimmerLoading;
        this.statsBanner = carousel;
    }

    /** Binds an inflated fragment_male_account: each argument is the view of its id there. */
    @NonNull
    public static HomeCarouselBinding bind(@NonNull View view) {
        // The root must itself be a ConstraintLayout, or the first cast throws ClassCastException.
        // Each child lookup throws the same way if the view has another class. An id absent from
        // the layout yields null, which is stored as is.
        return new HomeCarouselBinding(
                (ConstraintLayout) view,
                (ConstraintLayout) view.findViewById(R.id.agentConstraint),
                (AppCompatTextView) view.findViewById(R.id.maleAccountTitleTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountWalletTxt),
                (ShapeableImageView) view.findViewById(R.id.maleAccountCoverImg),
                (ConstraintLayout) view.findViewById(R.id.callConstraint),
                (ViewPagerCarouselView) view.findViewById(R.id.maleAccountCarousel),
                (ConstraintLayout) view.findViewById(R.id.maleAccountHeader),
                (ConstraintLayout) view.findViewById(R.id.maleAccountStats),
                (ConstraintLayout) view.findViewById(R.id.maleAccountOptions),
                (ConstraintLayout) view.findViewById(R.id.maleAccountSupport),
                (ConstraintLayout) view.findViewById(R.id.whatsappConstraint),
                (ConstraintLayout) view.findViewById(R.id.historyConstraint),
                (AppCompatImageView) view.findViewById(R.id.maleAccountRechargeImg),
                (AppCompatImageView) view.findViewById(R.id.maleAccountRedeemImg),
                (AppCompatImageView) view.findViewById(R.id.maleAccountLevelBadge),
                (AppCompatImageView) view.findViewById(R.id.maleAccountShareImg),
                (AppCompatImageView) view.findViewById(R.id.maleAccountSettingImg),
                (CircleImageView) view.findViewById(R.id.maleAccountAvatar),
                (ConstraintLayout) view.findViewById(R.id.levelConstraint),
                (LinearLayoutCompat) view.findViewById(R.id.maleAccountCountsRow),
                (LinearLayoutCompat) view.findViewById(R.id.maleAccountWalletRow),
                (LinearLayoutCompat) view.findViewById(R.id.maleAccountIdRow),
                (LinearLayoutCompat) view.findViewById(R.id.llt_editprofile),
                (LinearLayoutCompat) view.findViewById(R.id.maleAccountFollowRow),
                (LinearLayoutCompat) view.findViewById(R.id.llt_post_upload),
                (LinearLayoutCompat) view.findViewById(R.id.llt_followers),
                (LinearLayoutCompat) view.findViewById(R.id.llt_following),
                (LinearLayoutCompat) view.findViewById(R.id.maleAccountLocationRow),
                (ConstraintLayout) view.findViewById(R.id.maleAccountEmpty),
                (ShimmerFrameLayout) view.findViewById(R.id.maleAccountShimmer),
                (ConstraintLayout) view.findViewById(R.id.maleAccountContent),
                (ConstraintLayout) view.findViewById(R.id.profileMainConstraint),
                (ConstraintLayout) view.findViewById(R.id.rechargeConstraint),
                (ConstraintLayout) view.findViewById(R.id.redeemConstraint),
                (ConstraintLayout) view.findViewById(R.id.settingConstraint),
                (ConstraintLayout) view.findViewById(R.id.maleAccountHistoryGroup),
                (ConstraintLayout) view.findViewById(R.id.shareConstraint),
                (AppCompatTextView) view.findViewById(R.id.maleAccountUserIdTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountLocationTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountLevelTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountNameTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountCardsTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountAgeTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountFollowersTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountBeansTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountDiamondTxt),
                (AppCompatTextView) view.findViewById(R.id.maleAccountFollowingTxt),
                (ConstraintLayout) view.findViewById(R.id.extraEarnConstraint));
    }
}
