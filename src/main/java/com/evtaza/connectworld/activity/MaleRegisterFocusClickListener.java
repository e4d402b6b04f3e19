/*
 * On a click, lets inputText open the soft keyboard when it gains focus, by turning
 * setShowSoftInputOnFocus back on for that field.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class MaleRegisterFocusClickListener implements View.OnClickListener {
    public final MaleRegisterSkipActivity activity;

    public MaleRegisterFocusClickListener(MaleRegisterSkipActivity maleRegisterSkipActivity) {
        this.activity = maleRegisterSkipActivity;
    }

    public final void onClick(View view) {
        this.activity.binding.inputText.setShowSoftInputOnFocus(true);
    }
}
