/*
 * Runnable that has the call handler's owner request camera permissions; the given listener is
 * told afterwards whether they were granted or denied.
 */
package com.evtaza.connectworld.base;

import com.evtaza.connectworld.zego.view.listener.PermissionListener;

public final class PermissionCheckTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;
    public final PermissionListener permissionListener;

    public PermissionCheckTask(BaseCallActivity.CallActionHandler callActionHandler, PermissionListener permissionListener) {
        this.callActionHandler = callActionHandler;
        this.permissionListener = permissionListener;
    }

    @Override
    public final void run() {
        this.callActionHandler.outer.requestCameraPermissions(this.permissionListener);
    }
}
