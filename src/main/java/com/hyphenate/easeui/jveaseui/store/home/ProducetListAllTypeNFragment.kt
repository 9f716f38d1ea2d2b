/*
 * Shows a store home list in which products are grouped by district type, with image headers above
 * the groups and paging as the user scrolls. initView sets up the RecyclerView and adapter, then
 * asks the view model for banners and district types. When the classify result arrives, the
 * fragment keeps the "诚信服务" zone's shops and starts the first page load. Each listData page is
 * merged into productAllTypeLists, one group per type name. The shops are then turned into a group
 * at the front, the prize-exchange group is moved before it, and the accumulated list is handed to
 * the adapter.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.home.view.ShopBigBannerHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.view.ShopCenterImageView
import com.hyphenate.easeui.jveaseui.store.home.view.ShopSortHeadCardView
import com.hyphenate.easeui.jveaseui.store.home.view.ShopTopImageView
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.StoreHomeListViewModel
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductAllTypeAdapter
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.store.AllTypeProductListBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.Zshopers
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.melsaza.basecomponent.util.XLog
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus
import kotlinx.android.synthetic.main.fragment_all_product_base_list.*

class ProducetListAllTypeNFragment : BaseVmFragment<StoreHomeListViewModel>() {
    // Set only by the classify observer, and only to a non-empty result.
    private var list: List<ProductClassify>? = null
    private var zdistricttypeid: Int = 0
    // Groups build up across pages and are never cleared here, so each setNewData call gets the
    // full merged list, not just the latest page.
    private var productAllTypeLists: MutableList<AllTypeProductListBean> = mutableListOf()
    private var serviceShops: MutableList<Zshopers> = mutableListOf()
    // Type names that already have a group in productAllTypeLists. A bean whose name is listed is
    // appended to that group; any other bean starts a new group.
    private var typeString: MutableList<String> = mutableListOf()
    private val mAdapter = ProductAllTypeAdapter()

    // Each lazy header is null if the context is missing on first access, and stays null because
    // lazy caches that result.
    private val shopBannerHeader: ShopBigBannerHeadCardView? by lazy { context?.let { ShopBigBannerHeadCardView(it) } }

    private val shopTopImageView: ShopTopImageView? by lazy { context?.let { ShopTopImageView(it) } }
    private val shopCenterImageView: ShopCenterImageView? by lazy { context?.let { ShopCenterImageView(it) } }
    private val shopSortHeadCardView: ShopSortHeadCardView? by lazy { context?.let { ShopSortHeadCardView(it) } }



    // The same empty search object goes to every page request.
    private val product: SearchbeanProduct = SearchbeanProduct()


    // Only the top and center image views become adapter headers; the `!!` calls fail if the
    // fragment had no context when these were first read.
    fun getHeadView(): List<View> = mutableListOf<View>(
        shopTopImageView!!,
        shopCenterImageView!!
    )

    override fun observe() {
        super.observe()
        mViewModel.bannerMutableList.observe(this) {
            if (null != it) {
                shopBannerHeader?.bindData(it)
            }
        }
        // loadError is also observed further down, so both observers call IsShow on each emission.
        mViewModel.loadError.observe(this) {
            shopBannerHeader?.IsShow(it)
        }
        mViewModel.classify.observe(this) {
            // An empty result keeps the earlier list and serviceShops unchanged.
            if (it.isNullOrEmpty()) return@observe
            list = it
            for (productClassify in it) {
                // The "诚信服务" zone's shops make that group in the product list below.
                if (productClassify.name == "诚信服务") serviceShops = productClassify.zshopers.toMutableList()
                // Only the first goods type of each classify is selected, e.g. three types give
                // true, false, false.
                var i = 0
                for (zgoodstype in productClassify.zgoodstypeList) {
                    zgoodstype.isSelect = i++ == 0
                }
            }
            shopSortHeadCardView?.bindData(it)
            // Starting the first page only after classify arrives means serviceShops is already
            // filled when the first listData comes back.
            refresh(false)
        }
        // Unlike the other observers here, this one is tied to the view's lifecycle rather than
        // the fragment's.
        mViewModel.loadMoreStatus.observe(this@ProducetListAllTypeNFragment.viewLifecycleOwner) {
            when (it) {
                LoadMoreStatus.COMPLETED -> mAdapter.loadMoreComplete()
                LoadMoreStatus.ERROR -> mAdapter.loadMoreFail()
                LoadMoreStatus.END -> mAdapter.loadMoreEnd()
                else -> Unit
            }
        }
        mViewModel.listData.observe(this) { it ->

            it?.let {
                for (bean in it) {
                    // Beans of the service zone are skipped; that group is built only from
                    // serviceShops.
                    if (bean.zdistricttypename != "诚信服务") {
                        if (typeString.contains(bean.zdistricttypename)) {
                            for (allTypeProductListBean in productAllTypeLists) {
                                if (allTypeProductListBean.zdistricttypename == bean.zdistricttypename) {
                                    // A bean already in the group, judged by equals, is not added
                                    // again. The continue moves on to the next group.
                                    if (allTypeProductListBean.productListBeans.contains(bean)) {
                                        continue
                                    }
                                    allTypeProductListBean.productListBeans.add(bean)
                                }
                            }
                        } else {
                            typeString.add(bean.zdistricttypename)

                            val otherlistBeans = mutableListOf(bean)

                            val allTypeProductListBean = AllTypeProductListBean(
                                bean.zdistricttypename,
                                otherlistBeans
                            )

                            productAllTypeLists.add(allTypeProductListBean)
                        }
                    }
                }

                // After the service group is added, its name is in typeString, so later pages
                // don't rebuild it. If no shops were collected, nothing is added and the check
                // runs again on the next page.
                if (!typeString.contains("诚信服务")) {
                    var serviceShopBeans = mutableListOf<ProductListBean>()
                    Log.d("okhttp", "serviceShops:size:" + serviceShops.size)
                    for (serviceShop in serviceShops) {
                        if (serviceShop != null) {
                            // Shop fields are copied into a product bean, with empty or zero
                            // values for product-only fields; the shop image fills two slots.
                            var serviceShopBean = ProductListBean(
                                serviceShop.image,
                                mutableListOf(),
                                serviceShop.area,
                                "",
                                serviceShop.city,
                                "",
                                0,
                                serviceShop.id,
                                serviceShop.image,
                                0,
                                serviceShop.shopname,
                                0.0,
                                0.0,
                                serviceShop.province,
                                0L,
                                0,
                                0,
                                "",
                                "",
                                "",
                                "",
                                "诚信服务"
                            )
                            serviceShopBeans.add(serviceShopBean)
                        }
                    }
                    if (serviceShopBeans.size > 0) {

                        typeString.add("诚信服务")

                        val allTypeProductListBean = AllTypeProductListBean(
                            "诚信服务",
                            serviceShopBeans
                        )
                        // Index 0 puts the service group ahead of every type group created so far.
                        productAllTypeLists.add(0, allTypeProductListBean)
                    }
                }
                // Move the prize-exchange section to the front of the list
                var needRed: AllTypeProductListBean? = null
                // Every prize-exchange group is removed, and only the last one found is kept.
                // Re-adding it at index 0 places it before the service group, e.g. [诚信服务, A, 兑奖专区]
                // becomes [兑奖专区, 诚信服务, A].
                var iterator = productAllTypeLists.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next!!.zdistricttypename == "兑奖专区") {
                        iterator.remove()
                        needRed = next
                    }
                }
                if (needRed != null) {
                    productAllTypeLists.add(0, needRed)
                }

                // The same list instance is passed on every page, already merged and reordered.
                mAdapter.setNewData(productAllTypeLists)
            }
        }

        mViewModel.loadError.observe(this) {
            XLog.d("okhttp", "it:" + it)
            shopBannerHeader?.IsShow(it)
        }
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling up (dy < 0) asks the host to show its bottom bar, and scrolling down
                // asks it to hide it. Events with dy == 0 are ignored.
                if (activity is BottomBarListener && dy != 0) {
                    (activity as BottomBarListener).showBottomBar(dy < 0)
                }
            }
        })
        setAdapter()


        mViewModel.getBannerList(0)
        // The product list isn't requested here; it starts from the classify observer once
        // district types arrive.
        mViewModel.getAllzdistricttype()


        swipeRefreshLayout.isEnabled = false

        shopTopImageView!!.setCallBackListener(object : ShopTopImageView.CallBackListener {
            override fun click() {
            }
        })
    }

    private fun setAdapter() {
        mAdapter.setLoadMoreView(CommonLoadMoreView())
        mAdapter.bindToRecyclerView(recyclerView)
        // Reaching the end of the list asks for the next page with loadMore = true.
        mAdapter.setOnLoadMoreListener({ refresh(true) }, recyclerView)
        mAdapter.emptyView = layoutInflater.inflate(com.melsaza.basecomponent.R.layout.include_empty, null)
        getHeadView().forEach {
            // With this set, the headers stay visible when the empty view is shown.
            mAdapter.setHeaderAndEmpty(true)
            mAdapter.addHeaderView(it)
        }
    }

    fun refresh(loadMore: Boolean) {
        // The view model receives the loadMore flag and the shared search object, and its answer
        // arrives through listData and loadMoreStatus.
        mViewModel.getRecommendZgoods(loadMore,product)
    }

    override fun layoutRes() = R.layout.fragment_all_product_base_list
    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the sort header's rollbackState is called.
        shopSortHeadCardView?.rollbackState()
    }

    override fun viewModelClass() = StoreHomeListViewModel::class.java
}
