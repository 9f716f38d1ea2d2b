/*
 * Lets the user pick one member of the group named by the "grouphxid" extra and hands the choice
 * back to the caller. The list fills page by page from getGroupPostMember, which gets the group id
 * and the search box text. index holds the last page asked for, and observe uses it to replace the
 * rows (page 1) or append to them (later pages). Pressing search resets to page 1, and scrolling
 * to the bottom asks for the next page. Tapping a row returns that member and closes the screen.
 */
package com.hyphenate.easeui.ui

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.MemberListAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.Member
import kotlinx.android.synthetic.main.activity_member_layout.*

/*
选择群成员，选中后通过 setResult 返回
 */
class PostMemberActivity : BaseVmActivity<ChatViewModel>() {
    var mAdapter: MemberListAdapter = MemberListAdapter()
    // Last requested page, starting at 1. It must be set before each request, because observe
    // reads it when the answer arrives.
    var index = 1
    override fun layoutRes(): Int {
        return R.layout.activity_member_layout
    }

    override fun observe() {
        mViewModel.getGroupPostMember.observe(this, Observer {
            it?.apply {
                // An empty page changes nothing, and the adapter keeps the rows it already had.
                if (this.size > 0) {
                    // With index 2 the rows are appended after page 1; with index 1 they replace
                    // the list.
                    if (index > 1) {
                        mAdapter.addData(this)
                    } else {
                        mAdapter.setNewData(this)
                    }
                }
            }
        })
    }

    override fun initView() {
        val groupHxid = intent.getStringExtra("grouphxid")
        // Runs only when a group id came in. Going back to page 1 makes the answer replace the old
        // rows. Returning false leaves the action unconsumed.
        edit_text.setOnEditorActionListener(TextView.OnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH && groupHxid != null) {
                index = 1
                //搜索事件
                mViewModel.getGroupPostMember(index,
                    mapOf<String, String>(
                        "grouphxid" to groupHxid,
                        "searchtext" to edit_text.text.toString()
                    ))
            }
            return@OnEditorActionListener false
        })
        member_view.layoutManager =
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        member_view.adapter = mAdapter
        // First load: page 1 with whatever text the box holds.
        if (groupHxid != null) {
            mViewModel.getGroupPostMember(index,
                mapOf<String, String>(
                    "grouphxid" to groupHxid,
                    "searchtext" to edit_text.text.toString()
                ))
        }
        member_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll event that ends at the bottom asks for another page once every page
                // asked for so far has come in full (10 rows each). The index is raised before the
                // call, so page 2 follows page 1.
                if (isSlideToBottom(recyclerView) && mAdapter.data.size >= index * 10) {
                    groupHxid?.apply {
                        mViewModel.getGroupPostMember(++index,
                            mapOf<String, String>(
                                "grouphxid" to this,
                                "searchtext" to edit_text.text.toString()
                            ))
                    }
                }
            }
        })
        // Only Member rows return a result: hxid, id and nickname under the keys "hxid", "id" and
        // "name", with result code 100, which the caller must match.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position)
            if (data is Member) {
                val intent = Intent().apply {
                    putExtra("hxid", data.hxid)
                    putExtra("id", data.id)
                    putExtra("name", data.nickname)
                }
                setResult(100, intent)
                finish()
            }
        }
    }

    override fun initData() {
        // Light status-bar font, transparent navigation bar, and the title bar cl_title pushed
        // below the status bar.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(false, 0.2f)
        mImmersionBar.transparentNavigationBar()
        mImmersionBar.titleBarMarginTop(R.id.cl_title)
        mImmersionBar.init()
        mImmersionBar.init()
    }

    /**
     * 滑动到了底部。
     * [RecyclerView]是否滑动到底部。
     *
     * @return 如果滑到底部返回“true”，否则返回“false”。
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        // At the bottom when visible height plus scrolled offset reaches the total range. With
        // range 2000 and extent 800, offset 1200 gives 2000 >= 2000, so true, and offset 1199
        // gives false. A null view counts as not at the bottom.
        if (recyclerView == null) return false
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }

    override fun viewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java
}
