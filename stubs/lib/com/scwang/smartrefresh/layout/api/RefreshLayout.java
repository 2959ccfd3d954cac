// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as its listeners see it: they end a refresh or a load-more after a delay in ms. */
public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
