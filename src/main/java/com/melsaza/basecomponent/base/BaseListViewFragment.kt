/*
 * Base fragment that shows a view model's list in a RecyclerView with pull-to-refresh, a reload
 * button, optional load-more paging, header and footer views, an empty view and an optional search
 * bar. initView finds the views, installs the layout manager, asks the subclass for its adapter
 * and wires it up in setAdapter. observe then ties the view model's refreshStatus, loadMoreStatus,
 * reloadStatus and listData to the spinner, the adapter's paging state, the reload view and the
 * adapter contents. Every data request goes through the abstract refresh. A layout listener keeps
 * isFlag current, and isMemberSearch, set by the search box, sends paging requests to listener
 * instead of refresh.
 */
package com.melsaza.basecomponent.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.common.ScrollToTop
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus

/**
 * RecyclerView list
 */
abstract class BaseListViewFragment<T, VM : BaseListViewModel<T>> : BaseVmFragment<VM>(), BaseQuickAdapter.OnItemClickListener, ScrollToTop {

    /**
     * Stays null until initView assigns it from getAdapter, which is why every use goes through a
     * safe call.
     */
    protected var mAdapter: JVBaseAdapter<T>? = null
    /**
     * The JVM names keep the property accessors from clashing with the explicit getMRecyclerView
     * and getMSwipeRefreshLayout functions below, which would otherwise have the same signatures.
     */
    @get:JvmName("mRecyclerViewValue")
    @set:JvmName("mRecyclerViewSet")
    protected lateinit var mRecyclerView: RecyclerView
    @get:JvmName("mSwipeRefreshLayoutValue")
    @set:JvmName("mSwipeRefreshLayoutSet")
    protected lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    protected fun getMRecyclerView(): RecyclerView = mRecyclerView

    protected fun getMSwipeRefreshLayout(): SwipeRefreshLayout = mSwipeRefreshLayout
    /**
     * True when the last item is not completely visible after the latest layout; outside search,
     * load-more requests a page only while this is true.
     */
    var isFlag = false
    /**
     * Set by the search box watcher; while true, load-more calls listener.refresh instead of
     * refresh(true).
     */
    var isMemberSearch = false
    /**
     * Cache of inflated header views, filled lazily by getHeadView or replaced through
     * setHeadViews.
     */
    private var headViews: MutableList<View>? = null

