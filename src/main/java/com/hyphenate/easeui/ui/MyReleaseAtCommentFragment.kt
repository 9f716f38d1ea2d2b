/*
 * Shows one paged, vertical list of posts for a group. The constructor index picks the feed: 1
 * asks getGroupPostAt, 2 asks getMyGroupPost and 3 asks getCommenntMe. Each result comes through
 * the getCommenntMe observers and fills mCircleAdapter. Scrolling to the bottom asks for the next
 * page. groupHxid and index go into the saved instance state, so a fragment rebuilt through the
 * no-argument constructor gets them back.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.CircleAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import kotlinx.android.synthetic.main.layout_fragment_at_comment.*

class MyReleaseAtCommentFragment(groupHxid:String, index:Int) : BaseVmFragment<ChatViewModel>() {
    // When the system rebuilds the fragment it uses this constructor, so the real values come only
    // from the bundle restored in onCreate.
    constructor() : this("", 0)

    private var groupHxid = groupHxid
    private var index = index

    override fun onCreate(savedInstanceState: Bundle?) {
        // A key missing from the bundle keeps the current value. Restoring before super.onCreate
        // sets the fields before any later lifecycle step reads them.
        savedInstanceState?.let {
            groupHxid = it.getString("groupHxid") ?: groupHxid
            index = it.getInt("index", index)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("groupHxid", groupHxid)
        outState.putInt("index", index)
    }

    override fun layoutRes(): Int {
        return R.layout.layout_fragment_at_comment
    }

    var mCircleAdapter = CircleAdapter()
    override fun viewModelClass(): Class<ChatViewModel> {
        return ChatViewModel ::class.java
    }

    // This is the 1-based number of the last page requested. It goes up by one before each
    // next-page request.
    var commentIndex=1
    override fun observe() {
        super.observe()
   // Page 1 replaces the list and later pages are appended. A null or empty result changes
   // nothing.
   mViewModel.getCommenntMe.observe(this) {
       if(it!=null&&it.size>0){
           if(commentIndex==1){
               mCircleAdapter.setNewData(it)
           }else{
               mCircleAdapter.addData(it)
           }
       }
   }
        mViewModel.getCommenntMe.observe(this) {
            if(it!=null&&it.size>0&&commentIndex==1){
                mCircleAdapter.setNewData(it)
            }
        }



    }

    override fun initView() {
        super.initView()

        // An index other than 1, 2 or 3 sends no first request.
        if(index==1){

            mViewModel.getGroupPostAt(commentIndex,groupHxid)
        }else if(index==2){
            mViewModel.getMyGroupPost(commentIndex,groupHxid)
        }else if(index==3){
            mViewModel.getCommenntMe(commentIndex,groupHxid)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation =LinearLayoutManager.VERTICAL
        recycle.layoutManager = linearLayoutManager
        recycle.adapter=mCircleAdapter
        recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the bottom asks for more of the same feed once every page asked for so
                // far has come in full (10 rows each).
                if (isSlideToBottom(recyclerView) && mCircleAdapter.data.size >= commentIndex * 10) {
                    if(index==1){
                        // Example: if page 1 brings 10 rows, reaching the bottom asks for page 2.
                        // If page 2 brings 7 rows, 17 is less than 20, so no more pages are asked
                        // for.
                        mViewModel.getGroupPostAt(++commentIndex,groupHxid)
                    }else if(index==2){
                        mViewModel.getMyGroupPost(++commentIndex,groupHxid)
                    }else if(index==3){
                        mViewModel.getCommenntMe(++commentIndex,groupHxid)
                    }

                }
            }
        })

    }

    // The list is at the bottom when the visible extent plus the scroll offset reaches the total
    // scroll range. A null view counts as not at the bottom.
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        return if (recyclerView == null) {
            false
        } else recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }
    override fun initData() {
        super.initData()

    }
}
