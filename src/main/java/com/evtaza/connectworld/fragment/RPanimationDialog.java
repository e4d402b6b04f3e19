package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.MilkyApplication;

/**
 * A short animated notice: the message pops in (zoom_in) in the app's toast layout. It needs no
 * screen to attach to, so it can be shown from any feed callback.
 */
public class RPanimationDialog {
    public Toast toast;

    public RPanimationDialog() {
    }

    /** Shows message with the pop-in animation; must run on the UI thread. */
    public void startAnim(String message) {
        Context context = MilkyApplication.appContext;
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null, false);
        TextView text = layout.findViewById(R.id.toastMessage);
        text.setText(message);
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in));
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
