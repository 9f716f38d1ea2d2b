/*
 * Shows a bottom-anchored dialog with a case price quote from a CaseInquiryResultBean: the price
 * or price range, the case type, and a fee-rule text built line by line from the bean's data
 * sections and extensions. binData stores the bean, whether it is called from show or directly,
 * and onViewCreated binds it again once the views exist. The customer-service button sends the
 * quote through AskPriceModel. It uses addCgenquiry when isTeleHx() is true and bidding inside
 * checkLogin otherwise. A kefuLiveData emission then posts to the chat_customerservice bus and
 * opens a chat with the returned id.
 */
package com.hyphenate.easeui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.hyphenate.easeui.R
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.CaseInquiryResultBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.client.utils.isTeleHx

import java.math.BigDecimal

class AskPriceDialog : BaseVmDialog<AskPriceModel>() {

    /**
     * The range constants are matched against each section's section_type to choose percentage or
     * per-case wording; the case-type constants are matched against case_type values.
     */
    companion object {
        const val QUOTA_RANGE = "定额区间"
        const val FLOAT_RANGE = "浮动区间"
        const val TYPE_CRIMINAL_CASE = "刑事案件"
        const val TYPE_CIVIL_COMMERCIAL_CASE = "民商事案件"
        const val TYPE_ADMINISTRATIVE_CASE = "行政案件"
        fun newInstance(): AskPriceDialog {
            return AskPriceDialog()
        }
    }

