/*
 * Turns a tap on an attachment option into either a permission request or a system picker launch,
 * returning the result to BottomChatRoomFragment through startActivityForResult. The option id is
 * stored in fragment.counter first, so the fragment can still tell which option started a
 * permission request. Storage permission is checked before camera permission. Camera and gallery
 * also require fragment.isConnected, and otherwise show a toast. Request codes 104 to 107 are a
 * separate numbering from the option ids 101 to 104.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import com.evtaza.connectworld.utility.showToast
import com.varunjohn1990.audio_record_view.AttachmentOption
import com.varunjohn1990.audio_record_view.AttachmentOptionsListener

class AttachmentOptionListener(private val fragment: BottomChatRoomFragment) : AttachmentOptionsListener {
    override fun onClick(attachmentOption: AttachmentOption) {
        fragment.counter = attachmentOption.id
        // When this check returns true, the storage permission request replaces any picker launch
        // for this tap.
        if (fragment.checkReadWritePermissionChooseImage()) {
            fragment.askReadWritePermission()
        } else {
            if (!fragment.checkCameraPermission()) {
                var i: Intent
                val requestCode: Int
                // option ids: 101 document, 102 camera, 103 gallery, 104 audio
                when (fragment.counter.toByte()) {
                    102.toByte() -> {
                        if (fragment.isConnected) {
                            val cMap = ContentValues()
                            cMap.put(MediaStore.Images.Media.TITLE, "Image for MyLookPad")
                            // The new MediaStore row's URI is kept on the fragment and passed as
                            // EXTRA_OUTPUT, so the camera writes the full photo there.
                            fragment.cameraUri = fragment.ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cMap)
                            val cIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri)
                            // The camera branch launches and returns itself, skipping the shared
                            // launch below, and uses request code 104, which is the same number as
                            // the audio option id.
                            fragment.startActivityForResult(cIntent, 104)
                            return
                        } else {
                            showToast(fragment.ctx, "Please Check Your Internet Connection")
                            return
                        }
                    }

                    103.toByte() -> {
                        if (fragment.isConnected) {
                            i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            requestCode = 105
                        } else {
                            showToast(fragment.ctx, "Please Check Your Internet Connection")
                            return
                        }
                    }

                    104.toByte() -> {
                        i = Intent()
                        i.setType("audio/*")
                        i.setAction(Intent.ACTION_GET_CONTENT)
                        requestCode = 106
                    }

                    101.toByte() -> {
                        i = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        i.addCategory(Intent.CATEGORY_OPENABLE)
                        // The wildcard type is narrowed by EXTRA_MIME_TYPES to Word documents and
                        // PDF.
                        i.type = "*/*"
                        val mimeTypes = arrayOf("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/pdf")
                        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        requestCode = 107
                    }

                    else -> return
                }

                fragment.startActivityForResult(i, requestCode)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23 neither branch runs, so the tap does nothing.
                fragment.askCameraPermission()
            }
        }
    }
}
