/*
 * Profile header of the mine page that shows one of three kinds of account and turns each menu-row
 * tap into a type code for callBack. registerListener decides which rows a lawyer or non-lawyer
 * sees and wires up the rows. bindData, bindExpertAndAdminStaffData and bindExpert each send the
 * shared fields through setUi, then set the gender icon, the role badge and the rows to hide. The
 * two bind methods for ProfessorInfo users also write profile fields back into UserInfoStore.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.easeui.utils.EaseUserUtils
import com.hyphenate.easeui.widget.EaseImageView
import com.melsaza.basecomponent.bean.ExpertAndAdminStaffInfoDetail
import com.melsaza.basecomponent.bean.ExpertInfo
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

class LawyerMineHeadCard(context: Context, private val callBack: (Int) -> Unit) :
        JVBaseCard<LawyerDetail>(context) {
    /**
     * Each code is sent by exactly one row's click listener, so a new row needs both a constant
     * and a listener, and the code behind callBack must handle it.
     */
    companion object {
        const val TYPE_MY_CONSULT = 0
        const val TYPE_MY_CASE = 1
        const val TYPE_EDIT = 2
        const val TYPE_EXCLUSIVE_TALK = 3
        const val TYPE_MY_APPLY = 4
        const val TYPE_MY_WALLET = 5
        const val TYPE_ABOUT = 6
        const val TYPE_FEEDBACK = 7
        const val TYPE_MY_GROUP = 8
    }

    override fun getLayoutId(): Int {
        return R.layout.item_head_card
    }

    override fun initView() {

    }

    /**
     * asLawyer decides visibility here. Consult and exclusive talk are always hidden, my case is
     * hidden for non-lawyers, and my apply ends up hidden for either role. Feedback and about show
     * only for non-lawyers.
     */
    override fun registerListener() {
        findViewById<LinearLayout>(R.id.consult).apply {
            visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.exclusive_talk).apply {
            visibility = View.GONE
        }
        if (!asLawyer()) {
            findViewById<LinearLayout>(R.id.exclusive_talk).apply {
                visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.my_case).apply {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.my_apply).apply {
            visibility = if (asLawyer()) View.GONE else View.GONE
        }
        findViewById<LinearLayout>(R.id.feedback).apply {
            visibility = if (asLawyer()) View.GONE else View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.about_jianlv).apply {
            visibility = if (asLawyer()) View.GONE else View.VISIBLE
        }
        // Listeners are attached whether or not a row is visible. Hidden rows take no taps, so
        // only visible rows reach callBack.
        findViewById<LinearLayout>(R.id.feedback).setOnClickListener {
            callBack(TYPE_FEEDBACK)
        }
        findViewById<LinearLayout>(R.id.about_jianlv).setOnClickListener {
            callBack(TYPE_ABOUT)
        }
        mView.findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener {
            callBack(TYPE_EDIT)
        }
        mView.findViewById<LinearLayout>(R.id.consult).setOnClickListener {
            callBack(TYPE_MY_CONSULT)
        }

        mView.findViewById<LinearLayout>(R.id.my_case).setOnClickListener {
            callBack(TYPE_MY_CASE)
        }

        findViewById<LinearLayout>(R.id.exclusive_talk).setOnClickListener {
            callBack(TYPE_EXCLUSIVE_TALK)
        }
        findViewById<LinearLayout>(R.id.my_apply).setOnClickListener {
            callBack(TYPE_MY_APPLY)
        }
        findViewById<LinearLayout>(R.id.my_wallet).setOnClickListener {
            callBack(TYPE_MY_WALLET)
        }
        findViewById<LinearLayout>(R.id.my_group).setOnClickListener {
            callBack(TYPE_MY_GROUP)
        }
    }


    fun bindExpertAndAdminStaffData(t: ExpertAndAdminStaffInfoDetail) {
        // The stored user info must be a non-null ProfessorInfo or the cast throws. The copy is
        // changed and saved back before EaseUserUtils is told to force an update.
        val user = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
        // rlawyerrongyustring 和 rlawyerrongyus 为什么数据在不同的bean里
        user.rlawyerrongyustring = t.rlawyerrongyustring
        UserInfoStore.setUserInfo(user)
        EaseUserUtils.setForceUpdate(true)

        // This role has no good-evaluation count, so the favourable number is fixed at 0.
        setUi(t.headImage, t.name, t.politicalOutlook, t.phone, "${t.serverTime}", t.serviceNum, "0")

        // An empty gender hides the icon. 0 picks the male icon and any other value the female
        // one.
        findViewById<ImageView>(R.id.iv_gender).apply {
            visibility = if (TextUtils.isEmpty(t.gender)) View.GONE else View.VISIBLE
        }.setImageResource(if (t.gender == "0") R.drawable.icon_mine_sex_boy else R.drawable.icon_mine_sex_girl)
        mView.findViewById<TextView>(R.id.tv_zixun).text = "${t.consultnum}"
        mView.findViewById<TextView>(R.id.tv_case_count).text = "${t.casenum}"
        // roletype a shows the expert label, and any other value shows the administrative staff
        // label.
        findViewById<TextView>(R.id.tv_daren).text = if (t.roletype == "a") "专家达人" else "行政人员"
        // For this role the consultation and case counters and the group and wallet rows are
        // hidden after registerListener has run.
        mView.findViewById<LinearLayout>(R.id.ll_zixun).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.ll_case).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.my_group).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.my_wallet).visibility = View.GONE
    }


    override fun bindData(t: LawyerDetail) {
        val user = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
        // rlawyerrongyustring 和 rlawyerrongyus 为什么数据在不同的bean里
        user.rlawyerrongyustring = t.lawyer.rlawyerrongyustring
        // rlawyerextend is optional. When it is present, each null text field is stored as an
        // empty string; when it is absent, the values stored earlier stay.
        if (t.rlawyerextend != null) {
            user.classiccase = t.rlawyerextend.classiccase ?: ""
            user.socialposition = t.rlawyerextend.socialposition ?: ""
            user.workexperience = t.rlawyerextend.workexperience ?: ""
            user.educationalbackground = t.rlawyerextend.educationalbackground ?: ""
            user.writingpapers = t.rlawyerextend.writingpapers ?: ""
        }
        // A null honours list is stored as an empty list.
        user.rlawyerrongyus = t.rlawyerrongyus ?: listOf()
        UserInfoStore.setUserInfo(user)
        EaseUserUtils.setForceUpdate(true)

        setUi(t.lawyer.headimage, t.lawyer.name, t.lawyer.politicalOutlook, t.lawyer.phone, "${t.serverTime}", t.lawyer.servicenum, "${t.goodEvaluate}")

        // Here gender is text: 男 picks the male icon, and any other non-empty value picks the
        // female one.
        findViewById<ImageView>(R.id.iv_gender).apply {
            visibility = if (TextUtils.isEmpty(t.lawyer.gender)) View.GONE else View.VISIBLE
        }.setImageResource(if (t.lawyer.gender == "男") R.drawable.icon_mine_sex_boy else R.drawable.icon_mine_sex_girl)
        mView.findViewById<TextView>(R.id.tv_zixun).text = "${t.lawyer.consultnum}"
        mView.findViewById<TextView>(R.id.tv_case_count).text = "${t.lawyer.casenum}"
        mView.findViewById<TextView>(R.id.tv_daren).apply {
            // isGoodLawyer() returning 0 shows the badge. Any other value makes it INVISIBLE,
            // which, unlike GONE, keeps its space in the layout.
            visibility = if (t.isGoodLawyer() == 0) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Shared by all three bind methods, whose callers pass every value as text.
     */
    private fun setUi(headimage: String?, name: String?, politicalOutlook: String?, phone: String?, servertime: String?, servicenum: String?, favourablenum: String?) {
        // An empty or null head image skips loading, so the avatar already shown is kept.
        if (!TextUtils.isEmpty(headimage)) {
            mView.findViewById<EaseImageView>(R.id.head).apply {
                loadImage(headimage = headimage, options = ImageOptions().apply { circleCrop = true })
            }
        }
        mView.findViewById<TextView>(R.id.tv_name).text = name
        mView.findViewById<TextView>(R.id.tv_dangyuan).apply {
            // The party-member badge shows only for the exact text 中共党员.
            visibility = if (politicalOutlook == "中共党员") View.VISIBLE else View.GONE
        }
        mView.findViewById<TextView>(R.id.tv_phone).text = "手机号：$phone"
        mView.findViewById<TextView>(R.id.tv_service_time).text = servertime
        mView.findViewById<TextView>(R.id.tv_service_people).apply {
            // An empty or null service count shows as 0.
            text = if (TextUtils.isEmpty(servicenum)) "0" else servicenum
        }
        mView.findViewById<TextView>(R.id.tv_eva_count).text = favourablenum
    }

    /**
     * On this path sex is numeric, with 0 for the male icon, and the icon's visibility is not
     * changed. Unlike bindExpertAndAdminStaffData, this method writes nothing to UserInfoStore and
     * leaves the group and wallet rows as registerListener set them.
     */
    fun bindExpert(data: ExpertInfo) {
        setUi(data.headimage, data.name, data.politicaloutlook, data.phone, "${data.servertime}", "${data.servicenum}", "${data.favourablenum}")
        findViewById<ImageView>(R.id.iv_gender)
                .setImageResource(if (data.sex == 0) R.drawable.icon_mine_sex_boy else R.drawable.icon_mine_sex_girl)
        findViewById<TextView>(R.id.tv_daren).text = "行政专家"
        mView.findViewById<LinearLayout>(R.id.ll_zixun).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.ll_case).visibility = View.GONE
    }
}
