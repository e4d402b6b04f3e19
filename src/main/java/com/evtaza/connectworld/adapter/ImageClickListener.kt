/*
 * Forwards a tapped image's message, the url Glide loaded, to the adapter's ChatClickListener.
 */
package com.evtaza.connectworld.adapter

import android.view.View
import com.evtaza.connectworld.model.Chat

class ImageClickListener(private val adapter: ChatAdapter,private val chat: Chat): View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.interfaceListener.onMessageClick(chat.message)
    }
}
