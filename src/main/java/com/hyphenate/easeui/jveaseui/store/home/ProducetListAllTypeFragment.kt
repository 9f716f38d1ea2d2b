/*
 * Lists products grouped by district type under two headers, a banner and a sort card. initView
 * builds the list and then asks the view model for banners and types. When a non-empty type list
 * arrives, the first goods entry in each type is marked selected, the sort card is bound, and the
 * first page of goods is requested. Each goods batch is merged into per-type groups, the group
 * named 兑奖专区 is moved to the front, and the adapter receives the whole grouped list.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.home.view.ShopBigBannerHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.view.ShopSortHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.StoreHomeListViewModel
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductAllTypeAdapter
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.store.AllTypeProductListBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.melsaza.basecomponent.util.XLog
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus
import kotlinx.android.synthetic.main.fragment_all_product_base_list.*

class ProducetListAllTypeFragment : BaseVmFragment<StoreHomeListViewModel>() {
    // Holds the last non-empty classify list; it is set only in the classify observer.
    private  var list:List<ProductClassify>? = null
    // Accumulates groups across every batch and is never cleared here, so later pages add to the
    // existing groups.
    private var productAllTypeLists: MutableList<AllTypeProductListBean> = mutableListOf()

    // Type names already grouped; this decides whether a product joins an existing group or starts
    // a new one.
    private var typeString: MutableList<String> = mutableListOf()

    private val mAdapter = ProductAllTypeAdapter()
    // The same search object is sent on every request and is never changed here, so load-more
    // repeats the same criteria.
    private val product = SearchbeanProduct()

    private val shopBannerHeader: ShopBigBannerHeadCardView? by lazy { context?.let { ShopBigBannerHeadCardView(it) } }
    private val shopSortHeadCardView: ShopSortHeadCardView? by lazy { context?.let { ShopSortHeadCardView(it) } }


    override fun layoutRes(): Int {
        return R.layout.fragment_all_product_base_list
    }

    fun getHeadView(): List<View> {
        return mutableListOf(shopBannerHeader!!, shopSortHeadCardView!!)
    }



    override fun observe() {
        super.observe()
        mViewModel.bannerMutableList.observe(this, Observer {
            if (it != null) {
               shopBannerHeader?.bindData(it )
            }
        })
        mViewModel.loadError.observe(this, Observer {
          shopBannerHeader?.IsShow(it )
        })
        mViewModel.classify.observe(this, Observer {
            // Null or empty lists are ignored, which keeps the earlier state and skips the goods
            // request.
            if(it.isNullOrEmpty()) return@Observer
            list = it
            list!!.forEach {
                // Only index 0 in each type is selected, so three goods types become true, false,
                // false.
                it.zgoodstypeList.forEachIndexed { index, shopItem ->
                    shopItem.isSelect = index == 0
                }
            }
            shopSortHeadCardView?.bindData(it )

            refresh(false)
        })
        mViewModel.loadMoreStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                LoadMoreStatus.COMPLETED -> mAdapter.loadMoreComplete()
                LoadMoreStatus.ERROR -> mAdapter.loadMoreFail()
                LoadMoreStatus.END -> mAdapter.loadMoreEnd()
            }
        })
        mViewModel.listData.observe(this, Observer {
            if (it!=null){
                // For example, batch [A of X, B of Y, C of X] with no groups yet gives X:[A, C]
                // and Y:[B]; an element equal to A arriving later is not added again.
                for (i in it){
                    if (typeString.contains(i.zdistricttypename)){
                        productAllTypeLists.forEach {
                            if (it.zdistricttypename == i.zdistricttypename){
                                if (!it.productListBeans.contains(i)){
                                    it.productListBeans.add(i)
                                }
                            }
                        }
                    }else{
                        typeString.add(i.zdistricttypename)
                        val groupItems: MutableList<ProductListBean> = mutableListOf()
                        groupItems.add(i)
                        val allTypeProductListBean = AllTypeProductListBean(i.zdistricttypename, groupItems)
                        productAllTypeLists.add(allTypeProductListBean)
                    }

                }

                // Type names are unique among the groups, so at most one group matches.
                var toRemove: AllTypeProductListBean? = null

                // 把要移除的项移动到集合的开始
                val iterator = productAllTypeLists.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.zdistricttypename == "兑奖专区") {
                        toRemove = item // 存储要移动的项
                        iterator.remove() // 移除它
                    }
                }

                // 把要移动的项插入到集合的开始
                if (toRemove != null) {
                    // Runs after every batch, so that group stays first even when a new batch
                    // creates it.
                    productAllTypeLists.add(0, toRemove)
                }


                mAdapter.setNewData(productAllTypeLists)
            }
        })
        // A second observer on loadError logs the value and then toggles the banner, just as the
        // earlier one does.
        mViewModel.loadError.observe(this, Observer {
            XLog.d("okhttp","it:"+it)
            shopBannerHeader?.IsShow(it )
        })
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Calls showBottomBar(true) when scrolling up (dy < 0) and false when scrolling
                // down; zero-distance callbacks are skipped.
                if ((activity) is BottomBarListener && dy != 0) (activity as BottomBarListener).showBottomBar(dy < 0)
            }
        })
        // The adapter and headers are attached before the first requests, so incoming data finds
        // the headers in place.
        setAdapter()
        mViewModel.getBannerList(0)
        mViewModel.getAllzdistricttype()
        swipeRefreshLayout.isEnabled = false
    }

    private fun setAdapter() {
        mAdapter.setLoadMoreView(CommonLoadMoreView())
        mAdapter.bindToRecyclerView(recyclerView)
        mAdapter.setEmptyView(layoutInflater.inflate(com.melsaza.basecomponent.R.layout.include_empty, null))
        // Load-more calls refresh(true), which sends the same product object with loadMore set.
        mAdapter.setOnLoadMoreListener({ refresh(true) }, recyclerView)
        getHeadView().forEach {
            // Keeps the headers visible while the empty view is shown; the same value is set once
            // per header.
            mAdapter.setHeaderAndEmpty(true)
            mAdapter.addHeaderView(it)
        }
    }

    override fun viewModelClass(): Class<StoreHomeListViewModel> {
        return StoreHomeListViewModel::class.java
    }

     fun refresh(loadMore: Boolean) {
        mViewModel.getAllZgoods(loadMore, product)
    }
}
