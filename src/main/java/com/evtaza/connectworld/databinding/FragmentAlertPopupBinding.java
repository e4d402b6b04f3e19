/*
 * Inflates the alert popup layout with no parent, fetches its message and clock text views,
 * unblock row and submit button by id, and returns them in one ViewBinding object.
 */
package com.evtaza.connectworld.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milky.lite.R;

/** Views of fragment_alert_popup, the account-block notice with its countdown. */
public final class FragmentAlertPopupBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView showMsgTxt;
    @NonNull public final AppCompatTextView showClockTxt;
    @NonNull public final LinearLayoutCompat unBlockLinear;
    @NonNull public final AppCompatButton submitBtn;

    /**
     * Private, so inflate is the only way to build one. showMsgTxt and showClockTxt share a type,
     * so exchanging those two arguments still compiles.
     */
    private FragmentAlertPopupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView showMsgTxt,
            @NonNull AppCompatTextView showClockTxt, @NonNull LinearLayoutCompat unBlockLinear,
            @NonNull AppCompatButton submitBtn) {
        this.rootView = rootView;
        this.showMsgTxt = showMsgTxt;
        this.showClockTxt = showClockTxt;
        this.unBlockLinear = unBlockLinear;
        this.submitBtn = submitBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlertPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams, so its layout_width and layout_height
        // are ignored until the container it is added to supplies them.
        View root = inflater.inflate(R.layout.fragment_alert_popup, null, false);
        return new FragmentAlertPopupBinding((ConstraintLayout) root, BindingViews.require(root, R.id.showMsgTxt),
                BindingViews.require(root, R.id.showClockTxt), BindingViews.require(root, R.id.unBlockLinear),
                BindingViews.require(root, R.id.submitBtn));
    }
}
