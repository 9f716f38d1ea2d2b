/*
 * Shows withdrawal records in a swipe-to-refresh list in one of two modes chosen by type.
 * TYPE_PART loads records with empty date filters and shows at most five. Any other type uses the
 * date range held by the host IncomeAndWithdrawalActivity, shows every record and reports their
 * summed amount to that activity. Loads start from initView, a swipe or a refresh_data event, and
 * results arrive through withdrawalBeans.
 */
package com.melsaza.lawyerclient.ui.mine

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.mine.adapter.WithdrawalAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.WithdrawalViewModel
import kotlinx.android.synthetic.main.fragment_recycle_list.*
import java.text.DecimalFormat

class WithdrawalPartFragment(type: String) : BaseVmFragment<WithdrawalViewModel>() {
    /**
     * Used when the fragment is recreated; onCreate then restores the saved type.
     */
    constructor() : this(TYPE_PART)

    var type: String = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { type = it.getString("type") ?: type }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    private var mAdapter: WithdrawalAdapter? = null
    /**
     * Sum of applynum over the state 1 records in the latest result, kept only in the non-preview
     * mode.
     */
    var money: Double = 0.0

    fun unInitRefresh() {
        // Cleared right away and again when results arrive, so the spinner does not stay up during
        // the request.
        swipeRefreshLayout.isRefreshing = false
        UserInfoStore.userId?.let {
            if (TYPE_PART == type) {
                mViewModel.withdrawalDetailsPart(it, "", "")
            } else {
                // In the non-preview mode the host must be IncomeAndWithdrawalActivity with both
                // dates set, or the cast or the !! throws.
                val activity: IncomeAndWithdrawalActivity = activity as IncomeAndWithdrawalActivity
                val createtimebegin = activity.createtimebegin
                val createtimeend = activity.createtimeend
                mViewModel.withdrawalDetailsPart(it, createtimebegin!!, createtimeend!!)
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.withdrawalBeans.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = false
            if (TYPE_PART == type) {
                // Preview mode shows the first five records through a subList view of the result.
                if (it.size > 5)
                    mAdapter?.setNewData(it.subList(0, 5))
                else mAdapter?.setNewData(it)
            } else {
                // Reset first so each result replaces the total instead of adding to the old one.
                money = 0.0
                for (withdrawalBean in it) {
                    // Only state 1 counts, and a null applynum in such a record throws. For
                    // example, state 1 amounts 10.5 and 2 with a state 0 amount of 7 give 12.5.
                    if (withdrawalBean.state == 1) {
                        var value = withdrawalBean.applynum
                        money += value!!
                    }
                }
                // Two decimals and a leading zero: 12.5 becomes "12.50" and 0.0 becomes "0.00".
                val format = DecimalFormat("#0.00")
                XLog.d("okhttp", "收入：" + money + "str2:" + format.format(money))
                (activity as IncomeAndWithdrawalActivity).setTotalMoney(1, format.format(money))
                mAdapter?.setNewData(it)
            }

        })

        // Any value posted on the refresh_data channel reloads the list while this fragment's
        // lifecycle is active.
        LiveEventBus.get("refresh_data", Int::class.javaObjectType).observe(this, Observer {
            unInitRefresh()
        })

    }

    override fun initView() {
        super.initView()
        swipeRefreshLayout.setOnRefreshListener { unInitRefresh() }
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = WithdrawalAdapter()
        recyclerView.adapter = mAdapter
        mAdapter?.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))
        // Runs the same request as unInitRefresh once when the view is built; with no user id the
        // list stays empty.
        UserInfoStore.userId?.let {
            if (TYPE_PART == type) {
                mViewModel.withdrawalDetailsPart(it, "", "")
            } else {
                val activity: IncomeAndWithdrawalActivity = activity as IncomeAndWithdrawalActivity
                val createtimebegin = activity.createtimebegin
                val createtimeend = activity.createtimeend
                mViewModel.withdrawalDetailsPart(it, createtimebegin!!, createtimeend!!)
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun layoutRes(): Int = R.layout.fragment_recycle_list

    override fun viewModelClass(): Class<WithdrawalViewModel> =
        WithdrawalViewModel::class.java

    companion object {
        const val TYPE_PART = "0"
        const val TYPE_ALL = "1"

        fun newInstance(type: String): WithdrawalPartFragment = WithdrawalPartFragment(type)
    }
}
