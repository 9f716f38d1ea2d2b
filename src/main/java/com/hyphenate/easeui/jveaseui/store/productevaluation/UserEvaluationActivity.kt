/*
 * Lets the user rate and review each product in an order, attach up to six photos per product, and
 * submit the review. initData copies the order and shop ids into the view model's request bean and
 * gives each product empty photo lists before handing them to the adapter. The adapter's image
 * callbacks record which row and list they refer to, so onActivityResult can rebuild that row
 * after the picker returns. Confirm first compresses and uploads local photos; the observed upload
 * result feeds getData, which builds one EvaluateBean per product and sends the request, and the
 * eval observer closes the screen on success.
 */
package com.hyphenate.easeui.jveaseui.store.productevaluation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productevaluation.adapter.ImageAdapter
import com.hyphenate.easeui.jveaseui.store.productevaluation.adapter.UserEvaluationAdapter
import com.hyphenate.easeui.jveaseui.store.productevaluation.viewmodel.EvaluationViewModel
import com.hyphenate.easeui.utils.ShareUtil
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.bean.store.EvaluateBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PhotoPickerUtils
import kotlinx.android.synthetic.main.activity_user_evaluation.*
import java.io.File

class UserEvaluationActivity : BaseVmActivity<EvaluationViewModel>() {
    private var mAdapter: UserEvaluationAdapter? = null
    /**
     * Set from the intent in initData; the image callbacks dereference it with !!, so it must be
     * set before any row is tapped.
     */
    var mOrderBean: OrderBean? = null

    /**
     * The photo list the adapter passed to the latest image callback; onActivityResult rewrites
     * this list in place rather than replacing it.
     */
    private var mImageUrls: MutableList<ImageUrl>? = null

