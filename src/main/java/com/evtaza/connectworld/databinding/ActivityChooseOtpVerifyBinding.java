/*
 * Binds the OTP-verification screen: two text views, an input for the code and a verify button.
 * inflate creates the LinearLayout tree and the private constructor fills the fields by id, so the
 * activity can read the entered code and set listeners without repeated lookups.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.milky.lite.R;

/** Views of layout/activity_choose_otp_verify.xml (ChooseOtpVerifyActivity). */
public final class ActivityChooseOtpVerifyBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView otpMobileTxt;
    public final AppCompatTextView changeNumberTxt;
    public final AppCompatEditText otpEditText;
    public final AppCompatButton otpVerifyBtn;

    /**
     * Fields are final and assigned once here, so they keep pointing at the views of this one
     * inflated tree. Re-inflating yields a new binding rather than updating this one.
     */
    private ActivityChooseOtpVerifyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        otpMobileTxt = rootView.findViewById(R.id.otpMobileTxt);
        changeNumberTxt = rootView.findViewById(R.id.changeNumberTxt);
        otpEditText = rootView.findViewById(R.id.otpEditText);
        otpVerifyBtn = rootView.findViewById(R.id.otpVerifyBtn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseOtpVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChooseOtpVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with false, and only attached through addView when
        // attachToParent is true. A null parent with true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_choose_otp_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseOtpVerifyBinding((LinearLayout) root);
    }
}
