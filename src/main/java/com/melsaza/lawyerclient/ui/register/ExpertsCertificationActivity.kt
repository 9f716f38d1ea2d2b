/*
 * Collects an expert's certification details before registering. The AdministrativeUser passed in
 * the intent is kept on the view model. The screen then asks the view model for a field list and
 * shows it in a four-column grid, where the user ticks entries. On "next step" the ticked entries
 * and the typed introduction are written into that user, which is then validated and sent to
 * register. The register result is observed: false closes this screen and the two earlier register
 * screens at once, and true first shows a dialog whose callback closes them.
 */
package com.melsaza.lawyerclient.ui.register

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.AdministrativeUser
import com.melsaza.lawyerclient.bean.DialogMessage
import com.melsaza.lawyerclient.dialog.SendResumeDialog
import com.melsaza.lawyerclient.ui.register.adapter.GoodAtAdapter
import com.melsaza.lawyerclient.ui.register.viewmodel.RegViewModel

class ExpertsCertificationActivity : BaseVmActivity<RegViewModel>() {
    companion object {
        const val USER_INFO = "user_info"
    }

    private var mAdapter: GoodAtAdapter? = null

    /**
     * Holds the ticked beans in the order they were ticked. That order is the order they are
     * joined into goodat.
     */
    private val mSelecteds = mutableListOf<ConsulTypeBean>()

    /**
     * Closes this activity and also any open RegisterExpertActivity and AuthenticationActivity
     * through ActivityHelper, so the whole register flow ends together.
     */
    private fun finished() {
        finish()
        ActivityHelper.finish(RegisterExpertActivity::class.java)
        ActivityHelper.finish(AuthenticationActivity::class.java)
    }

    /**
     * Lazy, so the dialog is only built on the first successful register. Its dismiss callback
     * ends the flow.
     */
    private val mSendResumeDialog by lazy {
        SendResumeDialog {
            finished()
        }
    }

    override fun observe() {
        mViewModel.mRegisterState.observe(this) {
            // A false result skips the dialog and ends the flow directly.
            if (!it) {
                finished()
            } else {
                mSendResumeDialog.show(
                        supportFragmentManager, DialogMessage(
                        "申请提交成功",
                        "感谢您的支持，审核消息将通过手机\n短信通知您！",
                        "我知道了"
                )
                )
            }
        }
        mViewModel.goodAt.observe(this) {
            // Null or empty lists are ignored, so the grid keeps whatever data it already shows.
            if (null == it || it.isEmpty()) return@observe
            mViewModel.goodsAt = it
            setData()
        }
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.cl_title)
        }.init()
        // The caller must put an AdministrativeUser under USER_INFO. A missing extra makes this
        // non-null cast throw.
        mViewModel.adminUser = intent.getSerializableExtra(USER_INFO) as AdministrativeUser

        mAdapter = GoodAtAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@ExpertsCertificationActivity, 4)
            adapter = mAdapter
        }
        mAdapter?.apply {
            setOnCommBeanSelected(object : GoodAtAdapter.OnCommBeanSelected {
                override fun onCommBeanSelect(select: Int, commBean: ConsulTypeBean?) {
                    commBean?.also {
                        // A select value of 0 adds the bean, and any other value removes it.
                        // Remove drops only the first equal entry.
                        if (select == 0) {
                            mSelecteds.add(commBean)
                        } else {
                            mSelecteds.remove(commBean)
                        }
                    }
                }

            })
        }
        // The list arrives asynchronously through the goodAt observer, which then fills the
        // adapter.
        mViewModel.getProfessionalFieldByType(2)
    }

    private fun setData() {
        mAdapter?.setNewData(mViewModel.goodsAt)
    }

    override fun initData() {

        findViewById<TextView>(R.id.tv_next_step).setOnClickListener {
            // Joins each urlname followed by "*". For example, ticking A then B gives "A*B*", and
            // dropping the last char stores "A*B".
            var sb = StringBuffer()
            mSelecteds.forEach { commBean ->
                sb.append(commBean.urlname)
                        .append("*")
            }
            val s = sb.toString()
            // With nothing ticked, goodat keeps the value it already had.
            if (s.isNotEmpty()) {
                mViewModel.adminUser.goodat = sb
                        .deleteCharAt(sb.length - 1).toString()
                XLog.e("TAG", mViewModel.adminUser.goodat.toString())
            }
            mViewModel.adminUser.introduction = findViewById<EditText>(R.id.et_individual_desc).text.toString().trim()
            // Validation failure stops here, so register is only called for input that checkInput
            // accepts.
            if (!mViewModel.checkInput(this, mViewModel.adminUser)) return@setOnClickListener
            mViewModel.register()
            XLog.e("TAG", mViewModel.adminUser.toString())
        }
    }

    override fun layoutRes() = R.layout.activity_experts_certification

    override fun viewModelClass(): Class<RegViewModel> = RegViewModel::class.java

}
