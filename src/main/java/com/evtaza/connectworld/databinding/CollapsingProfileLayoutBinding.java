/*
 * Gathers the views of one screen into public final fields that the constructor fills once. They
 * run from the root CoordinatorLayout to lists, tabs, a PlayerView, Lottie animations and an
 * OnlineIncomingCall view. The caller builds every view and passes it in. Other code then reads
 * the fields directly, since the class declares no method at all. One field, includedBinding,
 * holds a nested CardDialogBinding rather than a view, so that part of the screen is reached
 * through a second binding object.
 */
package com.evtaza.connectworld.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall;
import com.evtaza.connectworld.utils.fixnow.FixNowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds typed references to the views of one screen, all passed in by the caller. This class
 * finds, creates and changes no view itself. Every field is final, so if a view is later replaced
 * in the hierarchy, the field still points to the old one.
 */
public final class CollapsingProfileLayoutBinding {
    /**
     * With no getRoot in this class, this field is how other code reaches the whole screen.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * bottomBar and topBar are arguments 2 and 3 with the same LinearLayoutCompat type, so only
     * their position in the call tells them apart.
     */
    @NonNull
    public final LinearLayoutCompat bottomBar;

    @NonNull
    public final LinearLayoutCompat topBar;

    /**
     * Arguments 5 to 7 (actionSend, backButton, moreButton) are all AppCompatImageView, so
     * backButton is matched to its view by position alone.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * titleText (9th) and subtitleText (11th) are split by headerIcon, an ImageView, so shifting
     * either one slot onto headerIcon fails to compile.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * loadingLayout is the 18th argument, in the middle of a run of ConstraintLayout arguments
     * from 16 to 20, so nothing but its position ties it to the loading view.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * searchButton (21st) sits between the ConstraintLayout arguments footerLayout and
     * filterLayout, so the compiler catches a one-slot slip around it, unlike in the longer
     * same-type runs.
     */
    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final ConstraintLayout filterLayout;

    /**
     * Holds another binding object rather than a view, so the included card's views are read
     * through includedBinding's own fields.
     */
    @NonNull
    public final CardDialogBinding includedBinding;

    /**
     * FixNowLayout comes from the app's utils.fixnow package and is the 24th argument. It is the
     * only parameter of that type, so a wrong view cannot be passed here without a compile error.
     */
    @NonNull
    public final FixNowLayout fixNowLayout;

    @NonNull
    public final LinearLayoutCompat actionBar;

    /**
     * primaryText and secondaryText are neighbouring AppCompatTextView arguments (26th and 27th),
     * so exchanging them compiles.
     */
    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final LinearLayoutCompat infoRow;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * buttonRow and footerRow are the 31st and 32nd arguments, both LinearLayoutCompat, so they
     * depend on call order only.
     */
    @NonNull
    public final LinearLayoutCompat buttonRow;

    @NonNull
    public final LinearLayoutCompat footerRow;

    @NonNull
    public final ConstraintLayout messageLayout;

    /**
     * The only RecyclerView parameter (34th), so its slot is type-checked. Nothing here sets an
     * adapter or layout manager, so the list shows no items until other code supplies them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout sheetLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * nameText (44th) and ageText (46th) have tagsRow, a LinearLayoutCompat, between them, so a
     * one-slot shift from either text view fails to compile.
     */
    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat tagsRow;

    @NonNull
    public final AppCompatTextView ageText;

    @NonNull
    public final LinearLayoutCompat genderRow;

    @NonNull
    public final LinearLayoutCompat locationRow;

    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * badgeImage (50th) lies between cardLayout, a ConstraintLayout, and photoCard, a CardView, so
     * its slot rejects both neighbours at compile time.
     */
    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * The only CardView parameter (51st), so no other view can land in this slot.
     */
    @NonNull
    public final CardView photoCard;

    /**
     * The only plain LinearLayout field. LinearLayoutCompat does not extend LinearLayout, so none
     * of the LinearLayoutCompat rows can be passed in its place.
     */
    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final LinearLayoutCompat statusRow;

    /**
     * callCoordinator has the same type as rootView. They are the 55th and 1st constructor
     * arguments, so exchanging them would still compile.
     */
    @NonNull
    public final CoordinatorLayout callCoordinator;

