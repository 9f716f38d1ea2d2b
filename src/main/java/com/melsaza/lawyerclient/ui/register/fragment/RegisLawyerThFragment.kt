/*
 * Third registration step in which a lawyer picks fees for text, voice and video consultations and
 * a monthly package from wheel pickers, then confirms the agreement and submits. It reads and
 * fills the RegisterUser held by the hosting LawyerCertificationActivity, so the chosen values
 * reach that activity's commit. The offered consultation prices depend on how many months have
 * passed since the user's time value. initView wires the click handlers and builds both pickers at
 * its end, before any tap can reach them.
 */
package com.melsaza.lawyerclient.ui.register.fragment

import android.text.TextUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.TimeUtils
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.register.RegisterUser
import com.melsaza.lawyerclient.ui.register.LawyerCertificationActivity
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel
import kotlinx.android.synthetic.main.fragment_lawyer_regis_th.*
import java.util.ArrayList
import java.util.Calendar

class RegisLawyerThFragment : BaseVmFragment<RegisterViewModel>() {

    /**
     * Shared with the host activity; checkInput writes the chosen fees into it just before commit
     * is called.
     */
    private var mRegUser: RegisterUser? = null

    /**
     * One picker serves all three consultation rows; the anchor view passed to show tells the
     * listener which field to fill.
     */
    private lateinit var mPricePickerView: OptionsPickerView<String>
    private lateinit var mMonthlyPacegerView: OptionsPickerView<String>

    override fun initView() {
        super.initView()
        // Casts the host, so this fragment only works inside LawyerCertificationActivity.
        mRegUser = (activity as LawyerCertificationActivity).getRegisterUser()
        tv_xieyi.setOnClickListener { AgreementActivity.startAgreement("http://cg.app.example/web/agree/#/lawyer/cooperation/index", 0) }
        tv_next_step.setOnClickListener {
            // Fees are validated and stored before the agreement is checked, so an unchecked
            // agreement still leaves the fees written to mRegUser.
            if (!checkInput())
                return@setOnClickListener
            var isSelect = selctAgreement.tag as Boolean
            if (!isSelect){
                XToast.showShort("请阅读并同意协议")
                return@setOnClickListener
            }
            (activity as LawyerCertificationActivity).commit()
        }

        rl_tw.setOnClickListener{
            // Options and title are rebuilt on every tap so they follow the current time value of
            // mRegUser.
            setPriceTitle()
            mPricePickerView.show(tv_tw)

        }
        rl_yy.setOnClickListener{
            setPriceTitle()
            mPricePickerView.show(tv_yy)

        }
        rl_sp.setOnClickListener{
            setPriceTitle()
            mPricePickerView.show(tv_sp)

        }

        rl_by.setOnClickListener{
            // The same fixed list is loaded on each tap.
            mMonthlyPacegerView.setNPicker(getPackgerData(), null, null)
            mMonthlyPacegerView.show()
        }

        // Must be set before the handlers run, or the Boolean casts would fail on a null tag.
        selctAgreement.tag = false
        selctAgreement.setImageResource(R.drawable.lawyer_icon_circle_select)
        selctAgreement.setOnClickListener {
            var isSelect = selctAgreement.tag as Boolean
            isSelect = !isSelect
            selctAgreement.setImageResource(if (isSelect) R.drawable.lawyer_icon_circle_selected else R.drawable.lawyer_icon_circle_select)
            selctAgreement.tag = isSelect
        }

        // The lateinit pickers are built here; only click handlers use them, and those run after
        // initView returns.
        initPrice()
        initMonthlyPacegerPrice()
    }

