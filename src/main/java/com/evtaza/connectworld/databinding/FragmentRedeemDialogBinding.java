/*
 * Holds the views of the redeem-code form that the dialog works with: the form root, the avatar,
 * the code field and the verify button.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentRedeemDialogBinding {
    public final ConstraintLayout formLayout;
    public final AppCompatImageView avatarIcon;
    public final AppCompatEditText codeEdit;
    public final AppCompatButton verifyButton;

    /**
     * The title, input card and hint views are taken but not stored, so only the four fields above
     * can be reached through this binding.
     */
    public FragmentRedeemDialogBinding(ConstraintLayout formLayout, AppCompatTextView formTitle, CardView inputCard,
            AppCompatImageView avatarIcon, AppCompatEditText codeEdit, AppCompatButton verifyButton,
            AppCompatTextView hintText) {
        this.formLayout = formLayout;
        this.avatarIcon = avatarIcon;
        this.codeEdit = codeEdit;
        this.verifyButton = verifyButton;
    }

    /**
     * The form layout is the root, the view a dialog would show.
     */
    public ConstraintLayout getRoot() {
        return formLayout;
    }
}
