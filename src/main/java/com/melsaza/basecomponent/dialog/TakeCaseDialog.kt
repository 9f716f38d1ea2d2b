/*
 * Shows a bottom-sheet style form in which a case location, an expected lawyer location, a service
 * type with its case category, a price, a description, an appointed lawyer and a client name are
 * collected into mViewModel.case. Clicks ask TenderViewModel for data. observe() turns each
 * LiveData result into a filled popup, and the popup callbacks write the choices back into the
 * case and the labels. Before submitting, checkInput copies the text fields into the case and
 * validates it. On success, "confirm" posts the map from getMap2 on LiveEventBus and "send" calls
 * sendToService; on failure, LookOutDialog is shown through the manager stored by show(). EventBus
 * is registered in onCreate and released in onDestroy, and the appointed-lawyer observer is
 * attached in onResume.
 */
package com.melsaza.basecomponent.dialog

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.viewmodel.TenderViewModel
import com.melsaza.basecomponent.event.MemberNameEvent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow
import com.melsaza.basecomponent.popwindow.TenderRulePopwindow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.ui.group.GroupMemberActivity
import com.melsaza.basecomponent.util.ShareUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.MultiStyleTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.melsaza.basecomponent.ui.group.GroupMemberFragment
import com.melsaza.basecomponent.bus.LAWYER_SEND_ZHAO_BIAO_INFO
import com.melsaza.basecomponent.bus.APPOINTED_LAWYER

//我要接单Dialog
class TakeCaseDialog(val kfHx: String = "") : BaseVmDialog<TenderViewModel>(), View.OnClickListener {
    /**
     * Created on first use and anchored to tvTenderRule when that link is clicked.
     */
    private val mTenderRulePopwindow by lazy {
        TenderRulePopwindow(context)
    }

