/*
 * Lists the payment options for one diamond plan and takes the chosen one through to the end.
 * Options show by country and by the first payment-page settings entry; outside India only Google
 * Play shows. A click makes fresh order, customer and transaction ids and tells the server a
 * purchase began, then opens the gateway. Every gateway result goes through finishWithResult,
 * which fails the attempt, has the server verify it, or reloads the balance. Server replies reach
 * the listener through observers tied to the host activity. selectedPlan must be set before a
 * click, and the host must pass on gateway results.
 */
package com.evtaza.connectworld.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cashfree.pg.CFPaymentService;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.activity.WebViewPaymentActivity;
import com.evtaza.connectworld.enumclass.PaymentMethod;
import com.evtaza.connectworld.listener.DiamondPurchaseListener;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.milky.lite.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.RazorpayClient;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment-method sheet for the diamond plan chosen in DiamondPlanDialog. The host sets
 * selectedPlan and resultListener, shows it with TAG and forwards its gateway results here
 * (Razorpay callbacks, Cashfree request 9919, UPI app requests 1000/1002, web payment 116).
 * Google Play goes through the billing client and google_inapp_purchase.php; Razorpay, Cashfree
 * and UPI apps end in diamond_purchase.php, which credits the plan once the server accepts the
 * payment; step-to-pay and the web page are credited by the server, so only the balance is
 * reloaded. A failed or cancelled payment credits nothing and schedules a payment reminder.
 */
public class PaymentDialogFragment extends PaymentBaseDialogFragment implements View.OnClickListener, PurchasesUpdatedListener {
    public static final String TAG = "PaymentDialogFragment";
    /**
     * onActivityResult below parses only these two codes, and openStepToPayment starts UPI apps
     * with REQUEST_UPI_APP.
     */
    public static final int REQUEST_UPI_CHOOSER = 1000;
    public static final int REQUEST_UPI_APP = 1002;
    /**
     * The web page is started through the host's startActivityForResult, so its result goes to the
     * host, not to this fragment's onActivityResult.
     */
    public static final int REQUEST_WEB_PAYMENT = 116;

    /**
     * startPurchase writes the payment method, plan type and gateway into this plan, and
     * finishWithResult reads them back for diamond_purchase. While it is null, every payment
     * option only shows a toast.
     */
    public DiamondsPlanModel.planBean selectedPlan;
    public DiamondPurchaseListener resultListener;
    /** When set, a successful purchase is added to the stored balance locally instead of taking the server's total. */
    public boolean isLoading;
    /** Diamonds the last successful purchase credited (plan coins plus offer). */
    public int retryCount;
    public String payType = "Normal";
    public DatabaseReference userDatabaseRef;
    /**
     * Detached in onDestroyView, but only when userDatabaseRef is also set.
     */
    public ChildEventListener childListener;
    /**
     * Set again on every payment click. It is the Razorpay receipt, the Cashfree orderId and the
     * last argument of the purchase-initiate call.
     */
    public String orderId;
    /**
     * Set from the order task's result, which is null when creation failed. onPaymentSuccess falls
     * back to it when the PaymentData carries no order id.
     */
    public String razorpayOrderId;
    /**
     * A ten-digit string starting with 6, used as the checkout contact number and as the local
     * part of the email.
     */
    public String customerId;
    /**
     * Null when settings have no payment page. Only Google Play and Razorpay can then show.
     */
    public SettingsModel.PaymentGateway gatewaySettings;

    public AppCompatTextView planNameText;
    public AppCompatTextView diamondText;
    public AppCompatTextView amountText;
    public AppCompatTextView supportText;
    public ProgressBar progressBar;

    public void setSelectedPlan(DiamondsPlanModel.planBean plan) {
        this.selectedPlan = plan;
    }

    public DiamondsPlanModel.planBean getPlan() {
        return selectedPlan;
    }

    public void setPlan(DiamondsPlanModel.planBean plan) {
        this.selectedPlan = plan;
    }

    public DiamondPurchaseListener getListener() {
        return resultListener;
    }

