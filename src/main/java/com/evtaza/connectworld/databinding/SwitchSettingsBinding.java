/*
 * Binds an already-inflated options layout by looking up each row, icon, text and switch under its
 * root and passing them positionally to the constructor. bind never inflates, and the constructor
 * keeps the rows and switches as @Nullable fields, so callers test each one before use. The root
 * itself must be a ConstraintLayout, or the cast in bind throws ClassCastException.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milky.lite.R;
import com.evtaza.connectworld.party.utils.custom_switch.LabeledSwitch;

public final class SwitchSettingsBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * rowOne comes from R.id.backgroundConstraint, rowTwo from R.id.beautyConstraint, rowThree
     * from R.id.endPartyConstraint and rowFour from R.id.leaveConstraint.
     */
    @Nullable
    public final ConstraintLayout rowOne;
    @Nullable
    public final ConstraintLayout rowTwo;
    /**
     * switchOne comes from R.id.cameraSwitchBtn, switchTwo from R.id.micSwitchBtn and switchThree
     * from R.id.switchCameraSwitchBtn.
     */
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
     * Nineteen positional parameters, fifteen of them ConstraintLayout or AppCompatImageView. bind
     * fills them in this exact order, so inserting or swapping one silently shifts every later
     * argument onto the wrong view.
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
        this.switchOne = switchOne;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    /**
     * Binds fragment_party_own_option (the party options sheet): rowOne is the theme row, rowTwo
     * the clear-screen row, rowThree "end party", rowFour "leave seat"; switchOne is the video
     * switch, switchTwo the microphone, switchThree the front/back camera. Missing views stay null.
     */
    @NonNull
    public static SwitchSettingsBinding bind(@NonNull View root) {
        // Each findViewById result is cast to its parameter's type at the call, so a view of
        // another class under one of these ids throws ClassCastException instead of passing null.
        // The pairings are not one-to-one by name: cameraConstraint fills rowTwoContent, cameraImg
        // fills switchOneIcon, micConstraint fills rowFourContent, micImg fills switchTwoIcon and
        // switchCameraConstraint fills switchThreeLayout.
        return new SwitchSettingsBinding((ConstraintLayout) root,
                root.findViewById(R.id.backgroundConstraint), root.findViewById(R.id.backgroundImg),
                root.findViewById(R.id.beautyConstraint), root.findViewById(R.id.beautyImg),
                root.findViewById(R.id.cameraConstraint), root.findViewById(R.id.cameraImg),
                root.findViewById(R.id.cameraSwitchBtn),
                root.findViewById(R.id.endPartyConstraint), root.findViewById(R.id.endPartyImg),
                root.findViewById(R.id.endPartyTxt),
                root.findViewById(R.id.leaveConstraint), root.findViewById(R.id.leaveImg),
                root.findViewById(R.id.micConstraint), root.findViewById(R.id.micImg),
                root.findViewById(R.id.micSwitchBtn),
                root.findViewById(R.id.switchCameraConstraint), root.findViewById(R.id.switchCameraImg),
                root.findViewById(R.id.switchCameraSwitchBtn));
    }
}
