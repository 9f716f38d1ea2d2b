/*
 * Shows one feedback record loaded through CompanyOtherViewModel and lets the user send one of two
 * verdicts on it. initView reads the extras, starts the load by feedback id (or by service id when
 * that is 0) and wires the buttons. observe fills the question, reply and suggestion sections from
 * the returned record, and later hides the verdict bar once the view model reports "1". feedbackid
 * is set first from the extra and then overwritten by the loaded record. Each verdict button sends
 * whatever it holds at the moment of the click.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.CompanyOtherViewModel

class BrowseFeedbackActivity: BaseVmActivity<CompanyOtherViewModel>() {

    private  var feedbackid :Int?= null
    private  var serviceid :Int?= null
    private  var companyname :String?= null
    private  var connect :String?= null
    /**
     * These are the intent extra keys for callers. Both ids are read with getIntExtra, so they
     * must be passed as Int extras.
     */
    companion object{
        const val FEED_BACK_ID = "feedbackid"
        const val SERVICE_ID = "serviceid"
        const val COMPANY_NAME = "companyname"
        const val CONNECT = "connect"
    }

    override fun observe() {
        mViewModel.mGetFeedback.observe(this, Observer {
            if (!it.isNullOrEmpty()){
                // Only the first element is shown, and any further records are ignored. Its id is
                // the one the verdict is sent for, also when the screen was opened by service id.
                val entity = it[0]
                feedbackid = entity.id
                findViewById<TextView>(R.id.completionTimeText).text =
                    entity.createtime
                if (TextUtils.isEmpty(entity.question)){
                    findViewById<TextView>(R.id.list_question).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_question).visibility = View.GONE
                }else{
                    // Items are separated by "*"; shown as a numbered list, one per line
                    var doclist: String? = null
                    val str = entity.question.split("*")
                    // For "a*b*c" the loop builds "1.a\n2.b\n3.c". An empty piece, as in "a**b",
                    // still gets its own number ("2."). The isEmpty check only picks out the first
                    // line, so the text never starts with a newline.
                    for (i in str.indices){
                        doclist = if (TextUtils.isEmpty(doclist)) {
                            TextUtils.concat("${i+1}", ".", "${str[i]}").toString()
                        } else {
                            TextUtils.concat(doclist, "\n","${i+1}", ".", "${str[i]}").toString()
                        }
                    }
                    findViewById<TextView>(R.id.list_question).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_question).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.list_question).text = doclist
                }
                if (TextUtils.isEmpty(entity.feedback)){
                    // Unlike the question and suggestion rows, an empty reply uses INVISIBLE, so
                    // these rows keep their space in the layout.
                    findViewById<TextView>(R.id.list).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_reply).visibility = View.INVISIBLE
                }else{
                    findViewById<TextView>(R.id.list).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reply).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.list).text = entity.feedback
                }
                if (TextUtils.isEmpty(entity.suggestion)){
                    findViewById<TextView>(R.id.list_suggestion).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_suggestion).visibility = View.GONE
                }else{
                    var doclist: String? = null
                    val str = entity.suggestion.split("*")
                    for (i in str.indices){
                        doclist = if (TextUtils.isEmpty(doclist)) {
                            TextUtils.concat("${i+1}", ".", "${str[i]}").toString()
                        } else {
                            TextUtils.concat(doclist, "\n","${i+1}", ".", "${str[i]}").toString()
                        }
                    }
                    findViewById<TextView>(R.id.list_suggestion).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_suggestion).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.list_suggestion).text = doclist
                }

                if (TextUtils.isEmpty(entity.status)){
                    // The verdict bar is shown only when status is empty. Any non-empty status
                    // hides it, so a record that already has a status cannot be judged from here.
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                }
            }
        })
        mViewModel.mGetFeedbackStatus.observe(this, Observer {
            // Only "1" hides the bar. Any other value leaves it visible and shows no message.
            if (it == "1"){
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                showToast("提交审核成功！")
            }
        })
    }

    override fun layoutRes(): Int = R.layout.activity_rectification_feedback_blue

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "整改报告"
        feedbackid= intent.getIntExtra(FEED_BACK_ID,0)
        serviceid = intent.getIntExtra(SERVICE_ID,0)
        companyname = intent.getStringExtra(COMPANY_NAME)
        connect = intent.getStringExtra(CONNECT)
        // When both extras are missing, both ids read as 0 and the service query runs with id 0.
        if (feedbackid!=0){
            feedbackid?.let { mViewModel.getservicefeedback(it) }
        }else{
            serviceid?.let { mViewModel.getservicefeedbackService(it) }
        }

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_not_through).setOnClickListener {
            // Until the record loads, feedbackid holds the extra, which is 0 when the screen was
            // opened by service id. A click at that point sends 0.
            feedbackid?.let { it1 -> mViewModel.updateCgservicefeedback(it1,"不合格") }
        }

        findViewById<TextView>(R.id.tv_through).setOnClickListener {
            feedbackid?.let { it1 -> mViewModel.updateCgservicefeedback(it1,"合格") }
        }

        // The name and contact come only from the extras and are never replaced by the loaded
        // record.
        findViewById<TextView>(R.id.enterpriseName).text = companyname

        findViewById<TextView>(R.id.contactPerson).text = connect

    }

    override fun initData() {

    }

    override fun viewModelClass(): Class<CompanyOtherViewModel> = CompanyOtherViewModel::class.java
}
