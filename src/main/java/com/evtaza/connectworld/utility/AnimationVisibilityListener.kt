/*
 * Glide request listener that shows a Lottie animation view while an image load fails and hides it
 * once the image is ready.
 */
package com.evtaza.connectworld.utility

import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AnimationVisibilityListener(private val animationView: LottieAnimationView) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        animationView.visibility = View.VISIBLE
        // Returning false lets Glide go on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        animationView.visibility = View.GONE
        // Returning false lets Glide still put the loaded drawable on the target.
        return false
    }
}