    /**
     * Checks the four fee fields in order and stops at the first empty one with a toast. Only when
     * all four are filled does it copy them into mRegUser and return true.
     */
    private fun checkInput(): Boolean {
        val twPrice = et_tw.text.toString()
        val yyPrice = et_yy.text.toString()
        val spPrice = et_sp.text.toString()
        val bYPrice = et_by.text.toString()
        if (TextUtils.isEmpty(twPrice)) {
            XToast.showShort("请选择图文咨询费用")
            return false
        }
        if (TextUtils.isEmpty(yyPrice)) {
            XToast.showShort("请选择语音咨询费用")
            return false
        }
        if (TextUtils.isEmpty(spPrice)) {
            XToast.showShort("请选择视频咨询费用")
            return false
        }
        if (TextUtils.isEmpty(bYPrice)) {
            XToast.showShort("请选择聘用咨询费用")
            return false
        }
        mRegUser!!.imageTxt = twPrice
        mRegUser!!.voice = yyPrice
        mRegUser!!.video = spPrice
        mRegUser!!.MonthlyPackage = bYPrice
        return true
    }

    override fun initData() {
        super.initData()
    }

    override fun observe() {
        super.observe()
    }

    /**
     * The index i is looked up in a freshly built getPriceData list; i1 and i2 are unused because
     * only one column is set.
     */
    private fun initPrice() {
        // The picker is shown anchored to the tapped row's label; its id picks the target field
        mPricePickerView = OptionsPickerBuilder(activity, OnOptionsSelectListener { i: Int, i1: Int, i2: Int, view->
            when(view.id){
                R.id.tv_tw->{
                    et_tw.text = getPriceData()?.get(i)
                }
                R.id.tv_yy->{
                    et_yy.text = getPriceData()?.get(i)
                }
                R.id.tv_sp->{
                    et_sp.text = getPriceData()?.get(i)
                }
            }
        })
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))
            .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setSubmitColor(resources.getColor(R.color.gray_333))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build()
    }

    private fun initMonthlyPacegerPrice() {
        // Single column, so i indexes the ten package values.
        mMonthlyPacegerView = OptionsPickerBuilder(activity, OnOptionsSelectListener { i: Int, i1: Int, i2: Int, _->
            et_by.text = getPackgerData()?.get(i)
        })
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))
            .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setTitleText("用户包月费用")
            .setSubmitColor(resources.getColor(R.color.gray_333))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build()
    }

    // Lawyers with less than 36 months of practice may only pick the lowest price
    private fun getPriceData(): List<String?>? {
        val data: MutableList<String?> = ArrayList()
        // A null or empty time yields an empty list, which gives the picker no options.
        if (TextUtils.isEmpty(mRegUser?.time)) {
            return data
        }
        val calendar = Calendar.getInstance()
        // The time string is parsed with the pattern yyyy-MM-dd.
        calendar.setTimeInMillis(TimeUtils.string2Millis(mRegUser?.time, "yyyy-MM-dd"))

        var curCalendar = Calendar.getInstance()

        // Counts whole calendar months and ignores the day. For example, with a start in month 5
        // and a current month of 4 three years later, 3*12 + (4-5) = 35.
        val month = (curCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 + (curCalendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH))
        XLog.e("month", "" + month)
        // Under 36 months only 30 is offered; otherwise seven prices from 30 to 998.
        if (month < 36) {
            data.add("30")
        } else {
            data.add("30")
            data.add("68")
            data.add("108")
            data.add("158")
            data.add("188")
            data.add("258")
            data.add("998")
        }

        return data
    }

    /**
     * Ten fixed values from 1000 to 10000 in steps of 1000.
     */
    private fun getPackgerData(): List<String?>? {
        val data: MutableList<String?> = ArrayList()
        data.add("1000")
        data.add("2000")
        data.add("3000")
        data.add("4000")
        data.add("5000")
        data.add("6000")
        data.add("7000")
        data.add("8000")
        data.add("9000")
        data.add("10000")
        return data
    }

    private fun setPriceTitle() {
        val priceData = getPriceData()
        // The title is picked by list size. One entry gives the under-three-years title. Any other
        // size, including an empty list, gives the three-years-reached title.
        mPricePickerView.setTitleText(if (priceData!!.size != 1) "您的执业年限已满三年" else "您的执业年限不满三年")
        mPricePickerView.setNPicker(getPriceData(), null, null)
    }

    override fun viewModelClass(): Class<RegisterViewModel> {
        return RegisterViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_lawyer_regis_th
    }
}
