/*
 * Fills a card with one enquiry's customer, question and time, and lets the lawyer enter a cost
 * and an explanation. initView stores the two input fields and caps the cost at 10 characters.
 * bindData then checks the bean's status and either enables the inputs with an active button or
 * locks them. On click, the text currently in the inputs, not the bean's stored values, is checked
 * and packed into an offer that is passed to quotationView.
 */
package com.melsaza.client.ui.competition.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R as LawyerR
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.api.APIaddZLawyerOfferBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundTextView
import g.a.a.c
import g.a.a.g.f
import g.o.b.a.a.b.a

/**
 * showToast receives the validation messages. quotationView receives the built offer and is only
 * called when both inputs are filled and a lawyer id is stored.
 */
class LCompetitionOrderInfoCardView(
    private val showToast:(String) -> Unit,
    private val quotationView: (APIaddZLawyerOfferBean) -> Unit, context: Context) : JVBaseCard<EnquiryServiceBean>(context) {

    override fun getLayoutId(): Int {
        return 2131558495
    }

    /**
     * A null bean leaves the card unchanged. Both status branches set the button, the listener and
     * the inputs' enabled state explicitly, so the result does not depend on an earlier bind.
     */
    override fun bindData(bean: EnquiryServiceBean?) {
        bean?.let {
            val headImageView =  findViewById<ImageView>(LawyerR.id.headImage)
            a.S0(headImageView,
                null,
                null,
                it.headimage,
                f().apply {
                    a = true
                })

            val nameView = findViewById<TextView>(LawyerR.id.name)
            nameView.text = it.zcustomername
            val questionTypeText = findViewById<QMUIRoundTextView>(LawyerR.id.questiontypeText)
            questionTypeText.text = it.questiontype
            val competitonOrderContentText = findViewById<TextView>(LawyerR.id.competitonOrderContent)
            competitonOrderContentText.text = it.question
            val timeText = findViewById<TextView>(LawyerR.id.time)
            timeText.text = a.j1(it.createtime,"yyyy-MM-dd HH:mm")
            // Prefills the inputs with any earlier quote stored on the bean. In the open state the
            // lawyer edits these in place, and the listener reads them back at click time.
            findViewById<EditText>(LawyerR.id.inputCost).setText(it.zenquiryprice)
            findViewById<EditText>(LawyerR.id.analysis).setText(it.zenquiryremark)
            // Status "0" means the enquiry is still open for quotes
            if (TextUtils.equals( it.status ,"0")){
                val bottomText = findViewById<TextView>(LawyerR.id.bottomText)
                bottomText.setTextColor(k.g.b.a.b(c.a, 2131100193))
                bottomText.text = "报价"
                bottomText.setBackgroundResource(R.drawable.selector_commit_bg_color_r5)
                findViewById<EditText>(LawyerR.id.inputCost).isEnabled = true
                findViewById<EditText>(LawyerR.id.analysis).isEnabled = true
                bottomText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reads through the field set in initView, so initView must have run
                        // before any click.
                        val inputCost = inputCostInput?.text.toString()
                        if (TextUtils.isEmpty(inputCost)) {
                            showToast("请输入费用")
                            return
                        }

                        val analysis = analysisInput?.text.toString()
                        if (TextUtils.isEmpty(analysis)) {
                            showToast("请为您的报价优势写一个简要说明，说明将供当事人参考100字以内")
                            return
                        }
                        // Without a stored lawyer id, the click ends silently with no toast. The
                        // lambda parameter is named, so it still means the bean. The offer gets
                        // the bean id, the lawyer id, the current time in milliseconds, a fixed
                        // "0", the enquiry id, then the cost and the explanation.
                        UserInfoStore.lawyerId?.let { lawyerId ->
                            quotationView(
                                APIaddZLawyerOfferBean(
                                it.id.toString(),
                                lawyerId,
                                    System.currentTimeMillis(),
                                    "0",
                                    it.zenquiryid.toString(),
                                    inputCost,
                                    analysis
                            )
                            )
                        }
                    }

                })
            }else{
                val bottomText = findViewById<TextView>(LawyerR.id.bottomText)
                bottomText.setTextColor(k.g.b.a.b(c.a, R.color.gray_99))
                bottomText.text = "已竞单"
                bottomText.setBackgroundResource(2131231084)
                // Clearing the listener stops a card that was earlier bound in the open state from
                // still submitting.
                bottomText.setOnClickListener(null)
                val inputCost = findViewById<EditText>(LawyerR.id.inputCost)
                inputCost.isEnabled = false

                val analysis = findViewById<EditText>(LawyerR.id.analysis)
                analysis.isEnabled = false
            }
        }
    }

    /**
     * Set in initView and read by the quote button's listener.
     */
    private var inputCostInput : EditText ?= null
    private var analysisInput : EditText ?= null

    override fun initView() {
        inputCostInput = findViewById(LawyerR.id.inputCost)
        // Only the cost gets a length filter; the analysis input has no limit here.
        inputCostInput!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(10)))
        analysisInput = findViewById(LawyerR.id.analysis)
    }

    /**
     * Nothing is registered here, because the only listener is attached during bindData.
     */
    override fun registerListener() {

    }

}
