/*
 * Runs the login screen, offering guest (quick), Google, Facebook and mobile-number sign-in behind
 * a terms checkbox. onCreate binds the views, shows an alert when launched with certain from_mode
 * extras, shows login rows according to AppConstants flags, starts the device-token fetch and a
 * settings task, and builds the Google and Facebook clients. Google results arrive in
 * onActivityResult, become a Firebase credential and go to GoogleSignInCompleteListener, while
 * Facebook results go to the Facebook callback manager. Results then come back through
 * onLoginStarted and onLoginDone, which open gender selection, this screen again, or the main
 * screen. Quick and mobile login lock each other out through two flags that onPostResume clears.
 */
package com.evtaza.connectworld.activity

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.animUtils.RippleView
import com.evtaza.connectworld.base.BaseCallActivity
import com.evtaza.connectworld.dialogfragment.BlockAlertDialogFragment
import com.evtaza.connectworld.dialogfragment.NameDialogFragment
import com.evtaza.connectworld.listener.LoginListener
import com.evtaza.connectworld.listener.ResultListener
import com.evtaza.connectworld.model.LoginModel
import com.evtaza.connectworld.utility.makeStatusBarTransparent
import com.evtaza.connectworld.utils.Utils

class NewLoginActivity : BaseCallActivity(), View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, ResultListener, LoginListener,
    NameDialogFragment.ParentCallback {
    /**
     * These views are looked up in onCreate and are null before setContentView has run there.
     */
    var quickLoginRipple: RippleView? = null
    var googleLoginRipple: RippleView? = null
    var facebookLoginRipple: RippleView? = null
    var mobileLoginRipple: RippleView? = null
    var termsPolicyTxt: AppCompatTextView? = null
    var termsCheckBox: AppCompatCheckBox? = null
    @JvmField var deviceToken: String?=null
    var activity: Activity? = null
    var mFirebaseAuth: FirebaseAuth? = null
    var mFbCallbackManager: CallbackManager? = null
    @JvmField var faceBookLoginButton: LoginButton? = null
    @JvmField var mDisplayName: String?=null
    @JvmField var mGoogleId: String?=null
    @JvmField var mPhotoUrl: String?=null
    @JvmField var mEmail: String?=null
    @JvmField var type = ""
    var mFromMode: String?=""
    /**
     * Created while the activity is being constructed, so it posts to that thread's looper, which
     * is the main thread; onClick uses it for the delayed retry task.
     */
    @JvmField val handler = Handler()
    /**
     * Only the first quick-login tap logs the signup event and opens the name dialog or
     * NameActivity; later taps only set isQuickLoginStarted and schedule the retry task.
     */
    @JvmField var isfirstquicklogin = true
    var isePhoneLayout = true
    var isRefercodelayoutshowed = true
    @JvmField var isBlockedUser = false
    @JvmField var mIsChecked = true
    lateinit var mPrefManager: AppPreferences
    /**
     * isQuickLoginStarted and ismobileloginStarted block each other's button in onClick; both are
     * cleared in onPostResume, so each return to this screen allows either login again.
     */
    @JvmField var isQuickLoginStarted = false
    @JvmField var ismobileloginStarted: Boolean = false
    /**
     * Cleared while a Google (or Facebook) sign-in is being started, so repeated taps don't start
     * a second one; LoginSkipFlagTask (or LoginFinishTimeoutTask) sets it again 5 s later.
     */
    @JvmField var canClickGoogle = true
    @JvmField var canClickFacebook = true
    var alert: BlockAlertDialogFragment? = null
    lateinit var mobileNumberLayout: LinearLayoutCompat
    lateinit var facebookLayout: LinearLayoutCompat
    lateinit var googleLayout: LinearLayoutCompat
    /**
     * True from onStart or onResume until onPause or onDestroy; onClick only shows the name dialog
     * while this is true.
     */
    var mIsResumed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //make full transparent statusBar
        makeStatusBarTransparent(window)
        setContentView(R.layout.activity_new_login)

        activity = this@NewLoginActivity
        mPrefManager = AppPreferences.getInstance(activity!!)

        quickLoginRipple = findViewById(R.id.rippleQuickLoginLayout)
        googleLoginRipple = findViewById(R.id.rippleGoogleLoginLayout)
        facebookLoginRipple = findViewById(R.id.rippleFacebookLoginLayout)
        mobileLoginRipple = findViewById(R.id.rippleMobileLoginLayout)
        termsPolicyTxt = findViewById(R.id.agreePolicyTxt)
        termsCheckBox = findViewById(R.id.termsRadioBtn)
        mobileNumberLayout = findViewById(R.id.linearMobileNumber)
        facebookLayout = findViewById(R.id.linearFacebook)
        googleLayout = findViewById(R.id.linearGoogle)
        val loginTxt: AppCompatTextView = findViewById(R.id.loginTxt)


        //init firebase object
        mFirebaseAuth = FirebaseAuth.getInstance()
        val database = FirebaseDatabase.getInstance()
        val ref = database.reference
        ref.child("users")

        //init terms checkbox
        mIsChecked = termsCheckBox!!.isChecked

        /**get intentstring if user is in Block*/
        isBlockedUser = intent.getBooleanExtra("Blocked_user", false)
        mFromMode = intent.getStringExtra("from_mode")

        // All three from_mode values show the same BlockAlertDialogFragment, with the intent's msg
        // extra as its text.
        if ("notification_logout" == mFromMode || "same_device" == mFromMode
            || "notification_logout_ftom" == mFromMode
        ) {
            val msg = intent.getStringExtra("msg")
            alert = BlockAlertDialogFragment(msg)
            alert!!.show(supportFragmentManager, "alert")
        }
        // The retry counter in AppConstants is reset each time this screen is created.
        AppConstants.loginRetryCounter = 0

        // Each of the three login rows is shown only when its AppConstants value equals "enable";
        // otherwise it keeps the visibility set in the layout.
        if ("enable" == AppConstants.lastPaymentId) {
            googleLayout!!.visibility = View.VISIBLE
        }
        if ("enable" == AppConstants.sessionToken) {
            facebookLayout!!.visibility = View.VISIBLE
        }
        if ("enable" == AppConstants.lastOrderId) {
            mobileNumberLayout!!.visibility = View.VISIBLE
        }
        // The FCM token is fetched asynchronously and the listener gets this activity, so
        // deviceToken may still be null when the mobile login button is tapped.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(DeviceTokenCompleteListener(this))
        quickLoginRipple!!.setOnClickListener(this)
        googleLoginRipple!!.setOnClickListener(this)
        facebookLoginRipple!!.setOnClickListener(this)
        mobileLoginRipple!!.setOnClickListener(this)
        termsCheckBox!!.setOnClickListener(this)

        val ss = SpannableString(getString(R.string.login_terms_txt2))
        val clickableSpan = WebLinkSpan(this)
        val termsOfUsageSpan = WebLinkClickSpan(this)
        // The spans cover characters 9–22 and 28–41 of login_terms_txt2, so that string must be at
        // least 42 characters long or setSpan throws IndexOutOfBoundsException; LinkMovementMethod
        // below is what makes the spans react to taps.
        ss.setSpan(clickableSpan, 9, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(termsOfUsageSpan, 28, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsPolicyTxt!!.text = ss
        termsPolicyTxt!!.movementMethod = LinkMovementMethod.getInstance()

        // Runs on the shared thread pool, not the serial AsyncTask executor; this activity is
        // passed as listeners, and its onSuccess and onFailed do nothing.
        Utils.SettingsAsync(this, mPrefManager, apiInterface, this, currentVersionName).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR
        )

        // requestIdToken is needed so the signed-in account carries the ID token that
        // onActivityResult turns into a Firebase credential.
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // enableAutoManage connects and disconnects the client along with this activity's
        // lifecycle and reports unresolved connection failures to onConnectionFailed.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
            .build()

        // Replaces the listener set to this activity earlier, so Google taps go to
        // NewLoginGoogleClickListener and never reach onClick; the Facebook row below is replaced
        // the same way.
        googleLoginRipple = findViewById(R.id.rippleGoogleLoginLayout)
        googleLoginRipple!!.setOnClickListener(NewLoginGoogleClickListener(this))

        // -----here start facebook integration---------
        mFbCallbackManager = CallbackManagerImpl()
        facebookLoginRipple = findViewById(R.id.rippleFacebookLoginLayout)
        faceBookLoginButton = findViewById(R.id.fbLoginBtn)
        // Login results from this button come back through onActivityResult, which passes them on
        // to mFbCallbackManager.
        faceBookLoginButton!!.setReadPermissions("email", "public_profile")
        faceBookLoginButton!!.registerCallback(mFbCallbackManager, NewLoginFacebookCallback(this))
        facebookLoginRipple!!.setOnClickListener(NewLoginFacebookClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        mIsResumed = true
    }

    override fun onResume() {
        super.onResume()
        mIsResumed = true
    }

    override fun onPostResume() {
        super.onPostResume()
        isQuickLoginStarted = false
        ismobileloginStarted = false
    }

    override fun onPause() {
        super.onPause()
        mIsResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsResumed = false
    }


    /**
     * Connection failures are only logged; the screen does not change.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.e("ConnectionResult", StringBuilder().append("").append(connectionResult.errorMessage).toString())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are dropped, including Facebook ones, which then never
        // reach the callback manager.
        if (resultCode == Activity.RESULT_OK) {
            // google sign-in request
            if (requestCode == 12345) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
                Log.e("GoogleSignInResult", StringBuilder().append("").append(result!!.status).toString())
                if (result.isSuccess) {
                    // g+ signin success
                    val account = result.signInAccount
                    val idToken = account!!.idToken
                    mDisplayName = account.displayName
                    val firstname = account.givenName
                    mGoogleId = account.id
                    mPhotoUrl = account.photoUrl?.toString()
                    mEmail = account.email
                    // The Google ID token alone builds the Firebase credential; no access token is
                    // passed.
                    val credential = GoogleAuthProvider.getCredential(idToken, null)

                    hideProgress()
                    // GoogleSignInCompleteListener receives the Firebase sign-in result; passing
                    // this activity ties the listener to it, so the listener is removed when the
                    // activity stops.
                    mFirebaseAuth!!.signInWithCredential(credential)
                        .addOnCompleteListener(this, GoogleSignInCompleteListener(this))
                } else {
                    hideProgress()
                    Toast.makeText(applicationContext, "Login Unsuccessful", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // This runs after the success branch only. onLoginStarted and onLoginDone hide the progress
                // again.
                showProgress(getString(R.string.please_wait))
            } else {
                // Any other OK request code is treated as a Facebook login result.
                mFbCallbackManager!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSuccess() {}

    override fun onFailed() {}
    override fun onClick(v: View) {
        when (v.id) {
            // Quick login is ignored while a mobile login is in progress and needs the terms box
            // to be checked.
            R.id.rippleQuickLoginLayout -> if (ismobileloginStarted) {
                return
            } else if (mIsChecked) {
                isQuickLoginStarted = true
                if (isfirstquicklogin) {
                    isfirstquicklogin = false
                    setFirebaseEvent(mPrefManager.getStringValue("user_id"), "event_signup_guest")
                    if ("enable" == AppConstants.lastTransactionId) {
                        if (mIsResumed) {
                            // A new NameDialogFragment is built only when the current one is not
                            // attached; showing is skipped after onSaveInstanceState, because
                            // committing the fragment then would throw IllegalStateException.
                            if (!imageDialog.isAdded) {
                                imageDialog = NameDialogFragment()
                                imageDialog.callback = this
                                if (!supportFragmentManager.isStateSaved) {
                                    if (!imageDialog!!.isVisible)
                                        imageDialog.show(supportFragmentManager, NameDialogFragment.TAG)
                                }
                            }

                        }
                    } else startActivity(
                        Intent(
                            this@NewLoginActivity,
                            NameActivity::class.java
                        )
                    )
                }
                // Posted on every accepted quick-login tap, not only the first one.
                handler.postDelayed(LoginRetryFlagTask(this), 2000L)
            } else {
                Toast.makeText(
                    applicationContext, getString(R.string.terms_condition_not_clicked_txt), Toast.LENGTH_SHORT
                ).show()
            }

            // Mobile login is ignored while a quick login is in progress and needs the terms box
            // to be checked.
            R.id.rippleMobileLoginLayout -> if (isQuickLoginStarted) {
                return
            } else if (mIsChecked) {
                ismobileloginStarted = true
                val intent = Intent(this, ChooseMobileNumberActivity::class.java)
                // deviceToken is null if the FCM token has not arrived yet; the
                // Settings.Secure.ANDROID_ID value is sent under the key imei_nummber.
                intent.putExtra("device_token", deviceToken)
                val android_id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                intent.putExtra("imei_nummber", android_id)
                intent.putExtra("type", "mobile_number_login")
                startActivity(intent)
            } else {
                Toast.makeText(
                    applicationContext, getString(R.string.terms_condition_not_clicked_txt), Toast.LENGTH_SHORT
                ).show()
            }
            // Keeps mIsChecked in step with the checkbox; onCreate reads the checkbox's starting
            // state.
            R.id.termsRadioBtn -> mIsChecked = termsCheckBox!!.isChecked
        }
    }

    /**
     * Only hides the progress indicator that onActivityResult shows after a successful Google
     * sign-in.
     */
    override fun onLoginStarted() {
        hideProgress()
    }

    /**
     * New Google or Facebook users go to gender selection with their profile fields. Other new
     * users cause no navigation. Same-device logins reopen this screen with a message. Existing
     * users need a stored user_id before the main screen opens. A refused login (a blocked
     * account) comes without user detail.
     */
    override fun onLoginDone(data: LoginModel.UserDetailBean?, loginModel: LoginModel) {
        var intent: Intent? = null
        hideProgress()
        if (loginModel.isNew_user) {
            // type is compared ignoring case, so "Google_Login" also matches.
            if (type.equals("google_login", ignoreCase = true) || type.equals("facebook_login", ignoreCase = true)) {
                intent = Intent(this, ChooseGenderActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("name", mDisplayName)
                intent.putExtra("type", type)
                intent.putExtra("email", mEmail)
                intent.putExtra("gmailid", mGoogleId)
                intent.putExtra("gmailimage", mPhotoUrl)
            } else {
                return
            }
        } else if (loginModel.isSame_device) {
            // Reopens this screen in a cleared task with from_mode "same_device", which makes
            // onCreate show msg in the block alert.
            intent = Intent(activity, NewLoginActivity::class.java)
            intent.putExtra("msg", "you have already account in this device. if you want to login new id please login & delete your old account")
            intent.putExtra("from_mode", "same_device")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            // A missing user_id is read as "0", and that case only shows a toast and stays on this
            // screen.
            val userId = mPrefManager.getValue("user_id", "0")
            if (!userId.equals("0")) {
                // Gender topics are subscribed only on the path to the main screen; this is the
                // only branch that also finishes this activity.
                Utils.subscribeGenderTopics(this, loginModel.user_type)
                intent = Intent(activity, NewMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                return
            } else {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
                return
            }
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        // super is not called, so the back button never closes this screen; it does something only
        // when AppConstants.appVersionCode equals "enable".
        if ("enable" == AppConstants.appVersionCode) {
            if ("enable" == AppConstants.lastTransactionId) {
                // Unlike the dialog opened from onClick, this one is shown without a callback and
                // without checking isStateSaved.
                imageDialog = NameDialogFragment()
                imageDialog.show(supportFragmentManager, NameDialogFragment.TAG)
            } else startActivity(Intent(this, NameActivity::class.java))
        }
    }

    companion object {
        @JvmField val TAG = NewLoginActivity::class.java.simpleName
    }
}
