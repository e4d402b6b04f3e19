/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by Maven Central): the layout as
 * its refresh listener sees it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed, boolean success);

    boolean isRefreshing();
}
