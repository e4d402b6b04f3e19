package com.bridelia.gateway.android.sdk.utils

import java.util.Locale

object CapitalizeFirstChar : (String) -> String {
    /**
     * Returns the string with its first character upper-cased; an empty string throws.
     */
    override fun invoke(s: String): String {
        return s.first().uppercase(Locale.ROOT) + s.substring(1)
    }
}
