/*
 * Fills each group-post row with the poster's avatar, name, role badge, formatted time, content,
 * comment count, image strip and like state. convert takes the like icon and count from either the
 * post itself or the maps handed over by setisLike; mIndex switches between the two sources and
 * mLinks carries the chosen count to the like label. Taps on the like area go to the listener set
 * through setCircleItemClickListener with the row position and post id, while message and content
 * taps are registered as child clicks with the base adapter.
 */
package com.hyphenate.easeui.jveaseui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.util.ImageUtils

/**
 * Rows of group posts. Likes come from each post until setisLike supplies maps, and after that
 * from the entry at each row's position.
 */
class CircleAdapter : JVBaseAdapter<GroupPostBean>(R.layout.item_circle) {
    /**
     * Like counts keyed by row position; read only once mIndex is no longer -1.
     */
    var mLikeCount:HashMap<Int, Int>? = null
    var mLikeData:HashMap<Int, Int>? = null
    var mLinks = 0
    /**
     * Stays -1 until setisLike passes another value; any value other than -1 makes convert read
     * the maps instead of the post.
     */
    var mIndex = -1
    override fun convert(helper: BaseViewHolder, item: GroupPostBean?) {
        item?.apply {
            ImageUtils.setCommonRadiusImage(mContext,imgurl,helper.getView(R.id.headImg))
            helper.setText(R.id.headName,nickname)
            helper.setText(R.id.time,createtime.toLong().toDateTime("yyyy-MM-dd HH:mm:ss"))
            helper.setText(R.id.tv_content,content)
            helper.setText(R.id.tv_message,comms.toString())
            helper.setText(R.id.tv_content,content)
            // Tags 0 to 5 each pick a badge; any other value, or a null tag, leaves whatever badge
            // the recycled view last showed.
            item.circletag?.apply {
                if (this == "0"){
                    helper.setImageResource(R.id.headLabel,R.drawable.icon_user)
                }else if(this == "1"){
                     helper.setImageResource(R.id.headLabel,R.drawable.resident)
                }else if(this == "2"){
                     helper.setImageResource(R.id.headLabel,R.drawable.corridor)
                }else if(this == "3"){
                     helper.setImageResource(R.id.headLabel,R.drawable.law_member)
                }else if(this == "4"){
                     helper.setImageResource(R.id.headLabel,R.drawable.administrative)
                }else if(this == "5"){
                    helper.setImageResource(R.id.headLabel,R.drawable.icon_grid)
                }

            }
            // Default count, replaced below by the map entry when the maps are in use.
            mLinks = likes

            // A new inner adapter is built on every bind; image holds comma-separated URLs, so a
            // value with one comma becomes a two-item horizontal strip.
            if (!TextUtils.isEmpty(image)) {
                val mImages = arrayListOf<String>()
                val mImageRy = helper.getView<RecyclerView>(R.id.recycle_image)
                val imageAdapter = ImageCirclelAdapter()
                val manager: LinearLayoutManager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                val messageImgs = image.split(",")
                mImageRy.layoutManager = manager
                mImageRy.adapter = imageAdapter
                messageImgs.toList().forEach {
                    mImages.add(it)
                }
                imageAdapter.setNewData(mImages)
            } else {
                // Clearing the adapter keeps a recycled row from showing another post's images.
                helper.getView<RecyclerView>(R.id.recycle_image).adapter = null
            }
            if (mIndex == -1) {
                if (item.isLike == 1) {
                    helper.setImageResource(R.id.img_live,R.drawable.svg_likes_yes)
                } else {
                    helper.setImageResource(R.id.img_live,R.drawable.svg_like)
                }
            }else {
                // Each row bound after setisLike reads the entry at its own position, falling
                // back to the post's own values when the key is missing.
                val key = helper.layoutPosition
                mLinks = mLikeCount?.get(key) ?: likes
                val zan =  mLikeData?.get(key) ?: item.isLike
                // Only a 1 counts as liked. Any other value shows the plain icon.
                if(zan != null && zan == 1) {
                    helper.setImageResource(R.id.img_live,R.drawable.svg_likes_yes)
                }else {
                    helper.setImageResource(R.id.img_live,R.drawable.svg_like)
                }
            }
            helper.setText(R.id.tv_like,mLinks.toString())
            // With no listener set, taps on the like area do nothing.
            helper.getView<LinearLayout>(R.id.click_like).setOnClickListener {
                mCircleClickListener?.lookImage(
                        helper.layoutPosition,
                        id
                )
            }
            helper.addOnClickListener(R.id.click_message)
            helper.addOnClickListener(R.id.tv_content)
        }
    }
    /**
     * upvote holds the liked flags and likesData the counts, both keyed by position. Only stores
     * them: rows already on screen change only when they are bound again.
     */
    fun setisLike(upvote:HashMap<Int, Int>,index: Int,likesData:HashMap<Int, Int>) {
        mLikeData = upvote
        mIndex = index
        mLikeCount = likesData
    }
    private var mCircleClickListener: CircleItemClickListener? = null


    fun setCircleItemClickListener(listener: CircleItemClickListener) {
        this.mCircleClickListener = listener
    }


    /**
     * index is the row's layout position at the time of the tap, and postId is the post's id.
     */
    interface CircleItemClickListener {
        fun lookImage(index: Int,postId:Int)
    }
}
