/*
 * Firebase ValueEventListener that shows or hides the live preview and call view from the other
 * user's live status.
 */
package com.evtaza.connectworld.activity

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.milky.lite.R
import com.evtaza.connectworld.model.LiveDetailModel
import com.evtaza.connectworld.utils.preview.LivePreviewLayout

class LiveStatusListener(
    private val activity: ChatRoomActivity
) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A snapshot with no data leaves both views as they are.
        if (dataSnapshot.exists()) {
            val liveDetailModel = dataSnapshot.getValue(LiveDetailModel::class.java)!!
            // Any non-null status other than OFFLINE, BUSY or ONLINE counts as live. In that case
            // the preview gets reinitializeUrl as its source and both views are shown. A null
            // status or one of those three hides both.
            if (liveDetailModel.status != null && liveDetailModel.status != "OFFLINE" && liveDetailModel.status != "BUSY" && liveDetailModel.status != "ONLINE") {
                (activity.findViewById<View>(R.id.chatLivePreview) as LivePreviewLayout).setSource(
                    activity.reinitializeUrl
                )
                activity.findViewById<LivePreviewLayout>(R.id.chatLivePreview).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.llCallView).visibility = View.VISIBLE
            } else {
                activity.findViewById<LivePreviewLayout>(R.id.chatLivePreview).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llCallView).visibility = View.GONE
            }
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // Only the numeric error code is logged, and the tag is "MemberCountListener".
        Log.e("MemberCountListener", "${databaseError.code}")
    }
}
