/*
 * Callback interface that hands an AppUpdateInfo result to its implementer.
 */
package com.evtaza.connectworld.listener;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public interface AppUpdateListener {
    void onAppUpdateInfo(AppUpdateInfo result);
}