    /**
     * Held so that onViewCreated and the customer-service click can reuse whatever binData last
     * received.
     */
    var caseInquiryResultBean: CaseInquiryResultBean? = null
    /**
     * These view references stay null until onViewCreated, so binData reaches them only through
     * safe calls.
     */
    var priceText: TextView? = null
    var priceRulesText: TextView? = null
    var case_type: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_ask_client_price
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priceText = view.findViewById(R.id.price)
        priceRulesText = view.findViewById(R.id.priceRules)
        case_type = view.findViewById(R.id.case_type)
        // Rebinds a bean that was handed in before the views existed, such as the one passed to
        // show.
        caseInquiryResultBean?.let {
            binData(it)
        }
        // The close control and the acknowledge button both just dismiss the dialog.
        requireView().findViewById<TextView>(R.id.close_client).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_know).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.customerService).setOnClickListener {

            // This branch records the inquiry through addCgenquiry and returns before the login
            // check, so bidding is never sent from here.
            if (isTeleHx()) {
                caseInquiryResultBean?.let {
                    val customerId = UserInfoStore.rCustomerId
                    val caseType = it.case_type
                    val price = it.price
                    mViewModel.addCgenquiry(
                        customerId,
                        caseType,
                        it.region,
                        price,
                        UserInfoStore.rHxId
                    )
                }
                return@setOnClickListener
            }
            //未登录去登录
            checkLogin {
                caseInquiryResultBean?.let {
                    // Sends the quote's case type, price and region with the user id; the other
                    // three fields are passed as empty strings.
                    mViewModel.bidding(
                        APIAddZenqiuryBean(
                            "",
                            it.case_type,
                            "",
                            "",
                            it.price,
                            it.region,
                            UserInfoStore.userId
                        )
                    )
                }
            }

        }
    }

    override fun observe() {
        super.observe()
        // Each response first posts false on the chat_customerservice bus, then opens the chat
        // with its kefuhxid.
        mViewModel.kefuLiveData.observe(this) {
            LiveEventBus.get("chat_customerservice", Boolean::class.java).post(false)
            LauchWay.goChat(it.kefuhxid)
        }
    }

    override fun onResume() {
        super.onResume()
        // The width comes from the dp_750 dimension and the window is pinned to the bottom; this
        // is reapplied on every resume.
        dialog?.window?.apply {
            setLayout(
                resources.getDimension(R.dimen.dp_750).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun viewModelClass(): Class<AskPriceModel> {
        return AskPriceModel::class.java
    }

    fun show(fragmentManager: FragmentManager, caseInquiryResultBean: CaseInquiryResultBean) {
        // Any exception from show is only printed, and binData still runs. Because the fragment
        // transaction is not executed at once, the views may still be null here, so this call can
        // end up only storing the bean for onViewCreated.
        try {
            show(fragmentManager, "AskPriceDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binData(caseInquiryResultBean)
    }

    fun binData(caseInquiryResultBean: CaseInquiryResultBean?) {
        this.caseInquiryResultBean = caseInquiryResultBean

        //刑事案件 隐藏price字段
        if (TextUtils.equals(TYPE_CRIMINAL_CASE, caseInquiryResultBean?.case_type)) {
            // INVISIBLE, unlike GONE, keeps the price row's space in the layout.
            priceText?.visibility = View.INVISIBLE
        } else {
            priceText?.visibility = View.VISIBLE
        }
        // Equal priceMin and priceMax strings show one amount, e.g. both "500" give "￥ 500";
        // otherwise both ends are shown, as "￥ 300 ~ 800".
        priceText?.text =
            if (TextUtils.equals(
                    caseInquiryResultBean?.priceMax,
                    caseInquiryResultBean?.priceMin
                )
            ) {
                "￥ ${caseInquiryResultBean?.priceMax}"
            } else {
                "￥ ${caseInquiryResultBean?.priceMin} ~ ${caseInquiryResultBean?.priceMax}"
            }
        case_type?.text = caseInquiryResultBean?.case_type

        var desTxt = ""
        caseInquiryResultBean?.data?.let {
            // Each section appends one line ending in "；\n". Bounds are divided by 10000 so they
            // read in 万, and a result of five or more characters drops its last four and uses 亿
            // instead.
            it.forEachIndexed { index, data ->
                val sectionMin = numberToStr((data.section_min / 10000).toString())
                // For example, a bound of 3000000 becomes "300" and reads 300万元, while 100000000
                // becomes "10000" and reads 1亿元.
                val sectionMax = numberToStr((data.section_max / 10000).toString())
                when {
                    TextUtils.equals(FLOAT_RANGE, data.section_type) -> {
                        // A section_max of zero marks an open-ended top band, written as
                        // "rules>X元的部分"; other bands are written as "X元<rules≤Y元".
                        if (data.section_max.toInt() == 0) {
                            desTxt +=
                                "${data.calculation_rules}>${if (sectionMin.length >= 5) sectionMin.substring(
                                    0,
                                    sectionMin.length - 4
                                ) + "亿" else sectionMin + "万"}元的部分，为" +
                                        when {
                                            // Matching min and max counts print one rate,
                                            // otherwise "min-max"; float ranges are percentages,
                                            // so counts "3" and "5" give "3-5%".
                                            TextUtils.equals(
                                                data.section_min_count,
                                                data.section_max_count
                                            ) -> {
                                                "${numberToStr(data.section_max_count)}"
                                            }
                                            else -> {
                                                "${numberToStr(data.section_min_count)}" + "-" + "${numberToStr(
                                                    data.section_max_count
                                                )}"
                                            }
                                        } +
                                        "%；\n"

                        } else {
                            // The minimum-fee note is added only for the first section (index 0),
                            // only when minPrice is non-zero, and only in this bounded float
                            // branch.
                            desTxt +=
                                "${if (sectionMin.length >= 5) sectionMin.substring(
                                    0,
                                    sectionMin.length - 4
                                ) + "亿" else sectionMin + "万"}元" + "<${data.calculation_rules}≤" + "${if (sectionMax.length >= 5) sectionMax.substring(
                                    0,
                                    sectionMax.length - 4
                                ) + "亿" else sectionMax + "万"}元" +
                                        "的部分，为" +
                                        when {
                                            TextUtils.equals(
                                                data.section_min_count,
                                                data.section_max_count
                                            ) -> {
                                                "${numberToStr(data.section_max_count)}"
                                            }
                                            else -> {
                                                "${numberToStr(data.section_min_count)}" + "-" + "${numberToStr(
                                                    data.section_max_count
                                                )}"
                                            }
                                        } + "%" +
                                        (if (index == 0 && caseInquiryResultBean.minPrice != 0) "(最低收费${caseInquiryResultBean.minPrice}元)" else "") +
                                        "；\n"
                        }


                    }
                    // Quota ranges are fixed amounts per case, so their lines end in 元/件 instead
                    // of %.
                    TextUtils.equals(QUOTA_RANGE, data.section_type) -> {
                        when {
                            // Staged billing ignores the bounds and writes one line per stage,
                            // e.g. stage "S" with counts 5000 and 10000 gives "S：5000-10000元/件".
                            TextUtils.equals("分阶段收费", data.calculation_rules) -> {
                                desTxt +=
                                    "${data.stage}：" + when {
                                        TextUtils.equals(
                                            data.section_min_count,
                                            data.section_max_count
                                        ) -> {
                                            "${numberToStr(data.section_max_count)}"
                                        }
                                        else -> {
                                            "${numberToStr(data.section_min_count)}" + "-" + "${numberToStr(
                                                data.section_max_count
                                            )}"
                                        }
                                    } +
                                            "元/件；\n"
                            }
                            // The open-ended quota band prints only section_max_count, never a
                            // min-max pair.
                            data.section_max.toInt() == 0 -> {

                                desTxt +=
                                    "${data.calculation_rules}>${if (sectionMin.length >= 5) sectionMin.substring(
                                        0,
                                        sectionMin.length - 4
                                    ) + "亿" else sectionMin + "万"}元的部分，为" +
                                            "${numberToStr(data.section_max_count)}" +
                                            "元/件；\n"
                            }
                            else -> {

                                desTxt +=
                                    "${if (sectionMin.length >= 5) sectionMin.substring(
                                        0,
                                        sectionMin.length - 4
                                    ) + "亿" else sectionMin + "万"}元" + "<${data.calculation_rules}≤" + "${if (sectionMax.length >= 5) sectionMax.substring(
                                        0,
                                        sectionMax.length - 4
                                    ) + "亿" else sectionMax + "万"}元" +
                                            "的部分，定额区间为" + when {
                                        TextUtils.equals(
                                            data.section_min_count,
                                            data.section_max_count
                                        ) -> {
                                            "${numberToStr(data.section_max_count)}"
                                        }
                                        else -> {
                                            "${numberToStr(data.section_min_count)}" + "-" + "${numberToStr(
                                                data.section_max_count
                                            )}"
                                        }
                                    } + "元/件；\n"
                            }
                        }

                    }
                }

            }
        }
        // Each extension text is appended on its own line, except those whose caseType equals the
        // criminal type.
        caseInquiryResultBean?.extensions?.forEach {
            if (!TextUtils.equals(
                    TYPE_CRIMINAL_CASE,
                    it.caseType
                )
            ) desTxt += "${it.extension}\n"
        }
        // When the bean is null or has no data or extensions, this sets an empty string, which
        // clears any earlier rules.
        priceRulesText?.text = desTxt

    }

    /**
     * Parsing with BigDecimal means a non-numeric string throws NumberFormatException;
     * stripTrailingZeros with toPlainString turns "5.50" into "5.5" and keeps "100" as "100"
     * rather than "1E+2".
     */
    private fun numberToStr(str: String): String {
        return BigDecimal(str).stripTrailingZeros()?.toPlainString() ?: ""
    }
}
