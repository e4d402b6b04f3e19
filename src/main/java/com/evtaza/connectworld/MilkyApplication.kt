/*
 * Sets up process-wide state at start-up and follows which activities are visible in order to
 * switch a user's online status. onCreate fills the companion's instance and appContext and turns
 * on Realtime Database persistence. It then builds preferences, the Room DAO and the database
 * references, and bumps a per-day session counter kept in preferences. The lifecycle callbacks
 * count started activities: the first start marks a user_type "2" user online, and the last stop
 * ends the session, marks them offline and leaves the ExpressManager room. A process-wide crash
 * handler tries to mark the user offline before passing the crash on.
 */
package com.evtaza.connectworld

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabaseLockedException
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.milky.lite.R
import com.opensource.svgaplayer.SVGAParser
import com.evtaza.connectworld.enumclass.LiveRoomType
import com.evtaza.connectworld.firebase.FcmNotificationSender
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.AppUtils
import com.evtaza.connectworld.utils.Utils
import com.evtaza.zegoexpress.ExpressManager
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider

/**
 * Registers itself as its own lifecycle callback, so one object owns the shared services and also
 * sees every activity start and stop.
 */
class MilkyApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Activities started but not yet stopped; the step to 1 means foreground and the step to 0
     * means background.
     */
    var activityCount = 0
    lateinit var prefs: AppPreferences
    /**
     * Set on each stop from isChangingConfigurations, so a rotation's stop and restart is not
     * taken as leaving and returning. It keeps that value until the next stop.
     */
    var changingConfigs = false
    lateinit var rootRef: DatabaseReference
    lateinit var firebaseHelper: FcmNotificationSender
    lateinit var onlineStatusRef: DatabaseReference
    lateinit var callDataRef: DatabaseReference
    lateinit var callLogRef: DatabaseReference
    var appUtils = Utils()
    lateinit var refProvider : AppUtils
    lateinit var auth: FirebaseAuth


    lateinit var database: AppDB
    lateinit var chatDao: ChatDao
    // Java helpers read the same DAO as the fields roomDao, userStore and callHistoryDao.
    @JvmField var roomDao: ChatDao? = null
    @JvmField var userStore: ChatDao? = null
    @JvmField var callHistoryDao: ChatDao? = null
    // The screen in front, as NewMainActivity and CallEndActivity report it when they start.
    @JvmField var currentActivity: android.app.Activity? = null
    fun setCurrentActivity(activity: android.app.Activity) {
        currentActivity = activity
    }

    lateinit var appEventsLogger: AppEventsLogger
    lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this

        // Enable Realtime Database disk persistence once per process
        try {
            // The companion flag stops a second call within the process. setPersistenceEnabled has
            // to run before any other use of the FirebaseDatabase instance, so it comes before the
            // references below. A locked local database is recorded to Crashlytics, and start-up
            // carries on with the flag still unset.
            if (!persistenceEnabled) {
                FirebaseDatabase.getInstance().setPersistenceEnabled(true)
                persistenceEnabled = true
            }
        } catch (e: SQLiteDatabaseLockedException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        auth = FirebaseAuth.getInstance()

        prefs = AppPreferences(this)



        refProvider = AppUtils()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)

        EmojiManager.install(IosEmojiProvider())


        appEventsLogger = AppEventsLogger.newLogger(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Must come after prefs is assigned, since setup writes the level map into preferences.
        setup()
        registerActivityLifecycleCallbacks(this)


        // defaultHandler is read when this object is built, before it is installed, so it holds
        // the previous handler. The crash goes on to that handler after the offline write is
        // tried; if there was none, the process exits with status 2.
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                override fun uncaughtException(thread: Thread, throwable: Throwable) {
                onUncaughtCrash()
                if (defaultHandler != null)
                        defaultHandler.uncaughtException(thread, throwable)
                    else
                        System.exit(2)
            }
        })
        rootRef = FirebaseDatabase.getInstance().getReference()
        firebaseHelper = FcmNotificationSender(prefs)


        com.blankj.utilcode.util.Utils.init(this)
        SVGAParser.shareParser().init(this)
        // If getInstance or getChatDao returns null, start-up stops here with a
        // NullPointerException.
        database = AppDB.getInstance(this)!!
        chatDao = database.getChatDao()!!
        roomDao = chatDao
        userStore = chatDao
        callHistoryDao = chatDao
        rootRef = FirebaseDatabase.getInstance().getReference()
        firebaseHelper = FcmNotificationSender(prefs)

        // Counts app starts per day. If event_current_date already equals today and the stored
        // count is 3, the count becomes 4 and the key reads <millis>_ss:4,. On a new day the date
        // is saved and the count restarts at 1. A stored count that is not a number throws
        // NumberFormatException here.
        AppConstants.trackingEventCount =
            Integer.parseInt(prefs.getValue("event_session_count", "0") as String)
        if (prefs.getStringValue("event_current_date").equals(
                Utils.getTodayDateCompact()
            )) {
            AppConstants.trackingEventCount += 1;
            prefs.saveValue("event_session_count", "" + AppConstants.trackingEventCount);
            AppConstants.trackingEventKey =
                Utils.currentTimeMillis().toString() + "_" + "ss" + ":" + AppConstants.trackingEventCount + ","
        } else {
            prefs.saveValue("event_current_date", Utils.getTodayDateCompact())
            AppConstants.trackingEventCount = 1
            prefs.saveValue("event_session_count", ""+ AppConstants.trackingEventCount)
            AppConstants.trackingEventKey =
                Utils.currentTimeMillis().toString() + "_" + "ss" + ":" + AppConstants.trackingEventCount + ","
        }


        // These need prefs and refProvider. onlineStatusRef is keyed by the stored user_id and is
        // rebuilt in onActivityStarted, so a user who logs in later gets a reference under their
        // own id.
        callDataRef = refProvider.getDatabaseReference(AppConstants.callsDatabaseUrl, "call_list_v4")
        callLogRef = refProvider.getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4")
        onlineStatusRef = refProvider.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, prefs.getValue("user_id", "") as String)
    }

    /**
     * Fills the shared level map with twelve keys, Lv0 to Lv10 and Lv20, and saves it as JSON
     * under level_drawable. Because this runs on every start, the stored resource ids match the
     * running build.
     */
    private fun setup() {
        AppConstants.levelDrawableMap["Lv0"] = R.drawable.level_label_v0
        AppConstants.levelDrawableMap["Lv1"] = R.drawable.level_label_male_v1
        AppConstants.levelDrawableMap["Lv2"] = R.drawable.level_label_male_v2
        AppConstants.levelDrawableMap["Lv3"] = R.drawable.level_label_male_v3
        AppConstants.levelDrawableMap["Lv4"] = R.drawable.level_label_male_v4
        AppConstants.levelDrawableMap["Lv5"] = R.drawable.level_label_male_v5
        AppConstants.levelDrawableMap["Lv6"] = R.drawable.level_label_male_v6
        AppConstants.levelDrawableMap["Lv7"] = R.drawable.level_label_male_v7
        AppConstants.levelDrawableMap["Lv8"] = R.drawable.level_label_male_v8
        AppConstants.levelDrawableMap["Lv9"] = R.drawable.level_label_male_v9
        AppConstants.levelDrawableMap["Lv10"] = R.drawable.level_label_male_v10
        AppConstants.levelDrawableMap["Lv20"] = R.drawable.level_label_male_v20
        prefs.saveJsonValue("level_drawable", AppConstants.levelDrawableMap)
    }

    /**
     * Runs on the crashing thread, and only for a logged-in user whose user_type is "2". The
     * offline write goes to the thread pool and is waited on for up to 5 seconds, so it can finish
     * before the process ends. A timeout or any other failure is only logged.
     */
    fun onUncaughtCrash() {
        if(prefs.getValue("user_id","")!="" && (prefs.getValue("user_type","0") as String).equals("2"))
        {
            Log.e("isError", "crashed")
            AppConstants.isOnlineFlag = false
            AppConstants.isBlocked = false
            try {
                Utils.SetOnlineStatusAsync(prefs.getValue("user_id","")!!,prefs.getStringValue("user_type"), LiveRoomType.OFFLINE.name.lowercase()).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR).get(5, java.util.concurrent.TimeUnit.SECONDS)
            } catch (e: Exception) {
                Log.e("isError", "offline status not sent: " + e.message)
            }
        }
    }

    /**
     * Maps call_data, call_log and online_status to the references built in onCreate; null or any
     * other key yields null.
     */
    fun getReference(ref:String?):DatabaseReference?
    {
        if ("call_data" == ref) return callDataRef
        else if ("call_log" == ref) return callLogRef
        else if ("online_status" == ref) return onlineStatusRef
        else return null
    }

    fun getRoomDao(): ChatDao? {
        return chatDao
    }

    /**
     * Skipped when the stored zego_app_id is the text "null". A value that is not a number makes
     * toLong throw NumberFormatException, which is a RuntimeException, so it is logged and
     * recorded instead of crashing. Any runtime failure inside initSDK is handled the same way.
     */
    fun initZegoExpress(activity: Activity) {
        Log.e("Check_JKParty", "initZEGOExpressSDK APPID : " + prefs.getStringValue("zego_app_id"))
        if (prefs.getStringValue("zego_app_id") != "null") {
            try {
                ExpressManager.Companion.instance.initSDK(
                    activity.application,
                    prefs.getStringValue("zego_app_id").toLong()
                )
            } catch (e: RuntimeException) {
                Log.e("Check_JKParty", "initZEGOExpressSDK Error : " + e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    /**
     * onCreate sets instance and appContext before anything else; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        var persistenceEnabled = false
        lateinit var instance: MilkyApplication
        lateinit var appContext: Context

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("backroundforeground", "onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("backroundforeground", "onActivityStarted")
        ++activityCount
        // Foreground only on the step from 0 to 1 outside a configuration change. After a
        // rotation, the stop sets changingConfigs and drops the count from 1 to 0 without going to
        // background. The restart then takes it back to 1 without going to foreground.
        if (activityCount == 1 && !changingConfigs) {
            Log.e("backroundforeground", "forground")
            AppConstants.isCallActive = true
            if (prefs != null) {
                if (prefs.getValue(
                        "user_id",
                        ""
                    ) != "" && (prefs.getValue(
                        "user_type",
                        "0"
                    ) as String).equals("2")
                ) {
                    // A muted user is not marked online. Others get a fresh reference under the
                    // current user_id before the online write, which is not waited on.
                    if (!AppConstants.isMuted) {
                        onlineStatusRef = refProvider.getDatabaseReference(AppConstants.liveDetailsDatabaseUrl, prefs.getValue(
                            "user_id",
                            ""
                        ) as String)
                        AppConstants.isOnlineFlag = true
                        Utils.SetOnlineStatusAsync(
                            prefs.getValue("user_id", "")!!,
                            prefs.getStringValue("user_type"),
                            LiveRoomType.ONLINE.name.lowercase()
                        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                } else {
                    AppConstants.isOnlineFlag = false
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("backround", "onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e("backround", "onActivityStopped")
        changingConfigs = activity.isChangingConfigurations
        --activityCount

        // Background on the step from 1 to 0. The session end is tracked for every user. The
        // offline write happens only for a user_type "2" user who is neither muted nor blocked,
        // and the room is left for any user not muted or blocked.
        if (activityCount == 0 && !changingConfigs) {
            Log.e("backround", "backround")
            AppConstants.isCallActive = false
            Utils.trackSessionEnd(activity, prefs)
            if (prefs.getValue("user_id", "") != "" && (prefs.getValue(
                    "user_type",
                    "0"
                ) as String).equals(
                    "2"
                ) && !AppConstants.isMuted && !AppConstants.isBlocked
            ) {
                AppConstants.isOnlineFlag = false
                Utils.SetOnlineStatusAsync(
                    prefs.getValue("user_id", "")!!,
                    prefs.getStringValue("user_type"),
                    LiveRoomType.OFFLINE.name.lowercase()
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
            if (!AppConstants.isMuted && !AppConstants.isBlocked) {
                Log.e("Check_JKParty", "onActivityStopped leaveRoom")
                ExpressManager.Companion.instance.leaveRoom()
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("backroundforeground", "onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


}
