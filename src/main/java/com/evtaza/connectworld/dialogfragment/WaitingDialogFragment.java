/*
 * Modal waiting dialog whose single cancel button dismisses it. onCreate applies a
 * dimmed-background theme. onStart sizes the window to full width and content height and stops a
 * touch outside from closing it. The back key keeps the default cancel behavior.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.ButtonLayoutBinding;

public class WaitingDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The simple class name, usable as the tag when the fragment is shown.
     */
    public static final String TAG = WaitingDialogFragment.class.getSimpleName();
    public ButtonLayoutBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonLayoutBinding.inflate(getLayoutInflater());
        binding.cancelBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dismiss();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogThemeWithBackDim);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set in onStart because getDialog() returns the dialog only after it has been created.
        getDialog().setCanceledOnTouchOutside(false);
    }

}
