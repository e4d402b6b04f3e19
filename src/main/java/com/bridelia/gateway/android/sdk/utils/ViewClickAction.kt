/*
 * Adapts a (View) -> Unit callback into its own class that passes each call through unchanged.
 */
package com.bridelia.gateway.android.sdk.utils

import android.view.View

class ViewClickAction(private val callback: (View) -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        callback.invoke(v)
    }
}
