/*
 * A LawyerInfo card that shows the introduction text. initView gives each of two grids its own
 * BookImageAdapter. bindData hides the honour section and the law-info section and fills in the
 * introduction, so the grids stay out of view and their adapters receive no data from this card.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.adapter.BookImageAdapter
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.qmuiteam.qmui.layout.QMUILinearLayout

class PsyDescCenterCard(context: Context) : JVBaseCard<LawyerInfo>(context) {

    private lateinit var mImageUrls: List<String>
    private lateinit var mAdapter: BookImageAdapter

    private lateinit var mBottomImageUrls: List<String>
    private lateinit var mBottomAdapter: BookImageAdapter

    override fun initView() {

        mImageUrls = mutableListOf("")
        mAdapter = BookImageAdapter()

        mBottomImageUrls = mutableListOf("")
        mBottomAdapter = BookImageAdapter()

        // Both grids lay items out four to a row.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView_lawinfo).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recyclerView_lawinfo).adapter = mBottomAdapter

    }

    override fun getLayoutId(): Int {
        return R.layout.card_lawyer_desc_center
    }

    override fun registerListener() {
    }

    override fun bindData(t: LawyerInfo) {
        // These sections are hidden on every bind, whatever the record holds.
        findViewById<QMUILinearLayout>(R.id.ll_rongyu).visibility = View.GONE
        findViewById<QMUILinearLayout>(R.id.ll_lawInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tv_introduce).text = t.introduction
    }

}
