/*
 * Click handler that opens the support ticket web page in WebViewTicketActivity for a pending
 * admin support notification.
 */
package com.evtaza.connectworld.activity

import android.content.Intent
import android.view.View
import com.android.tools.r8.GeneratedOutlineSupport

class SupportTicketClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any other notification type makes the tap do nothing.
        if (activity.pendingNotification!!.type == "admin_support_message") {
            val intent = Intent(activity, WebViewTicketActivity::class.java)
            intent.putExtra("title", "Customer Service")
            val url: StringBuilder = StringBuilder()
            // appends the stored value for the key, then the given suffix
            GeneratedOutlineSupport.appendPreference(activity.prefs, "ticket_system_url", url, "?user_id=")
            // The resulting URL is ticket_system_url + "?user_id=" + user_id + "&ticket_id=" + the
            // notification's fireBaseId.
            GeneratedOutlineSupport.appendPreference(activity.prefs, "user_id", url, "&ticket_id=")
            url.append(activity.pendingNotification!!.fireBaseId)
            intent.putExtra("weburl", url.toString())
            activity.startActivity(intent)
        }
    }
}
