/*
 * A bottom dialog that shows a CaseDetailClientBean in one of two field sets and reports how it
 * was closed through callBack. Callers use show(manager, bean, type), which stores the bean and
 * the type before showing the dialog. Type 1 selects the name, question, price and region fields;
 * any other type selects the weituoren, casetype, money and lvsuo fields. Each button sets mStates
 * to REFUSE, NORMAL or SUCCESS before dismissing, and onDismiss forwards that value.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.DialogInterface
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.ext.toDateTime

class CaseDetailDialog(val callBack: (Int) -> Unit):BaseBottomDialog<BaseViewModel>() {

    private var mCaseDetailClientBean:CaseDetailClientBean?=null;
    /**
     * Starts at NORMAL and only the buttons change it, so closing by other means reports NORMAL or
     * the value left by an earlier button tap.
     */
    private var mStates = NORMAL
    private var mType = 0
    private var isClickable:Boolean=true

    companion object {
        const val NORMAL = 0
        const val SUCCESS = 1
        const val REFUSE = 2
    }

    override fun layoutRes(): Int {
        return R.layout.jv_dialog_case_detail_client
    }

    override fun initView() {
        mCaseDetailClientBean?.let {
            requireView().findViewById<TextView>(R.id.tv_name).text=if(getType()) it.name else {it.weituoren};
            requireView().findViewById<TextView>(R.id.tv_time).text=if(getType()) it.createtime.toDateTime("yyyy-MM-dd HH:mm:ss") else {it.datatime};
            if(getType()){
                requireView().findViewById<TextView>(R.id.tv_lawyer_title).setText("地区")
                // Type 1 relabels this row as a region and shows the province and city joined by a
                // space.
                requireView().findViewById<TextView>(R.id.tv_lawyer).text=it.province+" "+it.city;
            }else{
                requireView().findViewById<TextView>(R.id.tv_lawyer).text=it.lvsuo;
            }
            requireView().findViewById<TextView>(R.id.tv_type).text=if(getType()) it.questiontype else {it.casetype};
            requireView().findViewById<TextView>(R.id.tv_des).text=if(getType()) it.question else {it.weituocontent};
            requireView().findViewById<TextView>(R.id.tv_price).text=if(getType()) it.price else {it.money}
            if(getType()){
                requireView().findViewById<TextView>(R.id.tv_creator).text=it.kename
            }else{
                // A null create_name leaves tv_creator as the layout sets it.
                it.create_name?.let {
                    requireView().findViewById<TextView>(R.id.tv_creator).setText(it)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_creattime).text=if(getType()) it.createtime.toDateTime("yyyy-MM-dd HH:mm:ss") else {it.datatime}
        }
        requireView().findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            mStates = REFUSE
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            mStates = NORMAL
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Taps after the first are ignored, so SUCCESS is set and dismiss is called only once.
            if(!isClickable){
                return@setOnClickListener
            }
            isClickable=false
            requireView().findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.drawable.ic_gray_bg)
            requireView().findViewById<TextView>(R.id.tv_confirm).setText(R.string.case_has_confirm)
            mStates = SUCCESS
            dismiss()
        }

    }

    /**
     * True only for type 1, which selects the first field set.
     */
    private fun getType(): Boolean {
        return mType == 1
    }

    fun show(manager:FragmentManager,caseDetailClientBean: CaseDetailClientBean,type:Int) {
        mCaseDetailClientBean=caseDetailClientBean
        mType=type
        show(manager)
    }

    /**
     * Runs for every dismissal, including those not caused by a button, and reports the current
     * mStates.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack.invoke(mStates)
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
