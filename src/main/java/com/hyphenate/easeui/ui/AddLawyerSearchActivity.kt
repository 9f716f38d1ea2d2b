/*
 * Lets the user search for lawyers to add. The screen hosts an AddLawyerSearchFragment in
 * fl_container and talks to it only through the LiveEventBus channel "FilterSearch". Each search
 * posts the activity's one APISearchBean, carrying the trimmed name from et_input_lawyer_name. The
 * fragment's observer then replaces its own criteria with that bean and reloads from the first
 * page. initView needs a "groupId" extra, because it passes that value on with a non-null
 * assertion.
 */
package com.hyphenate.easeui.ui

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.AddLawyerViewModel
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.model.APISearchBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.util.XLog

class AddLawyerSearchActivity : BaseVmActivity<AddLawyerViewModel>() {

    private var filterSearchCaseFragment: Fragment? = null

    /**
     * Declared before mAPISearchBean, so the bean is built with this value. Nothing shown changes
     * it from 0, and it is also what the fragment receives as its model.
     */
    private var type: Int? = 0
    private var groupId: String? = null
    /**
     * Seeded from LocationUtil.getCity and getProvince, while the fragment's default criteria use
     * the selected city and province.
     */
    var mAPISearchBean: APISearchBean =
        APISearchBean(
            LocationUtil.getCity(), null, null, null, null, null, null,
            LocationUtil.getProvince(), null, null, null,
            type
        )

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only result code 10 for request 1 with a non-null "data" extra re-sends the search,
            // using whatever name is typed at that moment.
            10 -> when (requestCode) {
                1 -> {
                    val id = data?.getStringExtra("data")
                    if (id == null) return
                    mAPISearchBean.name = findViewById<EditText>(R.id.et_input_lawyer_name).text.toString().trim()
                    LiveEventBus.get("FilterSearch", APISearchBean::class.java).post(mAPISearchBean)
                }
            }
        }
    }

    override fun initView() {
        groupId = intent.getStringExtra("groupId")
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        if (type != 0) {
            findViewById<TextView>(R.id.tv_title).text = "法律顾问"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "法律顾问"
        }
        if (filterSearchCaseFragment == null)
            filterSearchCaseFragment =
                AddLawyerSearchFragment.newInstance("", type!!, groupId!!)
        filterSearchCaseFragment?.let {
            addFragment(it, R.id.fl_container)
        }

        // Runs for every key event, both down and up, and not only for Enter. Only Enter on blank
        // input is stopped, showing the hint as a toast; every other event stores the current text
        // and posts the bean. Returning false leaves the key for the EditText to handle.
        findViewById<EditText>(R.id.et_input_lawyer_name).setOnKeyListener { v, keyCode, event ->
            XLog.d("okhttp", keyCode.toString())
            val index = findViewById<EditText>(R.id.et_input_lawyer_name).text.toString().trim { it <= ' ' }
            if (keyCode == KeyEvent.KEYCODE_ENTER && TextUtils.isEmpty(index)) {
                Toast.makeText(
                    this, findViewById<EditText>(R.id.et_input_lawyer_name).hint,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnKeyListener false
            }
            mAPISearchBean.name = index
            LiveEventBus.get("FilterSearch", APISearchBean::class.java).post(mAPISearchBean)
            return@setOnKeyListener false
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_add_lawyer_search
    }

    override fun viewModelClass(): Class<AddLawyerViewModel> {
        return AddLawyerViewModel::class.java
    }

    override fun observe() {
    }

    companion object {
        const val TITLE = "title"
        const val TYPE = "type"
    }
}
