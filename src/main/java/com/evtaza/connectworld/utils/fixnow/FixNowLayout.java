/*
 * A vertical container holding one image that acts as a button. init wires the image to a
 * FixNowClickListener, which reads this layout's context, preferences and view model on each tap.
 * The view model arrives later, through setListener.
 */
package com.evtaza.connectworld.utils.fixnow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;

public class FixNowLayout extends LinearLayoutCompat {

    /**
     * Null until setListener is called; the click listener dereferences it on every tap.
     */
    public ZegoLiveViewModel viewModel;
    public AppPreferences sessionManager;
    public Utils deviceInfo;
    public Context context;

    public FixNowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        init(context);
    }

    public final void init(Context context) {

        this.context = context;
        sessionManager = AppPreferences.getInstance(context);
        deviceInfo = new Utils();

        setOrientation(VERTICAL);
        // When the layout comes from XML, the inflater adds it to its parent with the XML's params
        // afterwards, and those replace these.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppCompatImageView image = new AppCompatImageView(context);
        image.setImageResource(R.drawable.ic_fix_now_btn);
        addView(image);

        // Registered after the fields are set, so the listener sees this layout with its context
        // and sessionManager already in place.
        image.setOnClickListener(new FixNowClickListener(this));
    }

    public void setListener(ZegoLiveViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
