// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshFooter): marks a
// View as the load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
