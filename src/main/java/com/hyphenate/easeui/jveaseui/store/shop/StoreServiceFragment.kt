/*
 * Shows a shop's service products as a paged list, with a header card of sort options. One
 * SearchServiceProduct query is filled from the public fields and sent to
 * ServiceListViewModel.getShoperByDistrictType. Bus events for category, search and sort each
 * change one query field and reload the list. A consult tap stores the item in goods and asks for
 * contact details after a login check, and the shopKf observer then opens a chat with that item.
 * Set shopId, shopName, zdistricttypeid, searchtextS, sortS and sortLists before initView runs,
 * because initView copies them into the query.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.shop.adapter.ServiceAdapter
import com.hyphenate.easeui.jveaseui.store.shop.view.StoreServiceHeadCard
import com.hyphenate.easeui.jveaseui.store.shop.viewmodel.ServiceListViewModel
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.SearchServiceProduct
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.store.checkLogin

class StoreServiceFragment : BaseListViewFragment<ServiceBean, ServiceListViewModel>() {
    /**
     * Every request reuses this single query object; refresh rewrites the shop id, district type
     * and type name each time, so only the bus-driven fields change between loads.
     */
    private val product = SearchServiceProduct()
    var searchtextS: String = ""
    var sortS:String = ""
    private  var sortTypes : MutableList<String>  = ArrayList()
    private var  sortName: MutableList<String> = ArrayList()
    var sortLists:List<String> = ArrayList()
    var goods: ServiceBean? = null
    var zdistricttypeid = 0
    var shopId:String? = null
    var shopName:String? = null
    private var allCount = 0
    private var list: List<ServiceBean>? = null
    private val mServiceHeadCard: StoreServiceHeadCard? by lazy {
        // 延迟初始化，当第一次访问 mServiceHeadCard 时执行
        context?.let { StoreServiceHeadCard(it) }
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("refresh_shop_service", String::class.java).observe(this, Observer {
            // The "全部" label becomes an empty zcustomname, which clears the category filter; any
            // other value filters by that name.
            product.zcustomname = if(it == "全部") "" else  it
            // false requests the first page, not the next one.
            refresh(false)
        })
        LiveEventBus.get("refresh_shop_search", String::class.java).observe(this, Observer {
            product.searchtext =  it
            refresh(false)
        })
        LiveEventBus.get("refresh_shop_sort", String::class.java).observe(this, Observer {
            product.sort =  it
            refresh(false)
        })
        mViewModel.shopKf.observe(this, Observer   {
            //lawermobile  id
            if (it == null) return@Observer
            // The shopKf payload carries a zconsultinfo object; an empty lawermobile stops here
            // and opens no chat.
            val mobile = it.getJSONObject("zconsultinfo").getString("lawermobile")
            val lawerid =  it.getJSONObject("zconsultinfo").getInteger("id")
            if (mobile.isEmpty()) return@Observer
            // goods is the item saved by the tv_ljzx click below, so the chat is sent that item's
            // image, name, prices, coin and cash values and id, plus the shop id and name.
            LauchWay.goChatShopDetail(lawerid,mobile,true,true, goods!!.image,goods!!.name,goods!!.nowprice.toString(),goods!!.oldprice.toString(),goods!!.lvcoin, goods!!.miancash, goods!!.id,shopId!!,shopName!!)

        })

    }

    override fun refresh(loadMore: Boolean) {
        product.id = shopId
        product.zdistricttypeid = zdistricttypeid
        product.typename = "服务专区"
         mViewModel.getShoperByDistrictType(loadMore,product)
    }


    override fun initView() {
        super.initView()
        product.id = shopId
        product.zdistricttypeid = zdistricttypeid
        product.zcustomname = ""
        //搜索关键字
        product.searchtext = searchtextS
        //排序条件
        product.sort = sortS
        // isShow lets the header be bound at most once per fragment instance, even if initView
        // runs again.
        if (!isShow) {
            isShow = true
            sortTypes.clear()
            // sortName keeps every name seen so far, so sortLists [a, b, a] gives sortTypes [a,
            // b].
            for (v in sortLists) {
                if (sortName.contains(v)) continue
                sortName.add(v)
                sortTypes.add(v)
            }
            Log.d("okhttp","bindData"+sortTypes.size)
            mServiceHeadCard?.bindData(sortTypes)
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tv_ljzx -> {
                    if (item !is ServiceBean) return@setOnItemChildClickListener
                    goods = item
                    checkLogin {
                        // item.business is converted to Int for contactKefu; the reply comes back
                        // through the shopKf observer in observe.
                        mViewModel.contactKefu(item.business.toInt())
                    }
                }

            }
        }
        // This is the first load and uses the overload that takes no loadMore flag.
        mViewModel.getShoperByDistrictType(product)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position)
        if (item is ServiceBean) {

            ProductDetailActivity.startActivity(item.id, item.business,shopName!!)
        }
    }

    override fun getAdapter(): ServiceAdapter {
        return ServiceAdapter()
    }

    override fun getHeadView(): MutableList<View> {
        // The lazy card is null if no context was available when it was first accessed.
        return mutableListOf<View>(mServiceHeadCard!!)
    }


    private var isShow: Boolean = false
    override fun viewModelClass(): Class<ServiceListViewModel> {
        return ServiceListViewModel::class.java
    }
}
