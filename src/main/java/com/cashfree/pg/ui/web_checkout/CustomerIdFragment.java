/*
 * Shows a screen where the user continues a bank login and chooses whether the customer ID is
 * remembered. On continue with a non-empty customerId, updateRememberedId saves the ID under an
 * "NB:" key built from the login URL's scheme, host and directory, or deletes that key. It then
 * calls the page's loginTriggered script with the URL. The caller must set bankName before the
 * view is created, and url, customerId, repository, customerModel and activityHost before continue
 * is clicked. activityHost must be a CFPaymentActivity.
 */
package com.cashfree.pg.ui.web_checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.cashfree.pg.data.local.repository.CustomerRepository;
import com.cashfree.pg.data.model.EventTracker;
import com.cashfree.pg.utils.AnalyticsEvent;
import com.milky.lite.R;

import org.json.JSONObject;

import java.net.URL;

public class CustomerIdFragment extends Fragment {

    public CheckBox rememberCheckBox;

    public CustomerIdHost activityHost;
    public String customerId;

    public String bankName;
    public String url;
    /**
     * Starts true and changes only through the checkbox listener. The checkbox's initial state is
     * never read, so remembering stays on until the user toggles the box.
     */
    public boolean remember = true;
    public CustomerRepository repository;
    public EventTracker customerModel;

    /**
     * Saves or removes the stored ID depending on remember, then tracks CUST_ID_SAVED or
     * CUST_ID_CLEAR. The event is tracked even when the key step failed or was skipped.
     */
    public void updateRememberedId() {
        if (remember) {
            if (customerId != null && !customerId.isEmpty()) {
                try {
                    URL url = new URL(this.url);
                    // getFile includes the query. For example, "/login/page?x=1" gives lastIndexOf
                    // 6 and basePath "/login", so the key is "NB:" + scheme + "://" + host +
                    // "/login". An empty path gives -1, which max turns into 0, giving an empty
                    // basePath.
                    String basePath = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf('/')));
                    String completeNBUrl = url.getProtocol() + "://" + url.getHost() + basePath;
                    // Saving needs a non-empty customerId. Otherwise only the event below fires.
                    repository.saveValue("NB:" + completeNBUrl, customerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            customerModel.trackEvent(AnalyticsEvent.CUST_ID_SAVED, toString(), null);
        } else {
            try {
                URL url = new URL(this.url);
                String basePath = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf('/')));
                String completeNBUrl = url.getProtocol() + "://" + url.getHost() + basePath;
                // Builds the key exactly as the save branch does, so clearing removes the same
                // entry a save wrote. It goes through repository.dataSource.storage rather than a
                // repository method.
                repository.dataSource.storage.remove("NB:" + completeNBUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            customerModel.trackEvent(AnalyticsEvent.CUST_ID_CLEAR, toString(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the activity window when the soft keyboard opens, so the layout fits above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cf_customer_id, container, false);
        Button continueButton = view.findViewById(R.id.continue_btn);
        rememberCheckBox = view.findViewById(R.id.remember_cb);

        // bankName must already be set, or the label reads "Remember null".
        rememberCheckBox.setText(String.format("Remember %s", bankName));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an ID, a click does nothing: nothing is stored, tracked or sent to the
                // page.
                if (customerId == null || customerId.isEmpty())
                    return;
                updateRememberedId();
                CFWebView webView = ((CFPaymentActivity) activityHost).webView;
                webView.eventTracker.trackEvent(AnalyticsEvent.NB_LOGIN_TRIG, webView.toString(), null);
                // JSONObject.quote makes the URL a valid JavaScript string argument.
                webView.evaluateJavascript(" loginTriggered(" + JSONObject.quote(url) + ");", null);
            }
        });

        rememberCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the choice. Storage changes when continue is pressed, not when the
                // box is toggled.
                remember = isChecked;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Declares no methods. Code here casts activityHost to CFPaymentActivity to reach its web
     * view.
     */
    public interface CustomerIdHost {
    }
}
