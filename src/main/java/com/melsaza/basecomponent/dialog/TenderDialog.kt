/*
 * A dialog that collects a tender request (location, tender type, case type or company,
 * description, prices, expected lawyer location and an appointed lawyer) and stores each choice on
 * the view model's shared `case` object. Clicks handled in onClick ask the view model for data,
 * and observe() reacts to the LiveData it publishes by filling and showing the pop-up selectors.
 * When a result flag arrives, observe() toasts or posts an event and then dismisses. Before
 * sendToService or sendToHall runs, checkInput copies the text fields into `case` and validates
 * them. A failed check opens LookOutDialog through the FragmentManager saved by show(manager), so
 * that overload must be the one used.
 */
package com.melsaza.basecomponent.dialog

import android.app.Activity
import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.viewmodel.TenderViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow
import com.melsaza.basecomponent.popwindow.TenderRulePopwindow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.ui.pay.AppointedClientActivity
import com.melsaza.basecomponent.util.ShareUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.basecomponent.bus.APPOINTED_LAWYER
import com.melsaza.basecomponent.bus.BIDDING_INFORMATION

/**
 * kfHx is copied into case.kefuhxuserid in initView and travels from there into the map posted by
 * getMap.
 */
class TenderDialog(val kfHx: String = ""): BaseVmDialog<TenderViewModel>(), View.OnClickListener {

    companion object {
        const val TAG = "TenderDialog"
    }

    private var community: String? = null

    /**
     * Set by onClick before either area list is requested. Both selectors' selectDismiss read it
     * to choose whether the joined location goes into et_psy_price1 or into tv_area.
     */
    var isExceptedLawyerLocation = false

    private val mTenderRulePopwindow by lazy {
        TenderRulePopwindow(context)
    }

