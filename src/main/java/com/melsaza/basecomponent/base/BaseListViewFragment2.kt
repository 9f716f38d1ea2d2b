/*
 * Base fragment that ties a RecyclerView list to a BaseListViewModel. initView finds the recycler
 * and swipe-refresh views, installs the subclass's layout manager and adapter, and sends
 * pull-to-refresh and the reload button to refresh(false). observe() then copies the view model's
 * refresh, load-more, reload and list LiveData onto those views and the adapter. A load-more
 * request checks isMemberSearch (set by the search box) and isFlag (set by a layout listener) to
 * choose between paging with refresh(true) and calling the TestInterface listener. Subclasses
 * supply getAdapter and refresh, and may override the load-more, header and footer hooks.
 */
package com.melsaza.basecomponent.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.common.ScrollToTop
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus

abstract class BaseListViewFragment2<T, VM : BaseListViewModel<T>> : BaseVmFragment<VM>(),
    BaseQuickAdapter.OnItemClickListener, ScrollToTop {
    /**
     * Null until initView assigns getAdapter(), so every use goes through a safe call.
     */
    protected var mAdapter: JVBaseAdapter<T>? = null
    protected lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    protected lateinit var mRecyclerView: RecyclerView
    protected var headViews: MutableList<View>? = null
    protected var footerViews: MutableList<View>? = null
    // true while the last item of the list is not completely visible
    var isFlag = false
    /**
     * Must be set through setInterface before a load-more runs in search mode or text is typed
     * into the search box, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var listener: TestInterface
    /**
     * Within this class it only ever becomes true, on the first non-empty search text; from then
     * on load-more calls listener.refresh instead of paging.
     */
    var isMemberSearch = false

    /**
     * Search callbacks: onClick receives the current search text, and refresh is called when
     * load-more fires while searching.
     */
    interface TestInterface {
        fun onClick(name: String?)
        fun refresh()
    }


    override fun layoutRes(): Int {
        return R.layout.fragment_base_list2
    }

    /**
     * The order matters: the layout manager and the adapter must exist before setAdapter binds the
     * adapter, and all lookups need the inflated view.
     */
    override fun initView() {
        super.initView()
        mRecyclerView = requireView().findViewById(R.id.recyclerView)
        mSwipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        // setAdapter's layout listener casts this manager to LinearLayoutManager, which is why
        // layoutManager() returns that type.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager()
        mAdapter = getAdapter()
        setAdapter()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refresh(loadMore = false)
        }
        requireView().findViewById<Button>(R.id.btnReload).setOnClickListener {
            refresh(loadMore = false)
        }
        if (appBarListenerEnable()) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val listener = activity
                        // Only acts when the host activity implements BottomBarListener. Scrolling up
                        // (dy < 0) shows the bar, scrolling down hides it, and no
                        // movement leaves it unchanged.
                        if (listener is BottomBarListener && dy != 0) {
                            listener.showBottomBar(dy < 0)
                        }
                    }
                })
        }
    }

    /**
     * Returns without change when the inflated layout has no load_more_loading_view.
     */
    fun setLoadingView(isLoading:Boolean){
        val view:LinearLayout? = requireView().findViewById(R.id.load_more_loading_view)
        if (view == null){
            return
        }
        if (isLoading){
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).setVisibility(View.VISIBLE)
        }else{
            requireView().findViewById<LinearLayout>(R.id.load_more_loading_view).setVisibility(View.GONE)
        }
    }

    private fun setAdapter(){
        val root = requireView()
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        // isFlag is recomputed after every layout pass. With 20 items and position 12 as the last
        // completely visible one, 12 < 19 gives true. Once position 19 is fully shown it becomes
        // false. An empty list gives -1 < -1, which is false.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // The captured root no longer matches once the fragment's view has been recreated,
                // so this listener stops updating isFlag for the old view.
                if (view !== root) {
                    activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                isFlag = lastPosition < layoutManager.getItemCount() - 1
            }
        })
        mAdapter?.apply {
            // The custom load-more view is set before binding, so it is used from the first page.
            if (openLoadMore()) {
                setLoadMoreView(CommonLoadMoreView())
            }
            bindToRecyclerView(requireView().findViewById(R.id.recyclerView))
            setEmptyView(layoutInflater.inflate(R.layout.include_empty,null))
            if (openLoadMore()) {
                setOnLoadMoreListener({
                    if(!isMemberSearch){
                        // isFlag true means the list runs past the screen, so the next page is
                        // requested. When everything fits, only the loading indicator is hidden.
                        if (isFlag){
                            setLoadingView(true)
                            refresh(loadMore = true)
                        }else{
                            setLoadingView(false)
                        }
                    }else{
                        listener.refresh()
                        setLoadingView(false)
                    }
                }, requireView().findViewById(R.id.recyclerView)
                )
            }
            // Header views are also kept visible while the empty view is shown.
            getHeadView()?.forEach { view ->
                setHeaderAndEmpty(true)
                addHeaderView(view)
            }

            getFooterView()?.forEach { view ->
                setHeaderFooterEmpty(true, true)
                addFooterView(view)
            }

            // Item clicks go to onItemClick, which does nothing here; subclasses override it.
            onItemClickListener = this@BaseListViewFragment2
        }
    }

    protected fun setEmptyText(text:String){
        requireView().findViewById<LinearLayout>(R.id.ll_empty)?.apply {
            findViewById<TextView>(R.id.empty_text).text = text
        }
    }

    protected fun setEmptyImg(src: Int){
        requireView().findViewById<LinearLayout>(R.id.ll_empty)?.apply {
            findViewById<ImageView>(R.id.empty_img).setImageResource(src)
        }
    }
    open fun appBarListenerEnable(): Boolean {
        return true
    }

    protected open fun layoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun getAdapter(): JVBaseAdapter<T>

    protected open fun openLoadMore(): Boolean {
        return false
    }

    /**
     * The list is created lazily. Views are re-inflated from getHeadViewID only when IDs exist and
     * the counts differ. For example, 2 IDs with 0 cached views clears the list and inflates 2,
     * while 2 IDs with 2 cached views reuses them. With no IDs the result is an empty list.
     */
    protected open fun getHeadView(): MutableList<View>? {
        if (headViews == null) {
            headViews = mutableListOf()
        }

        headViews?.let { views ->
            if (getHeadViewID().isNotEmpty() && views.size != getHeadViewID().size) {
                views.clear()
                getHeadViewID().forEach { id ->
                    views.add(layoutInflater.inflate(id, null))
                }
            }
        }
        return headViews
    }

    protected open fun getHeadViewID(): MutableList<Int> {
        return mutableListOf()
    }

    /**
     * Works like getHeadView, using getFooterViewID and footerViews.
     */
    protected open fun getFooterView(): MutableList<View>? {
        if (footerViews == null) {
            footerViews = mutableListOf()
        }

        footerViews?.let { views ->
            if (getFooterViewID().isNotEmpty() && views.size != getFooterViewID().size) {
                views.clear()
                getFooterViewID().forEach { id ->
                    views.add(layoutInflater.inflate(id, null))
                }
            }
        }
        return footerViews
    }

    protected open fun getFooterViewID(): MutableList<Int> {
        return mutableListOf()
    }

    override fun observe() {
        mViewModel.apply {
            // Each refresh state drives the swipe spinner first and then the refreshStatus hook.
            refreshStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    it
                refreshStatus(it)
            }

            if (openLoadMore()) {
                // Completion, error and end are mapped onto the adapter's load-more states; any
                // other status is ignored.
                loadMoreStatus.observe(viewLifecycleOwner) { status ->
                    when (status) {
                        LoadMoreStatus.COMPLETED -> mAdapter?.loadMoreComplete()
                        LoadMoreStatus.ERROR -> mAdapter?.loadMoreFail()
                        LoadMoreStatus.END -> mAdapter?.loadMoreEnd()
                        else -> {
                        }
                    }
                }
            }

            reloadStatus.observe(viewLifecycleOwner) {
                requireView().findViewById<View>(R.id.reloadView).isVisible = it
            }

            // Each emission replaces the whole adapter data set rather than appending to it.
            listData.observe(viewLifecycleOwner) {
                mAdapter?.setNewData(it)
            }
        }

    }

    open fun refreshStatus(status: Boolean) {}

    /**
     * The first load is always a non-paging refresh.
     */
    override fun lazyLoadData() {
        refresh(loadMore = false)
    }

    abstract fun refresh(loadMore: Boolean)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    protected open fun setTitleSearch() {
        requireView().findViewById<View>(R.id.viewline).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.title_search).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.edit_text)
            .addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change that leaves non-empty text turns on search mode and sends the full text
            // to the listener. Clearing the field sends nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(requireView().findViewById<EditText>(R.id.edit_text).text.length>0){
                    isMemberSearch = true
                    listener.onClick(requireView().findViewById<EditText>(R.id.edit_text).text.toString())
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    fun  setInterface(listener: TestInterface){
        this.listener = listener
    }

    override fun scrollToTop() {
        // Smoothly scrolls back to the first adapter position.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
    }

    protected fun endRefreshing(){
        // Lets subclasses stop the spinner directly, outside the refreshStatus LiveData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
