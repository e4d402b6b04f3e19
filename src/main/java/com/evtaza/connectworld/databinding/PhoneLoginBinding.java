/*
 * Holds typed references to the views a phone-number entry screen works with: the root, the number
 * field, the submit button and a CountryCodePicker from the rilixtech library. The helper text,
 * card, progress layout and LinearLayout passed to the constructor are not kept.
 */
package com.evtaza.connectworld.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class PhoneLoginBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final CountryCodePicker countryPicker;

    /**
     * Arguments bind by position: helperText, phoneLayout and progressLayout come before the
     * stored phoneInput and are dropped. Every caller's argument order must match this list, or
     * phoneInput and submitButton end up on other views only when the types happen to agree.
     */
    public PhoneLoginBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView helperText,
            @NonNull CardView phoneLayout, @NonNull ConstraintLayout progressLayout,
            @NonNull AppCompatEditText phoneInput, @NonNull LinearLayout inputLayout,
            @NonNull AppCompatButton submitButton, @NonNull CountryCodePicker countryPicker) {
        this.rootLayout = rootLayout;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        this.countryPicker = countryPicker;
    }
}