    /**
     * OnlineIncomingCall is a view type from the app's utils.dragview package, and this 58th
     * argument is the only one of that type.
     */
    @NonNull
    public final OnlineIncomingCall incomingCall;

    /**
     * The constructor does not attach a player to playerView or start any of the four Lottie
     * animations. It only keeps the references.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatImageView playButton;

    /**
     * lottieAnimation, giftAnimation, likeAnimation and loadingAnimation are LottieAnimationView
     * arguments 61, 64, 80 and 83. Their slots accept one another, so only position keeps each
     * animation with its view.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * The only CircleImageView parameter (63rd), so its slot is checked by type.
     */
    @NonNull
    public final CircleImageView circleAvatar;

    @NonNull
    public final LottieAnimationView giftAnimation;

    /**
     * closeButton and shareButton are the 65th and 66th arguments, both AppCompatImageView, so
     * exchanging them compiles.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final LinearLayoutCompat toolsRow;

    /**
     * The only TabLayout parameter (68th). No tabs are added here, so the tab strip holds only
     * what the layout or later code gives it.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tabTitle;

    /**
     * tabTitle and timeText are neighbouring AppCompatTextView arguments (72nd and 73rd), so their
     * order in the call is not checked.
     */
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Declared as TextView, the base class of AppCompatTextView, so the 74th slot also accepts
     * timeText next to it. The same holds for hintText (79th) after ratingText and for emptyText
     * (82nd) after countLabel.
     */
    @NonNull
    public final TextView dateText;

    /**
     * distanceText, priceText and ratingText are filled from the arguments named with Text (75th,
     * 77th, 78th). Their same-typed Label neighbours (70th, 71st, 76th) sit close by, so a slip
     * between them compiles unnoticed.
     */
    @NonNull
    public final AppCompatTextView distanceText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LottieAnimationView likeAnimation;

