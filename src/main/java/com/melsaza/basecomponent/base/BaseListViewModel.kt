package com.melsaza.basecomponent.base

import androidx.lifecycle.MutableLiveData
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus

/**
 * ViewModel of a paged list (BaseListViewFragment and its kin observe the LiveDatas). Pages count
 * from 1: mPage is the page the next request asks for.
 */
abstract class BaseListViewModel<T> : PayViewModel() {

    protected var mPage = 1

    /** True while the first page loads (the pull-to-refresh spinner). */
    @JvmField
    val refreshStatus = MutableLiveData<Boolean>()

    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    /** True when the first page failed to load (the reload view). */
    val reloadStatus = MutableLiveData<Boolean>()

    /** The whole list loaded so far. */
    @JvmField
    val listData = MutableLiveData<MutableList<T>>()

    fun getRefreshStatus(): MutableLiveData<Boolean> = refreshStatus

    fun getListData(): MutableLiveData<MutableList<T>> = listData

    /**
     * Loads the first page (isLoadMore false) or the next one with the suspending request, which
     * reads mPage. request and responseBody are two names for it; the trailing lambda is
     * responseBody. Null items of a page are left out.
     */
    protected fun getListData(
        isLoadMore: Boolean,
        request: (suspend () -> List<T?>?)? = null,
        responseBody: (suspend () -> List<T?>?)? = null
    ) {
        // A next page asked for while the first one loads would ask for page 1 again and double the list.
        if (isLoadMore && refreshStatus.value == true) {
            loadMoreStatus.value = LoadMoreStatus.COMPLETED
            return
        }
        if (!isLoadMore) {
            mPage = 1
            refreshStatus.value = true
        }
        launch({
            if (isLoadMore) {
                loadMoreStatus.value = LoadMoreStatus.ERROR
            } else {
                refreshStatus.value = false
                reloadStatus.value = listData.value.isNullOrEmpty()
            }
        }) {
            val page = (request ?: responseBody)?.invoke().orEmpty().filterNotNull()
            listData.value = if (isLoadMore) (listData.value.orEmpty() + page).toMutableList() else page.toMutableList()
            mPage++
            if (!isLoadMore) {
                refreshStatus.value = false
                reloadStatus.value = false
            }
            loadMoreStatus.value = if (page.isEmpty()) LoadMoreStatus.END else LoadMoreStatus.COMPLETED
        }
    }
}
