/*
 * Shows a two-column product grid with a banner header inside ProductClassifyActivity, taking its
 * search filter from the host's product field. Reloads come from the base list class and from the
 * host's data-change listener, which is registered in initView. Each refresh requests a page of
 * goods and the banner list together, and observe feeds banner data and load-error values into the
 * header. Works only while the host is a ProductClassifyActivity.
 */
package com.hyphenate.easeui.jveaseui.store.product

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.ProductListAdapter
import com.hyphenate.easeui.jveaseui.store.product.view.ShopBannerHeadCardView
import com.hyphenate.easeui.jveaseui.store.product.viewmodel.ProductListViewModel
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.util.XLog

class ProducetListFragment : BaseListViewFragment<ProductListBean, ProductListViewModel>() {

    /**
     * Evaluated on every access: requireActivity throws when the fragment is detached, and the
     * cast throws under any other host.
     */
    private val mActivity: ProductClassifyActivity
        get() = requireActivity() as ProductClassifyActivity


    /**
     * Built once, on first use; it is null if no context is available at that moment.
     */
    private val shopBannerHeader by lazy {
        context?.let { ShopBannerHeadCardView(it) }
    }

    override fun getHeadView(): MutableList<View> {
        return mutableListOf(shopBannerHeader!!)
    }

    override fun refresh(loadMore: Boolean) {
        // While the filter type is empty, nothing is requested, so both the list and the banner
        // keep their current content.
        if(TextUtils.isEmpty(mActivity.product.type)){
            return
        }
        mViewModel.getAllZgoods(loadMore, mActivity.product)
        // The goods request and the banner request share the host's filter; the banner is keyed
        // only by its zdistricttypeid.
        mViewModel.getBannerList(mActivity.product.zdistricttypeid!!)
    }

   override  fun observe() {
        super.observe()
        mViewModel.bannerMutableList.observe(this@ProducetListFragment) {
            it?.let { it1 ->
                shopBannerHeader?.bindData(it1)
            }

        }
       // Each loadError value is logged under the "okhttp" tag and then passed to the header.
       mViewModel.loadError.observe(this@ProducetListFragment){
           XLog.d("okhttp","it:${it}")
           shopBannerHeader?.IsShow(it)
       }
    }

    override fun initView() {
        super.initView()

        // Each host data change reloads from the first page, because loadMore is false.
        mActivity.setDataChangesListener(object :ProductClassifyActivity.DataChangesListener{
            override fun onDataChanges() {
                refresh(false)
            }
        })

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        // The type check skips items that are not products before opening the detail screen with
        // the product's id and business.
        if (adapter?.getItem(position) is ProductListBean) {
            ProductDetailActivity.startActivity(
                (adapter.getItem(position) as ProductListBean).id,
                (adapter.getItem(position) as ProductListBean).business
            )
        }
    }

    override fun layoutManager(): GridLayoutManager = GridLayoutManager(context, 2)



    override fun getAdapter(): ProductListAdapter = ProductListAdapter()




    override fun openLoadMore(): Boolean = true

    override fun viewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java


}
