/*
 * Shows the enterprise features as a RecyclerView list backed by EnterpriseViewModel.list and
 * routes taps on item children by the tapped item's enterpriseName. The adapter is created with
 * the fragment, bound to the recycler in initView, and then filled from the view model's list. The
 * same list is set on the adapter again each time a user_message_receive event arrives on
 * LiveEventBus. The launch extras match the tiles of the enterprise activity, so both entry points
 * open identical conversation lists.
 */
package com.melsaza.lawyerclient.ui.enterprise

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.EnterpriseBean
import com.melsaza.lawyerclient.ui.enterprise.adapter.EnterpriseAdapter
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceActivity
import com.melsaza.lawyerclient.ui.enterprise.viewmodel.EnterpriseViewModel

class EnterpriseFragment : BaseVmFragment<EnterpriseViewModel>() {
    override fun layoutRes() = R.layout.fragment_enterprise

    override fun viewModelClass(): Class<EnterpriseViewModel> = EnterpriseViewModel::class.java

    /**
     * The adapter is created as a field so that both initView and the observer in observe work on
     * the same instance.
     */
    private val enterpriseAdapter = EnterpriseAdapter()

    override fun initView() {
        super.initView()
        // view!! throws if the fragment has no view yet, so this must run after the layout has
        // been inflated.
        enterpriseAdapter.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.recyclerView))
        // The adapter is given the view model's list itself. Later changes to that list are shown
        // again when observe calls setNewData.
        enterpriseAdapter.setNewData(mViewModel.list)
        enterpriseAdapter.setOnItemChildClickListener { _, view, _ ->
            val enterpriseBean = view.tag as EnterpriseBean
            // TextUtils.equals treats a null name as unequal to every label. A name that matches
            // no branch makes the tap do nothing.
            if (TextUtils.equals(enterpriseBean.enterpriseName, "公益服务")) {
                ActivityHelper.start(PublicServiceActivity::class.java)
            } else if (TextUtils.equals(enterpriseBean.enterpriseName, "咨询记录")) {
                ActivityHelper.start(
                    ConversationListActivity::class.java, mutableMapOf(
                        Pair("Title", "咨询列表"),
                        Pair("bankuai", "Firm"),
                        Pair("MessageType", "consult")
                    )
                )
            } else if (TextUtils.equals(enterpriseBean.enterpriseName, "委托咨询列表")) {
                ActivityHelper.start(
                    ConversationListActivity::class.java, mutableMapOf(
                        Pair("Title", "委托咨询列表"),
                        Pair("bankuai", "Firm"),
                        Pair("MessageType", "entrust")
                    )
                )
            } else if (TextUtils.equals(enterpriseBean.enterpriseName, "门诊咨询列表")) {
                ActivityHelper.start(
                    ConversationListActivity::class.java, mutableMapOf(
                        Pair("Title", "门诊咨询列表"),
                        Pair("bankuai", "Firm"),
                        Pair("MessageType", "outpatient")
                    )
                )
            } else if (TextUtils.equals(enterpriseBean.enterpriseName, "会诊咨询列表")) {
                ActivityHelper.start(
                    ConversationListActivity::class.java, mutableMapOf(
                        Pair("Title", "会诊咨询列表"),
                        Pair("bankuai", "Firm"),
                        Pair("MessageType", "consultation")
                    )
                )
            } else if (TextUtils.equals(enterpriseBean.enterpriseName, "案件委托")) {
                ActivityHelper.start(
                    ConversationListActivity::class.java, mutableMapOf(
                        Pair("Title", "案件委托列表"),
                        Pair("bankuai", ""),
                        Pair("MessageType", "")
                    )
                )
            }
        }
    }

    override fun observe() {
        super.observe()
        // The observer is tied to this fragment's lifecycle. The received message is ignored, and
        // the whole list is set from the view model again.
        LiveEventBus.get("user_message_receive", EMMessageBean::class.java).observe(this, Observer {
            enterpriseAdapter.setNewData(mViewModel.list)
        })
    }

}
