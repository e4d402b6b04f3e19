/*
 * Shows the result of a finished or missed call. It reads a CallDetailsModel and extras from the
 * starting intent, then shows the other party, the call duration, and the cards or diamonds that
 * were spent or received. For the calling side it queues CallEndRunnable to record coin totals. A
 * background task at start marks stored online calls from other callers as Declined. From here the
 * user can go to a profile, buy diamonds through dialog instances held in Utils, or answer new
 * incoming calls that arrive over EventBus. Payment results from Razorpay, Cashfree and activity
 * results are routed back to those shared dialogs.
 */
package com.evtaza.connectworld.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.cashfree.pg.CFPaymentService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment
import com.evtaza.connectworld.enumclass.LiveRoomType
import com.evtaza.connectworld.eventbus.LiveEventData
import com.evtaza.connectworld.listener.CallDetailsListener
import com.evtaza.connectworld.listener.DiamondPurchaseListener
import com.evtaza.connectworld.listener.ProfileDialogListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.CallDetailsModel
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel
import com.evtaza.connectworld.model.DiamondsPlanModel
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall
import com.evtaza.connectworld.utils.fixnow.FixNowLayout
import com.evtaza.connectworld.zego.service.base.ZegoBaseActivity
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity
import com.evtaza.connectworld.zego.view.listener.ZegoListener
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the listener for the shared dialogs, Zego joins, Razorpay results and profile and report
 * dialogs. The lateinit views and callDetails are assigned in onCreate, so callbacks that touch
 * them rely on onCreate having run first.
 */
