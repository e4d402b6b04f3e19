/*
 * Shows the message of each emitted ApiResult as a short toast, using the fragment's activity as
 * context.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.widget.Toast
import androidx.lifecycle.Observer
import com.evtaza.connectworld.viewmodels.ApiResult

class ToastMessageObserver(private val fragment: BottomChatRoomFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        Toast.makeText(fragment.activity, (value as ApiResult?)?.message, Toast.LENGTH_SHORT).show()
    }
}
