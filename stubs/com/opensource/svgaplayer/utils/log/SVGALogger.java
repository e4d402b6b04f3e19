/* Stand-in for SVGAPlayer's SVGALogger (not served by Maven Central): a switch for the stand-in
 * parser's log lines. */
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

public final class SVGALogger {
    public static final SVGALogger INSTANCE = new SVGALogger();

    private boolean logEnabled;

    private SVGALogger() {
    }

    public SVGALogger setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public void log(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, message);
        }
    }
}
