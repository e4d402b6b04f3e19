/* Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer-Android is not served by Maven Central).
 * It decodes nothing: a parse succeeds, with an SVGAVideoEntity naming the source, when the asset
 * exists in the app's assets or the URL is an http(s) URL, and reports onError otherwise.
 * Results are delivered on the main thread, after the call returns. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final SVGAParser shared = new SVGAParser(null);

    /** Java callers write SVGAParser.Companion.shareParser(), as with the Kotlin original. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return shared;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told about the audio files of a played entity; the stand-in has none to report. */
    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found = false;
        if (context == null) {
            SVGALogger.INSTANCE.log(TAG, "init(Context) was not called, cannot open " + name);
        } else if (name != null) {
            try (InputStream in = context.getAssets().open(name)) {
                found = true;
            } catch (IOException e) {
                SVGALogger.INSTANCE.log(TAG, "asset not found: " + name);
            }
        }
        deliver(found ? new SVGAVideoEntity(name) : null, callback);
    }

    /** For the app's loadSvgFromUrl helper: any http(s) URL counts as a successful parse. */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        String protocol = url == null ? null : url.getProtocol();
        boolean web = "http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol);
        deliver(web ? new SVGAVideoEntity(url.toString()) : null, callback);
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
