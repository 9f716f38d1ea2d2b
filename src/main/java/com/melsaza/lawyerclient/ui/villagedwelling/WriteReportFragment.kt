/*
 * Lets the user either file a village sign-in report (work content, a camera photo and a chosen
 * village) or view an existing one read-only, depending on the fragment arguments read in
 * initView. In sign mode, gotoCaptureRaw sends the camera to write into imageFile.
 * onActivityResult then compresses and saves that file and keeps the returned URL in currentUrl.
 * Tapping the village row asks the view model for villages, whose observer opens the picker that
 * sets village. Commit checks content, currentUrl and village, then calls sign; either result
 * observer dismisses the progress dialog, posts "village_refresh" and can close
 * WriteReportActivity.
 */
package com.melsaza.lawyerclient.ui.villagedwelling

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.baidu.location.BDLocation
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.compressBitmap
import com.melsaza.basecomponent.util.createCameraFile
import com.melsaza.basecomponent.util.savePic
import com.melsaza.basecomponent.util.toByteArray
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.ExamsNew
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean
import com.melsaza.lawyerclient.ui.villagedwelling.viewmodel.VillageSignViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import kotlinx.android.synthetic.main.activity_add_correct_report.*
import java.io.File

class WriteReportFragment : BaseVmFragment<VillageSignViewModel>() {

    /**
     * Set only by the picker callback; commit refuses to run while it is null, and it supplies
     * communityid and name to sign.
     */
    private var village: ExamsNew? = null
    /**
     * URL handed back by savePic, assigned on the UI thread; while empty, commit is refused.
     */
    private var currentUrl: String? = null
    /**
     * Created before launching the camera, which writes the full image here; onActivityResult
     * reads it back, so it must survive until the result arrives.
     */
    var imageFile: File? = null
    var imgUri: Uri? = null
    private var currentType = TYPE_SIGN // 1写签到 2查看签到详情
    /**
     * Only filled in sign mode and passed through to sign unchanged.
     */
    private var bdLocation: BDLocation? = null
    private var signBean: SignBean? = null

    companion object {
        const val TYPE_SIGN = 1
        const val TYPE_DETAIL = 2
        const val REQUEST_CODE_CAPTURE_RAW = 2
        /**
         * Must match a FileProvider authority declared for the app, or getUriForFile throws
         * IllegalArgumentException.
         */
        const val AUTHORITY = "com.melsaza.lawyerclient.fileProvider"

        const val TYPE = "type"
        const val LOCATION_DATA = "location_data"
        const val SIGN_DATA = "sign_data"
    }

    override fun viewModelClass(): Class<VillageSignViewModel> {
        return VillageSignViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_add_correct_report
    }

    override fun initView() {
        super.initView()
        // The fallback applies only when arguments is null; a bundle without TYPE gives 0 from
        // getInt, which is not TYPE_SIGN and so takes the detail branch.
        currentType = arguments?.getInt(TYPE) ?: TYPE_SIGN
        if (currentType == TYPE_SIGN) {
            bdLocation = (arguments?.getParcelable(LOCATION_DATA) as BDLocation)
        } else {
            signBean = arguments?.getSerializable(SIGN_DATA) as SignBean
            tv_commit.visibility = View.GONE
            iv_enter.visibility = View.GONE
            signBean?.let {
                tv_village.text = it.communityname
                // Stops touch focus so the restored content cannot be edited in detail mode.
                et_content.isFocusableInTouchMode = false
                et_content.setText(it.content)
                iv_take_photo.loadImage(imgUrl = it.imgurl)
            }
        }
    }