    /**
     * Row of the latest pick or preview call; onActivityResult uses it to find which product's
     * imageLoc to replace.
     */
    private var index: Int = 0
    override fun observe() {
        // Only a non-empty upload result goes on to submission; an empty one stops here.
        mViewModel.imagesUpload2.observe(this) {
            if (!it.isNullOrEmpty()) {
                getData(it)
            }
        }
        mViewModel.errorUpload.observe(this) {
            showToast("图片上传失败")
        }
        mViewModel.eval.observe(this) {
            dismissProgressDialog()
            if (it) {
                showToast("评价成功！！")
                // Result code 11 with an empty intent tells the caller that the review was
                // accepted.
                setResult(11, Intent())
                finish()
            } else {
                showToast("评价失败！！")
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false, .2f)
            // Pushes the view R.id.rl below the transparent status bar.
            titleBarMarginTop(findViewById(R.id.rl))
            navigationBarColor(R.color.white)
            init()
        }.init()


        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        mAdapter = UserEvaluationAdapter()
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@UserEvaluationActivity)
            adapter = mAdapter
        }

        mAdapter?.setImageItemClickListener(object : ImageAdapter.ImageItemClickListener {
            override fun tackImage(data: MutableList<ImageUrl>, layoutPosition: Int) {
                mImageUrls = data
                index = layoutPosition
                // The permission explanation keeps appearing until this flag is stored, which
                // happens only after permission is granted and the picker opens.
                if (!ShareUtil.getBoolean("isShowFileSnackBar", this@UserEvaluationActivity)) {
                    SnackBarUtil.show(
                        this@UserEvaluationActivity,
                        findViewById(android.R.id.content),
                        "获取手机文件读写权限使用说明：",
                        "为了打开手机相册选择图片功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启将无法使用上述功能。"
                    )
                }
                requestPermission(
                    mutableListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                ) {
                    if (it) {
                        PhotoPickerUtils.selectMultiple(
                            this@UserEvaluationActivity,
                            mOrderBean!!.goodslist[layoutPosition].imageLoc ?: ArrayList(),
                            IMAGE_COUNT
                        )
                        // The picker gets imageLoc as its preselection and returns the whole
                        // selection; onActivityResult resets the row to a lone add-slot and
                        // rebuilds from it.
                        ShareUtil.putBoolean(
                            "isShowFileSnackBar",
                            true,
                            this@UserEvaluationActivity
                        )
                    }
                }
            }

            override fun lookImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageUrls = data
                index = layoutPosition
                PhotoPickerUtils.startCheckBigImg(
                    this@UserEvaluationActivity,
                    position,
                    mOrderBean!!.goodslist[layoutPosition].imageLoc
                )
            }

            // Removes the photo at position from both the shown list and imageLoc. The size check
            // runs before imageLoc shrinks: when the row was full (six photos, no add-slot), an
            // empty ImageUrl is appended so the add-slot comes back. For example, deleting one of
            // six photos leaves five photos plus the add-slot.
            override fun delectImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageUrls = data
                data.removeAt(position)
                if (mOrderBean!!.goodslist[layoutPosition].imageLoc?.size == IMAGE_COUNT) {
                    data.add(ImageUrl())
                }
                mOrderBean!!.goodslist[layoutPosition].imageLoc?.removeAt(position)
                mAdapter?.notifyDataSetChanged()
            }
        })

        // Only entries with type 1 and a non-empty path are compressed and uploaded; with none,
        // the review is sent straight away with empty pic fields.
        confirm.setOnClickListener {
            val files = ArrayList<File>()
            mOrderBean?.goodslist?.forEach {
                it.imageUrls?.forEach { urls ->
                    if (urls.type == 1
                        && !urls.imageUrl.isNullOrEmpty()
                    ) {
                        files.add(File(ImageUtils.getCompressedImageFileUrl(urls.imageUrl)))
                    }
                }
            }
            if (files.isEmpty()) {
                getData(null)
            } else {
                mViewModel.uploadImage(files)
            }
        }
    }

    /**
     * Expects data to hold the uploaded images in the same order confirm collected the files:
     * products in list order, then each product's type 1 entries. The counter i runs across all
     * products, so if two products hold 2 and 1 photos, the first gets data[0] and data[1] and the
     * second gets data[2]. Any product without review text shows a toast and returns before the
     * request is sent.
     */
    fun getData(data: List<ImgDataBean>?) {
        val orderBean = mOrderBean ?: return
        // Cleared so that a repeated submit does not keep beans from an earlier attempt.
        mViewModel.evilBean.evaluate.clear()
        var i = 0
        orderBean.goodslist?.forEach {
            val bean = EvaluateBean()
            bean.goodsid = it.zgoodsid
            bean.starnum = it.starNum
            it.evaluate.run {
                if (isNullOrEmpty()) {
                    showToast("请对商品进行评价")
                    return
                } else {
                    bean.tcontent = it.evaluate ?: ""
                }
            }
            if (data.isNullOrEmpty()) {
                bean.pic = ""
            } else {
                var buffer = StringBuffer()
                it.imageUrls?.forEach { url ->
                    if (url.type == 1) {
                        buffer.append(data[i].imageUrl)
                        buffer.append(",")
                        i++
                    }
                }
                if (buffer.toString().isNotEmpty()) {
                    // Drops the trailing comma, so "a,b," becomes "a,b".
                    buffer = buffer.deleteCharAt(buffer.length - 1)
                    bean.pic = buffer.toString()
                }
            }
            mViewModel.evilBean.evaluate.add(bean)
        }
        showProgressDialog(R.string.commit_dialog)
        mViewModel.addZGoodsTouSu()
    }

    override fun initData() {
        // The cast assumes the extra is present and is an OrderBean.
        mOrderBean = intent?.getSerializableExtra(ORDER_BEAN) as OrderBean
        mOrderBean?.run {
            mViewModel.evilBean.orderid = zorderid
            mViewModel.evilBean.zshoperid = zshoperid
            mViewModel.evilBean.hxid = UserInfoStore.getUserHxId()
        }
        mOrderBean?.goodslist?.run {
            // Each product starts with fresh, empty photo lists, so rows open without photos.
            forEach {
                it.imageUrls = ArrayList()
                it.imageLoc = ArrayList()
                it.init = true
            }
        }
        mAdapter?.setNewData(mOrderBean?.goodslist)
    }

    override fun layoutRes(): Int {
        return R.layout.activity_user_evaluation
    }

    companion object {
        const val ORDER_BEAN = "order_bean"
        const val IMAGE_COUNT = 6
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Photos returned by the picker
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            // The picker returns the whole selection, so it replaces imageLoc instead of being
            // appended to it.
            mOrderBean!!.goodslist[index].imageLoc = data?.getStringArrayListExtra("SELECTED_PHOTOS")
            mOrderBean!!.goodslist[index].imageLoc?.run {
                // With fewer than six photos, the list is rebuilt as the photos followed by one
                // empty add-slot, each photo inserted just before the slot. For example, three
                // photos give [p1, p2, p3, slot]. The size guard caps the list at six entries.
                if (mOrderBean!!.goodslist[index].imageLoc!!.size < IMAGE_COUNT) {
                    mImageUrls?.clear()
                    mImageUrls?.add(ImageUrl())
                    forEach {
                        if (mImageUrls!!.size < IMAGE_COUNT) {
                            mImageUrls?.add(mImageUrls!!.size - 1, ImageUrl(it, type = 1))
                        }
                    }
                } else {
                    // A full selection of six leaves no add-slot, so no more photos can be added
                    // to that row.
                    mImageUrls?.clear()
                    forEach {
                        mImageUrls?.add(ImageUrl(it, type = 1))
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun viewModelClass(): Class<EvaluationViewModel> {
        return EvaluationViewModel::class.java
    }

}
