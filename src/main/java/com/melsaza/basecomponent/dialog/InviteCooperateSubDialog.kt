/*
 * Runs a form dialog for reporting a case, keeping its data in the view model's caseReport.
 * Tapping the area row or the case-type row asks TenderViewModel for options, and the LiveData
 * observers in observe() fill and open the matching popup. The area popup's dismiss callback and
 * the type popup's listener write the picks back into caseReport and the labels. Confirm copies
 * the two text fields into caseReport, then either submits the report or shows LookOutDialog. A
 * true report result shows a toast and closes the dialog.
 */
package com.melsaza.basecomponent.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.dialog.viewmodel.TenderViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow
import kotlinx.android.synthetic.main.dialog_case_entrust.*

class InviteCooperateSubDialog : BaseVmDialog<TenderViewModel>(), View.OnClickListener {

    // Set only by show(manager); a dialog opened any other way leaves it null, and a failed check
    // then shows no LookOutDialog.
    private var mManager: FragmentManager? = null
    // Holds the group_id of the latest non-null addSuccess result; a null result keeps the old
    // value.
    var groupId: String = ""

    // Built lazily on first use, starting with five empty placeholder levels, province down to
    // community, which the view model results later replace.
    private val mAreaPopWindow: SelectAreaPopwindow by lazy {
        SelectAreaPopwindow(context,
            mutableListOf(
                AreaBean("", 0, 1, "省份", "", true),
                AreaBean("", 1, 2, "城市", "", true),
                AreaBean("", 2, 3, "区县", "", true),
                AreaBean("", 3, 4, "街道", "", true),
                AreaBean("", 4, 5, "社区", "", true)
            ),
            object : SelectAreaPopwindow.OnCityPopClickListener {
                override fun selectedArea(list: MutableList<AreaBean>) {
                }

                // A null pick reloads the top level, and a concrete pick asks for that area's
                // children.
                override fun onAreaSelected(areaBean: AreaBean?) {
                    if (areaBean != null) {
                        mViewModel.getAreaCity(areaBean)
                    } else {
                        mViewModel.getArea()
                    }
                }

                // Expects at least five entries, with indices 0 to 4 going to province, city,
                // area, town and country. The label updates only when province or city is set; for
                // example, names "A", "B", "", "", "" show "AB".
                override fun selectDismiss(list: MutableList<AreaBean>) {
                    mViewModel.caseReport.province = list[0].name
                    mViewModel.caseReport.city = list[1].name
                    mViewModel.caseReport.area = list[2].name
                    mViewModel.caseReport.town = list[3].name
                    mViewModel.caseReport.country = list[4].name
                    if (TextUtils.isEmpty(mViewModel.caseReport.province) && TextUtils.isEmpty(mViewModel.caseReport.city)) {
                        return
                    }
                    tv_report_area.text =
                        "${mViewModel.caseReport.province}${mViewModel.caseReport.city}${mViewModel.caseReport.area}${mViewModel.caseReport.town}${mViewModel.caseReport.country}"
                }
            })
    }

    private val mSelectType: SelectCaseTypePopwindow by lazy {
        SelectCaseTypePopwindow(context, "请选择案件类型")
    }

    override fun observe() {
        super.observe()
        mViewModel.addSuccess.observe(this) {
            if (it != null) {
                groupId = it["group_id"].asString
            }
        }
        // A top-level list replaces the popup's entries and opens it at the bottom of the area
        // row, while child lists below only refresh it in place.
        mViewModel.areas.observe(this, {
            if (it == null || it.isEmpty()) {
                return@observe
            }
            mAreaPopWindow.setNewList(it)
            mAreaPopWindow.showAtLocation(ll_case_entrust_, Gravity.BOTTOM)
        })
        // Only an exact true closes the dialog; false and null are ignored.
        mViewModel.report.observe(this, {
            if (it != true) {
                return@observe
            }
            showToast("您已上报此案件")
            dismiss()
        })
        mViewModel.areaCity.observe(this, {
            if (it == null || it.isEmpty()) {
                return@observe
            }
            mAreaPopWindow.setNewList(it)
        })
        // A non-empty case-type list is bound to the popup, which opens from the case-type row.
        mViewModel.orderTypes.observe(this, {
            if (it == null || it.isEmpty()) return@observe
            mSelectType.binData(it)
            mSelectType.showAtLocation(ll_report_case_base, Gravity.BOTTOM)
        })
    }

