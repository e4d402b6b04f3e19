/*
 * Country-picker callback that empties the typed number, stores a new main-looper Handler on the
 * activity, and posts a CountryHintUpdater that re-applies the hint length limit 100 ms later.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.os.Looper;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.rilixtech.widget.countrycodepicker.Country;

public final class CountryPickerChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final ChooseMobileNumberActivity activity;

    public CountryPickerChangeListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected(Country country) {
        activity.binding.mobileNumber.setText("");
        (activity.handler = new Handler(Looper.getMainLooper())).postDelayed(new CountryHintUpdater(activity, country), 100L);
    }

}
