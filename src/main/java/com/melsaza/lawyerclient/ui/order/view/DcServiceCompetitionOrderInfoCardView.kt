/*
 * Shows the detail card of a document-service order that is waiting for bids. bindData fills the
 * client header, the type, area, dates, price, description and a horizontal picture strip from an
 * IndexHalBean. It then makes the bottom label either an active bid button or a disabled marker,
 * based on lawyerStatus. The bid button does not submit anything from this card. It opens
 * CompetionOrderActivity with the whole bean and closes the current screen. The showToast and
 * quotationView parameters are stored but never read by this class.
 */
package com.melsaza.lawyerclient.ui.order.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.api.APIaddZLawyerOfferBean
import com.melsaza.lawyerclient.ui.order.CompetionOrderActivity
import com.melsaza.lawyerclient.ui.order.adapter.ImageAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundTextView
import java.io.Serializable

/**
 * 文证服务 待接单 竞单 订单详情
 */
class DcServiceCompetitionOrderInfoCardView(
    private val showToast: (msg: String) -> Unit,
    private val quotationView: (bean: APIaddZLawyerOfferBean) -> Unit,
    context: Context
) : JVBaseCard<IndexHalBean?>(context) {
    /**
     * Uses the detail layout, which has its own ids such as date, doc_type and price.
     */
    override fun getLayoutId(): Int = R.layout.doc_service_card_view_competition_order_detail

    override fun initView() {
    }

    override fun registerListener() {
    }

    /**
     * A null bean is ignored, and the views keep their previous content.
     */
    override fun bindData(t: IndexHalBean?) {
        t?.let { bean ->
            findViewById<ImageView>(R.id.headImage).let {
                loadImage(
                    it,
                    url = bean.headimage, param = ImageOptions().apply { isCircleCrop = true })
            }
            findViewById<TextView>(R.id.name).text = bean.nickname
            findViewById<QMUIRoundTextView>(R.id.questiontypeText).text = bean.documenttype
            findViewById<TextView>(R.id.tv_area).text = bean.province
            findViewById<TextView>(R.id.date).text =  bean.createtime.toDateTime("yyyy-MM-dd HH:mm:ss")
            // Only servicetypes 1 and 2 write a label; any other value leaves doc_type with its
            // earlier text.
            when(bean.servicetype) {
                1 -> findViewById<TextView>(R.id.doc_type).text = "文书审查/修改"
                2 -> findViewById<TextView>(R.id.doc_type).text = "文书代写"
            }
            findViewById<TextView>(R.id.tv_delivery_date).text =
                bean.deliverydate.toDateTime("yyyy-MM-dd")
            // Shows the bare number, without the currency suffix used on the list card.
            findViewById<TextView>(R.id.price).text = bean.psychologicalprice.toString() + ""
            findViewById<TextView>(R.id.analysis).text = bean.describe
            findViewById<RecyclerView>(R.id.recy_pic).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ImageAdapter()
            findViewById<RecyclerView>(R.id.recy_pic).adapter = adapter
            if (!TextUtils.isEmpty(bean.pic)) {
                adapter.setNewData(bean.pic.split(","))
            }
            // Only status 0 enables bidding here, while CompetitionOrderCardView also accepts 3.
            findViewById<TextView>(R.id.bottomText).let { tv ->
                if (bean.lawyerStatus == 0) {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            LibraryComponent.getInstance(),
                            R.color.white
                        )
                    )
                    tv.text = "竞单"
                    tv.setBackgroundResource(R.drawable.selector_commit_bg_color_r5)
                    // Requires the view's context to be an Activity, since it is finished after
                    // the new screen starts, so going back does not return to this detail.
                    tv.setOnClickListener {
                        val intent = Intent(tv.context, CompetionOrderActivity::class.java)
                        val bundle = Bundle()
                        // The receiving activity reads the order from the "bean" extra, so the key
                        // has to match on both sides.
                        bundle.putSerializable(
                            "bean",
                            bean as Serializable
                        )
                        intent.putExtras(bundle)
                        tv.context.startActivity(intent)
                        (tv.context as Activity).finish()
                    }
                } else {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            LibraryComponent.getInstance(),
                            R.color.gray_99
                        )
                    )
                    tv.text = "已竞单"
                    tv.setBackgroundResource(R.drawable.drawable_competition_order_info)
                    // Clears any bid listener left from an earlier bind of this view.
                    tv.setOnClickListener(null)
                }
            }
        }
    }


}
