/*
 * Shows a client's complaint on a case detail card. bindData stores the case id, and tapping the
 * add row opens a ComplainCaseDialog for that id, passing it the content TextView. setData shows
 * the given complaint text and hides the add row.
 */
package com.hyphenate.easeui.jveaseui.cases.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.ComplainCaseDialog
import com.melsaza.basecomponent.view.JVBaseCard

class CaseComplaintsClientCard(context: Context) : JVBaseCard<String>(context) {

    var caseid: String? = null
    var complaints: String? = null

    override fun bindData(t: String) {
        caseid = t
    }

    override fun getLayoutId(): Int {
        return R.layout.jv_view_case_detail_customer_complaint
    }

    override fun initView() {

        findViewById<LinearLayout>(R.id.ll_add_complaints).setOnClickListener {
            // No dialog opens until bindData has supplied a case id.
            caseid?.let {
                ComplainCaseDialog(
                    it,
                    context,
                    findViewById<TextView>(R.id.tv_content)
                ).show()
            }
        }
    }

    override fun registerListener() {
    }


    fun setData(content:String){
        // content is a non-null String, so the block below always runs, and the add row is hidden
        // after every call.
        complaints=content
        complaints?.let {
            findViewById<TextView>(R.id.tv_content).text=complaints
            findViewById<LinearLayout>(R.id.ll_add_complaints).visibility=View.GONE
        }


    }

}
