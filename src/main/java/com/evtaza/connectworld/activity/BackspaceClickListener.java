package com.evtaza.connectworld.activity;

import android.util.Log;
import android.view.View;

import com.vanniktech.emoji.listeners.a_2;

public final class BackspaceClickListener implements a_2 {
    public static final BackspaceClickListener INSTANCE = new BackspaceClickListener();

    @Override
    public final void a(View view) {
        Log.d(MediaPostActivity.TAG, "Clicked on Backspace");
    }
}