class CallEndActivity : ZegoBaseActivity(), View.OnClickListener, DiamondPlanDialog.PlanSelectListener,
    DiamondPurchaseListener, ZegoListener, PurchaseSuccessDialogFragment.SuccessListener, PaymentResultWithDataListener,
    GetPhoneNoDialog.OnNextClickListener,
    CallDetailsListener, ProfileDialogListener, ReportDialogFragment.ReportListener {

    /**
     * Assigned in onCreate from the AppDB instance. In this class it is queried only inside
     * AsyncTask runnables, off the main thread.
     */
    lateinit var chatDao: ChatDao
    private lateinit var appDb: AppDB

    private lateinit var profileImage: CircleImageView
    private lateinit var nameText: AppCompatTextView
    private lateinit var statusText: AppCompatTextView
    private lateinit var profileButton: AppCompatButton
    private lateinit var hourText: TextView
    private lateinit var minutesText: TextView
    private lateinit var secondsText: TextView
    private lateinit var spentCoinsText: TextView
    private lateinit var reasonCard: CardView
    private lateinit var endButton: LinearLayout
    private lateinit var durationLayout: LinearLayout
    private lateinit var balanceCoinText: TextView
    private lateinit var purchaseCoinCard: CardView
    private lateinit var incomingCallLayout: OnlineIncomingCall
    /**
     * Raw "receivedGift" extra. It is parsed into giftCoins, where a non-numeric value becomes 0,
     * and is passed on unchanged to ZegoHostLiveActivity.
     */
    private var receivedGift: String? = null

    /**
     * Nullable in type but dereferenced with !! everywhere, so the layout is expected to contain
     * fixNowLayout.
     */
    private var fixNowLayout: FixNowLayout? = null
    private  lateinit var  appUtils: AppUtils
    private lateinit var callDetails: CallDetailsModel
    /**
     * The "from" extra. The value "online_call" separates a host coming from an online call from a
     * host coming from a live session. It decides button visibility, whether Zego is joined and
     * whose profile navigateToProfile opens.
     */
    private var fromSource: String? = null
    private var callRate: String? = null
    /**
     * Call length in seconds as a string; onCreate splits it into hours, minutes and seconds.
     */
    private var duration: String? = null
    /**
     * "free" marks a card-based call. Any other value is treated as a diamond call in the texts
     * and in callCoins.
     */
    private var callService: String? = null
    private var fromUserName: String? = null
    private var fromUserProfile: String? = null
    private var diamondSpent: String? = null
    private var totalCoinSpend: String? = null
    @JvmField var toUserId: String? = null
    @JvmField var toUserName: String? = null
    private var toUserProfile: String? = null
    private var diamondBalance: String? = null
    /**
     * Defaults to true, so a missing "isCallEnd" extra is shown as an ended call, not a missed
     * one.
     */
    private var isCallEnd: Boolean = true
    private var isHost: Boolean = false
    private var isDiamondEmpty: Boolean = false
    var offsetCount:Int=0;
    /**
     * True between onStart/onResume and onPause/onDestroy. onOpenScratchCard checks it so the
     * scratch dialog is not shown while the screen is paused.
     */
    private var isResumed = false
    /**
     * Read from the extra key "isCardRecieved", spelled exactly like that. The sender and
     * onJoinSuccess must use the same spelling.
     */
    private var isCardReceived = false
    // Coin totals kept per called user (CallEndRunnable): what this call and its gifts cost.
    @JvmField var totalCoins: Int = 0
    /**
     * Decimal strings filled in onCreate just before CallEndRunnable is queued, so the runnable
     * sees the final values. The host branch leaves them at "0".
     */
    @JvmField var callCoins: String = "0"
    @JvmField var giftCoins: String = "0"

    /**
     * The end and profile buttons both lead to the profile screen. The purchase branch repeats the
     * guarded plan-dialog logic of the lambda set in onCreate.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.callEndEndBtn || id == R.id.callEndProfileBtn) {
            navigateToProfile()
        } else if (id == R.id.callEndPurchaseCoinBtn) {
            // infoDialog is one shared instance. It is shown only if it is not already added, the
            // fragment state is not saved (showing after onSaveInstanceState throws
            // IllegalStateException), and no fragment tagged "Low Coin" exists, which stops double
            // taps from opening two copies.
            if (!Utils.infoDialog!!.isAdded) {
                Utils.infoDialog!!.planListener = this
                if (!supportFragmentManager.isStateSaved) {
                    if (!Utils.infoDialog!!.isVisible && supportFragmentManager.findFragmentByTag("Low Coin") == null) {
                        Utils.infoDialog!!.show(supportFragmentManager, "Low Coin")
                    }
                }
            }
        }
    }

    /**
     * Called by GetPhoneNoDialog when the user presses next, and directly from
     * onDiamondPurchaseSuccess once a phone number is known. It closes the phone dialog and opens
     * the shared recharge dialog with this activity as its listener.
     */
    override fun onClickListener() {
        if (Utils.phoneDialog!!.isAdded) {
            Utils.phoneDialog!!.dismiss()
        }
        if (!Utils.rechargeDialog!!.isAdded) {
            Utils.rechargeDialog!!.listener = this
            Utils.rechargeDialog!!.show(supportFragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_end)
        setFirebaseEvent(prefsHelper.getString("user_id"), "event_call_end_activity")
        application().setCurrentActivity(this)

        // isInPictureInPictureMode is only read from API 26 on. In that mode the launcher task is
        // brought forward so the screen is not left inside a picture-in-picture window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
            moveLauncherTaskToFront(this@CallEndActivity)
        }

        // The !! turns a null database instance into an immediate crash instead of a later one.
        appDb = AppDB.getInstance(applicationContext)!!
        chatDao = appDb.chatDao()

        profileImage = findViewById(R.id.callEndProfileImg)
        nameText = findViewById(R.id.callEndName)
        profileButton = findViewById(R.id.callEndProfileBtn)
        hourText = findViewById(R.id.callEndTimeHour)
        minutesText = findViewById(R.id.callEndTimeMinutes)
        secondsText = findViewById(R.id.callEndTimeSeconds)
        spentCoinsText = findViewById(R.id.callEndSpentCoins)
        endButton = findViewById(R.id.callEndEndBtn)
        reasonCard = findViewById(R.id.callEndReasonConstraint)
        statusText = findViewById(R.id.callEndtxt)
        durationLayout = findViewById(R.id.callEndtxtDuration)
        balanceCoinText = findViewById(R.id.callEndBalanceCoin)
        purchaseCoinCard = findViewById(R.id.callEndPurchaseCoinBtn)
        incomingCallLayout = findViewById(R.id.onlineIncomingLayot)
        fixNowLayout = findViewById(R.id.fixNowLayout)
        // Taps on the fix-now view are handed to the shared liveViewModel.
        fixNowLayout!!.setListener(liveViewModel)
        appUtils = AppUtils()

        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.colorPrimary
        )

        fromSource = intent.getStringExtra("from")
        // The "model" extra is required; without it the !! throws and the screen never opens.
        callDetails = intent.getParcelableExtra("model")!!
        fromUserName = callDetails.from_user_name
        fromUserProfile = callDetails.from_user_profile
        toUserId = callDetails.to_user_id
        toUserName = callDetails.to_user_name
        toUserProfile = callDetails.to_user_profile
        val toUserType = callDetails.to_user_type
        val toUserDeviceToken = callDetails.to_user_device_token

        duration = intent.getStringExtra("duration")
        callRate = callDetails.call_rate
        diamondSpent = intent.getStringExtra("diamondSpent")
        isDiamondEmpty = intent.getBooleanExtra("isDiamondEmpty",false)
        isCallEnd = intent.getBooleanExtra("isCallEnd",true)
        totalCoinSpend = intent.getStringExtra("totalCoinSpend")
        Log.e("totalCoinSpend",totalCoinSpend)
        // The caller's branch shows this stored balance as "Total Coins".
        diamondBalance = prefsHelper.getString("diamond")
        isHost = intent.getBooleanExtra("isHost", false)
        receivedGift = intent.getStringExtra("receivedGift")
        isCardReceived = intent.getBooleanExtra("isCardRecieved",false)
        callService=callDetails.call_service

        // A missed call keeps only the status line; duration and spent text are hidden.
        if (isCallEnd){
            statusText.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            spentCoinsText.visibility = View.VISIBLE
            statusText.text = "Call Ended"
        }else{
            statusText.visibility = View.VISIBLE
            durationLayout.visibility = View.GONE
            spentCoinsText.visibility = View.GONE
            statusText.text = "Call Missed"
        }

        // Runs on a background thread. Each stored online call whose caller_id differs from this
        // call's from_user_id is marked "Declined" by its call_id. deleteCallDeletedStatusList
        // runs once for every such row, not once overall.
        AsyncTask.execute(Runnable {
            val updatedMessagesList = chatDao.getAllOnlineCallList()
            if (updatedMessagesList.isNotEmpty()){
                for (i in 0 until updatedMessagesList.size){
                    if(!updatedMessagesList[i].caller_id.equals(callDetails.from_user_id)) {
                        updatedMessagesList[i].call_id
                        chatDao.updatedOnlineCallAttenStatus(
                            "Declined",
                            updatedMessagesList[i].call_id
                        )
                        chatDao.deleteCallDeletedStatusList()
                    }
                }
            }
        })

        // The product is computed but not used; the spent amount shown comes from the intent extra.
        val timeDuration = duration?.toIntOrNull() ?: 0
        val exchangeRate = callRate?.toIntOrNull() ?: 0
        val hrs = timeDuration * exchangeRate

        hrs.toString()

        (prefsHelper.getString("peer_id"))

        // Host side: the screen shows the caller (from_user). The profile and end buttons are
        // visible only after an online call, and endButton copies profileButton's visibility.
        if (isHost) {
            profileButton.visibility = if ("online_call" == fromSource) {
                View.VISIBLE
            } else {
                View.GONE
            }
            endButton.visibility = profileButton.visibility
            nameText.text = fromUserName
            appUtils.loadProfileImage(this@CallEndActivity, profileImage,fromUserProfile)
            // On a free call the host gets a card only when isCardReceived is set. On a paid call
            // a missing or non-numeric totalCoinSpend shows 0.
            spentCoinsText.text = if (callService=="free") {
                if (isCardReceived) {
                    "Received 1 Card"
                }else {
                    "Not Received Card,Because you not finished 1 min duration"
                }
            } else {
                "Received ${totalCoinSpend?.toIntOrNull() ?: 0} Diamonds"
            }
        } else {
            // Caller side: the screen shows the called user (to_user), the stored balance, and the
            // low-balance reason card when the call stopped for lack of diamonds.
            nameText.text = toUserName
            appUtils.loadProfileImage(this@CallEndActivity, profileImage,toUserProfile)
            spentCoinsText.text = if (callService=="free"){
                "Deducted 1 Card"
            } else {
                "Deducted ${totalCoinSpend?.toIntOrNull() ?: 0} Diamonds"
            }
            balanceCoinText.text = "Total Coins : $diamondBalance"
            if (isDiamondEmpty){
                reasonCard.visibility = View.VISIBLE
            }
            // Example: callService "paid" with diamondSpent "12" gives "12". With diamondSpent
            // null or "x" it gives "0". A free call always gives "0".
            callCoins = if (callService == "free") "0" else (diamondSpent?.toIntOrNull() ?: 0).toString()
            giftCoins = (receivedGift?.toIntOrNull() ?: 0).toString()
            // CallEndRunnable gets this activity and runs off the main thread. Only the caller
            // side queues it.
            AsyncTask.execute(CallEndRunnable(this))
        }

        // Example: duration "3725" gives second 5, minutes 62 and hour 1, so the screen shows 1,
        // 2, 5. A non-numeric duration throws NumberFormatException, which is caught, and the
        // three fields keep their layout text.
        try {
            val time=duration?.toInt() ?: 0
            val second =  time % 60
            val minutes =  time / 60
            val hour = minutes / 60

            hourText.text = hour.toString()
            minutesText.text = (minutes % 60).toString()
            secondsText.text = second.toString()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        profileButton.setOnClickListener {
            navigateToProfile()
        }
        endButton.setOnClickListener {
            navigateToProfile()
        }
        purchaseCoinCard.setOnClickListener {
            if (!Utils.infoDialog!!.isAdded) {
                Utils.infoDialog!!.planListener = this
                if (!supportFragmentManager.isStateSaved) {
                    if (!Utils.infoDialog!!.isVisible && supportFragmentManager.findFragmentByTag("Low Coin") == null) {
                        Utils.infoDialog!!.show(supportFragmentManager, "Low Coin")
                    }
                }
            }
        }

        // A host who arrived from a live session, not an online call, joins Zego with "LIVE".
        // onJoinSuccess or onJoinFailed carries on from there.
        if (isHost && "online_call" != fromSource) {
            joinZegoCloud(prefsHelper.getString("user_id"), prefsHelper.getString("name"), this, "LIVE")
            getEndLive();
        }
    }

    /**
     * Updates the balance text when the model carries user details. A forfeit purchase clears the
     * "scratch_card_user" flag, shows scratch success and closes the scratch dialog. Any other
     * purchase asks for a phone number if none has been stored yet, or otherwise goes straight to
     * the recharge dialog, then closes the plan dialog without the state-saved check. hideProgress
     * runs on both paths.
     */
    override fun onDiamondPurchaseSuccess(model: DiamondPurchaseSuccessModel?, isForfeit: Boolean) {
        if (model != null && model.user_detail != null) {
            balanceCoinText.text = "" + model.user_detail.getTotal_diamond()
        }
        if (isForfeit) {
            prefsHelper.putBoolean("scratch_card_user", false)
            utils.showScratchSuccess(this@CallEndActivity, false)
            if (Utils.scratchDialog!!.isAdded) {
                Utils.scratchDialog!!.dismiss()
            }
        } else {
            if (!Utils.phoneDialog!!.isAdded && !prefsHelper.getBoolean("purchase_mobile_number_get", false)
            ) {
                Utils.phoneDialog!!.show(supportFragmentManager, TAG)
                Utils.phoneDialog!!.setOnNextClickListener(this)
            } else {
                onClickListener()
            }
            if (Utils.infoDialog!!.isAdded) Utils.infoDialog!!.dismissAllowingStateLoss()
        }
        hideProgress()
    }

    /**
     * Shown only while resumed and not already added, with this activity registered as its
     * listener.
     */
    override fun onOpenScratchCard() {
        if (!Utils.scratchDialog!!.isAdded && isResumed) {
            Utils.scratchDialog!!.listener = this
            Utils.scratchDialog!!.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Hands the selected plan to the shared payment dialog with loading off, shows it, and records
     * session event "Pce". If the dialog is already added, nothing happens.
     */
    override fun onPlanSelect(selectedPlan: DiamondsPlanModel.planBean?) {
        if (!Utils.paymentDialog!!.isAdded){
            Utils.paymentDialog!!.setSelectedPlan(selectedPlan)
            Utils.paymentDialog!!.setListener(this)
            Utils.paymentDialog!!.setLoading(false)
            Utils.paymentDialog!!.show(supportFragmentManager, PaymentDialogFragment.TAG)
            Utils.trackSessionEvent("Pce", prefsHelper)
        }
    }

    /**
     * Opens the report dialog once, with this activity receiving the chosen reason in
     * onClickedReport.
     */
    override fun onProfileDialogReportClick() {
        if (!reportDialogFragment.isAdded) {
            reportDialogFragment.listener = this
            reportDialogFragment.show(supportFragmentManager, ReportDialogFragment.TAG)
        }
    }

    /**
     * Hides the incoming-call view when the shared AppConstants.callDetails list is empty, then
     * lets Utils check this call's status once by its call_log_key.
     */
    override fun onCallAction(model: CallDetailsModel) {
        Log.e("Check_Out_Call","onOnlineCallAccept")
        if (AppConstants.callDetails.isEmpty() && incomingCallLayout.visibility == View.VISIBLE) {
            incomingCallLayout.visibility = View.GONE
        }

        Utils.checkCallStatusOnce(this, model.call_log_key, model, liveViewModel, this)
    }

    /**
     * Opens the caller's profile dialog. Fields the call model lacks are filled with fixed
     * literals ("24", "Hindi", "India").
     */
    override fun onCallInfo(callDetails: CallDetailsModel) {
        showProfileDialog(this, AllUserModeV1.UsersBean(callDetails.from_user_id,callDetails.from_user_name,callDetails.from_user_profile,"24",callDetails.level,callDetails.from_user_device_token,callDetails.call_rate,"Hindi","India",callDetails.from_user_type),true,true)
    }

    /**
     * A failed purchase shows the shared rating dialog under the tag "contact_admin", once.
     */
    override fun onDiamondPurchaseFailed() {
        if (!Utils.ratingDialog!!.isAdded) {
            Utils.ratingDialog!!.show(supportFragmentManager,"contact_admin")
        }
    }

    override fun onDismissSuccessDialog() {
        if (Utils.paymentDialog!!.isAdded) {
            Utils.paymentDialog!!.dismiss()
        }
    }

    /**
     * Unregisters here, not in onStop, so EventBus events keep arriving while the activity is
     * stopped but not yet destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isResumed = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Registration is guarded because onStart runs again after each stop while the earlier
     * registration is still active.
     */
    public override fun onStart() {
        super.onStart()
        isResumed = true
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Utils.trackSessionEvent("ce", prefsHelper)
    }

    /**
     * After the host joins Zego, ZegoHostLiveActivity starts in a fresh task with this call's
     * figures and intent_from "restart". Note the extra key "callservice" is lowercase. This task
     * is sent back and finished so the end screen does not remain.
     */
    override fun onJoinSuccess(token: String) {
        moveLauncherTaskToFront(this)
        val intent = Intent(this, ZegoHostLiveActivity::class.java)
        intent.putExtra("name", fromUserName)
        intent.putExtra("image", fromUserProfile)
        intent.putExtra("duration", "$duration")
        intent.putExtra("intent_from", "restart")
        intent.putExtra("diamondSpent",diamondSpent)
        intent.putExtra("receivedGift",receivedGift)
        intent.putExtra("callservice",callService)
        intent.putExtra("isCardRecieved",isCardReceived)
        intent.putExtra("totalCoinSpend",totalCoinSpend)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        moveTaskToBack(true)
        startActivity(intent)
        finish()
    }

    /**
     * If the join fails, the live session is ended through liveViewModel with the to_user fields
     * and values from AppConstants.
     */
    override fun onJoinFailed() {
        liveViewModel.endLive(this,callDetails.to_user_id,callDetails.to_user_type, Utils.formatDuration(AppConstants.unseenMessageCount),AppConstants.unseenMessageCount,AppConstants.coinBalance,getCurrentVersionName())
    }

    /**
     * Marks the accepted call as "call_accept", then opens the ongoing-call screen in a new,
     * cleared task with "from" set to "online_call".
     */
    override fun onOnlineCallJoinSuccess(model: CallDetailsModel) {
        updateRealTimeCallAttenStatus("call_accept", model.call_log_key)
        val intent = Intent(this, ZegoOnGoingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("from", "online_call")
        intent.putExtra("model", model)
        startActivity(intent)
    }

    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        // The error body should be JSON with error.reason. Malformed JSON is recorded to
        // Crashlytics, and the payment dialog is still told of the failure.
        try {
            Toast.makeText(this, "" + JSONObject(response!!).getJSONObject("error")
                    .getString("reason"), Toast.LENGTH_LONG).show()
            if (Utils.paymentDialog!!.isAdded) Utils.paymentDialog!!.onPaymentError(code, response)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (Utils.paymentDialog!!.isAdded) Utils.paymentDialog!!.onPaymentError(code, response.orEmpty())
        }
    }

    /**
     * Routes a Razorpay success by order id. An id equal to AppConstants.lastErrorMessage goes to
     * the scratch dialog; any other id goes to the payment dialog.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (AppConstants.lastErrorMessage == paymentData?.orderId) {
            Utils.scratchDialog!!.onPaymentSuccess(paymentId, paymentData)
        } else {
            Utils.paymentDialog!!.onPaymentSuccess(paymentId, paymentData)
        }
    }

    /**
     * Pausing the incoming-call view here matches onResume, which refreshes it.
     */
    public override fun onPause() {
        super.onPause()
        isResumed = false
        incomingCallLayout.pause()
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT && data != null) {
                data.getStringExtra("result")
                Utils.paymentDialog!!.onInAppPurchaseSuccess()
            } else if (requestCode == PaymentDialogFragment.REQUEST_UPI_CHOOSER || requestCode == 1001 || requestCode == PaymentDialogFragment.REQUEST_UPI_APP && data != null
            ) {
                Utils.paymentDialog!!.onActivityResult(requestCode, resultCode, data)
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                val bundle = data!!.extras
                var txStatus = ""
                var orderId = ""
                var referenceId = ""
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        if (bundle.getString(key) != null) {
                            if ("txStatus" == key) {
                                txStatus = bundle.getString(key)!!
                            }
                            if ("orderId" == key) {
                                orderId = bundle.getString(key)!!
                            }
                            if ("referenceId" == key) {
                                referenceId = bundle.getString(key)!!
                            }
                        }
                    }
                    // SUCCESS completes the payment and CANCELLED reports an error. An orderId
                    // equal to AppConstants.lastWarningMessage goes to the scratch dialog instead
                    // of the payment dialog. Any other status does nothing.
                    if ("SUCCESS" == txStatus) {
                        if (AppConstants.lastWarningMessage == orderId){
                            Utils.scratchDialog!!.onPaymentCompleted(referenceId, orderId)
                        } else {
                            Utils.paymentDialog!!.onPaymentCompleted(referenceId, orderId)
                        }

                    } else if ("CANCELLED" == txStatus) {
                        if (AppConstants.lastWarningMessage == orderId){
                            Utils.scratchDialog!!.onPaymentError()
                        } else {
                            Utils.paymentDialog!!.onPaymentError(0, orderId)
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled web payment is reported to the payment dialog as a failure. A cancelled
            // Cashfree payment only shows a toast.
            if (requestCode == PaymentDialogFragment.REQUEST_WEB_PAYMENT) {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show()
                Utils.paymentDialog!!.onPaymentError(0, "")
            } else if (requestCode == CFPaymentService.REQ_CODE) {
                Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Back does not simply close the screen; it opens the profile and finishes, like the end
     * button.
     */
    override fun onBackPressed() {
        navigateToProfile()
    }

    /**
     * The incoming-call view is made visible first. A missed-call event then removes that call and
     * hides the view again if the shared list is empty. Otherwise, more than one stored call goes
     * through duplicate removal, and a single call is shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallListEvent(callDetails: CallDetailsModel) {
        Log.e("Check_Online", "onCallListEvent Status : " + callDetails.isMissedCallStatus)

        if (incomingCallLayout.getVisibility() != View.VISIBLE) {
            incomingCallLayout.setVisibility(View.VISIBLE);
        }

        if (callDetails.isMissedCallStatus) {
            incomingCallLayout.removeCall(callDetails);
            if (AppConstants.callDetails.isEmpty() && incomingCallLayout.visibility == View.VISIBLE) {
                incomingCallLayout.visibility = View.GONE
            }
        }else{
            if ( AppConstants.callDetails.size > 1) {
                utils.removeDuplicateCalls(incomingCallLayout, callDetails, this, this);
            } else {
                incomingCallLayout.showCalls(AppConstants.callDetails, callDetails, this, this);
            }

        }
    }

    companion object {
        val TAG: String = CallEndActivity::class.java.simpleName

        /**
         * Walks this app's tasks and brings the first one whose base intent has CATEGORY_LAUNCHER
         * to the front. If no task matches, nothing moves.
         */
        @JvmStatic
        fun moveLauncherTaskToFront(context: Context) {
            val activityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            Log.e("SDK version", Build.VERSION.SDK_INT.toString())
            val availableTaskInfo: List<ActivityManager.AppTask>? = activityManager.appTasks
            for (taskInfo in availableTaskInfo!!) {
                val baseIntent = taskInfo.getTaskInfo().baseIntent
                val category = baseIntent.categories
                if (category != null && category.contains(Intent.CATEGORY_LAUNCHER)) {
                    taskInfo.moveToFront()
                    break
                }
            }
        }
    }

    /**
     * After an online call, a host opens the caller's profile; every other case opens the called
     * user. Fields the call model lacks are set to "-" or "". The activity finishes so back does
     * not return here.
     */
    fun navigateToProfile() {
        val intent = Intent(this@CallEndActivity, NewUiProfileActivity::class.java)
        var userId: String? = ""
        val usersBean: AllUserModeV1.UsersBean
        if (isHost && "online_call" == fromSource) {
            usersBean = AllUserModeV1.UsersBean(callDetails.from_user_id, callDetails.from_user_name, callDetails.from_user_profile, "-", "", callDetails.from_user_device_token, callDetails.call_rate, "-", "", callDetails.from_user_type, "")
            userId = callDetails.from_user_id
        } else {
            usersBean = AllUserModeV1.UsersBean(callDetails.to_user_id, callDetails.to_user_name, callDetails.to_user_profile, "-", "", callDetails.to_user_device_token, callDetails.call_rate, "-", "", callDetails.to_user_type, "")
            userId = callDetails.to_user_id
        }

        intent.putExtra("user_id", userId)
        intent.putExtra("model", usersBean)
        intent.putExtra("intent_way_from","call")

        startActivity(intent)
        finish()
    }

    /**
     * Unlike navigateToProfile, this keeps the end screen on the back stack and marks the launch
     * as "NewMain".
     */
    override fun onProfileDialogViewProfileClick(bean: AllUserModeV1.UsersBean) {
        val intent = Intent(this, NewUiProfileActivity::class.java)
        intent.putExtra("user_id", bean.user_id)
        intent.putExtra("model", bean)
        intent.putExtra("intent_from","NewMain")

        startActivity(intent)
    }

    /**
     * Refreshes the incoming-call view for the stored user_type, starts observing fix-live state
     * and updates the fix-now view each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        utils.updateIncomingCallView(incomingCallLayout,this,prefsHelper.getString("user_type"),this)
        utils.observeFixLive(this,liveViewModel)
        utils.showFixNow(fixNowLayout!!,prefsHelper.getString("user_type"))
    }

    /**
     * A reason of "Other", in any letter case, opens the detailed report dialog. Any other reason
     * only shows a thank-you toast.
     */
    public override fun onClickedReport(text: String) {
        if (reportDialogFragment.isAdded) {
            reportDialogFragment.dismiss()
        }
        if ("Other".equals(text, ignoreCase = true)) {
            Utils.showReportDialog(this, prefsHelper)
        } else {
            Toast.makeText(this, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onProfileDialogLevelClick(bean: AllUserModeV1.UsersBean) {
    }

    /**
     * Only events whose message is "user_status" are handled; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusTrigger(event: LiveEventData) {
        if ("user_status" == event.message) {
            // The fix-now view hides when an ONLINE status arrives. Every other "user_status"
            // event shows it.
            if (event.userId == LiveRoomType.ONLINE.name) {
                fixNowLayout!!.visibility = View.GONE
            } else {
                fixNowLayout!!.visibility = View.VISIBLE
            }
        }
    }
}
