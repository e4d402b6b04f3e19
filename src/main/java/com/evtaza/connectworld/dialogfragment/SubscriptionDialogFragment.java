/*
 * Shows subscription plans from the session store in a tabbed pager and handles the Google Play
 * Billing result of a purchase. onAttach keeps the activity and onCreate sets a frameless theme.
 * onCreateView binds the layout, picks a Razorpay credential, fills the adapter, starts the
 * support request, links tabs to pages and wires the close icon. onPurchasesUpdated consumes a
 * successful purchase and, once consumption succeeds, passes its details to the shared view model;
 * cancellation and errors record a Firebase event and reset the stored purchase state. When the
 * view goes away, a global chat-loading flag is cleared.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.SubscriptionPlanAdapter;
import com.evtaza.connectworld.databinding.TabPagerHeaderBinding;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.SubscriptionPlanModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscriptionDialogFragment 
    extends PaymentBaseDialogFragment 
    implements View.OnClickListener, SubscriptionPlanAdapter.PlanClickCallback, PurchasesUpdatedListener {
    
    public static final String TAG = SubscriptionDialogFragment.class.getSimpleName();

    public TabPagerHeaderBinding binding;
    public SubscriptionPlanAdapter adapter;
    /**
     * The adapter keeps this list object. It is cleared and refilled in place each time the view
     * is created, so plans are never duplicated.
     */
    public ArrayList<SubscriptionPlanModel> plans = new ArrayList<>();
    /**
     * Set in onAttach. It is the context for toasts, the adapter and the app-name lookup, so it is
     * null before attach.
     */
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(com.milky.lite.R.layout.fragment_subscription_dialog, (ViewGroup) null, false);
        // i holds the id being looked up, so the exception at the end names the view that is
        // missing.
        int i = com.milky.lite.R.id.appCompatTextView9;
        AppCompatTextView textView9 = inflate.findViewById(com.milky.lite.R.id.appCompatTextView9);
        if (textView9 != null) {
            i = com.milky.lite.R.id.img_close;
            AppCompatImageView closeImage = (AppCompatImageView) inflate.findViewById(com.milky.lite.R.id.img_close);
            if (closeImage != null) {
                i = com.milky.lite.R.id.plan_content;
                AppCompatTextView planContent = (AppCompatTextView) inflate.findViewById(com.milky.lite.R.id.plan_content);
                if (planContent != null) {
                    i = com.milky.lite.R.id.plan_head;
                    AppCompatTextView planHead = (AppCompatTextView) inflate.findViewById(com.milky.lite.R.id.plan_head);
                    if (planHead != null) {
                        i = com.milky.lite.R.id.tab_lay;
                        TabLayout tabLayout = (TabLayout) inflate.findViewById(com.milky.lite.R.id.tab_lay);
                        if (tabLayout != null) {
                            i = com.milky.lite.R.id.view_pager;
                            ViewPager2 viewPager = (ViewPager2) inflate.findViewById(com.milky.lite.R.id.view_pager);
                            if (viewPager != null) {
                                this.binding = new TabPagerHeaderBinding((ConstraintLayout) inflate, textView9, closeImage, planContent, planHead, tabLayout, viewPager);
                                new Checkout();
                                List<SettingsModel.RazorPayCredential> credentials = this.sessionManager.getRazorPayCredentials();
                                // Published to AppConstants even when null, so other code reading
                                // that global sees the same list as this dialog.
                                AppConstants.razorPayCredentials = credentials;
                                try {
                                    if (credentials != null) {
                                        Iterator<SettingsModel.RazorPayCredential> it = credentials.iterator();
                                        // Each pass overwrites razorPayCredential, so after the
                                        // loop it holds the last credential in the list; an empty
                                        // list leaves the field's earlier value untouched.
                                        while (it.hasNext()) {
                                            this.razorPayCredential = it.next();
                                        }
                                    } else {
                                        // A null list only shows a toast, and plan setup goes on.
                                        Toast.makeText(this.activity, com.milky.lite.R.string.response_is_null, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    StringBuilder builder = new StringBuilder("");
                                    builder.append(e.getMessage());
                                    Log.e(TAG, builder.toString());
                                }
                                this.plans.clear();
                                this.plans.addAll(this.sessionManager.getSubscriptionPlans());
                                this.adapter = new SubscriptionPlanAdapter(this.activity, this.plans, this);
                                // After the adapter: the host's shared view model may already hold a support reply, handed on once the view starts.
                                this.commonViewModel.getMutableSupprotModel().observe(getViewLifecycleOwner(), new SupportModelObserver(this));
                                this.commonViewModel.getSupport();
                                // The adapter must be set first, because TabLayoutMediator.attach
                                // throws IllegalStateException when the ViewPager2 has no adapter.
                                this.binding.viewPager.setAdapter(this.adapter);
                                // Tab labels come from TabConfigStrategy; attach keeps the tabs in
                                // step with the pager's pages.
                                new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, TabConfigStrategy.INSTANCE).attach();
                                this.binding.viewPager.registerOnPageChangeCallback(new SubscriptionPageCallback(this));
                                this.binding.iconImage.setOnClickListener(this);
                                return this.binding.rootLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public void onPaymentError() {
        
    }

    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        Toast.makeText(this.activity, "Payment success", Toast.LENGTH_SHORT).show();
        dismiss();
        throw null;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Billing response code 0 is OK and 1 is USER_CANCELED; any other code goes to the last
        // branch.
        int i = billingResult.getResponseCode();
        // An OK result with a null list also falls to the error branch, which records a failure
        // event.
        if (i == 0 && list != null) {
            Toast.makeText(this.activity, "Purchase success. Consuming now", Toast.LENGTH_SHORT).show();
            // Only the first purchase in the list is consumed and reported.
            String token = list.get(0).getPurchaseToken();
            if (token != null) {
                // Consuming a one-time product lets it be bought again; the purchase is reported
                // only after consumption succeeds.
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult consumeResult, String purchaseToken) {
                        if (consumeResult.getResponseCode() == 0) {
                            Log.e("Check_INAPP", "onConsumeResponse");
                            SubscriptionDialogFragment fragment = SubscriptionDialogFragment.this;
                            fragment.setFirebaseEvent(fragment.sessionManager.getString("user_id"), "event_inapp_upi_purchase_success");
                            // Sends the first SKU, the package name, the token, the quantity, the
                            // user id, user type and referrer code, plus a version label. The
                            // label is the first letter of the app name followed by "-V" and the
                            // current version name: with app name "X" and version "2.1" it is
                            // "X-V2.1".
                            SubscriptionDialogFragment.this.commonViewModel.googleInApppurchase(list.get(0).getSkus().get(0), "com.milky.lite", purchaseToken, "" + list.get(0).getQuantity(), SubscriptionDialogFragment.this.sessionManager.getString("user_id"), SubscriptionDialogFragment.this.sessionManager.getString("user_type"), SubscriptionDialogFragment.this.activity.getString(R.string.app_name).charAt(0) + "-V" + SubscriptionDialogFragment.this.getCurrentVersionName(), AppConstants.latestVersion, SubscriptionDialogFragment.this.sessionManager.getString("referrer_code"), "0");
                            return;
                        }
                        SubscriptionDialogFragment fragment = SubscriptionDialogFragment.this;
                        fragment.setFirebaseEvent(fragment.sessionManager.getString("user_id"), "event_inapp_upi_purchase_failed");
                        Toast.makeText(SubscriptionDialogFragment.this.activity, "Error onConsumeResponse" + consumeResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                        // Writes the same reset value to inapp_purchase_state that the cancel and
                        // error branches write.
                        SubscriptionDialogFragment.this.sessionManager.putString("inapp_purchase_state", AppConstants.coHostNameKey);
                    }
                };
                Toast.makeText(this.activity, "Payload " + list.get(0).getDeveloperPayload(), Toast.LENGTH_SHORT).show();
                Log.e("Check_INAPP", "Payload " + list.get(0).getDeveloperPayload());
                // The consume result arrives later on the listener above; the payload toast and
                // log are shown before that.
                this.billingClient.consumeAsync(consumeParams, listener);
            } else {
                // A purchase without a token stops here with an exception and is never consumed.
                throw new IllegalArgumentException("Purchase token must be set");
            }
        } else if (i == 1) {
            setFirebaseEvent(this.sessionManager.getString("user_id"), "event_inapp_upi_purchase_cancelled");
            Toast.makeText(this.activity, "You cancelled the purchase", Toast.LENGTH_SHORT).show();
            this.sessionManager.putString("inapp_purchase_state", AppConstants.coHostNameKey);
        } else {
            setFirebaseEvent(this.sessionManager.getString("user_id"), "event_inapp_upi_purchase_failed");
            this.sessionManager.putString("inapp_purchase_state", AppConstants.coHostNameKey);
            Toast.makeText(this.activity, "Error onPurchasesUpdated " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the img_close id dismisses; any other view routed here does nothing.
        if (view.getId() == com.milky.lite.R.id.img_close) {
            dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so the theme and layout draw the whole dialog.
        setStyle(2, com.milky.lite.R.style.DialogThemeMilky);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears this global flag each time the dialog's view is destroyed, whatever state the
        // purchase is in.
        AppConstants.isLoadingChats = false;
    }
}
