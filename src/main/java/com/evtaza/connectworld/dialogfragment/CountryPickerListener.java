/*
 * Clears the phone dialog's typed number when the picker's country changes, then after 100 ms on
 * the main thread runs CountryCodeHintRunnable with the dialog and the chosen country.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Handler;
import android.os.Looper;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class CountryPickerListener implements CountryCodePicker.OnCountryChangeListener {
    public final GetPhoneNoDialog dialog;

    public CountryPickerListener(GetPhoneNoDialog getPhoneNoDialog) {
        this.dialog = getPhoneNoDialog;
    }

    @Override
    public final void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selected) {
        dialog.binding.phoneInput.setText("");
        (dialog.handler = new Handler(Looper.getMainLooper())).postDelayed(new CountryCodeHintRunnable(dialog, selected), 100L);
    }
}
