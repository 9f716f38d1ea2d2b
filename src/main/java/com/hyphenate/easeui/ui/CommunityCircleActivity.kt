/*
 * Shows a community circle screen: chat info from the view model supplies the group ids, which
 * then trigger loading of posts, lawyer avatars and the group's voice files. Posts come in pages
 * of ten. Their like flags and counts are mirrored in two maps keyed by list position, so a tap
 * can update the row before the like request answers. The first voice file with a URL is prepared
 * in a looping MediaPlayer, and a play button plus a 50 ms timer drive two seek bars and a time
 * label. A bottom popup leads to photo, album or text posting, and both the text branch and the
 * photo result open the composer with the same group extras.
 */
package com.hyphenate.easeui.ui

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.VoiceHistoryListActivity
import com.hyphenate.easeui.jveaseui.adapter.CircleAdapter
import com.hyphenate.easeui.jveaseui.adapter.GroupLawyerAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.utils.ShareUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.GroupBean
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.bean.GroupVoiceBean
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.popwindow.CirclePopwindow
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.client.utils.isTeleHx
import kotlinx.android.synthetic.main.activity_circle_community.*
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

class CommunityCircleActivity : BaseVmActivity<ChatViewModel>() {
    /**
     * Tracks the play button's state and flips on each tap; this flag, not the player's own
     * isPlaying, decides between the start and pause branches.
     */
    private var isPlay=false;
    /**
     * Created up front and set to null only in onDestroy; the timer's UI callback checks for null,
     * so a tick queued after release does nothing.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * While true, each timer tick returns before touching the seek bars or the time label.
     */
    var isSeekBarChanging = false
    var format: SimpleDateFormat? = null
    var mCirlePopwindow: CirclePopwindow? = null
    /**
     * Like flag per list position, where 1 means liked; it is filled from each loaded page,
     * flipped locally on a tap and handed to the adapter through setisLike.
     */
    var mLikeData = HashMap<Int, Int>()
    /**
     * Like count per list position, kept in step with mLikeData when a page loads and on each tap.
     */
    var mLikeCount = HashMap<Int, Int>()
    var mHeadAdapter = GroupLawyerAdapter()//头像列表
    var mCircleAdapter = CircleAdapter()
    private var voiceTimer: Timer? = null
    val listData = MutableLiveData<List<GroupPostBean>>()
    /**
     * Page number of the post list, starting at 1; the scroll listener increments it and a
     * community_post event resets it to 1.
     */
    var index = 1
    /**
     * Position of the row last tapped for a like; the like-response observer redraws this row.
     */
    var mPosition = -1
    var postId = -1;
    var id = -1;
    var groupId = ""
    var vipCard = -1;
    var mCompanyName = ""
    var mId = ""
    var circletag = ""
    /**
     * Last list position written into the like maps; it is reset to -1 before a first page so keys
     * restart at 0, and continued from its last value when a later page is appended.
     */
    var mIndex = -1
    var mCirclename = ""
    /**
     * Playback position in milliseconds; the timer refreshes it and a resumed play seeks to it.
     */
    private var currentPosition: Int = 0

    override fun observe() {
        // A community_post event reloads page 1 of the posts for the current group id mId.
        LiveEventBus.get("community_post", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                index = 1
                mViewModel.getGroupPost(1, mId)
            })
        mViewModel.groupLawyerList.observe(this, Observer {
            mHeadAdapter?.setNewData(it.list)
        })
        listData.observe(this, Observer {
        })
        //查询群组语音列表
        mViewModel.groupFileList.observe(this, Observer {
            // Takes the first file with a non-empty fileurl; if none has one, bean stays the first
            // item and the check below hides the voice block.
            var bean: GroupVoiceBean? = null
            if (it != null && it.size > 0) {
                ll_voice.visibility = View.VISIBLE
                bean = it.get(0)
                //获取列表不为空的音频
                for (item in it) {
                    if (!TextUtils.isEmpty(item.fileurl)) {
                        bean = item
                        break
                    }
                }
                if (bean != null && !TextUtils.isEmpty(bean.fileurl)) {
                    img_icon.loadImage(url = bean.headimage, options = ImageOptions().also {
                        it.setCircleCrop(true)
                    })
                    tv_lawyer_name.setText(bean.lawyername)
                    tv_file_name.setText(bean.filename)
                    initMediaPlayer(bean.fileurl)
                } else {
                    ll_voice.visibility = View.GONE
                }
            } else {
                ll_voice.visibility = View.GONE
            }
            // Panel height depends on whether the voice row is shown: a 2000 px tall display gives
            // 1000 + 380 = 1380 with voice and 1000 + 600 = 1600 without.
            var height = windowManager.getDefaultDisplay().getHeight()
            if (ll_voice.getVisibility() == View.VISIBLE) {
                sliding.setPanelHeight(height / 2 + 380);//有语音
            } else {
                sliding.setPanelHeight(height / 2 + 600);//无语音
            }
        })
        mViewModel.groupPost.observe(this, Observer {
            // A null or empty page changes nothing, so running past the last post leaves the list
            // as it is.
            if (it != null && it.size > 0) {
                // Later pages are appended: with 10 posts shown mIndex is 9, so the next page's
                // items get keys 10 to 19, matching their adapter positions.
                if (index > 1) {
                    for (item in it) {
                        mIndex = mIndex + 1
                        mLikeData.put(mIndex, item.isLike)
                        mLikeCount.put(mIndex, item.likes)
                    }
                    mCircleAdapter.addData(it)
                } else {
                    //设置是否点赞
                    mIndex = -1
                    for (item in it) {
                        mIndex = mIndex + 1
                        mLikeData.put(mIndex, item.isLike)
                        mLikeCount.put(mIndex, item.likes)
                    }
                    mCircleAdapter.setNewData(it)
                }
            }
        })


