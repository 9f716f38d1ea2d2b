/*
 * Binds one MyDocumentBean to a detail card for a document-service order. bindData fills in the
 * requester's avatar, name, types, price, delivery date, description, image strip, area and time,
 * then sets up two actions. isconfirm picks the payment status text and whether the initiate
 * button shows. lawyerStatus decides whether the bottom button opens a chat or is greyed out and
 * inert. Tapping initiate hands the whole bean to InitiateActivity and closes the hosting
 * Activity.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.bean.api.APIdocumentServiceLawyerBean
import com.melsaza.lawyerclient.ui.mine.InitiateActivity
import com.melsaza.lawyerclient.ui.order.adapter.ImageAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundTextView
import java.io.Serializable

/**
 * ClassName:      DocumentDetailCardView
 */
class DocumentDetailCardView(
        private val showToast: (String) -> Unit,
        private val quotationView: (detail: APIdocumentServiceLawyerBean) -> Unit,
        context: Context
) : JVBaseCard<MyDocumentBean?>(context) {

    override fun getLayoutId(): Int = R.layout.document_detail_card_view

    override fun initView() {

    }

    override fun registerListener() {

    }

    /**
     * A null bean leaves every view as it was, because all the work happens inside the let block.
     */
    override fun bindData(t: MyDocumentBean?) {
        t?.let {
            findViewById<ImageView>(R.id.headImage).loadImage(null, null, t.headimage, ImageOptions().apply { circleCrop = true })
            findViewById<TextView>(R.id.name).text = t.nickname
            findViewById<QMUIRoundTextView>(R.id.questiontypeText).text = t.documenttype
            // servicetype 1 gives the review/revision label, and any other value, including 0,
            // gives the drafting label.
            findViewById<QMUIRoundTextView>(R.id.tv_document_type).text = if (t.servicetype == 1) "文书审查/修改" else "文书代写"
            val textView = findViewById<TextView>(R.id.tv_price)
            // The price gets a yuan suffix, so 200 is shown as 200元.
            textView.text = "${t.psychologicalprice}元"
            findViewById<TextView>(R.id.tv_delivery_date).text = t.deliverydate.toDateTime("yyyy-MM-dd")
            findViewById<TextView>(R.id.competitonOrderContent).text = t.describe
            val recycler = findViewById<RecyclerView>(R.id.recy_pic)
            // A horizontal layout manager and a new ImageAdapter are installed on every bind, so
            // images from an earlier bind do not linger.
            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val imageAdapter = ImageAdapter()
            recycler.adapter = imageAdapter
            // pic holds comma-separated entries, so a value with one comma yields two thumbnails.
            // A null or empty pic leaves the new adapter with no items.
            if (!TextUtils.isEmpty(t.pic)) {
                imageAdapter.setNewData(t.pic.split(","))
            }
            findViewById<TextView>(R.id.tv_area).text = t.province
            findViewById<TextView>(R.id.time).text = t.createtime.toDateTime("yyyy-MM-dd HH:mm:ss")
            //律师报价
            findViewById<TextView>(R.id.inputCost).text = "${t.estimateprice}"
            //定性分析
            findViewById<TextView>(R.id.analysis).text = t.analysis
            // The bean is passed under the key bean, and the cast needs MyDocumentBean to be
            // Serializable. The card's context must be an Activity, because it is finished right
            // after the launch.
            findViewById<TextView>(R.id.initiate_pay).setOnClickListener {
                context.startActivity(Intent(context, InitiateActivity::class.java).apply {
                    putExtra("bean", t as Serializable)
                })
                (context as Activity).finish()
            }
            // Only 0 (not yet initiated), 1 (confirmation sent) and 2 (user paid) are handled, and
            // only state 0 shows the initiate button. Any other value leaves the button and status
            // text as they were.
            when (t.isconfirm) {
                "0" -> {
                    findViewById<TextView>(R.id.initiate_pay).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_pay_status).text = "暂未发起付款信息"
                }
                "1" -> {
                    findViewById<TextView>(R.id.initiate_pay).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_pay_status).text = "已发送确认单"
                }
                "2" -> {
                    findViewById<TextView>(R.id.initiate_pay).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_pay_status).text = "用户已完成付款"
                }
            }
            // lawyerStatus 0 gives the bottom button white text and the commit background, and a
            // tap opens the chat for groupid. Any other value greys the button out but keeps the
            // same label.
            if (t.lawyerStatus == 0) {
                val textBottomText: TextView = findViewById(R.id.bottomText)
                textBottomText.setTextColor(ContextCompat.getColor(LibraryComponent.getInstance(), R.color.white))
                textBottomText.text = "确认咨询"
                textBottomText.setBackgroundResource(R.drawable.selector_commit_bg_color_r5)
                textBottomText.setOnClickListener {
                    LauchWay.goChat(t.groupid, "")
                }
            } else {
                val textBottomText: TextView = findViewById(R.id.bottomText)
                textBottomText.setTextColor(ContextCompat.getColor(LibraryComponent.getInstance(), R.color.gray_99))
                textBottomText.text = "确认咨询"
                textBottomText.setBackgroundResource(R.drawable.drawable_competition_order_info)
                // Clearing the listener matters when the card is bound again, so a greyed button
                // cannot keep a chat action from an earlier bind.
                textBottomText.setOnClickListener(null)
                inputCostText?.text = Editable.Factory.getInstance().newEditable("${t.psychologicalprice}")
                analysisText?.text = Editable.Factory.getInstance().newEditable(t.describe)
                inputCostText?.isEnabled = false
                analysisText?.isEnabled = false
            }

        }
    }

    private var analysisText: TextView? = null
    private var inputCostText: TextView? = null

}
