/*
 * Shows a full-screen scratch-card offer and, when the user claims it, charges for the configured
 * plan through Google Play billing, Razorpay checkout, a Cashfree token payment or a sheet of
 * installed UPI apps. onCreateView binds the views and copies the last stored scratch card into
 * properties and a DiamondsPlanModel.planBean. It also picks a Razorpay credential and posts
 * OrderGenerationRunner a second later. onClick chooses the payment path from the country code,
 * the card's gateway value and three AppConstants flags that record which UPI packages are
 * installed. Results come back through onPurchasesUpdated, onActivityResult, onPaymentSuccess and
 * onPaymentCompleted, which expect hostActivity, binding and plan to be set already.
 */
package com.evtaza.connectworld.dialogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.cashfree.pg.CFPaymentService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement
import com.milky.lite.R
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.RazorpayClient
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.databinding.FragmentScratchDialogBinding
import com.evtaza.connectworld.listener.DiamondPurchaseListener
import com.evtaza.connectworld.model.DiamondsPlanModel
import com.evtaza.connectworld.model.SettingsModel
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

import org.apache.commons.lang3.RandomStringUtils
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the dialog, the click handler for its two buttons and the Play Billing purchase
 * listener, so billing results arrive in onPurchasesUpdated on this same instance.
 */
class ScratchDialogFragment : PaymentBaseDialogFragment(), View.OnClickListener, PurchasesUpdatedListener {
    companion object {
        @JvmField
        val TAG: String = ScratchDialogFragment::class.java.simpleName

        @JvmStatic
        fun createPaymentParams(fragment: ScratchDialogFragment): Map<String, String?> {
            val params: MutableMap<String, String?> = HashMap()
            params["appId"] = AppConstants.userEmail
            params["orderId"] = fragment.orderId
            params["orderAmount"] = fragment.plan.cost
            params["customerPhone"] = fragment.customerId
            params["paymentModes"] = "upi"
            params["customerEmail"] = fragment.customerId + "@payments.example"
            params["orderCurrency"] = "INR"
            return params
        }
    }

    /**
     * Assigned in onCreateView from the last entry of sessionManager.scratchCards. If that list is
     * empty, this property stays uninitialized and the first read of it throws.
     */
    lateinit var scratchCard: SettingsModel.Scratchcard

    /**
     * sku is passed into plan and becomes the single SKU that startPurchase queries from Play
     * Billing.
     */
    var sku: String? = null
    var card: String? = null
    var coinsCount: String? = null

    /**
     * These three receiver ids are copied from the scratch card in onCreateView.
     */
    @JvmField
    var upiId: String? = null
    @JvmField
    var gpayId: String? = null
    @JvmField
    var phonepeId: String? = null

    /**
     * onClick reads this as follows: "1" selects Cashfree, "2" selects Razorpay, and "3" selects
     * the UPI app sheet when at least one UPI app is installed. Any other value falls through to
     * Play billing. onCreateView maps it to the plan's gateway label.
     */
    var gateway: String? = null

    /**
     * merchantCode, transactionRef, payeeName and url come from the card's mc, tr, pn and url
     * fields, which match the query parameters that launchUpiIntent puts into the UPI URI.
     */
    @JvmField
    var merchantCode: String? = null
    @JvmField
    var transactionRef: String? = null
    @JvmField
    var payeeName: String? = null
    @JvmField
    var url: String? = null
    /**
     * Stays null until CreateOrderTask.onPostExecute stores the created order id. The Razorpay
     * branch of onClick passes whatever value it holds at click time as order_id.
     */
    var razorpayOrderId: String? = null
    @JvmField
    var productId: String? = null
    /**
     * Set once per view creation as "Tid_" plus six random digits, for example "Tid_482913". It is
     * mirrored into AppConstants.latestVersion, which is sent with both purchase calls.
     */
    @JvmField
    var transactionId: String? = null
    /**
     * Always "6" followed by nine random digits, giving a ten-digit value such as "6123456789". It
     * is regenerated in onCreateView and again before each Razorpay checkout, and it doubles as
     * phone number and e-mail prefix.
     */
    var customerId: String? = null
    /**
     * True only when the dialog was shown with ZegoOnGoingActivity.TAG as its fragment tag.
     */
    @JvmField
    var fromZego = false
    /**
     * Holds the UPI app chooser sheet created by the gateway "3" branch. onDestroy hides it.
     */
    @JvmField
    var paymentSheet: BottomSheetDialog? = null
    @JvmField
    var listener: DiamondPurchaseListener? = null

    fun setListener(listener: DiamondPurchaseListener?) {
        this.listener = listener
    }

