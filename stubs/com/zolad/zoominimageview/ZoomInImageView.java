/* Stand-in for ZoomInImageView (com.zolad.zoominimageview, not served by Maven Central): the app
 * only loads an image into it with Glide, so a plain ImageView (no zoom gesture) takes its place. */
package com.zolad.zoominimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomInImageView extends ImageView {
    public ZoomInImageView(Context context) {
        super(context);
    }

    public ZoomInImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
