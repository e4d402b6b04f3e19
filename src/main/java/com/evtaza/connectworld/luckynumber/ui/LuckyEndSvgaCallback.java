package com.evtaza.connectworld.luckynumber.ui;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the decoded win/lose effect on the round-end panel's SVGA view; a file that fails to
 * decode leaves the view hidden.
 */
public class LuckyEndSvgaCallback implements SVGAParser.ParseCompletion {
    public final LuckyEndView endView;
    public final SVGAImageView svgaView;

    public LuckyEndSvgaCallback(LuckyEndView endView, SVGAImageView svgaView) {
        this.endView = endView;
        this.svgaView = svgaView;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        svgaView.setVisibility(View.VISIBLE);
        svgaView.setVideoItem(videoItem);
        svgaView.startAnimation();
    }

    @Override
    public void onError() {
        svgaView.setVisibility(View.GONE);
    }
}