    override fun initView() {
        super.initView()
        // Pins the window to the bottom without dimming behind it; onResume later sets its size
        // and gravity again.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            val layoutParams = this.attributes
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = layoutParams
        }
        iv_case_entrust_close.setOnClickListener(this)
        ll_case_entrust_.setOnClickListener(this)
        ll_report_case_base.setOnClickListener(this)
        ll_report_case_type1.setOnClickListener(this)
        et_select_case_preference.setOnClickListener(this)
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)

        // A which of -1, -2 or -3 fills the preference field and shows the case-type row; any
        // other value is stored as caseReport.casetype.
        mSelectType.setOnSelectListener { casetype, which ->
            when (which) {
                -1, -2, -3 -> {
                    ll_report_case_base.isEnabled = true
                    et_select_case_preference.text = casetype
                    tv_report_empty_2.text = "案件类别"
                    ll_report_case_base.visibility = View.VISIBLE
                    xing.visibility = View.VISIBLE
                    iv_report_case_type.setImageResource(R.mipmap.icon_case_type)
                }
                else -> {
                    mViewModel.caseReport.casetype = casetype
                    tv_report_case_type.text = mViewModel.caseReport.casetype
                }
            }

        }
    }

    override fun layoutRes() = R.layout.dialog_case_entrust

    override fun viewModelClass() = TenderViewModel::class.java

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_case_entrust_close -> dismiss()
            R.id.ll_case_entrust_ -> {
                mViewModel.getArea()
            }
            R.id.ll_report_case_base -> {
                mViewModel.getAppCustomerConsulTypeList()
            }
            // Invalid input opens LookOutDialog through mManager instead of submitting.
            R.id.confirm -> {
                if (checkInput()) {
                    mViewModel.doLawyerCaseReport()
                } else {
                    mManager?.run {
                        LookOutDialog().show(this)
                    }
                }
            }
            R.id.cancel -> {
                dismiss()
            }
        }
    }

    // Trimmed text is written into caseReport before any check, so those fields change even when
    // validation fails. An area passes with only province or only city set, but the case type and
    // both texts must be non-empty.
    private fun checkInput(): Boolean {
        mViewModel.caseReport.reason = et_report_case_desc.text.toString().trim()
        mViewModel.caseReport.advice = et_report_suggestions_for_platform.text.toString().trim()
        if (TextUtils.isEmpty(mViewModel.caseReport.province) && TextUtils.isEmpty(mViewModel.caseReport.city)) {
            return false
        }
        if (TextUtils.isEmpty(mViewModel.caseReport.casetype)) {
            return false
        }
        if (TextUtils.isEmpty(mViewModel.caseReport.reason)) {
            return false
        }
        if (TextUtils.isEmpty(mViewModel.caseReport.advice)) {
            return false
        }
        return true
    }

    fun show(manager: FragmentManager) {
        mManager = manager
        // Exceptions from show are printed, not rethrown, so the caller goes on as if the dialog
        // had opened.
        try {
            show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Each resume sets the size from two dimension resources and centers the window.
    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            setLayout(
                resources.getDimension(R.dimen.dp_536).toInt(),
                resources.getDimension(R.dimen.dp_1020).toInt()
            )
            setGravity(Gravity.CENTER)
        }
    }

    companion object {
        const val TAG = "LawyerCaseReportDialog"
    }
}
