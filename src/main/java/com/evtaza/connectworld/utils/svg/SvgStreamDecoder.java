package com.evtaza.connectworld.utils.svg;

import com.bumptech.glide.load.engine.w;
import com.bumptech.glide.load.o;
import com.bumptech.glide.load.q;
import com.caverock.androidsvg.g;
import com.caverock.androidsvg.i;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements q {
    @Override
    public boolean a(Object source, o options) {
        return true;
    }

    @Override
    public w b(Object data, int width, int height, o options) throws IOException {
        InputStream inputStream = (InputStream) data;
        try {
            g svg = g.c(inputStream);
            // Integer.MIN_VALUE means no size was requested. Any other value replaces r, which
            // SvgDrawableTranscoder reads as the width.
            if (width != Integer.MIN_VALUE) {
                g.e0 document = svg.a;
                if (document == null) {
                    // A requested size cannot be applied without a parsed root document.
                    throw new IllegalArgumentException("SVG document is empty");
                }
                document.r = new g.o((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                g.e0 document = svg.a;
                if (document == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                document.s = new g.o((float) height);
            }
            return new com.bumptech.glide.load.resource.b_2<>(svg);
        } catch (i e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
