/*
 * Shows a party room as a two-page ViewPager2 built from the party and host details in the launch
 * extras. onCreate turns those extras into currentParty, registers a page-change callback and
 * posts a delayed runnable to fill the pages. Back, pause and destroy each look up the fragment on
 * the current page. The activity is also the listener for the plan, payment, scratch-card,
 * phone-number and recharge dialogs held in Utils, and it routes Razorpay and Cashfree results to
 * the scratch dialog or the payment dialog by comparing order ids. isResumed is set in onStart and
 * onResume and cleared in onPause and onDestroy; it guards each Utils dialog this class shows.
 */
package com.evtaza.connectworld.party.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.cashfree.pg.CFPaymentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.databinding.PagerBinding;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog;
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment;
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment;
import com.evtaza.connectworld.listener.DiamondPurchaseListener;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.party.adapter.PartyViewPagerAdapter;
import com.evtaza.connectworld.party.base.PartyBaseActivity;
import com.evtaza.connectworld.party.base.PartyBaseFragment;
import com.evtaza.connectworld.party.dialogfragment.AlertDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.listener.ClickListener;
import com.evtaza.connectworld.party.model.PartyHostInfo;
import com.evtaza.connectworld.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyViewPagerActivity extends PartyBaseActivity implements ClickListener, PartyBaseFragment.PartyFragmentCallback, DiamondPlanDialog.PlanSelectListener, PaymentResultWithDataListener, PurchaseSuccessDialogFragment.SuccessListener, DiamondPurchaseListener, GetPhoneNoDialog.OnNextClickListener {

    public static final String TAG = PartyViewPagerActivity.class.getSimpleName();
    /**
     * onCreate adds two keys, "0" and "1"; this list is the page list given to the adapter.
     */
    public List<String> pageKeys = new ArrayList<>();
    public String partyId, hostId, hostName, hostImage, hostUserType, hostStatus, hostGender, hostLevel, hostLanguage, hostLocation;
    public PartyHostInfo currentParty, pendingParty;
    public com.evtaza.connectworld.databinding.PagerBinding binding;
    public PartyViewPagerAdapter pagerAdapter;
    /**
     * Party data keyed by page position; within this class it is written only on the
     * non-autoScroll path of onCreate.
     */
    public HashMap<Integer, PartyHostInfo> partyModels = new HashMap<>();
    public int currentPosition = 0;
    /**
     * Room type used when the intent has no usable roomTypeIs; it must stay numeric because
     * onCreate passes it through Integer.parseInt.
     */
    public String roomType = "6";
    public int pendingPosition = 0;
    public PartyViewFragment pagerFragment;
    public int pageIndex = 0;
    /**
     * autoScroll picks which setup path onCreate takes; it starts true and this class never
     * changes it.
     */
    public boolean initialLoad = false, isPaused = false, autoScroll = true;
    public Runnable delayedPageRunnable;
    /**
     * Created on the main thread, so it posts to the main looper; onDestroy removes all of its
     * callbacks so the delayed page runnable cannot run after teardown.
     */
    public final Handler handler = new Handler();
    public String roomTypeExtra;
    public boolean isOwner = false;
    /**
     * True from onStart/onResume until onPause/onDestroy; the dialog callbacks check it so they do
     * not show fragments while the activity is in the background.
     */
    public boolean isResumed = false;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity directly; with
        // no adapter it does nothing at all.
        if (pagerAdapter != null) {
            PartyViewFragment backFragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            Log.e("Check_BackIssue", "onBackPressed back_Fragment : " + backFragment + " IsVisible : " + backFragment.isVisible() + " IsAdded : " + backFragment.isAdded());
            // Order matters: the message editor is hidden first. Then an open invite panel is
            // closed. If that panel is not open, a visible end screen confirms via
            // eventListener.onResult(true). Otherwise the leave/end confirmation is shown, unless
            // it is already added.
            if (backFragment.isVisible() && backFragment.isAdded()) {
                try {
                    if (backFragment.binding.partyLiveMessageEditLayout.getVisibility() == View.VISIBLE) {
                        backFragment.binding.partyLiveMessageEditLayout.setVisibility(View.GONE);
                    }
                    if (backFragment.binding.inviteLayout.rootLayout2.getVisibility() == View.VISIBLE) {
                        backFragment.binding.inviteLayout.rootLayout2.setVisibility(View.GONE);
                    } else if (backFragment.binding.partyEndLayout.partyEndRootLayout.getVisibility() == View.VISIBLE) {
                        backFragment.eventListener.onResult(true);
                    } else if (!backFragment.dialogLoader.isAdded()) {
                        // Owners are asked to end the party and others to leave it; the page
                        // fragment is set as the dialog's listener, so it receives the answer.
                        backFragment.emptyText = backFragment.isOwner ? backFragment.activity.getResources().getString(R.string.end_party_txt) : backFragment.activity.getResources().getString(R.string.leave_party_txt);
                        backFragment.dialogLoader.message = backFragment.emptyText;
                        backFragment.dialogLoader.listener = backFragment;
                        backFragment.dialogLoader.show(backFragment.getChildFragmentManager(), AlertDialogFragment.TAG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!backFragment.dialogLoader.isAdded()) {
                        backFragment.emptyText = backFragment.isOwner ? backFragment.activity.getResources().getString(R.string.end_party_txt) : backFragment.activity.getResources().getString(R.string.leave_party_txt);
                        backFragment.dialogLoader.message = backFragment.emptyText;
                        backFragment.dialogLoader.listener = backFragment;
                        backFragment.dialogLoader.show(backFragment.getChildFragmentManager(), AlertDialogFragment.TAG);
                    }
                }
            }
        }
    }

    @Override
    public void onClickListener() {
        if (Utils.phoneDialog.isAdded()) {
            Utils.phoneDialog.dismiss();
        }
        if (!Utils.rechargeDialog.isAdded() && isResumed) {
            Utils.rechargeDialog.listener = this;
            // Both checks come before show, because showing a DialogFragment on a destroyed
            // manager or showing it twice would fail.
            if (!getSupportFragmentManager().isDestroyed() && !Utils.rechargeDialog.isVisible()) {
                Utils.rechargeDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTransparentStatusBar(getWindow());
        binding = com.evtaza.connectworld.databinding.PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The room's audio runs on the Zego engine, which the pages take from getEngine().
        ((com.evtaza.connectworld.MilkyApplication) getApplication()).initZegoExpress(this);
        // The pager has exactly two pages; an offscreen limit of 2 keeps both alive at once.
        for (int i = 0; i <= 1; i++) {
            pageKeys.add(String.valueOf(i));
        }
        pagerAdapter = new PartyViewPagerAdapter(this, this, pageKeys);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(2);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Both ids are read as ints and stored as strings; a missing key gives "0".
            partyId = String.valueOf(bundle.getInt("partyId"));
            hostId = String.valueOf(bundle.getInt("hostId"));
            hostName = bundle.getString("hostName");
            hostImage = bundle.getString("hostImage");
            hostUserType = bundle.getString("hostUserType");
            isOwner = bundle.getBoolean("isOwner");
            hostStatus = bundle.getString("hostStatus");
            hostGender = bundle.getString("hostGender");
            hostLevel = bundle.getString("hostLevel");
            hostLanguage = bundle.getString("hostLanguage");
            hostLocation = bundle.getString("hostLocation");
            Log.e("Check_JKPartyMessage", "PartyViewPagerActivity init hostImage : " + hostImage);

            try {
                // If roomTypeIs is absent, getString returns null and the equals call throws; the
                // catch then leaves roomType at its default "6".
                if (!bundle.getString("roomTypeIs").equals(null)) {
                    roomType = bundle.getString("roomTypeIs");

                    Log.e("RoomTypeIs", " " + roomType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // roomType is parsed to int, for example "6" becomes 6, so roomTypeIs must hold only
            // digits.
            currentParty = new PartyHostInfo(partyId, hostId, hostName, hostImage, hostUserType, isOwner, hostStatus, "24", hostGender, hostLevel, hostLanguage, hostLocation, Integer.parseInt(roomType));
            Log.e("Check_PartyModel", "resetPartyData ID : " + currentParty.hostId + " Name : " + currentParty.hostName + " Owner : " + currentParty.isOwner);
            Log.e("Check_PartyModel", "******************************");
            Log.e("Check_JKParty", "userDataModel => " + new Gson().toJson(currentParty));

            // With autoScroll, the page-change callback is registered first and the pages are
            // filled 300 ms later by the runnable. Without it, the current position is mapped to
            // currentParty and the page fragment is updated directly.
            if (autoScroll) {
                binding.viewPager.registerOnPageChangeCallback(new PartyPageChangeListener(this));
                delayedPageRunnable = new PartyHostInfoRunnable(this);
                handler.postDelayed(delayedPageRunnable, 300);
            } else {
                partyModels.put(currentPosition, currentParty);
                pagerFragment.updateView(this, pendingParty, this, false, this);
            }
        }
        // The observer is registered on every launch, even one without extras; it is bound to this
        // activity's lifecycle and onDestroy also removes it.
        viewModel.swipeUpResult.observe(this, new PartyUserDataObserver(this));


        Log.e("Check_JK", "Party Activity onCreate");
    }

    @Override
    public void onDestroy() {
        try {
            // The current page pauses its data before teardown. Any failure, such as a null
            // adapter or fragment, calls finish and lets the rest of the cleanup run.
            PartyViewFragment destroyFragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            destroyFragment.onPauseData();
            if (viewModel != null) viewModel.swipeUpResult.removeObservers(this);
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
        isResumed = false;
        // Detaching the adapter and clearing the handler keep the pager and the delayed runnable
        // from touching this activity after it is destroyed.
        pagerAdapter = null;
        binding.viewPager.setAdapter(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDiamondPurchaseFailed() {
        AppConstants.isLoadingPayments = false;
        hideProgress();
        if (!Utils.ratingDialog.isAdded() && isResumed) {
            AppConstants.isLoadingCalls = true;
            if (!getSupportFragmentManager().isDestroyed() && !Utils.ratingDialog.isVisible() && getSupportFragmentManager().findFragmentByTag("contact_admin") == null) {
                Utils.ratingDialog.show(getSupportFragmentManager(), "contact_admin");
            }
        }
    }

    @Override
    public void onDiamondPurchaseSuccess(DiamondPurchaseSuccessModel successModel, boolean isScratch) {
        Log.e("Check_JK" + "PartyTopUp", "PartyViewPagerActivity onDiamondPurchaseSuccess isScratch : " + isScratch + " response : " + successModel.getUser_detail().getUser_id());
        AppConstants.isLoadingPayments = false;
        // A scratch-card purchase turns the scratch card off in both the session and the helper,
        // then closes its dialog. A normal purchase shows the phone prompt while
        // purchase_mobile_number_get is false; if that flag is set, the activity is not resumed,
        // or the prompt is already added, it goes straight to onClickListener. In both cases it
        // then closes the info dialog.
        if (isScratch) {
            sessionManager.setBoolean("scratch_card_user", false);
            utilsHelper.setScratchCardEnabled(this, false);

            if (Utils.scratchDialog.isAdded()) {
                Utils.scratchDialog.dismiss();
            }
        } else {
            if (!Utils.phoneDialog.isAdded() && !sessionManager.getBoolean("purchase_mobile_number_get", false) && isResumed) {
                if (!getSupportFragmentManager().isDestroyed() && !Utils.phoneDialog.isVisible()) {
                    Utils.phoneDialog.show(getSupportFragmentManager(), TAG);
                }
                // The listener is set whether or not show ran, so the prompt's next step reaches
                // this activity.
                Utils.phoneDialog.nextClickListener = this;
            } else {
                onClickListener();
            }

            if (Utils.infoDialog.isAdded()) {
                // dismissAllowingStateLoss avoids an exception when the result arrives after the
                // activity's state was saved.
                Utils.infoDialog.dismissAllowingStateLoss();
            }
        }
        // The progress indicator is hidden on both the scratch and the normal path.
        hideProgress();
    }

    @Override
    public void onOpenScratchCard() {
        // Opens the scratch-card dialog once, with this activity listening for its purchase
        // results.
        if (!Utils.scratchDialog.isAdded() && isResumed) {
            Utils.scratchDialog.listener = this;
            if (!getSupportFragmentManager().isDestroyed() && !Utils.scratchDialog.isVisible()) {
                Utils.scratchDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Check_PartyIssue", "PartyViewActivity onPause()");
        isResumed = false;
        try {
            PartyViewFragment pauseFragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            // A page's data is paused only when the user holds no seat (mySeatNo is 0) and neither
            // debug nor test mode is on; a seated user's page is left untouched.
            if (!(pauseFragment.mySeatNo != 0) && !AppConstants.isDebugMode && !AppConstants.isTestMode) {
                pauseFragment.onPauseData();
            }
        } catch (Exception e) {
            // A failed lookup of the current page finishes the activity.
            finish();
            e.printStackTrace();
        }


    }

    @Override
    public void onPlanSelect(DiamondsPlanModel.planBean selectedPlan) {
        // isLoadingChats is set even when the dialog is not shown; onDismissSuccessDialog clears
        // it.
        AppConstants.isLoadingChats = true;
        if (!Utils.paymentDialog.isAdded() && isResumed) {
            // The shared dialog gets the chosen plan, this listener and a cleared loading state
            // before each show.
            Utils.paymentDialog.selectedPlan = selectedPlan;
            Utils.paymentDialog.resultListener = this;
            Utils.paymentDialog.isLoading = false;
            if (!getSupportFragmentManager().isDestroyed() && !Utils.paymentDialog.isVisible() && getSupportFragmentManager().findFragmentByTag(PaymentDialogFragment.TAG) == null) {
                Utils.paymentDialog.show(getSupportFragmentManager(), PaymentDialogFragment.TAG);
            }

            Utils.trackSessionEvent("Pzlv", sessionManager);
        }
    }

    @Override
    public void onResult(Boolean show) {
        // The show argument is ignored: any call finishes the activity and removes its task.
        finish();
        finishAndRemoveTask();
    }

    public void setPagingEnabled(boolean enabled) {
        // Turning input off blocks swiping between pages; setCurrentItem still changes pages from
        // code.
        binding.viewPager.setUserInputEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("Check_Scratch", "onActivityResult requestCode : " + requestCode);

        // Results are sorted by resultCode first and then by requestCode.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1001) {
                    Toast.makeText(this, "App updated", Toast.LENGTH_SHORT).show();
                } else if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT && data != null) {
                    // A successful web payment that returns data completes the shared payment
                    // dialog.
                    PaymentDialogFragment fragment = Utils.paymentDialog;
                    data.getStringExtra("result");
                    fragment.onPaymentCompleted();
                } else if (requestCode == PaymentDialogFragment.REQUEST_UPI_CHOOSER
                        || requestCode == 1001
                        || (requestCode == PaymentDialogFragment.REQUEST_UPI_APP && data != null)) {

                    // UPI results are forwarded with their original codes so the payment dialog
                    // can read them itself.
                    Utils.paymentDialog.onActivityResult(requestCode, resultCode, data);

                } else if (requestCode == CFPaymentService.REQ_CODE) {
                    Bundle extras = data.getExtras();
                    String statusCashFree = "";
                    String order = "";
                    String transactionId = "";
                    if (null != extras) {
                        // Cashfree reports its result as string extras. txStatus, orderId and
                        // referenceId are picked out and null values are skipped; a missing key
                        // leaves an empty string.
                        for (String key : extras.keySet()) {
                            if (null != extras.getString(key)) {
                                Log.e("Check_Scratch", "onActivityResult key : " + key + " bundle.getString(key) : " + extras.getString(key));
                                if ("txStatus".equals(key)) {
                                    statusCashFree = extras.getString(key);
                                }
                                if ("orderId".equals(key)) {
                                    order = extras.getString(key);
                                }
                                if ("referenceId".equals(key)) {
                                    transactionId = extras.getString(key);
                                }
                            }
                        }
                    }
                    if ("SUCCESS".equals(statusCashFree)) {
                        // An order id equal to AppConstants.lastWarningMessage marks a
                        // scratch-card order and all others go to the payment dialog. For example,
                        // txStatus "SUCCESS" with that order id completes the scratch dialog,
                        // using referenceId as the transaction id.
                        if (AppConstants.lastWarningMessage.equals(order)) {
                            Utils.scratchDialog.onPaymentCompleted(transactionId, order);
                        } else {
                            Utils.paymentDialog.onPaymentCompleted(transactionId, order);
                        }
                    } else if ("CANCELLED".equals(statusCashFree)) {
                        if (AppConstants.lastWarningMessage.equals(order)) {
                            Utils.scratchDialog.onPaymentError();
                        } else {
                            Utils.paymentDialog.onPaymentError(0, order);
                        }
                    }
                }
                break;
            case RESULT_CANCELED:
                // Only a cancelled web payment reports an error to the dialog; a cancelled
                // Cashfree flow only shows a toast.
                if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT) {
                    Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
                    Utils.paymentDialog.onPaymentError(0, "");
                } else if (requestCode == CFPaymentService.REQ_CODE) {
                    Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other result code only shows the optional msg extra as a toast.
                if (data != null) {
                    try {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String msg = bundle.getString("msg");
                            if (msg != null) {
                                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "" + e.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onDismissSuccessDialog() {
        // Closing the success dialog also clears the flag that onPlanSelect set and dismisses the
        // payment dialog.
        AppConstants.isLoadingChats = false;
        if (Utils.paymentDialog.isAdded()) {
            Utils.paymentDialog.dismiss();
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            // The flag is cleared before parsing, so it is reset even when the JSON is bad. s should
            // hold error.reason; otherwise the error is recorded and the payment dialog is still
            // told.
            AppConstants.isLoadingPayments = false;
            // For s = {"error":{"reason":"x"}}, the toast shows x, and the dialog then receives
            // the raw s together with code i.
            JSONObject jsonObject = new JSONObject(s);
            String string = jsonObject.getJSONObject("error").getString("reason");
            Toast.makeText(this, "" + string, Toast.LENGTH_LONG).show();
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, s);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, s);
            }
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Log.e("Check_JK" + "PartyTopUp", "PartyViewPagerActivity onPaymentSuccess s : " + s);
        // Razorpay orders are split by AppConstants.lastErrorMessage: a matching order id goes to
        // the scratch dialog and every other id goes to the payment dialog.
        if (AppConstants.lastErrorMessage.equals(paymentData.getOrderId())) {
            Utils.scratchDialog.onPaymentSuccess(s, paymentData);
        } else {
            Utils.paymentDialog.onPaymentSuccess(s, paymentData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting the flag in onStart lets dialogs be shown in the started state, before onResume;
        // the session event is tracked on every start.
        isResumed = true;
        Utils.trackSessionEvent("pva", sessionManager);
    }
}
