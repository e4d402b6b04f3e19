/*
 * Inflates the phone-number dialog layout and, in the private constructor that inflate calls,
 * looks up its close button, country picker, number field and next button by id once.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.milky.lite.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/** Views of layout/dialog_get_phone_no.xml (GetPhoneNoDialog). */
public final class DialogGetPhoneNoBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView phoneCloseBtn;
    public final CountryCodePicker countryPicker;
    public final AppCompatEditText phoneInput;
    public final AppCompatButton phoneNextBtn;

    private DialogGetPhoneNoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout, and nothing checks it, so a
        // missing view surfaces as a NullPointerException on first use.
        phoneCloseBtn = rootView.findViewById(R.id.phoneCloseBtn);
        countryPicker = rootView.findViewById(R.id.countryPicker);
        phoneInput = rootView.findViewById(R.id.phoneInput);
        phoneNextBtn = rootView.findViewById(R.id.phoneNextBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogGetPhoneNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent build LayoutParams from the root's
        // layout_ attributes, and the view is then added by hand. When attachToParent is true and
        // parent is null, addView throws. The cast below throws ClassCastException if the root is
        // not a LinearLayout.
        View root = inflater.inflate(R.layout.dialog_get_phone_no, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogGetPhoneNoBinding((LinearLayout) root);
    }
}
