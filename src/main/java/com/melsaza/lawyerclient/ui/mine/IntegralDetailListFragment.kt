/*
 * Shows a single page of 律币 flow records under a header card. refresh asks the view model for page
 * 1 of 20 records for the stored user. observe then feeds the returned list into the header, which
 * gets the first record and the sum of every record's num. Load-more is turned off, so only that
 * first page is ever summed.
 */
package com.melsaza.lawyerclient.ui.mine

import androidx.lifecycle.Observer
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.IntegralFlowBean
import com.melsaza.lawyerclient.bean.PaginationBeanJ
import com.melsaza.lawyerclient.bean.SearchBeanJ
import com.melsaza.lawyerclient.ui.mine.adapter.IntegralDetailAdapter
import com.melsaza.lawyerclient.ui.mine.view.IntegralHeadCardView
import com.melsaza.lawyerclient.ui.mine.viewmodel.IntegralDetailViewModel

import android.view.View

/**
 *
 * @Package: com.melsaza.lawyerclient.ui.mine
 * @ClassName: IntegralDetailListFragment
 * @Description: 律币单独列表界面
 */
class IntegralDetailListFragment : BaseListViewFragment<IntegralFlowBean,IntegralDetailViewModel>() {

    /**
     * The header is created lazily on first access. It stays null if the fragment has no context
     * at that moment.
     */
    private  val integralHeadCardView by lazy {
        context?.let { IntegralHeadCardView(it) }
    }

    override fun openLoadMore(): Boolean {
      return false
    }

    override fun refresh(loadMore: Boolean) {
        // Every refresh requests page 1, whatever loadMore is. UserInfoStore.userId must be set
        // and parse as an Int, or this line throws.
        mViewModel.getIntegralFlow(loadMore, PaginationBeanJ(indexPage = 1, pageSize = 20, searchbean = SearchBeanJ(UserInfoStore.userId!!.toInt())))
    }

    override fun getHeadView(): MutableList<View> {
        // The !! requires the fragment to be attached when the base class first asks for the
        // header.
        return mutableListOf<View>(integralHeadCardView!!)
    }

    override fun getAdapter(): JVBaseAdapter<IntegralFlowBean> {
        return IntegralDetailAdapter()
    }

    override fun observe() {
        super.observe()
        mViewModel.listData.observe(this, Observer {
            // On an empty list the header keeps whatever it showed before.
            if (it.size>0)
            {
                // The total is the plain sum over the loaded records, for example nums 5, -3 and
                // 10 give 12.
                var total=0
                for (integralFlowBean in it){
                    total+= integralFlowBean.num
                }
                integralHeadCardView?.bindData(it[0])
                integralHeadCardView?.setTotal(total)


            }
        })
    }

    override fun viewModelClass(): Class<out IntegralDetailViewModel> {

        return IntegralDetailViewModel::class.java
    }

}
