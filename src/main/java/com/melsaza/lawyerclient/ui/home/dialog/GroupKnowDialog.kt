/*
 * Shows a notice dialog that back presses and outside touches cannot close; only its read button
 * closes it, and that button works only once the user ticks the select row. The non-cancelable
 * flags and the window size are applied in onResume. initView wires the tick toggle, which keeps
 * the button's clickability and background in step with the tick state.
 */
package com.melsaza.lawyerclient.ui.home.dialog

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.lawyerclient.R

class GroupKnowDialog: BaseVmDialog<BaseViewModel>(){
    override fun isCancelable(): Boolean {
        return false
    }
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun layoutRes(): Int = R.layout.dialog_group_know
    override fun onResume() {
        super.onResume()
        isCancelable = false
        // Reapplied on every resume. The window is sized from the dp_580 by dp_1160 dimension
        // resources.
        dialog!!.setCanceledOnTouchOutside(false)

        dialog?.window?.setLayout(
                resources.getDimension(R.dimen.dp_580).toInt()
            , resources.getDimension(R.dimen.dp_1160).toInt()
        )
    }
    override fun initView() {
        super.initView()
        requireView().findViewById<LinearLayout>(R.id.ll_select).setOnClickListener {
            // Flipping the tick also switches the read button between clickable with the blue
            // background and unclickable with the gray one.
            requireView().findViewById<ImageView>(R.id.iv_select).isSelected = !requireView().findViewById<ImageView>(R.id.iv_select).isSelected
            requireView().findViewById<TextView>(R.id.tv_read).isClickable = requireView().findViewById<ImageView>(R.id.iv_select).isSelected
            requireView().findViewById<TextView>(R.id.tv_read).setBackgroundResource(if(requireView().findViewById<ImageView>(R.id.iv_select).isSelected) R.drawable.shape_bg_blue_3f9 else R.drawable.shape_bg_gray_c5)
        }
        requireView().findViewById<TextView>(R.id.tv_read).setOnClickListener {
            dismiss()
        }
        // setOnClickListener makes a view clickable, so clickability is reset here to match the
        // initial tick state.
        requireView().findViewById<TextView>(R.id.tv_read).isClickable = requireView().findViewById<ImageView>(R.id.iv_select).isSelected
    }
    override fun dismiss() {
        super.dismiss()
    }
     /**
      * Shows under the tag "GroupKnowDialog". Any exception from show is printed and swallowed
      * instead of reaching the caller.
      */
     fun show(manager: FragmentManager) {
         try {
             this.show(manager,"GroupKnowDialog")
         } catch (e: Exception) {
             e.printStackTrace()
         }
     }
}
