/*
 * Lawyer detail screen built on LawyerDescsActivity, with pull-to-refresh turned off and two list
 * headers: a BigDataHeadCard and the inherited bigData view. The lawyer name and law firm from the
 * intent drive the fetch, and the bigData result fills the head card. Tapping consult runs
 * checkLogin and then requests a service consult. When the service result arrives, the chat opens,
 * and one second later the recommended lawyer from the intent is posted on the event bus.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.Handler
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.LawyerDescsAdapter
import com.melsaza.lawyerclient.ui.home.view.BigDataHeadCard
import com.melsaza.lawyerclient.utils.BigDataUtil

/**
 * 大数据律师详情
 */
class BigDataDescActivity : LawyerDescsActivity() {

    /**
     * Raw flag string that initData fills from DATA_BIGDATA, using "0" when the extra is missing,
     * before it goes through BigDataUtil.isBigData.
     */
    private var isBigData = ""


    private var recommendLawyer : RecommendLawerBean? = null


    companion object {
        const val DATA_NAME = "name"
        const val DATA_LAWFIRM = "lawfirm"
        const val DATA_BIGDATA = "bigdata"
        const val DATA_RECOMMENDLAWERBEAN = "data_recommendlawerbean"
    }

    /**
     * Created lazily on first use, so the instance added as a header is the same one later bound
     * with data.
     */
    private val bigDataHead: BigDataHeadCard by lazy { BigDataHeadCard(baseContext) }

    override  fun initView() {
        super.initView()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled =false
    }

    override fun initRv() {
        l = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = l
        val adapter = LawyerDescsAdapter().apply {
            setHeaderAndEmpty(true)
            addHeaderView(bigDataHead)
            // Header order puts the head card above bigData.
            addHeaderView(bigData)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override  fun refresh() {
        // Missing extras are sent as empty strings rather than null.
        mViewModel.getZlawyerWenshuByNameAndLawFirm(intent.getStringExtra(DATA_NAME) ?:"",
                intent.getStringExtra(DATA_LAWFIRM) ?:"")
    }

    override  fun initData() {
        isBigData = intent.getStringExtra(DATA_BIGDATA) ?:"0"
        recommendLawyer = intent.getSerializableExtra(DATA_RECOMMENDLAWERBEAN) as? RecommendLawerBean
        bigData.setIsBigData(BigDataUtil.isBigData(isBigData))
        findViewById<Button>(R.id.tv_consult).text = "找律师"
      }

    override   fun observe() {
        mViewModel.bigData.observe(this){t->
            endRefreshing()
            // A null result only ends the refresh and leaves the head card unbound.
            if (t == null) {
                return@observe
            }
            bigDataHead.bindData(t.zlawyerLawyer)
            setBigData()
        }
        mViewModel.service.observe(this){
            LauchWay.goChat(it,true)
            // After 1000 ms this posts the recommended lawyer on IsShowBigDataLawyer. Nothing is
            // posted if the intent carried no RecommendLawerBean or the cast failed.
            Handler().postDelayed({
                recommendLawyer?.let {
                    LiveEventBus.get("IsShowBigDataLawyer", RecommendLawerBean::class.java)
                                .post(it)
                }
            },1000)

        }
    }

    override fun onClick() {
        checkLogin {
            mViewModel.addServiceConsult()
        }
    }
}
