/*
 * Dialog fragment that inflates the bottom chat layout, whose root must be a FrameLayout, wraps it
 * in a FrameBinding, and shows it with the SheetDialog style at full width and content height.
 * onCreate sets the style before the dialog is built, and onStart sizes the window once it exists.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milky.lite.R;
import com.evtaza.connectworld.base.BaseDialogFragment;
import com.evtaza.connectworld.databinding.FrameBinding;

import java.util.Objects;

public class BottomChatDialogFragment extends BaseDialogFragment {
    public static final String TAG = BottomChatDialogFragment.class.getSimpleName();
    public FrameBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied; the cast below
        // throws ClassCastException if the layout root is not a FrameLayout.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_bottom_chat_dialog, null, false);
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout layout = (FrameLayout) rootView;
        binding = new FrameBinding(layout);
        return layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.SheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, after super.onStart, when the dialog window exists; width
        // spans the screen and height wraps the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
