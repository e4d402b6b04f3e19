/*
 * Shows a chat image full-screen in a zoomable view, while keeping the app's incoming-call overlay
 * and "fix now" bar working on top of it. onCreate loads the URL passed in the "chatImage" extra
 * through Glide, and onResume binds the call overlay and fix-now bar to the shared
 * zegoLiveViewModel through callPresenceHelper. EventBus is registered in onStart and unregistered
 * in onDestroy, so CallDetailsModel and LiveEventData events still update the views while the
 * activity is stopped. Taking a call goes through Utils.checkCallStatusOnce, and
 * onOnlineCallJoinSuccess opens the ongoing-call screen. The profile and report dialogs share
 * confirmDialog and the listener callbacks implemented here.
 */
package com.evtaza.connectworld.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.base.BaseCallActivity
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment
import com.evtaza.connectworld.enumclass.LiveRoomType
import com.evtaza.connectworld.eventbus.LiveEventData
import com.evtaza.connectworld.listener.CallDetailsListener
import com.evtaza.connectworld.listener.ProfileDialogListener
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.CallDetailsModel
import com.evtaza.connectworld.utils.Utils
import com.evtaza.connectworld.utils.dragview.OnlineIncomingCall
import com.evtaza.connectworld.utils.fixnow.FixNowLayout
import com.evtaza.connectworld.zego.view.activity.ZegoOnGoingActivity
import com.evtaza.connectworld.zego.view.listener.ZegoListener
import com.zolad.zoominimageview.ZoomInImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenChatImageActivity : BaseCallActivity(), CallDetailsListener, ZegoListener,
    ProfileDialogListener, ReportDialogFragment.ReportListener {

    companion object {
        /**
         * Holds 0 and serves as the empty size of AppConstants.callDetails, so the overlay is
         * hidden once no pending calls remain.
         */
        const val UNUSED_COUNTER = 0
    }

    /**
     * Replaced in onCreate by the intent extra, which is null when "chatImage" was not supplied.
     */
    private var imageUrl: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_image)

        setFirebaseEvent(prefs.getString("user_id"), "event_open_chat_image_activity")
        imageUrl = intent.getStringExtra("chatImage")

        Log.e("mConversationId", "" + imageUrl)
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // reopening the same image can load from cache.
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(findViewById<ZoomInImageView>(R.id.image))

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        (findViewById<FixNowLayout>(R.id.fixNowLayout1)).setListener(zegoLiveViewModel)
    }

    override fun onProfileDialogReportClick() {
        // A fragment instance can't be shown while already added (FragmentManager throws), so
        // repeated clicks are ignored.
        if (!confirmDialog.isAdded) {
            confirmDialog.listener = this
            confirmDialog.show(supportFragmentManager, ReportDialogFragment.TAG)
        }
    }

    override fun onProfileDialogLevelClick(model: AllUserModeV1.UsersBean) {

    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the overlay and fix-now bar are re-bound after returning from
        // another screen.
        callPresenceHelper.initIncomingCallView(
            findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout),
            this,
            prefs.getString("user_type"),
            this
        )
        callPresenceHelper.attachLiveViewModel(this, zegoLiveViewModel)

        callPresenceHelper.setupFixNowLayout(
            findViewById<FixNowLayout>(R.id.fixNowLayout1),
            prefs.getString("user_type")
        )
    }

    override fun onProfileDialogViewProfileClick(model: AllUserModeV1.UsersBean) {

        val myIntent = Intent(this@OpenChatImageActivity, NewUiProfileActivity::class.java)
        myIntent.putExtra("user_id", model.user_id)
        myIntent.putExtra("model", model)
        myIntent.putExtra("intent_from", "NewMain")
        startActivity(myIntent)
    }


    override fun onCallAction(model: CallDetailsModel) {
        // When no calls are left pending, the overlay is hidden before the selected call's status
        // is checked.
        if (AppConstants.callDetails.size == UNUSED_COUNTER && findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).isVisible) {
            findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).visibility = View.GONE
        }

        // This activity is passed as the listener, so the check's outcome returns through this
        // class's callbacks.
        Utils.checkCallStatusOnce(this, model.call_log_key, model, zegoLiveViewModel, this)
    }


    override fun onOnlineCallJoinSuccess(model: CallDetailsModel) {
        // Acceptance is recorded before this screen is torn down by the launch below.
        updateRealTimeCallAttenStatus("call_accept", model.call_log_key)

        val intent = Intent(this@OpenChatImageActivity, ZegoOnGoingActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so Back from
        // the call can't return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("from", "online_call")
        intent.putExtra("model", model)
        startActivity(intent)
    }

    override fun    onCallInfo(model: CallDetailsModel?) {
        // The !! throws if model is null; the age, language and country are fixed values, and the
        // rest comes from the caller's fields.
        val userModel: AllUserModeV1.UsersBean = AllUserModeV1.UsersBean(
            model!!.from_user_id,
            model.from_user_name,
            model.from_user_profile,
            "24",
            model.level,
            model.from_user_device_token,
            model.call_rate,
            "Hindi",
            "India",
            model.from_user_type
        )

        showProfileDialog(
            this@OpenChatImageActivity,
            userModel,
            true,
            true
        )
    }

    /**
     * MAIN thread mode runs this on the UI thread whatever thread posted the event, so it can
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallListEvent(model: CallDetailsModel) {
        // The overlay is shown for every event, including a missed call, and is hidden again below
        // if the list ends up empty.
        if (!findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).isVisible) {
            findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).visibility = View.VISIBLE
        }

        if (model.isMissedCallStatus) {
            findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).removeMissedCall(model)

            if (AppConstants.callDetails.size == UNUSED_COUNTER && findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).isVisible) {
                findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).visibility = View.GONE
            }
        } else {
            // The whole pending list is passed along with the new call, so the overlay can render
            // them all.
            findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout).showIncomingCall(
                AppConstants.callDetails,
                model,
                this,
                this
            )
        }

    }


    override fun onJoinSuccess(loginType: String) {

    }


    override fun onJoinFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusTrigger(eventBusModel: LiveEventData) {
        // Only "user_status" messages matter here; for them, userId carries a status name compared
        // with LiveRoomType.ONLINE.name.
        if ("user_status" == eventBusModel.message) {
            // Hide the "fix now" bar while the user is online, show it otherwise
            if (eventBusModel.userId == LiveRoomType.ONLINE.name) {
                if (findViewById<FixNowLayout>(R.id.fixNowLayout1).isVisible) {
                    findViewById<FixNowLayout>(R.id.fixNowLayout1).visibility = View.GONE
                }
            } else {
                findViewById<FixNowLayout>(R.id.fixNowLayout1).visibility = View.VISIBLE
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The check avoids EventBus's exception on registering the same subscriber twice, which
        // onStart after a restart would otherwise trigger.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets the overlay react to the host pausing; the !! throws if the layout is absent.
        findViewById<OnlineIncomingCall>(R.id.onlineIncomingLayout)!!.onHostPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }



    override fun onClickedReport(type: String?) {

        // The choice dialog is closed first so the follow-up dialog or toast isn't shown beneath
        // it.
        if (confirmDialog.isAdded) {
            confirmDialog.dismiss()
        }


        // Matches "Other" in any case and opens the report dialog from Utils; any other type,
        // including null (equals returns false), only shows the thank-you toast.
        if ("Other".equals(type, ignoreCase = true)) {
            Utils.showReportDialog(this, prefs)
        } else {
            Toast.makeText(
                this,
                "Thank you for your report, we will deal with it as soon as possible",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

}
