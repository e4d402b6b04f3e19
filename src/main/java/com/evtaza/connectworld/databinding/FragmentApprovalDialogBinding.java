/*
 * Bundles the approval dialog's root, close and status images, title and description texts, OK
 * control and card into final fields supplied by the caller. getRoot satisfies ViewBinding.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_approval_dialog, found by ApprovalDialogFragment.onCreateView. */
public final class FragmentApprovalDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView approvalCloseBtn;
    @NonNull public final AppCompatTextView approveDescTxt;
    /**
     * approveOkBtn is typed AppCompatTextView like approveDescTxt and approveTitleTxt, arguments
     * 3, 4 and 6, so a mixed-up order among them compiles.
     */
    @NonNull public final AppCompatTextView approveOkBtn;
    @NonNull public final AppCompatImageView approveStatusImg;
    @NonNull public final AppCompatTextView approveTitleTxt;
    @NonNull public final CardView cardView3;

    public FragmentApprovalDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView approvalCloseBtn,
            @NonNull AppCompatTextView approveDescTxt, @NonNull AppCompatTextView approveOkBtn,
            @NonNull AppCompatImageView approveStatusImg, @NonNull AppCompatTextView approveTitleTxt,
            @NonNull CardView cardView3) {
        this.rootView = rootView;
        this.approvalCloseBtn = approvalCloseBtn;
        this.approveDescTxt = approveDescTxt;
        this.approveOkBtn = approveOkBtn;
        this.approveStatusImg = approveStatusImg;
        this.approveTitleTxt = approveTitleTxt;
        this.cardView3 = cardView3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