    @JvmField
    var paymentMode: String? = "Normal"
    @JvmField
    var attempts = 0
    /**
     * Holds the token parsed from the generateToken response. It is passed to every
     * CFPaymentService call.
     */
    var cfToken: String? = null
    lateinit var binding: FragmentScratchDialogBinding
    lateinit var hostActivity: Activity
    /**
     * Regenerated on every click, including the close button, as "order_" plus 14 upper-cased
     * alphanumerics. Each claim therefore sends a new order id to Cashfree.
     */
    var orderId: String? = null
    var planId: String? = null
    var planName: String? = null
    @JvmField
    var cost: String? = null
    var note: String? = null
    var disclaimer: String? = null
    var buttonText: String? = null
    @JvmField
    var planNote: String? = null
    /**
     * Built in onCreateView. onClick overwrites payment_method, plan_type and gateway before
     * starting a path, and finishWithResult reads those fields back when reporting a purchase.
     */
    lateinit var plan: DiamondsPlanModel.planBean

    /**
     * Play Billing reports 0 (OK) with the purchases list on success. In that case the first
     * purchase is consumed before it is reported to the backend. Every other code shows a toast
     * and ends with an unsuccessful finishWithResult, which sends nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == 0 && purchases != null) {
            Toast.makeText(hostActivity, "Purchase success. Consuming now", Toast.LENGTH_SHORT).show()
            // Only the first purchase is handled. An empty list throws here, and a null token is
            // turned into an IllegalArgumentException.
            val purchaseToken = purchases[0].purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            // Consumption is required before the backend call so the one-time SKU can be bought
            // again. If it fails, the purchase is not reported.
            val consumeListener = object : ConsumeResponseListener {
                override fun onConsumeResponse(result: BillingResult, token: String) {
                    if (result.responseCode == 0) {
                        // Joins the host package name and the plan SKU with a dot. For example,
                        // package "a.b" and SKU "s1" give "a.b.s1".
                        productId = hostActivity.packageName + "." + plan.sku
                        // Passes the SKU, package name, consume token and quantity as text, then
                        // the user id and type. The version label is the first character of
                        // app_name plus "-V" plus the version name, so a name starting with "M"
                        // and version "1.2" gives "M-V1.2". The transaction id from
                        // AppConstants.latestVersion follows, then the referrer code.
                        commonViewModel!!.googleInApppurchase(
                            purchases[0].skus[0],
                            hostActivity.applicationContext.packageName,
                            token,
                            "" + purchases[0].quantity,
                            sessionManager!!.getPref("user_id"),
                            sessionManager!!.getPref("user_type"),
                            "${getString(R.string.app_name)[0]}-V${getCurrentVersionName()}",
                            AppConstants.latestVersion,
                            sessionManager!!.getPref("referrer_code"),
                            "0"
                        )
                    } else {
                        Toast.makeText(
                            hostActivity,
                            "Error onConsumeResponse" + result.responseCode.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                        finishWithResult(null, null, false)
                    }
                }
            }
            // Consumption runs asynchronously. Its result arrives in consumeListener on the
            // listener thread chosen by the billing library.
            billingClient!!.consumeAsync(consumeParams, consumeListener)
        } else {
            (if (responseCode == 1) {
                Toast.makeText(hostActivity, "You cancelled the purchase", Toast.LENGTH_SHORT)
            } else {
                Toast.makeText(
                    hostActivity,
                    "Error onPurchasesUpdated " + billingResult.responseCode.toString(),
                    Toast.LENGTH_SHORT
                )
            }).show()
            finishWithResult(null, null, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, and the binding is assembled by hand. Each
        // nested check looks up one required view. i always holds the id of the lookup in
        // progress, so the exception at the end names the first missing view.
        val view = layoutInflater.inflate(R.layout.fragment_scratch_dialog, null, false)
        var i = R.id.handLottie
        val handLottie = view.findViewById<LottieAnimationView?>(R.id.handLottie)
        if (handLottie != null) {
            i = R.id.scratchCard
            val scratchCardLayout = view.findViewById<ScratchCardLayout?>(R.id.scratchCard)
            if (scratchCardLayout != null) {
                i = R.id.scratchClaimRewardBtn
                val scratchClaimRewardBtn =
                    view.findViewById<AppCompatButton?>(R.id.scratchClaimRewardBtn)
                if (scratchClaimRewardBtn != null) {
                    i = R.id.scratchCloseBtn
                    val scratchCloseBtn =
                        view.findViewById<AppCompatImageView?>(R.id.scratchCloseBtn)
                    if (scratchCloseBtn != null) {
                        i = R.id.scratchCost
                        val scratchCost = view.findViewById<AppCompatTextView?>(R.id.scratchCost)
                        if (scratchCost != null) {
                            i = R.id.scratchDisclaimer
                            val scratchDisclaimer =
                                view.findViewById<AppCompatTextView?>(R.id.scratchDisclaimer)
                            if (scratchDisclaimer != null) {
                                i = R.id.scratchNote
                                val scratchNote =
                                    view.findViewById<AppCompatTextView?>(R.id.scratchNote)
                                if (scratchNote != null) {
                                    i = R.id.scratchNote1
                                    val scratchNote1 =
                                        view.findViewById<AppCompatTextView?>(R.id.scratchNote1)
                                    if (scratchNote1 != null) {
                                        i = R.id.scratchPlanName
                                        val scratchPlanName =
                                            view.findViewById<AppCompatTextView?>(R.id.scratchPlanName)
                                        if (scratchPlanName != null) {
                                            i = R.id.starLottie
                                            val starLottie =
                                                view.findViewById<LottieAnimationView?>(R.id.starLottie)
                                            if (starLottie != null) {
                                                i = R.id.title
                                                val title = view.findViewById<AppCompatTextView?>(R.id.title)
                                                if (title != null) {
                                                    i = R.id.trophyImg
                                                    val trophyImg =
                                                        view.findViewById<AppCompatImageView?>(R.id.trophyImg)
                                                    if (trophyImg != null) {
                                                        i = R.id.trophyLottie
                                                        val trophyLottie =
                                                            view.findViewById<LottieAnimationView?>(R.id.trophyLottie)
                                                        if (trophyLottie != null) {
                                                            // Reached only when all thirteen views exist. The
                                                            // root of the layout must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            binding = FragmentScratchDialogBinding(
                                                                view as ConstraintLayout,
                                                                handLottie,
                                                                scratchCardLayout,
                                                                scratchClaimRewardBtn,
                                                                scratchCloseBtn,
                                                                scratchCost,
                                                                scratchDisclaimer,
                                                                scratchNote,
                                                                scratchNote1,
                                                                scratchPlanName,
                                                                starLottie,
                                                                title,
                                                                trophyImg,
                                                                trophyLottie
                                                            )
                                                            // The dialog must be shown with a tag. A null tag
                                                            // throws here.
                                                            if (tag!! == ZegoOnGoingActivity.TAG) {
                                                                fromZego = true
                                                            }
                                                            // A fresh transaction id is made for each view
                                                            // creation and shared through
                                                            // AppConstants.latestVersion with both purchase
                                                            // reporting calls.
                                                            transactionId = "Tid_" + RandomStringUtils.randomNumeric(6)
                                                            AppConstants.latestVersion = transactionId
                                                            customerId = "6" + RandomStringUtils.randomNumeric(9)
                                                            // isMaintenanceMode, isSocketConnected and
                                                            // isAdsEnabled are each set to whether one specific
                                                            // UPI package is installed. onClick reads these
                                                            // three flags to pick a single app, the generic UPI
                                                            // flow or the chooser sheet.
                                                            AppConstants.isMaintenanceMode =
                                                                utils!!.isPackageInstalled(
                                                                    hostActivity,
                                                                    "com.google.android.apps.nbu.paisa.user"
                                                                )
                                                            AppConstants.isSocketConnected =
                                                                utils!!.isPackageInstalled(
                                                                    hostActivity,
                                                                    "com.phonepe.app"
                                                                )
                                                            AppConstants.isAdsEnabled =
                                                                utils!!.isPackageInstalled(
                                                                    hostActivity,
                                                                    "net.one97.paytm"
                                                                )
                                                            binding.scratchClaimRewardBtn.setOnClickListener(this)
                                                            binding.scratchCloseBtn.setOnClickListener(this)
                                                            // Both animations are held at their first frame and
                                                            // paused until something else starts them.
                                                            binding.starLottie.setProgress(0.0f)
                                                            binding.starLottie.pauseAnimation()
                                                            binding.trophyLottie.setProgress(0.0f)
                                                            binding.trophyLottie.pauseAnimation()
                                                            // The scratch stroke is 80 dp wide. The whole card
                                                            // is revealed once 40 percent has been scratched.
                                                            // Resetting both the layout and its inner card makes
                                                            // each new view start fully covered.
                                                            binding.scratchCard.setScratchWidthDip(80f)
                                                            binding.scratchCard.setRevealFullAtPercent(40)
                                                            binding.scratchCard.setScratchEnabled(true)
                                                            binding.scratchCard.resetScratch()
                                                            binding.scratchCard.scratchCard.resetScratch()
                                                            binding.scratchCard.setScratchListener(
                                                                ScratchRevealListener(this)
                                                            )
                                                            // the last configured scratch card wins
                                                            for (scratchcard in sessionManager!!.scratchCards) {
                                                                this.scratchCard = scratchcard!!
                                                            }
                                                            // All offer details below come from the single card
                                                            // chosen by the loop. Only those copied into fields
                                                            // or into plan are used later.
                                                            planId = scratchCard.coin_purchase_plan_id
                                                            planName = scratchCard.plan_name
                                                            cost = scratchCard.cost
                                                            val selectBtnValue =
                                                                scratchCard.method.toInt()
                                                            coinsCount = scratchCard.coins_count
                                                            note = scratchCard.note
                                                            disclaimer = scratchCard.disclaimer
                                                            val successNote =
                                                                scratchCard.success
                                                            val successTitle =
                                                                scratchCard.successtitle
                                                            buttonText = scratchCard.button_text
                                                            gateway = scratchCard.gateway_v16
                                                            upiId = scratchCard.upi_id
                                                            gpayId = scratchCard.gpay_id
                                                            phonepeId = scratchCard.phonepe_id
                                                            merchantCode = scratchCard.mc
                                                            transactionRef = scratchCard.tr
                                                            payeeName = scratchCard.pn
                                                            url = scratchCard.url
                                                            planNote = scratchCard.plan_note
                                                            sku = scratchCard.sku
                                                            card = scratchCard.card
                                                            // Maps gateway "2" to RazorPay and "3" to Direct,
                                                            // and everything else, including "1", to Google. A
                                                            // null gateway throws here.
                                                            val gType = if (gateway!! == "2") {
                                                                "RazorPay"
                                                            } else if (gateway == "3") {
                                                                "Direct"
                                                            } else {
                                                                "Google"
                                                            }
                                                            // orderId is still null at this point, because it is
                                                            // only assigned when a button is clicked.
                                                            plan = DiamondsPlanModel.planBean(
                                                                planId,
                                                                planName,
                                                                cost,
                                                                coinsCount,
                                                                "InApp",
                                                                planId,
                                                                "Offer",
                                                                gType,
                                                                orderId,
                                                                sku
                                                            )
                                                            // Marks the plan as a scratch-card offer and
                                                            // attaches the card value read from the session.
                                                            plan.setScratchCard(true)
                                                            plan.setCard(card)
                                                            binding.scratchPlanName.text = planName
                                                            binding.scratchCost.text = getString(R.string.Rs, cost)
                                                            binding.scratchNote.text = note
                                                            binding.scratchNote1.text = note
                                                            binding.scratchDisclaimer.text = disclaimer
                                                            binding.scratchClaimRewardBtn.text = buttonText
                                                            // The bottom sheet shows the amount in a payment
                                                            // layout. It is prepared here but not shown in this
                                                            // method, and onDestroy dismisses it.
                                                            bottomSheet = BottomSheetDialog(
                                                                hostActivity,
                                                                R.style.CustomBottomSheetDialogTheme
                                                            )
                                                            val dummyPaymentView = LayoutInflater.from(hostActivity)
                                                                .inflate(R.layout.payment_dummy_layout, null)
                                                            bottomSheet!!.setContentView(dummyPaymentView)
                                                            val amountTv =
                                                                dummyPaymentView.findViewById<AppCompatTextView>(R.id.dummyAmt)
                                                            amountTv.text = getString(R.string.Rs, cost)
                                                            // The credentials list is published through
                                                            // AppConstants. The last entry becomes
                                                            // razorPayCredential, whose production key id the
                                                            // Razorpay checkout in onClick later uses.
                                                            val razorPayCredentials =
                                                                sessionManager!!.razorPayCredentials
                                                            AppConstants.razorPayCredentials =
                                                                razorPayCredentials
                                                            try {
                                                                if (razorPayCredentials != null) {
                                                                    for (credential in razorPayCredentials) {
                                                                        razorPayCredential =
                                                                            credential!!
                                                                    }
                                                                    // Handler() binds to the current thread's looper,
                                                                    // here the main thread. OrderGenerationRunner is
                                                                    // posted once, 1000 ms after view creation.
                                                                    Handler().postDelayed(
                                                                        OrderGenerationRunner(this),
                                                                        1000
                                                                    )
                                                                } else {
                                                                    // Without credentials the offer cannot continue, so
                                                                    // the user sees a toast and the flow ends with an
                                                                    // unsuccessful result.
                                                                    Toast.makeText(
                                                                        hostActivity,
                                                                        R.string.response_is_null,
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()
                                                                    finishWithResult(null, null, false)
                                                                }
                                                            } catch (e: Exception) {
                                                                Log.e(TAG, "" + e.message)
                                                            }
                                                            // Both observers are tied to the view lifecycle, so
                                                            // they stop receiving updates once this view is
                                                            // destroyed.
                                                            commonViewModel!!.mutableGoogleValidateData.observe(
                                                                viewLifecycleOwner,
                                                                ScratchPurchaseObserver(this)
                                                            )
                                                            commonViewModel!!.mutablePurchaseData.observe(
                                                                viewLifecycleOwner,
                                                                ScratchDiamondPurchaseObserver(this)
                                                            )
                                                            return binding.rootView
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. i holds that view's id, which is turned into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The billing connection is closed so the client does not outlive the dialog. Both payment
     * sheets are removed so they do not stay on screen over the host.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            AppConstants.isLoadingChats = false
            if (billingClient != null) {
                billingClient!!.endConnection()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (paymentSheet != null) {
            paymentSheet!!.hide()
        }
        if (bottomSheet != null) {
            bottomSheet!!.dismiss()
        }
    }

    /**
     * hostActivity must be set here, before onCreateView and every payment path use it for toasts,
     * billing and SDK calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the dialog frameless, using the full-screen theme.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    /**
     * Request code 120 matches launchUpiIntent. RESULT_OK or code 11 passes the app's "response"
     * extra on. Any other code passes "nothing", which contains no "=", so handleUpiResponse
     * reports it as cancelled. A null data intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 120) {
            if (Activity.RESULT_OK == resultCode || resultCode == 11) {
                val trxt = data.getStringExtra("response")
                val dataList = ArrayList<String?>()
                dataList.add(trxt)
                handleUpiResponse(dataList)
            } else {
                val dataList = ArrayList<String?>()
                dataList.add("nothing")
                handleUpiResponse(dataList)
            }
        }
    }

    fun launchUpiIntent(
        activity: Activity,
        pn: String?,
        pa: String?,
        tn: String?,
        mc: String?,
        tr: String?,
        am: String?,
        url: String?,
        appPackage: String?
    ) {
        // Each call, including retries, first checks that the target package is installed. A
        // missing package ends the flow with a toast and dismiss.
        if (utils!!.isPackageInstalled(activity, appPackage)) {
            val uri = Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", pa)
                .appendQueryParameter("pn", pn)
                .appendQueryParameter("tn", tn)
                .appendQueryParameter("mc", mc)
                .appendQueryParameter("tr", tr)
                .appendQueryParameter("am", am)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("url", url).build()
            val upiPayIntent = Intent(Intent.ACTION_VIEW)
            upiPayIntent.data = uri
            upiPayIntent.setPackage(appPackage)
            try {
                activity.startActivityForResult(upiPayIntent, 120)
            } catch (e: Exception) {
                // fall back to the next UPI app in line
                val retry: String = if (upiPayIntent.getPackage() == "com.phonepe.app") {
                    "com.google.android.apps.nbu.paisa.user"
                } else if (upiPayIntent.getPackage() == "com.google.android.apps.nbu.paisa.user") {
                    "net.one97.paytm"
                } else {
                    Toast.makeText(
                        getActivity(),
                        "This offer only for UPI apps",
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                    return
                }
                launchUpiIntent(activity, pn, pa, tn, mc, tr, am, url, retry)
            }
        } else {
            Toast.makeText(
                getActivity(),
                "UPI app not install in yours phone",
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }
    }

    /**
     * Parses a UPI response of the form key=value&key=value, matching keys case-insensitively. For
     * example, "txnId=A1&Status=SUCCESS&ApprovalRefNo=77" gives status "success", txnId "A1" and
     * approvalRefNo "77", and leads to finishWithResult("A1", "77", true). A null first entry is
     * treated as "discard".
     */
    fun handleUpiResponse(dataList: ArrayList<String?>) {
        var status: String? = ""
        var approvalRefNo = ""
        var txnId = ""
        var response: String? = dataList[0] ?: "discard"
        val equalStr = "="
        if (AppUtils.isNetworkAvailable(hostActivity)) {
            var paymentCancel = ""
            // Trailing empty pieces are dropped, so "Status=success&" yields one pair. A piece
            // like "key=" splits to a single element and counts as a cancellation marker.
            val arrayResponse = response!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in arrayResponse.indices) {
                val keyValue = arrayResponse[i].split(equalStr.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only the first value after "=" is kept. For example, "a=b=c" stores "b".
                if (keyValue.size >= 2) {
                    if (keyValue[0].lowercase()
                            .equals("Status".lowercase(), ignoreCase = true)
                    ) {
                        status = keyValue[1].lowercase()
                    } else if (keyValue[0].lowercase()
                            .equals("ApprovalRefNo".lowercase(), ignoreCase = true) ||
                        keyValue[0].lowercase().equals("txnRef".lowercase(), ignoreCase = true)
                    ) {
                        approvalRefNo = keyValue[1]
                    } else if (keyValue[0].equals("txnId", ignoreCase = true)) {
                        txnId = keyValue[1]
                    }
                } else {
                    paymentCancel = "Payment cancelled"
                }
            }
            // A success status wins even if some piece lacked "=". Cancellation is checked only
            // when status is not success.
            if (status == "success") {
                Toast.makeText(hostActivity, "Payment successful.", Toast.LENGTH_SHORT).show()
                finishWithResult(txnId, approvalRefNo, true)
                // The scratch_card_user preference is cleared only after a successful UPI payment.
                sessionManager!!.setPref("scratch_card_user", false)
                Log.e("scratch1", sessionManager!!.getPref("scratch_card_user"))
            } else if ("Payment cancelled" == paymentCancel) {
                Toast.makeText(hostActivity, "Payment cancelled", Toast.LENGTH_SHORT).show()
                finishWithResult(null, null, false)
            } else {
                Toast.makeText(
                    hostActivity,
                    "Transaction failed.Please try again",
                    Toast.LENGTH_SHORT
                ).show()
                finishWithResult(null, null, false)
            }
        } else {
            // When offline, the response is discarded with a toast and finishWithResult is not
            // called.
            Toast.makeText(
                hostActivity,
                "Internet connection is not available. Please check and try again",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Creates a new BillingClient on every call and stores it in billingClient, so earlier clients
     * are replaced. Connection is asynchronous. The SKU query runs only after setup reports 0
     * (OK).
     */
    fun startPurchase() {
        try {
            if (!this::hostActivity.isInitialized) throw java.lang.IllegalArgumentException("Please provide a valid Context.")
            val client = BillingClient.newBuilder(hostActivity).enablePendingPurchases().setListener(this).build()
            billingClient = client
            if (client.isReady) {
                billingClient!!.endConnection()
            }

            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        val skuList = ArrayList<String>()
                        // Exactly one SKU is queried, plan.sku, as an in-app product.
                        // SkuDetailsListener receives the result and continues the purchase.
                        skuList.add(this@ScratchDialogFragment.plan.sku)
                        val params = SkuDetailsParams.newBuilder()
                            .setType("inapp")
                            .setSkusList(ArrayList(skuList))
                            .build()
                        this@ScratchDialogFragment.billingClient!!.querySkuDetailsAsync(
                            params,
                            SkuDetailsListener(this@ScratchDialogFragment)
                        )
                    } else {
                        Toast.makeText(
                            hostActivity,
                            "Error onBillingSetupFinished: " + billingResult.responseCode.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // A disconnect only shows a toast. Nothing reconnects, so the user must claim
                // again.
                override fun onBillingServiceDisconnected() {
                    Toast.makeText(hostActivity, "Billing, Billing service disconnected", Toast.LENGTH_SHORT)
                        .show()
                }
            })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(hostActivity, "Exception startPurchasingComments: " + e.message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs for both buttons. The claim button first needs a network connection. Outside country
     * code "in", the claim always uses Play billing. Inside it, the gateway value and the three
     * install flags choose Cashfree, Razorpay, the UPI sheet or Play billing.
     */
    override fun onClick(v: View) {
        orderId = "order_" + RandomStringUtils.randomAlphanumeric(14).uppercase(Locale.getDefault())
        AppConstants.lastWarningMessage = orderId
        when (v.id) {
            R.id.scratchClaimRewardBtn -> {
                if (AppUtils.isNetworkAvailable(hostActivity)) {
                    // The claim button is disabled and EnableButtonRunnable is posted 500 ms
                    // later, which limits repeated taps during that window.
                    binding.scratchClaimRewardBtn.isEnabled = false
                    Handler().postDelayed(EnableButtonRunnable(this), 500)
                    if (AppConstants.countryCodeKey == "in") {
                        if (gateway == "1") {
                            if (!AppConstants.isMaintenanceMode && !AppConstants.isSocketConnected && !AppConstants.isAdsEnabled) {
                                // With no UPI package detected, the empty source makes
                                // fetchPaymentToken use the generic Cashfree doPayment call.
                                fetchPaymentToken("")
                            } else {
                                // a single installed UPI app is targeted directly, several go through the generic UPI flow
                                val appPackage: String =
                                    if (AppConstants.isMaintenanceMode && !AppConstants.isSocketConnected && !AppConstants.isAdsEnabled) {
                                        "com.google.android.apps.nbu.paisa.user"
                                    } else if (AppConstants.isSocketConnected && !AppConstants.isMaintenanceMode && !AppConstants.isAdsEnabled) {
                                        "com.phonepe.app"
                                    } else if (AppConstants.isAdsEnabled && !AppConstants.isSocketConnected && !AppConstants.isMaintenanceMode) {
                                        "net.one97.paytm"
                                    } else {
                                        "upi"
                                    }
                                // For example, if only the phonepe flag is set, the source is
                                // "com.phonepe.app". If two flags are set, it is "upi", and
                                // Cashfree's own UPI flow is used.
                                fetchPaymentToken(appPackage)
                            }
                        } else if (gateway == "2") {
                            plan.payment_method = "UPI"
                            plan.plan_type = "Offer"
                            plan.gateway = "RazorPay"
                            // Uses the order id stored by CreateOrderTask, not the local orderId
                            // generated at the top of onClick.
                            val orderId = razorpayOrderId
                            Log.e("Check_PaymentType", "Scratch initializeRazorPay Method : upi")
                            AppConstants.lastErrorMessage = orderId
                            customerId = "6" + RandomStringUtils.randomNumeric(9)
                            val checkout: Checkout = Checkout()
                            // razorPayCredential was set in onCreateView. It is null here if the
                            // credentials list was empty, and this line is outside the try below.
                            checkout.setKeyID(razorPayCredential!!.razorpay_production_key_id)
                            checkout.setImage(R.drawable.splash_logo_milky)
                            Checkout.preload(this.hostActivity)
                            try {
                                val options = JSONObject()
                                options.put("name", getString(R.string.app_name))
                                options.put("description", planName)
                                options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
                                options.put("order_id", orderId)
                                options.put("theme.color", "#3700B3")
                                options.put("currency", "INR")
                                // The amount is sent in the smallest unit: cost "99" becomes
                                // "9900". A non-integer cost such as "99.50" throws inside the
                                // try, which shows a toast and ends with failure.
                                options.put("amount", "" + cost!!.toInt() * 100)
                                options.put("prefill.method", "upi")
                                options.put("prefill.email", customerId + "@" + getString(R.string.domain))
                                options.put("prefill.contact", customerId)
                                checkout.open(this.hostActivity, options)
                            } catch (e: Exception) {
                                Toast.makeText(hostActivity, "" + e.message, Toast.LENGTH_SHORT).show()
                                finishWithResult(null, null, false)
                            }
                        } else if (gateway == "3" && (AppConstants.isMaintenanceMode || AppConstants.isSocketConnected || AppConstants.isAdsEnabled)) {
                            paymentSheet =
                                BottomSheetDialog(hostActivity, R.style.CustomBottomSheetDialogTheme)
                            val paymentOptionsView = LayoutInflater.from(hostActivity)
                                .inflate(R.layout.scratch_card_multiple_payment_layout, null)
                            paymentSheet!!.setContentView(paymentOptionsView)
                            paymentSheet!!.show()
                            val gPayLinear = paymentOptionsView.findViewById<LinearLayoutCompat>(R.id.gPayLinear)
                            val phonePeLinear =
                                paymentOptionsView.findViewById<LinearLayoutCompat>(R.id.phonePeLinear)
                            val paytmLinear = paymentOptionsView.findViewById<LinearLayoutCompat>(R.id.paytmLinear)
                            gPayLinear.visibility =
                                if (AppConstants.isMaintenanceMode) View.VISIBLE else View.GONE
                            phonePeLinear.visibility =
                                if (AppConstants.isSocketConnected) View.VISIBLE else View.GONE
                            paytmLinear.visibility =
                                if (AppConstants.isAdsEnabled) View.VISIBLE else View.GONE
                            if (!AppConstants.isMaintenanceMode && !AppConstants.isSocketConnected && !AppConstants.isAdsEnabled) {
                                Toast.makeText(
                                    hostActivity,
                                    "No one UPI apps not install your phone",
                                    Toast.LENGTH_SHORT
                                ).show()
                                paymentSheet!!.dismiss()
                            }
                            paytmLinear.setOnClickListener(PayTmClickListener(this))
                            gPayLinear.setOnClickListener(GooglePayClickListener(this))
                            phonePeLinear.setOnClickListener(ScratchPhonePeClickListener(this))
                        } else {
                            // Any gateway other than 1, 2 or 3, or gateway 3 with no UPI app
                            // installed, falls back to Play billing.
                            plan.payment_method = "InApp"
                            plan.plan_type = "Offer"
                            plan.gateway = "Google"
                            startPurchase()
                        }
                    } else {
                        plan.payment_method = "InApp"
                        plan.plan_type = "Offer"
                        plan.gateway = "Google"
                        startPurchase()
                    }
                } else {
                    Toast.makeText(
                        hostActivity,
                        "Internet connection is not available. Please check and try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Closing only dismisses the dialog. It reports no result, but orderId was still
            // regenerated above.
            R.id.scratchCloseBtn -> dismiss()
            else -> {}
        }
    }

    /**
     * Both callback arguments are reported as they are, as a successful purchase.
     */
    fun onPaymentCompleted(paymentId: String?, orderId: String?) {
        Toast.makeText(hostActivity, "Payment success", Toast.LENGTH_SHORT).show()
        finishWithResult(paymentId, orderId, true)
    }

    /**
     * Only a successful result reaches the backend. A failed one just logs, and the dialog is not
     * dismissed here. The plan id is sent in two argument positions. The version label,
     * transaction id and referrer default "" match the Play purchase report.
     */
    fun finishWithResult(paymentId: String?, orderId: String?, isSuccess: Boolean) {
        Log.e("Check_PaymentType", "Scratch setResultAndFinish isSuccess : $isSuccess")
        Intent()
        if (isSuccess) {
            commonViewModel!!.diamondPurchase(
                sessionManager!!.getPref("user_id"),
                sessionManager!!.getPref("user_type"),
                plan.coin_purchase_plan_id,
                plan.payment_method,
                plan.coin_purchase_plan_id,
                plan.plan_type,
                plan.cost,
                plan.gateway,
                AppConstants.latestVersion,
                "${getString(R.string.app_name)[0]}-V${getCurrentVersionName()}",
                sessionManager!!.getPrefOrDefault("referrer_code", ""),
                this.authHeader,
                paymentId,
                orderId
            )
        }
    }

    /**
     * Reports the ids carried in PaymentData rather than the separate razorpayPaymentId argument.
     */
    fun onPaymentSuccess(razorpayPaymentId: String?, data: PaymentData) {
        Toast.makeText(hostActivity, "Payment success", Toast.LENGTH_SHORT).show()
        finishWithResult(data.paymentId, data.orderId, true)
    }

    /**
     * A failed payment only schedules a reminder for this plan, using the
     * payment_failed_notify_content text. No purchase is reported.
     */
    fun onPaymentError() {
        progressHelper!!.scheduleReminder(
            10, plan,
            getString(R.string.payment_failed_notify_content), true
        )
    }

    /**
     * An inner AsyncTask that creates a Razorpay order off the main thread and stores its id in
     * razorpayOrderId. The amount is plan.cost times 100 as a double: "49" becomes 4900.0. The
     * fragment's orderId is used as the receipt, and payment_capture is true.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CreateOrderTask(val credential: SettingsModel.RazorPayCredential) :
        AsyncTask<Any?, Any?, String?>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg voids: Any?): String? {
            var orderId: String? = null
            try {
                val orderRequest = JSONObject()
                orderRequest.put(
                    "amount",
                    plan.cost.toDouble() * 100
                ) // amount in the smallest currency unit
                orderRequest.put("currency", "INR")
                orderRequest.put("receipt", this@ScratchDialogFragment.orderId)
                orderRequest.put("payment_capture", true)
                val razorpay = RazorpayClient(
                    credential.razorpay_production_key_id,
                    credential.razorpay_production_key_secret
                )
                // The order is created only with a network connection. Otherwise orderId stays
                // null, and so does razorpayOrderId.
                if (AppUtils.isNetworkAvailable(hostActivity)) {
                    val order = razorpay.Orders.create(orderRequest)
                    orderId = order.get<String>("id")
                } else {
                    Toast.makeText(
                        hostActivity,
                        "Internet connection is not available. Please check and try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                finishWithResult(null, null, false)
            }
            return orderId
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(orderId: String?) {
            super.onPostExecute(orderId)
            Log.e("Check_RayzorPay", "onPostExecute $orderId")
            razorpayOrderId = orderId
        }
    }

    /**
     * Requests a Cashfree token for the current orderId and plan.cost, then starts the payment.
     * The source string picks the call: "" uses doPayment, "upi" uses upiPayment, and any package
     * name first selects that UPI client. doInBackground returns as soon as the Retrofit call is
     * enqueued, so onPostExecute runs without waiting for the response.
     */
    fun fetchPaymentToken(paySource: String) {
        @SuppressLint("StaticFieldLeak")
        class GetToken : AsyncTask<Any?, Any?, Any?>() {
            override fun doInBackground(vararg p0: Any?): Any? {
                Log.e("Check_Scratch", "getToken OderID : $orderId")
                val apiInterface = ApiClient.retrofit.create(
                    API::class.java
                )
                apiInterface.generateToken(orderId, plan.cost)
                    .enqueue(object : Callback<JsonElement> {
                        override fun onResponse(
                            call: Call<JsonElement>,
                            response: Response<JsonElement>
                        ) {
                            // A response with no body, such as an HTTP error, does nothing, and no
                            // result is reported.
                            val responseString = response.body()
                            if (responseString != null) {
                                try {
                                    val jsonObject = JSONObject(responseString.toString())
                                    // The response must contain a "cftoken" key. If it is missing,
                                    // the JSONException is only recorded.
                                    cfToken = jsonObject.getString("cftoken")
                                    val cfPaymentService = CFPaymentService.getCFPaymentServiceInstance()

                                    cfPaymentService.setOrientation(0)
                                    when (paySource) {
                                        "" -> {
                                            cfPaymentService.doPayment(
                                                hostActivity,
                                                createPaymentParams(this@ScratchDialogFragment),
                                                cfToken,
                                                "PROD"
                                            )
                                        }

                                        "upi" -> {
                                            cfPaymentService.upiPayment(
                                                hostActivity,
                                                createPaymentParams(this@ScratchDialogFragment),
                                                cfToken,
                                                "PROD"
                                            )
                                        }
                                        else -> {
                                            cfPaymentService.selectUpiClient(paySource)
                                            cfPaymentService.upiPayment(
                                                hostActivity,
                                                createPaymentParams(this@ScratchDialogFragment),
                                                cfToken,
                                                "PROD"
                                            )
                                        }
                                    }
                                } catch (e: JSONException) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }

                        // A network failure shows a toast and leaves the dialog open with no
                        // result.
                        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                            Toast.makeText(hostActivity, "Something went wrong...", Toast.LENGTH_SHORT)
                                .show()
                        }
                    })
                return null
            }

            /**
             * Runs right after the call is enqueued, so the loading dialog is dismissed while the
             * token request may still be in progress.
             */
            override fun onPostExecute(result: Any?) {
                super.onPostExecute(result)
                try {
                    val dialog = loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * Runs on the main thread before doInBackground and shows the loading dialog if it
             * exists and is hidden.
             */
            override fun onPreExecute() {
                super.onPreExecute()
                try {
                    val dialog = loadingDialog
                    if (dialog != null && !dialog.isShowing) {
                        loadingDialog!!.show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        // THREAD_POOL_EXECUTOR runs this task in parallel, instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        GetToken().executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR
        )
    }
}
