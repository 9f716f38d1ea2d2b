/*
 * Builds a popup with two buttons wired to one shared listener, and two lines of text whose
 * characters 18 to 23 become a colored, underline-free link to the privacy agreement page.
 * Constructing it lowers the host Activity window alpha to 0.4 right away. Dismissing brings it
 * back again below the anchor while isShow is true. The dim is lifted only after a dismiss with
 * isShow false, so callers need to clear that flag to close the popup for good.
 */
package com.melsaza.basecomponent.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.AgreementActivity

/**
 * 隐私政策弹窗
 */
class PrivacyPolicyPopupWindowClient(context: Context, itemsOnClick: View.OnClickListener?, anchor: View?) :
    PopupWindow() {
    /**
     * While this is true, the dismiss listener reopens the popup.
     */
    var isShow: Boolean = false
    /**
     * Held for dismiss, which casts it to Activity to reach its window.
     */
    private var mContext: Context? = context
    private val mMenuView: View

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.layout_privacy_policy_popupwindow, null)
        val textView = mMenuView.findViewById<TextView>(R.id.tv_privacy_policy_no)
        // Both buttons share one listener and must be told apart by their view id.
        textView.setOnClickListener(itemsOnClick)
        val textView2 = mMenuView.findViewById<TextView>(R.id.tv_privacy_policy_sure)
        textView2.setOnClickListener(itemsOnClick)

        val spannableString = SpannableString(mMenuView.findViewById<TextView>(R.id.tv_first).text.toString())
        // Taps reach this span only because LinkMovementMethod is set on the TextView further
        // down.
        val span2 = object : ClickableSpan() {
            override fun onClick(arg0: View) {
                AgreementActivity.startAgreement("http://agreement.example/agree/lawyer_privacy.html")
            }

            // Skipping super drops the default link color and underline, which is why the color is
            // set by a separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // With the end exclusive, the span covers indices 18 to 23, six characters, so the text
        // needs at least 24 characters.
        spannableString.setSpan(span2, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#3f95ff")),
            18,
            24,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mMenuView.findViewById<TextView>(R.id.tv_first).text = spannableString
        mMenuView.findViewById<TextView>(R.id.tv_first).movementMethod = LinkMovementMethod.getInstance()

        val spannableString2 = SpannableString(mMenuView.findViewById<TextView>(R.id.tv_second).text.toString())
        val span3 = object : ClickableSpan() {
            override fun onClick(arg0: View) {
                AgreementActivity.startAgreement("http://agreement.example/agree/lawyer_privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString2.setSpan(span3, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString2.setSpan(
            ForegroundColorSpan(Color.parseColor("#3f95ff")),
            18,
            24,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mMenuView.findViewById<TextView>(R.id.tv_second).text = spannableString2
        mMenuView.findViewById<TextView>(R.id.tv_second).movementMethod = LinkMovementMethod.getInstance()
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = false
        this.isOutsideTouchable = false
        //背景半透明
        val window = (context as Activity).window
        val lp = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        setOnDismissListener {
            if (isShow) {
                showAsDropDown(anchor)
            }
        }
    }

    override fun dismiss() {
        // The dismiss listener runs inside super.dismiss(), possibly reshowing the popup, so the
        // alpha is restored only when the popup stays closed.
        super.dismiss()
        // When isShow is false, the listener did not reshow the popup, so the alpha goes back to
        // 1. When isShow is true, the window stays at 0.4.
        if (!isShow) {
            val window = (mContext as Activity).window
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
    }

}
