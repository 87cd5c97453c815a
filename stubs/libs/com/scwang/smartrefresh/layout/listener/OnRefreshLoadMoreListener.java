package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh, 1.x), which
 * no registry serves: a refresh listener that is also called when the content is scrolled or
 * pulled past its end (the library's separate OnLoadMoreListener is folded in here, as the app
 * never uses it on its own).
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