    /**
     * Set by onClick just before an area request and read by both pickers' selectDismiss, so it
     * decides which label, tv_area or et_psy_price1, shows the chosen place.
     */
    var isExceptedLawyerLocation = false
    /**
     * Case-location picker seeded with five empty levels (1 to 5), one per place level. Its list
     * is filled later by the areas and areaCity observers.
     */
    private val mAreaPopwindow by lazy {
        SelectAreaPopwindow(context,
                mutableListOf(//内部需要显示5级
                        AreaBean("", 0, 1, "", "", true),
                        AreaBean("", 1, 2, "", "", true),
                        AreaBean("", 2, 3, "", "", true),
                        AreaBean("", 3, 4, "", "", true),
                        AreaBean("", 4, 5, "", "", true),
                ),
                object : SelectAreaPopwindow.OnCityPopClickListener {
                    // A null bean means the first level is wanted, so the top level is loaded;
                    // otherwise the children of the tapped bean are requested and come back
                    // through areaCity.
                    override fun onAreaSelected(areaBean: AreaBean?) { //null表示一级数据,按照级别请求Area接口
                        if (areaBean != null) { mViewModel.getAreaCity(areaBean) } //获取地区数据
                        else {
                            mViewModel.getArea() } }
                    override fun selectDismiss(list: MutableList<AreaBean>) {
                        // Indexes 0 to 4 rely on the picker list holding at least five levels, as
                        // the seeded list does.
                        mViewModel.case.province = list[0].name
                        mViewModel.case.city = list[1].name
                        mViewModel.case.area = list[2].name
                        mViewModel.case.citytown = list[3].name
                        mViewModel.case.citycountry = list[4].name
                        // Nothing is shown when both province and city are empty; the case fields
                        // have already been overwritten above.
                        if (TextUtils.isEmpty(mViewModel.case.province) && TextUtils.isEmpty(mViewModel.case.city)) return
                        if (isExceptedLawyerLocation){
                            requireView().findViewById<TextView>(R.id.et_psy_price1).text = "${mViewModel.case.province}${mViewModel.case.city}"
                        }else{
                            // Null parts become the text "null" in the template and are stripped,
                            // e.g. "A","B",null,null,null gives "AB".
                            requireView().findViewById<TextView>(R.id.tv_area).text = "${mViewModel.case.province}${mViewModel.case.city}${mViewModel.case.area}${mViewModel.case.citytown}${mViewModel.case.citycountry}".replace("null","")
                        } }
                    override fun selectedArea(list: MutableList<AreaBean>) {
                    } }
        )
    }
    /**
     * Expected-lawyer-location picker with the same five seeded levels, but its dismiss callback
     * keeps only province and city.
     */
    private val mExpectedAreaPopwindow by lazy {
        SelectAreaPopwindow(context,
                mutableListOf(//内部需要显示5级
                        AreaBean("", 0, 1, "", "", true),
                        AreaBean("", 1, 2, "", "", true),
                        AreaBean("", 2, 3, "", "", true),
                        AreaBean("", 3, 4, "", "", true),
                        AreaBean("", 4, 5, "", "", true),
                ),
                object : SelectAreaPopwindow.OnCityPopClickListener {
                    override fun onAreaSelected(areaBean: AreaBean?) { //null表示一级数据,按照级别请求Area接口
                        // Uses the expected-area requests, whose results arrive on
                        // expectedLawyerAreas and expectedLawyerCity, so this picker never shares
                        // data with the case-location picker.
                        if (areaBean != null) { mViewModel.getExceptedAreaCity(areaBean) } //获取地区数据
                        else {
                            mViewModel.getExceptedArea() } }
                    override fun selectDismiss(list: MutableList<AreaBean>) {
                        mViewModel.case.expectprovince = list[0].name
                        mViewModel.case.expectcity = list[1].name
                        if (TextUtils.isEmpty(mViewModel.case.expectprovince) && TextUtils.isEmpty(mViewModel.case.expectcity)) return
                        if (isExceptedLawyerLocation){
                            requireView().findViewById<TextView>(R.id.et_psy_price1).text = "${mViewModel.case.expectprovince}${mViewModel.case.expectcity}"
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_area).text = "${mViewModel.case.expectprovince}${mViewModel.case.expectcity}"
                        } }
                    override fun selectedArea(list: MutableList<AreaBean>) {
                    } }
        )
    }
    /**
     * One picker serves two lists: the fixed service-type pair built in onClick (ids -1 and -2)
     * and the case categories from orderTypes. The listener set in initView tells them apart by
     * caseId.
     */
    private val mSelectType by lazy {
        SelectCaseTypePopwindow(context, "请选择案件类型")
    }

    private var community: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Pairs with the registration in onCreate so the destroyed dialog stops receiving
     * MemberNameEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun observe() {
        super.observe()
        // A first-level result both fills the picker and opens it under its row. Null or empty
        // lists are ignored, so a failed load opens nothing.
        mViewModel.areas.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            mAreaPopwindow.setNewList(it)
            mAreaPopwindow.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_select_area), Gravity.BOTTOM)
        }
        mViewModel.expectedLawyerAreas.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            mExpectedAreaPopwindow.setNewList(it)
            mExpectedAreaPopwindow.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_expected_lawyer_located), Gravity.BOTTOM)
        }
        // Deeper levels only replace the list of the picker that is already open; an empty child
        // list leaves the current level on screen.
        mViewModel.areaCity.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            mAreaPopwindow.setNewList(it)
        }
        mViewModel.expectedLawyerCity.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            mExpectedAreaPopwindow.setNewList(it)
        }
        // Only an explicit true closes the dialog; false or null leaves the form open for another
        // try.
        mViewModel.hall.observe(this) {
            if (it != true) return@observe
            showToast("已发送至竞单大厅")
            dismiss()
        }
        // Result of sendToService from the "send" button.
        mViewModel.service.observe(this) {
            if (it != true) return@observe
            showToast("已发送至客服")
            dismiss()
        }

        // Case categories requested from the ll_case_type row; their caseIds are real ids, so
        // onSelect handles them in its else branch.
        mViewModel.orderTypes.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            mSelectType.binData(it)
            mSelectType.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_case_type), Gravity.BOTTOM)
        }
    }

    /**
     * 添加群成员返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddGroupMemberMainThread(memberName: MemberNameEvent) {
        // Shows the member nickname carried by the event; getMap2 later sends this text as the
        // client "name".
        requireView().findViewById<TextView>(R.id.tv_part_info).text = memberName.nickName
    }

    override fun initView() {
        super.initView()
        // "-1" means no service type is chosen yet. checkInput only checks the company or category
        // rules for "0" and "1", so neither is required in this state.
        mViewModel.case.servicetype = "-1"
        // These calls act on the dialog's own window, which is sized in onResume.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            // The attributes are read and written back so the window applies them; onResume later
            // sets CENTER gravity, which replaces the BOTTOM set here.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_part_info).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_select_area).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_case_type).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_case_type1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_expected_lawyer_located).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener(this)
        requireView().findViewById<MultiStyleTextView>(R.id.cancel).setOnClickListener(this)
        // Assigning flags leaves the paint with exactly the underline flag, which marks the rule
        // text as a link.
        requireView().findViewById<TextView>(R.id.tvTenderRule).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tvTenderRule).setOnClickListener(this)
        mSelectType.setOnSelectListener(object : SelectCaseTypePopwindow.OnSelectListener {
            override fun onSelect(string: String?, caseId: Int) {
                // Defaults to "0" for every pick; only the -2 branch changes it.
                mViewModel.case.servicetype = "0"
                when (caseId) {
                    -2 -> {
                        // Legal counsel (-2): the service type becomes "1", any chosen category is
                        // cleared and the company field replaces the category row, so checkInput
                        // now requires companyname.
                        mViewModel.case.servicetype = "1"
                        requireView().findViewById<TextView>(R.id.tv_case_type1).text=string
                        mViewModel.case.caseType = ""
                        mViewModel.case.caseId = ""
                        requireView().findViewById<TextView>(R.id.tv_empty_2).text = "委托公司"
                        requireView().findViewById<LinearLayout>(R.id.ll_case_type).visibility = View.INVISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_case_type).setImageResource(R.mipmap.icon_bidis_company)
                    }
                    -1 -> {
                        // Case entrustment (-1): the service type stays "0" and the category row
                        // is shown, so checkInput requires a caseType before submitting.
                        requireView().findViewById<LinearLayout>(R.id.ll_case_type).isEnabled = true
                        requireView().findViewById<TextView>(R.id.tv_case_type1).text=string
                        requireView().findViewById<TextView>(R.id.tv_empty_2).text = "案件类别"
                        requireView().findViewById<LinearLayout>(R.id.ll_case_type).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.xing).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_case_type).setImageResource(R.mipmap.icon_case_type)
                    }
                    else -> {
                        // Any other id is a category from orderTypes; the id is stored as a
                        // string, e.g. 12 becomes "12", and is later sent as zconsultypeid.
                        mViewModel.case.caseType = string
                        mViewModel.case.caseId = caseId.toString()
                        requireView().findViewById<TextView>(R.id.tv_case_type).text = mViewModel.case.caseType
                    }
                }
            }
        })

        requireView().findViewById<EditText>(R.id.edit_company).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Updated on each keystroke, so case.companyname always matches the field when
                // checkInput reads it.
                mViewModel.case.companyname=s.toString()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // The constructor value is stored in the case and later sent as "groupid" by getMap2.
        mViewModel.case.kefuhxuserid = kfHx
        // The start location comes from UserInfoStore plus the saved street and community. The
        // casts require the dialog's context to be an Activity, and missing parts that render as
        // "null" are stripped.
        requireView().findViewById<TextView>(R.id.tv_area).text = TextUtils.concat(
            "${UserInfoStore.province}${UserInfoStore.city}${UserInfoStore.district}" +
            "${ShareUtil.getString("street",context as Activity)}${ShareUtil.getString("community",context as Activity)}"
        ).toString().replace("null","")
        requireView().findViewById<TextView>(R.id.tv_point_lawyer).text = UserInfoStore.getLawyerName()
        // Filling the case here lets checkInput's location rule pass without the picker being
        // opened, as long as the store holds a province or city.
        mViewModel.case.province = UserInfoStore.province
        mViewModel.case.city = UserInfoStore.city
        mViewModel.case.area = UserInfoStore.district
        mViewModel.case.citytown = ShareUtil.getString("street",context as Activity)
        mViewModel.case.citycountry = ShareUtil.getString("community",context as Activity)
        XLog.i("fyldragonfyl TenderDialog","community====="+community)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvTenderRule -> {
                mTenderRulePopwindow.showAtLocation(requireView().findViewById<TextView>(R.id.tvTenderRule), Gravity.BOTTOM)
            }
            R.id.iv_close -> dismiss()
            // Results return through a MemberNameEvent to onAddGroupMemberMainThread.
            R.id.ll_part_info -> ActivityHelper.start(GroupMemberActivity::class.java, mapOf(GroupMemberFragment.DATA_GROUP_ID to "245125202640911", "ext" to 1))
            R.id.ll_select_area -> {
                // The picker itself is opened later by the areas observer, once data arrives.
                isExceptedLawyerLocation = false
                mViewModel.getArea()
            }
            R.id.ll_expected_lawyer_located ->{
                isExceptedLawyerLocation = true
                mViewModel.getExceptedArea()
            }
            R.id.ll_case_type -> {
                // tv_case_type1 is only filled by the -1 or -2 pick, so a service type must be
                // chosen before categories are loaded.
                if(TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_case_type1).text.toString().trim())){
                    showToast("请先选择招标类型")
                }else{
                    //到案件类别
                    mViewModel.getAppCustomerConsulTypeList()
                }
            }
            R.id.ll_case_type1 -> {//法律顾问or委托
                // The ids -1 and -2 select the branches in the onSelect listener; only those ids
                // and the titles differ between the two entries.
                val consulTypeBeans = listOf(
                    ConsulTypeBean(
                        "",
                        -1,
                        0,
                        "",
                        0,
                        0,
                        "案件委托",
                        false
                    ),
                    ConsulTypeBean(
                        "",
                        -2,
                        0,
                        "",
                        0,
                        0,
                        "法律顾问",
                        false
                    )
                )

                mSelectType.binData(consulTypeBeans)
                mSelectType.showAtLocation(requireView().findViewById<LinearLayout>(R.id.ll_case_type1), Gravity.BOTTOM)
            }
            R.id.send -> {
                // On success, the reply arrives on the service observer, which shows a toast and
                // dismisses the dialog. On failure, the hint dialog appears only if show(manager)
                // was used, because mManager is null otherwise.
                if (checkInput()) mViewModel.sendToService()
                else {
                    mManager?.let { LookOutDialog().show(it) }
                }
            }
            R.id.confirm -> {
                //点击发送招标按钮
                if (checkInput()) {
                    // When there is no user id, getMap2 returns an empty map, which is still
                    // posted before the dialog closes.
                    val map = getMap2(mViewModel.case)//拿到上传数据
                    LiveEventBus.get(LAWYER_SEND_ZHAO_BIAO_INFO, Map::class.java).post(map)
                    dismiss()
                } else {
                    mManager?.let { LookOutDialog().show(it) }
                }
            }
            R.id.cancel -> dismiss()
        }
    }

    /**
     * Copies price, description and lawyer name into the case as a side effect, so it must run
     * before getMap2 or sendToService reads them. The rules are that some location must be set, a
     * company name is needed for "1", a category is needed for "0", and a description is always
     * required; price is not checked.
     */
    private fun checkInput(): Boolean {
        mViewModel.case.price = requireView().findViewById<EditText>(R.id.et_price).text.toString().trim()
        mViewModel.case.caseDesc = requireView().findViewById<EditText>(R.id.et_case_desc).text.toString().trim()
        mViewModel.case.lawyername=requireView().findViewById<TextView>(R.id.tv_point_lawyer).text.toString().trim()
        XLog.i("fyldragonfyl tenderdialog",requireView().findViewById<TextView>(R.id.tv_area).text.toString())
        return when {
            // Fails only if province, city and the area label are all empty, so a label filled
            // from the store is enough.
            TextUtils.isEmpty(mViewModel.case.province) && TextUtils.isEmpty(mViewModel.case.city)&&TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_area).text.toString().trim()) -> false
            mViewModel.case.servicetype == "1" && TextUtils.isEmpty(mViewModel.case.companyname) -> false
            mViewModel.case.servicetype == "0" && TextUtils.isEmpty(mViewModel.case.caseType) -> false
            TextUtils.isEmpty(mViewModel.case.caseDesc) -> false
            else -> true
        }
    }

    /**
     * Kept by show() so the validation hint can be shown on the same manager.
     */
    private var mManager: FragmentManager? = null

    /**
     * Any exception while showing is printed and swallowed, so the caller gets no signal that the
     * dialog did not appear.
     */
    fun show(manager: FragmentManager) {
        mManager = manager
        try {
            // TAG is the tag the dialog is added under.
            super.show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        this.dialog?.let { dialog ->
            dialog.window?.let {
                // Fixes the width to the dp_536 dimension with wrap-content height, centred.
                it.setLayout(resources.getDimension(R.dimen.dp_536).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setGravity(Gravity.CENTER);
            }
        }

        // Attached again on each resume. The map values are cast to text, so a non-String value
        // under these keys throws. The name goes both to the label, which checkInput copies into
        // lawyername, and to case.lvsuo.
        LiveEventBus.get(APPOINTED_LAWYER, Map::class.java).observe(this) {
            requireView().findViewById<TextView>(R.id.tv_point_lawyer).text = it["lawyerName"] as CharSequence?
            mViewModel.case.lvsuo = it["lawyerName"] as String?
            mViewModel.case.lawerid = it["lawerid"] as String?
            mViewModel.case.lawermobile = it["lawermobile"] as String?
        }
    }

    /**
     * Builds the submitted map only when a user id exists and otherwise returns an empty map. The
     * lawyer fields come from UserInfoStore rather than from the appointed-lawyer picks, the
     * client name comes from tv_part_info, and groupid comes from the constructor's kfHx.
     */
    private fun getMap2(caseinfo:Case) = UserInfoStore.getUserId()?.let {
        mapOf(//我要接单填写的信息
                "area" to caseinfo.area,
                "city" to caseinfo.city,
                "citycountry" to caseinfo.citycountry,
                "citytown" to caseinfo.citytown,
                "kefuhxuserid" to "10000000000k",//客服Id
                "lawyerid" to "${UserInfoStore.getLawyerId()}",//律师Id
                "lawyername" to "${UserInfoStore.getLawyerName()}",//律师姓名
                "lawyerphone" to UserInfoStore.getUserHxId(),//律师手机号码
                "name" to requireView().findViewById<TextView>(R.id.tv_part_info).text.toString(),//客户姓名
                "price" to caseinfo.price,
                "province" to caseinfo.province,
                "question" to caseinfo.caseDesc,
                "questiontype" to caseinfo.caseType,//问题类型
                "servicetype" to caseinfo.servicetype,//服务类型
                "zconsultypeid" to caseinfo.caseId,//问题类型Id
                "zcustomerid" to it,//客户登录账号Id
                "zcustomermobile" to UserInfoStore.getUserHxId(),//客户手机号
                "groupid" to caseinfo.kefuhxuserid,//客服群聊编号
        )
    }.orEmpty()

    companion object {
        // Tag passed to show() in this class.
        const val TAG = "TenderDialog"
    }

    /**
     * Supplies the base class with the layout to inflate and the ViewModel type behind mViewModel.
     */
    override fun layoutRes() = R.layout.dialog_i_want_take_case
    override fun viewModelClass() = TenderViewModel::class.java
}
