/*
 * Dialog showing the call-connecting layout with the CallDialogTheme style, whose root background
 * animation starts as soon as the view is created.
 */
package com.evtaza.connectworld.dialogfragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;

public class ConnectingDialogFragment extends DialogFragment {

    public ConstraintLayout callDialogLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CallDialogTheme);


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.call_connecting_layout, container, false);


        // The callDialog view's background must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        callDialogLayout = dialogView.findViewById(R.id.callDialog);

        final AnimationDrawable animationDrawable = (AnimationDrawable) callDialogLayout.getBackground();
        // Incoming frames fade in over 10 ms and outgoing frames fade out over 1000 ms, so each
        // frame change is mostly a slow fade of the previous one.
        animationDrawable.setEnterFadeDuration(10);
        animationDrawable.setExitFadeDuration(1000);
        // Started during view creation, so the animation runs from the moment the dialog appears;
        // nothing in this class stops it.
        animationDrawable.start();

        return dialogView;

    }


}
