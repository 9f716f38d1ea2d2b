/*
 * Card that renders a LawyerDetail's introduction, personal honours, law-firm information and
 * extended profile fields into card_lawyer_desc_center, reaching its views through Kotlin
 * synthetic properties. initView creates two BookImageAdapter instances, each on a four-column
 * grid: one for the lawyer's honour images and one for the law firm's. bindData rebuilds both URL
 * lists on every call and shows each section only when it has text or usable images. It also
 * toggles the titles, dividers and grids one by one.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.hyphenate.easeui.adapter.BookImageAdapter
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.card_lawyer_desc_center.view.*

class LawyerDescCenterCard(context: Context) : JVBaseCard<LawyerDetail>(context) {
    // Honour image URLs for the first grid. The list always ends with a single empty entry, so a
    // size of 1 means no usable image was added.
    private var mImageUrls: MutableList<String>? = null
    private var mAdapter: BookImageAdapter? = null

    // Law-firm image URLs, kept with the same trailing empty entry as mImageUrls.
    private var mBottomImageUrls: MutableList<String>? = null
    private var mBottomAdapter: BookImageAdapter? = null

    override fun initView() {
        mImageUrls = mutableListOf("")
        mAdapter = BookImageAdapter()

        mBottomImageUrls = mutableListOf("")
        mBottomAdapter = BookImageAdapter()
        // Both grids use four columns; the adapters receive data only in bindData.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = mAdapter

        recyclerView_lawinfo.layoutManager = GridLayoutManager(context, 4)
        recyclerView_lawinfo.adapter = mBottomAdapter

    }

    override fun registerListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.card_lawyer_desc_center;
    }

    override fun bindData(t: LawyerDetail) {
        // Fresh lists on each call keep URLs from an earlier bind from piling up.
        mImageUrls = mutableListOf("")
        mBottomImageUrls = mutableListOf("")

        tv_introduce.text = t.lawyer.introduction

        // The honour section is hidden outright only when there is neither honour text nor any
        // honour record.
        if (TextUtils.isEmpty(t.lawyer.rlawyerrongyustring)
            && t.rlawyerrongyus.isEmpty()
        ) {
            ll_rongyu.visibility = View.GONE
        } else {
            var isExsitText = false
            var isExsitImg = false
            ll_rongyu.visibility = View.VISIBLE
            if (TextUtils.isEmpty(t.lawyer.rlawyerrongyustring)) {
                ll_rongyu_title.visibility = View.GONE
                tv_rongyu.visibility = View.GONE
                view_top.visibility = View.GONE
            } else {
                ll_rongyu_title.visibility = View.VISIBLE
                tv_rongyu.visibility = View.VISIBLE
                view_top.visibility = View.VISIBLE
                tv_rongyu.text = t.lawyer.rlawyerrongyustring
                isExsitText = true
            }

            // This image branch runs after the text branch, so its setting of view_top is the one
            // that stays.
            if (t.rlawyerrongyus == null || t.rlawyerrongyus.isEmpty()) {
                view_top.visibility = View.GONE
                ll_grfc.visibility = View.GONE
                recyclerView.visibility = View.GONE
                isExsitImg = true
            }else{
                t.rlawyerrongyus.forEach { item ->
                    var url: String = item.fileurl
                    // Entries whose fileurl contains "[]" or "=" are skipped. Each kept URL is
                    // inserted at size-1, just before the trailing empty entry: starting from
                    // [""], adding a then b gives [a, ""] and then [a, b, ""].
                    if (!url.contains("[]") && !url.contains("=")) {
                        mImageUrls?.add((mImageUrls?.size!! -1), url)
                    }
                }
                // A size of 1 means every record was filtered out, so the title, divider and grid
                // are hidden.
                if (mImageUrls!!.size <= 1){
                    view_top.visibility = View.GONE
                    ll_grfc.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    isExsitImg = false
                }else{
                    mAdapter?.setNewData(mImageUrls)
                    ll_grfc.visibility = View.VISIBLE
                    view_top.visibility = View.VISIBLE
                    recyclerView.visibility = View.VISIBLE
                    isExsitImg = true
                }
            }
            // Both flags are false only when the honour text is empty and every record was
            // filtered out; in that case the whole section is hidden.
            if (!isExsitText && !isExsitImg){
                ll_rongyu.visibility = View.GONE
            }
        }

        // The law-firm block follows the same rules, using rlawfirm.introduction as its text and
        // rlawfirmrongyus as its images. Unlike the honour block, view_bottom here depends only on
        // the text.
        if ( (t.rlawfirm != null && !TextUtils.isEmpty(t.rlawfirm.introduction))
            || (t.rlawfirmrongyus != null && t.rlawfirmrongyus.isNotEmpty())
        ) {
            ll_lawInfo.visibility = View.VISIBLE
            var isExsitText = false
            var isExsitImg = false
            if (TextUtils.isEmpty(t.rlawfirm?.introduction)) {
                ll_lawyInfo_title.visibility = View.GONE
                tv_lawinfo.visibility = View.GONE
                view_bottom.visibility = View.GONE
            } else {
                ll_lawyInfo_title.visibility = View.VISIBLE
                tv_lawinfo.visibility = View.VISIBLE
                view_bottom.visibility = View.VISIBLE
                tv_lawinfo.text = t.rlawfirm.introduction
                isExsitText = true
            }

            if (t.rlawfirmrongyus == null || t.rlawfirmrongyus.isEmpty()) {
                ll_lsfc.visibility = View.GONE
                recyclerView_lawinfo.visibility = View.GONE
                isExsitImg = true

            }else{
                t.rlawfirmrongyus.forEach { item ->
                    var url: String = item.fileurl
                    if (!url.contains("[]") && !url.contains("=")) {
                        // Same insertion before the trailing empty entry as in the honour list.
                        mBottomImageUrls?.add((mBottomImageUrls?.size!! -1), url)
                    }
                }
                if (mBottomImageUrls!!.size <= 1){
                    ll_lsfc.visibility = View.GONE
                    recyclerView_lawinfo.visibility = View.GONE
                    isExsitImg = false
                }else{
                    mBottomAdapter?.setNewData(mBottomImageUrls)
                    ll_lsfc.visibility = View.VISIBLE
                    recyclerView_lawinfo.visibility = View.VISIBLE
                    isExsitImg = true
                }
            }
            // Hides the law-firm section when it has no introduction and every image record was
            // filtered out.
            if (!isExsitText && !isExsitImg){
                ll_lawInfo.visibility = View.GONE
            }

        }else{
            ll_lawInfo.visibility = View.GONE
        }


        // When rlawyerextend is null, the five rows below keep whatever visibility they already
        // had. Otherwise each row shows only if its field is non-empty, and its text is set from
        // that field.
        if(t.rlawyerextend != null){
            if(!TextUtils.isEmpty(t.rlawyerextend.classiccase)){
                ll_jdal.visibility = View.VISIBLE
                tv_jdal.text = t.rlawyerextend.classiccase
            }else{
                ll_jdal.visibility = View.GONE
            }
            if(!TextUtils.isEmpty(t.rlawyerextend.socialposition)){
                ll_shzw.visibility = View.VISIBLE
                tv_shzw.text = t.rlawyerextend.socialposition
            }else{
                ll_shzw.visibility = View.GONE
            }
            if(!TextUtils.isEmpty(t.rlawyerextend.workexperience)){
                ll_gzjl.visibility = View.VISIBLE
                tv_gzjl.text = t.rlawyerextend.workexperience
            }else{
                ll_gzjl.visibility = View.GONE
            }
            if(!TextUtils.isEmpty(t.rlawyerextend.educationalbackground)){
                ll_jybj.visibility = View.VISIBLE
                tv_jybj.text = t.rlawyerextend.educationalbackground
            }else{
                ll_jybj.visibility = View.GONE
            }
            if(!TextUtils.isEmpty(t.rlawyerextend.writingpapers)){
                ll_zslw.visibility = View.VISIBLE
                tv_zslw.text = t.rlawyerextend.writingpapers
            }else{
                ll_zslw.visibility = View.GONE
            }
        }
    }
}
