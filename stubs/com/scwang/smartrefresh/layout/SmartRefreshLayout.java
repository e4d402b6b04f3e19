/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by Maven Central), built
 * on androidx SwipeRefreshLayout: pulling the content down shows the spinner and calls the
 * OnRefreshListener; finishRefresh ends the refresh, at once or after a delay. Header children
 * (RefreshHeader views such as WaterDropHeader) stay in the hierarchy but are moved behind the
 * content, because SwipeRefreshLayout shows its first child as the content. There is no load-more
 * footer. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };
    /* Fully qualified: inside this class the simple name is SwipeRefreshLayout's own listener. */
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.removeCallbacks(finish);
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> headers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                headers.add(getChildAt(i));
            }
        }
        for (View header : headers) {
            removeView(header);
            addView(header);
        }
    }

    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        handler.removeCallbacks(finish);
        setRefreshing(false);
        return this;
    }

    /** Ends the refresh after delayed ms; success only chose the header's wording, which the
     * spinner does not have. */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, Math.max(0, delayed));
        return this;
    }
}
