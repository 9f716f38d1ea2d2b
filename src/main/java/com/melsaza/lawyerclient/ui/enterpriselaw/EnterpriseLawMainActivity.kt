/*
 * Serves as a hub screen: it sets the title bar, wires six tiles to open other activities and
 * shows a count loaded through CompanyOtherViewModel. initView only attaches listeners. initData
 * asks the view model for the count for the stored user. observe then writes each string that
 * mIndexNum publishes into tv_number. No request is made when no user id is stored, so the count
 * view keeps its layout text.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.cases.MyCaseActivity
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.CompanyListMainActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.CompanyOtherViewModel
import com.melsaza.lawyerclient.ui.enterpriselaw.service.ServiceListActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.YJServiceListActivity

class EnterpriseLawMainActivity:BaseVmActivity<CompanyOtherViewModel>() {


    override fun layoutRes(): Int {
        return R.layout.activity_tel_main
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "律企直通车"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.img_qyqd)
            .setOnClickListener { ActivityHelper.start(CompanyListMainActivity::class.java) }

        findViewById<LinearLayout>(R.id.img_yjfw)
            .setOnClickListener { ActivityHelper.start(YJServiceListActivity::class.java) }

        // This tile's keys are capitalised ("Title", "MessageType"), while the case and service
        // tiles use lowercase "title", so each key's spelling must match what its target screen
        // reads.
        findViewById<LinearLayout>(R.id.img_flzx).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    "Title" to "法律咨询",
                    "bankuai" to "Firm",
                    "MessageType" to "consult"
                )
            )
        }

        findViewById<LinearLayout>(R.id.img_ssfw).setOnClickListener {
            ActivityHelper.start(
                MyCaseActivity::class.java, mutableMapOf(
                    "title" to "诉讼服务"
                )
            )
        }

        // This tile and the next both open ServiceListActivity. Only the title and the Int "type"
        // (0 here, 1 below) tell the two lists apart.
        findViewById<LinearLayout>(R.id.img_mzfw).setOnClickListener {
            ActivityHelper.start(
                ServiceListActivity::class.java, mutableMapOf(
                    "title" to "门诊服务",
                    "type" to 0
                )
            )
        }

        findViewById<LinearLayout>(R.id.img_hzfw).setOnClickListener {
            ActivityHelper.start(
                ServiceListActivity::class.java, mutableMapOf(
                    "title" to "会诊服务",
                    "type" to 1
                )
            )
        }

    }

    override fun initData() {
        // The id is read twice, so the non-null assertion depends on the store returning the same
        // value both times.
        if (UserInfoStore.getUserId() != null){
            mViewModel.getAppCusomerIndexNum(UserInfoStore.getUserId()!!)
        }
    }

    override fun observe() {
        mViewModel.mIndexNum.observe(this, Observer {
            // Null or empty values are skipped and the previous text stays. A value of "5" is
            // shown as "(5)".
            if (TextUtils.isEmpty(it)) return@Observer
            findViewById<TextView>(R.id.tv_number).text = TextUtils.concat("(",it,")")
        })
    }

    override fun viewModelClass(): Class<CompanyOtherViewModel> = CompanyOtherViewModel::class.java

}
