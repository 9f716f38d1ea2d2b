/*
 * Shows a list of income entries from IncomeViewModel in one of two modes kept in `type`. Part
 * mode requests entries with empty date bounds and shows at most the first five. All mode requests
 * entries for the host activity's date range, sums their amounts and passes the formatted total
 * back to the host. A swipe or any "refresh_data" event repeats the request. The mode is saved in
 * the instance state so that a recreated fragment built by the no-arg constructor gets its mode
 * back.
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
import com.melsaza.lawyerclient.ui.mine.adapter.IncomeAdapter
import com.melsaza.lawyerclient.ui.mine.viewmodel.IncomeViewModel
import kotlinx.android.synthetic.main.fragment_recycle_list.*

import java.text.DecimalFormat

/**
 * The no-arg constructor defaults to TYPE_ALL so the system can recreate the fragment; onCreate
 * then replaces that default with the saved mode.
 */
class IncomePartFragment(type :String): BaseVmFragment<IncomeViewModel>(){
    constructor() : this(TYPE_ALL)

    var type: String = type
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the bundle has no "type" key, the constructor value stays.
        savedInstanceState?.let { type = it.getString("type") ?: type }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    companion object {
        const val TYPE_ALL = "1"
        const val TYPE_PART = "0"

        fun newInstance(type: String): IncomePartFragment {
            return IncomePartFragment(type)
        }
    }

    private var mAdapter: IncomeAdapter?=null

    override fun layoutRes(): Int = R.layout.fragment_recycle_list

    override fun viewModelClass(): Class<IncomeViewModel> = IncomeViewModel::class.java

    override fun observe() {
        super.observe()
        getMViewModel().incomeBeans.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = false
            if (TYPE_PART == type) {
                // the partial view shows at most five entries
                if (it.size > 5) {
                    // subList returns a view of the first five items, for example indices 0 to 4
                    // of an eight-item list.
                    val list = it.subList(0,5)
                    mAdapter?.setNewData(list)
                } else {
                    mAdapter?.setNewData(it)
                }
            } else {
                // The total is reset on each emission so it does not add up across refreshes, for
                // example 12.5 and 3 give 15.5.
                money = 0.0
                for (i in it){
                    money += i.smoney
                }
                // The pattern keeps at least one integer digit and exactly two decimals, so 15.5
                // becomes "15.50" and 0.5 becomes "0.50".
                val df = DecimalFormat("#0.00")
                XLog.d("okhttp","收入："+money+"str2:"+df.format(money))
                (activity as IncomeAndWithdrawalActivity).setTotalMoney(0,df.format(money))

                mAdapter?.setNewData(it)
            }

        })



        // Any post on this key reloads the list, whatever Int value it carries.
        LiveEventBus.get("refresh_data",Int::class.javaObjectType).observe(this,{
            unInitRefresh()
        })
    }

    var money : Double = 0.0

    override fun initView() {
        super.initView()
        swipeRefreshLayout.setOnRefreshListener {
            unInitRefresh()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = IncomeAdapter()

        recyclerView.adapter = mAdapter

        mAdapter?.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))

        // If no user id is stored, nothing is requested and the list stays empty.
        val userId = UserInfoStore.getUserId()
        userId?.let {
        if (TYPE_PART == type){
            getMViewModel().incomeDetailsPart(it,"","")
        }else{
            // All mode needs the host to be IncomeAndWithdrawalActivity with non-null begin and
            // end times, or the cast or !! throws.
            getMViewModel().incomeDetailsPart(it,(activity as IncomeAndWithdrawalActivity).createtimebegin!!,(activity as IncomeAndWithdrawalActivity).createtimeend!!)

        }
        }


    }

    /**
     * Issues the same request as initView. The observer clears the refresh indicator again when
     * the data arrives.
     */
    fun unInitRefresh(){
        swipeRefreshLayout.isRefreshing = false
        val userId = UserInfoStore.getUserId()
        userId?.let {
            if (TYPE_PART == type){
                getMViewModel().incomeDetailsPart(it,"","")
            }else{
                getMViewModel().incomeDetailsPart(it,(activity as IncomeAndWithdrawalActivity).createtimebegin!!,(activity as IncomeAndWithdrawalActivity).createtimeend!!)

            }
        }
    }

    override fun initData() {
        super.initData()
    }

}
