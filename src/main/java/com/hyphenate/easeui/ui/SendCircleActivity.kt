/*
 * Composes and sends a group post made of text, uploaded images and mentioned members. Images come
 * from an optional "img" extra, the camera or the gallery, and each goes through
 * mViewModel.uploadImage. Each returned URL is added both to the comma-joined buffer sb and to the
 * list the horizontal image adapter displays. Picking a member in PostMemberActivity adds that
 * member to two lists and inserts "@name " at the cursor. Send passes the text, sb, both lists and
 * the intent extras to addGroupPost, whose result closes the screen and posts true on
 * "community_post".
 */
package com.hyphenate.easeui.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.SendCircleImageAdapter
import com.hyphenate.easeui.jveaseui.bean.GrouppostatBean
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.utils.CircleLivePopwindow
import com.hyphenate.easeui.utils.ShareUtil
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.hideSoftInput
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.qmuiteam.qmui.util.SoftKeyboardChangeHelper
import java.io.File

class SendCircleActivity : BaseVmActivity<ChatViewModel>() {

    private var mSelectPopwindow: SelectCameraPhotoPopwindow? = null
    private val mAdapter = SendCircleImageAdapter()
    /**
     * This same list is handed to the adapter in initView, so new URLs are appended here and the
     * adapter is only told about the insertion.
     */
    private var uploadImgData = arrayListOf<String>() //上传图片后 返回的图片链接
    private var mGroupData = arrayListOf<GrouppostatBean>() //传给接口的id
    private var mGroupNameData = arrayListOf<GrouppostatBean>() //传给接口的群昵称+ID
    /**
     * Holds the URLs joined by commas and kept in step with uploadImgData; it is the image
     * argument for addGroupPost and is empty when nothing was uploaded.
     */
    var sb = StringBuffer()
    var hxId = ""
    /**
     * hxId and id hold the member from the latest mention result; id falls back to -1 when the
     * result has no "id".
     */
    var id = -1
    var circlePopwindow:CircleLivePopwindow?=null
    var videoimage = ""
    override fun observe() {
        // The comma is written before every URL except the first, because the list size is checked
        // before the add. For example, uploads "a" then "b" give "a", then "a,b".
        mViewModel.imageUpload.observe(this) {

            var url = it.imageUrl
            if (uploadImgData.size >= 1) {
                sb.append(",")
            }
            sb.append(url)
            uploadImgData?.add(url)
            if (mAdapter != null)
                // The item to insert is the url just appended, at the last index of
                // uploadImgData.
                mAdapter.notifyItemInserted(uploadImgData.size - 1)
        }

        // A post result ends the screen and tells any observer of the "community_post" key that a
        // post was added.
        mViewModel.addGroupPost.observe(this) {

            finish()
            LiveEventBus.get("community_post", Boolean::class.java).post(true)
        }
    }

    override fun initData() {
        // Light status bar font, a transparent navigation bar, and the title bar pushed below the
        // status bar.
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(false, 0.2f)
            .transparentNavigationBar()
            .titleBarMarginTop(R.id.cl_title)
            .init()
        bar.init()

    }

    override fun layoutRes() = R.layout.activity_send_circle

