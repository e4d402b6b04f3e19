/*
 * Keeps the phone-number activity's validity flag in step with the country code picker and logs
 * each change.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/** Logs and stores whether the entered phone number is valid. */
public final class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public final ChooseMobileNumberActivity activity;

    public PhoneValidityListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValidityChanged(CountryCodePicker ccp, boolean isValidNumber) {
        Log.e("Valid Phone", String.valueOf(isValidNumber));
        // The flag is overwritten on every change, so it always holds the picker's latest verdict.
        this.activity.isValidNumber = isValidNumber;
    }
}
