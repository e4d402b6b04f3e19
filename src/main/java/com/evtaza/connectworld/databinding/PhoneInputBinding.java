/*
 * Typed, final references to the root, a country code picker, the phone number EditText and the
 * submit button of a phone-entry form. Each is set once by the constructor from views the caller
 * supplies; nothing here inflates or looks views up.
 */
package com.evtaza.connectworld.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class PhoneInputBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * CountryCodePicker comes from the rilixtech countrycodepicker library. Arguments are
     * positional and include two ConstraintLayouts and two Guidelines of the same type, so their
     * order must match this parameter list or views land in the wrong slots.
     */
    public PhoneInputBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout headerLayout,
            @NonNull CountryCodePicker countryCodePicker,
            @NonNull EditText phoneInput,
            @NonNull Guideline headerGuideline,
            @NonNull Guideline footerGuideline,
            @NonNull LinearLayout formLayout,
            @NonNull ConstraintLayout formRow,
            @NonNull AppCompatButton submitButton,
            @NonNull AppCompatTextView hintText) {
        this.root = root;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
    }

}
