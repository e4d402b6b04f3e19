package com.evtaza.connectworld.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtaza.connectworld.activity.NewMainActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * True only for positive values with bit 0x4 set. For example, 5 is true and -4 is false.
 */
val Int.hasFlag4: Boolean
    get(){
        return this > 0 && this and 0x4 != 0
    }


/**
 * True only for positive values with bit 0x8 set. For example, 12 is true and 4 is false.
 */
val Int.hasFlag8: Boolean
    get(){
        return this > 0 && this and 0x8 != 0
    }


/***
 * Blurs [image] in place with [radius].
 *
 * @param context context used to create the RenderScript
 * @param image [Bitmap] to blur
 * @param radius blur radius
 * @return blurred [Bitmap]
 */
fun blurBitmap(context: Context?, image: Bitmap?, radius: Int): Bitmap? {
    val sdk = Build.VERSION.SDK_INT
    var rsContext: RenderScript? = null
    var tmpIn: Allocation? = null
    var tmpOut: Allocation? = null
    var blurScript: ScriptIntrinsicBlur? = null
    return try {
        rsContext = RenderScript.create(context)
        rsContext.setMessageHandler(RenderScript.RSMessageHandler())

        // Create allocation from Bitmap
        tmpIn = Allocation.createFromBitmap(rsContext, image,
            Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        tmpOut = Allocation.createTyped(rsContext, tmpIn!!.type)

        // Second argument defines the pixel layout
        blurScript = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
        blurScript.setInput(tmpIn)
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. Other values throw.
        blurScript.setRadius(radius.toFloat())
        blurScript.forEach(tmpOut)
        // Writes the blurred pixels back into image, so the returned bitmap is the caller's own
        // object.
        tmpOut.copyTo(image)
        image
    } finally {
        // Runs even when a step above throws. With no catch, the exception still reaches the
        // caller.
        if (rsContext != null) {
            // From API 23, releaseAllContexts frees every RenderScript context in the process, not
            // just this one.
            if (sdk >= 23) {
                RenderScript.releaseAllContexts()
            } else {
                @Suppress("DEPRECATION")
                rsContext.destroy()
            }
        }
        tmpIn?.destroy()
        tmpOut?.destroy()
        blurScript?.destroy()
    }
}

/**
 * Starts NewMainActivity.
 */
fun Context.startMainActivity() {
    val intent = Intent(this, NewMainActivity::class.java)
    startActivity(intent)
}


fun <T> T?.requireNotNull(message: String): T {
    // Throws IllegalArgumentException with message when the receiver is null.
    return requireNotNull(this) { message }
}

fun Context.dpToPx(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 1.25 gives 1.75,
    // which becomes 1.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics) + 0.5f).toInt()
}

fun Context.dpToPxRounded(dp: Float): Int {
    // Adds 0.5 and then rounds, so this can be one pixel above dpToPx. For example, 1dp at density
    // 2 gives 2.5, which rounds to 3.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics) + 0.5f)
}

fun getScreenSize(mActivity: Context): IntArray {
    val display = (mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val dm = DisplayMetrics()
    display.getMetrics(dm)

    return intArrayOf(dm.widthPixels, dm.heightPixels)

}

fun Activity.hideKeyboard() {
    // With no focused view, a new unattached View is passed, so hideSoftInput always gets a
    // non-null argument.
    hideSoftInput(currentFocus ?: View(this))
}

fun Context.hideSoftInput(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}



fun makeStatusBarTransparent(window: Window) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.BLACK
}



fun Context.loadCircleImage(imageUrl:String?,circleImageView:CircleImageView){
    Glide
        .with(applicationContext)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(circleImageView)
}



/**
 * An extension method on Context to get a theme color with a fallback color.
 * @param attrResId The attribute resource ID of the theme color to retrieve (e.g. R.attr.colorPrimary)
 * @param fallbackColorResId The color resource ID to return if the theme color cannot be resolved (e.g. R.color.design_default_color_primary)
 * @return The color value of the theme color specified by attrResId, or the color value of fallbackColorResId if the theme color cannot be resolved.
 */
fun Context.getThemeColor(@AttrRes attrResId: Int, @ColorRes fallbackColorResId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrResId, typedValue, true)
    // A color resource is loaded by id. Otherwise data holds the inline color value.
    val resolvedColor = typedValue.run { if (resourceId != 0) ContextCompat.getColor(this@getThemeColor, resourceId) else data }
    // A resolved value of 0 counts as unresolved and is replaced by the fallback color.
    return resolvedColor.takeIf { it != 0 } ?: ContextCompat.getColor(this, fallbackColorResId)
}


/**
 * Saves the given bitmap into the device's external storage with a file name based on the current time.
 *
 * @param [bitmap] The bitmap to be saved to the device's external storage.
 * @return The path of the saved file, or null if the target directory could not be created or the file could not be written.
 */
fun Context.saveBitmapToGallery(bitmap: Bitmap): String? {
    // Names have one-second resolution, so a numeric suffix keeps two saves within the same
    // second apart.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "JPEG_$timeStamp.jpg"

    val storageDir = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/MyCamera")
    if (!storageDir.exists() && !storageDir.mkdirs()) {
        return null
    }

    var file = File(storageDir, imageFileName)
    var suffix = 1
    while (file.exists()) {
        file = File(storageDir, "JPEG_${timeStamp}_${suffix++}.jpg")
    }
    val filePath = file.absolutePath

    // A failed write is printed and null is returned.
    try {
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }

    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    mediaScanIntent.data = Uri.fromFile(File(filePath))
    // Sent system-wide so the media scanner picks up the file.
    sendBroadcast(mediaScanIntent)

    return filePath
}



fun Context.isLandscapeWithoutImeAction(editText: EditText): Boolean {
    // True when IME_FLAG_NO_EXTRACT_UI is not set.
    val isImeAction = (editText.imeOptions and EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0
    val screenOrientation = resources.configuration.orientation
    return isImeAction && screenOrientation == Configuration.ORIENTATION_LANDSCAPE
}



/**
 * Converts sp to pixels.
 *
 * @param sp the sp value to convert
 * @return the converted value in pixels
 */
fun Context.spToPx(sp: Float): Int {
    val displayMetrics = resources.displayMetrics
    // Rounds like dpToPx. SP also scales with the user's font size setting.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics) + 0.5f).toInt()
}


fun Context.showToast(message:String)
{
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}

// Plain-argument forms of the extensions above, as the chat screens call them.
@JvmName("showToastIn")
fun showToast(context: Context, message: String?) = context.showToast(message ?: "")

@JvmName("startMainActivityFrom")
fun startMainActivity(context: Context) = context.startMainActivity()

@JvmName("loadCircleImageIn")
fun loadCircleImage(context: Context, imageUrl: String?, circleImageView: CircleImageView) =
    context.loadCircleImage(imageUrl, circleImageView)
