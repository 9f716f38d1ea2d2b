/*
 * Renders one competing-order card and lets the lawyer submit a quote for it. bindData fills the
 * header, type labels, price, dates, description and a horizontal picture strip from an
 * IndexHalBean. It then sets up the bottom label from lawyerStatus. Open statuses clear and enable
 * the quote and note fields and make the label submit. Other statuses show the earlier quote
 * read-only. A submit checks both fields, reports the first problem through showToast, and hands
 * an APIdocumentServiceLawyerBean to quotationView, which does whatever follows. The two EditTexts
 * are cached by initView, and bindData reads them through safe calls, so before initView those
 * calls do nothing.
 */
package com.melsaza.lawyerclient.ui.order.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.api.APIdocumentServiceLawyerBean
import com.melsaza.lawyerclient.ui.order.adapter.ImageAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundTextView

class CompetitionOrderCardView(
    private val showToast: (msg: String) -> Unit,
    private val quotationView: (bean: APIdocumentServiceLawyerBean) -> Unit,
    context: Context,
) : JVBaseCard<IndexHalBean?>(context) {
    /**
     * Cached quote field, null until initView runs; bindData both fills it and reads it when
     * submitting.
     */
    private var inputCostText: EditText? = null
    /**
     * Cached note field, handled the same way as the quote field.
     */
    private var analysisText: EditText? = null

    override fun getLayoutId(): Int = R.layout.doc_service_card_view_competition_order
    override fun initView() {
        // Caps the quote input at 10 characters; for example "1234567.89" fits, but one more digit
        // is rejected.
        findViewById<EditText>(R.id.inputCost)
            .filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        inputCostText = findViewById(R.id.inputCost)
        analysisText = findViewById(R.id.analysis)
    }

    /**
     * Left empty because the submit click needs the bound bean, so bindData installs it instead.
     */
    override fun registerListener() {
    }

    /**
     * A null bean returns at once and leaves every view showing whatever it held before.
     */
    override fun bindData(t: IndexHalBean?) {
        t?.let { bean ->
            findViewById<ImageView>(R.id.headImage).let {
                loadImage(
                    it,
                    url = bean.headimage,
                    param = ImageOptions().apply { isCircleCrop = true })
            }

            findViewById<TextView>(R.id.name).text = bean.nickname
            findViewById<QMUIRoundTextView>(R.id.questiontypeText).text = bean.documenttype
            findViewById<QMUIRoundTextView>(R.id.tv_document_type).text =
                if (bean.servicetype == 1) "文书审查/修改" else "文书代写"
            // Appends the currency character to the raw number, so 200 shows as "200元".
            findViewById<TextView>(R.id.tv_price).text = "${bean.psychologicalprice}元"
            findViewById<TextView>(R.id.tv_delivery_date).text =
                bean.deliverydate.toDateTime("yyyy-MM-dd")
            findViewById<TextView>(R.id.competitonOrderContent).text = bean.describe
            // A fresh layout manager and adapter are set on each bind, so pictures from an earlier
            // bean are dropped.
            findViewById<RecyclerView>(R.id.recy_pic).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ImageAdapter()
            findViewById<RecyclerView>(R.id.recy_pic).adapter = adapter
            // pic holds comma-separated entries, so "a.jpg,b.jpg" becomes two items; an empty pic
            // leaves the new adapter empty.
            if (!TextUtils.isEmpty(bean.pic)) {
                adapter.setNewData(bean.pic.split(","))
            }
            findViewById<TextView>(R.id.tv_area).text = bean.province
            findViewById<TextView>(R.id.time).text = bean.createtime.toDateTime("yyyy-MM-dd HH:mm:ss")
            // Statuses 0 and 3 make the card editable; any other status shows the stored quote and
            // note as read-only text.
            findViewById<TextView>(R.id.bottomText).let { tv ->
                if (bean.lawyerStatus == 0 || bean.lawyerStatus == 3) {
                    // Clears text typed for an earlier bean so it cannot be submitted against this
                    // one.
                    inputCostText?.setText("")
                    analysisText?.setText("")
                    inputCostText?.isEnabled = true
                    analysisText?.isEnabled = true
                    tv.setTextColor(
                        ContextCompat.getColor(
                            LibraryComponent.getInstance(),
                            R.color.white
                        )
                    )
                    tv.text = "竞单"
                    tv.setBackgroundResource(R.drawable.selector_commit_bg_color_r5)
                    tv.setOnClickListener {
                        // If the field was never cached, the text is null and toString gives
                        // "null", which then fails the number check below.
                        val cost = inputCostText?.text.toString()
                        // The quote is checked before the note. The first empty or invalid field
                        // shows its message and stops the submit.
                        if (cost.toDoubleOrNull() == null) {
                            showToast("请输入预估报价")
                            return@setOnClickListener
                        }
                        val analysis = analysisText?.text.toString()
                        if (TextUtils.isEmpty(analysis)) {
                            showToast("请为您的报价优势写一个简要说明，说明将供当事人参考100字以内")
                            return@setOnClickListener
                        }
                        // The quote goes up only when the store holds a lawyer id; otherwise the
                        // click ends silently. Arguments are the lawyer id, the note, the order id
                        // and the cost.
                        UserInfoStore.lawyerId?.let { lawyerId ->
                            quotationView(
                                APIdocumentServiceLawyerBean(
                                    lawyerId.toInt(),
                                    analysis, bean.id.toInt(), cost.toDouble()
                                )
                            )
                        }
                    }
                } else {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            LibraryComponent.getInstance(),
                            R.color.gray_99
                        )
                    )
                    tv.text = "已竞单"
                    tv.setBackgroundResource(R.drawable.drawable_competition_order_info)
                    // Removes the submit listener that the open branch may have set on this same
                    // view.
                    tv.setOnClickListener(null)
                    // Shows the quote saved on the bean, then both fields are disabled below so it
                    // cannot be edited.
                    inputCostText?.text =
                        Editable.Factory.getInstance()
                            .newEditable(bean.estimateprice.toString())
                    analysisText?.text =
                        Editable.Factory.getInstance()
                            .newEditable(bean.analysis)
                    inputCostText?.isEnabled = false
                    analysisText?.isEnabled = false
                }
            }

        }
    }
}
