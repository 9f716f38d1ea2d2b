/*
 * Styles an item_server_firm row by the item's vip code. Codes 10 and 11 show the three card views
 * and a business label over the server_firm background. Codes 18, 20, 23 and 24 hide those views
 * and each choose their own background image. Any other code hides the views and clears the
 * background. Every branch sets all three visibilities and the background, because rows are
 * recycled and a skipped setting would keep the previous item's look.
 */
package com.melsaza.lawyerclient.ui.home.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.GroupListInfo

class MyServerFirmAdapter : JVBaseAdapter<GroupListInfo>(R.layout.item_server_firm) {
    override fun convert(helper: BaseViewHolder, item: GroupListInfo?) {
        item?.let {
            // setVisible here switches between VISIBLE and INVISIBLE, so hidden card views still
            // take up their layout space.
            if (it.vip == 10) {
                helper.setVisible(R.id.firm_one, true)
                helper.setVisible(R.id.card_two, true)
                helper.setVisible(R.id.card_three, true)
                // 10 and 11 differ only in this label text; both use the same background.
                helper.setText(R.id.my_card_business, "微企")
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.server_firm)
            } else if (it.vip == 11) {
                helper.setVisible(R.id.firm_one, true)
                helper.setVisible(R.id.card_two, true)
                helper.setVisible(R.id.card_three, true)
                helper.setText(R.id.my_card_business, "创业")
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.server_firm)
            } else if (it.vip == 18) {
                // From here on, each branch differs from the others only in its background
                // resource.
                helper.setVisible(R.id.firm_one, false)
                helper.setVisible(R.id.card_two, false)
                helper.setVisible(R.id.card_three, false)
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.douyin)
            } else if (it.vip == 20) {
                helper.setVisible(R.id.firm_one, false)
                helper.setVisible(R.id.card_two, false)
                helper.setVisible(R.id.card_three, false)
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.server_senior)
            } else if (it.vip == 23) {
                helper.setVisible(R.id.firm_one, false)
                helper.setVisible(R.id.card_two, false)
                helper.setVisible(R.id.card_three, false)
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.ic_digital_legal_affairs)
            } else if (it.vip == 24) {
                helper.setVisible(R.id.firm_one, false)
                helper.setVisible(R.id.card_two, false)
                helper.setVisible(R.id.card_three, false)
                helper.setBackgroundRes(R.id.firm_server, R.mipmap.ic_political_legal)
            } else {
                Log.i("MyServerFirmAdapter", "else")
                helper.setVisible(R.id.firm_one, false)
                helper.setVisible(R.id.card_two, false)
                helper.setVisible(R.id.card_three, false)
                // Resource 0 removes any background left on the recycled view.
                helper.setBackgroundRes(R.id.firm_server, 0)
            }


            // The firm_check tap is handled by the adapter's item-child click listener for every
            // vip code.
            helper.addOnClickListener(R.id.firm_check)

        }
    }
}
