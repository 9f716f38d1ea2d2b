/*
 * Edits the personal-style image list, shown as a three-column grid of image entries of type 1
 * followed by an empty ImageUrl placeholder that opens the photo picker. initData builds the
 * adapter and loads the stored GRFC file URLs ahead of the placeholder. Picker results arrive in
 * onActivityResult and rebuild the grid from mData; deletions trim the grid and mData in step. The
 * finish button runs checkInput, which joins the image URLs into picString, and sets onFinish only
 * if the check passes. onDestroy then posts picString on the "edit_key_personal_grfc" LiveEventBus
 * channel.
 */
package com.melsaza.lawyerclient.ui.personaldata

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.AppTitleBar
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.personaldata.adapter.ImagePersonalAdapter
import com.melsaza.lawyerclient.ui.personaldata.viewmodel.PersonalDataViewModel
import com.melsaza.lawyerclient.utils.ShareUtil

/**
 * Describe 编辑个人风采图片的Activity
 */
class EditPicActivity : BaseVmActivity<PersonalDataViewModel>() {

    /**
     * Paths last returned by the picker; they are handed back to the picker as the current
     * selection and kept index-aligned with the grid on delete.
     */
    var mData: ArrayList<String>? = null

    private var mAdapter: ImagePersonalAdapter? = null

    /**
     * Backing list of the grid, where a default ImageUrl() is the add slot and entries of type 1
     * carry an image URL.
     */
    var mImageUrls: MutableList<ImageUrl>? = null

    companion object {
        const val EDIT_KEY = "edit_key"
        const val EDIT_CONTENT_KEY = "edit_content_key"
        const val EDIT_PERSONAL_GRFC = "edit_personal_grfc"
    }

    /**
     * Becomes true only when the finish button passes checkInput, so leaving the page any other
     * way posts nothing from onDestroy.
     */
    private var onFinish = false
    private var mStates = ""
    private var mContent = ""
    private var picString = ""

    override fun viewModelClass(): Class<PersonalDataViewModel> = PersonalDataViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_edit_pic

    override fun initView() {
        val extras = intent.extras
        if (extras != null) {
            // A missing key gives null, and toString turns it into the text "null", which matches
            // no constant.
            mStates = extras.getString(EDIT_KEY).toString()
            mContent = extras.getString(EDIT_CONTENT_KEY).toString()
            XLog.e("TAG", mStates)
        }

        findViewById<AppTitleBar>(R.id.apptitlebar).setRightTitle(getString(R.string.finish))
        if (mStates == EDIT_PERSONAL_GRFC) {
            findViewById<AppTitleBar>(R.id.apptitlebar).setMainTitle("个人风采")
        }

        findViewById<AppTitleBar>(R.id.apptitlebar).setRightOnClick {
            if (!checkInput()) return@setRightOnClick
            onFinish = true
            finish()
        }

    }

    private fun initAdapter() {
        mAdapter = ImagePersonalAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The grid starts with just the placeholder, so later insertions use size - 1 to keep it
        // last.
        mImageUrls = mutableListOf()
        mImageUrls?.add(ImageUrl())
        mAdapter?.setNewData(mImageUrls)
        mAdapter?.setImageItemClickListener(object : ImagePersonalAdapter.ImageItemClickListener {
            override fun lookImage(data: List<ImageUrl>, layoutPosition: Int, position: Int) {
                // position indexes the filtered list of type-1 URLs, not the full grid that
                // includes the placeholder.
                PhotoPickerUtils.startCheckBigImg(this@EditPicActivity, position,
                        ArrayList(data.filter { it.type == 1 }.mapNotNull { it.imageUrl }))

            }

            override fun tackImage(data: List<ImageUrl>, layoutPosition: Int) {
                if (!ShareUtil.getBoolean("isShowFileSnackBar", this@EditPicActivity)) {
                    SnackBarUtil.show(this@EditPicActivity, findViewById(android.R.id.content), "获取相机权限使用说明：", "为了实现拍照功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启将无法使用上述功能。")
                }
                // The explanation snackbar keeps appearing until permissions are granted once,
                // because the flag is stored only inside the grant callback.
                requestPermission(mutableListOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)) {
                    PhotoPickerUtils.selectMultiple(this@EditPicActivity, mData
                            ?: arrayListOf(), 3)
                    // The result handler resets and rebuilds the grid once photos are returned.
                    ShareUtil.putBoolean("isShowFileSnackBar", true, this@EditPicActivity)
                }
            }

            override fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageUrls?.apply {
                    removeAt(position)
                    // mData's size is checked before its own removal. With 4 picked paths the grid
                    // had no placeholder, so deleting one leaves 3 images and re-adds the add
                    // slot.
                    if (mData?.size == 4) add(ImageUrl())
                    mData?.removeAt(position)
                }
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Joins non-empty type-1 URLs with commas, e.g. "a" and "b" give "a,b". It fails only in GRFC
     * mode when no image remains.
     */
    private fun checkInput(): Boolean {
        picString = ""
        mImageUrls?.forEach {
            if (it.type == 1) {
                if (!it.imageUrl.isNullOrEmpty()) {
                    if (TextUtils.isEmpty(picString)) {
                        picString = it.imageUrl ?: ""
                    } else {
                        picString += TextUtils.concat(",", it.imageUrl ?: "")
                    }
                }
            }
        }
        XLog.d("okhttp", "picString:" + picString)
        if (mStates == EDIT_PERSONAL_GRFC) {
            if (TextUtils.isEmpty(picString)) {
                showToast("请上传图片")
                return false
            }
        }
        return true
    }

    override fun initData() {
        initAdapter()

        UserInfoStore.getLawyerGRFCList()?.let {
            for (gy in it) {
                // Inserting at size - 1 keeps the placeholder last: starting from [placeholder],
                // two stored URLs give [u1, u2, placeholder].
                mImageUrls?.add(mImageUrls!!.size - 1, ImageUrl(gy.fileurl, 1))
            }
        }
        mAdapter!!.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the GRFC state posts a result; any other mStates posts nothing even after
        // finishing.
        if (onFinish) {
            when (mStates) {
                EDIT_PERSONAL_GRFC -> {
                    LiveEventBus.get("edit_key_personal_grfc", String::class.java).post(picString)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            233 -> {
                //获取返回的图片列表
                mData = data?.getStringArrayListExtra("SELECTED_PHOTOS")
                mData?.let {
                    mImageUrls?.clear()
                    mImageUrls?.add(ImageUrl())
                    // Below 4 paths, each is inserted before the placeholder while the list holds
                    // fewer than 4 entries, e.g. 2 paths give [p1, p2, placeholder]. At 4 or more,
                    // the placeholder is dropped and every path is listed, leaving no add slot.
                    if (it.size < 4) {
                        it.forEach {
                            val count = mImageUrls!!.size
                            if (count < 4) {
                                mImageUrls?.add(count - 1, ImageUrl(it, 1))
                            }
                        }
                    } else {
                        mImageUrls?.clear()
                        it.forEach {
                            mImageUrls?.add(ImageUrl(it, 1))
                        }
                    }

                    mAdapter?.notifyDataSetChanged()
                }

            }
        }
    }

    override fun observe() {
    }
}
