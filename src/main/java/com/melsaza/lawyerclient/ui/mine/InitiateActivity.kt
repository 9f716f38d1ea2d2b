/*
 * Lets the user confirm a document service order. Order details come from the MyDocumentBean
 * passed as the "bean" extra, and the user picks a date and enters a price. A group chat fragment
 * for the order is embedded in fl_container. Pressing commit checks the price and calls
 * documentServiceConfirm. When updateResult emits a non-null result, the activity posts a refresh
 * event for the document order list, sends a custom chat message carrying the lawyer and service
 * ids, and finishes. initView must create the chat fragment before a result can arrive, because
 * the observer uses it.
 */
package com.melsaza.lawyerclient.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.easemob.livedemo.R
import com.hyphenate.easeui.jveaseui.JVLawyerChatFragmentNew
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.XToast
import com.melsaza.basecomponent.view.AppTitleBar
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.ui.mine.viewmodel.MyDocumentViewModel
import kotlinx.android.synthetic.main.initiate_activity_layout.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * The click listener is registered only on tv_commit, so onClick always means submit.
 */
class InitiateActivity :BaseVmActivity<MyDocumentViewModel>(),View.OnClickListener {
    private var jvLawyerChatFragmentNew: JVLawyerChatFragmentNew? = null
    private var sdf: SimpleDateFormat? = null
    private var documentBean: MyDocumentBean? = null

    override fun observe() {
        // The progress dialog is dismissed on every emission. Only a non-null result counts as
        // success.
        getMViewModel()!!.updateResult.observe(this, Observer { data ->
            dismissProgressDialog()
            if (data != null) {
                XToast.showShort("发送成功")
                LiveEventBus.get("refresh_my_documents_order_list", Boolean::class.javaObjectType).post(true)
                val jv_lawyerId = data.lawyerid.toString()
                val jv_ser_id = data.serviceid.toString()
                val customMap = HashMap<String, String>()
                customMap["lawyerid"] = jv_lawyerId
                customMap["serviceid"] = jv_ser_id
                // Sends the lawyer and service ids from the result as a custom chat message before
                // the screen closes.
                jvLawyerChatFragmentNew!!.sendCustomMessage(customMap, "LawyerSendWenshuPayNoti", false)
                finish()
            }
        });
    }

    override fun initView() {
        jvLawyerChatFragmentNew = JVLawyerChatFragmentNew()
        // The bean may be null here. The group id read below tolerates null, but the later !!
        // reads need a bean.
        documentBean  = this.intent.getSerializableExtra("bean") as MyDocumentBean?

            val bundle = Bundle()
            // The chat is set up with the order's group id and the current user's Hx id before it
            // is attached.
            bundle.putString("userId",documentBean?.groupid)
            bundle.putInt("chatType", 2)
            bundle.putString("group_name","")
            bundle.putString("lawyerHxuserid", UserInfoStore.getUserHxId())
            jvLawyerChatFragmentNew!!.arguments = bundle
            addFragment(jvLawyerChatFragmentNew!!, R.id.fl_container)

        sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        (findViewById<View>(R.id.apptitlebar) as AppTitleBar).setMainTitle("发布确认单")
        findViewById<View>(com.duke.dfileselector.R.id.tv_commit).setOnClickListener(this)
        (findViewById<View>(com.melsaza.lawyerclient.R.id.tv_weituoren) as TextView).text = documentBean!!.nickname
        // createtime is used as epoch milliseconds and shown through sdf as a full date and time.
        val date = documentBean!!.createtime
        (findViewById<View>(com.melsaza.lawyerclient.R.id.tv_pour_date) as TextView).text = (sdf!!.format(Date(date)))
        (findViewById<View>(com.melsaza.lawyerclient.R.id.tv_type) as TextView).text = if (documentBean!!.servicetype==1) "文书审查/修改" else "文书代写"
        (findViewById<View>(R.id.po_paydaoqi) as TextView).text = documentBean!!.documenttype

        //时间选择器
        val listener = OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // The listener is shared by the picker, so it only reacts when the picker was shown
            // for tv_select_time. It shows the date and stores its millis in selectTime.
            when (v.id) {
                R.id.tv_select_time -> {
                    tv_select_time.text = format.format(date)
                    selectTime = date.time
                }
            }
        }
        // Only year, month and day columns are shown. Text and title sizes are converted from 6 dp
        // to pixels.
        pvTime = TimePickerBuilder(this, listener) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setContentTextSize(DensityUtil.dip2px(this, 6f))
            .setTitleSize(DensityUtil.dip2px(this, 6f))
            .isCyclic(true)
            .setTitleColor(resources.getColor(com.melsaza.lawyerclient.R.color.gray_33))
            .setSubmitColor(resources.getColor(com.melsaza.lawyerclient.R.color.gray_33))
            .setCancelColor(resources.getColor(com.melsaza.lawyerclient.R.color.gray_33))
            .setTitleBgColor(resources.getColor(com.melsaza.lawyerclient.R.color.white))
            .setBgColor(resources.getColor(com.melsaza.lawyerclient.R.color.white))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        tv_select_time.setOnClickListener {
            pvTime?.show(tv_select_time)
        }
    }

    var pvTime: TimePickerView? = null
    /**
     * Stays 0 until a date is picked and is submitted as it is.
     */
    private var selectTime: Long = 0

    override fun onClick(v: View) {
        // 发送确认单
        if (!checkInput()) return
        // The dialog is shown here and dismissed by the updateResult observer.
        showProgressDialog(com.melsaza.lawyerclient.R.string.progress_wait, true)
        // The price is sent as the raw text. Trimming happens only in the emptiness check.
        getMViewModel()!!.documentServiceConfirm((findViewById<View>(com.melsaza.lawyerclient.R.id.et_price) as EditText).text.toString(), documentBean!!.id.toString(), selectTime)
    }

    private fun checkInput(): Boolean {
        // trim with it <= ' ' strips spaces and control characters, so an input of only spaces
        // counts as empty and blocks submission.
        val trim = (findViewById<View>(com.melsaza.lawyerclient.R.id.et_price) as EditText).text.toString().trim{it <= ' '}
        if (TextUtils.isEmpty(trim)) {
            XToast.showShort("请输入价格")
            return false
        }
        return true
    }

    override fun initData() {

    }

    override fun layoutRes(): Int = com.melsaza.lawyerclient.R.layout.initiate_activity_layout

    override fun viewModelClass(): Class<MyDocumentViewModel> = MyDocumentViewModel::class.java
}
