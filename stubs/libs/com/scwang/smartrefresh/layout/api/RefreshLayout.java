package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, 1.x), which
 * no registry serves. The app only receives it as the parameter of its refresh and load-more
 * callbacks and calls nothing on it, so it declares nothing; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {
}
