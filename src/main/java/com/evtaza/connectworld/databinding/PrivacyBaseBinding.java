/*
 * Abstract data-binding base for a form layout. It receives nine views from a subclass such as
 * PrivacyBinding, forwards the object, root view and view id to ViewDataBinding, and keeps only
 * the root ConstraintLayout as a field.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtaza.connectworld.animUtils.RippleBackground;

public abstract class PrivacyBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public PrivacyBaseBinding(
            Object obj,
            View view,
            int viewId,
            ConstraintLayout editTextConstraint,
            Guideline guidLeft,
            Guideline guidRight,
            ConstraintLayout rootLayout,
            ConstraintLayout nameConstraint,
            AppCompatEditText nameEdTxt,
            AppCompatButton nextBtn,
            AppCompatCheckBox privacyCheckBox,
            RippleBackground privacyRipple
    ) {
        super(obj, view, viewId);
        // PrivacyBinding calls setTag on this field right after super returns, so the field must
        // be assigned here.
        this.rootLayout = rootLayout;
    }
}
