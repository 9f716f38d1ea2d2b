/*
 * A bottom-anchored dialog that shows one CaseDetailClientBean. The caller creates it with
 * newInstance, passes the bean to binData, then calls show. onViewCreated reads the stored bean
 * only once, so binding must happen before the view is created. When no bean is bound, the empty
 * and info sections keep their inflated visibility and no fields are filled.
 */
package com.hyphenate.easeui.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.CaseDetailClientBean

class CaseDetailDialog : DialogFragment() {
    companion object {
        fun newInstance(): CaseDetailDialog {
            return CaseDetailDialog()
        }
    }

    /**
     * Held only in memory, not in fragment arguments, so it is null again if the system recreates
     * the fragment.
     */
    private var caseDetailClientBean: CaseDetailClientBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_case_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<ImageView>(R.id.close)
            .setOnClickListener {
                dismiss()
            }
        // Copied to a local val so the null check smart-casts for the whole block.
        val caseBean = caseDetailClientBean
        if (caseBean != null) {
            requireView()
                .findViewById<LinearLayout>(R.id.ll_empty)
                .visibility = View.GONE
            requireView()
                .findViewById<LinearLayout>(R.id.ll_info)
                .visibility = View.VISIBLE
            requireView()
                .findViewById<TextView>(R.id.tv_name)
                .text = caseBean.weituoren
            requireView()
                .findViewById<TextView>(R.id.tv_date)
                .text = caseBean.datatime
            requireView()
                .findViewById<TextView>(R.id.tv_lawyer)
                .text = caseBean.lvsuo
            requireView()
                .findViewById<TextView>(R.id.tv_type)
                .text = caseBean.casetype
            requireView()
                .findViewById<TextView>(R.id.tv_detial)
                .text = caseBean.weituocontent
            // Joins the current payment's content and money with a colon, for example "Fee" and
            // "500" give "Fee:500". If currentPay is null, the text is just ":".
            requireView()
                .findViewById<TextView>(R.id.tv_price)
                .text = TextUtils.concat(
                caseBean.currentPay?.content ?: "", ":", caseBean.currentPay?.money ?: ""
            )
            // Status 0 shows the unconfirmed label, unselected; any other value, including
            // unexpected ones, shows as confirmed and selected.
            if (caseBean.status == 0) {
                requireView()
                    .findViewById<TextView>(R.id.tv_confirm).setText(R.string.unconfirm)
                requireView()
                    .findViewById<TextView>(R.id.tv_confirm).isSelected = false
            } else {
                requireView()
                    .findViewById<TextView>(R.id.tv_confirm).setText(R.string.hascofirmed)
                requireView()
                    .findViewById<TextView>(R.id.tv_confirm).isSelected = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                // Set in onResume because the dialog's window exists by then. The width comes from
                // the dp_750 dimension and the height wraps the content.
                window.setLayout(
                    resources.getDimension(R.dimen.dp_750).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * Must be called before show, because the view reads this field only when it is created.
     */
    fun binData(caseDetailBean: CaseDetailClientBean?) {
        caseDetailClientBean = caseDetailBean
    }

    /**
     * Exceptions from showing, such as an IllegalStateException once state is saved, are printed
     * and swallowed, so the dialog simply does not appear.
     */
    fun show(fragmentManager: FragmentManager) {
        try {
            super.show(fragmentManager, "CaseDetailDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
