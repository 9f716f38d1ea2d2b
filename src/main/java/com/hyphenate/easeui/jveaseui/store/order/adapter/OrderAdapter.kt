/*
 * Binds each order row to one shop's order: its avatar, name, a status label chosen from
 * shopstatus, the action buttons and a price line, plus a nested list of that order's goods. The
 * nested list is rebuilt on every bind by handing goodslist to a fresh OrderGoodAdapter. ordertype
 * 1 orders show a coin amount instead of money and hide the payment-progress view. Taps on the row
 * open OrderDetailActivity with the whole bean, while taps on the cancel, connect, confirm and pay
 * buttons are registered as child clicks for the owner of this adapter to handle.
 */
package com.hyphenate.easeui.jveaseui.store.order.adapter

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class OrderAdapter : JVBaseAdapter<OrderBean>(R.layout.item_order) {

    private var adapter: OrderGoodAdapter? = null
    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        item?.let {
            helper.getView<ImageView>(R.id.img_avatar)
                .loadImage(it.shopimg, ImageOptions().apply { setCircleCrop(true);setCrop(true) }) //头像
            helper.setText(R.id.tv_name, it.shopname)
            helper.setText(
                R.id.tv_status, when (it.shopstatus) {
                    0 -> "未付款"
                    1 -> "待收货"
                    2 -> "待评价"
                    3 -> "已评价"
                    4 -> "退款中"
                    5 -> "退款成功"
                    6 -> "退款失败"
                    7 -> "待发货"
                    8 -> "已取消"
                    else -> ""
                }
            )

            // Splitting the money string on the dot gives the whole and fractional parts used by
            // the non-coin price branch below.
            val list = it.zshoperordermoney.split(".")

            helper.setText(
                R.id.tv_cancel,
                when (it.shopstatus) {
                    0 -> "取消订单"
                    5, 8 -> "删除订单"
                    else -> ""
                }
            )
            // The cancel button is shown only for statuses 0, 5 and 8, the same statuses that get
            // a label just above.
            if (it.shopstatus == 0 || it.shopstatus == 8 || it.shopstatus == 5) {
                helper.setGone(R.id.tv_cancel,true)
            } else {
                helper.setGone(R.id.tv_cancel,false)
            }
            // The confirm button is shown only while the order is in status 1.
            helper.setGone(R.id.tv_confirm, it.shopstatus == 1)


            initAdapter(helper, it.goodslist)
            helper.itemView.setOnClickListener {
                // The full order bean is passed to the detail screen under DATA_BEAN_KEY.
                ActivityHelper.start(OrderDetailActivity::class.java, mapOf(OrderDetailActivity.DATA_BEAN_KEY to item))
            }
            helper.addOnClickListener(
                R.id.tv_cancel, R.id.tv_connect, R.id.tv_confirm, R.id.tv_pay
            )

            if (it.ordertype == 1) {
                helper.setGone(R.id.tv_pay_process, false)
                val i = TextUtils.concat(item.lvcoin.toString(), "").toString()
                Log.d("okhttp,coin", i.toString())
                helper.setText(
                    R.id.tv_price,

                    "//S%18 积分换购//S%36 $i"
                )
            } else {
                helper.setGone(R.id.tv_pay_process, true)
                helper.setText(
                    R.id.tv_price,
                    "//S%24￥ //S%36//b${list[0]}////S%18.${if (list.size < 2 || list[1].isEmpty()) "00" else if (list[1].length == 1) list[1] + "0" else list[1]}"
                )
            }

        }

    }

    protected lateinit var mRecyclerView: RecyclerView

    /**
     * Each bind attaches a new layout manager and a new OrderGoodAdapter to the row's inner
     * RecyclerView, so nothing from a recycled row's goods list is kept.
     */
    private fun initAdapter(helper: BaseViewHolder, goodslist: List<Goodslist>) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
            // With vertical scrolling turned off, the goods list does not scroll on its own inside
            // the outer list.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter = OrderGoodAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(goodslist)
    }
}
