/*
 * Binds each bought goods item to one row and writes the user's input straight back into that
 * item, so the list of Goodslist objects holds the form state. The rating taps set starNum, a text
 * watcher sets evaluate, and imageUrls feeds a four-column photo grid. Each bind builds a new grid
 * adapter. Its taps reach the listener given to setImageItemClickListener, with the outer row's
 * position put in place of the grid's own.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation.adapter

import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage

/**
 * One row per bought goods item: its picture and name, the rating (starNum 1 good, 2 middle,
 * 3 poor), the evaluation text and a grid of photos. Photo taps are passed on with the row's
 * position as layoutPosition.
 */
class UserEvaluationAdapter : JVBaseAdapter<Goodslist>(R.layout.item_user_evaluation) {
    /**
     * Receives the forwarded photo taps; while it is null, taps in the grid do nothing.
     */
    private var mImageClickListener: ImageAdapter.ImageItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: Goodslist?) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        item ?: return
        // A row the activity has just reset starts with the empty add-photo slot.
        if (item.init) {
            item.init = false
            item.imageUrls = mutableListOf(ImageUrl())
        }
        // goodsimg wins over image. Either may hold several URLs joined by commas, and only the
        // first is loaded, e.g. "a.jpg,b.jpg" loads a.jpg.
        helper.getView<ImageView>(R.id.iv_photo).loadImage(url = (item.goodsimg ?: item.image)?.split(",")?.get(0))
        helper.setText(R.id.tv_title, item.goodsname ?: item.name)

        val stars = listOf(
            helper.getView<TextView>(R.id.tv_good),
            helper.getView<TextView>(R.id.tv_general),
            helper.getView<TextView>(R.id.tv_poor)
        )
        // Index 0, 1, 2 maps to starNum 1, 2, 3, so a starNum outside 1..3 leaves all three views
        // unselected.
        stars.forEachIndexed { index, textView ->
            textView.isSelected = item.starNum == index + 1
            textView.setOnClickListener {
                item.starNum = index + 1
                // Only the tapped view stays selected, so one rating shows as chosen.
                stars.forEachIndexed { i, tv -> tv.isSelected = i == index }
            }
        }

        // The watcher of the row's previous item is removed before the text is set.
        val editText = helper.getView<EditText>(R.id.et_content)
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(item.evaluate)
        // doAfterTextChanged returns the watcher. Keeping it in the tag lets the next bind of this
        // view remove it, so typing never writes into an item the row no longer shows.
        editText.tag = editText.doAfterTextChanged { item.evaluate = it?.toString() }

        // A fresh adapter per bind keeps a recycled row from showing an earlier item's photos.
        val imageAdapter = ImageAdapter()
        helper.getView<RecyclerView>(R.id.recyclerView).run {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = imageAdapter
        }
        imageAdapter.setNewData(item.imageUrls)
        imageAdapter.setImageItemClickListener(object : ImageAdapter.ImageItemClickListener {
            override fun tackImage(data: MutableList<ImageUrl>, layoutPosition: Int) {
                // helper.layoutPosition is read at tap time, so it names the row as it is placed
                // at that moment, not as it was when bound.
                mImageClickListener?.tackImage(data, helper.layoutPosition)
            }

            override fun delectImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageClickListener?.delectImage(data, helper.layoutPosition, position)
            }

            override fun lookImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageClickListener?.lookImage(data, helper.layoutPosition, position)
            }
        })
    }

    fun setImageItemClickListener(listener: ImageAdapter.ImageItemClickListener) {
        this.mImageClickListener = listener
    }
}
