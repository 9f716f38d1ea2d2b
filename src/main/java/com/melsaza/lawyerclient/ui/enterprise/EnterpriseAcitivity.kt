/*
 * Shows the enterprise entry screen, a titled page of image tiles. Each tile opens either the
 * public-service screen or the conversation list. All behaviour is wired in initView, and initData
 * and observe are empty, so the screen loads no data and reacts to no events. Each
 * conversation-list launch passes the same three keys: Title, bankuai and MessageType. The four
 * Firm tiles differ only in Title and MessageType, and the case-entrust tile sends both bankuai
 * and MessageType blank.
 */
package com.melsaza.lawyerclient.ui.enterprise

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceActivity

class EnterpriseAcitivity : BaseVmActivity<BaseViewModel>() {
    override fun layoutRes() = R.layout.activity_enterprise_main

    /**
     * The plain BaseViewModel is enough because this screen keeps no state of its own.
     */
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "律企直通车"
        // The left header area acts as the back button and closes this activity.
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.img_flfw).setOnClickListener {
            ActivityHelper.start(PublicServiceActivity::class.java)
        }
        // The consultation tile sends bankuai Firm with MessageType consult. The next three tiles
        // repeat this map and change only Title and MessageType (entrust, outpatient,
        // consultation).
        findViewById<ImageView>(R.id.img_zxfw).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    Pair("Title", "咨询列表"),
                    Pair("bankuai", "Firm"),
                    Pair("MessageType", "consult")
                )
            )
        }
        findViewById<ImageView>(R.id.img_wtzxfw).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    Pair("Title", "委托咨询列表"),
                    Pair("bankuai", "Firm"),
                    Pair("MessageType", "entrust")
                )
            )
        }
        findViewById<ImageView>(R.id.img_mzzxfw).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    Pair("Title", "门诊咨询列表"),
                    Pair("bankuai", "Firm"),
                    Pair("MessageType", "outpatient")
                )
            )
        }
        findViewById<ImageView>(R.id.img_hzzxfw).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    Pair("Title", "会诊咨询列表"),
                    Pair("bankuai", "Firm"),
                    Pair("MessageType", "consultation")
                )
            )
        }
        // The case-entrust tile still sends the bankuai and MessageType keys, but both values are
        // empty strings. The receiving screen therefore gets blank values rather than missing
        // keys.
        findViewById<ImageView>(R.id.img_ajwt).setOnClickListener {
            ActivityHelper.start(
                ConversationListActivity::class.java, mutableMapOf(
                    Pair("Title", "案件委托列表"),
                    Pair("bankuai", ""),
                    Pair("MessageType", "")
                )
            )
        }

    }

    /**
     * Nothing needs loading, because every tile only starts another screen.
     */
    override fun initData() {
    }

    override fun observe() {

    }

}
