/*
 * Builds a side-sheet filter dialog whose chip-style text views, a two-level province/city popup
 * and two text inputs all write into the shared mAPISearchBean. initView wires the confirm and
 * reset buttons, registers the popup listener, binds the bean into the views and then attaches the
 * chip listeners. Each chip group keeps its highlighted view in a field, so a tap unhighlights the
 * old chip before highlighting the new one. Area lists arrive through ScreeningViewModel LiveData
 * and are pushed into the popup. Confirm, reset and changeType post the bean on Bus under a name
 * chosen by home.
 */
package com.melsaza.lawyerclient.ui.home.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.location.utils.LocationUtil
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.ext.putExtras
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.ui.home.viewmodel.ScreeningViewModel
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

/**
 * home picks the Bus event name ("HomeFilterSearch" or "FilterSearch"); type becomes the bean's
 * istype and decides whether the ll_lvsuo row is shown.
 */
class ScreeningCaseDialog(val home: Boolean, var type: Int) :
    BaseVmDialog<ScreeningViewModel>() {
    /**
     * Currently highlighted gender chip; null until registerListener points it at the all-genders
     * view.
     */
    var sex: TextView? = null
    /**
     * Currently highlighted practice-years chip; null until registerListener points it at the
     * "all" view.
     */
    var practiceBeginTime: TextView? = null
    /**
     * Last city list from areaCity; the confirm button falls back to its first name when no city
     * is chosen.
     */
    private var mCity: List<AreaBean>? = null
    /**
     * Tab list handed back by the popup on dismissal; doOperation reads its first entry.
     */
    private var mTitles: MutableList<AreaBean>? = null
    /**
     * Area last picked in the popup; null means no province has been picked since the last reset.
     */
    private var mProvinceSelect: AreaBean? = null
    var footerViews: MutableList<View>? = null
    /**
     * Becomes true only inside viewModelClass; changeType rebuilds the bean only while it is true.
     */
    private var isInstall = false
    private var mFragmentManager: FragmentManager? = null
    /**
     * Field initializers run with the constructor parameters already set, so istype starts as the
     * constructor's type and the location comes from LocationUtil.
     */
    var mAPISearchBean: APISearchBean = APISearchBean(city = LocationUtil.getCity(), province = LocationUtil.getProvince(),istype = type)
    var sort:TextView ?=null

    /**
     * Each read builds two new placeholder tabs, one labelled for province and one for city, with
     * only the first flagged true.
     */
    private val titles: MutableList<AreaBean>
        get() {
            val titles = mutableListOf<AreaBean>()
            val header = AreaBean("", 0, 1, "省份", "", true)
            titles.add(header)
            val body = AreaBean("", 1, 2, "城市", "", false)
            titles.add(body)
            return titles
        }

    /**
     * Case 0 reloads the top-level area list; case 1 loads cities for the first stored tab when a
     * province was picked, else for an empty AreaBean. Any other value loads nothing. Returns
     * mTitles as it stands.
     */
    private val doOperation =
        { typeArea: Int ->
            when (typeArea) {
                0 -> {
                    mViewModel.getArea_2()
                }
                1 -> {
                    //已选省份时按省份获取城市，否则从默认地区开始
                    mProvinceSelect?.let {
                        mTitles?.get(0)?.let { title ->
                            mViewModel.getAreaCity(title)
                        }
                    } ?: mViewModel.getAreaCity(AreaBean())
                }
            }
            mTitles
        }

    /**
     * A null textView is ignored. Resources come through EaseModule's application context, not the
     * fragment's.
     */
    private fun selectText(textView: TextView?, select: Boolean) {
        textView?.background = ContextCompat.getDrawable(
            EaseModule.getInstance().appContext,
            if (!select) R.drawable.big_gray_bg else R.drawable.shape_bg_dbeeff_big
        )
        textView?.setTextColor(
            ContextCompat.getColor(
                EaseModule.getInstance().appContext,
                if (!select) R.color.black_42 else R.color.blue_249
            )
        )
    }

    /**
     * Built on first access with a fresh tab list from titles, so that first access needs the
     * dialog's context to be available.
     */
    val selectTypeAreaDialog: SelectAreaPopwindow by lazy {
        SelectAreaPopwindow(context, titles)
    }

    /**
     * Only one listener is held by the popup at a time; initView installs onCityPopClickListener
     * here.
     */
    fun registerListener(listener: SelectAreaPopwindow.OnCityPopClickListener) {
        selectTypeAreaDialog.setListener(listener)
    }

    private val onCityPopClickListener = object : SelectAreaPopwindow.OnCityPopClickListener {
        // A picked area loads its cities, while null reloads the top-level list; either way the
        // pick replaces mProvinceSelect.
        override fun onAreaSelected(areas: AreaBean?) {
            areas?.let { bean -> mViewModel.getAreaCity(bean) } ?: mViewModel.getArea_2()
            mProvinceSelect = areas
        }

        // Expects at least two entries, province at index 0 and city at index 1. A name still
        // equal to its placeholder label clears that bean field and shows the prompt text instead,
        // e.g. an untouched province tab gives province = null and the unhighlighted "选择省份" label.
        override fun selectedArea(list: MutableList<AreaBean>) {
            val name = list[0].name
            if (TextUtils.equals(name, "省份")) {
                province("选择省份")
                mAPISearchBean.province = null
            } else {
                province(name)
                mAPISearchBean.province = name
            }
            val cityName = list[1].name
            if (TextUtils.equals(cityName, "城市")) {
                city("选择市区")
                mAPISearchBean.city = null
            } else {
                city(cityName)
                mAPISearchBean.city = cityName
            }
        }

        override fun selectDismiss(list: MutableList<AreaBean>) {
            // Kept so a later doOperation(1) can load cities for the first tab.
            mTitles = list
        }
    }

    /**
     * Highlights unless the text equals the prompt, so the default empty string still shows as
     * selected.
     */
    fun province(provinceStr: String? = "") {
        requireView().findViewById<TextView>(R.id.province).text = provinceStr
        selectText(requireView().findViewById(R.id.province), !TextUtils.equals(provinceStr, "选择省份"))
    }

    /**
     * Same rule as province, keyed on the city prompt "选择市区".
     */
    fun city(cityStr: String? = "") {
        requireView().findViewById<TextView>(R.id.city).text = cityStr
        selectText(requireView().findViewById(R.id.city), !TextUtils.equals(cityStr, "选择市区"))
    }

    /**
     * Both area views load the top-level list and open the popup on tab 0, anchored at the bottom
     * of the province view. Each chip group follows one pattern: its field starts at the group's
     * "all" view, and a tap unhighlights the old chip, adopts the tapped one, highlights it and
     * writes that chip's value into the bean.
     */
    fun registerListener() {
        requireView().findViewById<TextView>(R.id.province).setOnClickListener {
            doOperation(0)
            selectTypeAreaDialog.setPosition(0)
            selectTypeAreaDialog.showAtLocation(
                requireView().findViewById<TextView>(R.id.province),
                Gravity.BOTTOM, 0, 0
            )
        }
        requireView().findViewById<TextView>(R.id.city).setOnClickListener {
            doOperation(0)
            selectTypeAreaDialog.setPosition(0)
            selectTypeAreaDialog.showAtLocation(
                requireView().findViewById<TextView>(R.id.province),
                Gravity.BOTTOM, 0, 0
            )
        }
        // The "all" chip writes an empty string; the other four write their range labels.
        practiceBeginTime = requireView().findViewById(R.id.all)
        requireView().findViewById<TextView>(R.id.all).setOnClickListener {
            selectText(practiceBeginTime, false)
            practiceBeginTime = it as TextView
            selectText(practiceBeginTime, true)
            mAPISearchBean.practiceBeginTime = ""
        }
        requireView().findViewById<TextView>(R.id.one).setOnClickListener {
            selectText(practiceBeginTime, false)
            practiceBeginTime = it as TextView
            selectText(practiceBeginTime, true)
            mAPISearchBean.practiceBeginTime = "1年以内"

        }
        requireView().findViewById<TextView>(R.id.oneMore).setOnClickListener {
            selectText(practiceBeginTime, false)
            practiceBeginTime = it as TextView
            selectText(practiceBeginTime, true)
            mAPISearchBean.practiceBeginTime = "1-3年"
        }
        requireView().findViewById<TextView>(R.id.three).setOnClickListener {
            selectText(practiceBeginTime, false)
            practiceBeginTime = it as TextView
            selectText(practiceBeginTime, true)
            mAPISearchBean.practiceBeginTime =  "3-5年"
        }
        requireView().findViewById<TextView>(R.id.five).setOnClickListener {
            selectText(practiceBeginTime, false)
            practiceBeginTime = it as TextView
            selectText(practiceBeginTime, true)
            mAPISearchBean.practiceBeginTime =  "5年以上"
        }

        // All genders writes null, so only male and female set a value.
        sex = requireView().findViewById(R.id.allGenders)
        requireView().findViewById<TextView>(R.id.allGenders).setOnClickListener {
            selectText(sex, false)
            sex = it as TextView
            selectText(sex, true)
            mAPISearchBean.sex = null
        }
        requireView().findViewById<TextView>(R.id.male).setOnClickListener {
            selectText(sex, false)
            sex = it as TextView
            selectText(sex, true)
            mAPISearchBean.sex = "男"
        }
        requireView().findViewById<TextView>(R.id.female).setOnClickListener {
            selectText(sex, false)
            sex = it as TextView
            selectText(sex, true)
            mAPISearchBean.sex = "女"
        }

        // Default sort writes an empty string; the other two write goodEvaluate and serverTime.
        sort = requireView().findViewById<TextView>(R.id.tv_zhpx)
        requireView().findViewById<TextView>(R.id.tv_zhpx).setOnClickListener {
            selectText(sort, false)
            sort = it as TextView
            selectText(sort, true)
            mAPISearchBean.sort = ""
        }
        requireView().findViewById<TextView>(R.id.tv_hpzd).setOnClickListener {
            selectText(sort, false)
            sort = it as TextView
            selectText(sort, true)
            mAPISearchBean.sort = "goodEvaluate"
            XLog.d("devuser","mAPISearchBean.sert1:"+mAPISearchBean.sort)
        }
        requireView().findViewById<TextView>(R.id.tv_fwsc).setOnClickListener {
            selectText(sort, false)
            sort = it as TextView
            selectText(sort, true)
            mAPISearchBean.sort = "serverTime"
            XLog.d("devuser","mAPISearchBean.sert2:"+mAPISearchBean.sort)
        }
    }
    /**
     * Also used by dismiss as the view to hide the keyboard from.
     */
    fun getInputLawFirm( ): EditText {
        return requireView().findViewById(R.id.inputLawFirm)
    }
    fun getInputLawFirmText( ): String {
        return requireView().findViewById<EditText>(R.id.inputLawFirm).text.toString()
    }

    fun getInputLawyerName( ): EditText {
        return requireView().findViewById(R.id.inputLawyerName)
    }
    fun getInputLawyerNameText( ): String {
        return requireView().findViewById<EditText>(R.id.inputLawyerName).text.toString()
    }

    /**
     * Replaces the bean, then clicks the all-genders and "all" chips, which (once registerListener
     * has run) write sex = null and practiceBeginTime = "" into the new bean. A null province or
     * city shows the prompt; an empty one shows blank and unhighlighted. istype 0 shows the
     * ll_lvsuo row, 1 hides it, and any other value leaves it as is.
     */
    fun bindData(t: APISearchBean) {
        mAPISearchBean = t
        requireView().findViewById<TextView>(R.id.allGenders).performClick()
        requireView().findViewById<TextView>(R.id.all).performClick()
        requireView().findViewById<EditText>(R.id.inputLawFirm).setText("")
        requireView().findViewById<EditText>(R.id.inputLawyerName).setText("")
        requireView().findViewById<TextView>(R.id.province).text = t.province ?: "选择省份"
        selectText(requireView().findViewById(R.id.province), !t.province.isNullOrEmpty())
        requireView().findViewById<TextView>(R.id.city).text = t.city ?: "选择市区"
        selectText(requireView().findViewById(R.id.city), !t.city.isNullOrEmpty())
        when (t.istype) {
            0 ->  requireView().findViewById<LinearLayout>(R.id.ll_lvsuo).visibility=View.VISIBLE
            1 ->  requireView().findViewById<LinearLayout>(R.id.ll_lvsuo).visibility=View.GONE
        }
    }

    /**
     * 在视图就绪后重新触发当前性别和执业年限的选中项
     */
    fun perform() {
        // Posting defers the click until the view's message queue runs it, and the click writes
        // the chip's value into whatever bean is current at that point.
        sex?.post {
            sex?.performClick()
        }
        practiceBeginTime?.post {
            practiceBeginTime?.performClick()
        }
    }

    /**
     * While isInstall is false, only type and istype change. resetBean itself posts the cleared
     * bean, so with a kept city or province the bean is posted a second time.
     */
    fun changeType(type: Int) {
        this@ScreeningCaseDialog.apply {
            this.type = type
            this.mAPISearchBean.istype = type
            // City and province are read before resetBean replaces the bean, then copied onto the
            // new one. The views are then rebound and the bean posted again with them.
            val city = this.mAPISearchBean.city
            val province = this.mAPISearchBean.province
            if (isInstall) {
                resetBean()
                if (city != null) {
                    this@ScreeningCaseDialog.mAPISearchBean.city = city
                }
                if (province != null) {
                    this@ScreeningCaseDialog.mAPISearchBean.province = province
                }
                if (city != null || province != null) {
                    bindData(this@ScreeningCaseDialog.mAPISearchBean)
                    Bus.post(if (home) "HomeFilterSearch" else "FilterSearch", this@ScreeningCaseDialog.mAPISearchBean)
                }
            }
        }
    }
    /**
     * Both lists go to the same popup; only the city list is stored in mCity for the confirm
     * fallback.
     */
    override fun observe() {
        super.observe()
        mViewModel.area.observe(this) {
            selectTypeAreaDialog.setNewList(it)
        }

        mViewModel.areaCity.observe(this) {
            mCity = it
            selectTypeAreaDialog.setNewList(it)
        }

    }

    /**
     * The new bean holds only istype. Popup state is cleared, and the sort highlight moves back to
     * tv_zhpx without writing sort, so the bean keeps its constructor default. bindData then
     * resets the chips before posting; the list page also gets "SortSearch" with an empty string.
     */
    private fun resetBean() {
        mAPISearchBean = APISearchBean(istype = type)
        mCity = null
        mTitles = null
        mProvinceSelect = null
        selectTypeAreaDialog?.reset()
        selectText(sort, false)
        sort = requireView().findViewById(R.id.tv_zhpx)
        selectText(sort, true)
        bindData(mAPISearchBean)
        if (home) {
            Bus.post("HomeFilterSearch", mAPISearchBean)
        } else {
            Bus.post("FilterSearch", mAPISearchBean)
            Bus.post("SortSearch", "")
        }
    }

    override fun initData() {
        super.initData()

    }

    /**
     * bindData runs before registerListener, so its chip clicks here reach no listeners and the
     * chips get their listeners only afterwards.
     */
    override fun initView() {
        super.initView()
        // When the bean has no city and a city list has been loaded, the first city's name is
        // used. The two text inputs are read only here, at confirm time.
        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            val cities = mCity
            if (TextUtils.isEmpty(mAPISearchBean.city))
                cities?.let { mAPISearchBean.city = it[0].name }
            mAPISearchBean.lawFirm=getInputLawFirmText()
            mAPISearchBean.name=getInputLawyerNameText()
            XLog.d("devuser","mAPISearchBean.sert3:"+mAPISearchBean.sort+",home:"+home)
            if (home) {
                Bus.post("HomeFilterSearch", mAPISearchBean)
            } else {
                Bus.post("FilterSearch", mAPISearchBean)
            }
            // The popup is reset after dismissing, so a reopened picker starts again from its
            // first tab.
            dismiss()
            selectTypeAreaDialog?.reset()
        }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            resetBean()
        }
        registerListener(onCityPopClickListener)
        bindData(mAPISearchBean)
        registerListener()
        // Type 1 hides the ll_lvsuo row and asks for an expert's name; every other type shows it
        // and asks for a lawyer's name.
        when (type) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_lvsuo).visibility=View.GONE
                requireView().findViewById<EditText>(R.id.inputLawyerName).hint =
                    "请输入心理专家姓名"
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.ll_lvsuo).visibility=View.VISIBLE
                requireView().findViewById<EditText>(R.id.inputLawyerName).hint = "请输入律师姓名"

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created; STYLE_NO_FRAME leaves the framing to
        // DialogStyle.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    /**
     * Dim amount 0 with FLAG_DIM_BEHIND set gives no visible dimming. The window is transparent,
     * dp_620 wide, full height and pinned to the end edge. perform then replays the current chips.
     */
    override fun onResume() {
        super.onResume()
        dialog?.let {
            val window = it.window
            window?.apply {
                val params = attributes
                params.dimAmount = 0f
                params.flags =
                    params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                attributes = params
                setBackgroundDrawableResource(R.color.transparent)
                setLayout(resources.getDimension(R.dimen.dp_620).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.END)
            }
        }
        perform()
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_case_screening
    }

    /**
     * Any exception from showing is printed and swallowed, so the dialog simply does not appear.
     */
    fun show(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
        try {
            show(fragmentManager, "ScreeningDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Hides the keyboard through the law-firm input before the window goes away.
        QMUIKeyboardHelper.hideKeyboard(getInputLawFirm())
        super.dismiss()
    }

    /**
     * Besides naming the view model class, this is the only place that sets isInstall.
     */
    override fun viewModelClass(): Class<ScreeningViewModel> = run {
        isInstall = true
        ScreeningViewModel::class.java
    }

    companion object {
        /**
         * home为 true定义为首页筛选，false为列表页面筛选
         */
        fun newInstance(home: Boolean,params: Map<String, Any> = mapOf()): ScreeningCaseDialog {
            // This overload always uses type 0; each params entry is copied into the arguments
            // Bundle through putExtras.
            val dialog = ScreeningCaseDialog(home,0)
            val b = Bundle()
            params.forEach { (key, value) -> b.putExtras(key to value) }
            dialog.arguments = b
            return dialog

        }
        /**
         * home为 true定义为首页筛选，false为列表页面筛选
         */
        fun newInstance(home: Boolean,type: Int,params: Map<String, Any> = mapOf()): ScreeningCaseDialog {
            // Same as the other overload, but passes the given type to the constructor and so to
            // the bean's istype.
            val dialog = ScreeningCaseDialog(home,type)
            val b = Bundle()
            params.forEach { (key, value) -> b.putExtras(key to value) }
            dialog.arguments = b
            return dialog

        }

    }
}
