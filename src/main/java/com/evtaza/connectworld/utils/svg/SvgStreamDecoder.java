package com.evtaza.connectworld.utils.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) {
        return true;
    }

    @Override
    public Resource decode(Object data, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) data;
        try {
            SVG svg = SVG.getFromInputStream(inputStream);
            // Integer.MIN_VALUE means no size was requested. Any other value replaces the document
            // width, which SvgDrawableTranscoder reads. Without a parsed root document the setters
            // throw IllegalArgumentException("SVG document is empty").
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight((float) height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
