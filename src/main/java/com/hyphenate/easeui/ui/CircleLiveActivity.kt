/*
 * Shows one circle post, built from intent extras, above a paged list of its comments loaded
 * through ChatViewModel.getPostDetail. The page number `index` and the flags `isLoading` and
 * `isLastPage` are shared by the first load, the scroll listener and the postDetail observer. Page
 * 1 replaces the list and later pages are appended. A sent comment goes through addGroupPostComme,
 * and its observer reloads page 1 and sets isRelease. When isRelease is set, onDestroy posts true
 * on the "community_post" LiveEventBus channel.
 */
package com.hyphenate.easeui.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.CircleLiveAdapter
import com.hyphenate.easeui.jveaseui.adapter.ImageCirclelAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.utils.CircleLivePopwindow
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.hideSoftInput
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.util.ImageUtils
import kotlinx.android.synthetic.main.activity_circle_live.*

class CircleLiveActivity : BaseVmActivity<ChatViewModel>() {
    // Created on the first tap of img_sauk and reused on later taps.
    var circlePopwindow: CircleLivePopwindow? = null

    // Set only after a comment is sent successfully, and read in onDestroy.
    var isRelease = false
    var mAdapter: ImageCirclelAdapter = ImageCirclelAdapter()
    // Image URLs taken from the comma-separated "image" extra, filled once in initView.
    var mData = ArrayList<String>()
    var mLiveAdapter = CircleLiveAdapter()
    // Passed unchanged as the image argument of each comment, and no code in this class reassigns
    // it.
    var circleImage: String = ""
    override fun observe() {
        // A null or empty page marks the end and steps index back. For example, an empty page 3
        // sets isLastPage and leaves index at 2. A non-empty page replaces the list when index is
        // 1 and appends otherwise, so index must be set before each request.
        getMViewModel().postDetail.observe(this, Observer { data ->
            isLoading = false
            if ((data?.size ?: 0) == 0) {
                isLastPage = true
                if (index > 1) index--
            }
            data?.let {
                if (it.size > 0) {
                    if (index > 1) {
                        mLiveAdapter.addData(it)
                    } else {
                        mLiveAdapter.setNewData(it)
                    }
                }
            }
        })
        // Restarts paging at page 1 so the new comment is listed with setNewData. Clearing
        // isLastPage lets scroll paging run again.
        getMViewModel().addGroupPostComme.observe(this, Observer { data ->
            index = 1
            isLastPage = false
            getMViewModel().getPostDetail(1, postid)
            live_input.text.clear()
            isRelease = true
        })
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            // Uses light status bar text and moves cl_title below the status bar.
            statusBarDarkFont(false, 0.2f)
            transparentNavigationBar()
            titleBarMarginTop(R.id.cl_title)
            init()
        }.init()
    }

    override fun viewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_circle_live

    // Holds -1 until initView reads the "postid" extra, which falls back to 0 when it is missing.
    var postid: Int = -1
    override fun initView() {
        val circletag = intent.getStringExtra("circletag")
        postid = intent.getIntExtra("postid", 0)
        // Requests the first page while index is still 1, so the observer replaces the list.
        getMViewModel().getPostDetail(index, postid)
        val circlename = intent.getStringExtra("circlename")
        val headImage = intent.getStringExtra("headImage")
        val headName = intent.getStringExtra("headName")
        val time = intent.getStringExtra("time")
        val content = intent.getStringExtra("content")
        val image = intent.getStringExtra("image")
        val islike = intent.getIntExtra("islike", -1)
        val like = intent.getIntExtra("like", 0)
        val contentCount = intent.getIntExtra("contentCount", 0)
        val groupId = intent.getStringExtra("groupId")
        val grouphxid = intent.getStringExtra("grouphxid")
        val consultid = intent.getIntExtra("consultid", -1)
        ImageUtils.setCommonRadiusImage(this, headImage, live_headImg)
        live_name.text = headName
        // The "time" extra is a numeric string, turned into a Long and formatted with the given
        // pattern.
        leve_time.text = time?.toLong()?.toDateTime("yyyy-MM-dd HH:mm:ss")
        live_content.text = content
        live_message.text = like.toString()
        live_like.text = contentCount.toString()

        if (islike == 1) {
            img_live.setImageResource(R.drawable.svg_likes_yes)
        } else {
            img_live.setImageResource(R.drawable.svg_like)
        }
        // The horizontal image list is only set up when there is an image extra. For example,
        // "a.jpg,b.jpg" gives two entries.
        if (!TextUtils.isEmpty(image)) {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.setOrientation(RecyclerView.HORIZONTAL)
            live_recycle.layoutManager = layoutManager
            live_recycle.adapter = mAdapter
            val split = image?.split(",")
            split?.let {
                it.forEach { data ->
                    mData.add(
                        data
                    )
                }
            }
            mAdapter.setNewData(mData)
        }
        live_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The send button is visible only while the input holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    circle_send.visibility = View.GONE
                } else {
                    circle_send.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val linearLayoutManager2 = LinearLayoutManager(this)
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL)
        live_all_comment.layoutManager = linearLayoutManager2
        live_all_comment.adapter = mLiveAdapter
        //上拉加载
        live_all_comment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //判断是否滑动到底部
                if (!isLoading && !isLastPage && isSlideToBottom(recyclerView)) {
                    // A scroll event that ends at the bottom moves to the next page and
                    // requests it, unless a request is pending or the last page was reached.
                    isLoading = true
                    index++
                    getMViewModel().getPostDetail(index, postid)
                }
            }
        })
        left_back.setOnClickListener {
            finish()
        }
        // Empty input is refused with a toast. groupId, grouphxid, circletag and circlename are
        // force-unwrapped, so the intent must carry them.
        circle_send.setOnClickListener {
            val toString = live_input.text.toString()
            if (TextUtils.isEmpty(toString)) {
                showToast("请输入评论内容")
                return@setOnClickListener
            }
            getMViewModel().addGroupPostComme(
                postid,
                groupId!!,
                0,
                grouphxid!!,
                consultid.toString(),
                toString,
                circleImage,
                circletag!!,
                circlename!!
            )
        }
        // Hides the keyboard before showing the popup at the bottom of the comment list. The
        // listener is set again on each tap and inserts the chosen string at the cursor.
        img_sauk.setOnClickListener {
            live_input.hideSoftInput()
            if (circlePopwindow == null) {
                circlePopwindow = CircleLivePopwindow(this)
            }
            circlePopwindow?.showAtLocation(live_all_comment, Gravity.BOTTOM)
            circlePopwindow?.setListener { string ->
                val i = live_input.selectionStart
                live_input.editableText.insert(i, string)
            }
        }
    }

    // Page number of the comment list. It starts at 1, the scroll listener raises it, and the
    // observers lower or reset it.
    var index: Int = 1
    // Keeps a second page request from starting while one is pending, and the postDetail observer
    // clears it.
    private var isLoading = false
    private var isLastPage = false

    // The list counts as at the bottom when the visible extent plus the scroll offset reaches the
    // total range. For example, 800 + 1200 >= 2000 gives true, and a list shorter than its view is
    // always at the bottom.
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        return if (recyclerView == null) false else recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }

    // Other screens are told about "community_post" only if a comment was posted while this screen
    // was open.
    override fun onDestroy() {
        super.onDestroy()
        if (isRelease) LiveEventBus.get("community_post", Boolean::class.java)
            .post(true)
    }
}
