/*
 * Shows one MyDocumentBean as a scrolling detail page. The page's only content is a
 * DocumentDetailCardView added as the list header; the adapter binds nothing per row. initView
 * reads the bean from the arguments, builds and binds the adapter, and wires scroll listeners.
 * Scrolling fades the title bar and status bar from transparent to white as the header moves off
 * screen. initData then fills the header card, so it must run after initView.
 */
package com.melsaza.lawyerclient.ui.mine

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.ui.mine.view.DocumentDetailCardView
import com.melsaza.lawyerclient.ui.mine.viewmodel.MyDocumentViewModel
import kotlinx.android.synthetic.main.fragment_competition_order_info_title_black.*

class DocumentDetailFragment : BaseListViewFragment<MyDocumentBean, MyDocumentViewModel>() {

    // Nothing is loaded from the view model, so refresh and load-more requests do nothing.
    override fun refresh(loadMore: Boolean) {

    }

    override fun viewModelClass(): Class<MyDocumentViewModel> = MyDocumentViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_competition_order_info_title_black

    override fun initView() {
        arguments?.let {
            // The arguments must hold a MyDocumentBean under "bean". Otherwise this non-null cast
            // throws.
            myDocumentBean = it.getSerializable("bean") as MyDocumentBean
        }
        tv_title.text = "文书详情"
        recyclerList.layoutManager = layoutManager()
        // The adapter is created before setAdapter, which binds it to recyclerList and attaches
        // the header.
        mAdapter = getAdapter()
        setAdapter()

        // 与外面mBottomBar联动
        if (appBarListenerEnable()) {
            view?.findViewById<RecyclerView>(com.easemob.livedemo.R.id.recyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (activity as? BottomBarListener)?.let {
                        // No movement is ignored; scrolling up (dy < 0) shows the bottom
                        // bar, and scrolling down hides it.
                        if (dy != 0) {
                            it.showBottomBar(dy < 0)
                        }
                    }
                }
            })
        }

        // Starts with a transparent status bar and dark icons, and moves titleLayout below the
        // status bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .titleBarMarginTop(R.id.titleLayout)
            .init()

        recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scroll distance, in pixels, at which the title bar becomes fully white.
            private val maxY = LibraryComponent.instance.resources.getDimension(R.dimen.dp_224)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mAdapter?.headerLayout?.top?.toFloat()?.also { headerLayoutTop ->
                    val y = (if (-headerLayoutTop > maxY) maxY else -headerLayoutTop) * 1.0f / maxY
                    // Blending from transparent (0) toward white gives a half-transparent white at
                    // y 0.5.
                    val color = ColorUtils.blendARGB(0, ContextCompat.getColor(LibraryComponent.instance, R.color.white), y)
                    ImmersionBar.with(this@DocumentDetailFragment)
                        .statusBarColorInt(color)
                        .init()
                    titleLayout.setBackgroundColor(color)
                    tv_title.setTextColor(ContextCompat.getColor(LibraryComponent.instance, R.color.black))
                }
            }
        })
        ll_left.setOnClickListener { activity?.finish() }
        mAdapter?.setOnItemChildClickListener { _, _, _ ->
        }
    }

    // Rows bind nothing, so only the header card shows content.
    override fun getAdapter(): JVBaseAdapter<MyDocumentBean> {
        return object : JVBaseAdapter<MyDocumentBean>(R.layout.item_area_title) {
            override fun convert(helper: BaseViewHolder, item: MyDocumentBean?) {
            }

        }
    }

    override fun initData() {
        // This fills the header card with the bean read in initView. It does nothing if there was
        // no context to build the card.
        documentDetailCardView?.bindData(myDocumentBean)
    }

    private val documentDetailCardView: DocumentDetailCardView? by lazy {
        // The card is built on first use. It is null if the fragment has no context at that
        // moment.
        context?.run { DocumentDetailCardView({ toast -> showToast(toast) }, {}, this) }
    }

    var myDocumentBean : MyDocumentBean? = null

    override fun getHeadView(): MutableList<View>? {
        // Throws if the card could not be built because there was no context.
        return  mutableListOf(documentDetailCardView!!)
    }

    private fun setAdapter() {
        mAdapter?.let { adapter ->
            if (openLoadMore()) {
                adapter.setLoadMoreView(CommonLoadMoreView())
            }
            adapter.bindToRecyclerView(recyclerList)
            if (openLoadMore()) {
                adapter.setOnLoadMoreListener({ refresh(true) }, recyclerList)
            }
            getHeadView()?.forEach {
                // setHeaderAndEmpty(true) keeps the header visible even when the list has no rows.
                adapter.setHeaderAndEmpty(true)
                adapter.addHeaderView(it)
            }
            getFooterView()?.forEach {
                adapter.setHeaderFooterEmpty(true, true)
                adapter.addFooterView(it)
            }
        }
    }
}
