package com.evtaza.connectworld.utility

import android.view.Window

/** Window helpers of the full-screen screens. */
object WindowUtils {
    /** Lays the screen out under the status bar, which is drawn transparent over it. */
    @JvmStatic
    fun setFullScreen(window: Window) {
        makeStatusBarTransparent(window)
    }
}