    /**
     * Seeded with five placeholder AreaBeans, one for each level that selectDismiss later reads by
     * index 0 to 4.
     */
    private val mAreaPopwindow by lazy {
        SelectAreaPopwindow(context, mutableListOf(AreaBean("", 0, 1, "", "", true), AreaBean("", 1, 2, "", "", true),
            AreaBean("", 2, 3, "", "", true),AreaBean("", 3, 4, "", "", true),AreaBean("", 4, 5, "", "", true)),
            object : SelectAreaPopwindow.OnCityPopClickListener {
                override fun onAreaSelected(areaBean: AreaBean?) {
                    // A null selection reloads the top-level list through getArea. A real
                    // selection loads its children through getAreaCity, and the areaCity observer
                    // then refreshes this same popup without reopening it.
                    areaBean?.let { getMViewModel().getAreaCity(it) } ?: getMViewModel().getArea()
                }

                override fun selectDismiss(list: List<AreaBean>) {
                    // This requires the dismissed list to have at least five entries, because
                    // indices 0 to 4 are read unconditionally. The case fields are overwritten
                    // before the emptiness check below, so a blank pick still clears them.
                    getMViewModel().case.province = list[0].name
                    getMViewModel().case.city = list[1].name
                    getMViewModel().case.area = list[2].name
                    getMViewModel().case.citytown = list[3].name
                    getMViewModel().case.citycountry = list[4].name
                    // The label is left unchanged only when both province and city are empty.
                    // Otherwise the parts are joined with no separators, so province "A", city "B"
                    // and empty lower levels give "AB".
                    if (TextUtils.isEmpty(getMViewModel().case.province) && TextUtils.isEmpty(getMViewModel().case.city)) return
                    if(isExceptedLawyerLocation){
                        requireView().findViewById<TextView>(R.id.et_psy_price1).text = getMViewModel().case.province+getMViewModel().case.city
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_area).text = getMViewModel().case.province+getMViewModel().case.city+getMViewModel().case.area+
                                getMViewModel().case.citytown+getMViewModel().case.citycountry
                    }
                }

                override fun selectedArea(list: List<AreaBean>) {

                }
            }
        )
    }

    /**
     * A second selector for the expected lawyer location. It has the same five seed levels, but
     * selectDismiss keeps only the first two.
     */
    private val mExpectedAreaPopwindow by lazy {
        SelectAreaPopwindow(context, mutableListOf(AreaBean("", 0, 1, "", "", true), AreaBean("", 1, 2, "", "", true),
            AreaBean("", 2, 3, "", "", true),AreaBean("", 3, 4, "", "", true),AreaBean("", 4, 5, "", "", true)),
            object : SelectAreaPopwindow.OnCityPopClickListener {
                override fun onAreaSelected(areaBean: AreaBean?) {
                    areaBean?.let { getMViewModel().getExceptedAreaCity(it) } ?: getMViewModel().getExceptedArea()
                }

                override fun selectDismiss(list: List<AreaBean>) {
                    getMViewModel().case.expectprovince = list[0].name
                    getMViewModel().case.expectcity = list[1].name
                    // As with the main area, expectprovince and expectcity are already written
                    // before this check, even when both are empty.
                    if (TextUtils.isEmpty(getMViewModel().case.expectprovince) && TextUtils.isEmpty(getMViewModel().case.expectcity)) return
                    if(isExceptedLawyerLocation){
                        requireView().findViewById<TextView>(R.id.et_psy_price1).text = getMViewModel().case.expectprovince+getMViewModel().case.expectcity
                    } else{
                        requireView().findViewById<TextView>(R.id.tv_area).text = getMViewModel().case.expectprovince+getMViewModel().case.expectcity
                    }
                }

                override fun selectedArea(list: List<AreaBean>) {

                }
            }
        )
    }

    /**
     * This one selector serves both the local tender-type list built in onClick and the case types
     * loaded from the view model. Its single select listener in initView tells them apart by id.
     */
    private val mSelectType by lazy {
        SelectCaseTypePopwindow(context, "请选择案件类型")
    }


    override fun observe() {
        super.observe()
        // A null or empty list is ignored here and in every list observer below, so a failed or
        // empty load shows nothing. The first level of each area tree opens its popup anchored at
        // the bottom of the row that was clicked.
        getMViewModel().areas.observe(this) {
            if ( it.isNullOrEmpty()) return@observe
            mAreaPopwindow.setNewList(it)
            mAreaPopwindow.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_select_area), Gravity.BOTTOM)
        }
        getMViewModel().expectedLawyerAreas.observe(this) {
            if ( it.isNullOrEmpty()) return@observe
            mExpectedAreaPopwindow.setNewList(it)
            mExpectedAreaPopwindow.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_expected_lawyer_located), Gravity.BOTTOM)
        }

        getMViewModel().areaCity.observe(this) {
            if ( it.isNullOrEmpty()) return@observe
            mAreaPopwindow.setNewList(it)
        }
        getMViewModel().expectedLawyerCity.observe(this) {
            if ( it.isNullOrEmpty()) return@observe
            mExpectedAreaPopwindow.setNewList(it)
        }
        getMViewModel().success.observe(this) {
            if(it!=null) {
                // The success value is indexed by "data", and that element is handed to getMap,
                // which pulls "id" and "group_id" out of it. The dialog closes only after the
                // event is posted.
                LiveEventBus.get(BIDDING_INFORMATION,Map::class.java).post(getMap(getMViewModel().case,it["data"]))
                dismiss()
            }
        }
        getMViewModel().hall.observe(this) {
            // Checking `!= true` skips both null and false, so only a true value toasts and
            // dismisses.
            if (it != true) return@observe
            showToast("已发送至竞单大厅")
            dismiss()
        }
        getMViewModel().service.observe(this) {
            if (it != true) return@observe
            showToast("已发送至客服")
            dismiss()
        }
        getMViewModel().orderTypes.observe(this) {
            if ( it.isNullOrEmpty()) return@observe
            mSelectType.binData(it)
            mSelectType.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_case_type), Gravity.BOTTOM)
        }
    }

    override fun layoutRes() = R.layout.dialog_i_want_tender

    override fun viewModelClass() = TenderViewModel::class.java

    override fun initView() {
        super.initView()
        // "-1" marks that no tender type has been chosen yet. checkInput's type-specific rules
        // only match "0" or "1", so in this state neither a company nor a case type is required.
        getMViewModel().case.servicetype = "-1"
        // Gravity and the dim flag are changed on the dialog's window. onResume later sizes
        // and centres the dialog's own window.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            // Removing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = params
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_select_area).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_case_type).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_case_type1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_expected_lawyer_located).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_appointed_lawyer).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener(this)
        requireView().findViewById<MultiStyleTextView>(R.id.cancel).setOnClickListener(this)
        // Assigning the flags replaces all the paint's existing flags with the underline flag
        // alone, rather than adding to them.
        requireView().findViewById<TextView>(R.id.tvTenderRule).apply { paint.flags = Paint.UNDERLINE_TEXT_FLAG }
        requireView().findViewById<TextView>(R.id.tvTenderRule).setOnClickListener(this)
        // Ids -1 and -2 come from the two local tender-type entries, and any other id is a case
        // type from the view model. servicetype is set to "0" first, so both -1 and case-type
        // picks keep "0", and only -2 switches it to "1".
        mSelectType.setOnSelectListener { name, id ->
            getMViewModel().case.servicetype = "0"
            when (id) {
                -1 -> {
                    requireView().findViewById<LinearLayout>(R.id.ll_case_type).isEnabled = true
                    requireView().findViewById<TextView>(R.id.tv_case_type1).text = name
                    requireView().findViewById<TextView>(R.id.tv_empty_2).text = "案件类别"
                    requireView().findViewById<LinearLayout>(R.id.ll_case_type).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.xing).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_case_type).setImageResource(R.mipmap.icon_case_type)
                }
                -2 -> {
                    getMViewModel().case.servicetype = "1"
                    requireView().findViewById<TextView>(R.id.tv_case_type1).text = name
                    // Switching to the -2 type clears any earlier case type, so it cannot leak
                    // into the submitted map.
                    getMViewModel().case.caseType = ""
                    getMViewModel().case.caseId = ""
                    requireView().findViewById<TextView>(R.id.tv_empty_2).text = "委托公司"
                    // INVISIBLE hides the case-type row but keeps its space in the layout, so the
                    // company row takes its place without shifting the rows below.
                    requireView().findViewById<LinearLayout>(R.id.ll_case_type).visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_case_type).setImageResource(R.mipmap.icon_bidis_company)
                }
                else -> {
                    // A case-type pick writes to tv_case_type, while the tender-type picks above
                    // write to tv_case_type1.
                    getMViewModel().case.caseType = name
                    getMViewModel().case.caseId = id.toString()
                    requireView().findViewById<TextView>(R.id.tv_case_type).text = getMViewModel().case.caseType
                }
            }
        }
        requireView().findViewById<EditText>(R.id.edit_company).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // companyname is updated on every keystroke, unlike the other text fields, which
                // are read only when checkInput runs.
                getMViewModel().case.companyname = s.toString()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        getMViewModel().case?.kefuhxuserid = kfHx
        // The default location comes from the stored user profile plus the "street" and
        // "community" values from ShareUtil, joined without separators. The `context as Activity`
        // casts require the dialog to be hosted in an Activity context, and they throw otherwise.
        requireView().findViewById<TextView>(R.id.tv_area).text = TextUtils.concat(
            UserInfoStore.province + UserInfoStore.city + UserInfoStore.district +
                    ShareUtil.getString("street", context as Activity) +
                    ShareUtil.getString("community", context as Activity)
        )
        getMViewModel().case.province = UserInfoStore.province
        getMViewModel().case.city = UserInfoStore.city
        getMViewModel().case.area = UserInfoStore.district
        getMViewModel().case.citytown = ShareUtil.getString("street", context as Activity)
        getMViewModel().case.citycountry = ShareUtil.getString("community", context as Activity)
        XLog.i("applog TenderDialog","community====="+community)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvTenderRule -> mTenderRulePopwindow.showAtLocation(requireView().findViewById<TextView>(R.id.tvTenderRule), Gravity.BOTTOM)

            R.id.iv_close -> {
                dismiss()
            }
            R.id.ll_select_area -> {
                isExceptedLawyerLocation = false
                getMViewModel().getArea()
            }
            R.id.ll_case_type -> {
                // The case-type list is fetched only after a tender type has been picked, which is
                // detected by tv_case_type1 holding non-blank text.
                if (requireView().findViewById<TextView>(R.id.tv_case_type1).text.toString().trim().isEmpty()) {
                    showToast("请先选择招标类型")
                } else {
                    getMViewModel().getAppCustomerConsulTypeList()
                }
            }
            R.id.ll_case_type1 -> {
                // The ids -1 and -2 are what the select listener in initView branches on.
                var list = listOf(
                    ConsulTypeBean("", -1, 0, "", 0, 0, "案件委托", false),
                    ConsulTypeBean("", -2, 0, "", 0, 0, "法律顾问", false)
                )
                mSelectType.binData(list)
                mSelectType.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_case_type1), Gravity.BOTTOM)
            }
            R.id.send -> {
                // send and confirm share the same validation and differ only in the view-model
                // call. The service and hall observers then handle the outcome.
                if (checkInput()) {
                    getMViewModel().sendToService()
                } else{
                    // mManager is null unless the dialog was opened through show(manager), and in
                    // that case a failed check shows nothing.
                    mManager?.let { LookOutDialog().show(it) }
                }
            }
            R.id.ll_expected_lawyer_located -> {
                isExceptedLawyerLocation = true
                getMViewModel().getExceptedArea()
            }
            R.id.ll_appointed_lawyer -> {
                ActivityHelper.start(AppointedClientActivity::class.java)
            }
            R.id.confirm -> {
                if (checkInput()){
                    getMViewModel().sendToHall()
                }else{
                    mManager?.let { LookOutDialog().show(it) }
                }

            }
            R.id.cancel -> dismiss()
        }
    }

    private fun checkInput(): Boolean {
        // Each field is read trimmed from its view at check time, so edits made after a failed
        // check are picked up on the next attempt.
        getMViewModel().case.price = requireView().findViewById<EditText>(R.id.et_price).text.toString().trim()
        getMViewModel().case.caseDesc = requireView().findViewById<EditText>(R.id.et_case_desc).text.toString().trim()
        getMViewModel().case.psyPrice = requireView().findViewById<EditText>(R.id.et_psy_price).text.toString().trim()
        getMViewModel().case.lawyername = requireView().findViewById<TextView>(R.id.et_psy_price2).text.toString().trim()
        XLog.i("applog tenderdialog",requireView().findViewById<TextView>(R.id.tv_area).text.toString())
        // The first failing rule returns false. The location rule fails only when province, city
        // and the tv_area text are all empty. Example: servicetype "1" with an empty companyname
        // returns false, whatever the description holds. Neither price is ever validated.
        when{
            TextUtils.isEmpty(getMViewModel().case.province) && TextUtils.isEmpty(getMViewModel().case.city)&& TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_area).text.toString().trim()) -> return false
            getMViewModel().case.servicetype.equals("1")&& TextUtils.isEmpty(getMViewModel().case.companyname)-> return false
            getMViewModel().case.servicetype.equals("0")&&TextUtils.isEmpty(getMViewModel().case.caseType) -> return false
            TextUtils.isEmpty(getMViewModel().case.caseDesc) -> return false
        }
        return true
    }

    private var mManager: FragmentManager? = null
    /**
     * The manager is kept for the LookOutDialog prompts in onClick. Any exception from showing is
     * printed and swallowed, so the dialog may simply not appear.
     */
    fun show(manager: FragmentManager) {
        this.mManager = manager
        try {
            show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after initView and overrides its bottom gravity: the window becomes dp_685
        // wide, content-high and centred.
        this.dialog?.window?.let {
            it.setLayout(resources.getDimension(R.dimen.dp_685).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }

        // Picking a lawyer in AppointedClientActivity arrives here. The lawyer name is stored both
        // in et_psy_price2, which checkInput copies into case.lawyername, and in case.lvsuo.
        Bus.observe<Map<String?, String?>>(this,APPOINTED_LAWYER){
            requireView().findViewById<TextView>(R.id.et_psy_price2).text = it["lawyerName"]
            getMViewModel().case.lvsuo = it["lawyerName"]
            getMViewModel().case.lawerid = it["lawerid"]
            getMViewModel().case.lawermobile = it["lawermobile"]
        }
    }


    /**
     * Returns an empty map when no userId is stored, so subscribers must handle missing keys. The
     * response element is serialised and re-parsed with fastjson for each key. A missing "id" or
     * "group_id" yields the string "null", because Kotlin's toString on a null reference returns
     * "null".
     */
    private fun getMap(case :Case, jsonObject: JsonElement):Map<String?, String?>?{
        val userId = UserInfoStore.userId
        return if (userId !=null){
            mapOf(
                "companyname" to case.companyname,
                "zcustomerid" to userId,
                "questiontype" to case.caseType,
                "question" to case.caseDesc,
                "zconsultypeid" to case.caseId,
                "heartprice" to case.psyPrice,
                "price" to case.price,
                "province" to case.province,
                "city" to case.city,
                "area" to case.area,
                "name" to UserInfoStore.nickName,
                "zcustomermobile" to UserInfoStore.clinetHXId,
                "kefuhxuserid" to case.kefuhxuserid,
                "id" to JSONObject.parseObject(jsonObject.toString()).get("id").toString(),
                "groupid" to JSONObject.parseObject(jsonObject.toString()).get("group_id").toString(),
            )
        }else{
            mapOf()
        }

    }
}
