/*
 * Hosts a titled ConversationFragment and holds the filter it applies. onCreate copies the title,
 * bankuai and MessageType extras into fields before super.onCreate. They are therefore set before
 * base-class setup runs, and the fragment later reads bankuai and messageType back through its
 * activity.
 */
package com.melsaza.lawyerclient.ui.enterprise.conversation

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class ConversationListActivity : HasTitleActivity<BaseViewModel>() {
    private var title: String? = null
    /**
     * Compared by the fragment against each message's "BanKuai" attribute; stays null when the
     * extra is absent.
     */
    var bankuai:String? = null

    var messageType:String? = null

    companion object{
        /**
         * Only TITLE, MESSAGETYPE and BANKUAI are read here as extra keys; the other constants are
         * values for callers.
         */
        const val TITLE = "Title"

        const val consult = "consult"

        const val consultation = "consultation"

        const val outpatient = "outpatient"

        const val entrust = "entrust"

        const val Ycyfl = "Ycyfl"

        const val Firm = "Firm"

        const val cjgw = "cjgw"

        const val cjtj = "cjtj"

        const val flzx = "flzx"

        const val MESSAGETYPE = "MessageType"
        /**
         * The extra key is lowercase "bankuai", which differs from the message attribute name
         * "BanKuai".
         */
        const val BANKUAI = "bankuai"

        const val LAWYER_CONSULT = "法律咨询"
        const val LITIGATION_SERVICE = "诉讼服务"
        const val MEDIATION = "村居调解"
        const val CONSULT = "咨询列表"
        const val ENTRUST = "委托咨询列表"
        const val OUTPATIENT = "门诊咨询列表"
        const val CONSULTATION = "会诊咨询列表"
        const val CASE = "案件委托列表"
        const val ADVISER = "村居顾问"
    }

    override fun initView() {
        super.initView()

        // Makes the status bar transparent with dark icons and pushes R.id.rl down by the
        // status-bar height so the title is not covered.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .titleBarMarginTop(R.id.rl)
            .init()
    }

    override fun getTitleString(): String? {
        return title
    }


    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getFragment(): ConversationFragment {
        return ConversationFragment.newInstance()
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so getTitleString and the fragment's filter see the
        // extras.
        title = intent.extras?.getString(TITLE)
        bankuai = intent.extras?.getString(BANKUAI)

        messageType = intent.extras?.getString(MESSAGETYPE)

        super.onCreate(savedInstanceState)

    }

    override fun observe() {
    }
}
