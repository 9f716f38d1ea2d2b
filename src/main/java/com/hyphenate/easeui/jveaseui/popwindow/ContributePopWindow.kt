/*
 * Shows a full-width popup that summarises a case-hosting request built from a string map, and
 * turns the user's choice into EventBus events. The constructor fills the text views from params
 * and hides or relabels rows by caseTopTitle, keeping location, lawyer and casemodel values as
 * properties. On click, modify posts a ModifyContributeEvent whose argument layout depends on
 * caseEventTitle, confirm rebuilds a map and posts two events, and close only dismisses. Each
 * branch dismisses the popup before posting anything.
 */
package com.hyphenate.easeui.jveaseui.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.event.ContributeCaseEvent2
import com.melsaza.basecomponent.event.LawyerMsgToPayEvent
import com.melsaza.basecomponent.event.ModifyContributeEvent
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil

import org.greenrobot.eventbus.EventBus

class ContributePopWindow(
    val context: Context, params: Map<String, String>,
    businessCard: LinearLayout, caseTopTitle: String) : BasePopWindow(context),View.OnClickListener {

    private var mTvContributeName:TextView
    /**
     * Taken from params["deposit"], so it is null when the key is missing; it is forwarded
     * unchanged by both the modify and the confirm branches.
     */
    var payMoney:String? = ""
    /**
     * Set from params["casemodel"] with toString, so a missing key gives the text "null"; onClick
     * branches on this value, not on caseTopTitle.
     */
    var caseEventTitle = ""
    /**
     * Stays -1 until modify is clicked; it then becomes 0, 1 or 2 by case type, and stays -1 if no
     * branch matches.
     */
    var eventType = -1
    var content = ""
    /**
     * Like the other location and lawyer fields, it is filled in init with toString, so a missing
     * key yields "null", which then shows in the community text.
     */
    var province = ""
    var lawyerid = ""
    var lawyername = ""
    var city = ""
    var area = ""
    var citytown = ""
    var citycountry = ""

    private val tv_contribute_community: TextView

    private var tv_contribute_case_type:TextView

    private var tv_contribute_bide:TextView

    private var tv_pay_describe:TextView

    private var tv_contribute_money:TextView

    private var tv_contribute_modify:TextView

    private var tv_contribute_close:TextView
    //托管状态
    private var entrust_state: TextView


    private var tv_company_name:TextView


    private var type_edit: LinearLayout
    private var bids_edit: LinearLayout

    /**
     * Assigned in init.
     */
    private var tv_contribute_confirm:TextView

    init {
        mTvContributeName = findView(R.id.tv_contribute_name)
        tv_contribute_community = findView(R.id.tv_contribute_community)
        tv_contribute_case_type = findView(R.id.tv_contribute_case_type)
        tv_contribute_bide = findView(R.id.tv_contribute_bide)
        tv_pay_describe = findView(R.id.tv_pay_describe)
        tv_contribute_money = findView(R.id.tv_contribute_money)
        tv_contribute_modify = findView(R.id.tv_contribute_modify)
        tv_contribute_close = findView(R.id.tv_contribute_close)
        entrust_state = findView(R.id.entrust_state)


        tv_company_name = findView(R.id.tv_company_name)
        type_edit = findView(R.id.type_edit)
        bids_edit = findView(R.id.bids_edit)
        /*1.分类描述 2.托管金 3.标的额 4.案件类型*/
        tv_contribute_modify.setOnClickListener(this)

        /*发起托管*/
        tv_contribute_confirm = findView(R.id.tv_contribute_confirm)


        tv_contribute_confirm.setOnClickListener(this)
        tv_contribute_close.setOnClickListener(this)

        // Any other title leaves every row visible and keeps the layout's own bid and case-type
        // texts.
        when (caseTopTitle) {
            "文书撰写" -> {
                type_edit.visibility = View.GONE
                bids_edit.visibility = View.GONE
            }
            "案件委托" -> {
                // If "money" is missing, the concatenation shows "null元".
                tv_contribute_bide.text = params["money"] +"元"
                tv_contribute_case_type.text = params["casetype"]
            }
            "法律顾问" -> {
                tv_company_name.text = "公司名称"
                type_edit.visibility = View.GONE
                // For legal advisers the money goes into the case-type view, which the 法律顾问 modify
                // branch then sends in the slot the 案件委托 branch fills from the bid view.
                tv_contribute_case_type.text = params["money"]
            }
        }

        this.province = params["province"].toString()
        this.lawyerid = params["lawyerid"].toString()
        this.lawyername = params["lawyername"].toString()
        this.city = params["city"].toString()
        this.area = params["area"].toString()
        this.citytown = params["citytown"].toString()
        this.citycountry = params["citycountry"].toString()
        caseEventTitle = params["casemodel"].toString()

        entrust_state.text = params["casemodel"]
        mTvContributeName.text = params["zcustomername"]
        // Joins the parts with no separator; for example, province "A", city "B" and empty other
        // parts give "AB".
        tv_contribute_community.text = "$province$city$area$citytown$citycountry"

        tv_pay_describe.text = params["decribe"]
        payMoney = params["deposit"]
        tv_contribute_money.text = params["deposit"]
    }

    /**
     * The base handler runs before isClickAllowed, so it is called for every click, including
     * rejected ones.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        // Handle the click only when isClickAllowed() returns true.
        if(!isClickAllowed()){
            return
        }
        when(v?.id){
            R.id.tv_contribute_modify -> {
                dismiss()
                // caseEventTitle comes from casemodel and can differ from the caseTopTitle used
                // for the layout; if it matches none of the three titles, nothing is posted.
                if(caseEventTitle == "案件委托"){
                    eventType = 0
                    /*修改 1.分类描述 2.托管金 3.标的额 4.案件类型*/
                    EventBus.getDefault().post(ModifyContributeEvent(payMoney,eventType,tv_contribute_bide.text.toString(),tv_contribute_case_type.text.toString(),
                        mTvContributeName.text.toString(),province,city,area,citytown,citycountry,tv_pay_describe.text.toString(),tv_contribute_money.text.toString()))
                }else if(caseEventTitle == "法律顾问"){
                    eventType = 1
                    EventBus.getDefault().post(ModifyContributeEvent(payMoney,eventType,tv_contribute_case_type.text.toString(),tv_company_name.text.toString(),
                        mTvContributeName.text.toString(),province,city,area,citytown,citycountry,tv_pay_describe.text.toString(),tv_contribute_money.text.toString()))
                }else if(caseEventTitle == "文书撰写"){
                    eventType = 2
                    // Here the text values start one argument earlier and two empty strings fill
                    // the end, so receivers must read the arguments by eventType.
                    EventBus.getDefault().post(ModifyContributeEvent(payMoney,eventType, mTvContributeName.text.toString(),province,city,area,citytown,citycountry,tv_pay_describe.text.toString(),tv_contribute_money.text.toString(),"",""))
                }
            }
            R.id.tv_contribute_confirm -> {
            dismiss()
                // Rebuilt from the stored fields plus the current view text, with the same keys
                // init reads from params, and lawyerphone added from UserInfoStore.getUserHxId().
                val map = mapOf(
                    "zcustomername" to mTvContributeName.text,
                    "province" to province,
                    "city" to city,
                    "area" to area,
                    "citytown" to citytown,
                    "citycountry" to citycountry,
                    "decribe" to tv_pay_describe.text,
                    "deposit" to payMoney,
                    "casemodel" to caseEventTitle,
                    "money" to tv_contribute_bide.text,
                    "casetype" to tv_contribute_case_type.text,
                    "lawyerid" to lawyerid,
                    "lawyername" to lawyername,
                    "lawyerphone" to UserInfoStore.getUserHxId().toString()
                )

            /*发起托管*/
                EventBus.getDefault().post(ContributeCaseEvent2(map as Map<String, String>))
                // Posted after ContributeCaseEvent2 and carries the case title and payMoney; its
                // other arguments are fixed.
                EventBus.getDefault().post(LawyerMsgToPayEvent("",caseEventTitle,1,payMoney,"",4))
            }
            R.id.tv_contribute_close -> {
            dismiss()
            }
        }
    }

    override fun getLayoutId() = R.layout.contribute_pop_window

    /**
     * The width is the screen width reported by DensityUtil, so the popup spans the screen, and
     * the height below wraps its content.
     */
    override fun getWeight() = DensityUtil.getScreenWidth(mContext)

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

}
