/*
 * Handles Firebase Cloud Messaging pushes by branching on the data payload's "type" value. Some
 * branches change stored preferences and then log out or reopen the main screen, some write chat,
 * block or mute rows to the Room database, and many post a notification whose taps open an
 * activity or send a GlobalReceiverv1 broadcast. Each call to onMessageReceived first creates the
 * "msgChannelId" channel on Android O and later and loads appPrefs and chatDao. It stops early
 * when no "user_id" preference is stored or the data map is empty. Chat messages go through
 * handleChatMessage, post announcements through showPostNotification or an inline custom layout,
 * and plain notices through showSimpleNotification; all of these take IDs from one AtomicInteger,
 * while live and fake-call notifications use the sender's numeric user id. Several branches also
 * post InfoReceivedEvent or NotificationModelResponse objects on the default EventBus so that open
 * screens can react.
 */
package com.evtaza.connectworld.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.media.ThumbnailUtils
import android.os.AsyncTask
import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.activity.ChatRoomActivity
import com.evtaza.connectworld.activity.NewMainActivity
import com.evtaza.connectworld.activity.NewUiProfileActivity
import com.evtaza.connectworld.activity.NotificationActivity
import com.evtaza.connectworld.activity.RequestVideoCallActivity
import com.evtaza.connectworld.activity.WebViewTicketActivity
import com.evtaza.connectworld.eventbus.InfoReceivedEvent
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.model.NotificationModelResponse
import com.evtaza.connectworld.model.User
import com.evtaza.connectworld.receiver.GlobalReceiverv1
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.roomdb.entitymodel.BlockListEntity
import com.evtaza.connectworld.roomdb.entitymodel.MuteUserEntity
import com.evtaza.connectworld.utils.DaoKeyRunnable
import com.evtaza.connectworld.utils.EntityUpdateRunnable
import com.evtaza.connectworld.utils.InsertIfAbsentRunnable
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity
import com.evtaza.zegoexpress.ExpressManager
import org.greenrobot.eventbus.EventBus

import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

/**
 * One service instance can handle many pushes, so its fields hold what was loaded for the most
 * recent message and the notification ID counter carries over from one message to the next.
 */
class FirebaseServiceV1: FirebaseMessagingService() {

    /**
     * appPrefs, appDb and chatDao are reassigned at the start of every onMessageReceived call and
     * are read only inside that call's branches, which is why the branches can use !! on them.
     */
    var appPrefs: AppPreferences? = null
    var chatDao: ChatDao?=null
    var appDb: AppDB?=null
    /**
     * Only the fake-call branch assigns and reads this field; the other branches create a local
     * NotificationManagerCompat of their own.
     */
    var notificationManager: NotificationManagerCompat?=null
    /**
     * The counter starts at 0, so the first nextId() in a service instance returns 1 and later
     * calls return 2, 3 and so on. A new service instance starts again at 1.
     */
    val notificationIdCounter = AtomicInteger(0)
    /**
     * The "message" branch appends the conversation id of each chat push here, and nothing in this
     * class removes entries.
     */
    var messageIds = ArrayList<String?>()

