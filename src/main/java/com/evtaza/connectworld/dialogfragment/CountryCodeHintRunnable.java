/*
 * Runnable that sets the phone input's maximum length to the length of its current hint after a
 * country is picked in GetPhoneNoDialog, trimming the hint first for phone code 91.
 */
package com.evtaza.connectworld.dialogfragment;

import android.text.InputFilter;

import com.rilixtech.widget.countrycodepicker.Country;

import java.util.Objects;

public final class CountryCodeHintRunnable implements Runnable {
    public final GetPhoneNoDialog dialog;
    public final Country country;

    public CountryCodeHintRunnable(GetPhoneNoDialog getPhoneNoDialog, Country country) {
        this.dialog = getPhoneNoDialog;
        this.country = country;
    }

    public final void run() {
        Objects.requireNonNull(dialog);
        // For code 91 the hint loses its first character; the input length follows the hint
        if (country.getPhoneCode().equals("91") && dialog.binding.phoneInput.getHint().toString().length() > 0) {
            String substring = dialog.binding.phoneInput.getHint().toString().substring(1);
            dialog.binding.phoneInput.setHint(substring);
            // Only slot 0 of the dialog's shared filter array is replaced, so any other filters
            // stay; e.g. a 10-character hint trimmed to 9 caps input at 9 characters.
            dialog.inputFilters[0] = new InputFilter.LengthFilter(substring.length());
            dialog.binding.phoneInput.setFilters(dialog.inputFilters);
            return;
        }
        // For every other code the hint is kept as is and its length becomes the cap.
        String hint = dialog.binding.phoneInput.getHint().toString();
        dialog.inputFilters[0] = new InputFilter.LengthFilter(hint.length());
        dialog.binding.phoneInput.setFilters(dialog.inputFilters);
    }
}
