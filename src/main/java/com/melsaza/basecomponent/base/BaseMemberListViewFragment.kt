/*
 * Provides an abstract fragment that shows a member list in a RecyclerView with pull-to-refresh,
 * optional paging, header and footer views, an empty view, a reload view, an optional search bar
 * and an invite dialog. initView finds the views, installs the layout manager, takes the subclass
 * adapter and wires it up. Every reload or page request goes to the subclass's refresh(loadMore).
 * observe then pushes the view model's refresh, load-more, reload and list LiveData into the swipe
 * indicator, the adapter and the reload view. isFlag, updated on each layout pass, and
 * isMemberSearch, set by the search bar, decide whether a load-more event fetches a page, calls
 * the listener or only hides the loading view.
 */
package com.melsaza.basecomponent.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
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
import com.melsaza.basecomponent.dialog.AddGroupMemberDialog
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus

/**
 * T is the item type and VM must be a BaseListViewModel<T>, because observe reads its
 * refreshStatus, loadMoreStatus, reloadStatus and listData.
 */
abstract class BaseMemberListViewFragment<T : Any, VM : BaseListViewModel<T>> :
        BaseVmFragment<VM>(),
        BaseQuickAdapter.OnItemClickListener,
        ScrollToTop {
    /**
     * Built on the first tap of tvInvitePeopleToGroup and reused on later taps, so the same dialog
     * instance is shown each time.
     */
    private var mDialog: AddGroupMemberDialog? = null
    protected var mAdapter: JVBaseAdapter<T>? = null
    protected lateinit var mRecyclerView: RecyclerView

    protected lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /** Header View */
    protected var headViews: MutableList<View>? = null

    /** Footer View  */
    protected var footerViews: MutableList<View>? = null

    /**
     * Recomputed by the global layout listener in setAdapter. It is true only while the last item
     * is not completely visible, and only then does a load-more event in normal mode request the
     * next page.
     */
    var isFlag = false
    /**
     * Set when a non-empty search is submitted and cleared when the search text becomes empty.
     * While true, load-more events go to listener.refresh() instead of refresh(true).
     */
    var isMemberSearch = false
    /**
     * Must be assigned through setInterface before a search is submitted or a load-more event
     * fires in search mode, since both paths read it and it is lateinit.
     */
    lateinit var listener: TestInterface
    override fun layoutRes(): Int {
        return R.layout.fragment_base_group_member_list
    }

    /**
     * The layout manager is installed before setAdapter runs, because setAdapter's layout listener
     * casts it to LinearLayoutManager and the adapter is bound to this RecyclerView.
     */
    override fun initView() {
        super.initView()
        mRecyclerView = requireView().findViewById(R.id.recyclerView)
        mSwipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                layoutManager()
        // getAdapter may return null, in which case setAdapter only adds the layout listener and
        // no adapter, empty view, load-more or click handling is set up.
        mAdapter = getAdapter()
        setAdapter()
        // Pull-to-refresh and the reload button both ask for a full first-page reload, never for
        // the next page.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refresh(false)
        }
        requireView().findViewById<Button>(R.id.btnReload).setOnClickListener { refresh(false) }
        requireView().findViewById<TextView>(R.id.tvInvitePeopleToGroup).setOnClickListener {
            if (mDialog == null) {
                mDialog = AddGroupMemberDialog(requireContext(), "添加群成员", true)
            }
            mDialog!!.setTextGravityCenter(true)
            mDialog!!.show()
        }
        // Defaults to true. Even then the listener only acts when the host activity implements
        // BottomBarListener.
        if (appBarListenerEnable()) {
            val view = view?.findViewById<RecyclerView>(R.id.recyclerView)
            view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (activity is BottomBarListener) {
                    // dy is the vertical scroll delta. The bottom
                    // bar shows when scrolling up and hides when scrolling down. A purely
                    // horizontal change leaves it alone.
                    if (dy != 0) {
                        (activity as BottomBarListener).showBottomBar(dy < 0)
                    }
                }
                }
            })
        }
    }

    /**
     * Shows or hides load_more_loading_view, and does nothing if that view is not found under the
     * fragment's view.
     */
    fun setLoadingView(isLoading: Boolean) {
        if (requireView().findViewById<LinearLayout>(R.id.load_more_loading_view) == null) {
            return
        }
        if (isLoading) { //加载出来更多出现这个控件
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).visibility =
                    View.VISIBLE
        } else { //重新刷新消失这个控件
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).visibility =
                    View.GONE
        }
    }

    private fun setAdapter() {
        // Runs on every layout pass. For example, with 10 items and item 6 the last completely
        // visible one, 6 < 9 sets isFlag true. When all 10 fit, 9 < 9 sets it false, so no next
        // page is requested.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).viewTreeObserver.addOnGlobalLayoutListener(
                object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val layoutManager: LinearLayoutManager =
                                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
                        //最后一个可见item
                        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                        //最后一个item
                        isFlag = lastVisibleItem < layoutManager.itemCount - 1
                    }
                })
        mAdapter?.let {
            // The load-more view is set before bindToRecyclerView, and both it and the listener
            // below are skipped unless the subclass returns true from openLoadMore.
            if (openLoadMore()) {
                it.setLoadMoreView(CommonLoadMoreView())
            }
            it.bindToRecyclerView(requireView().findViewById(R.id.recyclerView))
            // setEmptyText and setEmptyImg later look up ll_empty under the fragment view to
            // change this empty view's text and image.
            it.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))
            if (openLoadMore()) {
                it.setOnLoadMoreListener(
                        {
                            // In normal mode, a next page is fetched only when the list overflows
                            // the screen (isFlag). Otherwise the loading view is hidden. In search
                            // mode the listener reloads the search results and the loading view is
                            // hidden.
                            if (!isMemberSearch) {
                                if (isFlag) {
                                    setLoadingView(true)
                                    refresh(true)
                                } else {
                                    setLoadingView(false)
                                }
                            } else {
                                if (listener != null) {
                                    listener.refresh()
                                }
                                setLoadingView(false)
                            }

                        },
                        requireView().findViewById(R.id.recyclerView)
                )
            }
            // 头部
            getHeadView()?.let { head ->
                for (view in head) {
                    // Makes the adapter keep the headers visible while the empty view is shown.
                    it.setHeaderAndEmpty(true)
                    (view.parent as? ViewGroup)?.removeView(view)
                    it.addHeaderView(view)
                }
            }
            // 底部
            getFooterView()?.let { footer ->
                for (view in footer) {
                    // Makes the adapter keep headers and footers visible while the empty view is
                    // shown.
                    it.setHeaderFooterEmpty(true, true)
                    it.addFooterView(view)
                }
            }
            // Item taps reach onItemClick below, which does nothing unless a subclass overrides
            // it.
            it.setOnItemClickListener(this)
        }
    }

    protected fun setEmptyText(text: String) {
        val llEmpty: LinearLayout? = requireView().findViewById(R.id.ll_empty)
        llEmpty?.apply {
            this.findViewById<TextView>(R.id.empty_text).text = text
        }
    }

    protected fun setEmptyImg(src: Int) {
        val llEmpty: LinearLayout? = requireView().findViewById(R.id.ll_empty)
        llEmpty?.apply {
            this.findViewById<ImageView>(R.id.empty_img).setImageResource(src)
        }
    }

    /**
     * 布局管理器
     */
    protected open fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun getAdapter(): JVBaseAdapter<T>?

    /** 添加HeadView  */
    protected open fun getHeadView(): MutableList<View>? {
        // Inflates the views for getHeadViewID and caches them. Only the counts are compared: with
        // IDs [a, b] and an empty cache it clears and inflates two views, and a later call with
        // two cached views returns them unchanged.
        if (headViews == null) {
            headViews = ArrayList()
        }
        if (headViews != null) {
            // With no IDs, an empty list is returned, so setAdapter adds no headers.
            if (getHeadViewID().isEmpty() || (headViews!!.size == getHeadViewID().size)) {
                //无头部
            } else {
                //清空集合
                headViews!!.clear()
                for (i in getHeadViewID()) {
                    val headView: View = layoutInflater.inflate(i.toInt(), null)
                    headViews!!.add(headView)
                }
            }
        }
        return headViews
    }

    protected open fun getHeadViewID(): MutableList<Int> {
        return ArrayList()
    }

    /** 添加FooterView  */
    protected open fun getFooterView(): MutableList<View>? {
        // Same caching as getHeadView. Footer views are re-inflated only when the cached count
        // differs from the number of IDs, and an empty ID list yields an empty list.
        if (footerViews == null) {
            footerViews = ArrayList()
        }
        if (footerViews != null) {
            //数据为空或者View的个数和数据的个数一样
            if (getFooterViewID().isEmpty() || (footerViews!!.size == getFooterViewID().size)) {
                //无尾部
            } else {
                //清空集合
                footerViews!!.clear()
                for (i in getFooterViewID()) {
                    val footerView: View = layoutInflater.inflate(i.toInt(), null)
                    footerViews!!.add(footerView)
                }
            }
        }
        return footerViews
    }

    protected open fun getFooterViewID(): MutableList<Int> {
        return ArrayList()
    }

    /**
     * 判断是否分页
     *
     * @return true :可以分页  反之...
     */
    protected open fun openLoadMore(): Boolean {
        // With the default false, no load-more view, load-more listener or loadMoreStatus observer
        // is installed.
        return false
    }

    /**
     * Hook called with each refreshStatus value after the swipe indicator has been updated.
     */
    open fun refreshStatus(pull: Boolean) {}
    /**
     * Called with false for a full reload (swipe, reload button, first load, cleared search) and
     * with true for the next page.
     */
    abstract fun refresh(loadMore: Boolean)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    override fun observe() {
        // Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed
        // rather than the fragment itself.
        with(mViewModel) {
            refreshStatus.observe(
                    viewLifecycleOwner
            ) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        .isRefreshing = it
                refreshStatus(it)
            }
            /** 分页监听  */
            if (openLoadMore()) {
                loadMoreStatus.observe(
                        viewLifecycleOwner
                ) {
                    // Only COMPLETED, ERROR and END change the adapter's load-more state. Any
                    // other status is ignored.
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
                        else -> {
                        }
                    }
                }
            }
            /** 显示重载界面  */
            reloadStatus.observe(
                    viewLifecycleOwner
            ) { reload -> requireView().findViewById<View>(R.id.reloadView).visibility = if (reload) View.VISIBLE else View.GONE }
            /** 刷新数据  */
            listData.observe(
                    viewLifecycleOwner
            ) { loginBeanList -> mAdapter?.setNewData(loginBeanList) }
        }
    }

    override fun lazyLoadData() {
        // Initial data load requests the first page.
        refresh(false)
    }

    /**
     * Shows the search bar and divider and hides tvRemember. Subclasses call this to turn
     * searching on.
     */
    protected open fun setTitleSearch() {
        requireView().findViewById<View>(R.id.viewline).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.title_search).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRemember).visibility = View.GONE
        // Only the IME search action with non-empty text enters search mode and passes the text to
        // listener.onClick. Returning false leaves the event to the default handling.
        requireView().findViewById<EditText>(R.id.edit_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (listener != null) {
                    if (requireView().findViewById<EditText>(R.id.edit_text).text.isNotEmpty()) {
                        isMemberSearch = true
                        listener.onClick(
                                requireView().findViewById<EditText>(R.id.edit_text).text.toString()
                        )
                    }
                }
            }

            return@setOnEditorActionListener false
        }
        requireView().findViewById<EditText>(R.id.edit_text).addTextChangedListener(object :
                TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the box leaves search mode and reloads the full first page.
                if (s.isEmpty()) {
                    isMemberSearch = false
                    refresh(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

        })
    }

    /**
     * onClick receives the submitted search text, and refresh is called for load-more events while
     * in search mode.
     */
    interface TestInterface {
        fun onClick(name: String)
        fun refresh()
    }

    fun setInterface(listener: TestInterface) {
        this.listener = listener
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
    }

    protected fun endRefreshing() {
        // Stops the swipe spinner directly, without waiting for a refreshStatus value.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
    }

    open fun appBarListenerEnable(): Boolean = true
}
