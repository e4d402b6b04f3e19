/*
 * Callback with one method that receives a Context and an Intent.
 */
package com.evtaza.connectworld.listener;

import android.content.Context;
import android.content.Intent;

public interface NetworkChangeListener {
    void NetworkCallback(Context context, Intent intent);
}
