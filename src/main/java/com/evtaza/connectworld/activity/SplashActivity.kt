/*
 * Drives the startup screen from network check to navigation. A connected network starts
 * Utils.SettingsAsync with this activity as its result listener; onSuccess then runs init, which
 * does one-time setup and stores referral and agent-binding codes from deep links in prefs, checks
 * for a forced in-app update and, if none is required, posts SplashNavigationTask after one
 * second. Referral data also arrives through an app-local "referral" broadcast, a Firebase dynamic
 * link on first launch and the install referrer queried from onCreate. The isResumed flag, kept by
 * the lifecycle callbacks, keeps network dialogs from being shown while the screen is not in
 * front.
 */
package com.evtaza.connectworld.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonElement
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.NetworkReceiver
import com.evtaza.connectworld.base.BaseCallActivity
import com.evtaza.connectworld.dialogfragment.FakeChatDialog
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment
import com.evtaza.connectworld.listener.AppUpdateListener
import com.evtaza.connectworld.listener.NetworkChangeListener
import com.evtaza.connectworld.listener.ResultListener
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utility.makeStatusBarTransparent
import com.evtaza.connectworld.utils.Utils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SplashActivity : BaseCallActivity(), ResultListener,
    NetworkDialogFragment.NetworkDialogListener, NetworkChangeListener, AppUpdateListener {
    /**
     * Shows at most one NetworkDialogFragment, tagged "Network", and only while the screen is
     * resumed; any exception from the fragment manager is recorded to Crashlytics instead of
     * crashing the splash screen.
     */
    fun showNetworkDialog() {
        try {
            val fragmentByTag = supportFragmentManager.findFragmentByTag("Network")
            if (fragmentByTag != null && fragmentByTag!!.isAdded()) {
                return
            }
            // userDialog must already be non-null here; its added and visible state guards against
            // re-showing an instance that is still attached.
            if (isResumed && fragmentByTag == null && !userDialog!!.isAdded() && !userDialog!!.isVisible()) {

                // DialogFragment.show only queues a transaction, so pending ones are committed
                // first; the added-state and tag checks below then see a dialog whose show was
                // requested moments earlier, and no second copy is shown.
                supportFragmentManager.executePendingTransactions()
                if (!userDialog!!.isAdded()) {

                    userDialog = NetworkDialogFragment()
                    userDialog!!.listener = this
                    val fm = supportFragmentManager
                    if (!fm.isDestroyed && !userDialog!!.isVisible() && fm.findFragmentByTag("Network") == null) {

                        userDialog!!.show(fm, "Network")
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Handles connectivity changes: a CONNECTED active network starts a settings load with this
     * activity as its ResultListener, whose onSuccess and onFailed continue startup. No active
     * network, or any other state, shows the network dialog, but only while resumed.
     */
    override fun NetworkCallback(context: Context?, intent: Intent?) {
        val cm: ConnectivityManager =
            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo

        // if there is a network
        if (networkInfo != null) {
            if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                Utils.SettingsAsync(this, prefs, mFirebaseAnalytics, this, currentVersionName)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                if (isResumed) {
                    showNetworkDialog()
                }
            }
        } else {
            if (isResumed) {
                showNetworkDialog()
            }
        }
    }

    /**
     * Performs startup work once settings are loaded: country detection, UI and call-end setup,
     * data sync and topic subscriptions, then a once-per-day database task, deep-link code
     * parsing, custom-scheme referral and, on first launch only, dynamic-link referral. Called
     * from onSuccess and, when auto-play is enabled, from onFailed.
     */
    fun init() {
        Utils.detectCountry(this)
        uiHelper.setup()
        getCallEnd()
        val splashBg = findViewById<ConstraintLayout>(R.id.splashBg)
        val splashImg = findViewById<AppCompatImageView>(R.id.splashImg)
        syncData()

        Utils.subscribeToTopic("public_all")
        // The topic name includes the current version, so each installed version subscribes to its
        // own topic in addition to public_all.
        Utils.subscribeToTopic("version_" + currentVersionName)
        // The database setup and SplashEnableDateRunnable run only when today's date differs from
        // the saved is_enable_date; this class never writes that key itself.
        if (Utils.getTodayDate()!! != prefs.getValue("is_enable_date", "")) {
            // Double-checked initialization of the shared AppDB singleton: the inner check under
            // the lock stops two callers from both building the database. The lock is this
            // activity instance, so it only serializes callers that share it.
            if (AppDB.getInstance() == null) {
                synchronized(this) {
                    if (AppDB.getInstance() == null) {
                        // On a schema version change Room drops and recreates the tables instead
                        // of migrating them, and queries are allowed on the main thread.
                        AppDB.setInstance(
                            Room.databaseBuilder(
                                applicationContext,
                                AppDB::class.java, "milkyop"
                            )
                                .fallbackToDestructiveMigration()
                                .allowMainThreadQueries().build()
                        )
                    }
                }
            }
            appDatabase = AppDB.getInstance()!!
            chatMessageDao = appDatabase!!.chatDao()
            // Runs on AsyncTask's serial background executor, after appDatabase and chatMessageDao
            // have been set on the lines above.
            AsyncTask.execute(SplashEnableDateRunnable(this))
        }
        val intent = intent
        val data = intent.data
        // Deep-link parsing uses only the last path segment, split on &. For a link ending in
        // mytype=redeem&my_code=42, mytype is redeem and my_code is 42, and 42 is stored as
        // referrer_redeem only when user_type is "0". The whole segment list is saved as
        // referrer_string first.
        if (data != null) {
            try {
                Log.e("Uri", data.toString())
                val referrerParts =
                    ArrayList<String>()
                val ref = data.pathSegments
                if (ref != null) {
                    if (ref.size > 0) {
                        val param = ref[ref.size - 1]
                        prefs.saveValue("referrer_string", "" + data.pathSegments)
                        // dropLastWhile removes trailing empty pieces, so a segment ending in &
                        // yields no empty last part.
                        val referrerParts = param.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                        Log.e("param", param)
                        Log.e("referrerParts", referrerParts.contentToString())
                        val mytype = getParamValue("mytype", referrerParts)
                        val myCode = getParamValue("my_code", referrerParts)
                        if (mytype != null) {
                            if ("referrer_code" == mytype) {
                                var requiredReferralCode = myCode
                                // When AppConstants.deviceToken equals "enable", the saved
                                // referrer_string replaces my_code as the stored referral code.
                                if ("enable" == AppConstants.deviceToken) {
                                    requiredReferralCode = prefs.getStringValue("referrer_string")
                                }
                                prefs.saveValue("referrer_code", "" + requiredReferralCode)
                            } else if ("redeem" == mytype) {
                                val userType: String = prefs.getValue("user_type", "") as String
                                if (userType == "0") {
                                    prefs.saveValue("referrer_redeem", "" + myCode)
                                }
                            } else if ("agent_bind" == mytype) {
                                prefs.saveValue("agent_bind_id", "" + myCode)
                            } else if ("master_agent_bind" == mytype) {
                                prefs.saveValue("master_agent_bind_id", "" + myCode)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Custom-scheme launches take the ref query parameter as referralCode and send it through
        // IntentReferralAsync; the data URI must be present or the assertion throws.
        if (Intent.ACTION_VIEW == intent.action) {
            setFirebaseEvent(prefs.getStringValue("user_id"), "event_custom_scheme")
            val myscheme = intent.data
            referralCode = myscheme!!.getQueryParameter("ref")
            myscheme.getQueryParameter("ref2")
            IntentReferralAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        // The dynamic-link lookup runs only while isFirstTime is true; the flag is cleared right
        // after the request starts, so a failed or empty lookup is not retried on a later launch.
        if (prefs.getValue("isFirstTime", true)) {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        val deepLink = pendingDynamicLinkData.link
                        // The link's referal query parameter becomes referralCode; when it is
                        // absent, ReferralAsync falls back to its default in onPreExecute.
                        referralCode = deepLink!!.getQueryParameter("referal")
                        ReferralAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }.addOnFailureListener(this) { e -> Log.w(logTag, "getDynamicLink:onFailure", e) }
            prefs.saveValue("isFirstTime", false)
        }
    }

    /**
     * Set in onStart and onResume, cleared in onPause and onDestroy; dialogs are shown only while
     * it is set, since committing a fragment transaction after the state has been saved throws.
     */
    @JvmField var isResumed = false

    /**
     * Back does not finish the activity: super is not called, and the press only shows
     * chatOptionsDialog when it is not already added or visible and the screen is resumed.
     */
    override fun onBackPressed() {
        if (!chatOptionsDialog!!.isAdded &&
            isResumed && !supportFragmentManager.isDestroyed && !chatOptionsDialog!!.isVisible
        ) chatOptionsDialog!!.show(supportFragmentManager, FakeChatDialog.TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        makeStatusBarTransparent(window)
        setFirebaseEvent(prefs.getStringValue("user_id"), "event_splash_activity")
        // Registered as not exported, so broadcasts from other apps do not reach it; it is
        // unregistered in onDestroy.
        registerReceiver(
            referralReceiver,
            IntentFilter("referral"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // The install referrer is queried only while checkedInstallReferrer is false in this
        // activity's own preferences file, and the connection runs on the single-thread executor,
        // off the main thread.
        val sharedPrefs = getPreferences(Context.MODE_PRIVATE)
        val referrerCheck = sharedPrefs.getBoolean("checkedInstallReferrer", false)
        if (!referrerCheck) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            executor.execute(
                InstallReferrerConnectRunnable(
                    this,
                    referrerClient
                )
            )
        }
    }

    /**
     * Settings failure path: with auto-play disabled the network dialog is shown, otherwise
     * startup continues through init anyway; nothing happens if the screen is not resumed.
     */
    override fun onFailed() {
        if (isResumed) {
            if (!AppConstants.isAutoPlayEnabled) {
                showNetworkDialog()
            } else {
                init()
            }
        }
    }

    // Returns the value of the first "key=value" part that contains the given key
    fun getParamValue(param: String?, params: Array<String>): String {
        // Matching is by substring, so a key can hit a longer name: looking up code in [my_code=5]
        // returns 5. A part without = returns the whole part, a part like key= returns an empty
        // string, and a=b=c returns b. An empty array or no match gives an empty string, never
        // null.
        var paramValue = ""
        if (params.size > 0) {
            for (p in params) {
                // param must be non-null whenever params is not empty, or the assertion throws.
                if (p.contains(param!!)) {
                    if (p.contains("=")) {
                        val keyValue = p.split("=").toTypedArray()
                        paramValue = if (keyValue.size > 1) {
                            keyValue[1]
                        } else ""
                    } else {
                        paramValue = p
                    }
                    break
                }
            }
        }
        return paramValue
    }

    /**
     * Navigation is scheduled here only when the store reports no update available; any other
     * state schedules nothing in this method.
     */
    override fun onAppUpdateInfo(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
            val navTask: SplashNavigationTask = SplashNavigationTask(this@SplashActivity)
            Handler().postDelayed(navTask, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1001 with a non-OK result, a toast is shown; when immediateRedeemType
        // equals flexibleWithdrawType ignoring case, navigation follows after one second,
        // otherwise checkForceUpdate runs again and navigation is skipped if it still returns
        // true. Every other result navigates after one second.
        if (requestCode == 1001 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Cancel ", Toast.LENGTH_SHORT).show()
            if (AppConstants.immediateRedeemType.equals(
                    AppConstants.flexibleWithdrawType,
                    ignoreCase = true
                )
            ) {
                val navTask: SplashNavigationTask = SplashNavigationTask(this@SplashActivity)
                Handler().postDelayed(navTask, 1000)
            } else {
                if (Utils.checkForceUpdate(
                        this, currentVersionName,
                        "all", installStateListener, appUpdateManager, this, prefs
                    )
                ) {
                    return
                }
                val navTask: SplashNavigationTask = SplashNavigationTask(this@SplashActivity)
                Handler().postDelayed(navTask, 1000)
            }
        } else {
            val navTask: SplashNavigationTask = SplashNavigationTask(this@SplashActivity)
            Handler().postDelayed(navTask, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isResumed = false
        zegoVideoViewModel.mutableCallEndData.removeObservers(this)
        // Pairs with the registration in onCreate.
        unregisterReceiver(referralReceiver)
        if (chatOptionsDialog!!.isAdded) {
            chatOptionsDialog!!.dismiss()
        }
        // onStop normally unregisters and nulls this receiver already, so the null check prevents
        // a second unregister, which would throw. The executor is then shut down; the cast is
        // needed because the field is typed as Executor.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
        (executor as? ExecutorService)?.shutdown()
    }

    override fun onNetwork() {
        Utils.SettingsAsync(this, prefs, mFirebaseAnalytics, this, currentVersionName)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Sends referralCode to the referral API. doInBackground only enqueues the Retrofit call and
     * returns null at once, so the response is handled in the callback, not in onPostExecute. The
     * parsed response field is discarded; a JSON parse failure logs the raw response to
     * Crashlytics and a null body shows a toast.
     */
    inner class ReferralAsync() : AsyncTask<String, Any, Any>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // A null referralCode is replaced by the fixed default "13" before the request.
            if (referralCode == null) referralCode = "13"
        }

        override fun doInBackground(vararg voids: String): Any? {
            setFirebaseEvent(prefs.getStringValue("user_id"), "api_referral_api.php")
            api = ApiClient.retrofitSecondary.create(API::class.java)
            api!!.TriggerReferral(referralCode).enqueue(object : Callback<JsonElement?> {
                override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                    if (response.body() != null) {
                        try {
                            JSONObject(response.body().toString()).getString("response")
                        } catch (e: JSONException) {
                            FirebaseCrashlytics.getInstance().log("" + response)
                        }
                    } else {
                        val message: String = applicationContext.getString(R.string.response_is_null)
                        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    showApiError(logTag, t)
                }
            })
            return null
        }
    }

    /**
     * A new NetworkReceiver built with this activity is registered for CONNECTIVITY_ACTION on
     * every start and released in onStop, so connectivity is watched only while the screen is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        isResumed = true
        networkReceiver = NetworkReceiver(this)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStop() {
        super.onStop()
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
        if (AppConstants.immediateRedeemType.equals(
                AppConstants.flexibleWithdrawType,
                ignoreCase = true
            )
        ) {
            // The install-state listener is unregistered on stop only when immediateRedeemType
            // equals flexibleWithdrawType; appUpdateManager stays null until onSuccess has run.
            if (appUpdateManager != null) appUpdateManager!!.unregisterListener(installStateListener)
        }
    }

    /**
     * Settings loaded: init runs first, then the update manager is created and checkForceUpdate
     * decides the next step; a false result posts navigation after one second, a true result posts
     * nothing here and only logs.
     */
    override fun onSuccess() {
        init()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        if (!Utils.checkForceUpdate(
                this, currentVersionName,
                "all", installStateListener, appUpdateManager, this, prefs
            )
        ) {
            val navTask: SplashNavigationTask = SplashNavigationTask(this@SplashActivity)
            Handler().postDelayed(navTask, 1000)
        } else {
            Log.e(logTag, "onSuccess else")
        }
    }

    /**
     * Tracks in-app update progress: a finished download calls Utils.showUpdateReadySnackbar, a
     * pending state starts the update flow again through Utils.startInAppUpdate, and once
     * installed the listener unregisters itself.
     */
    val installStateListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    Utils.showUpdateReadySnackbar(this@SplashActivity, appUpdateManager)
                } else if (state.installStatus() == InstallStatus.PENDING) {
                    Utils.startInAppUpdate(
                        this@SplashActivity,
                        "all", installStateListener, appUpdateManager, this@SplashActivity
                    )
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    val manager = appUpdateManager
                    if (manager != null) {
                        manager.unregisterListener(this)
                    }
                }
            }
        }
    /**
     * Handles the app-local "referral" broadcast: saves the raw string as referrer_string, then
     * derives a type and code. A utm_source of exactly apps.facebook.com gives code 1 and one
     * containing google gives code 2, both as referrer_code; otherwise my_type and my_code are
     * read from the string. Example: utm_source=google-play&utm_medium=organic yields
     * referrer_code 2.
     */
    var referralReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val bundle = intent.extras
            // The intent must carry extras or the assertion throws; a missing referral extra is
            // saved as the text null, because "" + null gives that string.
            val referralName = bundle!!.getString("referral")
            prefs.saveValue("referrer_string", "" + referralName)
            if (!(referralName == null || referralName == "")) {
                val referrerParts = referralName.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                var myType = "referrer_code"
                var myCode = "0"
                val source = getParamValue("utm_source", referrerParts)
                val medium = getParamValue("utm_content", referrerParts)
                val campaign = getParamValue("utm_campaign", referrerParts)
                val utm_medium = getParamValue("utm_medium", referrerParts)
                if (source == "apps.facebook.com") {
                    myCode = "1"
                } else if (source.contains("google")) {
                    myCode = "2"
                } else {
                    myType = getParamValue("my_type", referrerParts)
                    myCode = getParamValue("my_code", referrerParts)
                }
                // Unlike the deep-link path in init, redeem codes here are stored regardless of
                // user_type.
                if ("referrer_code" == myType) {
                    // It's a referral/invite code
                    var requiredReferralCode = myCode
                    if ("enable" == AppConstants.deviceToken) {
                        requiredReferralCode = prefs.getStringValue("referrer_string")
                    }
                    prefs.saveValue("referrer_code", "" + requiredReferralCode)
                } else if ("redeem" == myType) {
                    prefs.saveValue("referrer_redeem", "" + myCode)
                } else if ("agent_bind" == myType) {
                    prefs.saveValue("agent_bind_id", "" + myCode)
                } else if ("master_agent_bind" == myType) {
                    prefs.saveValue("master_agent_bind_id", "" + myCode)
                }
            }
        }
    }

    @JvmField val logTag: String = SplashActivity::class.java.simpleName
    var networkReceiver: NetworkReceiver? = null

    /**
     * Set from the ref query parameter or from the dynamic link's referal parameter, and read by
     * both referral tasks.
     */
    var referralCode: String? = null

    /**
     * Single background thread for the install referrer connection; it is shut down in onDestroy,
     * after which any further execute call would be rejected.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Created in onSuccess, so it stays null until settings have loaded.
     */
    var appUpdateManager: AppUpdateManager? = null

    /**
     * Same flow as ReferralAsync, but it calls intentReferral with the custom-scheme code and
     * true, and a null body is only logged instead of shown as a toast.
     */
    inner class IntentReferralAsync() : AsyncTask<String, Any, Any>() {
        override fun onPreExecute() {
            super.onPreExecute()
            if (referralCode == null) referralCode = "13"
        }

        override fun doInBackground(vararg voids: String): Any? {
            setFirebaseEvent(prefs.getStringValue("user_id"), "api_referral_api.php")
            api = ApiClient.retrofitSecondary.create(API::class.java)
            api!!.intentReferral(referralCode, true)
                .enqueue(object : Callback<JsonElement?> {
                    override fun onResponse(
                        call: Call<JsonElement?>,
                        response: Response<JsonElement?>
                    ) {
                        if (response.body() != null) {
                            try {
                                JSONObject(response.body().toString()).getString("response")
                            } catch (e: JSONException) {
                                FirebaseCrashlytics.getInstance().log("" + response)
                            }
                        } else {
                            val message: String = getString(R.string.response_is_null)
                            Log.e(logTag, message)
                        }
                    }

                    override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                        showApiError(logTag, t)
                    }
                })
            return null
        }
    }

    companion object {
        val initialCode = 0
    }

    init {
        val withdrawType = AppConstants.flexibleWithdrawType
    }
}
