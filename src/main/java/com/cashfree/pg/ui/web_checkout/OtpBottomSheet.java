/*
 * Bottom sheet that reads an OTP from an SMS through the SMS user-consent flow and hands it to the
 * checkout page. On view creation it shows the waiting state and starts a consent request.
 * onActivityResult scans the returned message for a run of exactly otpLength digits, then shows it
 * and starts a countdown of timeoutSeconds. When the countdown ends and the sheet has not been
 * dismissed, the page's handleOTP script receives the code. A broadcast receiver is registered
 * once the activity exists, unregistered on stop or dismiss, and registered again on a later
 * start. host and analytics must be set before the view is created, and host must be a
 * CFPaymentActivity.
 */
package com.cashfree.pg.ui.web_checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cashfree.pg.data.model.EventTracker;
import com.cashfree.pg.framework.sms.SmsConsentReceiver;
import com.cashfree.pg.framework.sms.SmsConsentReceiver.SmsBroadcastReceiver;
import com.cashfree.pg.framework.sms.SmsReceiverContract;
import com.cashfree.pg.utils.AnalyticsEvent;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpBottomSheet extends BottomSheetDialogFragment {

    public TextView otpTextView, notifTextView, topLabel;
    public View loader;
    public OtpBottomSheet.OtpHost host;
    public SmsReceiverContract smsReceiver;
    public EventTracker analytics;
    /**
     * Set true on dismiss, and false when an OTP arrives or the back-home dialog runs. The
     * countdown updates and submits only while it is false.
     */
    public boolean cancelled;
    /**
     * The matched digits, or an empty string when the message had no matching run.
     */
    public String otpValue;
    /**
     * True only between onStop and the next onStart. The first start skips registering because
     * onActivityCreated has already done it.
     */
    private boolean receiverStopped;

    public final int otpLength;
    public final int timeoutSeconds;

    public OtpBottomSheet(int otpLength, int timeoutSeconds) {
        this.otpLength = otpLength;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cf_otp, container, false);
        otpTextView = view.findViewById(R.id.otpET);
        notifTextView = view.findViewById(R.id.notifTV);
        topLabel = view.findViewById(R.id.topLabel);
        loader = view.findViewById(R.id.loader);

        smsReceiver = new SmsConsentReceiver();

        // Runs after the views are found because WAITING_SMS writes notifTextView and uses
        // analytics, which must already be non-null.
        handleState(OtpState.WAITING_SMS);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context activity = getActivity();
        SmsConsentReceiver receiver = (SmsConsentReceiver) smsReceiver;
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Passing the permission string means only senders holding that permission can deliver the
        // broadcast.
        activity.registerReceiver(receiver.broadcastReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    /**
     * WAITING_SMS shows the prompt and starts a consent request, TIMED_OUT changes nothing, and
     * SMS_RECEIVED shows the code and starts the countdown.
     */
    public final void handleState(OtpState state) {
        switch (state) {
            case WAITING_SMS:
                analytics.trackEvent(AnalyticsEvent.OTP_UI_SHOWN, toString(), null);
                notifTextView.setText(Html.fromHtml("Please click on <b>Allow</b> when prompted to share the OTP."));
                new SmsBroadcastReceiver();
                // A null sender lets a message from any number trigger the consent prompt.
                SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);
                break;
            case TIMED_OUT:
                break;
            case SMS_RECEIVED:
                analytics.trackEvent(AnalyticsEvent.OTP_RECEIVED, toString(), null);
                topLabel.setText("OTP RECEIVED");
                otpTextView.setText(otpValue);

                loader.setVisibility(View.INVISIBLE);
                // The countdown starts only once a code has been extracted, and again each time
                // one is extracted.
                startAutoFillTimer();

                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1021 is the SMS user consent request
        if (requestCode == 1021) {
            if (resultCode == Activity.RESULT_OK) {
                // A new consent request starts before parsing, so a later SMS can still be caught
                // after this one is handled.
                SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);
                // Get SMS message content
                String message = data.getExtras().getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                // Word boundaries require exactly otpLength digits. With otpLength 6, "Code 482913
                // valid" matches "482913", but a 7-digit run does not.
                Matcher matcher = Pattern.compile("\\b\\d{" + otpLength + "}\\b").matcher(message);
                // Only the first match is used.
                otpValue = matcher.find() ? message.substring(matcher.start(), matcher.end()) : "";
                // No match leaves the sheet in the waiting state with cancelled unchanged.
                if (!otpValue.isEmpty()) {
                    cancelled = false;
                    handleState(OtpState.SMS_RECEIVED);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set first so a running countdown stops updating and will not submit after dismissal.
        cancelled = true;
        Context activity = getActivity();
        SmsConsentReceiver receiver = (SmsConsentReceiver) smsReceiver;
        try {
            activity.unregisterReceiver(receiver.broadcastReceiver);
        } catch (Exception ignored) {
            // receiver may already be unregistered
        }
        analytics.trackEvent(AnalyticsEvent.OTP_UI_CANCELLED, toString(), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers only after a stop, and only while the receiver and activity exist.
        if (!receiverStopped || smsReceiver == null || getActivity() == null) return;
        receiverStopped = false;
        SmsConsentReceiver receiver = (SmsConsentReceiver) smsReceiver;
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        getActivity().registerReceiver(receiver.broadcastReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before unregistering, so the next onStart re-registers even if this unregister
        // throws.
        receiverStopped = true;
        Context activity;
        SmsConsentReceiver receiver;
        try {
            activity = getActivity();
            receiver = (SmsConsentReceiver) smsReceiver;
        } catch (Exception ne) {
            ne.printStackTrace();
            return;
        }
        try {
            activity.unregisterReceiver(receiver.broadcastReceiver);
        } catch (Exception ignored) {
            // receiver may already be unregistered
        }
    }

    private void startAutoFillTimer() {
        // timeoutSeconds * 1000 is int arithmetic. For example, 30 gives 30000 ms with one tick
        // per second.
        new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (cancelled) return;
                try {
                    // toSeconds truncates the remaining time, so 29500 ms shows as 29.
                    notifTextView.setText(String.format("Auto filling OTP in %s secs.", TimeUnit.MILLISECONDS.toSeconds(l)));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (!cancelled) {
                    CFPaymentActivity activity = (CFPaymentActivity) host;
                    activity.hideActionUI();
                    // otpValue holds only the digits matched by the regex, so wrapping it in
                    // single quotes forms a valid JavaScript string.
                    activity.webView.evaluateJavascript("handleOTP('" + otpValue + "')", null);
                    analytics.trackEvent(AnalyticsEvent.OTP_UI_SUBMITTED, toString(), null);
                }
            }
        }.start();
    }

    /**
     * Inputs to handleState, where each value has its own branch.
     */
    public enum OtpState {
        WAITING_SMS,
        TIMED_OUT,
        SMS_RECEIVED
    }

    /**
     * Declares no methods. The countdown casts host to CFPaymentActivity.
     */
    public interface OtpHost {
    }
}