    override fun observe() {
        super.observe()

        // Each tap fetches the list again; the picker opens from the villages observer, not here.
        rl_select.setOnClickListener {
            mViewModel.getVillage()
        }

        iv_take_photo.setOnClickListener {
            // In detail mode the image is display-only, so taps are ignored.
            if (currentType == TYPE_SIGN) {
                gotoCaptureRaw()
            }
        }

        mViewModel.villages.observe(this, Observer {
            initWheel(it)
        })

        tv_commit.setOnClickListener {
            // Checks run content, then photo, then village; the first failure shows its toast and
            // stops, so only one message appears.
            if (et_content.text.isNullOrEmpty()) {
                showToast("请输入工作内容")
                return@setOnClickListener
            }
            if (currentUrl.isNullOrEmpty()) {
                showToast("请拍照上传")
                return@setOnClickListener
            }
            if (village == null) {
                showToast("请选择村社区")
                return@setOnClickListener
            }
            // Shown before the request and dismissed by whichever of the signRes or signCode
            // observers fires.
            showProgressDialog(R.string.request_wait)
            mViewModel.sign(bdLocation, currentUrl ?: "", village?.communityid ?: "", et_content.text.toString(), village?.name ?: "")
        }

        mViewModel.signRes.observe(this, Observer {
            dismissProgressDialog()
            LiveEventBus.get("village_refresh", Boolean::class.java).post(true)
            ActivityHelper.finish(WriteReportActivity::class.java)
        })

        mViewModel.signCode.observe(this, Observer {
            dismissProgressDialog()
            // Any code dismisses the dialog, but only 1 refreshes and closes; other codes leave
            // the form open for another try.
            if (it == 1) {
                LiveEventBus.get("village_refresh", Boolean::class.java).post(true)
                ActivityHelper.finish(WriteReportActivity::class.java)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves currentUrl unchanged, so an earlier saved photo still counts.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAPTURE_RAW) {
                imageFile?.let {
                    // The captured file is compressed, turned into bytes and saved; the success
                    // callback is posted to the UI thread before it touches the image view and
                    // currentUrl.
                    savePic(toByteArray(compressBitmap(it.absolutePath, 4)), onSuccess = { imgUrl, _ ->
                        activity?.runOnUiThread {
                            iv_take_photo.loadImage(imgUrl = imgUrl)
                            currentUrl = imgUrl
                        }
                    }, onFailed = {
                        showToast("存储失败，请重试！")
                    })
                }
            }
        }
    }

    private fun initWheel(dataList: List<ExamsNew?>) {
        // With an empty list no picker is shown.
        if (dataList.isNullOrEmpty()) return
        val strList = ArrayList<String>()
        dataList.forEach {
            // Null entries are skipped, giving the same order the selection callback rebuilds with
            // filterNotNull.
            if (it == null) return@forEach
            strList.add(it.name)
        }

        // options1 is an index into strList, which holds the non-null entries of dataList in order.
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            val selected = dataList.filterNotNull()[options1]
            tv_village.text = selected.name
            village = selected
        }.setTitleText("选择村社区")
            .setCancelColor(activity?.getColor(R.color.gray_99) ?: Color.GRAY)
            .setSubmitColor(activity?.getColor(R.color.green_6f) ?: Color.BLACK)
            .setContentTextSize(18)
            .build()
        pvOptions.setPicker(strList)
        pvOptions.show()
    }

    private fun gotoCaptureRaw() {
        // Without external storage the camera is never launched.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(activity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show()
            return
        }
        // While the flag is false, the explanation snackbar is shown before the permission
        // request; the flag is only set after a grant, so it keeps appearing until then.
        val showSnackBar = ShareUtil.getBoolean("isShowCameraSnackBar", activity!!)
        if (!showSnackBar) {
            SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content),
                    "申请相机权限和存储权限使用说明：", "为了实现拍照功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启将无法使用上述功能。")
        }
        requestPermission(arrayListOf(Manifest.permission.CAMERA)) { permission ->
            if (permission) {
                imageFile = createCameraFile()
                imageFile?.let { file ->

                    val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageCaptureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        imgUri = FileProvider.getUriForFile(activity!!, AUTHORITY, file)
                        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
                    } else {
                        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                    }

                    imageCaptureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                    // If no app can handle the capture intent, nothing launches and no message is
                    // shown.
                    if (imageCaptureIntent.resolveActivity(activity!!.packageManager) != null) {
                        startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAPTURE_RAW)
                    }
                }
                // Marked once permission is granted, whether or not the camera actually started.
                activity?.let { ShareUtil.putBoolean("isShowCameraSnackBar", true, it) }
            }
        }
    }

}
