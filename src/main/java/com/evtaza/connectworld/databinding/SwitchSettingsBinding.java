package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtaza.connectworld.party.utils.custom_switch.LabeledSwitch;

public final class SwitchSettingsBinding {
    @NonNull
    public final ConstraintLayout root;
    @Nullable
    public final ConstraintLayout rowOne;
    @Nullable
    public final ConstraintLayout rowTwo;
    @Nullable
    public final LabeledSwitch switchOne;
    @Nullable
    public final ConstraintLayout rowThree;
    @Nullable
    public final ConstraintLayout rowFour;
    @Nullable
    public final LabeledSwitch switchTwo;
    @Nullable
    public final LabeledSwitch switchThree;

    /**
     * The constructor stores whatever it is given, null included, and only root is marked
     * non-null. Icons, text and content views are accepted but not kept.
     */
    public SwitchSettingsBinding(@NonNull ConstraintLayout root,
                                  @Nullable ConstraintLayout rowOne,
                                  @Nullable AppCompatImageView rowOneIcon,
                                  @Nullable ConstraintLayout rowTwo,
                                  @Nullable AppCompatImageView rowTwoIcon,
                                  @Nullable ConstraintLayout rowTwoContent,
                                  @Nullable AppCompatImageView switchOneIcon,
                                  @Nullable LabeledSwitch switchOne,
                                  @Nullable ConstraintLayout rowThree,
                                  @Nullable AppCompatImageView rowThreeIcon,
                                  @Nullable AppCompatTextView rowThreeText,
                                  @Nullable ConstraintLayout rowFour,
                                  @Nullable AppCompatImageView rowFourIcon,
                                  @Nullable ConstraintLayout rowFourContent,
                                  @Nullable AppCompatImageView switchTwoIcon,
                                  @Nullable LabeledSwitch switchTwo,
                                  @Nullable ConstraintLayout switchThreeLayout,
                                  @Nullable AppCompatImageView switchThreeIcon,
                                  @Nullable LabeledSwitch switchThree) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        // The switches are stored separately from their rows. A non-null rowTwo says nothing about
        // whether switchOne is non-null.
        this.switchOne = switchOne;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }
}
