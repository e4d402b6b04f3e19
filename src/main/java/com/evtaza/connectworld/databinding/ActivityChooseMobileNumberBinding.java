/*
 * Wraps the phone-number screen's views: a back button, a CountryCodePicker from the com.rilixtech
 * widget library, the number input and the next button. inflate creates the tree and the private
 * constructor binds every id to a field once. The activity reads the fields and shows getRoot.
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

/** Views of layout/activity_choose_mobile_number.xml (ChooseMobileNumberActivity). */
public final class ActivityChooseMobileNumberBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final CountryCodePicker countryPicker;
    public final AppCompatEditText mobileNumber;
    public final AppCompatButton mobileNextBtn;

    /**
     * Each lookup searches the whole inflated tree from its root, so an id only needs to exist
     * somewhere in the layout, at any depth. A missing id leaves its field null.
     */
    private ActivityChooseMobileNumberBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backBtn);
        countryPicker = rootView.findViewById(R.id.countryPicker);
        mobileNumber = rootView.findViewById(R.id.mobileNumber);
        mobileNextBtn = rootView.findViewById(R.id.mobileNextBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root element's layout_ attributes are not resolved against any
     * container. They take effect only when the caller, for example setContentView, places the
     * root.
     */
    public static ActivityChooseMobileNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChooseMobileNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_mobile_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseMobileNumberBinding((LinearLayout) root);
    }
}
