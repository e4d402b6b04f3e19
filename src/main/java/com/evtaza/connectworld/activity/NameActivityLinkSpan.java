/*
 * A clickable text span on NameActivity. Clicking it opens AppConstants.newPrivacyPolicyUrl with
 * an ACTION_VIEW intent, and the system picks the app that shows it. The span's text is drawn
 * black, bold and underlined.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evtaza.connectworld.AppConstants;

public class NameActivityLinkSpan extends ClickableSpan {
    public final NameActivity activity;

    public NameActivityLinkSpan(NameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = AppConstants.newPrivacyPolicyUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call sets the link colour and underline first; the lines after it replace the
        // colour and the typeface.
        super.updateDrawState(ds);
        ds.setColor(Color.BLACK);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        ds.setUnderlineText(true);
    }
}
