/*
 * Behaves like WebLinkClickSpan: a login-screen span that opens AppConstants.newPrivacyPolicyUrl
 * through ACTION_VIEW and draws its text blue and underlined.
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

public class WebLinkSpan extends ClickableSpan {
    public final NewLoginActivity loginActivity;

    public WebLinkSpan(NewLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {

        String url = AppConstants.newPrivacyPolicyUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // startActivity is called only when some app resolves the view intent; otherwise a long
        // toast reports that no browser is available.
        if (i.resolveActivity(loginActivity.getPackageManager()) != null) {
            loginActivity.startActivity(i);
        } else {
            Toast.makeText(loginActivity, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The color is read from the activity's resources on each redraw and replaces the link
        // color set by super.
        ds.setColor(loginActivity.getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);
    }
}
