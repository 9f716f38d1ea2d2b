/*
 * A full-width, shaded popup that fills its layout once, in the init block, from a BookDetailBean:
 * lawyer, delivery date, service type, document type, description, price and a four-column grid of
 * pictures. The bean's isconfirm value decides how the commit button behaves. When it is "2", the
 * button is grey, reads as already paid and does nothing. Any other value makes a tap post the
 * bean on the "book_to_pay" LiveEventBus channel and dismiss the popup. The ll_close view and an
 * active commit button both close the popup through dismiss.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.BookImageAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.BookDetailBean
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.view.MultiStyleTextView

open class BookDetailShowPopupWindow(context: Context, caseDetailClientBean: BookDetailBean,val callBack: (Int) -> Unit) :
    BasePopWindow(context) {

    private var mAdapter: BookImageAdapter?=null
    private var mImageUrls: MutableList<String>?=null
    var isSuccess:Boolean=false
    var viewModel: ChatViewModel = ChatViewModel()
    /**
     * Set in init from isconfirm and checked by the commit click listener.
     */
    var isClickable:Boolean=true
    /**
     * The popup width is the full screen width.
     */
    override fun getWeight(): Int {
        return DensityUtil.getScreenWidth(mContext)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.jv_dialog_book_detail_client
    }

    init {
        isOpenShade = true
        mView.findViewById<TextView>(R.id.tv_lawyer).text = caseDetailClientBean.lawyername
        mView.findViewById<TextView>(R.id.tv_pour_date).text =
            caseDetailClientBean.deliverydate.toDateTime("yyyy-MM-dd")
        mView.findViewById<TextView>(R.id.tv_type).text =
            if(caseDetailClientBean.servicetype==1)"文书审查/修改" else  "文书代写"
        mView.findViewById<TextView>(R.id.tv_book_type).text = caseDetailClientBean.documenttype
        mView.findViewById<TextView>(R.id.tv_des).text = caseDetailClientBean.describe
        mView.findViewById<MultiStyleTextView>(R.id.tv_price).text =
            TextUtils.concat("￥", caseDetailClientBean.paymentprice.toString())
        mAdapter = BookImageAdapter()
        mView.findViewById<RecyclerView>(R.id.recyclerView)
            .setLayoutManager(GridLayoutManager(context, 4))
        mView.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        mImageUrls = mutableListOf("")
        if (!TextUtils.isEmpty(caseDetailClientBean.pic)) {
            // Insert each picture before the trailing empty placeholder, then drop empty entries
            caseDetailClientBean.pic?.split(",")?.let {
                for (i in it) {
                    // Each picture is inserted at size - 1, just before the placeholder, which
                    // keeps the order: for "a.jpg,b.jpg" the list goes from [""] to ["a.jpg",""]
                    // to ["a.jpg","b.jpg",""].
                    mImageUrls?.add(mImageUrls?.size!!-1, i)
                }
            }
            // Removes the placeholder and any empty piece left by doubled or trailing commas, so
            // "a.jpg,,b.jpg," leaves ["a.jpg","b.jpg"].
            mImageUrls!!.removeAll { string -> string.length==0 }
            mAdapter?.setNewData(mImageUrls)
            mView.findViewById<RecyclerView>(R.id.recyclerView).setVisibility(View.VISIBLE)
        }else{
            mView.findViewById<RecyclerView>(R.id.recyclerView).setVisibility(View.GONE)
        }
        // An isconfirm of "2" marks the payment as confirmed; any other value, including null,
        // leaves the button active.
        if (caseDetailClientBean.isconfirm== "2") {
        mView.findViewById<TextView>(R.id.tv_commit).setBackground(
            mContext.resources.getDrawable(
                R.drawable.shape_bg_gray_ed_r8,
                null
            )
        )
            mView.findViewById<TextView>(R.id.tv_commit).text = "已确认支付"
        isClickable=false
        } else {
        mView.findViewById<TextView>(R.id.tv_commit).setBackground(
            mContext.resources.getDrawable(
                R.drawable.selector_commit_bg_color_r8_angle_180,
                null
            )
        )
            mView.findViewById<TextView>(R.id.tv_commit).text = "确认并支付"
        isClickable=true
        }
        mView.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // When the button is inactive, a tap neither posts the bean nor dismisses the popup.
            if (isClickable) {
                LiveEventBus.get("book_to_pay", BookDetailBean::class.java).post(caseDetailClientBean)
                dismiss()
            }
        }
        mView.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            dismiss()
        }
        // A dismissal from any path runs the base class onDismiss.
        setOnDismissListener {
            super.onDismiss()
        }


    }


}
