/*
 * Wraps a click handler so that it runs at most once per intervalMillis, measured on the
 * elapsed-realtime clock.
 */
package com.bridelia.gateway.android.sdk.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val intervalMillis: Int = 1000, private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()

        // With the default of 1000 ms, clicks at 5000 and 5600 ms run only the first. A click at
        // 6000 runs again.
        if (elapsedRealtime - lastClickTime < intervalMillis) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
