/*
 * Asks for confirmation before switching live to a chosen user. onCreateView inflates
 * fragment_switch_live_dialog, requires its three text views and sends clicks to onClick. A cancel
 * press dismisses; a confirm press passes selectedUser to listener.onLuckyGoSwitch and then
 * dismisses.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.TwoTextBinding;
import com.evtaza.connectworld.model.AllUserModeV1;

/**
 * Confirmation dialog before switching live. listener and selectedUser must be set before it is
 * shown.
 */
public class SwitchLiveDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Called once per confirm press with the user stored in selectedUser.
     */
    public interface SwitchLiveListener {
        public void onLuckyGoSwitch(AllUserModeV1.UsersBean selectedUser);
    }

    public SwitchLiveListener listener;
    public AllUserModeV1.UsersBean selectedUser;
    public TwoTextBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the NewDialog style in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NewDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_switch_live_dialog, null, false);
        // Every view of the layout is required; a missing one aborts with its resource name
        TwoTextBinding bound = null;
        // missingId names the lookup in progress; a missing titleTxt, for example, yields an
        // exception naming R.id.titleTxt.
        int missingId = R.id.switchLiveCancelBtn;
        AppCompatTextView switchLiveCancelBtn = view.findViewById(R.id.switchLiveCancelBtn);
        if (switchLiveCancelBtn != null) {
            missingId = R.id.switchLiveConfirmlBtn;
            AppCompatTextView switchLiveConfirmlBtn = view.findViewById(R.id.switchLiveConfirmlBtn);
            if (switchLiveConfirmlBtn != null) {
                missingId = R.id.titleTxt;
                AppCompatTextView titleTxt = view.findViewById(R.id.titleTxt);
                if (titleTxt != null) {
                    // The root must be a ConstraintLayout for this cast.
                    bound = new TwoTextBinding((ConstraintLayout) view, switchLiveCancelBtn, switchLiveConfirmlBtn,
                            titleTxt);
                }
            }
        }
        if (bound == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = bound;

        // Uses the local view found above. Clicks from both registered views go to onClick, which
        // acts only on the two button IDs and ignores any other.
        switchLiveCancelBtn.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        return binding.rootLayout;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchLiveCancelBtn:
                dismiss();
                break;
            case R.id.switchLiveConfirmlBtn:
                listener.onLuckyGoSwitch(selectedUser);
                dismiss();
                break;
        }
    }

}