    /**
     * Posts a one-row notification built from approve_notify_layout showing the title, the message
     * and a button label. The button and the whole row share one PendingIntent, so a tap on either
     * does the same thing.
     */
    fun showSimpleNotification(
        title: String?,
        message: String?,
        btnText: String?,
        channelID: String?,
    ) {
        // This ID is also the PendingIntent request code. Two notices therefore get separate
        // PendingIntents, and FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier notice
        // that is still showing.
        val notificationID: Int = nextId()
        val name: String = getString(R.string.app_name)
        val view = RemoteViews(
            getApplicationContext().getPackageName(),
            R.layout.approve_notify_layout
        )

        view.setTextViewText(R.id.titleTxt, title)
        view.setTextViewText(R.id.messageTxt, message)
        view.setTextViewText(R.id.notifyLiveBtn, btnText)

        // The broadcast path carries the notification ID under the "notificatioId" key with action
        // "clickButton", so GlobalReceiverv1 can tell which notice was tapped.
        val view_intent = Intent(this, GlobalReceiverv1::class.java)
        view_intent.putExtra("notificatioId", notificationID)
        view_intent.action = "clickButton"
        view_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val mainIntent = Intent(this, NewMainActivity::class.java)
        mainIntent.putExtra("notificatioId", notificationID)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val view_pending: PendingIntent
        // Android 12 and later do not let a receiver started by a notification tap open an
        // activity, so there the tap opens NewMainActivity directly through TaskStackBuilder. On
        // older versions, or while AppConstants.isCallActive is true, the tap goes to the
        // broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppConstants.isCallActive == false) {
            view_pending = TaskStackBuilder.create(getApplicationContext())
                .addNextIntentWithParentStack(mainIntent).getPendingIntent(
                    notificationID,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

        } else {
            view_pending = PendingIntent.getBroadcast(
                this,
                notificationID,
                view_intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Both the button and the root row are wired, so a tap anywhere on the custom view fires
        // the PendingIntent.
        view.setOnClickPendingIntent(R.id.notifyLiveBtn, view_pending)
        view.setOnClickPendingIntent(R.id.notifyRelative, view_pending)

        val mBuilder = NotificationCompat.Builder(this, channelID.orEmpty())
        mBuilder.setTicker(name)
        val mnow = System.currentTimeMillis()
        mBuilder.setWhen(mnow)
        mBuilder.setSmallIcon(R.drawable.splash_logo_milky)
        mBuilder.setCustomContentView(view)
        mBuilder.setAutoCancel(true)
        mBuilder.setDefaults(3)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val mNotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notification = mBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // notify without a tag replaces any showing notification that has the same ID, which can
        // only happen once the counter has produced that ID again.
        mNotificationManager.notify(notificationID, notification)
    }

    /**
     * Returns a fresh, increasing ID that serves both as the notification ID and as the
     * PendingIntent request code in the counter-based paths.
     */
    fun nextId(): Int {
        return notificationIdCounter.incrementAndGet()
    }

    /**
     * Dispatches one push. The payload keys are read once up front, and each branch uses only the
     * ones it needs; a key missing from the payload reads as null.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Loaded on every message, before the user check below, so every branch can dereference
        // appPrefs and appDb with !!.
        appPrefs = AppPreferences.getInstance(this)
        appDb = AppDB.getAppDatabase(this)

        chatDao = appDb!!.getChatDao()

        // The channel is re-created on every message. Creating a channel that already exists does
        // not change its importance; it only updates its name and description.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = getString(R.string.message_channel_name)
            val description = getString(R.string.message_channel_description)
            val channel = NotificationChannel("msgChannelId", name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // With no stored "user_id", no branch runs. The channel above has still been created at
        // this point.
        if (!appPrefs!!.prefs.contains("user_id")) {
            return
        }

        // An empty data map falls through to the final else and returns without doing anything.
        if (remoteMessage.data.size > 0) {
            Log.d("Check_Message", "warning message in firebase is ${remoteMessage.data.toString()}")
            // Every value below is read from the data map once, whether or not the chosen branch
            // needs it.
            val type = remoteMessage.data["type"]
            val body = remoteMessage.data["body"]
            val title = remoteMessage.data["title"]

            val other_body_language = remoteMessage.data["other_body_language"]
            val main_body_language = remoteMessage.data["main_body_language"]


            val conversationid = remoteMessage.data["conversation_id"]
            val added_time = remoteMessage.data["added_time"]
            val admin_read = remoteMessage.data["admin_read"]
            val online_status = remoteMessage.data["online_status"]
            val chat_message = remoteMessage.data["chat_message"]
            val chat_file_type = remoteMessage.data["chat_file_type"]
            val userid = remoteMessage.data["user_id"]
            val username = remoteMessage.data["user_name"]
            val userprofile = remoteMessage.data["user_profile"]
            val devicetoken = remoteMessage.data["device_token"]
            val zego_url = remoteMessage.data["zego_url"]
            val energy = remoteMessage.data["energy"]

            val ticket_url = remoteMessage.data["ticket_url"]
            val ticket_id = remoteMessage.data["ticket_id"]

            // Logs the user out with the reason "notification_logout" and no message text.
            if ("old_device_logout" == type) {
                Utils.logout(
                    applicationContext,
                    appPrefs!!,
                    "notification_logout",
                    ""
                )
            } else if ("Convert_FemaleToMale" == type) {
                // The Zego room is left before the logout so that the logout does not run while
                // the user is still in a room. The payload body is passed to Utils.logout with the
                // reason.
                val manager = ExpressManager.instance
                manager.logoutRoom()
                Utils.logout(
                    applicationContext,
                    appPrefs!!,
                    "notification_logout_ftom",
                    body
                )
            } else if ("Converted_Female_Host" == type) {
                // "user_type" is first written as "2" and then overwritten further down with this
                // payload value, so the value stored at the end is the payload's, which may be
                // null.
                val userType = remoteMessage.data["user_type"]

                appPrefs!!.saveValue("user_type", "2")
                appPrefs!!.saveValue("call_rate", "1")

                // Moves the device from the "female" topic to the "host" topic, so later topic
                // pushes follow the new role.
                Utils.unsubscribeFromTopic("female")
                Utils.subscribeToTopic("host")

                appPrefs!!.saveValue("special_user_approved", true)
                appPrefs!!.saveValue("user_type", userType)

                // Shows the payload body with an "OK" button and then tells open screens about the
                // change through the event below.
                showSimpleNotification("Approval", body, "OK", "msgChannelId")

                val infoReceivedEvent = InfoReceivedEvent()
                infoReceivedEvent.type = "Converted_Female_Host"
                infoReceivedEvent.message = "Converted_Female_Host"

                EventBus.getDefault().post(infoReceivedEvent)

            } else if ("live_based_topic" == type) {
                // The "model" value is a JSON user record. Gson fills UsersBean from it, and every
                // later step of this branch reads the name, id and image from that record.
                val live_stream = remoteMessage.data["model"]

                val gson = Gson()
                val pendingUser: AllUserModeV1.UsersBean =
                    gson.fromJson(live_stream, AllUserModeV1.UsersBean::class.java)

                // user_id must be numeric. A non-numeric value throws NumberFormatException here,
                // outside any try, so the exception leaves onMessageReceived and nothing is
                // posted.
                val pnId = pendingUser.user_id.toInt()
                // Because the sender's user id is the notification ID, a new live notice from the
                // same user replaces the old one. For example, user_id "1042" gives ID 1042 with
                // tag "LIVE_1042".
                val notificationID: Int = pnId
                val notificationManager = NotificationManagerCompat.from(this)
                val view =
                    RemoteViews(getApplicationContext().packageName, R.layout.live_notification_layout)
                val view_big = RemoteViews(
                    getApplicationContext().packageName,
                    R.layout.live_notification_expand_layout
                )

                // The button broadcast ("liveButton") and the row broadcast ("live_itemClick")
                // differ only in their action. The action is part of Intent matching, so they stay
                // two PendingIntents even though they share a request code.
                var view_intent = Intent(this, GlobalReceiverv1::class.java)
                view_intent.action = "liveButton"
                view_intent.putExtra("model", pendingUser)
                view_intent.putExtra("notificatioId", notificationID)
                view_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                var view_item_intent = Intent(this, GlobalReceiverv1::class.java)
                view_item_intent.action = "live_itemClick"
                view_item_intent.putExtra("model", pendingUser)
                view_item_intent.putExtra("notificatioId", notificationID)
                view_item_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                var intent = Intent(this, ZegoLiveViewPagerActivity::class.java)
                // This flag is set as soon as the notification is built, not when the user taps
                // it.
                AppConstants.isLoadingPlans = true
                intent.putExtra("model", pendingUser)
                intent.putExtra("intent_way_from", "notify")
                intent.putExtra("notificatioId", notificationID)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                var view_pending: PendingIntent
                var view_item_pending: PendingIntent
                // On Android 12 and later both the button and the row open
                // ZegoLiveViewPagerActivity with the same intent and request code, so both resolve
                // to one PendingIntent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppConstants.isCallActive == false) {
                    view_pending = TaskStackBuilder.create(getApplicationContext())
                        .addNextIntentWithParentStack(intent).getPendingIntent(
                            notificationID,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                    view_item_pending = TaskStackBuilder.create(getApplicationContext())
                        .addNextIntentWithParentStack(intent).getPendingIntent(
                            notificationID,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                } else {
                    view_pending = PendingIntent.getBroadcast(
                        this,
                        notificationID,
                        view_intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    view_item_pending = PendingIntent.getBroadcast(
                        this,
                        notificationID,
                        view_item_intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                view.setOnClickPendingIntent(R.id.notifyLiveBtn, view_pending)
                view.setOnClickPendingIntent(R.id.notifyRelative, view_item_pending)
                view_big.setOnClickPendingIntent(R.id.notifyLiveBtn, view_pending)
                view_big.setOnClickPendingIntent(R.id.notifyRelative, view_item_pending)
                // Any failure while loading either image is only logged. The notification is still
                // posted with its text, and any image set before the failure stays in place.
                try {
                    val url = URL(pendingUser.profile_image)
                    val connection: URLConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection

                    val input: InputStream = connection.getInputStream()
                    // decodeStream returns null for bytes it cannot decode.
                    // getCircularBitmapWithBorder then returns null and the image view stays
                    // empty. A decoded photo is cut down to the 48dp centre square that the
                    // circle shows, so no full-size copy goes into the notification.
                    val iconSize = (48 * resources.displayMetrics.density).toInt()
                    val src: Bitmap? = input.use { BitmapFactory.decodeStream(it) }
                        ?.let { ThumbnailUtils.extractThumbnail(it, iconSize, iconSize) }
                    // The small and the expanded layouts each get their own circle bitmap, built
                    // from the same thumbnail.
                    view.setImageViewBitmap(
                        R.id.callerImage,
                        getCircularBitmapWithBorder(
                            src,
                            resources.getColor(R.color.white)
                        )
                    )
                    view_big.setImageViewBitmap(
                        R.id.callerImage,
                        getCircularBitmapWithBorder(
                            src,
                            resources.getColor(R.color.white)
                        )
                    )

                    // Blocking load of the image, downsampled to cover the preview (screen width
                    // by 160dp), so a large photo stays within what a notification can carry.
                    // get() blocks until the load ends or throws.
                    val requestBuilder = Glide.with(this@FirebaseServiceV1).asBitmap().load(pendingUser.profile_image)
                    // Example: on a 1080 px wide screen at density 2.75, the request is for 1080
                    // by 440 px.
                    val futureTarget = requestBuilder.submit(
                        resources.displayMetrics.widthPixels, (160 * resources.displayMetrics.density).toInt()
                    )
                    val bitmap = futureTarget.get() as Bitmap?
                    view_big.setImageViewBitmap(R.id.backPreviewImage, bitmap)
                    view_big.setImageViewBitmap(R.id.frontPreviewImage, bitmap)

                } catch (e: Exception) {
                    Log.d("thisisdata", "Error ${e.message}")
                }
                // The texts are set after the try, so they are present even when the image loads
                // fail.
                view.setTextViewText(R.id.titleTxt, pendingUser.name)
                view.setTextViewText(R.id.messageTxt, body)
                view_big.setTextViewText(R.id.titleTxt, pendingUser.name)
                view_big.setTextViewText(R.id.messageTxt, body)

                val mBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(this, "msgChannelId")
                mBuilder.setCustomContentView(view)
                mBuilder.setCustomBigContentView(view_big)
                mBuilder.setSmallIcon(R.drawable.splash_logo_milky)
                mBuilder.setAutoCancel(true)
                mBuilder.setOngoing(false)
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                // The tag together with the ID identifies the notice, so only a later live notice
                // from the same user replaces it.
                val group_key = "LIVE_" + pendingUser.user_id
                val notification: Notification = mBuilder.build()
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

                notificationManager.notify(group_key, pnId, notification)
            } else if ("post_based_topic" == type) {
                // For post pushes, "model" is the poster's JSON record and "to_post_media_url" is
                // the post media URL, which showPostNotification loads.
                val post_id = remoteMessage.data["model"]
                val url = remoteMessage.data["to_post_media_url"]
                val gson = Gson()
                val pendingUser: AllUserModeV1.UsersBean =
                    gson.fromJson(post_id, AllUserModeV1.UsersBean::class.java)

                // The body chooses the format. "audio" builds a custom layout here, "video" shows
                // a big picture with fixed text, and any other body is shown as the text. A
                // missing body reaches the final branch, where body!! throws.
                if (body == "audio") {
                    // The ID comes from the counter, so each audio post gets its own notification
                    // rather than replacing the previous one from the same user.
                    val notificationID: Int = nextId()
                    val notificationManager = NotificationManagerCompat.from(this)

                    val view =
                        RemoteViews(
                            getApplicationContext().packageName,
                            R.layout.notification_view
                        )
                    val view_big = RemoteViews(
                        getApplicationContext().packageName,
                        R.layout.notification_big_view
                    )

                    var view_intent = Intent(this, GlobalReceiverv1::class.java)
                    view_intent.action = "postitemClick"
                    view_intent.putExtra("notificatioId", notificationID)
                    view_intent.putExtra("model", pendingUser)
                    view_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                    val postUserProfile = Intent(this, NewUiProfileActivity::class.java)
                    postUserProfile.putExtra("user_id", pendingUser.user_id)
                    postUserProfile.putExtra("intent_way_from", "notify")
                    postUserProfile.putExtra("model", pendingUser)
                    postUserProfile.putExtra("notificatioId", notificationID)
                    postUserProfile.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                    var view_pending: PendingIntent
                    // On Android 12 and later a tap opens NewUiProfileActivity with the poster's
                    // id. Otherwise it sends the "postitemClick" broadcast carrying the same
                    // record.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppConstants.isCallActive == false) {
                        view_pending = TaskStackBuilder.create(getApplicationContext())
                            .addNextIntentWithParentStack(postUserProfile).getPendingIntent(
                                notificationID,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                    } else {
                        view_pending = PendingIntent.getBroadcast(
                            this,
                            notificationID,
                            view_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    // The row and the play icon share one PendingIntent in both layouts.
                    view.setOnClickPendingIntent(R.id.notifyRelative, view_pending)
                    view.setOnClickPendingIntent(R.id.iv_play, view_pending)
                    view_big.setOnClickPendingIntent(R.id.notifyRelative, view_pending)
                    view_big.setOnClickPendingIntent(R.id.iv_play, view_pending)
                    try {
                        val url = URL(pendingUser.profile_image)
                        val connection: URLConnection =
                            FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection

                        val input: InputStream = connection.getInputStream()
                        // Unlike the live branch, the profile image here is used at its decoded
                        // size, with no thumbnail or circle crop. A null result from decodeStream
                        // leaves iv_logo empty.
                        val src: Bitmap? = input.use { BitmapFactory.decodeStream(it) }
                        view.setImageViewBitmap(
                            R.id.iv_logo,
                            src
                        )
                        view_big.setImageViewBitmap(
                            R.id.iv_logo,
                            src
                        )
                    } catch (e: Exception) {
                        Log.d("thisisdata", "Error ${e.message}")
                    }
                    view.setTextViewText(R.id.tv_title, pendingUser.name)
                    // The caption is fixed text, and the payload body is not shown for audio
                    // posts.
                    view.setTextViewText(R.id.tv_text, "added a new Audio Post")

                    view_big.setTextViewText(R.id.tv_title, pendingUser.name)
                    view_big.setTextViewText(R.id.tv_text, "added a new Audio Post")

                    val pending_channel_id = "msgChannelId"
                    val name: String
                    name = getString(R.string.app_name)

                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(this, pending_channel_id)
                    mBuilder.setCustomContentView(view)
                    mBuilder.setCustomBigContentView(view_big)
                    mBuilder.setTicker(name)
                    val mnow = System.currentTimeMillis()
                    mBuilder.setWhen(mnow)
                    mBuilder.setSmallIcon(R.drawable.splash_logo_milky)
                    mBuilder.setAutoCancel(true)
                    mBuilder.setOngoing(false)
                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    val notification: Notification = mBuilder.build()
                    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

                    // A null tag makes this the same as notify(id), so only a later notice with
                    // the same counter ID could replace it.
                    notificationManager.notify(null, notificationID, notification)
                }else if (body == "video") {
                    showPostNotification(pendingUser,"added a new Video Post",url)
                }
                else {
                    showPostNotification(pendingUser,body!!,url)
                }

            } else if ("blocked" == type || "1_hour_blocked" == type || "2_hour_bloked" == type || "5_hour_bloked" == type || "24_hour_bloked" == type) {

                // Five type strings lead here, and they must match the payload exactly as they are
                // written in the condition. The matched string itself is stored under BLOCK_HOURS.
                Log.e("Block type ", type!!)

                // Open screens are told first, and the preferences below are written only after
                // the event has been posted.
                val infoReceivedEvent = InfoReceivedEvent()
                infoReceivedEvent.type = "blocked"

                EventBus.getDefault().post(infoReceivedEvent)
                // "BLOCKED_HOURS" is cleared to an empty string, while the block kind and its
                // description come from this push.
                appPrefs!!.saveValue("IS_FIRST", "1")
                appPrefs!!.saveValue("BLOCKED_HOURS", "")
                appPrefs!!.saveValue("BLOCK_HOURS", type)
                appPrefs!!.saveValue("BLOCK_DESC", body)

                val cal = Calendar.getInstance()
                // Only the local time of day is stored, with no date; for example, a push at
                // 14:05:09 stores "14:05:09".
                val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
                val receivedTime = timeFormat.format(cal.time)
                Log.e("Firebase Date", receivedTime)
                appPrefs!!.saveValue("RECEIVED_TIME", receivedTime)

                // NEW_TASK with CLEAR_TASK restarts the main screen in a fresh task. The return
                // skips the rest of the method.
                val mainIntent = Intent(this, NewMainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mainIntent)

                return
            } else if ("message" == type) {
                messageIds.add(conversationid)
                if (messageIds.size > 0) {
                    messageIds?.let {
                        if (it == messageIds) {
                            AppConstants.userCoins = AppConstants.userCoins + 1
                        }
                    }
                }
                // The arrival time, not the payload's added_time, becomes the user's last-update
                // value.
                val currentTime: Long = System.currentTimeMillis()
                // user_id and conversation_id must be present and numeric. A missing or
                // non-numeric value throws here, before anything is stored.
                val user = User(
                    userid!!.toLong(),
                    username.orEmpty(),
                    userprofile.orEmpty(), devicetoken.orEmpty(),
                    "text",
                    "text",
                    currentTime.toString(),
                    0,
                    chat_message.orEmpty(),
                    conversationid!!.toInt(),
                    zego_url.orEmpty(),
                    energy
                )

                // added_time must also be numeric text. This row is built only after the User
                // above has been built without error.
                val chat = Chat(
                    0,
                    conversationid,
                    added_time!!.toLong(),
                    admin_read.orEmpty(),
                    chat_file_type.orEmpty(),
                    userid,
                    chat_message.orEmpty(),
                    chat_file_type.orEmpty(),
                    userprofile.orEmpty()
                )

                // onMessageReceived runs off the main thread, so these DAO calls, like the
                // blocking image loads elsewhere in this class, run on the messaging thread. The
                // user row is written before the chat row.
                chatDao!!.insertUser(user)
                chatDao!!.insertChat(chat)
                // Non-text messages get a readable label. For example, chat_file_type "gift" shows
                // "You received a Gift", and a type not listed keeps the raw chat_message.
                var bodyMsg = chat_message
                when (chat_file_type) {
                    "pdf", "docx" -> bodyMsg = "Document"
                    "gift" -> bodyMsg = "You received a Gift"
                    "audio" -> bodyMsg = "Audio"
                    "image" -> bodyMsg = "Image"
                }

                handleChatMessage(username, bodyMsg, conversationid, added_time, user)

            } else if ("admin_support_message" == type) {
                // The model is built inside a try so that a failure is only recorded in
                // Crashlytics. In that case the model stays null and nothing is posted on the
                // EventBus in the call case.
                var notificationModelResponse: NotificationModelResponse?=null
                try {
                    notificationModelResponse =
                        NotificationModelResponse(
                            0,
                            body.orEmpty(),
                            "null",
                            title.orEmpty(), "null",
                            type,
                            ticket_id.orEmpty(),
                            "null",
                            "null", "null","null",
                            "null"
                        )
                    AppConstants.notifications.add(notificationModelResponse)
                }catch (e:Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Outside a call the ticket page is shown as a notification. During a call the
                // model is posted on the EventBus instead, and no notification is shown.
                if (!AppConstants.isCallActive) {
                    Log.e("conversationId", "conversationId")
                    val notificationManager = NotificationManagerCompat.from(this)
                    val chatIntent = Intent(this, WebViewTicketActivity::class.java)
                    chatIntent.putExtra("title", "Customer Service")
                    // The URL is the stored ticket_system_url followed by "?user_id=", the stored
                    // user id, "&ticket_id=" and the ticket id. A missing ticket_id is appended as
                    // the text "null".
                    chatIntent.putExtra(
                        "weburl",
                        appPrefs!!.getStringValue("ticket_system_url") + "?user_id=" + appPrefs!!.getStringValue(
                            "user_id"
                        ) + "&ticket_id=" + ticket_id
                    )
                    chatIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val notificationID: Int = nextId()
                    val chatActivity = PendingIntent.getActivity(
                        this, notificationID, chatIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                    Log.e("PendingIntent===>", "PendingIntent")

                    val chanelID = "msgChannelId"
                    val notificationBuilder: NotificationCompat.Builder
                        notificationBuilder =
                        NotificationCompat.Builder(this, chanelID)

                    notificationBuilder.setContentTitle(title)
                    // Html.fromHtml turns any HTML markup in the body into styled text before it
                    // is shown.
                    notificationBuilder.setContentText(Html.fromHtml(body))
                    notificationBuilder.setSmallIcon(R.drawable.splash_logo_milky)
                    notificationBuilder.setContentIntent(chatActivity)
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    notificationManager.notify(null, notificationID, notificationBuilder.build())
                } else {
                    notificationModelResponse?.let {
                        EventBus.getDefault().post(it)
                    }
                }
            } else if ("fake_call_topic" == type) {
                // Only users whose stored user_type is "0" get fake-call notices; for everyone
                // else this type does nothing.
                if (appPrefs!!.getStringValue("user_type").equals("0", ignoreCase = true)) {

                    val currentTime = remoteMessage.data["current_time"]
                    val nowtime: Long = Date().getTime()
                    // current_time is the send time in epoch milliseconds. A missing value throws
                    // here and ends the method.
                    val oldMessageReceivedTime: Long = currentTime!!.toLong()
                    val c = Calendar.getInstance()
                    c.timeInMillis = nowtime
                    // Example: if it is now 10:30, oneHourBack is 9:30. A push stamped 9:15 is
                    // only logged, while one stamped 9:45 shows the call, provided
                    // AppConstants.isFirstCall is false.
                    c.add(Calendar.HOUR, -1)
                    val oneHourBack = c.timeInMillis
                    // Only messages sent within the last hour show a call notification
                    if (oldMessageReceivedTime >= oneHourBack && !AppConstants.isFirstCall) {
                        val pending_channel_id = "msgChannelId"
                        val live_stream = remoteMessage.data["model"]
                        val gson = Gson()
                        val pendingUser =
                            gson.fromJson(live_stream, AllUserModeV1.UsersBean::class.java)

                        // Assigns the shared field, which the notify call at the end of this
                        // branch dereferences.
                        notificationManager = NotificationManagerCompat.from(this)
                        // The caller's numeric user id is the notification ID, and with the
                        // "FAKE_" tag a repeat call from the same user replaces the earlier
                        // notice.
                        val pnId = pendingUser.user_id.toInt()
                        val notificationID: Int = pnId
                        val view = RemoteViews(
                            getApplicationContext().packageName,
                            R.layout.collapse_notification_view
                        )
                        // The accept, decline and row broadcasts differ by action ("accept",
                        // "decline", "itemClick"), so they remain three separate PendingIntents
                        // under one request code.
                        var view_intent = Intent(getApplicationContext(), GlobalReceiverv1::class.java)
                        view_intent.action = "accept"
                        view_intent.putExtra("intent_from", "caller")
                        view_intent.putExtra("model", pendingUser)
                        view_intent.putExtra("notificatioId", pnId)
                        view_intent.putExtra("current_time", currentTime)
                        view_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK



                        var view_decline_intent = Intent(getApplicationContext(), GlobalReceiverv1::class.java)
                        view_decline_intent.action = "decline"
                        view_decline_intent.putExtra("intent_from", "caller")
                        view_decline_intent.putExtra("model", pendingUser)
                        view_decline_intent.putExtra("notificatioId", pnId)
                        view_decline_intent.putExtra("current_time", currentTime)
                        view_decline_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                        var view_item_intent = Intent(getApplicationContext(), GlobalReceiverv1::class.java)
                        view_item_intent.action = "itemClick"
                        view_item_intent.putExtra("intent_from", "caller")
                        view_item_intent.putExtra("model", pendingUser)
                        view_item_intent.putExtra("notificatioId", pnId)
                        view_item_intent.putExtra("current_time", currentTime)
                        view_item_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val i = Intent(this, RequestVideoCallActivity::class.java)
                        i.putExtra("intent_from", "caller")
                        i.putExtra("current_time", currentTime)
                        i.putExtra("model", pendingUser)
                        i.putExtra("notificatioId", pnId)
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // This assignment replaces the flags set on the line above, so the intent
                        // carries only NEW_TASK and CLEAR_TASK.
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // The call screen opens straight away, before the notification is posted,
                        // only when isFirstLaunch is set.
                        if (AppConstants.isFirstLaunch) {
                            startActivity(i)
                        }
                        var mainIntent = Intent(this, NewMainActivity::class.java)
                        mainIntent.putExtra("notificatioId", pnId)
                        mainIntent.putExtra("intent_way_from", "notify")
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


                        var view_pending: PendingIntent? = null
                        var view_decline_pending: PendingIntent? = null
                        var view_item_pending: PendingIntent? = null
                        // On Android 12 and later, decline opens NewMainActivity and the row opens
                        // RequestVideoCallActivity. These two wrap different activities, so they
                        // stay separate PendingIntents despite sharing a request code.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppConstants.isCallActive == false) {
                            view_pending = TaskStackBuilder.create(getApplicationContext())
                                .addNextIntentWithParentStack(i).getPendingIntent(
                                    notificationID,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                            view_decline_pending = TaskStackBuilder.create(getApplicationContext())
                                .addNextIntentWithParentStack(mainIntent).getPendingIntent(
                                    notificationID,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            view_item_pending = TaskStackBuilder.create(getApplicationContext())
                                .addNextIntentWithParentStack(i).getPendingIntent(
                                    notificationID,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                        } else {
                            view_pending = PendingIntent.getBroadcast(
                                getApplicationContext(),
                                notificationID,
                                view_intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                            view_decline_pending = PendingIntent.getBroadcast(
                                getApplicationContext(),
                                notificationID,
                                view_decline_intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                            view_item_pending = PendingIntent.getBroadcast(
                                getApplicationContext(),
                                notificationID,
                                view_item_intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        }

                        // A failure that throws, such as a bad URL or a network error, switches to
                        // a placeholder. Bytes that cannot be decoded do not throw:
                        // getCircularBitmap then returns null and the image view stays empty.
                        try {
                            val url = URL(pendingUser.profile_image)
                            val connection: URLConnection =
                                FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                            val input: InputStream = connection.getInputStream()
                            val src: Bitmap? = input.use { BitmapFactory.decodeStream(it) }
                            view.setImageViewBitmap(R.id.callerImage, getCircularBitmap(src))

                        } catch (e: Exception) {
                            // Fall back to a random blurred placeholder photo
                            val randomNumber = (Math.random() * 5).toInt()
                            val array = intArrayOf(1, 2, 3, 4, 5)
                            val drawable = array[randomNumber]
                            var profile_blur: Bitmap? = null

                            when (drawable) {
                                1 -> profile_blur = BitmapFactory.decodeResource(
                                    getApplicationContext().resources,
                                    R.drawable.ic_blur_photo
                                )

                                2 -> profile_blur = BitmapFactory.decodeResource(
                                    getApplicationContext().resources,
                                    R.drawable.ic_blure_photo_2
                                )

                                3 -> profile_blur = BitmapFactory.decodeResource(
                                    getApplicationContext().resources,
                                    R.drawable.ic_blure_photo_3
                                )

                                4 -> profile_blur = BitmapFactory.decodeResource(
                                    getApplicationContext().resources,
                                    R.drawable.ic_blur_photo_4
                                )

                                5 -> profile_blur = BitmapFactory.decodeResource(
                                    getApplicationContext().resources,
                                    R.drawable.ic_blur_photo_5
                                )

                            }
                            view.setImageViewBitmap(R.id.callerImage, getCircularBitmap(profile_blur))
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        view.setTextViewText(R.id.titleTxt, pendingUser.name)
                        view.setTextViewText(R.id.messageTxt, body)

                        val appContext = getApplicationContext()

                        // These static fields are how NotificationActivity gets the caller. A
                        // later call notice overwrites them, so the activity sees the most recent
                        // caller even if an older notice is tapped.
                        NotificationActivity.pendingUser = (pendingUser)
                        NotificationActivity.notificationId = (pnId)

                        val resultIntent = Intent(
                            appContext,
                            NotificationActivity::class.java
                        )
                        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // As above, this replaces the CLEAR_TOP and SINGLE_TOP flags set on the
                        // line before.
                        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                        resultIntent.putExtra("notificatioId", notificationID)


                        // FLAG_CANCEL_CURRENT cancels the accept PendingIntent held by an earlier
                        // call notification of the same user, so only its newest accept button
                        // still fires.
                        val resultPendingIntent = PendingIntent.getActivity(
                            appContext,
                            notificationID,
                            resultIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // Accept always opens NotificationActivity, whatever the Android version,
                        // while decline and the row use the version-dependent PendingIntents
                        // chosen above.
                        view.setOnClickPendingIntent(R.id.notifyAcceptBtn, resultPendingIntent)
                        view.setOnClickPendingIntent(R.id.notifyDeclineBtn, view_decline_pending)
                        view.setOnClickPendingIntent(R.id.notifyRelative, view_item_pending)

                        val mBuilder: NotificationCompat.Builder =
                            NotificationCompat.Builder(appContext, pending_channel_id)
                        mBuilder.setCustomContentView(view)
                        mBuilder.setSmallIcon(R.drawable.splash_logo_milky)
                        mBuilder.setAutoCancel(true)
                        mBuilder.setOngoing(false)
                        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

                        val group_key = "FAKE_" + pendingUser.user_id
                        val callNotification: Notification = mBuilder.build()
                        callNotification.flags = callNotification.flags or Notification.FLAG_AUTO_CANCEL

                        // Tag plus ID replaces any earlier fake-call notice for the same caller.
                        notificationManager!!.notify(group_key, pnId, callNotification)

                    } else {
                        Log.d(TAG, "in else $oneHourBack")
                    }



                }

            } else if ("block_list_topic" == type) {
                // The three payload keys are named by AppConstants. Concatenating with "" turns a
                // missing id into the text "null".
                val fromUserId = remoteMessage.data[AppConstants.blockFromUserIdKey]
                val toUserId = remoteMessage.data[AppConstants.blockToUserIdKey]
                val isBlockedByMe = remoteMessage.data[AppConstants.isBlockedByMeKey]

                val blockListEntity =
                    BlockListEntity(
                        "" + fromUserId,
                        "" + toUserId,
                        isBlockedByMe
                    )
                // AsyncTask.execute queues the runnable on AsyncTask's serial background executor,
                // so the event below can reach screens before the database write has finished.
                AsyncTask.execute(EntityUpdateRunnable(blockListEntity))
                val infoReceivedEvent = InfoReceivedEvent()
                infoReceivedEvent.type = "block_list_topic"
                infoReceivedEvent.message = "block_list_topic"
                infoReceivedEvent.userId = (fromUserId)

                EventBus.getDefault().post(infoReceivedEvent)
            } else if ("unblock_list_topic" == type) {
                val fromUserId = remoteMessage.data[AppConstants.blockFromUserIdKey]
                val toUserId = remoteMessage.data[AppConstants.blockToUserIdKey]
                val isBlockedByMe = remoteMessage.data[AppConstants.isBlockedByMeKey]

                // Only the from-user id is passed on. The to-user id and the blocked-by-me flag
                // are read but not used in this branch.
                AsyncTask.execute(DaoKeyRunnable("" + fromUserId))
                val infoReceivedEvent = InfoReceivedEvent()
                infoReceivedEvent.type = "unblock_list_topic"
                infoReceivedEvent.message = "unblock_list_topic"

                EventBus.getDefault().post(infoReceivedEvent)
            } else if (type == "live_option_update") {
                // Only the exact text "false" disables live, and only that case posts the event.
                // Any other value, or a missing key, enables it. The notice below is shown in both
                // cases.
                if ("false" == remoteMessage.data["live_enable"]) {
                    appPrefs!!.saveValue("is_live_enable", false)
                    val infoReceivedEvent = InfoReceivedEvent()
                    infoReceivedEvent.type = "live_option_update"
                    infoReceivedEvent.message = "live_option_update"

                    EventBus.getDefault().post(infoReceivedEvent)
                    Log.e("Check_live", "live_enable if")
                } else {
                    appPrefs!!.saveValue("is_live_enable", true)
                    Log.e("Check_live", "live_enable else")
                }
                showSimpleNotification("Nimbus Crew", body, "OK", "msgChannelId")
            } else if (type == "mute") {
                val muteUserEntity = MuteUserEntity(
                    userid,
                    username
                )
                // The user id is passed as text, so a missing id becomes "null". The work runs on
                // AsyncTask's serial executor.
                AsyncTask.execute(InsertIfAbsentRunnable("" + userid, muteUserEntity))
            }
            else if ("user_warning" == type) {
                Log.e("Check_Warning", "Success")
                // The warning is shown as a notification and is also sent on the EventBus,
                // together with the two language-specific bodies, for screens that are open.
                showSimpleNotification(title, body, "OK", "msgChannelId")

                val infoReceivedEvent = InfoReceivedEvent()
                infoReceivedEvent.title = title
                infoReceivedEvent.type = "user_warning"
                infoReceivedEvent.message = body
                infoReceivedEvent.otherBodyLanguage = other_body_language
                infoReceivedEvent.mainBodyLanguage = main_body_language

                EventBus.getDefault().post(infoReceivedEvent)
            } else if ("un_block" == type) {
                val infoReceivedEvent = InfoReceivedEvent()
                // The event type "un_blocked" differs from the payload type "un_block", and
                // subscribers must match on the event's string.
                infoReceivedEvent.type = "un_blocked"

                EventBus.getDefault().post(infoReceivedEvent)
                // Each key is removed with its own synchronous commit. RECEIVED_TIME, written by
                // the block branch, is not removed here.
                if (appPrefs!!.prefs.contains("IS_FIRST")) {
                    appPrefs!!.prefsEditor.remove("IS_FIRST").commit()
                }
                if (appPrefs!!.prefs.contains("BLOCKED_HOURS")) {
                    appPrefs!!.prefsEditor.remove("BLOCKED_HOURS").commit()
                }
                if (appPrefs!!.prefs.contains("BLOCK_HOURS")) {
                    appPrefs!!.prefsEditor.remove("BLOCK_HOURS").commit()
                }
                if (appPrefs!!.prefs.contains("BLOCK_DESC")) {
                    appPrefs!!.prefsEditor.remove("BLOCK_DESC").commit()
                }

                // As in the block branch, the main screen restarts in a fresh task and the method
                // returns. Payload types not matched above do nothing.
                val mainIntent = Intent(this, NewMainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(mainIntent)

                return
            }
        } else return
    }

    companion object {
        @JvmField
        val TAG: String = FirebaseServiceV1::class.java.simpleName


        /**
         * Scales the image to 100 by 100 px, ignoring its aspect ratio, and paints it as a circle
         * of radius 50 centred at (50, 50), leaving the corners transparent. A null input makes
         * bitmap!! throw; the exception is recorded in Crashlytics and the method returns null.
         */
        @JvmStatic
        fun getCircularBitmap(bitmap: Bitmap?): Bitmap? {
            var mFinalBitmap: Bitmap? = null
            try {
                val output = Bitmap.createScaledBitmap(bitmap!!, 100, 100, true)
                if (output != null) {
                    val circleBitmap = Bitmap.createBitmap(
                        output.width, output.height, Bitmap.Config.ARGB_8888
                    )
                    // The result is assigned before drawing. If a later step threw, a blank 100 by
                    // 100 px bitmap would be returned rather than null.
                    mFinalBitmap = circleBitmap
                    val shader: BitmapShader = BitmapShader(
                        output, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.shader = shader
                    val canvas = Canvas(circleBitmap)
                    canvas.drawCircle(
                        (output.width / 2).toFloat(), (output.height / 2).toFloat(),
                        (output.width / 2).toFloat(), paint
                    )
                }

            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return mFinalBitmap
        }

        /**
         * Draws the image as a circle and adds a ring of borderColor. It returns null for a null
         * or recycled input, and the output is larger than the input by borderWidth in each
         * direction.
         */
        @JvmStatic
        fun getCircularBitmapWithBorder(bitmap: Bitmap?, borderColor: Int): Bitmap? {
            if (bitmap != null && !bitmap.isRecycled) {
                val borderWidth: Int
                // The integer division gives a border of width / 40, rounded down; for example, a
                // 144 px image gets a 3 px border. Below 40 px the width is 0, and a stroke of
                // width 0 draws a one-pixel hairline.
                borderWidth = bitmap.width / 40
                val width = bitmap.width + borderWidth
                val height = bitmap.height + borderWidth

                // Output is larger than the source by the border width
                val borderedBitmap = Bitmap.createBitmap(
                    width,
                    height, Bitmap.Config.ARGB_8888
                )
                val shader: BitmapShader = BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                val paint = Paint()
                paint.isAntiAlias = true
                paint.shader = shader
                val canvas = Canvas(borderedBitmap)
                // Example: for 147 by 147 px, the radius is 73.5 and the centre is (73, 73), since
                // 147 / 2 is 73 in integer division. The shader paints the image from the top-left
                // corner, and CLAMP repeats its edge pixels into the extra border area.
                val radius: Float = (if (width > height) height.toFloat() else width.toFloat()) / 2.0f
                val centerX = (width / 2).toFloat()
                val centerY = (height / 2).toFloat()
                canvas.drawCircle(centerX, centerY, radius, paint)
                // Clearing the shader makes the ring a solid colour instead of more image.
                paint.shader = null
                paint.style =
                    Paint.Style.STROKE
                paint.color = borderColor
                paint.strokeWidth = borderWidth.toFloat()
                // borderWidth / 2 is integer division, so with a 3 px border the ring's centre
                // line sits at 73.5 - 1 = 72.5 px and the ring spans from 71 to 74 px.
                canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, paint)
                return borderedBitmap
            }
            return null
        }
    }

    /**
     * Called from the "message" branch after the user and chat rows have been stored. It records
     * the message in AppConstants.notifications and then chooses among a notification, an EventBus
     * post and doing nothing.
     */
    fun handleChatMessage(
        username: String?, chat_message: String?, conversationid: String?,
        added_time: String?,
        user: User,
    ) {
        var title = username

        var notificationModelResponse: NotificationModelResponse?=null
        try {
            // A null energy becomes "" in the model, while the other user fields are passed as
            // they are. A failure in this step is only recorded in Crashlytics, and the model
            // stays null.
            notificationModelResponse =
                NotificationModelResponse(
                    0,
                    chat_message.orEmpty(),
                    added_time.orEmpty(),
                    title.orEmpty(), user.profileImage,
                    "text",
                    "",
                    conversationid.orEmpty(),
                    user.deviceToken, user.userId.toString(),
                    user.zegoUrl,
                    if (user.energy == null) "" else user.energy
                )
            AppConstants.notifications.add(notificationModelResponse)

        } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

        if (!AppConstants.isCallActive) {
            // When AppConstants.currentUserId equals this conversation id, no notification is
            // posted and no event is sent; the message has already been stored.
            if (AppConstants.currentUserId != conversationid) {
                Log.e("conversationId", "conversationId")
                val notificationManager = NotificationManagerCompat.from(this)
                val chatIntent = Intent(this, ChatRoomActivity::class.java)
                chatIntent.putExtra("firebaseUserId", "")
                chatIntent.putExtra("conversationId", conversationid)
                chatIntent.putExtra("name", title)
                chatIntent.putExtra("profileImage", user.profileImage)
                chatIntent.putExtra("userId", user.userId)
                chatIntent.putExtra("deviceToken", user.deviceToken)
                chatIntent.putExtra("intent_way_from", "notify")
                chatIntent.putExtra("navFlag", "Notify")
                chatIntent.putExtra("energy", user.energy)
                chatIntent.putExtra("zego_url", user.zegoUrl)
                chatIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // Each chat notice gets a new counter ID and request code, so notices from several
                // conversations do not overwrite each other's extras.
                val notificationID: Int = nextId()
                val chatActivity = PendingIntent.getActivity(
                    this, notificationID, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                Log.e("PendingIntent===>", "PendingIntent")

                val chanelID = "msgChannelId"
                val notificationBuilder: NotificationCompat.Builder
                notificationBuilder = NotificationCompat.Builder(this, chanelID)

                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(Html.fromHtml(chat_message))
                notificationBuilder.setSmallIcon(R.drawable.splash_logo_milky)
                notificationBuilder.setContentIntent(chatActivity)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager.notify(null, notificationID, notificationBuilder.build())
            }
        } else {
            notificationModelResponse?.let {
                EventBus.getDefault().post(it)
            }
        }
    }

    /**
     * Only the superclass runs; the new token is not stored or sent anywhere in this class.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Builds a big-picture notification for a post. It blocks while loading the post image and the
     * poster's profile photo, and a tap opens NewUiProfileActivity. Called from the
     * "post_based_topic" branch for "video" and for free-text bodies.
     */
    fun showPostNotification(
        pendingUser: AllUserModeV1.UsersBean,
        message: String?,
        url: String?
    ) {
        val notificationID: Int = nextId()
        var bitmap_scaled: Bitmap?=null
        try {
            // Blocking load of the full-size post image
            val requestBuilder = Glide.with(this@FirebaseServiceV1).asBitmap().load(url)
            // submit() asks for Glide's original size, so the image is not downsampled, and get()
            // blocks until the load ends or throws. Only ExecutionException and
            // InterruptedException are caught here, so any other exception leaves
            // onMessageReceived.
            val futureTarget = requestBuilder.submit()
            bitmap_scaled = futureTarget.get() as Bitmap?

        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Only MalformedURLException and IOException are caught here. In those cases profile_image
        // stays null and the notice is posted without a photo.
        var profile_image: Bitmap? = null
        try {
            val url = URL(pendingUser.profile_image)
            val connection: URLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            val input: InputStream = connection.getInputStream()
            profile_image = input.use { BitmapFactory.decodeStream(it) }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val intent = Intent(this, NewUiProfileActivity::class.java)
        intent.putExtra("user_id", pendingUser.user_id)
        intent.putExtra("model", pendingUser)
        intent.putExtra("notificatioId", notificationID)
        intent.putExtra("intent_way_from", "notify")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        var view_pending: PendingIntent?=null
        // Both paths open NewUiProfileActivity. On Android 12 and later the parent stack is added
        // as well, unless a call is active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppConstants.isCallActive == false) {
            view_pending = TaskStackBuilder.create(getApplicationContext())
                .addNextIntentWithParentStack(intent).getPendingIntent(
                    notificationID,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

        } else {
            view_pending = PendingIntent.getActivity(
                this,
                notificationID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val bigStyle: NotificationCompat.BigPictureStyle = NotificationCompat.BigPictureStyle()
        // If the post image failed to load, bitmap_scaled is null and is passed here as is.
        bigStyle.bigPicture(bitmap_scaled)
        bigStyle.setBigContentTitle(pendingUser.name)
        bigStyle.setSummaryText(message)

        val pending_channel_id = "msgChannelId"
        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, pending_channel_id)
        // getCircularBitmap runs twice, and each run creates a new bitmap. When it returns null,
        // the uncropped photo is used instead, which is also null when no photo loaded.
        val largeIcon: Bitmap? =
            if (getCircularBitmap(profile_image) != null) getCircularBitmap(profile_image) else profile_image
        mBuilder.setLargeIcon(largeIcon)
        mBuilder.setSmallIcon(R.drawable.splash_logo_milky)
        val name: String = getString(R.string.app_name)
        mBuilder.setTicker(name)
        val mnow = System.currentTimeMillis()
        mBuilder.setWhen(mnow)
        mBuilder.setContentTitle(pendingUser.name)
        mBuilder.setContentText(message)
        // Attach the big picture style to the builder
        mBuilder.setStyle(bigStyle)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(view_pending)
        // Both the builder flag and the extra bit set on the built notification cancel the notice
        // when it is tapped.
        mBuilder.setDefaults(-1)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val mNotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notification: Notification = mBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Posted without a tag under a fresh counter ID, so post notices from the same user stack
        // up rather than replace each other.
        mNotificationManager.notify(notificationID , notification)
    }
}
