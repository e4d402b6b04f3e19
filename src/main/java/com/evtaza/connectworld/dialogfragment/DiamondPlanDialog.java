/*
 * Builds the diamond plan sheet: onCreateView reads the cached special offer and flags from
 * AppPreferences, decides whether the offer banner shows, logs a purchase-window analytics event,
 * and starts LoadPlansTask to fill plans off the main thread. Clicks all pass through onClick, and
 * Confirm and the offer banner both read selectedPlan. onAttach has to run before onCreateView,
 * because hostActivity backs Glide, analytics and the payment intent. On detach the sheet may ask
 * planListener to open the scratch card, and then it drops the listener.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.WebViewPaymentActivity;
import com.evtaza.connectworld.adapter.DiamondsPlanAdapter;
import com.evtaza.connectworld.databinding.FragmentDiamondDialogBinding;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet listing diamond plans read from preferences. Confirm hands the chosen plan to
 * planListener, the banner opens the special-offer payment page, and Subscribe (shown when the
 * settings carry subscription plans) the host subscription sheet.
 */
public class DiamondPlanDialog extends BottomSheetDialogFragment implements View.OnClickListener, DiamondsPlanAdapter.PlanSelectionListener {
    public FragmentDiamondDialogBinding binding;
    public AppPreferences prefs;
    public PlanSelectListener planListener;
    public List<DiamondsPlanModel.planBean> plans;
    public FirebaseAnalytics analytics;
    public DiamondsPlanModel.planBean selectedPlan;
    public DismissCallback dismissCallback;
    public Activity hostActivity;
    public SettingsModel.SpecialOffer specialOffer;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.specialOfferBannerImg:
                // With no offer loaded in onCreateView, a banner click does nothing.
                if (specialOffer == null) return;
                String offerUrl=specialOffer.getPayment_url();
                // A new reference is made on each click, e.g. "Tid_" followed by six random digits
                // such as "Tid_482913".
                String transactionRef = "Tid_" + RandomStringUtils.randomNumeric(6);
                Uri.Builder builder = null;
                // Without a selected plan no query is built, and paymentUrl below falls back to an
                // empty string.
                if (selectedPlan != null) {
                    builder = Uri.parse(offerUrl).buildUpon()
                            .appendQueryParameter("user_id", prefs.getStringValue("user_id"))
                            .appendQueryParameter("plan_id", selectedPlan.getCoin_purchase_plan_id())
                            .appendQueryParameter("amount", selectedPlan.getCost())
                            .appendQueryParameter("transaction_id", transactionRef);
                }
                Uri uri = null;
                if (builder != null) {
                    uri = builder.build();
                }
                String paymentUrl = uri != null ? uri.toString() : "";
                Intent intent = new Intent(hostActivity, WebViewPaymentActivity.class);
                intent.putExtra("weburl", paymentUrl);
                intent.putExtra("title", "Starlit Offer's");
                intent.putExtra("model", selectedPlan);

                // The result goes to the hosting activity, not this fragment, so that activity
                // must handle request code 116; it hands it to the payment sheet, readied here for
                // this plan and host, for the same follow-up as the sheet's own gateways.
                Utils.paymentDialog.forHost(hostActivity, selectedPlan);
                hostActivity.startActivityForResult(intent, PaymentDialogFragment.REQUEST_WEB_PAYMENT);
                break;
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.subscriptionBtn:
                // The subscription sheet's host is the activity, a DiamondPurchaseListener as for the payment sheet.
                new SubscriptionDialogFragment().show(requireActivity().getSupportFragmentManager(), SubscriptionDialogFragment.TAG);
                break;

