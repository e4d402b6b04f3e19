/*
 * Sends a click on the attached view to the image activity's back navigation.
 */
package com.evtaza.connectworld.activity

import android.view.View

class BackClickListener(val chatImageActivity: OpenChatImageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        chatImageActivity.onBackPressed()
    }
}
