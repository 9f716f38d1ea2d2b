/*
 * Lets the user pick a background image by camera or gallery, shows it on screen and hands its
 * path to InitiateViewModel for upload. Tapping the image opens a lazily built pop window. Its
 * callbacks show a permission explanation snackbar until a first grant is recorded in ShareUtil,
 * then ask the host activity for permissions and start the picker. The result returns through
 * onActivityResult, which loads the path into the image view and calls uploadHead. observe then
 * copies each non-null headUrl value's imageUrl into luckyImageBg.
 */
package com.hyphenate.easeui.jveaseui.lucky

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.lucky.viewmodel.InitiateViewModel
import com.hyphenate.easeui.utils.ShareUtil
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.util.PhotoPickerUtils

class InitiateLuckyDrawFragment : BaseVmFragment<InitiateViewModel>() {
    /**
     * Latest uploaded image URL, written only in observe.
     */
    private var luckyImageBg = ""

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.img_lucky_bg)
            .setOnClickListener {
                // Anchors the pop window at the bottom of the tapped image; this first access is
                // what builds mUploadHead.
                mUploadHead.showAtLocation(it, Gravity.BOTTOM)
            }
        requireView().findViewById<TextView>(R.id.tv_lucky_draw)
            .setOnClickListener {
                val isEmpty = TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_input_name).text)
                if(isEmpty) return@setOnClickListener
            }
    }

    private val mUploadHead: SelectCameraPhotoPopwindow by lazy {
        SelectCameraPhotoPopwindow(
            context,
            object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
                override fun onCamera(camera: List<String>?) {
                    // The stored flag is set only after a camera grant, so the explanation
                    // snackbar appears on each tap until permission has been granted once.
                    var isShowSnackBar = context?.let { ShareUtil.getBoolean("isShowCameraSnackBar", it) }!!
                    if (!isShowSnackBar) {
                        SnackBarUtil.show(
                            activity as Activity?, activity!!.findViewById(android.R.id.content),
                            "获取相机和存储权限使用说明",
                            "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }
                    // Permissions are requested through the host activity, so nothing happens
                    // unless the host is InitiateLuckyDrawActivity and the pop window passed a
                    // permission list.
                    if (context is InitiateLuckyDrawActivity && camera != null) {
                        (context as InitiateLuckyDrawActivity).requestPermission(
                            camera
                        ) {
                            if (it) {
                                // The captured photo comes back to this fragment's
                                // onActivityResult.
                                PhotoPickerUtils.takePhoto(context, this@InitiateLuckyDrawFragment, true)
                                ShareUtil.putBoolean("isShowCameraSnackBar", true, activity!!)
                            }
                        }
                    }
                }

                override fun onPhoto(readAndWrite: List<String>?) {
                    // Same flag pattern as the camera branch, with its own key for gallery access.
                    var isShowSnackBar = activity?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }!!
                    if (!isShowSnackBar) {
                        SnackBarUtil.show(
                            activity as Activity?,
                            activity?.findViewById(android.R.id.content),
                            "获取照片、媒体内容和文件权限使用说明",
                            "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }
                    if (context is InitiateLuckyDrawActivity && readAndWrite != null) {
                        (context as InitiateLuckyDrawActivity).requestPermission(
                            readAndWrite
                        ) {
                            if (it) {
                                // The chosen image comes back to onActivityResult.
                                PhotoPickerUtils.selectOne(this@InitiateLuckyDrawFragment)
                                activity?.let { act -> ShareUtil.putBoolean("isShowFileSnackBar", true, act) }
                            }
                        }
                    }
                }
            }
        )
    }

    override fun observe() {
        super.observe()
        // Null values are skipped, so the previous URL is kept.
        mViewModel.headUrl.observe(this) {
            if (it != null) {
                luckyImageBg = it.imageUrl
            }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_initiate_lucky_draw

    override fun viewModelClass(): Class<InitiateViewModel> = InitiateViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results with request code 233 are handled; other codes and cancelled
        // picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                233 -> {
                    if (data != null) {
                        val profileImg = requireView().findViewById<ImageView>(R.id.img_lucky_bg)
                        // Shows the picked file at once, before the upload finishes.
                        profileImg.loadImage(
                            holdImg = data.getStringExtra("CAMEAR_PATH"),
                            options = ImageOptions().apply {
                                circleCrop = true
                                // Copies circleCrop, so both flags end up true.
                                crop = circleCrop
                            })
                        // Uploads the same path; the outcome arrives through headUrl in observe.
                        mViewModel.uploadHead(data.getStringExtra("CAMEAR_PATH"))
                    }
                }
            }
        }
    }
}
