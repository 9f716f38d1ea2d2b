/*
 * Shows a back button and a title, embeds AddAdminFragment with the intent's groupId in
 * fl_container, and sends searches as FilterSearch Bus events. Searches come from this activity's
 * own input box on each key event, or from a result with request 1 and result 10. Both paths write
 * the box's trimmed text into one shared APISearchBean before posting it.
 */
package com.hyphenate.easeui.ui

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.AddLawyerViewModel
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.model.APISearchBean
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.util.XLog

class AddAdminSearchActivity : BaseVmActivity<AddLawyerViewModel>() {
    private var type: Int? = 0  //搜索类型
    private var filterSearchCaseFragment: Fragment? = null
    private var groupId: String? = null
    /**
     * Built once, at construction, with the location at that moment; each later post sends this
     * same object with only name changed.
     */
    var mAPISearchBean = APISearchBean(type = type, province = LocationUtil.getProvince(), city = LocationUtil.getCity())


    companion object{
        const val TITLE = "title"
        const val TYPE = "type"
    }


    override fun layoutRes() = R.layout.activity_add_lawyer_search

    override fun initData() {

    }

    override fun initView() {
        groupId = intent.getStringExtra("groupId")
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        // type is never changed from 0 here, and both branches set the same title, so the title
        // never varies.
        if (type == null || type != 0) {
            findViewById<TextView>(R.id.tv_title).setText("法律顾问")
        } else {
            findViewById<TextView>(R.id.tv_title).setText("法律顾问")
        }

        // Creates the fragment only once per instance, passing the group id to it under the
        // "groupId" key that AddAdminFragment reads.
        if (filterSearchCaseFragment == null)
            filterSearchCaseFragment =
                AddAdminFragment().apply { arguments = bundleOf("groupId" to groupId) }

        filterSearchCaseFragment?.let {
            addFragment(
                it,
                R.id.fl_container
            )
        }

        // Fires on every key event, down and up. Enter with blank text shows a toast; any other
        // event posts the trimmed text, even when it is empty.
        findViewById<EditText>(R.id.et_input_lawyer_name).setOnKeyListener { view, i, keyEvent ->
            XLog.d("okhttp",i.toString())
            val trim = findViewById<EditText>(R.id.et_input_lawyer_name).text.toString().trim { it <= ' ' }
            if (KeyEvent.KEYCODE_ENTER == i && TextUtils.isEmpty(trim)) {
                Toast.makeText(this, "请输入或者选择案件类型", Toast.LENGTH_SHORT).show()
            } else {
                mAPISearchBean.name = trim
                Bus.post("FilterSearch", APISearchBean::class.java, mAPISearchBean)
            }
            false
        }
    }

    override fun observe() {

    }

    override fun viewModelClass() = AddLawyerViewModel::class.java

    /**
     * Acts only on request 1 with result 10. The "data" extra must be non-null, but only the box
     * text goes into the bean before the FilterSearch post.
     */
    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10 && requestCode == 1) {
            val city: String? = data?.getStringExtra("data")
            if (city != null) {
                mAPISearchBean.name = findViewById<EditText>(R.id.et_input_lawyer_name).text.toString().trim()
                Bus.post("FilterSearch", APISearchBean::class.java, mAPISearchBean)
            }
        }
    }

}
