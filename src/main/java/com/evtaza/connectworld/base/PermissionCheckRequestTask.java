/*
 * Runnable that asks the call handler's owning activity to request camera permissions, passing
 * along the listener that later receives the granted or denied outcome.
 */
package com.evtaza.connectworld.base;

import com.evtaza.connectworld.zego.view.listener.PermissionListener;

public final class PermissionCheckRequestTask implements Runnable {
    public final BaseCallActivity.CallActionHandler callActionHandler;
    public final PermissionListener permissionListener;

    public PermissionCheckRequestTask(BaseCallActivity.CallActionHandler callActionHandler, PermissionListener permissionListener) {
        this.callActionHandler = callActionHandler;
        this.permissionListener = permissionListener;
    }

    @Override
    public final void run() {
        this.callActionHandler.outer.requestCameraPermissions(this.permissionListener);
    }
}
