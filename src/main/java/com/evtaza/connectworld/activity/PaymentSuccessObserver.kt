/*
 * Observes a value wrapped in ValueHolder and casts it to the diamond purchase result. When the
 * status is true, it copies the new user figures into prefs before showing a dialog that cannot be
 * cancelled. When the status is false, it shows only a failure toast.
 */
package com.evtaza.connectworld.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.milky.lite.R
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel
import com.evtaza.connectworld.utils.DismissAndRestartClickListener
import com.evtaza.connectworld.utils.ValueHolder

/**
 * Handles the diamond purchase response: updates the stored user stats and shows the success dialog.
 */
class PaymentSuccessObserver(
    val chatRoom: ChatRoomActivity
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        val chatRoom = chatRoom
        @Suppress("UNCHECKED_CAST")
        val paymentSuccessModelValueHolder = any as ValueHolder<DiamondPurchaseSuccessModel>

        if (paymentSuccessModelValueHolder.value.isStatus) {
            Toast.makeText(chatRoom.applicationContext, "Diamond Purchase success", Toast.LENGTH_SHORT).show()

            chatRoom.prefsHelper.setPref("diamond", paymentSuccessModelValueHolder.value.user_detail.total_diamond)
            chatRoom.prefsHelper.setPref("level", paymentSuccessModelValueHolder.value.user_detail.level)
            // energy, following and followers are stored as strings through "" + concatenation, so
            // energy 50 becomes "50"; diamond and level are passed as they are.
            chatRoom.prefsHelper.setPref("energy", "" + paymentSuccessModelValueHolder.value.user_detail.energy)
            chatRoom.prefsHelper.setPref("following", "" + paymentSuccessModelValueHolder.value.user_detail.following)
            chatRoom.prefsHelper.setPref("followers", "" + paymentSuccessModelValueHolder.value.user_detail.followers)
            chatRoom.prefsHelper.setPref("first_payment", true)

            val group = chatRoom.findViewById<ViewGroup>(android.R.id.content)
            // The content view is passed only so the layout's root params resolve. attachToRoot is
            // false, and the dialog takes the view through setView.
            val view = LayoutInflater.from(chatRoom).inflate(R.layout.dialog_payment_success, group, false)
            val builder = AlertDialog.Builder(chatRoom)
            builder.setCancelable(false)
            builder.setView(view)
            val button = view.findViewById<Button>(R.id.paymentSuccesCloseBtn)
            val dialog = builder.create()
            // With cancel turned off, this button is the dialog's only way to close; its listener
            // gets both the dialog and the activity.
            button.setOnClickListener(DismissAndRestartClickListener(dialog, chatRoom))
            dialog.show()
        } else {
            Toast.makeText(chatRoom.applicationContext, "cannot purchase coins", Toast.LENGTH_SHORT).show()
        }
    }
}
