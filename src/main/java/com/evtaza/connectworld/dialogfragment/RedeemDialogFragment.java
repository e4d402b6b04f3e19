/*
 * Dialog for entering a redeem code: the submit button checks the field, then asks the listener,
 * which must be a NewMainActivity, to verify the code for the stored user id and user type through
 * its commonViewModel. onCreateView binds the required views and wires submit and the binding's
 * avatarIcon to onClick. onStart makes the window full width with a transparent background, and
 * onDetach empties the code field.
 */
package com.evtaza.connectworld.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.databinding.FragmentRedeemDialogBinding;
import com.evtaza.connectworld.listener.RedeemListener;

public class RedeemDialogFragment extends DialogFragment implements View.OnClickListener {

    public FragmentRedeemDialogBinding binding;
    /**
     * Must be a NewMainActivity when submit is clicked, since onClick casts it; when null, submit
     * shows the field error and keeps the dialog open.
     */
    public RedeemListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = getLayoutInflater().inflate(R.layout.fragment_redeem_dialog, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.appCompatTextView4;
        AppCompatTextView subtitleText = (AppCompatTextView) view.findViewById(R.id.appCompatTextView4);
        if (subtitleText != null) {
            missingId = R.id.cardView5;
            CardView cardView = (CardView) view.findViewById(R.id.cardView5);
            if (cardView != null) {
                missingId = R.id.redeemCloseBtn;
                AppCompatImageView closeButton = (AppCompatImageView) view.findViewById(R.id.redeemCloseBtn);
                if (closeButton != null) {
                    missingId = R.id.redeemEd;
                    AppCompatEditText codeEdit = (AppCompatEditText) view.findViewById(R.id.redeemEd);
                    if (codeEdit != null) {
                        missingId = R.id.redeemSubBtn;
                        AppCompatButton submitButton = (AppCompatButton) view.findViewById(R.id.redeemSubBtn);
                        if (submitButton != null) {
                            missingId = R.id.titleTxt;
                            AppCompatTextView titleText = (AppCompatTextView) view.findViewById(R.id.titleTxt);
                            if (titleText != null) {
                                binding = new FragmentRedeemDialogBinding((ConstraintLayout) view, subtitleText, cardView,
                                        closeButton, codeEdit, submitButton, titleText);

                                submitButton.setOnClickListener(this);
                                // Submit and avatarIcon share onClick, which dismisses for
                                // redeemCloseBtn and after a completed submit, and ignores other
                                // ids.
                                binding.avatarIcon.setOnClickListener(this);

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a lookup returned null; the message names the first missing view, e.g.
        // redeemEd if only the input is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Replaces the window's default background so only the layout's own views are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.redeemSubBtn) {
            String code = binding.codeEdit.getText().toString();

            // An empty code shows an error on the field and returns before dismiss, so the dialog
            // stays open for another try.
            if (code == null || "".equals(code)){
                binding.codeEdit.setError("Please fill the field");
                return;
            }
            if (listener == null) {
                binding.codeEdit.setError("Please fill the field");
                return;
            }
            ((NewMainActivity) listener).showProgress("Please wait ..,");
            ((NewMainActivity) listener).commonViewModel.verifyToken(((NewMainActivity) listener).prefs.getString("user_id"), ((NewMainActivity) listener).prefs.getString("user_type"), code);
            ((NewMainActivity) listener).hideProgress();
        } else if (id != R.id.redeemCloseBtn) {
            // Ids other than submit and redeemCloseBtn return here without dismissing; both of
            // those fall through to dismiss.
            return;
        }
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the typed code when the fragment leaves its activity; binding was set in
        // onCreateView.
        binding.codeEdit.setText("");
    }
}
