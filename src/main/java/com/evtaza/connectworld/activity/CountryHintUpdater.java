/*
 * Deferred task that caps the mobile-number field's length at the length of its current hint; only
 * slot 0 of the activity's inputFilters array is replaced, and any other filters stay in place.
 */
package com.evtaza.connectworld.activity;

import android.text.InputFilter;

import com.rilixtech.widget.countrycodepicker.Country;

public final class CountryHintUpdater implements Runnable {
    public final ChooseMobileNumberActivity activity;
    public final Country country;

    public CountryHintUpdater(ChooseMobileNumberActivity activity, Country country) {
        this.activity = activity;
        this.country = country;
    }

    @Override
    public final void run() {
        // For code 91 the first hint character is dropped; input length always follows the hint length.
        if (country.getPhoneCode().equals("91") && activity.binding.mobileNumber.getHint().toString().length() > 0) {
            String hint = activity.binding.mobileNumber.getHint().toString().substring(1);
            activity.binding.mobileNumber.setHint(hint);
            activity.inputFilters[0] = new InputFilter.LengthFilter(hint.length());
            activity.binding.mobileNumber.setFilters(activity.inputFilters);
        } else {
            String hint = activity.binding.mobileNumber.getHint().toString();
            activity.inputFilters[0] = new InputFilter.LengthFilter(hint.length());
            activity.binding.mobileNumber.setFilters(activity.inputFilters);
        }
    }
}
