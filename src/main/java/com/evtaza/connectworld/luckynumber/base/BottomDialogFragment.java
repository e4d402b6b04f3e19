/*
 * Variant of the base dialog that docks at the bottom of the screen with its own style. Its
 * onStart lets the base pass size the window from the getters, then overwrites the attributes with
 * full width, content height, a 0.2 dim and bottom gravity. The fixed values in that second pass
 * decide the final layout.
 */
package com.evtaza.connectworld.luckynumber.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.LuckyNumberDialogBinding;

public abstract class BottomDialogFragment extends BaseDialogFragment {

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public float getDimAmount() {
        return 0.2f;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super sets the base style first, and this call replaces it with the bottom style before
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A BadTokenException while updating the window is printed and not rethrown, so the dialog
        // keeps going with whatever attributes were applied before it.
        try {
            final Window window = getDialog().getWindow();

            if (window != null) {
                final WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.dimAmount = 0.2f;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
            }
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Follows the base flow but always cancels on an outside touch instead of asking
        // isCanceledOnTouchOutside.
        getDialog().setCanceledOnTouchOutside(true);
        final LuckyNumberDialogBinding binding = LuckyNumberDialogBinding.inflate(getLayoutInflater());
        bindContent(binding);
        return binding.getRoot();
    }

}
