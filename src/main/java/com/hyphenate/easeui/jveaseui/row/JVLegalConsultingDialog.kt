/*
 * Shows a dialog where the user picks one legal consultation category, types a question and
 * submits a consult request through ChatViewModel. Each category tile's click handler writes its
 * label to urlName and its category id to id_2, then repaints the tiles so that only the tapped
 * one is highlighted. The consult button checks that a category is chosen and that LocationUtil
 * reports a province. It then opens a progress dialog and sends an AppCustomerZConsultServiceBean.
 * observe() waits on appCustomerZConsultService, dismisses that progress dialog, and on a non-null
 * result stores a preference flag, sets the host activity's result, finishes JVChatActivity and
 * posts LiveEventBus events.
 */
package com.hyphenate.easeui.jveaseui.row

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.bean.AppCustomerZConsultServiceBean
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.ShareUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.putSpValue
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore

class JVLegalConsultingDialog :
    BaseVmDialog<ChatViewModel>() {
    /**
     * Set only by show(manager) and read only there, so it always holds the manager from the
     * latest show call.
     */
    private var mManager: FragmentManager? = null
    override fun layoutRes(): Int {
        return R.layout.layout_lawyer_aide_dialog
    }

    companion object {
        const val TAG = "JVLegalConsultingDialog";
    }

    /**
     * Stays empty until a tile is tapped, and an empty value blocks submission; it is sent as
     * questiontype.
     */
    var urlName = "";
    /**
     * The setter is exposed to Java as setId. The value is set together with urlName, so it is
     * non-empty whenever urlName is, and it is sent as zconsultypeid.
     */
    @set:JvmName("setId")
    var id_2 = "";
    /**
     * Read from ShareUtil under the key "community"; it stays null when the dialog has no context,
     * and the street label then keeps its layout text.
     */
    var community: String? = null
    override fun initView() {
        super.initView()
        community =
            context?.let { ShareUtil.getString("community", it) }
        if (!community.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_street)?.text = community
        }
        // Every tile handler follows the same order: set the label and id, reset all tiles to
        // #F6F6F6, then paint this tile #DDE8FE. Resetting first is what clears the previous
        // highlight. For example, tapping house after marriage leaves urlName "房产土地", id_2 "2",
        // marriage grey and house highlighted; only the last tap counts.
        requireView().findViewById<LinearLayout>(R.id.marriage)?.setOnClickListener {
            urlName = "婚姻家庭"
            id_2 = "1"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.marriage)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.house)?.setOnClickListener {
            urlName = "房产土地"
            id_2 = "2"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.house)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.trader)?.setOnClickListener {
            urlName = "公司工商"
            id_2 = "3"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.trader)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.traffic)?.setOnClickListener {
            urlName = "交通事故"
            id_2 = "4"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.traffic)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.contract)?.setOnClickListener {
            urlName = "合同纠纷"
            id_2 = "5"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.contract)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.no_warranty)?.setOnClickListener {
            urlName = "物权担保"
            id_2 = "6"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.no_warranty)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.security)?.setOnClickListener {
            urlName = "治安刑事"
            id_2 = "7"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.security)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.lawsuit)?.setOnClickListener {
            urlName = "诉讼仲裁"
            id_2 = "8"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.lawsuit)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.knowledge)?.setOnClickListener {
            urlName = "知识产权"
            id_2 = "9"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.knowledge)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.administartive)?.setOnClickListener {
            urlName = "行政诉讼"
            id_2 = "10"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.administartive)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))

        }
        // This tile's id is "1024" rather than the next number in sequence, and it is sent
        // unchanged.
        requireView().findViewById<LinearLayout>(R.id.labor)?.setOnClickListener {
            urlName = "劳动用工"
            id_2 = "1024"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.labor)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        requireView().findViewById<LinearLayout>(R.id.other)?.setOnClickListener {
            urlName = "其他"
            id_2 = "11"
            setLinearBackGround()
            requireView().findViewById<LinearLayout>(R.id.other)
                ?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }

        // Validation runs in order: category first, then location. Each failure shows a toast and
        // returns before the progress dialog or request is created.
        requireView().findViewById<TextView>(R.id.consult)?.setOnClickListener {
            if (TextUtils.isEmpty(urlName)) {
                showToast("请选择咨询类型")
                return@setOnClickListener
            }
            // Only the province is checked. City, district and town may still be null and are then
            // sent as empty strings.
            if(TextUtils.isEmpty(LocationUtil.getProvince())){
                showToast("请开启位置权限")
                return@setOnClickListener
            }
            // The reference is kept in the field so the observer in observe() can dismiss it when
            // the result arrives.
            progressDialog = ProgressDialog.show(context, null, "请稍后...")
            // zcustomerid uses !!, so submitting throws if UserInfoStore has no customerid.
            // question is the current text of et_content and may be empty.
            mViewModel.appCustomerZConsultServiceBean(
                AppCustomerZConsultServiceBean(consultway = "1",// 流程类型
                    questiontype = urlName,// 业务类型
                    type = "0",
                    zconsultypeid = id_2,// 咨询业务分类
                    zcustomerid = UserInfoStore.customerid!!,//客户id
                    province = LocationUtil.getProvince() ?: "",//省
                    city = LocationUtil.getCity() ?: "",//市
                    area = LocationUtil.getDistrict() ?: "",//区
                    town = LocationUtil.getTown() ?: "",//街道
                    question = requireView().findViewById<EditText>(R.id.et_content)?.text.toString()//内容
                )
            )
        }
    }

    /**
     * Null until the first submit; the observer dismisses it with a safe call, so a result
     * arriving without a submit just skips the dismiss.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Repeats the street text set in initView. The result observer is bound to the dialog's view
     * lifecycle.
     */
    override fun observe() {
        super.observe()
        if (!community.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_street)?.text = community
        }
        // A null result is treated as "already consulted in this category" and only shows a toast.
        // A non-null result runs the success path below.
        mViewModel.appCustomerZConsultService.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
            if (it == null) {
                showToast("您已咨询过该模块，耐心等待律师回复")
                return@observe
            } else {
                showToast("已发起咨询,请等待律师接单")
                // Stores true for "isShowLawyerRobberOrderText" under the "ConsultationFragment"
                // name; context!! throws if the dialog is detached when the result arrives.
                putSpValue(
                    "ConsultationFragment",
                    context!!,
                    "isShowLawyerRobberOrderText",
                    true
                )
                // isconsult == 1 posts true on "action_show_add_lb" and sets result code 11; any
                // other value sets RESULT_OK. Both results carry an empty Intent.
                if (it.isconsult == 1) {
                    LiveEventBus.get("action_show_add_lb", Boolean::class.java).post(true)
                    activity?.setResult(11, Intent())
                } else {
                    activity?.setResult(Activity.RESULT_OK, Intent())
                }
                // The result is set on the host activity before JVChatActivity is finished. The
                // consult-way event is posted after the finish.
                ActivityHelper.finish(JVChatActivity::class.java)
                // The payload is the Class object Unit::class.java, matching the channel's Class
                // type, so the event acts only as a signal.
                LiveEventBus.get("action_publish_consult_way", Class::class.java).post(Unit::class.java)
            }
        }
    }

    /**
     * Any exception thrown by show(manager, TAG), such as a commit after state is saved, is
     * printed and swallowed; the dialog is then simply not shown.
     */
    fun show(manager: FragmentManager) {
        mManager = manager
        try {
            show(mManager!!, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Names the view-model class for BaseVmDialog; the requests and the observed result both go
     * through this ChatViewModel.
     */
    override fun viewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    /**
     * Resets all twelve tiles to the unselected color. A new tile needs both a click handler in
     * initView and a line here, or its highlight would never clear.
     */
    fun setLinearBackGround() {
        requireView().findViewById<LinearLayout>(R.id.marriage)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.house)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.trader)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.traffic)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.contract)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.no_warranty)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.security)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.lawsuit)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.knowledge)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.administartive)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.other)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<LinearLayout>(R.id.labor)
            ?.setBackgroundColor(Color.parseColor("#F6F6F6"))
    }
}
