package com.evtaza.connectworld.dialogfragment;

import android.text.InputFilter;

import com.rilixtech.widget.countrycodepicker.Country;

import java.util.Objects;

/**
 * Caps the phone input's length at the hint's length, with the hint shortened by one character for
 * code 91.
 */
public final class CountryCodeHintRunnable implements Runnable {
    public final GetPhoneNoDialog dialog;
    public final Country country;

    public CountryCodeHintRunnable(GetPhoneNoDialog getPhoneNoDialog, Country country) {
        this.dialog = getPhoneNoDialog;
        this.country = country;
    }

    public final void run() {
        GetPhoneNoDialog getPhoneNoDialog = this.dialog;
        Country country = this.country;
        Objects.requireNonNull(getPhoneNoDialog);
        // For code 91 the hint loses its first character; the input length follows the hint
        if (country.getPhoneCode().equals("91") && getPhoneNoDialog.binding.phoneInput.getHint().toString().length() > 0) {
            // Each run with code 91 drops one more character, since the shortened hint becomes the
            // next run's input.
            String substring = getPhoneNoDialog.binding.phoneInput.getHint().toString().substring(1);
            getPhoneNoDialog.binding.phoneInput.setHint(substring);
            // For example, an 11-character hint becomes 10 characters and caps input at 10. Only
            // slot 0 is replaced, so inputFilters needs at least one slot.
            getPhoneNoDialog.inputFilters[0] = new InputFilter.LengthFilter(substring.length());
            getPhoneNoDialog.binding.phoneInput.setFilters(getPhoneNoDialog.inputFilters);
            return;
        }
        String hint = getPhoneNoDialog.binding.phoneInput.getHint().toString();
        getPhoneNoDialog.inputFilters[0] = new InputFilter.LengthFilter(hint.length());
        getPhoneNoDialog.binding.phoneInput.setFilters(getPhoneNoDialog.inputFilters);
    }
}
