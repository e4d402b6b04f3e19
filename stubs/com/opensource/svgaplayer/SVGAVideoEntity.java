/* Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer-Android is not served by Maven Central):
 * names the asset file or URL a parse succeeded for. Nothing is decoded, so it holds no frames. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
