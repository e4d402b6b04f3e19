/*
 * Loads the free-call button SVGA into the card; ChooseAnimRunnable posts it to the UI thread when
 * a record exists for today.
 */
package com.evtaza.connectworld.exoplayer;

public final class FreeMotionRunnable implements Runnable {
    public final AvatarLoadListener holder;

    @Override
    public final void run() {
        this.holder.viewHolder.viewHelper.loadSvgDrawableFromAssets("disvover_motion_but_call_free.svga", this.holder.viewHolder.callBtnSvga);
    }

    public FreeMotionRunnable(AvatarLoadListener holder) {
        this.holder = holder;
    }
}
