package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for jwenfeng's BaseRefreshListener (not served by Maven Central): told when the user
 * pulls a PullToRefreshLayout down (refresh) or up (load more).
 */
public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
