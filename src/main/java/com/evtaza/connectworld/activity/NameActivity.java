/*
 * Collects a name and a referral code, logs a Firebase event, then hands the guest registration to
 * SignUpRequest.guest, with SignUpCallback handling the reply. A referral code already stored
 * under "referrer_code" is shown and locked; otherwise the typed code is stored there before
 * sending. The Firebase messaging token is fetched asynchronously in onCreate, and register sends
 * whatever deviceToken holds at that moment, which is the empty default if the token has not yet
 * arrived.
 */
package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.utils.SignUpCallback;
import com.evtaza.connectworld.utils.SignUpRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milky.lite.R;

/**
 * Quick (guest) login as a screen, used when the name dialog is switched off: a display name and
 * an optional referral code (prefilled and locked when one was captured at start) register a
 * guest account through login/guest_register.php, and the main screen opens.
 */
public class NameActivity extends BaseCallActivity {
    public AppCompatEditText nameEdTxt;
    public AppCompatEditText referIdEd;
    public AppCompatButton confirmBtn;
    /**
     * Empty until the token task succeeds with a non-null result.
     */
    public String deviceToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        nameEdTxt = findViewById(R.id.nameEdTxt);
        referIdEd = findViewById(R.id.referIdEd);
        confirmBtn = findViewById(R.id.confirmBtn);
        AppCompatTextView termsTxt = findViewById(R.id.nameTermsTxt);

        // A non-empty stored code makes the field read-only, and register then leaves the stored
        // value as it is.
        String storedCode = prefs.getValue("referrer_code", "");
        if (!storedCode.isEmpty()) {
            referIdEd.setText(storedCode);
            referIdEd.setEnabled(false);
        }
        String terms = getString(R.string.name_terms_txt);
        SpannableString text = new SpannableString(terms);
        // The link covers everything from "Privacy Policy" to the end of the text; if the phrase
        // is absent, no link is added.
        int start = terms.indexOf("Privacy Policy");
        if (start >= 0) {
            text.setSpan(new NameActivityLinkSpan(this), start, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        termsTxt.setText(text);
        // LinkMovementMethod is required for the span to receive taps.
        termsTxt.setMovementMethod(LinkMovementMethod.getInstance());

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                deviceToken = task.getResult();
            }
        });
        confirmBtn.setOnClickListener(v -> register());
    }

    /** Sends the guest registration with the typed name; an empty name is asked for again. */
    public void register() {
        String name = nameEdTxt.getText() == null ? "" : nameEdTxt.getText().toString().trim();
        if (name.isEmpty()) {
            nameEdTxt.setError(getString(R.string.enter_your_name));
            return;
        }
        // Only a field the user could edit overwrites the stored code, possibly with an empty
        // string.
        if (referIdEd.isEnabled()) {
            prefs.saveValue("referrer_code", referIdEd.getText() == null ? "" : referIdEd.getText().toString().trim());
        }
        // Logs the registration event under the stored user id.
        setFirebaseEvent(prefs.getStringValue("user_id"), "api_guest_register.php");
        showProgress(getString(R.string.please_wait));
        // Apart from the name and the device token, the profile values sent are fixed.
        SignUpRequest.guest(this, prefs, name, "male", "Hindi", "", "Fun", "", "", AppConstants.selectedFilter, "25",
                deviceToken, null).enqueue(new SignUpCallback(this, deviceToken, "guest_login"));
    }
}
