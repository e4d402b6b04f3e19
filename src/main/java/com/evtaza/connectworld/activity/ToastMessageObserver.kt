/*
 * Observer that casts each value to ApiResult and shows its message as a short toast. A null
 * result gives a null toast text.
 */
package com.evtaza.connectworld.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.evtaza.connectworld.viewmodels.ApiResult

class ToastMessageObserver(
    private val activity: ChatRoomActivity
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        val res = result as ApiResult?
        Toast.makeText(activity.applicationContext, res?.message, Toast.LENGTH_SHORT).show()
    }
}
