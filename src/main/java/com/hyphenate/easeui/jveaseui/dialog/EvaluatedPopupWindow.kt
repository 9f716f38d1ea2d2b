/*
 * Lets the user pick one of the rows inside container as a rating, converts the row's position to
 * the value the given type expects, and submits it with ChatViewModel.updateCaseOrConsult. The
 * selection lives in lastSelect and in the row's tag. The first row is preselected at
 * construction, and each click moves the selected state and writes the row's index into its tag.
 * When the view model calls back, the popup closes and callBack gets the numeric part of id; the
 * complaint link passes OPERATION_COMPLAIN instead.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil

/**
 * @content:打分
 */
open class EvaluatedPopupWindow(context: Context, id: String, val type: Int, callBack:(id:Int)->Unit) : BasePopWindow(context) {
    var chatViewModel:ChatViewModel = ChatViewModel()
    var lastSelect:View? = null

    init {
        isOpenShade = true
        val layout = mView.findViewById<LinearLayout>(R.id.container)
        // The complaint row is shown for every type except 0.
        if (type == 0) {
            mView.findViewById<RelativeLayout>(R.id.rl_complant).visibility = View.GONE
        } else {
            mView.findViewById<RelativeLayout>(R.id.rl_complant).visibility = View.VISIBLE
        }
        for(i in 0 until  layout.childCount){
            if(i == 0){
                lastSelect = layout.getChildAt(i)
                lastSelect?.isSelected = true
                lastSelect?.tag = i
            }
            // Row 0 gets its tag during setup; every other row gets its tag only on its first
            // click, so the tag is written inside the listener.
            layout.getChildAt(i).setOnClickListener {
                lastSelect?.isSelected = false
                it.isSelected = true
                lastSelect = it
                it.tag = i
            }
        }

        mView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // lastSelect is null here only when container has no children, because setup otherwise
            // preselects row 0.
            if(lastSelect == null) {
                mContext.showToast(R.string.please_select_eva)
                return@setOnClickListener
            }
            lastSelect?.apply {
                    chatViewModel.updateCaseOrConsult(type,id,convertEvaluate(tag as Int)){
                        dismiss()
                        // For "abc*42" the split gives ["abc", "42"] and callBack gets 42; an id
                        // without a star must parse as an Int as a whole.
                        if(id.contains("*")){
                            id.split("*").let {
                                if(it.size > 1) callBack(it[1].toInt())
                            }
                        }else{
                            callBack(id.toInt())

                        }
                    }

            }
           }
        mView.findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            dismiss()
        }
       mView.findViewById<TextView>(R.id.tv_tousu).setOnClickListener {
           callBack(OPERATION_COMPLAIN)
           dismiss()
        }
    }

    /**
     * Maps a row index to the submitted value by type. Type 0 sends "0" to "2", type 1 sends "1"
     * to "3", type 4 sends text labels, and any other type sends "0". For example, type 1 with the
     * third row (index 2) sends "3".
     */
    private fun convertEvaluate(score: Int): String {
        var strScore:String = ""
       when(type){
           0->{
               strScore = when(score){
                   0-> 0
                   1-> 1
                   2-> 2
                   else->0
               }.toString()
           }
           1->{
               strScore = when(score) {
                   0->1
                   1->2
                   2->3
                   else->1
               }.toString()
           }
           4->{
               strScore = when(score) {
                   0->"好评"
                   1->"一般"
                   2->"差评"
                   else->"好评"
               }
           }
           else->{
               strScore = "0"
           }
       }
        return strScore
    }

    override fun getLayoutId(): Int = R.layout.jv_dialog_bottom_comment

    override fun getWeight(): Int = DensityUtil.getScreenWidth(mContext)

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        const val OPERATION_COMPLAIN: Int = 10086 // 投诉
    }
}
