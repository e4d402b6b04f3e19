package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.os.Looper;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.rilixtech.widget.countrycodepicker.a_2;

public final class CountryPickerChangeListener implements CountryCodePicker.a_2 {
    public final ChooseMobileNumberActivity activity;

    public CountryPickerChangeListener(ChooseMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a_2 country) {
        ChooseMobileNumberActivity activity = this.activity;
        activity.binding.mobileNumber.setText("");
        (activity.handler = new Handler(Looper.getMainLooper())).postDelayed(new CountryHintUpdater(activity, country), 100L);
    }

}
