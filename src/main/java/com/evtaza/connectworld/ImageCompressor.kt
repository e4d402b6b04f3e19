/*
 * Shrinks images by decoding them at a reduced sample size and re-encoding them as JPEG at quality
 * 90. decodeScaled sizes the image in two passes, first reading only the bounds and then doing a
 * sampled decode. Both public methods pass its bitmap through the same encode, flush, close and
 * recycle steps: compressToCache writes a copy into the cache directory, and compressInPlace
 * overwrites the source.
 */
package com.evtaza.connectworld

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object ImageCompressor {

    /**
     * The copy keeps the source file's name, so an older cache file with that name is replaced.
     * Decode and write errors propagate to the caller, and the callback, which runs on the calling
     * thread, is then not called.
     */
    fun compressToCache(
        context: Context,
        originalImageFile: File,
        callback: (File) -> Unit
    ) {
        val compressedImageFile = decodeScaled(originalImageFile)
        val outputFile = File(context.cacheDir.absolutePath + "/", originalImageFile.name)
        val fileOutputStream = FileOutputStream(outputFile)
        compressedImageFile.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        compressedImageFile.recycle()
        callback(outputFile)
    }

    fun compressInPlace(originalImageFile: File): Boolean {
        try {
            val compressedImageFile = decodeScaled(originalImageFile)
            // This overwrites the source file. FileNotFoundException and an undecodable image yield
            // false, and other I/O errors propagate.
            val outputFile = originalImageFile
            val fileOutputStream = FileOutputStream(outputFile)
            compressedImageFile.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            compressedImageFile.recycle()
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    fun decodeScaled(file: File): Bitmap {
        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true // Get dimensions only
        BitmapFactory.decodeFile(file.absolutePath, bmOptions)

        // Calculate sample size
        val width = bmOptions.outWidth
        val height = bmOptions.outHeight
        val maxDim = 1100
        val minDim = 900
        // Both sides are divided by their bound, and the smaller quotient is kept, so the decoded
        // image stays at least 1100 by 900, or 900 by 1100 for portrait. For 4000x3000 that gives
        // min(3, 3) = 3, which the decoder rounds down to the power of two 2, giving 2000x1500.
        // Images under the bounds give 0, which decodes at full size.
        val inSampleSize = if (width > height) {
            Math.min(width / maxDim, height / minDim)
        } else {
            Math.min(width / minDim, height / maxDim)
        }
        bmOptions.inSampleSize = inSampleSize
        bmOptions.inJustDecodeBounds = false // Decode the bitmap
        return BitmapFactory.decodeFile(file.absolutePath, bmOptions)
            ?: throw IllegalArgumentException("Cannot decode image: " + file.name)
    }
}
