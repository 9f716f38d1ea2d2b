/*
 * Case search screen that hosts FilterSearchCaseFragment, with a title set by the type extra, a
 * screening dialog and a search box. The search box opens LawyerSearchActivity for a result. The
 * returned text is shown in the input field and posted on the goodat_search event.
 */
package com.melsaza.lawyerclient.ui.home

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.home.dialog.ScreeningCaseDialog
import com.melsaza.lawyerclient.ui.home.viewmodel.ScreeningViewModel

class CaseSearchActivity : BaseVmActivity<ScreeningViewModel>() {
    override fun layoutRes(): Int = R.layout.activity_case_search

    private var type: Int? = 0
    override fun initView() {
        type = intent.getIntExtra(TYPE, 0)
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        // Type 0 titles the screen "我要打官司", and any other value gives "全部专家".
        if (type == 0){
            findViewById<TextView>(R.id.tv_title).text="我要打官司"
        }else{
            findViewById<TextView>(R.id.tv_title).text="全部专家"
        }
        findViewById<LinearLayout>(R.id.screening).setOnClickListener {
            screeningDialog.show(supportFragmentManager)
        }

        // The fragment is built once per activity instance, with an empty first argument and the
        // current type.
        if (filterSearchCaseFragment == null) {
            filterSearchCaseFragment = FilterSearchCaseFragment.newInstance("", type!!)
        }
        filterSearchCaseFragment?.let { addFragment(it, com.easemob.livedemo.R.id.fl_container) }

        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            ActivityHelper.startResult(LawyerSearchActivity::class.java, 1)

        }
    }

    override fun initData() {
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<ScreeningViewModel> = ScreeningViewModel::class.java


    /**
     * Built lazily on the first screening tap and reused for later shows.
     */
    private val screeningDialog: ScreeningCaseDialog by lazy {
        ScreeningCaseDialog.newInstance(false)
    }
    private var filterSearchCaseFragment: Fragment? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10 with request code 1 is handled. A null intent or a missing "data"
        // extra changes nothing.
        if (resultCode == 10) {
            when (requestCode) {
                1 -> {
                    val data1 = data?.getStringExtra("data")
                    data1?.let {
                        findViewById<TextView>(R.id.tv_input).text = it

                        LiveEventBus.get("goodat_search", String::class.java).post(it)
                    }

                }
            }

        }
    }

    companion object{
        const val TITLE = "title"
        const val TYPE = "type"
    }
}
