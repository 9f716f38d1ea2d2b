/*
 * A chat room title bar that inflates its layout into itself and offers setters for the name,
 * subtitle, message count, service end time and countdown, plus toggles for optional parts such as
 * report, call, VIP and alert views. Callers pass click handling in through the doX methods and
 * setCallForVisible, and the getters at the bottom hand out the inner views for direct changes.
 * Several setters share the time view, so whichever runs last decides its text, color and
 * visibility.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.ext.toDateString
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.VerifyCodeTimeDown
import com.melsaza.basecomponent.util.XLog
import kotlinx.android.synthetic.main.view_chat_title.view.*

/**
 * 聊天房间Title
 */
class ChatTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's children here, and the synthetic view
        // properties used by every method look those children up.
        FrameLayout.inflate(context, R.layout.view_chat_title, this)
    }

    /**
     * 消息数量, "-1" 时不更新
     */
    fun setMessageCount(count: String) {
        // The value "-1" leaves the current text untouched; any other value must parse as an
        // integer, or toInt throws NumberFormatException.
        if (count == "-1") {
            return
        }
        message_count.text = context.getString(
            R.string.message_format,
            if (count.toInt() > 99) "99+" else count
        )
        // This second assignment is the one left showing: 0 gives an empty count, 150 gives
        // "(99+)" and 7 gives "(7)", each placed into the message_format string.
        message_count.text = context.getString(
            R.string.message_format,
            if (count.toInt() == 0) "" else if (count.toInt() > 99) "(99+)" else "($count)"
        )
    }

    fun setSubTitle(title: String, colorRes: Int = R.color.gray_33) {
        time.text = title
        time.setTextColor(context.getColor(colorRes))
    }

    fun doReport(onClickListener: OnClickListener) {
        ll_report.setOnClickListener(onClickListener)
    }

    fun showReport(show: Boolean) {
        // Report is shown only for a professor user, and then ll_more is hidden; otherwise only
        // ll_report is hidden and ll_more keeps its state.
        if (show && UserInfoStore.isProfessor()) {
            ll_report.visibility = View.VISIBLE
            ll_more.visibility = View.GONE
        } else {
            ll_report.visibility = View.GONE
        }
    }

    fun showReport() {

    }

    fun setReportNewTips() {
        tvReport.visibility = View.VISIBLE
    }

    fun doWtd(onClickListener: OnClickListener) {
        tv_wtd.setOnClickListener(onClickListener)
    }

    fun setCallForVisible(block: () -> Unit) {
        ll_call_for.visibility = View.VISIBLE
        ll_call_for.setOnClickListener {
            block.invoke()
        }
    }

    fun setEndTime(endTime: Long) {
        // Zero means the service has ended and shows the end text in red; any other value is
        // formatted as a date into the gray end-time text.
        if (endTime == 0L) {
            time.text = context.getString(R.string.service_end)
            time.setTextColor(context.getColor(R.color.red_fe0))
        } else {
            val endTimeLog = endTime.toDateString()
            time.setTextColor(context.getColor(R.color.gray_33))
            time.text = context.getString(R.string.endtime_format, endTimeLog)
        }
    }

    /**
     * 用户身份显示:
     */
    fun setClientTitle(name: String, isVip: Boolean, tag: String) {
        setTitleName(name)
        time.visibility = if (isVip) View.GONE else View.VISIBLE
        tv_approve.visibility = View.VISIBLE
        // An empty tag falls back to the fixed 认证律师 label.
        tv_approve.text = if (tag.isEmpty()) "认证律师" else tag
    }

    /**
     * 律师身份:
     */
    fun setLawyerTitle(name: String, isVip: Boolean) {
        is_vip.visibility = if (isVip) View.VISIBLE else View.GONE
        time.visibility = if (isVip) View.GONE else View.VISIBLE
        setTitleName(name)
    }

    /**
     * 标题名字
     */
    fun setTitleName(name: String) {
        tv_name.text = name
    }

    /**
     * 显示聊天室更多图标
     */
    fun setMoreShow(isShow: Boolean) {
        img_push.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 显示输入框提示
     */
    fun isShowAlert(isshow: Boolean) {
        XLog.d("chattag", "isshow:${isshow}")
        if (isshow == true) {
            input_alert.visibility = VISIBLE
            XLog.d("chattag", "isshow:1")
        } else {
            input_alert.visibility = GONE
            XLog.d("chattag", "isshow:2")
        }
    }

    /**
     * 标题是否为空
     */
    fun titleIsEmpty(): Boolean {
        return TextUtils.isEmpty(tv_name.text)
    }

    fun setEnterPriseEndTime(endTime: Long) {
        // Zero or negative end times change nothing; a positive one reveals the countdown views
        // and calls onTick once to fill the time text.
        if (endTime > 0) {
            residue.visibility = View.VISIBLE
            day_time.visibility = View.VISIBLE
            time.visibility = View.VISIBLE
            VerifyCodeTimeDown(endTime, time).onTick()
            time.setTextColor(context.getColor(R.color.white))
        }
    }

    val leftView get() = ll_left
    val rightView get() = fl_case

    val rightImageView get() = img_message

    val report get() = ll_report

    val more get() = ll_more

    val more1 get() = ll_more1

    val titleName get() = tv_name

    val backIv get() = iv_back

    val chatTitleBarBottomLine get() = bottom_line

    val wtTextView get() = tv_wtd

    val reportTv get() = tvReport

    // Looked up with findViewById instead of a synthetic property, so each read searches the view
    // tree.
    val ivReport: ImageView get() = findViewById(R.id.ivReport)

    val imagePush get() = img_push

    val ivMore: ImageView get() = findViewById(R.id.ivMore)

    val jb get() = tv_jb

    val llCall get() = ll_call_for

    fun showWtd(isShowWtd: Boolean) {
        ll_more1.visibility = View.GONE
        ll_more.visibility = View.GONE
    }

    val lawyerReport get() = lawyer_report
}
