package com.evtaza.connectworld.activity;

import android.util.Log;

public final class SoftKeyboardClosedListener implements com.vanniktech.emoji.listeners.f {
    public static final SoftKeyboardClosedListener INSTANCE = new SoftKeyboardClosedListener();

    @Override
    public final void a() {
        Log.d(MediaPostActivity.TAG, "Closed soft keyboard");
    }
}
