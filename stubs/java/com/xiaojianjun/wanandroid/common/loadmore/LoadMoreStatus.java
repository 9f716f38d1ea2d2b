// Stand-in for LoadMoreStatus of the wanandroid sample (com.xiaojianjun.wanandroid), which is not served.
package com.xiaojianjun.wanandroid.common.loadmore;

/** Outcome of loading the next page of a list. */
public enum LoadMoreStatus {
    COMPLETED,
    END,
    ERROR
}
