/*
 * Collects a refund request for one purchased item and submits it with photo evidence. initData
 * copies the item and refund type from the intent into the view model's refund record. The user
 * picks up to IMAGE_COUNT photos, shown in a grid whose last cell is an empty "add" placeholder
 * while there is room. Submitting checks the amount, compresses the picked photos and uploads
 * them. The upload result is joined into applyimg before addZRefund runs, and a successful refund
 * opens the refund detail screen and closes the order screens. mData and mImageUrls hold the same
 * photos at the same indexes, and delete and preview depend on that.
 */
package com.hyphenate.easeui.jveaseui.store.refund

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.adapter.ImageAdapter
import com.hyphenate.easeui.jveaseui.store.refund.view.ProductCard
import com.hyphenate.easeui.jveaseui.store.refund.viewmodel.RefundViewModel
import com.hyphenate.easeui.utils.ShareUtil
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.ImageUrl
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PhotoPickerUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class ApplyRefundActivity: BaseVmActivity<RefundViewModel>() {


    /**
     * Set only in initData; stays null if the extra is missing or isn't a Goodslist, and then the
     * amount cap check is skipped and the refund record's item fields stay unset.
     */
    private var bean: Goodslist? = null

    companion object{
        const val KEY_BEAN: String = "key_bean"
        const val KEY_TYPE: String = "type_key"
        /**
         * Extras are read back in initData under the same keys.
         */
        fun startActivity(goods: Goodslist, @RefundTypeEnum type: Int) {
            ActivityHelper.start(ApplyRefundActivity::class.java, mapOf(KEY_BEAN to goods,KEY_TYPE to type))
        }
        /**
         * Maximum photos; when this many are picked the grid list holds only photos and no
         * placeholder.
         */
        const val IMAGE_COUNT: Int = 3
    }

    /**
     * Paths returned by the picker; index i matches mImageUrls[i], because photos are always
     * placed before the placeholder in picker order.
     */
    var mData: ArrayList<String>? = null
    /**
     * Adapter list: type 1 entries are picked photos and a default ImageUrl() is the trailing add
     * cell.
     */
    var mImageUrls: MutableList<ImageUrl>? = null
    private var mAdapter: ImageAdapter? = null


    override fun viewModelClass() = RefundViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_refund_detail

    override fun observe() {
        // Closes the progress dialog opened on submit.
        mViewModel.errorUpload.observe(this){
            dismissProgressDialog()
            showToast("图片上传失败")
        }
        mViewModel.imagesUpload2.observe(this){
            if (it.isNullOrEmpty()) return@observe

            // Joins the uploaded URLs with commas and drops the trailing one, e.g. a, b gives
            // "a,b".
            val stringBuilder = StringBuffer()
            for (value in it) {
                stringBuilder.append(value.imageUrl).append(",")
            }
            if (stringBuilder.isNotEmpty()){
                mViewModel.refund.applyimg = stringBuilder.deleteCharAt(stringBuilder.length-1).toString()
            }
            //提交数据
            if (mViewModel.checkInput(this))
                mViewModel.addZRefund()
            else
                dismissProgressDialog()
        }
        mViewModel.applyRefund.observe(this){
            dismissProgressDialog()
            // The order, service-choice and apply screens are finished so that back does not
            // return to them after the refund is filed.
            if (it) {
                bean?.let { bean0 -> RefundDetailMainActivity.startActivity(bean0) }

                ActivityHelper.finish(OrderDetailActivity::class.java)
                ActivityHelper.finish(RefundServiceActivity::class.java)
                ActivityHelper.finish(ApplyRefundActivity::class.java)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false, 0.2f)
            titleBarMarginTop(findViewById<RelativeLayout>(R.id.rl))
            navigationBarColor(R.color.white)
            init()
        }.init()


        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        mAdapter = ImageAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).run {
            // Five columns fit the three photos plus the add cell in one row.
            layoutManager = GridLayoutManager(this@ApplyRefundActivity, 5)
            adapter = mAdapter
        }
        // Starts with only the placeholder, so the grid first shows just the add cell.
        mImageUrls = mutableListOf(ImageUrl())

        mAdapter?.setNewData(mImageUrls)
        mAdapter?.setImageItemClickListener(object : ImageAdapter.ImageItemClickListener {
            override fun lookImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                // Passes mData, so position indexes the picked paths, not the adapter list.
                PhotoPickerUtils.startCheckBigImg(this@ApplyRefundActivity, position,mData)
            }

            override fun tackImage(data: MutableList<ImageUrl>, layoutPosition: Int) {
                // The explanation is shown until the flag is stored, which happens only after
                // permission has been granted once.
                if (!ShareUtil.getBoolean("isShowFileSnackBar",this@ApplyRefundActivity)){
                    SnackBarUtil.show(this@ApplyRefundActivity,
                        findViewById(android.R.id.content),
                        "获取手机文件读写权限使用说明：",
                        "为了打开手机相册选择图片功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启将无法使用上述功能。")
                }

                requestPermission(mutableListOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA)){
                    // The current selection is passed in; the picker's result arrives in
                    // onActivityResult and replaces both lists.
                    PhotoPickerUtils.selectMultiple(this@ApplyRefundActivity, mData?: arrayListOf(),
                        IMAGE_COUNT
                    )
                    // The picker returns its result later; onActivityResult rebuilds the list.
                    ShareUtil.putBoolean("isShowFileSnackBar",true,this@ApplyRefundActivity)
                }
            }

            override fun delectImage(data: MutableList<ImageUrl>, layoutPosition: Int, position: Int) {
                mImageUrls?.apply {
                    // Removes the same index from both lists, relying on their alignment. With
                    // [a,b,c] and b deleted, mImageUrls becomes [a,c,+] and mData [a,c]; the size
                    // check runs before mData shrinks, so it still sees 3.
                    removeAt(position)
                    // With IMAGE_COUNT selected there was no placeholder, so one is added back to restore
                    // the "add" cell.
                    if (mData?.size==IMAGE_COUNT){
                        add(ImageUrl())
                    }
                    mData?.removeAt(position)
                }

                mAdapter?.notifyDataSetChanged()
            }

        })

        findViewById<TextView>(R.id.tv_btn).setOnClickListener {
            bean?.let {
                // Null for empty or non-numeric text.
                val inputFee = findViewById<EditText>(R.id.et_price).text.toString().trim().toDoubleOrNull()
                // The cap is unit price times quantity rounded to two decimals, e.g. 19.9 × 3 = 59.70;
                // input that doesn't parse as a number skips this check.
                val maxFee = BigDecimal.valueOf(bean!!.nowprice.toDouble() * bean!!.num).setScale(2, RoundingMode.HALF_UP).toDouble()
                if (inputFee != null && inputFee > maxFee){
                    showToast("输入金额不能大于你的付款金额")
                    return@setOnClickListener
                }
            }
            mViewModel.refund.refundfee = findViewById<EditText>(R.id.et_price).text.toString().trim()
            mViewModel.refund.applyreason = findViewById<EditText>(R.id.et_content).text.toString().trim()
            val imageFile = arrayListOf<File>()
             mImageUrls?.forEach {
                val bitmapPath = it.imageUrl
                // Only picked photos with a path are compressed; the placeholder has no type 1 and
                // is skipped.
                if ( 1== it.type && !bitmapPath.isNullOrEmpty()){
                    val compressedImageFileUrl = ImageUtils.getCompressedImageFileUrl(bitmapPath)
                    imageFile.add(File(compressedImageFileUrl))
                }
            }

            // At least one photo is required before anything is sent.
            if (imageFile.isEmpty()) {
                showToast("请上传凭证")
                return@setOnClickListener
            }

            // Upload is asynchronous; the dialog stays until errorUpload, applyRefund or a failed
            // checkInput closes it.
            mViewModel.uploadImage(imageFile)
            showProgressDialog(R.string.commit_dialog)

        }


    }

    override fun initData() {
        intent?.apply {
            // The type check guards the cast, so a missing or wrong extra leaves bean null.
            if (getSerializableExtra(KEY_BEAN) is Goodslist){
                bean = getSerializableExtra(KEY_BEAN) as Goodslist
            }
            bean?.let { bean ->
                findViewById<ProductCard>(R.id.productCard).bindData(bean)
                // Prefills the amount; the submit cap uses nowprice × num, not this value.
                findViewById<EditText>(R.id.et_price).setText(bean.goodsmoney)
                mViewModel.refund.ordernumber = bean.ordernumber?:""
                mViewModel.refund.totalfee = bean.totalfee?:""
                mViewModel.refund.zgoodsnum = bean.num
                mViewModel.refund.zshoperid = bean.zshoperid
                mViewModel.refund.zshopername = bean.shopname
                mViewModel.refund.zgoodsid = bean.zgoodsid
                mViewModel.refund.zgoodsname = bean.goodsname.toString()
            }
            // Defaults to 0 when no type was passed.
            mViewModel.refund.refundtype = getIntExtra(KEY_TYPE,0)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // 233: photo picker request
            if (requestCode == 233) {
                // The picker returns the whole new selection, so it replaces mData rather than
                // appending.
                mData = data?.getStringArrayListExtra("SELECTED_PHOTOS")
                mData?.let {
                    // The list is reset to just the placeholder and rebuilt from the result.
                    mImageUrls?.clear()
                    mImageUrls?.add( ImageUrl())
                    // Below the limit the placeholder stays last and each path goes in at size-1,
                    // e.g. [+] with a, b becomes [a,+] then [a,b,+].
                    if (it.size < IMAGE_COUNT) {
                        for (value in it){
                            // Keeps the list, placeholder included, at no more than IMAGE_COUNT
                            // entries.
                            if (mImageUrls?.size!! < IMAGE_COUNT){
                                mImageUrls?.apply {
                                    val index = size
                                    add(index - 1,ImageUrl(value, 1))
                                }
                            }
                        }

                    } else {
                        // At the limit the placeholder is dropped, so the grid shows only photos
                        // and no add cell.
                        mImageUrls?.clear()
                        for (value in it){
                            mImageUrls?.add( ImageUrl(value, 1))
                        }

                    }
                    // The whole list was rebuilt, so the grid is refreshed in full.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
