/*
 * Shows a client's evaluation of a case on a detail card. The case id comes from bindData, and an
 * optional evaluate code comes from the field or from setData. Once a code is known, the
 * add-comment row is hidden and the matching text is shown. Until then, tapping the row opens an
 * EvaluatedPopupWindow for the stored id, and its lambda shows a success toast and posts a refresh
 * event.
 */
package com.hyphenate.easeui.jveaseui.cases.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.EvaluatedPopupWindow
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.view.JVBaseCard

class CaseCommentClientCard(context: Context) : JVBaseCard<String>(context) {

    /**
     * Null until bindData runs; while it is null, tapping the add row does nothing.
     */
    var caseid: String? = null
    var evaluate: Int? = null

    override fun bindData(t: String) {
        caseid = t
    }

    override fun getLayoutId(): Int {
        return R.layout.jv_view_case_detail_customer_comment
    }

    override fun initView() {

        // A code set before initView runs is applied here: 0 shows ev_ok, 1 shows jv_comm, and any
        // other value, such as 2, shows not_ok. Null leaves the add row visible.
        evaluate?.let {
            findViewById<LinearLayout>(R.id.ll_add_comment).visibility = View.GONE
            when (it) {
                0 -> findViewById<TextView>(R.id.tv_content).setText(R.string.ev_ok) //满意
                1 -> findViewById<TextView>(R.id.tv_content).setText(R.string.jv_comm)//一般
                else -> findViewById<TextView>(R.id.tv_content).setText(R.string.not_ok) //不满意
            }
        }

        findViewById<LinearLayout>(R.id.ll_add_comment).setOnClickListener {
            caseid?.let {
                EvaluatedPopupWindow(context, it, 0) {
                    context.showToast(R.string.evaluate_success)
                    // Any observer of the case_refresh key receives true after the evaluation
                    // succeeds.
                    LiveEventBus.get("case_refresh", Boolean::class.java).post(true)
                }.showAtLocation(
                    findViewById<LinearLayout>(R.id.ll_add_comment),
                    Gravity.BOTTOM
                )
            }
        }

    }

    override fun registerListener() {
    }

    fun setData(type:Int){
        // -1 means no evaluation, so the field and the views stay unchanged; any other value goes
        // through the same mapping as initView.
        if(type==-1){
            return
        }else{
            evaluate=type
            evaluate?.let {
                findViewById<LinearLayout>(R.id.ll_add_comment).visibility = View.GONE
                when (it) {
                    0 -> findViewById<TextView>(R.id.tv_content).setText(R.string.ev_ok) //满意
                    1 -> findViewById<TextView>(R.id.tv_content).setText(R.string.jv_comm)//一般
                    else -> findViewById<TextView>(R.id.tv_content).setText(R.string.not_ok) //不满意
                }
            }
        }

    }


}
