/*
 * Binds one group-buy entry per row of a list, using the layout passed to the base adapter.
 * convert picks one of seven looks from the item's vip code (1, 11, 23, 24, 10, 12, or anything
 * else). The look sets the card and button backgrounds, the text colours and the progress-bar
 * drawable. It also decides whether the split price and the struck-through original price show,
 * and which of the two participant-count labels is visible. After the branch, every row gets the
 * same shared fields: original price, participant counts and the progress bar's range. The commit
 * button is registered as a child click target, so its taps reach the adapter's item-child click
 * listener instead of being handled here.
 */
package com.melsaza.lawyerclient.ui.mine.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerZGroupBean

/**
 *@Description 我的拼团列表适配器
 */
class MyGroupAdapter : JVBaseAdapter<LawyerZGroupBean>(R.layout.item_legal_spell_group_match_padding) {
    /**
     * Holders are reused between rows, so nothing here assumes a fresh view. A null item skips the
     * whole body and leaves the holder as the previous bind left it.
     */
    override fun convert(helper: BaseViewHolder, item: LawyerZGroupBean?) {
        item?.run {
            helper.setText(R.id.tv_group_name, groupbuyname)
            // Shown only when isgovernmentpublic equals 1; setVisible hides the view without
            // removing it, so the row keeps the same space either way.
            helper.setVisible(R.id.group,item.isgovernmentpublic==1)
            helper.setText(R.id.tv_city, TextUtils.concat(item.province, "  ", item.city))

            // Every branch below sets the same properties: price text and colour, tv_price
            // visibility, container and button backgrounds, name and city colours, both
            // description labels and the progress drawable. A branch that skipped one would let a
            // recycled row keep the look of the item it showed before.
            if (item.vip == 1) {
                // Codes 1, 23, 24 and 12 replace the price with a fixed label and hide the
                // original price; codes 11, 10 and the default branch show the split price
                // instead.
                helper.setText(R.id.tv_group_price,"//S%30vip直通")
                helper.setTextColor(R.id.tv_group_price,Color.parseColor("#F4EBCC"))
                helper.setVisible(R.id.tv_price, false)
                helper.setBackgroundRes(R.id.container,R.mipmap.icon_group_card_bg)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                // setGone's second argument is visibility: false collapses tv_desc and true shows
                // tv_desc_vip, the reverse of the default branch.
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit,R.drawable.icon_group_btn_bg)
                helper.setTextColor(R.id.tv_city,Color.parseColor("#ffffff"))
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable=mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_orange)

            } else if(item.vip == 11) {
                // The price's string form is split on its decimal point so the whole and
                // fractional parts can be styled apart, e.g. "99.5" gives "99" and "5". A value
                // with no point, or an empty part after it, shows "00" as the fraction.
                var split = groupbuyprice.toString().split(".")
                helper.setText(R.id.tv_group_price, "//S%30￥//S%34 ${split[0]}//S%26.${if(split.size>1 && !TextUtils.isEmpty(split[1]))split[1] else "00"}")
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"))
                helper.setVisible(R.id.tv_price, true)
                helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg_yellow)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg)
                helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"))
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_orange)
            }else if(item.vip == 23){
                helper.setText(R.id.tv_group_price,"//S%30VIP尊享法务")
                helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"))
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"))
                helper.setVisible(R.id.tv_price, false)
                helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg)
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_orange)
            }
            else if(item.vip == 24){
                helper.setText(R.id.tv_group_price,"//S%30企业VIP法律顾问")
                helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"))
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"))
                helper.setVisible(R.id.tv_price, false)
                helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg)
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_orange)
            }else if (item.vip == 10) {
                // Same price split as code 11; this branch differs only in its green card, button
                // and progress drawables.
                var split = groupbuyprice.toString().split(".")
                helper.setText(R.id.tv_group_price, "//S%30￥//S%34 ${split[0]}//S%26.${if(split.size>1 && !TextUtils.isEmpty(split[1]))split[1] else "00"}")
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"))
                helper.setVisible(R.id.tv_price, true)
                helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg_green)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg_green)
                helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"))
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_green)
            } else if (item.vip == 12) {
                // Code 12 shows the same label as code 1 but uses the normal card and button
                // backgrounds.
                helper.setText(R.id.tv_group_price,"//S%30vip直通")
                helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"))
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"))
                helper.setVisible(R.id.tv_price, false)
                helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_normal_bg)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"))
                helper.setGone(R.id.tv_desc, false)
                helper.setGone(R.id.tv_desc_vip, true)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_normal_bg)
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable_orange)
            } else {
                // Default look for any other vip code: white pressed-state card, black name, grey
                // city, the standard progress drawable, and tv_desc shown while tv_desc_vip is
                // collapsed.
                var split = groupbuyprice.toString().split(".")
                helper.setText(R.id.tv_group_price, "//S%30￥//S%34 ${split[0]}//S%26.${if(split.size>1 && !TextUtils.isEmpty(split[1]))split[1] else "00"}")
                helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"))
                helper.setVisible(R.id.tv_price, true)
                helper.setBackgroundRes(R.id.container, R.drawable.selector_bg_white_press_r16)
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#000000"))
                helper.setGone(R.id.tv_desc, true)
                helper.setGone(R.id.tv_desc_vip, false)
                helper.setBackgroundRes(R.id.ll_commit, R.drawable.selector_commit_bg_color_r40_a180)
                helper.setTextColor(R.id.tv_city, Color.parseColor("#999999"))
                helper.getView<ProgressBar>(R.id.progressBar).progressDrawable =
                    mContext.resources.getDrawable(R.drawable.layer_list_progress_drawable)
            }

            (helper.getView<TextView>(R.id.tv_price)).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // tv_price is always filled and struck through, even in branches that hide it, so its
            // content never depends on which branch ran.
            helper.setText(R.id.tv_price, "￥${item.singleprice}")
            // Both labels get the same text; the branch above decided which one the user sees.
            helper.setText(R.id.tv_desc, "//#@1${item.regimentnum}//#@2人已参与")
            helper.setText(R.id.tv_desc_vip, "//#@1${item.regimentnum}//#@2人已参与")
            helper.getView<ProgressBar>(R.id.progressBar).run {
                // max is set before progress because ProgressBar clamps progress to the current
                // max. Reversed, an old max of 5 with new max 10 and progress 8 would leave the
                // bar at 5.
                max = item.needscount
                progress = item.regimentnum
            }
            // Registers ll_commit so its taps go to the adapter's item-child click listener along
            // with this row's position.
            helper.addOnClickListener(R.id.ll_commit)
        }
    }

}