    override fun initView() {
        // The send handler applies !! to circlename, circletag, grouphxid, consultid and groupid,
        // so the launching intent must supply them or sending throws.
        var circlename = intent.getStringExtra("circlename")
        var circletag = intent.getStringExtra("circletag")
        var grouphxid = intent.getStringExtra("grouphxid")
        var consultid = intent.getStringExtra("consultid")
        var groupid = intent.getStringExtra("groupid")
        val helper = SoftKeyboardChangeHelper(this)
        findViewById<EditText>(R.id.ed_content).requestFocus()
        // The image/@ toolbar appears with the keyboard. When the keyboard hides, the toolbar
        // stays visible only while the circle popup is showing, because opening that popup hides
        // the keyboard first.
        helper.setOnSoftKeyboardChangeListener(object :
            SoftKeyboardChangeHelper.OnSoftKeyboardChangeListener {
            override fun keyboardShow(keyboardHeight: Int) {
                findViewById<LinearLayout>(R.id.linear_image_at).visibility = View.VISIBLE
            }

            override fun keyboardHide(height: Int) {
                if (circlePopwindow!=null)
                {
                    if (!circlePopwindow!!.isShowing)
                    {
                        findViewById<LinearLayout>(R.id.linear_image_at).visibility = View.GONE
                    }
                }else{
                    findViewById<LinearLayout>(R.id.linear_image_at).visibility = View.GONE
                }

            }
        })
        val img = intent.getStringExtra("img")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.imgRecycle).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.imgRecycle).adapter = mAdapter

        mAdapter.setNewData(uploadImgData)

        // An image passed in by the caller is uploaded right away and follows the same observer
        // path as picked photos.
        if (!TextUtils.isEmpty(img) && img != null) mViewModel.uploadImage(File(img))

        findViewById<ImageView>(R.id.picture).setOnClickListener {
            // The popup is created once and reused, but its listener is set again on every click.
            if (mSelectPopwindow == null)
                mSelectPopwindow = SelectCameraPhotoPopwindow(this)
            mSelectPopwindow!!.showAtLocation(findViewById<RecyclerView>(R.id.imgRecycle), Gravity.BOTTOM)

            mSelectPopwindow!!.setListener(object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
                override fun onCamera(camera: List<String>) {

                    // The explanation snackbar keeps appearing until permission is granted once,
                    // because the flag is stored only on that success.
                    if (!ShareUtil.getBoolean("isShowCameraSnackBar", this@SendCircleActivity)) {
                        SnackBarUtil.show(
                            this@SendCircleActivity,
                            findViewById(android.R.id.content),
                            "获取相机和存储权限使用说明",
                            "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }

                    requestPermission(camera.toMutableList()) {
                        if (it) {
                            PhotoPickerUtils.takePhoto(this@SendCircleActivity)
                            ShareUtil.putBoolean("isShowCameraSnackBar", true, this@SendCircleActivity)
                        }
                    }


                }

                override fun onPhoto(readAndWrite: List<String>) {

                    // Same pattern as the camera branch, with its own stored flag and gallery
                    // selection in place of taking a photo.
                    if (!ShareUtil.getBoolean("isShowFileSnackBar", this@SendCircleActivity)) {
                        SnackBarUtil.show(
                            this@SendCircleActivity,
                            findViewById(android.R.id.content),
                            "获取照片、媒体内容和文件权限使用说明",
                            "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }

                    requestPermission(readAndWrite.toMutableList()) {
                        if (it) {
                            PhotoPickerUtils.selectOne(this@SendCircleActivity)
                            ShareUtil.putBoolean("isShowFileSnackBar", true, this@SendCircleActivity)
                        }
                    }

                }
            })

        }

        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            finish()
        }

        // Only the text is required. Images and mentions may be empty, in which case sb is "" and
        // the lists are empty.
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val eTitle = findViewById<EditText>(R.id.ed_content).text.toString()

            if (TextUtils.isEmpty(eTitle)) {
                showToast("请填写您要分享的内容")
                return@setOnClickListener
            }

            var image = sb.toString()
            mViewModel.addGroupPost(
                groupid!!,
                grouphxid!!,
                consultid!!,
                eTitle,
                image,
                mGroupData,
                circletag!!,
                 videoimage,
                 circlename!!,
                mGroupNameData
            )
        }

        findViewById<ImageView>(R.id.img_at).setOnClickListener {
            val intent = Intent(this, PostMemberActivity::class.java)
            intent.putExtra("grouphxid", grouphxid)
            // Request code 100 is matched by the mention branch in onActivityResult.
            startActivityForResult(intent, 100)
        }

        findViewById<ImageView>(R.id.img_face).setOnClickListener {
            // The keyboard is hidden before the popup shows, and keyboardHide then keeps the
            // toolbar visible because the popup is showing.
            val editText = findViewById<EditText>(R.id.ed_content)
            editText.hideSoftInput()

            if (circlePopwindow== null)
            {
                circlePopwindow = CircleLivePopwindow(this)
            }
            circlePopwindow?.showAtLocation(findViewById<ImageView>(R.id.img_face),Gravity.BOTTOM)
            circlePopwindow?.setListener {
                // The popup's chosen text goes in at the selection start, not at the end of the
                // text.
                val index: Int = findViewById<EditText>(R.id.ed_content).getSelectionStart()//获取光标所在位置
                val editable: Editable = findViewById<EditText>(R.id.ed_content).editableText
                editable.insert(index, it)
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // A photo picker result (233) needs RESULT_OK. The mention branch runs whenever data is present.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 233) {
            val path = data.getStringExtra("CAMEAR_PATH")
            mViewModel.uploadImage(File(path))

        } else if (requestCode == 100) {
            // Every result adds a new entry, so picking the same member twice puts them in both
            // lists twice. mGroupData gets id and hxid, while mGroupNameData also carries the
            // name.
            var name = data.getStringExtra("name")
            hxId = data.getStringExtra("hxid")!!
            id = data.getIntExtra("id", -1)
            mGroupData.add(GrouppostatBean(id.toString(), hxId))
            mGroupNameData.add(GrouppostatBean(id.toString(), hxId,name))
            val index: Int = findViewById<EditText>(R.id.ed_content).getSelectionStart()//获取光标所在位置
            val editable: Editable = findViewById<EditText>(R.id.ed_content).editableText
            // The trailing space separates the mention from the text typed after it.
            editable.insert(index, "@$name ")
        }
    }

    override fun viewModelClass() = ChatViewModel::class.java

}
