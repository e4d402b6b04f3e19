/*
 * Shows a dialog that reports whether the user's approval has gone through. The public approved
 * flag picks the icon, title, message and OK-button tint. The flag must be set before the view is
 * built, because onCreateView reads it once. onCreate applies the theme, onCreateView binds the
 * views and sends both buttons to onClick, onActivityCreated lets a touch outside cancel the
 * dialog, and onStart sizes the window. Either button simply dismisses the dialog.
 */
package com.evtaza.connectworld.dialogfragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.FragmentApprovalDialogBinding;

public class ApprovalDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Read only while the view is being created, so changing it later does not redraw the dialog;
     * false, the default, shows the waiting state.
     */
    public boolean approved;
    public FragmentApprovalDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent and without attaching, so the returned root becomes the
        // dialog's content unchanged.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_approval_dialog, (ViewGroup) null, false);
        // i always holds the id being looked up at that moment, so a failed lookup throws an
        // exception naming that exact view; each nested step moves i on before its findViewById.
        int i = R.id.approvalCloseBtn;
        AppCompatImageView closeBtn = (AppCompatImageView) inflate.findViewById(R.id.approvalCloseBtn);
        if (closeBtn != null) {
            i = R.id.approveDescTxt;
            AppCompatTextView descTxt = (AppCompatTextView) inflate.findViewById(R.id.approveDescTxt);
            if (descTxt != null) {
                i = R.id.approveOkBtn;
                AppCompatTextView okBtn = (AppCompatTextView) inflate.findViewById(R.id.approveOkBtn);
                if (okBtn != null) {
                    i = R.id.approveStatusImg;
                    AppCompatImageView statusImg = (AppCompatImageView) inflate.findViewById(R.id.approveStatusImg);
                    if (statusImg != null) {
                        i = R.id.approveTitleTxt;
                        AppCompatTextView titleTxt = (AppCompatTextView) inflate.findViewById(R.id.approveTitleTxt);
                        if (titleTxt != null) {
                            i = R.id.cardView3;
                            CardView cardView = (CardView) inflate.findViewById(R.id.cardView3);
                            if (cardView != null) {
                                // Built only once all six views are found, so every binding field
                                // used below is non-null.
                                this.binding = new FragmentApprovalDialogBinding((ConstraintLayout) inflate, closeBtn, descTxt, okBtn, statusImg, titleTxt, cardView);
                                // Needs the dialog to exist already, as it does when this fragment
                                // is shown as a dialog.
                                getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
                                this.binding.approveOkBtn.setOnClickListener(this);
                                this.binding.approvalCloseBtn.setOnClickListener(this);
                                if (this.approved) {
                                    this.binding.approveStatusImg.setImageResource(R.drawable.ic_accept_tick);
                                    this.binding.approveTitleTxt.setText("Congralulation");
                                    this.binding.approveDescTxt.setText("Your approved in Host to Special Host User");
                                    this.binding.approveOkBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4bad4f")));
                                } else {
                                    this.binding.approveStatusImg.setImageResource(R.drawable.ic_cancel_red);
                                    this.binding.approveTitleTxt.setText("Oops");
                                    this.binding.approveDescTxt.setText("Waiting to approve");
                                    this.binding.approveOkBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E24C4B")));
                                }
                                return this.binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing from the layout; the message carries the
        // resource name of the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Applied after the view exists, so a tap outside the card cancels the dialog much like
        // the close button does.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other view that is clicked is ignored; both registered buttons lead to dismiss.
        if (id != R.id.approveOkBtn && id != R.id.approvalCloseBtn) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the custom theme supplies the look on a
        // normal dialog frame.
        setStyle(0, R.style.DialogTheme2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the height fitted
        // to the content. This is set in onStart, after the dialog is showing, so this size is the
        // one that stays.
        getDialog().getWindow().setLayout(-1, -2);
    }
}