    @NonNull
    public final AppCompatTextView countLabel;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Typed ImageView, which AppCompatImageView extends, so any AppCompatImageView argument would
     * also fit here. Its neighbour statusIcon (86th) is an ImageView too.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * The constructor takes 86 positional arguments with long runs of one type. For example,
     * contentLayout, listLayout and emptyLayout are ConstraintLayout arguments 12 to 14. A call
     * that puts two same-typed views in each other's slots compiles and binds the wrong views
     * without any error.
     */
    public CollapsingProfileLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayoutCompat bottomBar,
            @NonNull LinearLayoutCompat topBar,
            @NonNull AppBarLayout appbar,
            @NonNull AppCompatImageView actionSend,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView moreButton,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull ImageView headerIcon,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout listLayout,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull CollapsingToolbarLayout collapsing,
            @NonNull ConstraintLayout birthdayHeaderLayout,
            @NonNull
            ConstraintLayout addMoneyButton,
            @NonNull
            ConstraintLayout loadingLayout,
            @NonNull
            ConstraintLayout sideMenu,
            @NonNull
            ConstraintLayout footerLayout,
            @NonNull
            AppCompatImageView searchButton,
            @NonNull
            ConstraintLayout filterLayout,
            @NonNull
            CardDialogBinding includedBinding,
            @NonNull
            FixNowLayout fixNowLayout,
            @NonNull
            LinearLayoutCompat actionBar,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText,
            @NonNull LinearLayoutCompat infoRow,
            @NonNull AppCompatImageView genderIcon,
            @NonNull
            AppCompatTextView countText,
            @NonNull
            LinearLayoutCompat buttonRow,
            @NonNull
            LinearLayoutCompat footerRow,
            @NonNull
            ConstraintLayout messageLayout,
            @NonNull
            RecyclerView recyclerView,
            @NonNull
            ConstraintLayout sheetLayout,
            @NonNull
            AppCompatTextView headerText,
            @NonNull
            Guideline leftGuide,
            @NonNull
            Guideline rightGuide,
            @NonNull
            AppCompatImageView avatarImage,
            @NonNull
            AppCompatImageView coverIcon,
            @NonNull
            AppCompatImageView avatarIcon,
            @NonNull
            AppCompatImageView genderIcon2,
            @NonNull
            AppCompatImageView coverImage,
            @NonNull
            AppCompatTextView nameText,
            @NonNull
            LinearLayoutCompat tagsRow,
            @NonNull
            AppCompatTextView ageText,
            @NonNull
            LinearLayoutCompat genderRow,
            @NonNull
            LinearLayoutCompat locationRow,
            @NonNull
            ConstraintLayout cardLayout,
            @NonNull
            AppCompatImageView badgeImage,
            @NonNull
            CardView photoCard,
            @NonNull
            ConstraintLayout photoLayout,
            @NonNull
            LinearLayout extraLayout,
            @NonNull
            LinearLayoutCompat statusRow,
            @NonNull
            CoordinatorLayout callCoordinator,
            @NonNull
            ConstraintLayout bottomContainer,
            @NonNull
            ImageView playBadge,
            @NonNull
            OnlineIncomingCall incomingCall,
            @NonNull
            PlayerView playerView,
            @NonNull
            AppCompatImageView playButton,
            @NonNull
            LottieAnimationView lottieAnimation,
            @NonNull
            ConstraintLayout bottomLayout,
            @NonNull
            CircleImageView circleAvatar,
            @NonNull
            LottieAnimationView giftAnimation,
            @NonNull
            AppCompatImageView closeButton,
            @NonNull
            AppCompatImageView shareButton,
            @NonNull
            LinearLayoutCompat toolsRow,
            @NonNull
            TabLayout tabLayout,
            @NonNull
            Toolbar toolbar,
            @NonNull
            AppCompatTextView distanceLabel,
            @NonNull
            AppCompatTextView priceLabel,
            @NonNull
            AppCompatTextView tabTitle,
            @NonNull
            AppCompatTextView timeText,
            @NonNull
            TextView dateText,
            @NonNull
            AppCompatTextView distanceText,
            @NonNull
            AppCompatTextView ratingLabel,
            @NonNull
            AppCompatTextView priceText,
            @NonNull
            AppCompatTextView ratingText,
            @NonNull
            TextView hintText,
            @NonNull
            LottieAnimationView likeAnimation,
            @NonNull
            AppCompatTextView countLabel,
            @NonNull
            TextView emptyText,
            @NonNull
            LottieAnimationView loadingAnimation,
            @NonNull
            LinearLayoutCompat footerBar,
            @NonNull
            ImageView iconImage,
            @NonNull
            ImageView statusIcon) {
        // Each line copies one argument into the field of the same name. No line reads another
        // field, so the order of these assignments carries no meaning.
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.topBar = topBar;

        this.backButton = backButton;
        this.moreButton = moreButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.footerLayout = footerLayout;
        this.searchButton = searchButton;
        this.filterLayout = filterLayout;
        // Only the nested binding object is stored. No view of the included card is copied into a
        // field of this class.
        this.includedBinding = includedBinding;
        this.fixNowLayout = fixNowLayout;
        this.actionBar = actionBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.infoRow = infoRow;
        this.countText = countText;
        this.buttonRow = buttonRow;
        this.footerRow = footerRow;
        this.messageLayout = messageLayout;
        this.recyclerView = recyclerView;
        this.sheetLayout = sheetLayout;

        // avatarImage is the 39th argument and coverImage the 43rd. The three arguments between
        // them are also AppCompatImageView, so an off-by-one slip lands on an unrelated image and
        // still compiles.
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.tagsRow = tagsRow;
        this.ageText = ageText;
        this.genderRow = genderRow;
        this.locationRow = locationRow;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.photoCard = photoCard;
        this.extraLayout = extraLayout;
        this.statusRow = statusRow;
        this.callCoordinator = callCoordinator;
        this.incomingCall = incomingCall;
        this.playerView = playerView;
        this.playButton = playButton;
        this.lottieAnimation = lottieAnimation;
        this.bottomLayout = bottomLayout;
        this.circleAvatar = circleAvatar;
        this.giftAnimation = giftAnimation;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.toolsRow = toolsRow;
        this.tabLayout = tabLayout;
        this.tabTitle = tabTitle;
        this.timeText = timeText;
        this.dateText = dateText;
        this.distanceText = distanceText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.hintText = hintText;
        this.likeAnimation = likeAnimation;
        this.countLabel = countLabel;
        this.emptyText = emptyText;
        this.loadingAnimation = loadingAnimation;
        // Nothing checks the arguments. @NonNull from androidx.annotation is only a hint to tools,
        // so a null passed in is stored and fails only when code later uses that field.
        this.iconImage = iconImage;
    }
}
