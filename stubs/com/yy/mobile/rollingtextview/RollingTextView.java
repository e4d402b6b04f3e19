/* Stand-in for RollingTextView (com.yy.mobile.rollingtextview, not served by Maven Central): the
 * app only finds it in a layout, so a plain TextView (no rolling digits) takes its place. */
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {
    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
