/*
 * Binds the name dialog's views. inflate inflates the layout detached, optionally adds it to the
 * parent, then builds the binding directly; there is no bind method, so an already-inflated view
 * cannot be wrapped.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.milky.lite.R;

/** Views of layout/name_dialog.xml (the quick-login name dialog). */
public final class NameDialogBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView closeBtn;
    public final AppCompatImageView smileImg;
    public final AppCompatEditText nameEdTxt;
    public final AppCompatCheckBox referRadioBtn;
    public final AppCompatEditText referIdEd;
    public final AppCompatButton skipBtn;
    public final AppCompatButton confirmBtn;

    /**
     * Uses findViewById, so a missing ID leaves its field null without any error, and callers meet
     * it later as a NullPointerException.
     */
    private NameDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeBtn = rootView.findViewById(R.id.closeBtn);
        smileImg = rootView.findViewById(R.id.smileImg);
        nameEdTxt = rootView.findViewById(R.id.nameEdTxt);
        referRadioBtn = rootView.findViewById(R.id.referRadioBtn);
        referIdEd = rootView.findViewById(R.id.referIdEd);
        skipBtn = rootView.findViewById(R.id.skipBtn);
        confirmBtn = rootView.findViewById(R.id.confirmBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NameDialogBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    public static NameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Casts the inflated root to LinearLayout; a root of another type throws
        // ClassCastException.
        return new NameDialogBinding((LinearLayout) root);
    }
}
