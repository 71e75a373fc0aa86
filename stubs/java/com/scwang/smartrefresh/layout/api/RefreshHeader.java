// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshHeader): marks a
// View as the refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
