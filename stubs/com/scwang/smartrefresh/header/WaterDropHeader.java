/* Stand-in for SmartRefreshHeader's WaterDropHeader (not served by Maven Central): a header child
 * of SmartRefreshLayout that the app only finds and shows or hides. The pull indicator itself is
 * the stand-in layout's SwipeRefreshLayout spinner, so this view draws nothing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends View implements RefreshHeader {
    public WaterDropHeader(Context context) {
        super(context);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
