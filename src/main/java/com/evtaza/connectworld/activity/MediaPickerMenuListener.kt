/*
 * Handles the media post activity's menu: one item records a video, one takes a photo, and any
 * other item opens the library file picker. The picker is set up through shared static
 * PickerManager fields plus a Bundle, so each call first clears what earlier use left there.
 * Results return through the activity's video launcher, request code 0 or request code 532.
 */
package com.evtaza.connectworld.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import droidninja.filepicker.FilePickerActivity
import droidninja.filepicker.FilePickerConst
import droidninja.filepicker.PickerManager
import java.util.ArrayList

class MediaPickerMenuListener(val activity: MediaPostActivity) :
    MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = activity
        val context: Context = activity

        if (R.id.action_take_video == item.itemId) {
            try {
                val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // captureMode 1 caps recording at 30 seconds, since EXTRA_DURATION_LIMIT is in
                // seconds; other modes leave the length to the camera app.
                if (activity.captureMode == 1) {
                    captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30)
                }
                activity.videoCaptureLauncher.launch(captureIntent, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (R.id.action_take_image == item.itemId) {
            try {
                // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail bitmap
                // in the result data.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                activity.startActivityForResult(intent, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val bundle = Bundle()

                // Reset the file picker's shared selection state before configuring it
                PickerManager.mediaFiles.clear()
                PickerManager.docFiles.clear()
                PickerManager.fileTypes.clear()
                PickerManager.maxCount = -1
                // The value that stays is 1, which limits the picker to a single selection.
                PickerManager.maxCount = 1

                val selectedPhotos: ArrayList<Uri> = activity.selectedPhotos
                bundle.putParcelableArrayList("SELECTED_PHOTOS", selectedPhotos)

                PickerManager.theme = R.style.FilePickerTheme
                PickerManager.title = "Please select media"
                PickerManager.imageFileSize = 20

                // The folder view gets 3 columns and the detail view gets 4.
                PickerManager.spanTypes.put(FilePickerConst.SPAN_TYPE.FOLDER_SPAN, 3)
                PickerManager.spanTypes.put(FilePickerConst.SPAN_TYPE.DETAIL_SPAN, 4)

                PickerManager.showVideos = true
                // The camera inside the picker is off; the other two menu items cover capture.
                PickerManager.enableCamera = false
                PickerManager.showGif = true
                PickerManager.showFolderView = true
                PickerManager.enableSelectAll = true
                PickerManager.showImages = true
                PickerManager.orientation = -1
                bundle.putInt("EXTRA_PICKER_TYPE", 17)

                // On API 23 and later without storage permission, only the rationale toast is
                // shown. No permission request is made, so the picker does not open.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.permission_filepicker_rationale),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent: Intent =
                        Intent(context, FilePickerActivity::class.java)
                    intent.putExtras(bundle)

                    activity.startActivityForResult(intent, 532)
                }
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs afterwards.
        return false
    }
}
