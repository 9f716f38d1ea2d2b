/*
 * Renders a custom chat message about a purchase or payment. It picks the text from the message's
 * "pay_key" parameter and from whether the message was sent or received. onSetUpView reads the
 * parameters from an EMCustomMessageBody, fills the tv_name text view, and records a refundType in
 * the branches that assign one. A tap on tv_name opens a RefundDialog that is created once per row
 * and then reused; confirming it posts a RefundEvent with the order number, amount and refundType
 * on the default EventBus. The block callback receives CLICK_VOICE or CLICK_VIDEO, and getSpan
 * colours a keyword and the line that follows it.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.RefundDialog
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.melsaza.basecomponent.event.RefundEvent
import org.greenrobot.eventbus.EventBus

/**
 * 充值
 */
class JVEaseChatRechargeRow(
    context: Context, message: EMMessage?, position: Int,
    adapter: BaseAdapter?,
    val block: ((Int) -> Unit)
) :
    EaseChatRow(context, message, position, adapter) {

    /**
     * Created on the first tap and kept afterwards, so later taps show the same dialog instance.
     */
    private var refundApplyDialog: RefundDialog? = null
    /**
     * Refund category carried by RefundEvent; it stays empty until onSetUpView reaches a pay_key
     * branch that assigns it.
     */
    var refundType = ""
    /**
     * Resolved from resources when the row is constructed; the video branch keeps its first 31
     * characters, so the resource text must be at least 31 characters long.
     */
    val Expert_answer =
        resources.getString(R.string.client_recharge_video)


    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay, this)
    }

    override fun onFindViewById() {
    }

    /**
     * Message bodies that are not custom leave the view untouched; a pay_key outside the listed
     * cases leaves tv_name's text as the layout defines it, but the refund tap is still attached.
     */
    override fun onSetUpView() {
        var customBody = message.body
        if (customBody is EMCustomMessageBody) {
            // Each lookup yields null when its key is absent; pay_num then falls back to 1 in the
            // text, while a null lawyername or money is printed as "null" by the string templates.
            var pay_key = customBody.params["pay_key"]
            var pay_num = customBody.params["pay_num"]
            var lawyername = customBody.params["lawyername"]
            var money = customBody.params["money"]

            // Captured by the refund tap lambda below, so the event carries the values of the
            // message read at setup time.
            var orderNumber = customBody.params["order_number"]
            var amount = customBody.params["amount"]
            when (pay_key) {
                //语音咨询
                "1" -> {
                    refundType = "1"
                    // Received messages show a plain resource string; sent ones get black, partly
                    // coloured text and a tap action.
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        findViewById<TextView>(R.id.tv_name).text =
                            resources.getString(R.string.client_recharge_voice)
                    } else {//我发出
                        findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.black,null))
                        // Example: "立即语音" starts at index 17 of this text, so getSpan colours
                        // 17..21 blue and 21 to the end grey, which covers the whole
                        // customer-service line.
                        findViewById<TextView>(R.id.tv_name).text =
                            getSpan(
                                "您已成功开通 1 次语音咨询服务，立即语音\n若律师长时间未回复，请联系客服",
                                "立即语音"
                            )
                        findViewById<TextView>(R.id.tv_name)
                            .setOnClickListener {
                                // Hands control to the row's owner with CLICK_VOICE so it can
                                // start the voice consultation.
                                block.invoke(CLICK_VOICE)
                            }
                    }
                }
                //视频咨询
                "2" -> {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        refundType = "2"
                        // Example: after keeping 31 characters, the appended "退款" occupies
                        // positions 31 and 32, so span1 over 31..33 turns exactly that word
                        // orange, and span2 greys characters 17 through 30.
                        var substring = Expert_answer.substring(0,31)
                        substring +="退款"
                        var builder = SpannableStringBuilder(substring)

                        var span1 =
                            ForegroundColorSpan(Color.parseColor("#FE9400"))
                         var span2 =
                            ForegroundColorSpan(Color.parseColor("#999999"))

                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the
                        // span uncoloured.
                        builder.setSpan(span1,31, 33,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(span2,17, 31,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        findViewById<TextView>(R.id.tv_name).text =builder
                    } else {//我发出
                        refundType = "2"
                        findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.black,null))
                        // The video text has the same layout as the voice text, so "立即视频" also
                        // starts at index 17 and the colouring matches.
                        findViewById<TextView>(R.id.tv_name).text =
                            getSpan(
                                "您已成功开通 1 次视频咨询服务，立即视频\n若律师长时间未回复，请联系客服",
                                "立即视频"
                            )
                        findViewById<TextView>(R.id.tv_name)
                            .setOnClickListener {
                                // CLICK_VIDEO tells the owner to start the video consultation
                                // instead.
                                block.invoke(CLICK_VIDEO)
                            }
                    }
                }
                "3" -> {
                    refundType = "3"
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        // A missing pay_num is shown as 1, so the message reads as one hour; the
                        // "4" branch below applies the same fallback to months.
                        findViewById<TextView>(R.id.tv_name).text =
                            "用户充值了 ${pay_num ?: 1} 小时的图文咨询服务"
                    } else {
                        findViewById<TextView>(R.id.tv_name).text =
                            "您已成功开通 ${pay_num ?: 1} 小时的图文咨询服务"
                    }
                }
                "4" -> {
                    refundType = "4"
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        findViewById<TextView>(R.id.tv_name).text =
                            "用户充值了 ${pay_num ?: 1} 月的聘用服务"
                    } else {
                        findViewById<TextView>(R.id.tv_name).text =
                            "您已成功开通 ${pay_num ?: 1} 月的聘用服务"
                    }
                }
                "5" -> {
                    // This branch and "15" do not assign refundType, so a refund request from them
                    // carries whatever value the field already holds, which is empty on a fresh
                    // row.
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        findViewById<TextView>(R.id.tv_name).text =
                            "用户已成功付款"
                    } else {
                        findViewById<TextView>(R.id.tv_name).text =
                            "您已成功确认付款"
                    }
                }
                //打赏
                "15" -> {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        findViewById<TextView>(R.id.tv_name).text =
                            "您已打赏 ${lawyername}律师$money" + "元"
                    } else {
                        findViewById<TextView>(R.id.tv_name).text =
                            "您收到 $money" + "元打赏"
                    }
                }
            }
            findViewById<TextView>(
                R.id.tv_name
            ).setOnClickListener {
                // Lazy creation means the dialog needs a context only when the user first taps.
                if (refundApplyDialog == null) {
                    refundApplyDialog = RefundDialog(context)
                }

                refundApplyDialog!!.show()
                // On confirmation the dialog is dismissed before the event is posted, and the
                // chosen refundreason is not passed on.
                refundApplyDialog!!.setInterface(object : RefundDialog.onItemApplyClick {
                    override fun onItemClick(refundreason: String) {
                        refundApplyDialog!!.dismiss()
                        // refundType is read at tap time, not at setup, so it reflects the last
                        // value assigned to the field.
                        EventBus.getDefault().post(RefundEvent(orderNumber, amount, refundType))
                    }
                })
            }
        }

    }

    /**
     * Colours st2 blue, then everything from index+4 to the end grey; the grey start assumes st2
     * is four characters long, as both callers' keywords are. st2 must occur in str, since indexOf
     * returns -1 otherwise and the span range would be invalid.
     */
    private fun getSpan(str: String, st2: String): SpannableString {
        var builder = SpannableString(str)
        var index = str.indexOf(st2)
        var foregroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#2496FF"))
        var foregroundColorSpan2 =
            ForegroundColorSpan(Color.parseColor("#aeaeae"))
        builder.setSpan(
            foregroundColorSpan, index, index + st2.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            foregroundColorSpan2, index + 4, str.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    override fun onViewUpdate(msg: EMMessage?) {
    }

    /**
     * Codes passed to block to say which call the user chose.
     */
    companion object {
        const val CLICK_VIDEO = 1
        const val CLICK_VOICE = 2
    }
}
