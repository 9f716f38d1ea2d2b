/*
 * Bottom-positioned fragment dialog where a lawyer files a case report into the TenderViewModel's
 * caseReport object. Taps on the rows ask the view model for areas, area children or case types,
 * and the observers in observe show the results in two popups. Popup choices and the two text
 * fields are written into caseReport, and confirm sends it only after checkInput passes. A
 * successful report shows a toast and closes the dialog, and a failed check opens LookOutDialog
 * through the manager kept by show(manager).
 */
package com.melsaza.basecomponent.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.dialog.viewmodel.TenderViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow
import com.melsaza.basecomponent.view.MultiStyleTextView

/**
 * Bottom-sheet form for reporting a case; the three constructor values are written into the report
 * each time the view is initialised, and are kept in the saved state.
 */
class LawyerCaseReportDialog(
    var kfHx: String = "",
    var lawyerMobile: String = "",
    var zCustomerMobile: String = ""
) : BaseVmDialog<TenderViewModel>(),
    View.OnClickListener {

    /**
     * Fragments are recreated through the no-argument constructor, so the three values would fall
     * back to empty strings. Restoring them here brings back the saved ones, and a missing key
     * keeps the current value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            kfHx = it.getString("kfHx") ?: kfHx
            lawyerMobile = it.getString("lawyerMobile") ?: lawyerMobile
            zCustomerMobile = it.getString("zCustomerMobile") ?: zCustomerMobile
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("kfHx", kfHx)
        outState.putString("lawyerMobile", lawyerMobile)
        outState.putString("zCustomerMobile", zCustomerMobile)
    }

    /**
     * This is set only by show(manager), so it stays null if the dialog was shown another way or
     * was recreated. The confirm failure path then does nothing.
     */
    private var mManager: FragmentManager? = null
    /**
     * Filled from the group_id field of the addSuccess result; nothing else in this class reads
     * it.
     */
    var groupId: String = ""
    override fun layoutRes(): Int {
        return R.layout.dialog_case_report
    }

    // 地址选择弹窗
    private val mAreaPopWindow: SelectAreaPopwindow by lazy {
        SelectAreaPopwindow(
            context,
            mutableListOf(
                AreaBean("", 0, 1, "\u7701\u4efd", "", true),
                AreaBean("", 1, 2, "\u57ce\u5e02", "", true),
                AreaBean("", 2, 3, "\u533a\u53bf", "", true),
                AreaBean("", 3, 4, "\u8857\u9053", "", true),
                AreaBean("", 4, 5, "\u793e\u533a", "", true)
            ),
            object : SelectAreaPopwindow.OnCityPopClickListener {
                // A null selection reloads the top level with getArea. A real one asks for its
                // children, and they replace the popup list through the areaCity observer.
                override fun onAreaSelected(areaBean: AreaBean?) {
                    if (areaBean != null)
                        mViewModel.getAreaCity(areaBean)
                    else
                        mViewModel.getArea()
                }

                // Maps the first five entries by position onto province, city, area, town and
                // country. The label is updated only if province or city is non-empty, so an empty
                // pick keeps the old text.
                override fun selectDismiss(list: List<AreaBean>) {
                    mViewModel.caseReport.province = list[0].name
                    mViewModel.caseReport.city = list[1].name
                    mViewModel.caseReport.area = list[2].name
                    mViewModel.caseReport.town = list[3].name
                    mViewModel.caseReport.country = list[4].name
                    if (!TextUtils.isEmpty(mViewModel.caseReport.province) ||
                        !TextUtils.isEmpty(mViewModel.caseReport.city)
                    )
                        requireView().findViewById<TextView>(R.id.tv_report_area).text =
                            mViewModel.caseReport.province +
                                    mViewModel.caseReport.city +
                                    mViewModel.caseReport.area +
                                    mViewModel.caseReport.town +
                                    mViewModel.caseReport.country
                }

                override fun selectedArea(list: List<AreaBean>) {

                }
            })
    }

    // 案件类型选择弹窗
    private val mSelectType: SelectCaseTypePopwindow by lazy {
        SelectCaseTypePopwindow(
            context,
            "请选择案件类型"
        )
    }

    override fun viewModelClass(): Class<TenderViewModel> {
        return TenderViewModel::class.java
    }

    /**
     * Each observer is tied to this dialog's lifecycle. Lists that are null or empty are ignored,
     * so no popup opens for them.
     */
    override fun observe() {
        super.observe()
        mViewModel.addSuccess.observe(this) {
            if (it != null) {
                groupId = it.get("group_id").asString
            }
        }
        // Top-level areas both refill and open the popup at the bottom. Child levels in areaCity
        // only refill a popup that is already open.
        mViewModel.areas.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mAreaPopWindow.setNewList(it)
                mAreaPopWindow.showAtLocation(
                    requireView().findViewById<LinearLayout>(R.id.ll_report_select_area),
                    Gravity.BOTTOM
                )
            }
        }
        // Only a true value closes the dialog; false or null leaves the form open for another try.
        mViewModel.report.observe(this) {
            if (it != true) return@observe
            showToast("您已上报此案件")
            dismiss()
        }
        mViewModel.areaCity.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mAreaPopWindow.setNewList(it)
            }
        }
        // Case types arrive after a tap on ll_report_case_type and reuse the same popup as the
        // preference list.
        mViewModel.orderTypes.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mSelectType.binData(it)
                mSelectType.showAtLocation(
                    requireView().findViewById<LinearLayout>(R.id.ll_report_case_type),
                    Gravity.BOTTOM
                )
            }
        }

    }

    override fun initView() {
        super.initView()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val wl = window.attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = wl
        }
        requireView().findViewById<ImageView>(R.id.iv_report_close).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_report_select_area)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_report_case_type).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_report_case_type1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.et_select_case_preference)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener(this)
        requireView().findViewById<MultiStyleTextView>(R.id.cancel).setOnClickListener(this)

        // One popup serves both lists. Actions -1 to -3 match the negative values given to the
        // preference beans in onClick, and choosing one shows and enables the case type row. Any
        // other action is a case type and is stored in caseReport.
        mSelectType.setOnSelectListener { left, action ->
            when (action) {
                // case preference entries (-1, -2, -3)
                -3,
                -2,
                -1 -> {
                    requireView().findViewById<LinearLayout>(R.id.ll_report_case_type).isEnabled =
                        true
                    requireView().findViewById<TextView>(R.id.et_select_case_preference).text = left
                    requireView().findViewById<TextView>(R.id.tv_report_empty_2).text = "案件类别"
                    requireView().findViewById<LinearLayout>(R.id.ll_report_case_type).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.xing).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_report_case_type)
                        .setImageResource(R.mipmap.icon_case_type)
                }

                else -> {
                    mViewModel.caseReport.casetype = left
                    requireView().findViewById<TextView>(R.id.tv_report_case_type).text =
                        mViewModel.caseReport.casetype
                }
            }
        }
        mViewModel.caseReport.groupid = kfHx
        mViewModel.caseReport.lawyerhxusrid = lawyerMobile
        mViewModel.caseReport.zcustimerhxuserid = zCustomerMobile

    }

    /**
     * Each clickable view registered in initView routes here. Area and case type taps only send a
     * request, and the observers open the popups once data arrives.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_report_close -> dismiss()
            R.id.ll_report_case_type -> mViewModel.getAppCustomerConsulTypeList()

            R.id.ll_report_select_area -> mViewModel.getArea()
            R.id.et_select_case_preference -> {
                val preferList = listOf(
                    ConsulTypeBean("", -1, 0, "", 0, 0, "一般", false),
                    ConsulTypeBean("", -2, 0, "", 0, 0, "良好", false),
                    ConsulTypeBean("", -3, 0, "", 0, 0, "排斥", false)
                )
                mSelectType.binData(preferList)
                mSelectType.showAtLocation(
                    requireView().findViewById<TextView>(R.id.et_select_case_preference),
                    Gravity.BOTTOM
                )
            }
            R.id.confirm -> {
                // checkInput also copies the two text fields into caseReport, so the report sent
                // next includes the latest text.
                if (checkInput()) {
                    mViewModel.doLawyerCaseReport()
                } else {
                    if (mManager == null) return
                    LookOutDialog().show(mManager!!)
                }
            }
            R.id.cancel -> dismiss()
        }
    }

    /**
     * Trims and stores the description and advice, then checks the fields. Province "" with city
     * "X" passes the area check, because only one of the two must be non-empty. The case type,
     * reason and advice must each be non-empty.
     */
    private fun checkInput(): Boolean {

        mViewModel.caseReport.reason =
            requireView().findViewById<EditText>(R.id.et_report_case_desc).text.toString().trim()
        mViewModel.caseReport.advice =
            requireView().findViewById<EditText>(R.id.et_report_suggestions_for_platform).text.toString()
                .trim()
        if (TextUtils.isEmpty(mViewModel.caseReport.province) && TextUtils.isEmpty(mViewModel.caseReport.city))
            return false
        if (TextUtils.isEmpty(mViewModel.caseReport.casetype))
            return false
        if (TextUtils.isEmpty(mViewModel.caseReport.reason))
            return false
        if (TextUtils.isEmpty(mViewModel.caseReport.advice))
            return false
        return true
    }


    /**
     * Keeps the manager so the confirm path can show LookOutDialog on it. An exception thrown
     * while showing is printed and does not reach the caller.
     */
    fun show(manager: FragmentManager) {
        mManager = manager
        try {
            show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This runs after initView, so the centre gravity here replaces the bottom gravity set there.
     * The window size comes from two dimension resources.
     */
    override fun onResume() {
        super.onResume()
        val dm = dialog?.window
        //获得dialog的window窗口
        dm?.setLayout(
            resources.getDimension(R.dimen.dp_536).toInt(),
            resources.getDimension(R.dimen.dp_1020).toInt()
        )
        dm?.setGravity(Gravity.CENTER)

    }

    companion object {
        const val TAG = "LawyerCaseReportDialog"
    }
}