            // Confirm acts only once a plan is selected and a listener is set; anything the
            // listener throws is recorded to Crashlytics, so the click does not crash the sheet.
            case R.id.diamondConfirmBtn:
                try {
                    if (selectedPlan != null && planListener != null) {
                        planListener.onPlanSelect(selectedPlan);
                    }
                }catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }

    /**
     * Called from onDismiss, but only when this sheet was shown with the tag "Live Low Coin".
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * onPlanSelect receives the plan when Confirm is pressed; onOpenScratchCard is called from
     * onDetach when the scratch-card flags allow it.
     */
    public interface PlanSelectListener {
        void onOpenScratchCard();

        void onPlanSelect(DiamondsPlanModel.planBean planbean);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Both Glide loads in this method use this cache strategy.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        SettingsModel.SpecialOffer offer = null;
        binding = FragmentDiamondDialogBinding.inflate(getLayoutInflater());
        prefs = AppPreferences.getInstance(getActivity());
        // A fresh list on each view creation means LoadPlansTask's addAll never appends to plans
        // from an earlier view.
        plans = new ArrayList();
        // hostActivity is assigned in onAttach, which runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(hostActivity);
        RedeemDialogFragment redeemDialogFragment = new RedeemDialogFragment();


        // The cached offer is JSON with "banner_url" and "payment_url"; if parsing fails, the
        // shared offer keeps its earlier value, and that value becomes offer.
        if (prefs.prefs.contains("special_offer_detail")) {
            String specialOfferJson = prefs.prefs.getString("special_offer_detail", null);
            try {
                JSONObject object = new JSONObject(specialOfferJson);
                for (int i = 0; i < object.length(); i++) {
                    AppConstants.specialOffer = new SettingsModel.SpecialOffer(object.getString("banner_url"), object.getString("payment_url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            offer = AppConstants.specialOffer;
        }
        // Without a cached offer the shared offer is cleared
        AppConstants.specialOffer = offer;
        // AppConstants.userDisplayName holds the special_offer_flag value here, and it is compared
        // with "enable" below.
        AppConstants.userDisplayName = this.prefs.getStringValue("special_offer_flag");
        Log.e("special_offer", this.prefs.getStringValue("energy") + " " + this.prefs.getStringValue("special_offer_flag"));
        // With no offer, the banner section keeps the visibility set in its layout.
        if (AppConstants.specialOffer != null) {
            this.specialOffer = AppConstants.specialOffer;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.hostActivity).load(this.specialOffer.getBanner_url()).thumbnail(0.4f).circleCrop()).fitCenter()).diskCacheStrategy(diskCacheStrategy)).into(this.binding.specialOfferBannerImg);

            if ("enable".equals(AppConstants.userDisplayName)) {
                this.prefs.getStringValue("energy");
                // The banner shows only when energy is not the text "null", user_type is "0" and
                // energy is above zero: energy "3" shows it and "0" hides it. Any other
                // non-numeric energy makes parseInt throw.
                if (!this.prefs.getValue("energy", "0").equals("null") && this.prefs.getStringValue("user_type").equals("0") && Integer.parseInt(this.prefs.getValue("energy", "0")) > 0) {
                    this.binding.specialOfferLinear.setVisibility(View.VISIBLE);
                } else {
                    this.binding.specialOfferLinear.setVisibility(View.GONE);
                }
            } else {
                this.binding.specialOfferLinear.setVisibility(View.GONE);
            }
        }
        this.binding.diamondConfirmBtn.setOnClickListener(this);
        binding.closeBtn.setOnClickListener(this);
        // The subscription entry shows only when the settings carry subscription plans.
        binding.subscriptionBtn.setVisibility(prefs.getSubscriptionPlans().isEmpty() ? View.GONE : View.VISIBLE);
        binding.subscriptionBtn.setOnClickListener(this);
        this.binding.specialOfferBannerImg.setOnClickListener(this);
        Utils.loadUserPrefs(this.prefs);
        String stringValue = this.prefs.getStringValue("user_id");
        this.analytics.setUserId(stringValue);
        Bundle eventParams = new Bundle();
        eventParams.putString("trail", "trail_value");
        this.analytics.logEvent("event_coin_purchase_window", eventParams);
        // A diamond balance of 10 or less picks ic_crying and 11 or more picks ic_call_smilly; a
        // non-numeric value makes parseInt throw.
        int drawableRes = Integer.parseInt(this.prefs.getValue("diamond", "0")) <= 10 ? R.drawable.ic_crying : R.drawable.ic_call_smilly;
        RequestManager requestManager = Glide.with(this.hostActivity);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.load(drawableRes).thumbnail(0.4f).circleCrop()).fitCenter()).diskCacheStrategy(diskCacheStrategy)).into(this.binding.img);
        // Runs on the shared thread pool rather than the default serial executor, so other queued
        // AsyncTasks do not delay it.
        new LoadPlansTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        return this.binding.getRoot();
    }

    /**
     * onPreExecute shows the spinner, doInBackground copies the stored plans and posts
     * GridSetupRunnable to the UI thread, and onPostExecute hides the spinner.
     */
    public class LoadPlansTask extends AsyncTask<String, String, String> {
        public final DiamondPlanDialog owner = DiamondPlanDialog.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            binding.diamondLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strArr) {
            // This runs on a worker thread; plans is the list created in onCreateView for this
            // view.
            plans.addAll(prefs.getDiamondsPlans());
            hostActivity.runOnUiThread(new GridSetupRunnable(this));
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            binding.diamondLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for Glide, analytics, the payment intent and the subscription and payment sheets.
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, themed with the custom bottom-sheet style.
        setStyle(0, R.style.CustomBottomSheetDialogTheme_2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the adapter stops the recycler from keeping a reference to it after the
        // fragment is destroyed.
        if (binding.diamondRecycler != null) {
            binding.diamondRecycler.setAdapter(null);
        }
    }

    /**
     * super is not called, so the fragment saves no instance state into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // AppConstants.userPhone holds the scratch_card_flag value. The scratch card opens only
        // when that flag is "enable", scratch_card_user is true (it defaults to true),
        // isLoadingLive is false and a listener is set; isLoadingChats is set before the call.
        AppConstants.userPhone = prefs.getStringValue("scratch_card_flag");
        if ((AppConstants.userPhone.equals("enable") &&
                prefs.getValue("scratch_card_user", Boolean.TRUE).booleanValue() && !AppConstants.isLoadingLive) && planListener != null) {
            AppConstants.isLoadingChats = true;
            planListener.onOpenScratchCard();
        }

        // Reset on every detach, so a set isLoadingLive holds back the scratch card for only one
        // detach.
        AppConstants.isLoadingLive = false;

        // Cleared so a later detach or Confirm cannot call back into the previous host.
        planListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissCallback != null && getTag() != null && getTag().equals("Live Low Coin")) {
            dismissCallback.onDismiss();
        }
    }
}
