/*
 * Provides a template for dialogs whose content is one inflated LuckyNumberDialogBinding. onCreate
 * applies a no-title style, onCreateView inflates the binding and passes it to the subclass's
 * bindContent, and onStart sizes and centres the window. The size, dim amount and outside-touch
 * behaviour come from overridable getters, so a subclass changes them without touching the
 * lifecycle methods. getDialog() is read in onCreateView because DialogFragment builds its dialog
 * before it creates the view.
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

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Called once per onCreateView with the freshly inflated binding, before its root is returned,
     * so subclasses wire views and listeners here.
     */
    public abstract void bindContent(LuckyNumberDialogBinding binding);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Uses the fragment's own inflater rather than the inflater passed in, and attaches
        // nothing to container, so the window settings made in onStart decide the size.
        final LuckyNumberDialogBinding binding = LuckyNumberDialogBinding.inflate(getLayoutInflater());
        bindContent(binding);
        return binding.getRoot();
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onDestroyView() {
        // Removes the root's children before the base teardown runs; a root that is not a
        // ViewGroup is left as it is.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Window window = getDialog().getWindow();

        if (window != null) {
            // Zero decor padding and a transparent background let the content reach the window
            // edges without the default dialog frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = getDimAmount();
            // A positive width is taken as pixels and WRAP_CONTENT (-2) is kept. Any other value,
            // including the default MATCH_PARENT (-1) and 0, becomes MATCH_PARENT.
            if (getDialogWidth() > 0) {
                wlp.width = getDialogWidth();
            } else if (getDialogWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Height has no MATCH_PARENT branch, so any non-positive value, including the default
            // -1, becomes WRAP_CONTENT. Only an explicit pixel height fixes it.
            if (getDialogHeight() > 0) {
                wlp.height = getDialogHeight();
            } else {
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
        }
    }
}
