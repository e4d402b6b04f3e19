/* Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer-Android is not served by Maven Central):
 * an ImageView that keeps the playback state of an SVGA animation and reports it to its
 * SVGACallback, but draws nothing. A run of the animation ends on the next turn of the main
 * looper. With loopCount N > 0 it plays N runs (onRepeat between them) and then calls onFinished;
 * with loopCount 0 (the default) it plays until paused, as an endless animation does, and never
 * finishes. The layout attributes source (asset name or http(s) URL), autoPlay and loopCount are
 * read from the XML, whatever their namespace. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runEnd = new Runnable() {
        @Override
        public void run() {
            onRunEnd();
        }
    };
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;
    private int runsLeft;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String source = null;
        boolean autoPlay = true;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("source".equals(name)) {
                source = attrs.getAttributeValue(i);
            } else if ("autoPlay".equals(name)) {
                autoPlay = attrs.getAttributeBooleanValue(i, true);
            } else if ("loopCount".equals(name)) {
                loops = attrs.getAttributeIntValue(i, 0);
            }
        }
        if (source == null || source.isEmpty()) {
            return;
        }
        final boolean play = autoPlay;
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                setVideoItem(entity);
                if (play) {
                    startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        };
        SVGAParser parser = new SVGAParser(context);
        if (source.startsWith("http://") || source.startsWith("https://")) {
            try {
                parser.decodeFromURL(new URL(source), completion, null);
            } catch (MalformedURLException e) {
                completion.onError();
            }
        } else {
            parser.decodeFromAssets(source, completion, null);
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** Stops at the frame (nothing is drawn, so only the stop is kept); with andPlay the
     * animation then plays on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        pauseRuns();
        if (andPlay) {
            startAnimation();
        }
    }

    /** Plays the video item, if one is set; without one there is nothing to play. */
    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        pauseRuns();
        animating = true;
        if (loops > 0) {
            runsLeft = loops;
            handler.post(runEnd);
        }
    }

    public void pauseAnimation() {
        boolean wasAnimating = animating;
        pauseRuns();
        if (wasAnimating && callback != null) {
            callback.onPause();
        }
    }

    private void pauseRuns() {
        handler.removeCallbacks(runEnd);
        animating = false;
    }

    private void onRunEnd() {
        if (!animating) {
            return;
        }
        runsLeft--;
        if (runsLeft > 0) {
            if (callback != null) {
                callback.onRepeat();
            }
            handler.post(runEnd);
            return;
        }
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
