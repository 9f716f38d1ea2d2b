/*
 * Shows a list of law-firm images in a RecyclerView, optionally topped by an introduction header.
 * A caller creates it through newInstance with a type. initView reads that type, builds the
 * adapter and inflates the header view, but only for TYPE_RLAW. The host then pushes image data in
 * with bindData and header text with setHeadView, and both need initView to have run first.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.LawFirmImgs
import com.melsaza.basecomponent.bean.Rlawfirm
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.RlawfirmImgAdapter
import kotlinx.android.synthetic.main.frgment_list.*

class RlawfirmIntroduceFragment : BaseVmFragment<BaseViewModel>() {
    // Stays null unless the type argument is TYPE_RLAW, which makes setHeadView do nothing for
    // other types.
    private var headView: View? = null
    lateinit var mAdapter: RlawfirmImgAdapter


    override fun layoutRes(): Int = R.layout.frgment_list

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        super.initView()
        listView.layoutManager = LinearLayoutManager(activity)
        val adapter = RlawfirmImgAdapter().apply {
            setEmptyView(R.layout.include_empty, listView)
            // This is null when no arguments were set, and null never equals TYPE_RLAW, so no
            // header is added in that case.
            val type = arguments?.getInt(DATA_TYPE)
            if (type == TYPE_RLAW) {
                headView = LayoutInflater.from(context).inflate(R.layout.item_lawyer_detail_head,
                    null)
                addHeaderView(headView!!)
            }
        }
        mAdapter = adapter
        listView.adapter = mAdapter
    }

    override fun observe() {
        super.observe()
    }

    override fun initData() {
        super.initData()
    }

    // Replaces the adapter's whole list, and throws if called before initView has assigned
    // mAdapter.
    fun bindData(lawFirmImgs: MutableList<LawFirmImgs>) {
        mAdapter.setNewData(lawFirmImgs)
    }

    fun setHeadView(rlawfirm: Rlawfirm?) {
        if (rlawfirm != null && headView != null) {
            val tvTitle = headView!!.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = getString(R.string.rlaw_introduce)
            headView!!.findViewById<TextView>(R.id.tv_content).text = rlawfirm.introduction
        }


    }

    companion object {
        const val TYPE_RLAW = 1
        const val TYPE_MINE = 2
        const val DATA_TYPE = "type"
        fun newInstance(type: Int): RlawfirmIntroduceFragment =
            RlawfirmIntroduceFragment().apply {
                arguments = Bundle().apply {
                    putInt(DATA_TYPE, type)
                }
            }
    }
}
