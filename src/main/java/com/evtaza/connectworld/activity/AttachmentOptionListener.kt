/*
 * Turns a tap on one attachment option in the chat room into a camera or picker launch. The option
 * id is saved on ChatRoomActivity.pendingCount, and then two permissions are checked in order:
 * storage first (READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE before), then camera. A
 * missing storage permission opens the activity's dialog, and a missing camera permission is
 * requested. With both granted, the saved id picks the intent and request code, and the result
 * returns through the activity's onActivityResult.
 */
package com.evtaza.connectworld.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.varunjohn1990.audio_record_view.AttachmentOption
import com.varunjohn1990.audio_record_view.AttachmentOptionsListener

class AttachmentOptionListener(val chatRoom: ChatRoomActivity) : AttachmentOptionsListener {

    override fun onClick(attachmentOption: AttachmentOption) {
        val chatRoom = chatRoom
        // The id is stored before any check, so the choice stays on the activity even when this
        // call stops at a permission dialog or request.
        chatRoom.pendingCount = attachmentOption.id
        val isStoragePermissionDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                chatRoom,
                Manifest.permission.READ_MEDIA_IMAGES
            ) != PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                chatRoom,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (!isStoragePermissionDenied) {
            // Camera permission is required for every option here, including audio and documents,
            // not only camera capture.
            val isCameraPermissionDenied =
                ContextCompat.checkSelfPermission(
                    chatRoom,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED

            if (!isCameraPermissionDenied) {
                // The id is read back and narrowed to a byte, so it keeps its value only within
                // -128..127: 102 stays 102, while 300 would become 44 and fall to else.
                val attachmentType = chatRoom.pendingCount.toByte()
                val intent: Intent
                val code: Int
                when (attachmentType.toInt()) {
                    102 -> {
                        // Without network, no MediaStore entry is created and no capture starts;
                        // only a toast is shown.
                        if (chatRoom.isNetworkAvailable) {
                            val values = ContentValues()
                            values.put(MediaStore.Images.Media.TITLE, "Image for MyLookPad")
                            // An empty image row is inserted first to get a content URI. The
                            // camera app writes the full-size photo there through EXTRA_OUTPUT,
                            // and the URI is kept on the activity for when request 104 returns.
                            chatRoom.cameraImageUri =
                                chatRoom.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, chatRoom.cameraImageUri)
                            chatRoom.startActivityForResult(cameraIntent, 104)
                        } else {
                            Toast.makeText(
                                chatRoom.applicationContext,
                                "Please Check Your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // This returns early, so the shared launch at the end is skipped; 103 and
                        // else return the same way.
                        return
                    }

                    103 -> {
                        if (chatRoom.isNetworkAvailable) {
                            val galleryIntent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            // If no app handles ACTION_PICK, the exception is caught, shown as a
                            // long toast and reported to Crashlytics.
                            try {
                                chatRoom.startActivityForResult(galleryIntent, 105)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    chatRoom,
                                    " You don't have any browser to open web page",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            Toast.makeText(
                                chatRoom.applicationContext,
                                "Please Check Your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }

                    104 -> {
                        intent = Intent()
                        intent.setType("audio/*")
                        intent.setAction(Intent.ACTION_GET_CONTENT)
                        code = 106
                    }

                    101 -> {
                        intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.setType("*/*")
                        intent.putExtra(
                            Intent.EXTRA_MIME_TYPES, arrayOf(
                                ("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
                                ("application/msword"),
                                ("application/pdf")
                            )
                        )
                        code = 107
                    }

                    else -> return
                }
                // Only options 104 and 101 reach this line, each having set both intent and code
                // (106 or 107).
                chatRoom.startActivityForResult(intent, code)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 103 marks this camera request in the activity's permission result.
                // Below API 23 this branch is skipped, and the tap does nothing.
                chatRoom.requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
            }
        } else {
            chatRoom.showStoragePermissionDialog()
        }
    }
}
