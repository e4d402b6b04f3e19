/*
 * Shows a borderless, non-cancelable dialog whose text is the given message or, when that is
 * empty, the stored "BLOCK_DESC" preference. The layout then takes one of three shapes from
 * remainingTime: no time hides only the clock; "blocked" hides the button, the clock and the
 * unblock row; any other value shows a disabled button and hands the parsed number to
 * AppUtils.startDownTimer. In every case the button gets a DismissClickListener, so the shapes
 * differ only in whether the button is shown and enabled.
 */
package com.evtaza.connectworld.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.FragmentAlertPopupBinding;
import com.evtaza.connectworld.utils.AppUtils;

public class BlockAlertDialogFragment extends DialogFragment {


    public FragmentAlertPopupBinding binding;

    public AppPreferences preferences;
    public AppUtils countdownHelper;
    public String message;
    // Either "blocked" or the countdown duration before the dialog can be closed
    public String remainingTime;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAlertPopupBinding.inflate(getLayoutInflater());
        preferences = AppPreferences.getInstance(getContext());
        countdownHelper = new AppUtils();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // message must not be null here, because equals is called on it; an empty message falls
        // back to the preference, which itself defaults to empty.
        if (!message.equals("")) {
            binding.showMsgTxt.setText(message);
        } else {
            binding.showMsgTxt.setText(preferences.getValue("BLOCK_DESC", ""));
        }

        if (remainingTime == null || remainingTime.equals("")) {
            binding.showClockTxt.setVisibility(View.GONE);
        } else if (remainingTime.equals("blocked")) {
            binding.submitBtn.setVisibility(View.GONE);
            binding.showClockTxt.setVisibility(View.GONE);
            binding.unBlockLinear.setVisibility(View.GONE);
        } else {

            binding.showClockTxt.setVisibility(View.VISIBLE);
            binding.submitBtn.setVisibility(View.VISIBLE);
            // Both clickable and enabled are switched off, so a tap does nothing until something
            // re-enables the button.
            binding.submitBtn.setClickable(false);
            binding.submitBtn.setEnabled(false);

            // Long.parseLong throws NumberFormatException for any non-numeric value, so every
            // value other than empty, null or "blocked" must be a plain integer string.
            countdownHelper.startDownTimer(binding.submitBtn, Long.parseLong(remainingTime), getDialog(), preferences, this);

        }

        binding.submitBtn.setOnClickListener(new DismissClickListener(this));

        return binding.getRoot();

    }

    /**
     * With this constructor remainingTime stays null, which takes the first branch and hides only
     * the clock.
     */
    public BlockAlertDialogFragment(String message) {
        this.message = message;
    }

    public BlockAlertDialogFragment(String message, String time) {
        this.message = message;
        this.remainingTime = time;
    }
}
