/*
 * Clickable link in the payment dialog's text. A tap calls Utils.sendSupportEmail with the user id
 * and name from sessionManager and the subject "Need support for Recharging". The link is drawn
 * white and underlined.
 */
package com.evtaza.connectworld.dialogfragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.milky.lite.R;

public class SupportClickableSpan extends ClickableSpan {
    public final PaymentDialogFragment fragment;

    public SupportClickableSpan(PaymentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        com.evtaza.connectworld.utils.Utils.sendSupportEmail(fragment.sessionManager.getStringValue("user_id"), fragment.sessionManager.getStringValue("name"), false, fragment.activity, "Need support for Recharging");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the default link styling first, and the color and underline set
        // next replace it.
        super.updateDrawState(ds);
        ds.setColor(fragment.getResources().getColor(R.color.white));
        ds.setUnderlineText(true);
    }
}