        mViewModel.addGroupPostLike.observe(this, Observer {
            // Only a response whose msg equals the literal below triggers notifyItemChanged for
            // mPosition.
            if (it == null) return@Observer
            var msg = it.get("msg").asString
            if (msg.equals("成功")) {
                //更新点赞之后的列表
                mCircleAdapter.notifyItemChanged(mPosition)
            }
        })
        // Chat info starts the loading chain: it sets the ids every other request uses, then asks
        // for the current page of posts, the lawyer list and the group's files.
        mViewModel.chatInfo.observe(this, Observer {
            id = it.relationid
            groupId = it.group_id
            vipCard = it.vip
            mId = id.toString()
            if (!TextUtils.isEmpty(it.companyname)) {
                mCompanyName = it.companyname
            }
            mCirclename = it.group_name
            tv_title.setText(mCirclename)
            mViewModel.getGroupPost(index, mId)
            mViewModel.getGroupLawyer(id, groupId, 1)
            mViewModel.getGroupBuyFile(id)
        })
    }

    /**
     * Turns milliseconds into mm:ss; 125000 gives 02:05. Minutes are not wrapped at 60, so 3720000
     * gives 62:00.
     */
    private fun formatTime(ms: Int) = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    /**
     * Prepares asynchronously so the UI thread does not wait. The play button is disabled just
     * before prepareAsync and enabled again by the prepared listener once the seek bar maxima and
     * total length are set. Any exception is only printed, which leaves the button disabled.
     */
    private fun initMediaPlayer(url: String) {
        try {
            format = SimpleDateFormat("mm:ss")
            mediaPlayer!!.setDataSource(url)
            mediaPlayer!!.setLooping(true)
            mediaPlayer!!.setOnPreparedListener {
                // 准备完成后设置进度条最大值和时长
                circle_seekBar.max = mediaPlayer!!.duration
                circle_seekBar_inner.max = mediaPlayer!!.duration
                circle_music_length.setText("" + formatTime(mediaPlayer!!.duration))
                circle_music_cur.setText("00:00")
                circle_img_cz.isEnabled = true
            }
            circle_img_cz.isEnabled = false
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        // Status bar text is set light, the navigation bar transparent, and the title bar pushed
        // below the status bar.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false, 0.2f)
        immersionBar.transparentNavigationBar()
        immersionBar.titleBarMarginTop(R.id.cl_title).init()
        immersionBar.init()
    }

    override fun layoutRes() = R.layout.activity_circle_community

    override fun initView() {
        var userName: String
        // The circletag extra must be present; the !! throws if it is missing.
        circletag = intent.getStringExtra("circletag")!!
        var groupId_hx = intent.getStringExtra("groupId")
        sliding.setTouchEnabled(false)
        // Professors use the group id extra as the user name; other users get one of two stored
        // ids depending on isTeleHx.
        if (UserInfoStore.isProfessor) {
            userName = groupId_hx!!
        } else {
            userName = if (isTeleHx()) UserInfoStore.rHxId
            else UserInfoStore.clinetHXId
        }
        var group_hx = if (!TextUtils.isEmpty(groupId_hx)) "" else {
            if (UserInfoStore.isProfessor) {
                UserInfoStore.professorHXId
            } else {
                groupId_hx
            }
        }
        var customerid = if (!TextUtils.isEmpty(UserInfoStore.customerid)) {
            UserInfoStore.customerid!!
        } else {
            ""
        }
        // The chatInfo result of this request, handled in observe, triggers every other load on
        // this screen.
        mViewModel.getChatInfo(groupId_hx, userName, group_hx, customerid)
        //律师
        head_recycle.layoutManager = GridLayoutManager(this, 4)
        mHeadAdapter.setNameTextColorWhite(true)
        head_recycle.adapter = mHeadAdapter
        //评论
        comment_recycle.layoutManager = LinearLayoutManager(this).also {
            it.orientation = androidx.recyclerview.widget.RecyclerView.VERTICAL
        }
        comment_recycle.adapter = mCircleAdapter
        //权限相关
        var mCamera = ArrayList<String>().also { it.add(Manifest.permission.CAMERA) }
        var mReadWirte = ArrayList<String>().also { it.add(Manifest.permission.READ_EXTERNAL_STORAGE); it.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
        icon_close.setOnClickListener {
            title_reminder.visibility = View.GONE
        }
        left_back.setOnClickListener {
            finish()
        }
        //底部弹窗
        img_more.setOnClickListener {
            // Packs the group's ids, VIP flag and company name for whatever subscriber handles
            // go_to_client.
            var bean = GroupBean(id, groupId, vipCard, mCompanyName, false)
            Bus.post("go_to_client", bean)
        }

        circle_img_cz.setOnClickListener {
            // Play starts the player and then seeks to the saved position, so playback resumes
            // where it was paused. Any old timer is cancelled and replaced by one that ticks every
            // 50 ms, starting at once.
            if(!isPlay){
                isPlay=true
                circle_img_cz.setImageResource(R.drawable.icon_group_stop)
                if (!mediaPlayer!!.isPlaying()) {
                    mediaPlayer!!.start()
                    mediaPlayer!!.seekTo(currentPosition)
                    // 创建定时器更新播放进度
                    voiceTimer?.cancel()
                     voiceTimer = Timer()
                    voiceTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's own thread, so the UI updates are posted to the
                            // main thread.
                            if (isSeekBarChanging) return
                            runOnUiThread {
                                val player = mediaPlayer ?: return@runOnUiThread
                                currentPosition = player.currentPosition
                                circle_seekBar.setProgress(currentPosition)
                                circle_seekBar_inner.setProgress(currentPosition)
                                circle_music_cur.setText(formatTime(currentPosition))
                            }
                        }
                    }, 0, 50)
                }
            }else{
                // Pause stops the timer, so currentPosition keeps the last reported value for the
                // next resume.
                isPlay=false
                circle_img_cz.setImageResource(R.drawable.icon_group_play)
                voiceTimer?.cancel()
                voiceTimer = null
                if (mediaPlayer!!.isPlaying()) {
                    mediaPlayer!!.pause()
                }
            }
        }

        //历史记录列表
        circle_history.setOnClickListener {
            ActivityHelper.start(VoiceHistoryListActivity::class.java, mapOf("data_group_id" to id))
        }
        //发布列表
        send_issue.setOnClickListener {
            // The popup is built once and reused; its listener is set again on each tap.
            if (mCirlePopwindow == null) {
                mCirlePopwindow = CirclePopwindow(this).let { it }
            }
            //底部弹窗
            mCirlePopwindow?.let { it.showAtLocation(comment_recycle, Gravity.BOTTOM) }
            mCirlePopwindow?.setListener {
                when (it) {
                    1 -> {//拍照
                        //权限判断
                        if (!ShareUtil.getBoolean("isShowCameraSnackBar", this)) {
                            SnackBarUtil.show(this, findViewById<View>(android.R.id.content), "获取手机文件读写权限使用说明"
                                , "为了打开手机相册功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。")
                        }
                        requestPermission(mCamera) {
                            if (it) {
                                PhotoPickerUtils.takePhoto(this)
                                ShareUtil.putBoolean("isShowCameraSnackBar", true, this)
                            }

                        }
                    }
                    2 -> {//相册
                        //权限判断
                        if (!ShareUtil.getBoolean("isShowMobileFileSnackBar", this)) {
                            SnackBarUtil.show(this, findViewById<View>(android.R.id.content), "获取手机文件读写权限使用说明"
                                , "为了打开手机相册功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。")
                        }
                        requestPermission(mReadWirte) {
                            if (it) {
                                PhotoPickerUtils.selectOne(this)
                                ShareUtil.putBoolean("isShowMobileFileSnackBar", true, this)
                            }
                        }
                    }
                    else -> {//文字
                        // Text posting opens the composer without an image, carrying the same
                        // extras as the photo result.
                        var intent = Intent(this, SendCircleActivity::class.java).apply {
                            putExtra("groupid", mId)
                            putExtra("circlename", mCirclename)
                            putExtra("grouphxid", groupId)
                            putExtra("circletag", circletag)
                            putExtra("consultid", id.toString())
                        }
                        startActivity(intent)
                    }
                }
            }
        }

        tv_my.setOnClickListener {
            val intent = Intent(this, MyReleaseActivity::class.java)
            // Passes the group id extra as received in the intent, not the groupId taken from chat
            // info.
            intent.putExtra("grouphxid", groupId_hx)
            intent.putExtra("groupid", mId)
            startActivity(intent)
        }

        //监听列表滑动刷新
        comment_recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll event that reaches the bottom requests the next page number once every
                // page asked for so far has come in full (10 posts each).
                if (isSlideToBottom(recyclerView) && mCircleAdapter.data.size >= index * 10) {
                    index++
                    mViewModel.getGroupPost(index, mId)
                }
            }
        })

        //列表点赞
        mCircleAdapter.setCircleItemClickListener(object : CircleAdapter.CircleItemClickListener {
            // Toggles the like locally. A position not known to be liked becomes 1 and its count
            // goes up by one; a liked one becomes 0 and its count goes down by one. For example
            // isLike 0 with 5 likes becomes 1 with 6. If no count is known, none is stored. The
            // adapter is updated first, then the request is sent. The parameter index here shadows
            // the page field of the same name.
            override fun lookImage(index: Int, postId: Int) {
                var oldLike = mLikeData.get(index);
                var oldCount = mLikeCount.get(index);
                mPosition = index
                var likeOrNot = 0
                if (oldLike == null || oldLike != 1) {
                    likeOrNot = 1;
                }
                mLikeData.put(index, likeOrNot)
                var count: Int? = null;
                if (oldLike == null || oldLike != 1) {
                    oldCount?.let {
                        count = it + 1;
                    }
                } else {
                    oldCount?.let {
                        count = it - 1;
                    }
                }
                count?.let {
                    //点赞数量增加或者减少
                    mLikeCount.put(index, it)
                }
                mCircleAdapter.setisLike(mLikeData, index, mLikeCount)
                mViewModel.addGroupPostLike(postId)
            }
        })


        // Handles taps on child views in rows; postId keeps the id of the tapped post.
        mCircleAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.getItem(position)
            if (item is GroupPostBean) {
                postId = item.id
                when (view.id) {
                    // Hands the post's fields, like state and counts, together with the group
                    // extras, to the detail screen.
                    R.id.click_message -> {//跳转到指定话题页面
                        var intent = Intent(this, CircleLiveActivity::class.java).apply {
                            putExtra("postid", item.id)
                            putExtra("headImage", item.imgurl)
                            putExtra("headName", item.nickname)
                            putExtra("time", item.createtime)
                            putExtra("content", item.content)
                            putExtra("image", item.image)
                            putExtra("circlename", mCirclename);
                            putExtra("islike", item.isLike);
                            putExtra("like", item.likes);
                            putExtra("contentCount", item.comms);
                            putExtra("groupId", mId)
                            putExtra("grouphxid", item.grouphxid)
                            putExtra("circletag", circletag)
                            putExtra("consultid", id)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    //判断是否滑动到底部
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        // Counts as the bottom when the visible extent plus the scroll offset reaches the total
        // range; for example extent 800 plus offset 1200 against a range of 2000.
        if (recyclerView == null) return false
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
            >= recyclerView.computeVerticalScrollRange()
        ) return true
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 233 (the photo picker's) is handled as a photo result carrying its path in "CAMEAR_PATH". It
        // opens the composer with the image and the same group extras as the text path.
        if (resultCode == RESULT_OK && requestCode == 233) {
            var url = data!!.getStringExtra("CAMEAR_PATH")
            var intent = Intent(this, SendCircleActivity::class.java).apply {
                putExtra("img", url)
                putExtra("circlename", mCirclename)
                putExtra("groupid", mId)
                putExtra("circletag", circletag)
                putExtra("grouphxid", groupId)
                putExtra("consultid", id.toString())
            }
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // The timer is stopped before the player is released and nulled, and the null check inside
        // the tick covers any update already queued.
        voiceTimer?.cancel()
        voiceTimer = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun viewModelClass() = ChatViewModel::class.java
}
