/*
 * Displays a lawyer's stats card: a round avatar, plus service time, service count and
 * positive-review count, each ending in a unit character that format shrinks. JVBaseCard drives
 * the setup through getLayoutId, initView and registerListener. bindData or bindData2 then fill
 * the views from a ProfessorInfo or a LawyerInfo. Taps on the header or any stat row go through
 * onClick. In the client app it opens the lawyer detail screen using the last ProfessorInfo bound;
 * otherwise it opens the profile editor.
 */
package com.hyphenate.easeui.jveaseui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import kotlinx.android.synthetic.main.view_lawyer_detail_card_new.view.*

class JVClientLawyerDetailCard : JVBaseCard<ProfessorInfo>, View.OnClickListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 律师信息
     */
    var mLawyerInfo: ProfessorInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.view_lawyer_detail_card_new
    }

    override fun initView() {
        // The invite-to-cooperate row is shown only when the signed-in user is a lawyer; it is
        // hidden for every other user.
        if (UserInfoStore.isLawyer){
            llInviteDeal.visibility = View.VISIBLE
        }
        else {
            llInviteDeal.visibility  = View.GONE
        }
    }

    override fun registerListener() {
        ll_head.setOnClickListener(this)
        ll_service_time.setOnClickListener(this)
        ll_service_count.setOnClickListener(this)
        ll_good_count.setOnClickListener(this)
        llInviteDeal.setOnClickListener(this)
    }

    fun isShowService(isShow: Boolean) {
        img_service.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun bindData(info: ProfessorInfo) {
        // Kept so that onClick can later read id, istype and hxuserid; bindData2 stores its data
        // in mLawyer instead, not here.
        this.mLawyerInfo = info
        tv_service_time.text = format("${info.serverTime}分")
        // An empty serviceNum falls back to plain "0次" without the size span, so the unit is not
        // shrunk in that case.
        tv_service_count.text = if (TextUtils.isEmpty(info.serviceNum)) "0次" else format(info.serviceNum + "次")
        tv_good_count.text = format("${info.goodEvaluate}次")
        // circleCrop is set first so that crop copies its true value.
        head.loadImage(url = info.headImage, options = ImageOptions().apply {
            circleCrop = true
            crop = circleCrop
        })
    }


    fun bindData2(info: LawyerInfo) {
        this.mLawyer = info
        tv_service_time.text = format("${info.servertime}分")
        tv_service_count.text = format(info.servicenum + "次")
        tv_good_count.text = format("${info.favourablenum}次")
        head.loadImage(url = info.headimage, options = ImageOptions().apply {
            circleCrop = true
            crop = circleCrop
        })
    }

    // Shrinks only the last character to the sp_8 dimension. For example, "12分" gets the span over
    // index 2 to 3, so only 分 is smaller. Every caller appends a unit, so the string always has at
    // least one character.
    fun format(string: String): SpannableString {
        val dimension = context.resources.getDimension(R.dimen.sp_8)
        val spannableString = SpannableString(string)
        val absoluteSizeSpan = AbsoluteSizeSpan(dimension.toInt(), true)
        spannableString.setSpan(absoluteSizeSpan, string.length - 1, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    var mLawyer:LawyerInfo?=null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_head, R.id.ll_service_time, R.id.ll_service_count, R.id.ll_good_count -> {
                if (LibraryComponent.getClientType() == LibraryComponent.ClientType.CLIENT) {
                    // If nothing has been bound through bindData, a tap here does nothing in the
                    // client app.
                    mLawyerInfo?.let {
                        JVProxyHelper.startLawyerDetail(it.id, it.istype,it.hxuserid)
                    }

                } else {
                    JVProxyHelper.startEditPersonalDataActivity()
                }
            }

            R.id.llInviteDeal -> {
                JVProxyHelper.showInitiateCooperationDialog()
            }
        }
    }

}
