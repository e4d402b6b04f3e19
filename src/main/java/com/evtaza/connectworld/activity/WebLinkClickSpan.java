/*
 * Clickable text span on the login screen. It opens AppConstants.newPrivacyPolicyUrl in any app
 * that handles ACTION_VIEW and draws its text blue and underlined.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;

public class WebLinkClickSpan extends ClickableSpan {

    public final NewLoginActivity loginActivity;

    public WebLinkClickSpan(NewLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        String url = AppConstants.newPrivacyPolicyUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app can handle the intent. In that case a
        // long toast is shown instead of calling startActivity, which would throw
        // ActivityNotFoundException.
        if (i.resolveActivity(loginActivity.getPackageManager()) != null) {
            loginActivity.startActivity(i);
        } else {
            Toast.makeText(loginActivity, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first; the blue color set next
        // overrides that link color.
        super.updateDrawState(ds);
        ds.setColor(loginActivity.getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);
    }
}
