/*
 * Full-width popup for buying service, with a unit counter, a recharge button labelled with price
 * times count, and a monthly option. The sub and add buttons and typed edits all update
 * currentNum. Once money is set, each of them relabels the recharge button with money times
 * currentNum. The choice leaves through callback as (TYPE_RECHARGE, currentNum) or (TYPE_MONTH,
 * 1), and the popup then closes. head loads a round avatar, and end picks the countdown text.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil

class PayServicePopWindow(
        val head:String?,
        end:Boolean,
        context: Context,
        callback: (Int, Int) -> Unit
) : BasePopWindow(context) {

    /**
     * Unit count, kept at one or more by the sub guard and by the text watcher skipping values
     * under one.
     */
    var currentNum = 1

    companion object {
        /**
         * Type codes passed as the first callback argument.
         */
        const val TYPE_RECHARGE = 0
        const val TYPE_MONTH = 1
    }

    init {
        currentNum = 1
        isOpenShade = true
        mView.findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        mView.findViewById<TextView>(R.id.sub).setOnClickListener {
            // The count stops at one: pressing sub at 1 only shows a tip.
            if (currentNum == 1) {
                showToast(mContext, context.getString(R.string.recharge_tips))
                return@setOnClickListener
            }
            currentNum--

            mView.findViewById<EditText>(R.id.num).setText(currentNum.toString())
            // money must be integer text, since toInt parses it. For example, money "30" with
            // count 3 gives the label "90". Before money is set, the label is left unchanged.
            money?.let {
                setRechargeMoney((it.toInt() * currentNum).toString())
            }

        }
        mView.findViewById<TextView>(R.id.add).setOnClickListener {
            currentNum++
            mView.findViewById<EditText>(R.id.num).setText(currentNum.toString())
            money?.let {
                setRechargeMoney((it.toInt() * currentNum).toString())
            }
        }

        mView.findViewById<EditText>(R.id.num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignore empty, non-numeric or below-one input while the user is editing
                s.toString().toIntOrNull()?.takeIf { it >= 1 }?.let {
                    // While the field is blank or invalid, currentNum keeps its last valid value,
                    // and that is the count recharge_time sends.
                    currentNum = it
                    money?.let { m -> setRechargeMoney((m.toInt() * currentNum).toString()) }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mView.findViewById<Button>(R.id.recharge_time).setOnClickListener {
            callback(TYPE_RECHARGE, currentNum)
            dismiss()
        }
        mView.findViewById<Button>(R.id.recharge_month).setOnClickListener {
            // A monthly purchase always reports a count of 1, whatever currentNum holds.
            callback(TYPE_MONTH, 1)
            dismiss()
        }
        // end true means the service is over; otherwise the text warns that it ends in two
        // minutes.
        mView.findViewById<TextView>(R.id.tv_time).text = if(end) "服务结束" else "2分钟后服务结束"
        head?.let {
            mView.findViewById<ImageView>(R.id.img_head).loadImage(url = head,options = ImageOptions().apply { circleCrop = true })

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.jv_open_service_popupwindow
    }

    override fun getWeight(): Int {
        // The popup width is the full screen width in pixels.
        return DensityUtil.getScreenWidth(mContext)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Setting money shows the bare unit price without multiplying by currentNum. The label
     * therefore matches the total only while the count is 1, until the next count change.
     */
    var money:String? = null
    set(value) {
        field = value
        mView.findViewById<Button>(R.id.recharge_time).text = mContext.getString(R.string.pay_money, field)
    }

    fun setRechargeMoney(money: String): PayServicePopWindow {
        // Returns this so calls can be chained.
        mView.findViewById<Button>(R.id.recharge_time).text = mContext.getString(R.string.pay_money, money)
        return this
    }

}