    private var footerViews: MutableList<View>? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_base_list
    }

    protected fun getHeadViews(): List<View>? {
        return headViews
    }

    protected fun setHeadViews(headViews: MutableList<View>?) {
        this.headViews = headViews
    }

    protected fun getFooterViews(): List<View>? {
        return footerViews
    }

    protected fun setFooterViews(footerViews: MutableList<View>?) {
        this.footerViews = footerViews
    }

    /**
     * Needs the fragment view to exist because every lookup uses requireView; the layout manager
     * is installed before setAdapter because the layout listener there casts it to
     * LinearLayoutManager.
     */
    override fun initView() {
        super.initView()

        mRecyclerView = requireView().findViewById(R.id.recyclerView)
        mSwipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager()
        mAdapter = getAdapter()
        setAdapter()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener {
                    refresh(false)
                }
        requireView().findViewById<Button>(R.id.btnReload).setOnClickListener {
            refresh(false)
        }


        if (appBarListenerEnable()) {
            //Monitor the scrolling of the recyclerView, and control the hiding and display of the bottom bar based on the direction
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if ((activity is BottomBarListener) && dy != 0) {
                            //Slide up hide Bottom Bar, slide down (slowly roll up) display Bottom Bar
                            (activity as BottomBarListener).showBottomBar(dy < 0)
                        }
                    }
                })
            }
        }


    }

    /**
     * If load_more_loading_view is not in the current view, findViewById returns null and the
     * method returns without changing anything.
     */
    fun setLoadingView(isLoading: Boolean) {
        if (requireView().findViewById<LinearLayout>(R.id.load_more_loading_view) == null) {
            return
        }
        if (isLoading) {
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).visibility = View.GONE
        }
    }

    private fun setAdapter() {
        val root = requireView()
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // When the fragment's current view is no longer the root captured here,
                        // the view has been recreated, so this listener returns without updating
                        // isFlag.
                        if (view !== root) {
                            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            return
                        }
                        // This runs on every layout pass while the view lives, so isFlag always
                        // reflects the latest layout. The cast requires a LinearLayoutManager,
                        // which layoutManager() guarantees by its return type.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val visibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // With 20 items and last fully visible position 12, 12 < 19 sets isFlag
                        // true; once position 19 is fully visible it becomes false. With no items,
                        // NO_POSITION (-1) < -1 is false.
                        if (visibleItemPosition < layoutManager.itemCount - 1) {
                            isFlag = true
                        } else {
                            isFlag = false
                        }
                    }
                })

        mAdapter?.apply {
            if (openLoadMore()) {
                //Enable loading more
                setLoadMoreView(CommonLoadMoreView())
            }
            // The empty layout contains ll_empty, empty_text and empty_img, which setEmptyText and
            // setEmptyImg edit later.
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))

            if (openLoadMore()) {
                // Outside search, a page is requested only when the list overflows the screen;
                // otherwise the loading row is hidden and nothing is fetched. In search mode
                // listener must already be set through setInterface, or the lateinit access
                // throws.
                setOnLoadMoreListener({
                    if (!isMemberSearch) {
                        if (isFlag) {
                            setLoadingView(true)
                            refresh(true)
                        } else {
                            setLoadingView(false)
                        }

                    } else {
                        listener!!.refresh()
                        setLoadingView(false)
                    }

                }, requireView().findViewById<RecyclerView>(R.id.recyclerView))
            }
            getHeadView()?.apply {
                forEach {
                    setHeaderAndEmpty(true)
                    (it.parent as? ViewGroup)?.removeView(it)
                    addHeaderView(it)
                }
            }
            getFooterView()?.apply {
                forEach {
                    setHeaderFooterEmpty(true, true)
                    addFooterView(it)
                }
            }
            // The fragment itself receives item clicks; onItemClick is empty, so subclasses
            // override it to react.
            setOnItemClickListener(this@BaseListViewFragment)
        }
    }

    /**
     * Takes effect only once the empty view inflated in setAdapter is part of the fragment view;
     * otherwise the lookup finds nothing and the text is dropped.
     */
    protected fun setEmptyText(text: String) {
        requireView().findViewById<LinearLayout>(R.id.ll_empty)?.apply {
            findViewById<TextView>(R.id.empty_text).text = text
        }
    }

    protected fun setEmptyImg(src: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_empty)?.apply {
            findViewById<ImageView>(R.id.empty_img).setImageResource(src)
        }
    }

    /**
     * Overrides may return any LinearLayoutManager subclass, such as GridLayoutManager, because
     * the layout listener relies on that type.
     */
    protected open fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Inflates one view per id only when getHeadViewID is non-empty and the cache size differs.
     * For ids [a, b] and an empty cache, two views are inflated; the next call sees size 2 and
     * reuses them. With no ids, the cached list is returned unchanged.
     */
    protected open fun getHeadView(): List<View>? {
        if (headViews == null) {
            headViews = ArrayList()
        }

        headViews?.apply {
            if (getHeadViewID().isNotEmpty() && size != getHeadViewID().size) {
                clear()
                getHeadViewID().forEach {
                    val view = layoutInflater.inflate(it, null)
                    add(view)
                }
            }
        }

        return headViews
    }

    protected open fun getHeadViewID(): List<Int> {
        return ArrayList()
    }

    /**
     * Uses the same inflate-on-count-change rule as getHeadView, with getFooterViewID as the
     * source.
     */
    protected open fun getFooterView(): List<View>? {
        if (footerViews == null) {
            footerViews = ArrayList()
        }

        footerViews?.apply {
            if (getFooterViewID().isNotEmpty() && size != getFooterViewID().size) {
                clear()
                getFooterViewID().forEach {
                    val view = layoutInflater.inflate(it, null)
                    add(view)
                }
            }
        }

        return footerViews
    }

    protected open fun getFooterViewID(): List<Int> {
        return ArrayList()
    }

    /**
     * Called once per initView; the returned adapter is stored in mAdapter and bound in
     * setAdapter.
     */
    abstract fun getAdapter(): JVBaseAdapter<T>

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    /**
     * Observers use viewLifecycleOwner, so each one stops when the fragment view is destroyed.
     */
    override fun observe() {
        getMViewModel().apply {
            refreshStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it
                // The spinner is updated before the subclass hook runs, so overrides see the new
                // state already shown.
                refreshStatus(it)
            }
            if (openLoadMore()) {
                // Only observed when paging is enabled; any status other than COMPLETED, ERROR or
                // END leaves the adapter unchanged.
                loadMoreStatus.observe(viewLifecycleOwner) {
                    when (it) {
                        LoadMoreStatus.COMPLETED -> {
                            mAdapter?.loadMoreComplete()
                        }
                        LoadMoreStatus.ERROR -> {
                            mAdapter?.loadMoreFail()
                        }
                        LoadMoreStatus.END -> {
                            mAdapter?.loadMoreEnd()
                        }
                        else -> {}
                    }
                }
            }
            reloadStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<View>(R.id.reloadView).visibility = if (it) View.VISIBLE else View.GONE
            }
            listData.observe(viewLifecycleOwner) {
                // Each emission replaces the whole adapter data set, including earlier pages.
                mAdapter?.setNewData(it)
            }
        }
    }

    /**
     * Loads the list data; loadMore is true when the next page is requested
     */
    abstract fun refresh(loadMore: Boolean)

    /**
     * The first lazy load requests the first page.
     */
    override fun lazyLoadData() {
        refresh(false)
    }

    /**
     * Whether load more is enabled; disabled by default
     */
    protected open fun openLoadMore(): Boolean {
        return false
    }

    /**
     * Callback for each change of the refresh status
     */
    open fun refreshStatus(refreshing: Boolean) {

    }

    /**
     * Whether the scroll listener that shows and hides the bottom bar is enabled
     */
    open fun appBarListenerEnable(): Boolean {
        return true
    }

    /**
     * Enable top search
     */
    protected open fun setTitleSearch() {
        // Each call adds another text watcher to edit_text, so it is meant to be called once per
        // view.
        requireView().findViewById<View>(R.id.viewline).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.title_search).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.edit_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only non-empty text starts a search. Clearing the text resets isMemberSearch and
                // reloads the first page, so paging returns to refresh(true).
                if (requireView().findViewById<EditText>(R.id.edit_text).text.length > 0) {
                    isMemberSearch = true
                    // listener must be set through setInterface before the user types, or the
                    // lateinit access throws.
                    listener!!.onClick(requireView().findViewById<EditText>(R.id.edit_text).text.toString())
                } else {
                    isMemberSearch = false
                    refresh(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Accessing this before setInterface throws UninitializedPropertyAccessException.
     */
    lateinit var listener: TestInterface

    /**
     * Sets the listener that receives the search text and load-more requests in search mode
     */
    fun setInterface(listener: TestInterface) {
        this.listener = listener
    }

    /**
     * onClick receives the current search text; refresh is called for load-more while search mode
     * is on.
     */
    interface TestInterface {
        fun onClick(name: String)
        fun refresh()
    }

    override fun scrollToTop() {
        // Uses safe calls, so it does nothing when the fragment has no view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
    }

    protected fun endRefreshing() {
        // Stops the spinner directly without going through refreshStatus, so the refreshStatus
        // hook is not called.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
