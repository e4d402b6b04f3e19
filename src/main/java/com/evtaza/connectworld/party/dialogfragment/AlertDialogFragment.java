/*
 * Shows a confirmation dialog whose optional text comes from the public message field, which must
 * be set before the view is created. onCreateView inflates the layout, checks each required view,
 * builds the binding and sends both buttons to onClick. Cancel only dismisses. Confirm first calls
 * onClose on the listener, which must be a PartyViewFragment, and then dismisses.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.DialogConfirmBinding;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.GiftListener;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    public DialogConfirmBinding binding;

    public GiftListener listener;
    public String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_alert_dialog, (ViewGroup) null, false);
        // i holds the id being looked up, so if cancelBtn exists but confirmBtn is absent, the
        // exception below names confirmBtn's full resource name.
        int i = R.id.cancelBtn;
        AppCompatButton cancelBtn = (AppCompatButton) root.findViewById(R.id.cancelBtn);
        if (cancelBtn != null) {
            i = R.id.confirmBtn;
            AppCompatButton confirmBtn = (AppCompatButton) root.findViewById(R.id.confirmBtn);
            if (confirmBtn != null) {
                i = R.id.titleTxt;
                AppCompatTextView titleTxt = (AppCompatTextView) root.findViewById(R.id.titleTxt);
                if (titleTxt != null) {
                    this.binding = new DialogConfirmBinding((ConstraintLayout) root, cancelBtn, confirmBtn, titleTxt);
                    cancelBtn.setOnClickListener(this);
                    this.binding.confirmButton.setOnClickListener(this);
                    // message is read only here, so setting it after onCreateView does not change
                    // the shown text; a null message leaves the layout's own text in place.
                    String text = this.message;
                    if (text != null) {
                        this.binding.messageText.setText(text);
                    }
                    return this.binding.rootLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.cancelBtn) {
            // The confirm case calls onClose and then falls through to dismiss(). A null listener
            // throws NullPointerException, and a listener of another type throws
            // ClassCastException. A click from any other view returns without dismissing.
            if (id == R.id.confirmBtn) {
                ((PartyViewFragment) this.listener).onClose();
            } else {
                return;
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is STYLE_NORMAL, so only the DialogTheme style is applied on top of the default frame.
        setStyle(0, R.style.DialogTheme);
    }

    public void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window whose height
        // fits its content; getDialog() is available because onStart runs after the dialog exists.
        getDialog().getWindow().setLayout(-1, -2);
    }
}
