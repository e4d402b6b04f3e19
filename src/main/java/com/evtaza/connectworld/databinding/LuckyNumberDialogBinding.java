/*
 * Turns R.layout.dialog_luck_number into one object of typed, final view references. inflate
 * inflates the layout with no parent and looks up each required view by id in a fixed order. It
 * builds a nested ConfirmDialogBinding from the included confirm panel and calls the constructor
 * only after every lookup has returned a view. The first lookup that returns null stops the chain
 * and ends in a NullPointerException naming that id, so renaming or removing an id in the layout
 * makes inflate fail at once. getRoot returns the root held by the instance.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.luckynumber.ui.LuckyEndView;
import com.evtaza.connectworld.luckynumber.ui.LuckyParentView;
import com.evtaza.connectworld.luckynumber.ui.wheel.WheelPicker;
import com.evtaza.connectworld.utils.fonticon.FontIconView;

/**
 * Each public field is final and assigned only in the constructor, so a binding stays tied to the
 * single view tree inflate created for it; a freshly inflated tree needs a new binding.
 */
public final class LuckyNumberDialogBinding {

    /**
     * Top element of the inflated tree and the value getRoot returns; every view field below is a
     * view found beneath it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the TextView that inflate finds under R.id.b.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView balanceText;

    /**
     * betLayout comes from R.id.bet and betButtonLayout, below, from R.id.betButLayout.
     */
    @NonNull
    public final LinearLayout betLayout;

    @NonNull
    public final LinearLayout betButtonLayout;

    @NonNull
    public final LinearLayout bsoeLayout;

    /**
     * Found under R.id.bsoeLayoutBg and typed as a plain View, so any view class is accepted under
     * that id.
     */
    @NonNull
    public final View bsoeLayoutBackground;

    /**
     * Not a view but a nested binding over the subtree under R.id.confirm_layout, created inside
     * inflate before the remaining root lookups run.
     */
    @NonNull
    public final ConfirmDialogBinding confirmLayout;

    /**
     * Found under R.id.e.
     */
    @NonNull
    public final TextView luckyNumberText;

    /**
     * Found under R.id.icon_diamond; inflate holds it in a local named primaryIcon, and the
     * constructor takes it under that name before storing it here.
     */
    @NonNull
    public final ImageView diamondIcon;

    /**
     * Found under R.id.ll_number_view.
     */
    @NonNull
    public final LinearLayout numberViewLayout;

    @NonNull
    public final FontIconView lowerIcon;

    /**
     * Found under R.id.luckyEndViews, an id with a trailing s that the field name lacks.
     */
    @NonNull
    public final LuckyEndView luckyEndView;

    /**
     * luckyNumberImage0, 1 and 2 come from R.id.lucky_num_image_0, _1 and _2, in that order.
     */
    @NonNull
    public final ImageView luckyNumberImage0;

    @NonNull
    public final ImageView luckyNumberImage1;

    @NonNull
    public final ImageView luckyNumberImage2;

    /**
     * historyIcon comes from R.id.luckyNumberHistory and ruleView, below, from
     * R.id.luckyNumberRule, which may be any View class.
     */
    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final View ruleView;

    @NonNull
    public final ConstraintLayout numbersLayout;

    /**
     * Found under R.id.o.
     */
    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final FontIconView plusIcon;

    /**
     * Must be an AppCompatTextView at runtime, because the lookup result under R.id.prompts is
     * cast to that class when it is assigned.
     */
    @NonNull
    public final AppCompatTextView promptsText;

    @NonNull
    public final View rankView;

    /**
     * Only the RecyclerView instance is stored. inflate sets no adapter or layout manager on it,
     * and a RecyclerView without a layout manager lays out no items, so the caller must set both
     * before any items show.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under R.id.s.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ConstraintLayout statisticsLayout;

    /**
     * Found under R.id.text_diamond on the dialog's root tree.
     */
    @NonNull
    public final TextView diamondText;

    /**
     * The wheel ids pair up, and firstWheel through sixthWheel take them in this order:
     * wheelPicker0, wheelPicker0_0, wheelPicker1, wheelPicker1_1, wheelPicker2, wheelPicker2_2. So
     * secondWheel is wheelPicker0_0, not wheelPicker1, and thirdWheel is wheelPicker1.
     */
    @NonNull
    public final WheelPicker firstWheel;

