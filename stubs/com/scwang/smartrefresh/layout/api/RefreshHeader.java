/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by Maven Central): marks a child
 * of SmartRefreshLayout as its header rather than its content. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
