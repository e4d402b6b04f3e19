/*
 * A progress dialog that cannot be cancelled and shows a Lottie animation tinted through
 * LoadingColorFilterCallback. The window wraps its content and has a transparent background, so
 * only the layout's own views show.
 */
package com.evtaza.connectworld.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.milky.lite.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Must come before findViewById below, which searches this inflated layout.
        setContentView(R.layout.custom_progress_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside do not dismiss it, so the code that shows it must also
        // dismiss it.
        setCancelable(false);

        // Tint every layer of the animation with the primary colour
        LottieAnimationView animations = findViewById(R.id.animation_view);
        // The "**" key path matches content at any depth, so the callback is asked for the filter
        // of each matched element.
        KeyPath keypath = new KeyPath("**");
        ColorFilter filter = LottieProperty.COLOR_FILTER;
        LoadingColorFilterCallback callback = new LoadingColorFilterCallback(this);
        animations.addValueCallback(keypath, filter, callback);
    }
}
