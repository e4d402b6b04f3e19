/*
 * Loads the standard call-button SVGA into the card; ChooseAnimRunnable posts it to the UI thread
 * when no record exists for today.
 */
package com.evtaza.connectworld.exoplayer;

public final class DefaultMotionRunnable implements Runnable {
    public final AvatarLoadListener holder;

    @Override
    public final void run() {
        this.holder.viewHolder.viewHelper.loadSvgDrawableFromAssets("disvover_motion_but_call.svga", this.holder.viewHolder.callBtnSvga);
    }

    public DefaultMotionRunnable(AvatarLoadListener holder) {
        this.holder = holder;
    }
}
