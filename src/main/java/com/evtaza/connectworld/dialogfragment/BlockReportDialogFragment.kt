/*
 * Bottom-sheet menu of actions on one other user: block or unblock, report, follow or unfollow,
 * and a notification row that only shows a toast. The host sets userModel, followVisible and the
 * target through setTarget before showing it. onCreateView then routes the five text views to
 * onClick and starts background threads for the blocklist and follow status. Results come back
 * through the listener callbacks this class implements, which rewrite the block label or flip
 * isFollowing and post a runnable to the UI thread. Worker threads reach the UI thread through the
 * activity stored in onAttach, which is still set after dismiss because onDetach does not clear
 * it.
 */
package com.evtaza.connectworld.dialogfragment

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.milky.lite.R
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.listener.FollowApiListener
import com.evtaza.connectworld.listener.PairedActionListener
import com.evtaza.connectworld.model.V1DiscoverModel
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.Utils

class BlockReportDialogFragment : BottomSheetDialogFragment(), View.OnClickListener, ReportDialogFragment.ReportListener, PairedActionListener, Utils.ActionCallback, FollowApiListener {
    /**
     * Source of the id, type, name and image sent by the follow and unfollow calls. It must be
     * non-null when the follow row is clicked, and together with followVisible it decides whether
     * the follow status is fetched.
     */
    @JvmField
    public var userModel: V1DiscoverModel.LiveData? = null
    @JvmField
    public var followVisible:Boolean = false
    @JvmField
    public var callback: PairedActionListener? = null
    @JvmField
    public var session: AppPreferences? = null
    @JvmField
    public var turnOffNotifyView: AppCompatTextView? = null
    @JvmField
    public var moveToBlockView: AppCompatTextView? = null
    @JvmField
    public var reportView: AppCompatTextView? = null
    @JvmField
    public var cancelView: AppCompatTextView? = null
    @JvmField
    public var followView: AppCompatTextView? = null
    /**
     * Compared with the signed-in user's id from the session key "user_id" when the block row is
     * clicked. It is set through setTarget.
     */
    @JvmField
    public var targetUserId: String? = null
    @JvmField
    public var targetUserType: String? = null
    @JvmField
    public var blockDao: ChatDao? = null
    @JvmField
    public var reportDialog: ReportDialogFragment? = null
    /**
     * Decides whether the next follow click sends an unfollow (true) or a follow (false).
     * onFollowAPISuccess sets it to true and onComplete sets it to false.
     */
    @JvmField
    public var isFollowing = false
    /**
     * Kept from onAttach and used for the database, toasts and runOnUiThread from worker threads.
     */
    @JvmField
    public var activity: Activity? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_block_layout, container, false)
        // activity is already set here because the framework calls onAttach before onCreateView.
        blockDao = AppDB.getInstance(activity!!).chatDao()
        session = AppPreferences.getInstance(getActivity())
        turnOffNotifyView = view.findViewById(R.id.turnOffNotify)
        moveToBlockView = view.findViewById(R.id.movetoblock)
        followView = view.findViewById(R.id.followTv)
        reportView = view.findViewById(R.id.report)
        cancelView = view.findViewById(R.id.cancel)
        reportDialog = ReportDialogFragment()
        BlocklistCheckThread(this).start()
        // The follow status is only checked when the follow row is shown and there is a user model
        // to check against.
        if (followVisible && userModel != null) {
            FollowStatusThread(this).start()
        }
        turnOffNotifyView!!.setOnClickListener(this)
        moveToBlockView!!.setOnClickListener(this)
        reportView!!.setOnClickListener(this)
        cancelView!!.setOnClickListener(this)
        followView!!.setOnClickListener(this)
        followView!!.visibility = if (followVisible) View.VISIBLE else View.GONE
        return view
    }

    override fun onStart() {
        super.onStart()
        // Makes the sheet full width while its height follows the content. This is done in onStart
        // because the dialog window exists by then.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.turnOffNotify -> Toast.makeText(activity, "Turn Off Notification", Toast.LENGTH_SHORT).show()
            R.id.movetoblock -> {
                // The database check runs on a plain thread. UserRequestRunnable is posted when a
                // block row already links the two users, and ProfileLoadRunnable is posted
                // otherwise.
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (blockDao!!.existsBetween(session!!.getStringValue("user_id"), targetUserId)) {
                            activity!!.runOnUiThread(UserRequestRunnable(ProfileOwnerHolder(this@BlockReportDialogFragment)))
                        } else {
                            activity!!.runOnUiThread(ProfileLoadRunnable(ProfileOwnerHolder(this@BlockReportDialogFragment)))
                        }
                    }
                }.start()
                // dismiss() does not wait for the thread. The posted runnable reaches this dialog
                // through ProfileOwnerHolder and the stored activity.
                dismiss()
            }
            R.id.followTv -> if (isFollowing) {
                // Unfollow takes image, name, id and type, while follow takes id, type, name and
                // image. The "" + prefix turns a null field into the text "null".
                Utils.UnFollowUserAsync(session, "" + userModel!!.profie_image, "" + userModel!!.user_name, "" + userModel!!.user_id, "" + userModel!!.user_type, activity, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                Utils.FollowUserAsync(session, "" + userModel!!.user_id, "" + userModel!!.user_type, "" + userModel!!.user_name, "" + userModel!!.profie_image, activity, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
            R.id.report -> {
                // The listener is set before show so that onClickedReport receives the chosen
                // reason.
                reportDialog!!.listener = this
                reportDialog!!.show(childFragmentManager, "Report")
            }
            R.id.cancel -> dismiss()
        }
    }

    /**
     * Must be called before the block row is used. A null userId is passed on to existsBetween
     * unchanged.
     */
    fun setTarget(userId: String?, userType: String?, callback: PairedActionListener?) {
        targetUserId = userId
        targetUserType = userType
        this.callback = callback
    }

    /**
     * onCompleted and onCancelled2 only relabel the block row, giving the action the next tap
     * offers.
     */
    override fun onCompleted() {
        moveToBlockView!!.text = "Move to blocklist"
    }

    override fun onCancelled2() {
        moveToBlockView!!.text = "Remove the blocklist"
    }

    override fun onError() {}
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onComplete(isBlocked: Boolean) {
        // Ignores isBlocked, clears the following flag and switches the label through
        // runOnUiThread, so the update runs on the UI thread whichever thread called.
        isFollowing = false
        activity!!.runOnUiThread(FollowTextRunnable(this))
    }

    override fun onClickedReport(type: String) {
        reportDialog!!.dismiss()
        // The match ignores case, so "other" also goes to handleOtherReport. Every other reason
        // only shows a thank-you toast.
        if ("Other".equals(type, ignoreCase = true)) {
            Utils.handleOtherReport(getActivity(), session)
        } else {
            Toast.makeText(activity, "Thank you for your report, we will deal with it as soon as possible", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFollowAPISuccess(follow: Boolean) {
        isFollowing = true
        activity!!.runOnUiThread(FollowingTextRunnable(this))
    }

    override fun onFollowAPIFailure(errorMessage: String?) {}

    /** The dialog whose target user a block or unblock runnable acts on. */
    class ProfileOwnerHolder(@JvmField val owner: BlockReportDialogFragment) {
        /**
         * The same reference as owner, under a second name.
         */
        @JvmField
        val dialog: BlockReportDialogFragment = owner
    }
}
