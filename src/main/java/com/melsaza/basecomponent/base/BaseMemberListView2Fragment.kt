/*
 * Base fragment that shows a member list in a RecyclerView with pull-to-refresh, optional
 * load-more, header and footer views, an invite dialog and an optional search bar. initView finds
 * the views, installs the layout manager and adapter, and then setAdapter binds the adapter.
 * observe links the view model's refreshStatus, loadMoreStatus, reloadStatus and listData to the
 * spinner, the adapter's load-more state, the reload view and the adapter's data. Subclasses
 * supply getAdapter and refresh(loadMore). isFlag, set by a layout listener, and isMemberSearch,
 * set by the search bar, decide whether load-more pages through refresh(true) or calls
 * listener.refresh().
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
 * 新的群成员列表
 */
abstract class BaseMemberListView2Fragment<T, VM : BaseListViewModel<T>> : BaseVmFragment<VM>(),
    BaseQuickAdapter.OnItemClickListener,
    ScrollToTop {
    /**
     * Recomputed after every layout pass: true when the last completely visible item is not the
     * last item, so the list overflows the screen. Load-more only calls refresh(true) while this
     * is true.
     */
    var isFlag = false //标示是否可以上拉刷新
    /**
     * Set to true when a non-empty search is submitted and back to false when the search text is
     * cleared. While it is true, load-more calls listener.refresh() instead of paging.
     */
    var isMemberSearch = false //标示是否处于成员搜索状态
    /**
     * Assigned only through setInterface. Submitting a search or loading more in search mode reads
     * it, and reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: TestInterface
    /**
     * Created on the first tap of the invite button and reused for every later tap.
     */
    private var mDialog: AddGroupMemberDialog? = null
    override fun layoutRes(): Int {
        return R.layout.fragment_base_group_member_list2
    }

    /**
     * Cache of inflated header views, filled by getHeadView from getHeadViewID or replaced through
     * setHeadViews.
     */
    private var headViews: MutableList<View>? = null
    /**
     * Null until initView assigns it from getAdapter, so observers use safe calls on it.
     */
    protected var mAdapter: JVBaseAdapter<T>? = null
    protected lateinit var mRecyclerView: RecyclerView

    protected lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    protected fun getHeadViews(): List<View>? = headViews

    protected fun setHeadViews(headViews: MutableList<View>?) {
        this.headViews = headViews
    }

    private var footerViews: MutableList<View>? = null

    protected fun getFooterViews(): List<View>? = footerViews

    protected fun setFooterViews(footerViews: MutableList<View>?) {
        this.footerViews = footerViews
    }

    /**
     * Order matters: the recycler must have its layout manager before setAdapter runs, because
     * setAdapter binds the adapter to it and its layout listener casts the layout manager to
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
            .setOnRefreshListener { refresh(false) }
        requireView().findViewById<Button>(R.id.btnReload).setOnClickListener {
            refresh(false)
        }
        //邀请群成员
        requireView().findViewById<TextView>(R.id.tvInvitePeopleToGroup).setOnClickListener {
            if (mDialog == null) {
                mDialog = AddGroupMemberDialog(requireContext(), "添加群成员", true)
            }
            mDialog!!.setTextGravityCenter(true)
            mDialog!!.show()
        }
        if (appBarListenerEnable()) {
            // The activity is checked on each scroll, so the bottom bar reacts only while the host
            // activity implements BottomBarListener.
            view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val currentActivity = activity
                        if (currentActivity is BottomBarListener) {
                            // Zero offsets are ignored. Scrolling up (negative dy) shows the
                            // bottom bar and scrolling down hides it.
                            if (dy != 0) {
                                currentActivity.showBottomBar(dy < 0)
                            }
                        }
                    }
                })
        }
    }


    fun setLoadingView(isLoading: Boolean) {
        // Returns without change when the inflated layout has no load_more_loading_view.
        if (requireView().findViewById<LinearLayout>(R.id.load_more_loading_view) == null) return
        if (isLoading) {
//            设置可见
            run {
                requireView().findViewById<LinearLayout>(R.id.load_more_loading_view)
                    .visibility = View.VISIBLE
            }
        } else {
//            设置不可见
            run {
                requireView().findViewById<LinearLayout>(R.id.load_more_loading_view)
                    .visibility = View.GONE
            }
        }

    }

    private fun setAdapter() {
        // This listener is never removed, so isFlag follows the current content. Example: with 10
        // items and index 6 as the last completely visible one, 6 < 9 gives true; if all 10 fit, 9
        // < 9 gives false.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
                    //获取最后一个完全显示的ItemPosition
                    val lastVisibleItem =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount

                    // 判断lastVisibleItem是否在最后一项之前
                    isFlag = lastVisibleItem < totalItemCount - 1
                }
            })
        mAdapter?.let {
            // The custom load-more view is set before bindToRecyclerView, so the adapter uses it
            // from the first bind.
            if (openLoadMore()) it.setLoadMoreView(CommonLoadMoreView())
            it.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            it.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))
            if (openLoadMore()) {
                // Paging happens only outside search mode and only when the list overflows the
                // screen. Otherwise the loading row is just hidden.
                it.setOnLoadMoreListener(
                    {
                        if(!isMemberSearch){
                            if (isFlag) {
                                setLoadingView(true)
                                refresh(true)
                            } else {
                                setLoadingView(false)
                            }
                        } else {
                            // In search mode, paging is left to the listener and the loading row
                            // is hidden at once.
                            listener!!.refresh()
                            setLoadingView(false)
                        }

                    },
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                )
            }
            // Each header is detached from any earlier parent before it is added, since a view
            // with a parent cannot be added again. setHeaderAndEmpty(true) keeps headers visible
            // while the empty view shows.
            getHeadView()?.forEach { head ->
                it.setHeaderAndEmpty(true)
                (head.parent as? ViewGroup)?.removeView(head)
                it.addHeaderView(head)
            }
            // Footers follow the same rule: detach first, then add, with headers and footers kept
            // beside the empty view.
            getFooterView()?.forEach { head ->
                it.setHeaderFooterEmpty(true, true)
                (head.parent as? ViewGroup)?.removeView(head)
                it.addFooterView(head)
            }
            it.setOnItemClickListener(this)
        }
    }

    /**
     * Looks up ll_empty in the fragment's view and does nothing when it is absent. setEmptyImg
     * below works the same way.
     */
    protected fun setEmptyText(text: String) {
        val emptyView: LinearLayout? = requireView().findViewById(R.id.ll_empty)
        if (emptyView != null) {
            val tvEmptyHint: TextView = emptyView.findViewById(R.id.empty_text)
            tvEmptyHint.text = text
        }
    }

    protected fun setEmptyImg(src: Int) {
        val emptyView: LinearLayout? = requireView().findViewById(R.id.ll_empty)
        if (emptyView != null) {
            val emptyImg: ImageView = emptyView.findViewById(R.id.empty_img)
            emptyImg.setImageResource(src)
        }
    }

    protected open fun layoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    /**
     * Views are inflated again only when the cached count differs from the ID count. Example: with
     * 2 IDs and 2 cached views the same views are returned; with 0 cached, the list is cleared and
     * 2 are inflated. With no IDs, the cache is returned untouched.
     */
    protected open fun getHeadView(): List<View>? {
        if (headViews == null) headViews = mutableListOf()
        headViews?.let {
            if (getHeadViewID().isNotEmpty()) {
                if (it.size != getHeadViewID().size) {
                    it.clear()
                    getHeadViewID().forEach { index ->
                        it.add(layoutInflater.inflate(index, null))
                    }
                }
            }
        }
        return headViews
    }

    protected open fun getHeadViewID(): List<Int> {
        return mutableListOf()
    }

    /**
     * Same caching rule as getHeadView, applied to footers and getFooterViewID.
     */
    protected open fun getFooterView(): List<View>? {
        if (footerViews == null) footerViews = mutableListOf()
        footerViews?.let {
            if (getFooterViewID().isNotEmpty()) {
                if (it.size != getFooterViewID().size) {
                    it.clear()
                    getFooterViewID().forEach { index ->
                        it.add(layoutInflater.inflate(index, null))
                    }
                }
            }
        }
        return footerViews
    }

    protected open fun getFooterViewID(): List<Int> {
        return mutableListOf()
    }

    /**
     * When false, no load-more view, load-more listener or loadMoreStatus observer is installed.
     */
    protected open fun openLoadMore(): Boolean = false

    abstract fun getAdapter(): JVBaseAdapter<T>

    /**
     * Every observer uses viewLifecycleOwner, so updates stop when the fragment's view is
     * destroyed.
     */
    override fun observe() {
        getMViewModel().apply {
            refreshStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    .isRefreshing = it
                refreshStatus(it)
            }
            if (openLoadMore()) {
                loadMoreStatus.observe(viewLifecycleOwner) {
                    // This when has no else branch, so a status other than these three leaves the
                    // adapter unchanged.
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
                    }
                }
            }
            reloadStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<View>(R.id.reloadView).visibility =
                    if (it) View.VISIBLE else View.GONE
            }
            // setNewData replaces the whole list with each emitted value instead of appending.
            listData.observe(viewLifecycleOwner) {
                mAdapter?.setNewData(it)
            }
        }
    }

    /**
     * Hook called after the swipe spinner is updated from refreshStatus.
     */
    open fun refreshStatus(loading: Boolean) {}

    /**
     * Called with false by swipe, the reload button, lazy loading and clearing the search text,
     * and with true by load-more.
     */
    abstract fun refresh(loadMore: Boolean)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * The first load asks for the first page, not the next one.
     */
    override fun lazyLoadData() {
        refresh(false)
    }

    //设置标题为带搜索栏的群成员
    protected open fun setTitleSearch() {
        requireView().findViewById<View>(R.id.viewline).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.title_search).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRemember).visibility = View.GONE
        //搜索群成员
        requireView().findViewById<EditText>(R.id.edit_text)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text is ignored. Returning false lets the editor's default handling of
                    // the action continue.
                    if (requireView().findViewById<EditText>(R.id.edit_text).text.length != 0){
                        isMemberSearch = true
                        listener!!.onClick(requireView().findViewById<EditText>(R.id.edit_text).text.toString())
                    }
                }
                false
            }
        requireView().findViewById<EditText>(R.id.edit_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Fires every time the text becomes empty: it leaves search mode and reloads the first
            // page.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 0) {
                    isMemberSearch = false
                    refresh(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * onClick receives the submitted search text. refresh is called by load-more while in search
     * mode.
     */
    interface TestInterface {
        fun onClick(name: String)
        fun refresh()
    }

    //使用接口
    fun setInterface(listener: TestInterface) {
        this.listener = listener
    }

    /**
     * Safe call on the lookup, so the scroll is skipped when the layout has no recyclerView.
     */
    override fun scrollToTop() {
        val rvList: RecyclerView? = requireView().findViewById(R.id.recyclerView)
        rvList?.smoothScrollToPosition(0)
    }

    /**
     * Stops the spinner directly, without going through the view model's refreshStatus.
     */
    protected fun endRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .isRefreshing = false
    }

    /**
     * Default true. When an override returns false, initView adds no scroll listener and the
     * bottom bar is never toggled.
     */
    open fun appBarListenerEnable() = true
}