    @NonNull
    public final WheelPicker secondWheel;

    @NonNull
    public final WheelPicker thirdWheel;

    @NonNull
    public final WheelPicker fourthWheel;

    @NonNull
    public final WheelPicker fifthWheel;

    @NonNull
    public final WheelPicker sixthWheel;

    public LuckyNumberDialogBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView balanceText,
            @NonNull LinearLayout betLayout,
            @NonNull LinearLayout betButtonLayout,
            @NonNull LinearLayout bsoeLayout,
            @NonNull View bsoeLayoutBackground,
            @NonNull ConstraintLayout gameLayout,
            @NonNull ConfirmDialogBinding confirmLayout,
            @NonNull TextView luckyNumberText,
            @NonNull Guideline secondaryGuideline,
            @NonNull ImageView primaryIcon,
            @NonNull ImageView frameIcon,
            @NonNull ImageView backArrowIcon,
            @NonNull ImageView removeAdsIcon,
            @NonNull LinearLayout numberViewLayout,
            @NonNull FontIconView lowerIcon,
            @NonNull LuckyEndView luckyEndView,
            @NonNull ImageView luckyNumberImage0,
            @NonNull ImageView luckyNumberImage1,
            @NonNull ImageView luckyNumberImage2,
            @NonNull ImageView historyIcon,
            @NonNull View ruleView,
            @NonNull LuckyParentView luckyParentView,
            @NonNull ConstraintLayout numbersLayout,
            @NonNull TextView secondaryText,
            @NonNull FontIconView plusIcon,
            @NonNull AppCompatTextView promptsText,
            @NonNull View rankView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView summaryText,
            @NonNull ConstraintLayout statisticsLayout,
            @NonNull TextView diamondText,
            @NonNull TextView betStatisticsText,
            @NonNull WheelPicker firstWheel,
            @NonNull WheelPicker secondWheel,
            @NonNull WheelPicker thirdWheel,
            @NonNull WheelPicker fourthWheel,
            @NonNull WheelPicker fifthWheel,
            @NonNull WheelPicker sixthWheel) {
        this.root = root;
        this.titleText = titleText;
        this.balanceText = balanceText;
        this.betLayout = betLayout;
        this.betButtonLayout = betButtonLayout;
        this.bsoeLayout = bsoeLayout;
        this.bsoeLayoutBackground = bsoeLayoutBackground;
        this.confirmLayout = confirmLayout;
        this.luckyNumberText = luckyNumberText;
        this.diamondIcon = primaryIcon;
        this.numberViewLayout = numberViewLayout;
        this.lowerIcon = lowerIcon;
        this.luckyEndView = luckyEndView;
        this.luckyNumberImage0 = luckyNumberImage0;
        this.luckyNumberImage1 = luckyNumberImage1;
        this.luckyNumberImage2 = luckyNumberImage2;
        this.historyIcon = historyIcon;
        this.ruleView = ruleView;
        this.numbersLayout = numbersLayout;
        this.secondaryText = secondaryText;
        this.plusIcon = plusIcon;
        this.promptsText = promptsText;
        this.rankView = rankView;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
        this.statisticsLayout = statisticsLayout;
        this.diamondText = diamondText;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
        this.fourthWheel = fourthWheel;
        this.fifthWheel = fifthWheel;
        this.sixthWheel = sixthWheel;
    }

    /**
     * Returns the stored root without inflating again, so repeated calls give the same instance.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Every call inflates a new tree, so two calls give two independent sets of views. Keep the
     * returned binding to reach the views later rather than calling this again.
     */
    @NonNull
    public static LuckyNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, LayoutInflater returns the root detached and
        // does not turn the root element's layout_ attributes into LayoutParams. Whoever adds this
        // view to a parent supplies its layout params.
        View root = inflater.inflate(R.layout.dialog_luck_number, null, false);

        // When a lookup returns null, id still holds that lookup's resource id, and control drops
        // out of every nested if to the throw at the end, which reads id to name the missing view.
        // Example: if R.id.bet is absent, id equals R.id.bet there, and the message ends with that
        // id's resource name in the package:type/entry form that getResourceName returns.
        int id = R.id.b;
        // findViewById searches the root and all its descendants and returns null when none
        // carries the id. The generic result is cast to TextView at this assignment, so a view of
        // an unrelated class under R.id.b throws ClassCastException instead of reaching the null
        // check.
        TextView titleText = root.findViewById(id);
        if (titleText != null) {
            // Lookups run in a fixed order and stop at the first null, so when several ids are
            // missing only the earliest one in this sequence is reported; restoring it may reveal
            // the next.
            id = R.id.balance;
            TextView balanceText = root.findViewById(id);
            if (balanceText != null) {
                id = R.id.bet;
                LinearLayout betLayout = root.findViewById(id);
                if (betLayout != null) {
                    id = R.id.betButLayout;
                    LinearLayout betButtonLayout = root.findViewById(id);
                    if (betButtonLayout != null) {
                        id = R.id.bsoeLayout;
                        LinearLayout bsoeLayout = root.findViewById(id);
                        if (bsoeLayout != null) {
                            id = R.id.bsoeLayoutBg;
                            View bsoeLayoutBackground = root.findViewById(id);
                            if (bsoeLayoutBackground != null) {
                                id = R.id.cl_lucky_game;
                                // The cast in this assignment means the element under
                                // cl_lucky_game must be a ConstraintLayout. Another class throws
                                // ClassCastException before the null check runs.
                                ConstraintLayout gameLayout = root.findViewById(id);
                                if (gameLayout != null) {
                                    id = R.id.confirm_layout;
                                    // Looked up as a plain View because it is the top of the
                                    // included confirm panel; its children are then read from this
                                    // subtree, not from root, and it is cast to ConstraintLayout
                                    // only when the nested binding is built.
                                    View confirmLayout = root.findViewById(id);
                                    if (confirmLayout != null) {
                                        // The included confirm layout reports its own missing children
                                        int confirmId = R.id.close;
                                        // Throws at once and keeps its own confirmId, because id
                                        // still equals R.id.confirm_layout here; falling through
                                        // to the shared throw would blame confirm_layout for a
                                        // missing child. Searching confirmLayout instead of root
                                        // also limits the match to the panel, so a view with the
                                        // same id elsewhere in the dialog cannot be picked up.
                                        View closeButton = confirmLayout.findViewById(confirmId);
                                        if (closeButton == null) {
                                            // Uses the same message prefix as the final throw, so
                                            // a missing view reads the same way whether it sat in
                                            // the panel or on the root tree.
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(confirmLayout.getResources().getResourceName(confirmId)));
                                        }
                                        confirmId = R.id.confirm;
                                        TextView confirmButton = confirmLayout.findViewById(confirmId);
                                        if (confirmButton == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(confirmLayout.getResources().getResourceName(confirmId)));
                                        }
                                        confirmId = R.id.diamond;
                                        // R.id.diamond is read inside the panel. The dialog also
                                        // has R.id.text_diamond, read later on root into
                                        // diamondText, so keep the two ids apart when editing
                                        // either layout.
                                        TextView confirmDiamondText = confirmLayout.findViewById(confirmId);
                                        if (confirmDiamondText == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(confirmLayout.getResources().getResourceName(confirmId)));
                                        }
                                        confirmId = R.id.tv_title;
                                        TextView confirmTitleText = confirmLayout.findViewById(confirmId);
                                        if (confirmTitleText == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(confirmLayout.getResources().getResourceName(confirmId)));
                                        }
                                        // Built before the remaining root lookups, so a missing
                                        // panel child stops inflate even when every later view is
                                        // present. The cast requires the included layout's top
                                        // element to be a ConstraintLayout, or ClassCastException
                                        // is thrown.
                                        ConfirmDialogBinding confirmBinding = new ConfirmDialogBinding(
                                                (ConstraintLayout) confirmLayout, closeButton, confirmButton,
                                                confirmDiamondText, confirmTitleText);
                                        // Back on the root tree, where id again tracks each lookup
                                        // so the fall-through throw names the right view.
                                        id = R.id.e;
                                        TextView luckyNumberText = root.findViewById(id);
                                        if (luckyNumberText != null) {
                                            // The element under guideline2 must be a Guideline;
                                            // another view class throws ClassCastException at the
                                            // assignment rather than reaching the null check.
                                            id = R.id.guideline2;
                                            Guideline secondaryGuideline = root.findViewById(id);
                                            if (secondaryGuideline != null) {
                                                id = R.id.icon_diamond;
                                                ImageView primaryIcon = root.findViewById(id);
                                                if (primaryIcon != null) {
                                                    // The locals do not echo their ids: R.id.imageView
                                                    // goes into frameIcon, R.id.img_pic into
                                                    // backArrowIcon and R.id.iv_free_advertising into
                                                    // removeAdsIcon, so search by id when matching these
                                                    // to the layout.
                                                    id = R.id.imageView;
                                                    ImageView frameIcon = root.findViewById(id);
                                                    if (frameIcon != null) {
                                                        id = R.id.img_pic;
                                                        ImageView backArrowIcon = root.findViewById(id);
                                                        if (backArrowIcon != null) {
                                                            id = R.id.iv_free_advertising;
                                                            ImageView removeAdsIcon = root.findViewById(id);
                                                            if (removeAdsIcon != null) {
                                                                id = R.id.ll_number_view;
                                                                LinearLayout numberViewLayout = root.findViewById(id);
                                                                if (numberViewLayout != null) {
                                                                    id = R.id.lower;
                                                                    FontIconView lowerIcon = root.findViewById(id);
                                                                    if (lowerIcon != null) {
                                                                        id = R.id.luckyEndViews;
                                                                        LuckyEndView luckyEndView = root.findViewById(id);
                                                                        if (luckyEndView != null) {
                                                                            // The three image lookups run in index order 0, 1,
                                                                            // 2; if lucky_num_image_1 and lucky_num_image_2 are
                                                                            // both missing, only lucky_num_image_1 is reported.
                                                                            id = R.id.lucky_num_image_0;
                                                                            ImageView luckyNumberImage0 = root.findViewById(id);
                                                                            if (luckyNumberImage0 != null) {
                                                                                id = R.id.lucky_num_image_1;
                                                                                ImageView luckyNumberImage1 = root.findViewById(id);
                                                                                if (luckyNumberImage1 != null) {
                                                                                    id = R.id.lucky_num_image_2;
                                                                                    ImageView luckyNumberImage2 = root.findViewById(id);
                                                                                    if (luckyNumberImage2 != null) {
                                                                                        id = R.id.luckyNumberHistory;
                                                                                        ImageView historyIcon = root.findViewById(id);
                                                                                        if (historyIcon != null) {
                                                                                            id = R.id.luckyNumberRule;
                                                                                            View ruleView = root.findViewById(id);
                                                                                            if (ruleView != null) {
                                                                                                // Cast to LuckyParentView at assignment and, like
                                                                                                // each lookup in this chain, required for the
                                                                                                // binding to be built.
                                                                                                id = R.id.luckyParentView;
                                                                                                LuckyParentView luckyParentView = root.findViewById(id);
                                                                                                if (luckyParentView != null) {
                                                                                                    id = R.id.numbersLayout;
                                                                                                    ConstraintLayout numbersLayout = root.findViewById(id);
                                                                                                    if (numbersLayout != null) {
                                                                                                        id = R.id.o;
                                                                                                        TextView secondaryText = root.findViewById(id);
                                                                                                        if (secondaryText != null) {
                                                                                                            id = R.id.plus;
                                                                                                            FontIconView plusIcon = root.findViewById(id);
                                                                                                            if (plusIcon != null) {
                                                                                                                id = R.id.prompts;
                                                                                                                AppCompatTextView promptsText = root.findViewById(id);
                                                                                                                if (promptsText != null) {
                                                                                                                    id = R.id.rank;
                                                                                                                    View rankView = root.findViewById(id);
                                                                                                                    if (rankView != null) {
                                                                                                                        id = R.id.recyclerView;
                                                                                                                        RecyclerView recyclerView = root.findViewById(id);
                                                                                                                        if (recyclerView != null) {
                                                                                                                            id = R.id.s;
                                                                                                                            TextView summaryText = root.findViewById(id);
                                                                                                                            if (summaryText != null) {
                                                                                                                                id = R.id.statistics;
                                                                                                                                ConstraintLayout statisticsLayout = root.findViewById(id);
                                                                                                                                if (statisticsLayout != null) {
                                                                                                                                    id = R.id.text_diamond;
                                                                                                                                    TextView diamondText = root.findViewById(id);
                                                                                                                                    if (diamondText != null) {
                                                                                                                                        id = R.id.tv_bet_statistics;
                                                                                                                                        TextView betStatisticsText = root.findViewById(id);
                                                                                                                                        if (betStatisticsText != null) {
                                                                                                                                            // Wheel lookups come last, so a layout missing one
                                                                                                                                            // of them has passed every earlier check, and the
                                                                                                                                            // reported id is then one of the wheelPicker ids.
                                                                                                                                            id = R.id.wheelPicker0;
                                                                                                                                            WheelPicker firstWheel = root.findViewById(id);
                                                                                                                                            if (firstWheel != null) {
                                                                                                                                                id = R.id.wheelPicker0_0;
                                                                                                                                                WheelPicker secondWheel = root.findViewById(id);
                                                                                                                                                if (secondWheel != null) {
                                                                                                                                                    id = R.id.wheelPicker1;
                                                                                                                                                    WheelPicker thirdWheel = root.findViewById(id);
                                                                                                                                                    if (thirdWheel != null) {
                                                                                                                                                        id = R.id.wheelPicker1_1;
                                                                                                                                                        WheelPicker fourthWheel = root.findViewById(id);
                                                                                                                                                        if (fourthWheel != null) {
                                                                                                                                                            id = R.id.wheelPicker2;
                                                                                                                                                            WheelPicker fifthWheel = root.findViewById(id);
                                                                                                                                                            if (fifthWheel != null) {
                                                                                                                                                                id = R.id.wheelPicker2_2;
                                                                                                                                                                WheelPicker sixthWheel = root.findViewById(id);
                                                                                                                                                                if (sixthWheel != null) {
                                                                                                                                                                    // Reached only when each lookup above returned a
                                                                                                                                                                    // view. Arguments follow the constructor's parameter
                                                                                                                                                                    // order, which matches the lookup order. root is
                                                                                                                                                                    // cast to ConstraintLayout here, so a different top
                                                                                                                                                                    // element in dialog_luck_number throws
                                                                                                                                                                    // ClassCastException even after every child was
                                                                                                                                                                    // found.
                                                                                                                                                                    return new LuckyNumberDialogBinding(
                                                                                                                                                                            (ConstraintLayout) root,
                                                                                                                                                                            titleText,
                                                                                                                                                                            balanceText,
                                                                                                                                                                            betLayout,
                                                                                                                                                                            betButtonLayout,
                                                                                                                                                                            bsoeLayout,
                                                                                                                                                                            bsoeLayoutBackground,
                                                                                                                                                                            gameLayout,
                                                                                                                                                                            confirmBinding,
                                                                                                                                                                            luckyNumberText,
                                                                                                                                                                            secondaryGuideline,
                                                                                                                                                                            primaryIcon,
                                                                                                                                                                            frameIcon,
                                                                                                                                                                            backArrowIcon,
                                                                                                                                                                            removeAdsIcon,
                                                                                                                                                                            numberViewLayout,
                                                                                                                                                                            lowerIcon,
                                                                                                                                                                            luckyEndView,
                                                                                                                                                                            luckyNumberImage0,
                                                                                                                                                                            luckyNumberImage1,
                                                                                                                                                                            luckyNumberImage2,
                                                                                                                                                                            historyIcon,
                                                                                                                                                                            ruleView,
                                                                                                                                                                            luckyParentView,
                                                                                                                                                                            numbersLayout,
                                                                                                                                                                            secondaryText,
                                                                                                                                                                            plusIcon,
                                                                                                                                                                            promptsText,
                                                                                                                                                                            rankView,
                                                                                                                                                                            recyclerView,
                                                                                                                                                                            summaryText,
                                                                                                                                                                            statisticsLayout,
                                                                                                                                                                            diamondText,
                                                                                                                                                                            betStatisticsText,
                                                                                                                                                                            firstWheel,
                                                                                                                                                                            secondWheel,
                                                                                                                                                                            thirdWheel,
                                                                                                                                                                            fourthWheel,
                                                                                                                                                                            fifthWheel,
                                                                                                                                                                            sixthWheel);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling through after a null lookup on the root tree, since the success
        // path returns above and panel failures throw inside the chain. id names the first missing
        // view; for example, a missing R.id.rank yields its package:type/entry name.
        String missingId = root.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message is this prefix plus the resource name,
        // so the message text, not the exception type, identifies which id broke.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