    public void setListener(DiamondPurchaseListener listener) {
        this.resultListener = listener;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * Static and taking the fragment, so the inner task and callbacks can call it as
     * PaymentDialogFragment.this. An exception while dismissing is recorded to Crashlytics and not
     * rethrown.
     */
    public static void dismissProgressIfVisible(PaymentDialogFragment fragment) {
        try {
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called in onCreate rather than
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogTheme2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_dialog, container, false);
        planNameText = view.findViewById(R.id.paymentPlanName);
        diamondText = view.findViewById(R.id.paymentDiamonds);
        amountText = view.findViewById(R.id.paymentAmount);
        supportText = view.findViewById(R.id.paymentSupportTxt);
        progressBar = view.findViewById(R.id.paymentProgress);
        AppCompatImageView closeBtn = view.findViewById(R.id.paymentCloseBtn);
        closeBtn.setOnClickListener(this);

        // Without a plan, the labels keep their layout defaults.
        if (selectedPlan != null) {
            planNameText.setText(selectedPlan.getPlan_name());
            diamondText.setText(selectedPlan.getCoins_count());
            amountText.setText(getString(R.string.Rs, selectedPlan.getCost()));
        }
        String help = getString(R.string.payment_support_text);
        SpannableString span = new SpannableString(help);
        // The span covers the whole support text, so a tap anywhere on it reaches
        // SupportClickableSpan. The LinkMovementMethod set below is what lets a ClickableSpan
        // receive taps at all.
        span.setSpan(new SupportClickableSpan(this), 0, help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportText.setText(span);
        supportText.setMovementMethod(LinkMovementMethod.getInstance());

        // The loop keeps the last credential in the list. A null list leaves razorPayCredential as
        // it was, and so does an empty one.
        List<SettingsModel.RazorPayCredential> credentials = sessionManager.getRazorPayCredentials();
        if (credentials != null) {
            for (SettingsModel.RazorPayCredential credential : credentials) {
                razorPayCredential = credential;
            }
        }
        SettingsModel settings = sessionManager.getSettings();
        gatewaySettings = null;
        if (settings != null && settings.getPaymentPage() != null && !settings.getPaymentPage().isEmpty()) {
            gatewaySettings = settings.getPaymentPage().get(0);
        }
        // Example: country "IN", a credential present and no settings gives Google Play and
        // Razorpay visible and the rest gone. Country "us" hides everything but Google Play.
        boolean india = "in".equalsIgnoreCase(AppConstants.countryCodeKey);
        bindOption(view, R.id.payGooglePlay, true);
        bindOption(view, R.id.payRazorpay, india && razorPayCredential != null && (gatewaySettings == null || enabled(gatewaySettings.getRazor_pay_upi())));
        bindOption(view, R.id.payCashfree, india && gatewaySettings != null && enabled(gatewaySettings.getCashfree_upi()));
        bindOption(view, R.id.payGpay, india && gatewaySettings != null && enabled(gatewaySettings.getSteptopay_gpay_upi()));
        bindOption(view, R.id.payPhonePe, india && gatewaySettings != null && enabled(gatewaySettings.getSteptopay_phonepe_upi()));
        bindOption(view, R.id.payPaytm, india && gatewaySettings != null && enabled(gatewaySettings.getSteptopay_paytm_upi()));
        bindOption(view, R.id.payWeb, india && gatewaySettings != null && enabled(gatewaySettings.getWeb_payment())
                && gatewaySettings.getWeb_payment_url() != null && !gatewaySettings.getWeb_payment_url().isEmpty());
        return view;
    }

    /**
     * The click listener is attached even to hidden options, but a GONE view receives no taps.
     */
    private void bindOption(View root, int id, boolean visible) {
        View option = root.findViewById(id);
        option.setVisibility(visible ? View.VISIBLE : View.GONE);
        option.setOnClickListener(this);
    }

    /** A settings flag turns a payment option on when it reads 1, true, yes or enable. */
    public static boolean enabled(String flag) {
        if (flag == null) {
            return false;
        }
        String value = flag.trim().toLowerCase(Locale.ENGLISH);
        return value.equals("1") || value.equals("true") || value.equals("yes") || value.equals("enable");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here, once the dialog exists, to full width and the content's
        // height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closing works even without a plan or a network.
        if (id == R.id.paymentCloseBtn) {
            dismiss();
            return;
        }
        if (selectedPlan == null) {
            Toast.makeText(activity, "Please select a plan", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every click makes new ids: "order_" plus 14 upper-case alphanumerics, "6" plus 9 digits,
        // and "Tid_" plus 6 digits. A later click replaces all three, and the later calls read
        // whatever values are current.
        orderId = "order_" + RandomStringUtils.randomAlphanumeric(14).toUpperCase(Locale.ENGLISH);
        customerId = "6" + RandomStringUtils.randomNumeric(9);
        // This static field carries the transaction id. The purchase calls and the web URL below
        // read it.
        AppConstants.latestVersion = "Tid_" + RandomStringUtils.randomNumeric(6);
        if (id == R.id.payGooglePlay) {
            // startPurchase runs first in each branch, so the server records the attempt before
            // the gateway opens.
            startPurchase("InApp", "Normal", "Google");
            startGooglePlay();
        } else if (id == R.id.payRazorpay) {
            startPurchase("UPI", "Normal", "RazorPay");
            showProgress();
            // Progress shows at once, and the runnable posted to the main looper runs after this
            // click handler returns.
            new Handler(Looper.getMainLooper()).post(new OrderGenerationRunnable(this));
        } else if (id == R.id.payCashfree) {
            startPurchase("UPI", "Normal", PaymentMethod.CASHFREE.label);
            fetchCashfreeToken();
        } else if (id == R.id.payGpay) {
            startStepToPay(PaymentMethod.STEPTOPAY_GPAY_UPI.label);
        } else if (id == R.id.payPhonePe) {
            startStepToPay(PaymentMethod.STEPTOPAY_PHONEPE_UPI.label);
        } else if (id == R.id.payPaytm) {
            startStepToPay(PaymentMethod.STEPTOPAY_PAYTM_UPI.label);
        } else if (id == R.id.payWeb) {
            startPurchase("UPI", "Normal", PaymentMethod.WEBVIEW.label);
            // appendQueryParameter encodes each value. The result is the settings URL with
            // user_id, plan_id, amount and transaction_id added as query parameters.
            Uri uri = Uri.parse(gatewaySettings.getWeb_payment_url()).buildUpon()
                    .appendQueryParameter("user_id", sessionManager.getStringValue("user_id"))
                    .appendQueryParameter("plan_id", selectedPlan.getCoin_purchase_plan_id())
                    .appendQueryParameter("amount", selectedPlan.getCost())
                    .appendQueryParameter("transaction_id", AppConstants.latestVersion).build();
            Intent intent = new Intent(activity, WebViewPaymentActivity.class);
            intent.putExtra("weburl", uri.toString());
            intent.putExtra("title", selectedPlan.getPlan_name());
            intent.putExtra("model", selectedPlan);
            // The host receives request 116 and, as the class comment says, forwards success to
            // onPaymentCompleted().
            activity.startActivityForResult(intent, REQUEST_WEB_PAYMENT);
        }
    }

    /** Marks the plan with the chosen method and tells the server a purchase was started. */
    public void startPurchase(String paymentMethod, String planType, String gateway) {
        selectedPlan.setPayment_method(paymentMethod);
        selectedPlan.setPlan_type(planType);
        selectedPlan.setGateway(gateway);
        Utils.trackSessionEvent("pay_ini", sessionManager);
        commonViewModel.diamondPurchaseIntiate(sessionManager.getStringValue("user_id"), sessionManager.getStringValue("user_type"),
                selectedPlan.getCoin_purchase_plan_id(), paymentMethod, selectedPlan.getCoin_purchase_plan_id(), planType,
                selectedPlan.getCost(), gateway, AppConstants.latestVersion, versionLabel(),
                sessionManager.getValue("referrer_code", ""), authHeader, null, orderId);
    }

    /**
     * Example: an app name starting with "A" and version name "3.4" give "A-V3.4". The app name
     * must not be empty, or charAt(0) throws.
     */
    public String versionLabel() {
        return activity.getString(R.string.app_name).charAt(0) + "-V" + getCurrentVersionName();
    }

    /** Readies the sheet, shown or not, to follow up a payment its host started without it (the special-offer page, request 116). */
    public void forHost(Activity host, DiamondsPlanModel.planBean plan) {
        if (!isAdded()) {
            bindHost(host);
        }
        selectedPlan = plan;
        resultListener = (DiamondPurchaseListener) host;
    }

    /**
     * Hands the next value of data to observer while the host is started: the host, not the sheet's
     * view, since the sheet may be closed before a gateway's answer or the server's reply comes. A
     * value an earlier request left in the host's shared view model is not handed on.
     */
    public void observeNext(MutableLiveData data, Observer observer) {
        LifecycleOwner owner = (LifecycleOwner) activity;
        boolean[] registering = {true};
        data.removeObservers(owner);
        data.observe(owner, value -> {
            if (!registering[0]) {
                observer.onChanged(value);
            }
        });
        registering[0] = false;
    }

    /**
     * The purchase-data observer is registered before the connection starts, so the server's reply
     * to google_inapp_purchase is not missed.
     */
    public void startGooglePlay() {
        try {
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
            observeNext(commonViewModel.getMutablePurchaseData(), new DiamondPurchaseObserver(this));
            billingClient.startConnection(new BillingSetupListener(this));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(activity, "Exception startPurchasing: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only the first purchase in the list is handled. It is consumed before the server is
        // told, so the same product can be bought again. The server call uses the token returned
        // by the consume callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            Purchase purchase = purchases.get(0);
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (result, token) -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    commonViewModel.googleInApppurchase(purchase.getSkus().get(0), activity.getPackageName(), token,
                            String.valueOf(purchase.getQuantity()), sessionManager.getStringValue("user_id"),
                            sessionManager.getStringValue("user_type"), versionLabel(), AppConstants.latestVersion,
                            sessionManager.getValue("referrer_code", ""), "0");
                } else {
                    Toast.makeText(activity, "Error onConsumeResponse " + result.getResponseCode(), Toast.LENGTH_SHORT).show();
                    finishWithResult(null, null, true, false);
                }
            });
        } else {
            sessionManager.saveValue("inapp_purchase_state", AppConstants.coHostNameKey);
            Toast.makeText(activity, billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED
                    ? "You cancelled the purchase" : "Error onPurchasesUpdated " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
            // Every other outcome goes down the failure path: a non-OK code, a null list or an
            // empty one. A user cancel is included and only gets its own toast text.
            finishWithResult(null, null, true, false);
        }
    }

    /** Creates the Razorpay order with the server key pair, then opens the checkout for it. */
    @SuppressLint("StaticFieldLeak")
    public class OrderGenerationTask extends AsyncTask<String, Void, String> {
        public final SettingsModel.RazorPayCredential credential;

        public OrderGenerationTask(SettingsModel.RazorPayCredential credential) {
            this.credential = credential;
        }

        /**
         * Returns the created order's id, or null when there is no credential or any step throws.
         */
        @Override
        protected String doInBackground(String... strings) {
            if (credential == null) {
                return null;
            }
            try {
                JSONObject request = new JSONObject();
                // Razorpay takes amounts in the smallest unit. Example: cost "199" gives 19900.0.
                request.put("amount", Double.parseDouble(selectedPlan.getCost()) * 100);
                request.put("currency", "INR");
                request.put("receipt", orderId);
                request.put("payment_capture", true);
                RazorpayClient client = new RazorpayClient(credential.getRazorpay_production_key_id(), credential.getRazorpay_production_key_secret());
                return client.Orders.create(request).get("id");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String createdOrderId) {
            // onPostExecute runs on the main thread, so hiding progress and toasting are allowed
            // here.
            dismissProgressIfVisible(PaymentDialogFragment.this);
            razorpayOrderId = createdOrderId;
            if (createdOrderId == null) {
                Toast.makeText(activity, "Could not create the payment order", Toast.LENGTH_SHORT).show();
                finishWithResult(null, null, true, false);
                return;
            }
            openRazorpay(createdOrderId);
        }
    }

    /**
     * Needs razorPayCredential, since the key id is read before the try.
     */
    public void openRazorpay(String razorpayOrder) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(razorPayCredential.getRazorpay_production_key_id());
        checkout.setImage(R.drawable.splash_logo_milky);
        try {
            JSONObject options = new JSONObject();
            options.put("name", activity.getString(R.string.app_name));
            options.put("description", selectedPlan.getPlan_name());
            options.put("order_id", razorpayOrder);
            options.put("currency", "INR");
            // Sent as a string of whole paise. The cast truncates: "10.999" becomes 1099.9, which
            // becomes "1099".
            options.put("amount", "" + (int) (Double.parseDouble(selectedPlan.getCost()) * 100));
            options.put("prefill.method", "upi");
            options.put("prefill.contact", customerId);
            options.put("prefill.email", customerId + "@" + activity.getString(R.string.domain));
            // The checkout reports back through the host activity, which forwards to
            // onPaymentSuccess or onPaymentError.
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            finishWithResult(null, null, true, false);
        }
    }

    /** Asks cash_free_order.php for a checkout token and opens the Cashfree checkout (result 9919). */
    public void fetchCashfreeToken() {
        showProgress();
        // Progress is hidden on every path of the reply, on success and on failure alike.
        ApiClient.getRetrofit().create(API.class).generateToken(orderId, selectedPlan.getCost()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                dismissProgressIfVisible(PaymentDialogFragment.this);
                try {
                    JsonElement body = response.body();
                    // A null body or a missing cftoken key both give a null token and end the
                    // attempt as failed.
                    String token = body == null ? null : new JSONObject(body.toString()).optString("cftoken", null);
                    if (token == null || token.isEmpty()) {
                        Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        finishWithResult(null, null, true, false);
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("appId", AppConstants.userEmail);
                    params.put("orderId", orderId);
                    params.put("orderAmount", selectedPlan.getCost());
                    params.put("customerPhone", customerId);
                    params.put("customerEmail", customerId + "@payments.example");
                    params.put("orderCurrency", "INR");
                    CFPaymentService service = CFPaymentService.getCFPaymentServiceInstance();
                    service.setOrientation(0);
                    // The checkout result comes back to the host as request 9919, and success
                    // arrives here through onPaymentCompleted(String, String).
                    service.doPayment(activity, params, token, "PROD");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    finishWithResult(null, null, true, false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                dismissProgressIfVisible(PaymentDialogFragment.this);
                Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
                finishWithResult(null, null, true, false);
            }
        });
    }

    /** Step-to-pay: s2p.php returns the UPI app links and the status node the server writes to. */
    public void startStepToPay(String method) {
        startPurchase("UPI", "Normal", method);
        showProgress();
        commonViewModel.getMutableS2PModel().removeObservers(getViewLifecycleOwner());
        commonViewModel.getMutableS2PModel().observe(getViewLifecycleOwner(), new S2PResponseObserver(this, method));
        commonViewModel.getS2P(sessionManager.getStringValue("user_id"), selectedPlan.getCoin_purchase_plan_id(),
                selectedPlan.getPlan_name(), versionLabel(), sessionManager.getValue("referrer_code", ""), AppConstants.latestVersion);
    }

    /** Opens a step-to-pay link in the UPI app it names; the status node reports the outcome. */
    public void openStepToPayment(String url) {
        if (url == null || url.isEmpty()) {
            Toast.makeText(activity, "This UPI app not available!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivityForResult(intent, REQUEST_UPI_APP);
        } catch (Exception e) {
            Toast.makeText(activity, "This UPI app not available!", Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides progress. The sheet stays open.
     */
    public void closeDialog() {
        dismissProgressIfVisible(this);
    }

    /** Razorpay reported the payment through the host activity. */
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        Toast.makeText(activity, "Payment success", Toast.LENGTH_SHORT).show();
        // The ids in PaymentData are preferred. The callback argument and the stored order id fill
        // in when they are missing.
        String paymentId = paymentData != null && paymentData.getPaymentId() != null ? paymentData.getPaymentId() : razorpayPaymentId;
        String order = paymentData != null && paymentData.getOrderId() != null ? paymentData.getOrderId() : razorpayOrderId;
        finishWithResult(paymentId, order, true, true);
    }

    public void onPaymentError(int code, String response) {
        // Every Razorpay error code counts as a failure, including a user cancel.
        Log.e(TAG, "onPaymentError " + code + " " + response);
        finishWithResult(null, null, true, false);
    }

    /** Cashfree checkout ended with SUCCESS (request 9919). */
    public void onPaymentCompleted(String referenceId, String cashfreeOrderId) {
        Toast.makeText(activity, "Payment success", Toast.LENGTH_SHORT).show();
        finishWithResult(referenceId, cashfreeOrderId, true, true);
    }

    /** The web payment page reported success (request 116): the server credited it, reload the balance. */
    public void onPaymentCompleted() {
        // verifyOnServer is false, so this reloads the balance and makes no verification call.
        finishWithResult(null, null, false, true);
    }

    /**
     * Google Play success ends the same way as the web page: a balance reload only.
     */
    public void onInAppPurchaseSuccess() {
        onPaymentCompleted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes, such as 9919 and 116, are not handled here. Their results arrive through
        // the payment methods above.
        if (requestCode != REQUEST_UPI_CHOOSER && requestCode != REQUEST_UPI_APP) {
            return;
        }
        // A UPI app answers "txnId=..&responseCode=..&Status=SUCCESS&txnRef=.."; a step-to-pay
        // payment is settled through the status node instead, so an answer without status is left to it.
        String response = data == null ? null : data.getStringExtra("response");
        if (response == null) {
            return;
        }
        String status = "";
        String txnId = null;
        String txnRef = null;
        // Example: "txnId=AB1&responseCode=00&Status=SUCCESS&txnRef=R9" gives status "success",
        // txnId "AB1" and txnRef "R9". Keys match ignoring case. A part without a value is
        // skipped, and text after a second '=' in a part is dropped. When both ApprovalRefNo and
        // txnRef appear, the later one wins.
        for (String part : response.split("&")) {
            String[] keyValue = part.split("=");
            if (keyValue.length < 2) {
                continue;
            }
            if (keyValue[0].equalsIgnoreCase("Status")) {
                status = keyValue[1].toLowerCase(Locale.ENGLISH);
            } else if (keyValue[0].equalsIgnoreCase("txnId")) {
                txnId = keyValue[1];
            } else if (keyValue[0].equalsIgnoreCase("ApprovalRefNo") || keyValue[0].equalsIgnoreCase("txnRef")) {
                txnRef = keyValue[1];
            }
        }
        // Any status but "success", including a missing one (""), ends the attempt as failed.
        finishWithResult(txnId, txnRef, true, "success".equals(status));
    }

    /**
     * Ends a payment attempt. A failed one tells the listener and schedules a reminder; a
     * successful one either has diamond_purchase.php verify the gateway payment (verifyOnServer)
     * or, when the server has already credited it, reloads the balance from available_chest.php.
     */
    public void finishWithResult(String paymentId, String gatewayOrderId, boolean verifyOnServer, boolean isSuccess) {
        // Progress is hidden on every path. A failure with no activity returns with no toast,
        // reminder or listener call.
        dismissProgressIfVisible(this);
        if (!isSuccess) {
            if (activity == null) {
                return;
            }
            Toast.makeText(activity, "Payment failed", Toast.LENGTH_SHORT).show();
            Utils.trackSessionEvent("pay_fal", sessionManager);
            if (progressHelper != null && selectedPlan != null) {
                // The reminder needs both progressHelper and a plan, and then it is scheduled with
                // the failure notice text.
                progressHelper.scheduleReminder(10, selectedPlan, activity.getString(R.string.payment_failed_notify_content), true);
            }
            if (resultListener != null) {
                resultListener.onDiamondPurchaseFailed();
            }
            return;
        }
        if (verifyOnServer) {
            // Each observer is registered before its request is sent, so the reply is caught and
            // any older value is dropped. This path reads selectedPlan, so it needs a plan.
            observeNext(commonViewModel.getMutablePurchaseData(), new DiamondPurchaseObserver(this));
            commonViewModel.diamondPurchase(sessionManager.getStringValue("user_id"), sessionManager.getStringValue("user_type"),
                    selectedPlan.getCoin_purchase_plan_id(), selectedPlan.getPayment_method(), selectedPlan.getCoin_purchase_plan_id(),
                    selectedPlan.getPlan_type(), selectedPlan.getCost(), selectedPlan.getGateway(), AppConstants.latestVersion,
                    versionLabel(), sessionManager.getValue("referrer_code", ""), authHeader, paymentId, gatewayOrderId);
        } else {
            observeNext(commonViewModel.getMutableAvalableChestData(), new AvailableChestObserver(this));
            commonViewModel.availableChest(sessionManager.getStringValue("user_id"), sessionManager.getStringValue("user_type"),
                    sessionManager.getStringValue("device_token"));
        }
    }

    @Override
    public void onDestroyView() {
        // The billing connection ends together with the sheet's view. Errors while cleaning up are
        // recorded, not thrown.
        super.onDestroyView();
        try {
            if (userDatabaseRef != null && childListener != null) {
                userDatabaseRef.removeEventListener(childListener);
            }
            if (billingClient != null) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
