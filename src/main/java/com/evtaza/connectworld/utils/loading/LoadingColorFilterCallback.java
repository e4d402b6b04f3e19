/*
 * Supplies the color filter that Lottie applies to the layers LoadingDialog matches. Each call
 * builds a SRC_ATOP filter from the primary color, which replaces the color of the drawn pixels
 * while keeping their alpha.
 */
package com.evtaza.connectworld.utils.loading;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.milky.lite.R;

public class LoadingColorFilterCallback implements SimpleLottieValueCallback {

    public final LoadingDialog dialog;
    public LoadingColorFilterCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object getValue(LottieFrameInfo frame) {
        // The color is resolved through the dialog's context on every call rather than once.
        return new PorterDuffColorFilter(dialog.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }
}
