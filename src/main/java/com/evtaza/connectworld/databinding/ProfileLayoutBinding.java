/*
 * Gives profile screen code typed references to the views of its layout, all set once by a
 * constructor that receives every view already found. There are two sets of fields. The @NonNull
 * fields are named after the argument each one holds. The unannotated alias fields point at those
 * same view objects, and a few hold arguments that no @NonNull field keeps. Since an alias and its
 * source share one instance, a change made through either name, such as new text, visibility or a
 * listener, shows on the same screen element. getRoot returns rootLayout, the top of the tree.
 */
package com.evtaza.connectworld.databinding;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileLayoutBinding {
  /**
   * Top of the tree, taken from the first constructor argument and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * recyclerView and adminPostsRecycler hold this same RecyclerView, so an adapter or layout
   * manager set through any of the three names replaces the one the others see.
   */
  @NonNull
  public final RecyclerView badgeRecyclerView;

  @NonNull
  public final CardView balanceCard;

  @NonNull
  public final AppCompatTextView callRateText;

  @NonNull
  public final CardView chatCard;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatTextView countryLabel;

  @NonNull
  public final CardView editCard;

  @NonNull
  public final CardView followCard;

  /**
   * badgeCount and profileStatusView hold this same view, so text written through either replaces
   * what this field shows.
   */
  @NonNull
  public final AppCompatTextView followerCountText;

  @NonNull
  public final AppCompatTextView followingCountText;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatTextView genderLabel;

  @NonNull
  public final AppCompatTextView giftCountText;

  @NonNull
  public final LinearLayoutCompat giftListLayout;

  @NonNull
  public final CardView heightCard;

  @NonNull
  public final AppCompatTextView heightText;

  @NonNull
  public final CardView idCard;

  /**
   * actionText and followingText hold this same view, so three names write into one text view.
   */
  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final LinearLayoutCompat interestsLayout;

  @NonNull
  public final AppCompatTextView interestsText;

  @NonNull
  public final CardView languageCard;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final CardView locationCard;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * contentLayout and contentView both hold this instance. The constructor's own contentLayout
   * argument is not what the contentLayout field holds.
   */
  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ConstraintLayout photosLayout;

  /**
   * menuRecycler and secondRecyclerView hold this same RecyclerView, so at most one adapter is
   * shown across the three names.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final CardView premiumCard;

  @NonNull
  public final CardView priceCard;

  /**
   * loadingView and newprofileShimmerLayout hold this same shimmer, so starting or stopping it
   * through any of the three names acts on one view.
   */
  @NonNull
  public final ShimmerFrameLayout profileShimmer;

  @NonNull
  public final CardView reportCard;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView ratingLabel;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final CardView shareCard;

  @NonNull
  public final CardView videoCallCard;

  @NonNull
  public final CardView voiceCallCard;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final AppCompatTextView progressLabel;

  /**
   * firstButton holds this button and secondButton holds secondaryButton. A click listener set
   * through an alias replaces any listener set through the original name, because a view keeps one
   * OnClickListener.
   */
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final CardView walletCard;

  @NonNull
  public final AppCompatTextView walletText;

  /**
   * bottomBar, cardFooter and rankText point at this row, walletCard and walletText, so the wallet
   * area can be changed under those names too.
   */
  @NonNull
  public final LinearLayoutCompat walletRowLayout;

  // The names NewProfileFragment and its helpers (ProfileResponseCallback, AdminPostCallback, ...)
  // read, each bound to the constructor argument that holds that view.
  public final AppCompatTextView actionText;
  public final RecyclerView adminPostsRecycler;
  public final CircleImageView avatarImage;
  public final AppCompatTextView badgeCount;
  public final AppCompatTextView badgeText;
  /**
   * The only field that keeps the bioLabel argument after construction.
   */
  public final AppCompatTextView beanText;
  public final AppCompatTextView bioText;
  public final LinearLayoutCompat bottomBar;
  public final AppCompatTextView callHourText;
  public final AppCompatTextView captionText;
  public final CardView cardAction;
  public final CardView cardAvatar;
  public final CardView cardBadge;
  public final AppCompatTextView cardDefaultText;
  /**
   * Holds the same image view as backImage, so a click listener set on either name replaces the
   * other's.
   */
  public final AppCompatImageView cardExtra;
  public final CardView cardFollow;
  public final CardView cardFooter;
  public final CardView cardFooterAlt;
  public final CardView cardInfo;
  public final CardView cardLeft;
  public final CardView cardMessage;
  public final CardView cardMiddle;
  public final CardView cardRight;
  public final CardView cardShare;
  /**
   * A text view, the same instance as levelText, not a shimmer layout.
   */
  public final AppCompatTextView cardShimmer;
  public final CardView cardTop;
  /**
   * Holds the same SeekBar as progressSeekBar, so progress set here moves that control.
   */
  public final SeekBar cardsProgressBar;
  public final AppCompatTextView cardsSummaryText;
  public final AppCompatTextView cardsText;
  public final AppCompatImageView closeImage;
  /**
   * The only field that keeps the balanceText argument. balanceCard holds the card, not this text.
   */
  public final AppCompatTextView coinText;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout contentView;
  public final CardView detailsLayout;
  public final AppCompatTextView diamondText;
  public final AppCompatTextView emptyLayout;
  public final AppCompatButton firstButton;
  public final AppCompatTextView followersText;
  public final AppCompatTextView followingText;
  public final CardView footerSubtitle;
  public final AppCompatTextView hintText;
  /**
   * Typed AppCompatTextView and set from countryLabel, so only text view methods can be called
   * through it.
   */
  public final AppCompatTextView iconImage;
  public final AppCompatTextView liveHourText;
  public final ShimmerFrameLayout loadingView;
  public final ConstraintLayout menuContainer;
  /**
   * A ConstraintLayout, the same instance as noDataLayout.
   */
  public final ConstraintLayout menuEmptyText;
  public final RecyclerView menuRecycler;
  public final ShimmerFrameLayout newprofileShimmerLayout;
  public final AppCompatTextView profileStatusView;
  public final LinearLayoutCompat rankLayout;
  public final AppCompatTextView rankText;
  public final RecyclerView recyclerView;
  public final AppCompatButton secondButton;
  public final RecyclerView secondRecyclerView;
  public final LinearLayoutCompat tipsRankLayout;
  public final AppCompatTextView tipsRankText;
  /**
   * The only field that keeps the countryLayout argument, which is the layout and not countryText.
   */
  public final ConstraintLayout userTypeView;

  public ProfileLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backImage, @NonNull RecyclerView badgeRecyclerView,
      @NonNull CardView balanceCard, @NonNull AppCompatImageView balanceIcon,
      @NonNull ConstraintLayout balanceLayout, @NonNull AppCompatTextView balanceLabel,
      @NonNull AppCompatTextView balanceText, @NonNull CardView bioCard,
      @NonNull ConstraintLayout bioContentLayout, @NonNull ConstraintLayout bioLayout,
      @NonNull AppCompatTextView bioLabel, @NonNull CardView callRateCard,
      @NonNull ConstraintLayout callRateLayout, @NonNull AppCompatTextView callRateText,
      @NonNull AppCompatTextView callRateLabel, @NonNull CardView chatCard,
      @NonNull AppCompatImageView chatIcon, @NonNull ConstraintLayout chatLayout,
      @NonNull AppCompatTextView chatLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView countryCard, @NonNull AppCompatTextView countryText,
      @NonNull ConstraintLayout countryLayout, @NonNull AppCompatTextView countryLabel,
      @NonNull AppCompatTextView descriptionText, @NonNull CardView detailsCard,
      @NonNull CardView editCard, @NonNull AppCompatImageView editIcon,
      @NonNull ConstraintLayout editLayout, @NonNull CardView followCard,
      @NonNull AppCompatImageView followIcon, @NonNull ConstraintLayout followLayout,
      @NonNull AppCompatTextView followLabel, @NonNull AppCompatTextView followerCountLabel,
      @NonNull AppCompatTextView followerCountText,
      @NonNull AppCompatTextView followingCountText, @NonNull CardView genderCard,
      @NonNull AppCompatTextView genderText, @NonNull ConstraintLayout genderLayout,
      @NonNull AppCompatTextView genderLabel, @NonNull AppCompatTextView giftLabel,
      @NonNull ConstraintLayout giftLayout, @NonNull CardView giftCard,
      @NonNull AppCompatTextView giftCountText, @NonNull AppCompatTextView giftCountLabel,
      @NonNull LinearLayoutCompat giftListLayout, @NonNull CardView heightCard,
      @NonNull AppCompatTextView heightText, @NonNull ConstraintLayout heightLayout,
      @NonNull ConstraintLayout heightContentLayout, @NonNull AppCompatTextView heightLabel,
      @NonNull CardView idCard, @NonNull AppCompatTextView idText,
      @NonNull ConstraintLayout idLayout, @NonNull AppCompatTextView idLabel,
      @NonNull AppCompatImageView idCopyIcon, @NonNull LinearLayoutCompat interestsLayout,
      @NonNull AppCompatTextView interestsText, @NonNull CardView languageCard,
      @NonNull AppCompatTextView languageText, @NonNull ConstraintLayout languageLayout,
      @NonNull AppCompatTextView languageLabel, @NonNull AppCompatTextView levelText,
      @NonNull LinearLayoutCompat infoRowLayout, @NonNull LinearLayoutCompat statsRowLayout,
      @NonNull LinearLayoutCompat actionsRowLayout,
      @NonNull LinearLayoutCompat detailsRowLayout, @NonNull LinearLayoutCompat aboutRowLayout,
      @NonNull LinearLayoutCompat profileRowLayout,
      @NonNull LinearLayoutCompat buttonsRowLayout, @NonNull AppCompatImageView locationIcon,
      @NonNull CardView locationCard, @NonNull ConstraintLayout locationLayout,
      @NonNull AppCompatImageView moreIcon, @NonNull AppCompatTextView moreLabel,
      @NonNull CardView moreCard, @NonNull ConstraintLayout moreLayout,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView nameLabel,
      @NonNull ConstraintLayout nameLayout, @NonNull ConstraintLayout noDataLayout,
      @NonNull ConstraintLayout photosLayout, @NonNull RecyclerView photosRecyclerView,
      @NonNull CardView premiumCard, @NonNull AppCompatImageView premiumIcon,
      @NonNull ConstraintLayout premiumLayout, @NonNull AppCompatTextView premiumLabel,
      @NonNull CardView priceCard, @NonNull ConstraintLayout priceLayout,
      @NonNull AppCompatTextView priceLabel, @NonNull AppCompatImageView priceIcon,
      @NonNull ShimmerFrameLayout profileShimmer, @NonNull AppCompatTextView profileTitleText,
      @NonNull CardView reportCard, @NonNull AppCompatImageView reportIcon,
      @NonNull ConstraintLayout reportLayout, @NonNull AppCompatTextView reportLabel,
      @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView ratingLabel,
      @NonNull CircleImageView profileImage, @NonNull AppCompatTextView statusText,
      @NonNull ConstraintLayout statusLayout, @NonNull AppCompatTextView statusLabel,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull CardView shareCard,
      @NonNull AppCompatImageView shareIcon, @NonNull ConstraintLayout shareLayout,
      @NonNull AppCompatTextView shareLabel, @NonNull CardView videoCallCard,
      @NonNull AppCompatImageView videoCallIcon, @NonNull ConstraintLayout videoCallLayout,
      @NonNull AppCompatTextView videoCallLabel, @NonNull CardView voiceCallCard,
      @NonNull AppCompatImageView voiceCallIcon, @NonNull ConstraintLayout voiceCallLayout,
      @NonNull AppCompatTextView voiceCallLabel, @NonNull AppCompatTextView progressText,
      @NonNull ConstraintLayout progressLayout, @NonNull SeekBar progressSeekBar,
      @NonNull AppCompatTextView progressLabel, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView verifiedIcon, @NonNull CardView avatarCard,
      @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout toolbarLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout userInfoLayout,
      @NonNull CardView walletCard, @NonNull AppCompatImageView walletIcon,
      @NonNull ConstraintLayout walletLayout, @NonNull AppCompatTextView walletLabel,
      @NonNull AppCompatTextView walletText, @NonNull LinearLayoutCompat walletRowLayout,
      @NonNull ConstraintLayout weightLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout mainLayout) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.badgeRecyclerView = badgeRecyclerView;
    this.balanceCard = balanceCard;
    this.callRateText = callRateText;
    this.chatCard = chatCard;
    this.countryText = countryText;
    this.countryLabel = countryLabel;
    this.editCard = editCard;
    this.followCard = followCard;
    this.followerCountText = followerCountText;
    this.followingCountText = followingCountText;
    this.genderText = genderText;
    this.genderLabel = genderLabel;
    this.giftCountText = giftCountText;
    this.giftListLayout = giftListLayout;
    this.heightCard = heightCard;
    this.heightText = heightText;
    this.idCard = idCard;
    this.idText = idText;
    this.interestsLayout = interestsLayout;
    this.interestsText = interestsText;
    this.languageCard = languageCard;
    this.languageText = languageText;
    this.levelText = levelText;
    this.locationCard = locationCard;
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.noDataLayout = noDataLayout;
    this.photosLayout = photosLayout;
    this.photosRecyclerView = photosRecyclerView;
    this.premiumCard = premiumCard;
    this.priceCard = priceCard;
    this.profileShimmer = profileShimmer;
    this.reportCard = reportCard;
    this.ratingText = ratingText;
    this.ratingLabel = ratingLabel;
    this.profileImage = profileImage;
    this.statusText = statusText;
    this.statusLabel = statusLabel;
    this.tagsLayout = tagsLayout;
    this.shareCard = shareCard;
    this.videoCallCard = videoCallCard;
    this.voiceCallCard = voiceCallCard;
    this.progressText = progressText;
    this.progressSeekBar = progressSeekBar;
    this.progressLabel = progressLabel;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.verifiedIcon = verifiedIcon;
    this.toolbarLayout = toolbarLayout;
    this.walletCard = walletCard;
    this.walletText = walletText;
    this.walletRowLayout = walletRowLayout;
    // Each assignment from here on makes an alias: both names refer to one view, so a call through
    // either, like setText or setVisibility, changes the same element on screen.
    this.actionText = idText;
    this.adminPostsRecycler = badgeRecyclerView;
    this.avatarImage = profileImage;
    this.badgeCount = followerCountText;
    this.badgeText = ratingText;
    this.beanText = bioLabel;
    this.bioText = statusText;
    // bottomBar takes walletRowLayout, which is also a @NonNull field, so hiding it hides the
    // wallet row.
    this.bottomBar = walletRowLayout;
    this.callHourText = callRateText;
    this.captionText = ratingLabel;
    this.cardAction = chatCard;
    this.cardAvatar = priceCard;
    this.cardBadge = locationCard;
    this.cardDefaultText = progressText;
    this.cardExtra = backImage;
    this.cardFollow = shareCard;
    this.cardFooter = walletCard;
    this.cardFooterAlt = voiceCallCard;
    this.cardInfo = reportCard;
    this.cardLeft = editCard;
    this.cardMessage = followCard;
    this.cardMiddle = videoCallCard;
    this.cardRight = balanceCard;
    this.cardShare = languageCard;
    this.cardShimmer = levelText;
    this.cardTop = premiumCard;
    this.cardsProgressBar = progressSeekBar;
    this.cardsSummaryText = progressLabel;
    this.cardsText = countryText;
    this.closeImage = verifiedIcon;
    this.coinText = balanceText;
    // contentLayout and contentView receive the same nameLayout reference and stay equal for the
    // life of the binding.
    this.contentLayout = nameLayout;
    this.contentView = nameLayout;
    this.detailsLayout = heightCard;
    // diamondText writes into the gender text view.
    this.diamondText = genderText;
    this.emptyLayout = profileTitleText;
    this.firstButton = primaryButton;
    // followersText gets heightText and followingText gets idText, not the follower or following
    // count views. Text set through these names appears in the height and id text views.
    this.followersText = heightText;
    this.followingText = idText;
    this.footerSubtitle = idCard;
    this.hintText = titleText;
    this.iconImage = countryLabel;
    this.liveHourText = statusLabel;
    this.loadingView = profileShimmer;
    this.menuContainer = photosLayout;
    this.menuEmptyText = noDataLayout;
    this.menuRecycler = photosRecyclerView;
    this.newprofileShimmerLayout = profileShimmer;
    this.profileStatusView = followerCountText;
    this.rankLayout = tagsLayout;
    // rankText shares walletText, while rankLayout shares tagsLayout. Updating a rank through them
    // changes the wallet text and the tags row.
    this.rankText = walletText;
    this.recyclerView = badgeRecyclerView;
    this.secondButton = secondaryButton;
    this.secondRecyclerView = photosRecyclerView;
    // tipsRankLayout and tipsRankText reuse the interests row and its text view, so tips rank
    // content and interests content cannot be shown at the same time.
    this.tipsRankLayout = interestsLayout;
    this.tipsRankText = interestsText;
    this.userTypeView = countryLayout;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
