/*
 * Shows a shaded, full-width action sheet for one enterprise company, offering three operations
 * plus a close icon. A caller first stores the company with setData and registers a listener with
 * setListener. A tap on an operation calls onStateSelected with a numeric option code and that
 * company, and every tap, the close icon included, then closes the popup. The three option views
 * and the close icon are wired to this class's onClick in the init block.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hyphenate.easeui.EaseModule
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean

class TransferManagePopwindow(context: Context) : BasePopWindow(context), View.OnClickListener {
    private var mLisenter: OnStateSelectedLisenter? = null
    private var enterpriseCompanyBean: EnterpriseCompanyBean? = null

    init {
        isOpenShade = true
        // The close icon has no branch in onClick, so tapping it only reaches the final dismiss().
        findView<ImageView>(R.id.img_dismiss).setOnClickListener(this)
        findView<TextView>(R.id.tv_mzfp).setOnClickListener(this)
        findView<TextView>(R.id.tv_hzfp).setOnClickListener(this)
        findView<TextView>(R.id.tv_glzr).setOnClickListener(this)

    }

    /**
     * setData must run before any option is tapped, because each branch asserts
     * enterpriseCompanyBean is non-null and throws if it is not.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_mzfp -> {
                // Option codes map to the tapped view: tv_mzfp gives 0, tv_hzfp gives 1, tv_glzr
                // gives 2.
                mLisenter?.onStateSelected(0, enterpriseCompanyBean!!)
            }
            R.id.tv_hzfp -> {
                mLisenter?.onStateSelected(1, enterpriseCompanyBean!!)
            }
            R.id.tv_glzr -> {
                mLisenter?.onStateSelected(2, enterpriseCompanyBean!!)
            }
        }
        // Runs after the listener call and for any clicked view, even with no listener set.
        dismiss()
    }

    private fun setText(textView: TextView, select: Boolean) {
        textView.setTextColor(ContextCompat.getColor(EaseModule.getInstance().appContext, if (select) R.color.gray_33 else R.color.gray_99));
        textView.paint.setFakeBoldText(select);
    }

    private fun setSelectView(imageView: ImageView, select: Boolean) {
        imageView.visibility = if (select) View.VISIBLE else View.GONE;
    }


    override fun getLayoutId() = R.layout.popwindow_enterprise_operation

    override fun getWeight(): Int = DensityUtil.getScreenWidth(mContext)

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setData(bean: EnterpriseCompanyBean) {
        enterpriseCompanyBean = bean
    }

    fun setListener(listener: OnStateSelectedLisenter) {
        mLisenter = listener
    }

    interface OnStateSelectedLisenter {
        fun onStateSelected(option: Int, bean: EnterpriseCompanyBean)
    }
}
