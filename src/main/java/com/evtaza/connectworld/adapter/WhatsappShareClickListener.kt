/*
 * Handles a tap on a share row by checking with PackageManager whether the WhatsApp package is
 * installed and storing that result on the ShareDialogFragment. When it is present, a global
 * WhatsApp-share flag is set and a plain-text send intent aimed at that package is started from
 * the dialog with request code 108. When it is missing, a toast is shown instead.
 */
package com.evtaza.connectworld.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.dialogfragment.ShareDialogFragment
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel

class WhatsappShareClickListener(val shareDayAdapter: ShareDayAdapter, val dayList: ShareModel):
    View.OnClickListener {
    override fun onClick(v: View) {
        // The adapter's clickListener must be a ShareDialogFragment, or this cast throws.
        val shareDialog = shareDayAdapter.clickListener as ShareDialogFragment
        var enable = false
        val pm = shareDialog.activity.packageManager

        try {
            // Throws NameNotFoundException when the package is absent, which leaves enable false.
            pm.getApplicationInfo("com.whatsapp", 0)
            enable = true
        } catch (e: PackageManager.NameNotFoundException) {
            enable = false
        }
        shareDialog.shareEnabled = enable
        if (enable) {
            AppConstants.isWhatsappShare = true
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.setPackage("com.whatsapp")
            // The share text is a formatted string that receives the app name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareDialog.activity.getString(R.string.whatsapp_share_message, shareDialog.context!!.getString(R.string.app_name)));
            try {

                shareDialog.startActivityForResult(shareIntent, 108);
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(shareDialog.activity, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(shareDialog.activity, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
        }
    }
}
