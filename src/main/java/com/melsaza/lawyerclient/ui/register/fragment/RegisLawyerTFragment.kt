/*
 * Second step of the lawyer certification flow: it collects a written introduction and up to
 * IMAGE_COUNT photos, then hands the work back to the host LawyerCertificationActivity. Photos
 * picked in the external picker come back through onActivityResult into bindpicData. bindpicData
 * rebuilds mImageUrls, the tiles the ImageAdapter shows, from mData, the raw paths. The two lists
 * stay index-aligned, so a tile's layout position also indexes mData. The host must be a
 * LawyerCertificationActivity, because initView and the next button cast to it.
 */
package com.melsaza.lawyerclient.ui.register.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.register.RegisterUser
import com.melsaza.lawyerclient.ui.register.LawyerCertificationActivity
import com.melsaza.lawyerclient.ui.register.adapter.ImageAdapter
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel
import com.melsaza.lawyerclient.utils.ShareUtil

import java.io.File

class RegisLawyerTFragment : BaseVmFragment<RegisterViewModel>() {

    private var isHonorImags: Boolean? = null
    private var mRegUser: RegisterUser? = null
    var mImageUrls: MutableList<ImageUrl>? = null
    private var mAdapter: ImageAdapter? = null
    var mData: ArrayList<String>? =null

    override fun layoutRes() =R.layout.fragment_lawyer_regis_t

    override fun initView()  {
        super.initView()
        mRegUser = (activity as LawyerCertificationActivity).getRegisterUser()
        isHonorImags = (activity as LawyerCertificationActivity).getIsHonorImags()
        // The introduction is required: blank or whitespace-only text shows a toast and stops
        // here. Otherwise the trimmed text is stored on the shared RegisterUser.
        view!!.findViewById<TextView>(R.id.tv_next_step).setOnClickListener {
            if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_jj).text.toString().trim())) {
                XToast.showShort("请详细描述您的个人简历")
                return@setOnClickListener
            }
            mRegUser!!.jianjie = view!!.findViewById<EditText>(R.id.et_jj).text.toString().trim()
            // Only type 1 entries with a non-empty path are compressed and collected, so the
            // trailing add tile is skipped. With no photos at all, the upload is bypassed and
            // setSpikIndex(2) is called instead.
            val fileListComp: MutableList<File> = ArrayList()
            mImageUrls?.forEach {
                //上传图片
                if (it.type == 1) {
                    // 当图片不为空时加入上传列表
                    if (it.imageUrl?.isNotEmpty() ?: false) {
                        fileListComp.add(File(ImageUtils.getCompressedImageFileUrl(it.imageUrl)))
                    }
                }

            }

            if (fileListComp.size > 0) {
                (activity as LawyerCertificationActivity).uploadHead(fileListComp)
            } else {
                (activity as LawyerCertificationActivity).setSpikIndex(2)
            }

        }
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = ImageAdapter()
        // IMAGE_COUNT is both the grid's column count and the picker's photo limit, so a full set
        // of four fits in one row.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(activity, IMAGE_COUNT)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // The list starts with one no-argument ImageUrl entry, the slot that bindpicData and
        // delectImage keep at the end.
        mImageUrls = mutableListOf(ImageUrl())
        mAdapter?.setNewData(mImageUrls)

        mAdapter?.setImageItemClickListener(object : ImageAdapter.ImageItemClickListener {
            override fun tackImage(data: List<ImageUrl>, layoutPosition: Int) {


                // The camera-permission explanation snackbar shows on every tap until the
                // requestPermission callback has run once. After that, the stored flag suppresses
                // it.
                val isShowFileSnackBar = activity?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }
                if (!isShowFileSnackBar!!) SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content), "获取相机权限使用说明：", "为了实现拍照功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启将无法使用上述功能。")

                val permissions = mutableListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)

                requestPermission(permissions) {
                    // mData is passed so the picker receives the current selection. Its result
                    // then replaces the whole set in bindpicData.
                    PhotoPickerUtils.selectMultiple(activity, mData ?: ArrayList(), IMAGE_COUNT)
                    activity?.let { ShareUtil.putBoolean("isShowFileSnackBar", true, it) }
                }
            }

            override fun lookImage(data: List<ImageUrl>, layoutPosition: Int, position: Int) {
                PhotoPickerUtils.startCheckBigImg(activity, position, mData)
            }

            override fun delectImage(data: List<ImageUrl>, layoutPosition: Int, position: Int) {
                // Order matters: the add tile is re-appended only when mData still held
                // IMAGE_COUNT paths before its own removal. For example, with photos [a,b,c,d],
                // deleting position 1 turns the tiles into [a,c,d] and then [a,c,d,add], and mData
                // becomes [a,c,d].
                mImageUrls?.run {
                    removeAt(position)
                    if (mData?.size == IMAGE_COUNT)
                        add(ImageUrl())
                    mData?.removeAt(position)
                }
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 233 are taken. A missing SELECTED_PHOTOS extra also leaves
        // the images unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            data?.getStringArrayListExtra("SELECTED_PHOTOS")?.let { bindpicData(it) }
        }
    }


    /**
     * Rebuilds the list from the picked paths: with 2 paths it is [p1, p2, default]; with 4 it
     * holds only photos. A cancelled picker leaves the list as it was.
     */
    fun bindpicData(pics: ArrayList<String>) {
        mData = pics
        mImageUrls?.clear()
        mImageUrls?.add(ImageUrl())
        pics?.let {
            // Below the limit, each path is inserted just before the trailing add tile. For
            // example, 3 paths give [p1, p2, p3, add], which fills all four cells.
            if ((mData?.size ?: 0) < IMAGE_COUNT) {
                mData?.forEach {
                    if (mImageUrls?.size!! < IMAGE_COUNT) {
                        mImageUrls?.add(mImageUrls?.size!! - 1, ImageUrl(it, 1))
                    }
                }
            } else {
                mImageUrls?.clear();
                mData?.forEach {
                    mImageUrls?.add(ImageUrl(it, type = 1))
                }
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun viewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    companion object {

        const val IMAGE_COUNT_THREE = 3
        const val IMAGE_COUNT = 4
    }
}
