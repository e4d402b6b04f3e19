/*
 * Holds a switch's enabled, on, color and listener state in public fields. The setters only assign
 * fields and neither redraw nor call the listener, and isEnabled reads this class's own flag.
 */
package com.evtaza.connectworld.party.utils.custom_switch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

public class SwitchView extends View {

    public boolean enabled;
    public boolean on;
    public int thumbColor;
    public int trackColor;
    public OnToggledListener onToggledListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stores the flag only in this class's field and does not call View.setEnabled, so View's own
     * enabled state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
