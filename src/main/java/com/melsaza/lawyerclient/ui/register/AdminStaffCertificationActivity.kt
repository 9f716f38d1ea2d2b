/*
 * Runs the second step of administrative-staff registration. It takes the registration bean passed
 * in the launching intent, shows specialty tags in a four-column grid and lets the user upload two
 * certificate images and type a description. Both upload buttons open the same album picker with
 * request code 233, so mSelectType records which button was tapped and onActivityResult sends the
 * chosen file to the matching ImageView and upload call. The view model's upload LiveData writes
 * the returned URLs back into adminUser. The next-step button joins the chosen tags, validates the
 * bean and submits it, and mRegisterState then shows a success dialog or ends the flow.
 */
package com.melsaza.lawyerclient.ui.register

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.d.lib.album.Album
import com.d.lib.album.activity.AlbumActivity
import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.FileUtil
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PermissionUtils
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.DialogMessage
import com.melsaza.lawyerclient.bean.RegisterAdminStaffUserBean
import com.melsaza.lawyerclient.dialog.SendResumeDialog
import com.melsaza.lawyerclient.ui.register.adapter.GoodAtAdapter
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterAdminStaffViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import kotlinx.android.synthetic.main.activity_experts_certification.*

import java.io.File
import java.util.ArrayList

class AdminStaffCertificationActivity : BaseVmActivity<RegisterAdminStaffViewModel>() {

    private var mAdapter: GoodAtAdapter? = null
    /**
     * Tags picked in the grid, kept in the order the adapter reports them; the next-step button
     * joins them into adminUser.goodat.
     */
    private val mSelecteds: MutableList<ConsulTypeBean> = ArrayList()
    /**
     * Holds -1 until an upload button is tapped, then 1 or 2; onActivityResult reads it to know
     * which image slot the picker result belongs to.
     */
    private var mSelectType: Int = -1
    val TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE: Int = 1//管理人员证书
    val TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE_CHECK: Int = 2//管理人员任命书

    /**
     * Built on first use; the callback passed to the dialog closes the whole registration flow
     * through finished().
     */
    private val mSendResumeDialog: SendResumeDialog by lazy {
        SendResumeDialog {
            finished()
        }
    }


    /**
     * Closes this screen and also asks ActivityHelper to finish the earlier registration and
     * authentication screens, so the user does not land back inside the flow.
     */
    private fun finished() {
        finish()
        ActivityHelper.finish(RegisterAdministrativeStaffActivity::class.java)
        ActivityHelper.finish(AuthenticationActivity::class.java)
    }

    override fun layoutRes(): Int = R.layout.activity_experts_certification

    override fun viewModelClass(): Class<RegisterAdminStaffViewModel> = RegisterAdminStaffViewModel::class.java
    override fun observe() {
        mViewModel.mRegisterState.observe(this, Observer { result ->
            if (result) {
                //注册成功提示
                mSendResumeDialog.show(
                    supportFragmentManager,
                    DialogMessage(
                        "申请提交成功",
                        "感谢您的支持，审核消息将通过手机\n短信通知您！",
                        "我知道了"
                    )
                )

            } else {
                // A failed submission shows a message and closes the whole registration flow, the
                // same way dismissing the success dialog does.
                Toast.makeText(this, "申请提交失败", Toast.LENGTH_SHORT).show()
                finished()
            }
        })

        // A null or empty list is ignored and the grid keeps its current data; otherwise the list
        // is stored in goodsAt first, because setData reads it from there.
        mViewModel.goodAt.observe(this, Observer {
            if (it.isNullOrEmpty()) return@Observer
            mViewModel.goodsAt = it
            setData()
        })
        //上传头像
        mViewModel.imgInfoN.observe(this, Observer {
            // Only the first component of the upload result, the remote URL, is used.
            val (url) = it
            mViewModel.adminUser.headImage = url
        })


        //  △管理共章证书
        mViewModel.imgInfoJobN.observe(this, Observer {
            val (imgUrl) = it
            // Closes the progress dialog opened by uploadHead before the URL is stored.
            dismissProgressDialog()
            mViewModel.adminUser.lawyerCertificate = imgUrl
        })

        //  △管理人员任命书
        mViewModel.imgInfoJobYearN.observe(this, Observer {
            val (imgUrl) = it
            dismissProgressDialog()
            mViewModel.adminUser.lawyerCertificateCheck = imgUrl
        })
    }

    override fun initView() {

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { this.finish() }
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.cl_title)
            init()
        }

        // The launching intent must carry a RegisterAdminStaffUserBean under USER_INFO; a missing
        // extra fails this non-null cast and the screen crashes.
        mViewModel.adminUser = intent.getSerializableExtra(USER_INFO) as RegisterAdminStaffUserBean

        mAdapter = GoodAtAdapter()
        //设置4列
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = mAdapter
        // The adapter uses the position argument as a flag: 0 adds the tag to mSelecteds, any
        // other value removes it, and a null tag is ignored.
        mAdapter?.setOnCommBeanSelected(object : GoodAtAdapter.OnCommBeanSelected {
            override fun onCommBeanSelect(position: Int, data: ConsulTypeBean?) {
                if (data != null) {
                    if (position == 0) {
                        mSelecteds.add(data)
                    } else {
                        mSelecteds.remove(data)
                    }
                }
            }
        })
        // Asks for the specialty list of type 2; the result arrives through the goodAt observer
        // above.
        mViewModel.getProfessionalFieldByType(2)
    }

    private fun setData() {
        mAdapter?.setNewData(mViewModel.goodsAt)
    }

    override fun initData() {

        iv_upload1.setOnClickListener {
            mSelectType = TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE
            // The explanation snackbar keeps appearing until the flag is saved, which happens only
            // after permission is granted and the picker opens.
            val isShow = baseContext?.let { it1 ->
                ShareUtil.getBoolean(
                    "isShowFileSnackBar",
                    it1
                )
            }
            if (!isShow!!) {
                SnackBarUtil.show(
                    this, findViewById(android.R.id.content),
                    "获取手机文件读写权限使用说明",
                    "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。"
                )
            }
            val list: MutableList<String> = mutableListOf()
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            PermissionUtils.request(
                this,
                list
            ) { isGranted ->
                if (isGranted) {
                        // Opens the album picker for a single image, with no camera capture; the
                        // result comes back to onActivityResult under code 233.
                        Album.with(this)
                            .spanCount(4)
                            .capture(false)
                            .originEnable(true)
                            .maxSelectable(1)
                            .startActivityForResult(233)
                        baseContext?.let { it1 -> ShareUtil.putBoolean("isShowFileSnackBar", true, it1) }
                }
            }
        }

        iv_upload2.setOnClickListener {
            // Same flow as the first button; only the recorded slot differs, which makes the
            // result go to iv_upload2.
            mSelectType = TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE_CHECK
            val isShow = baseContext?.let { it1 ->
                ShareUtil.getBoolean(
                    "isShowFileSnackBar",
                    it1
                )
            }
            if (!isShow!!) {
                SnackBarUtil.show(
                    this, findViewById(android.R.id.content),
                    "获取手机文件读写权限使用说明",
                    "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。"
                )
            }

            val list: MutableList<String> = mutableListOf()
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            PermissionUtils.request(
                this,
                list
            ) { isGranted ->
                if (isGranted) {
                        Album.with(this)
                            .spanCount(4)
                            .capture(false)
                            .originEnable(true)
                            .maxSelectable(1)
                            .startActivityForResult(233)
                        baseContext?.let { it1 -> ShareUtil.putBoolean("isShowFileSnackBar", true, it1) }
                }
            }
        }


        // Joins tag urlnames with "*" and drops the trailing one, for example "a","b" gives "a*b*"
        // and then "a*b". With no tags selected, goodat keeps whatever value the bean already had.
        tv_next_step.setOnClickListener {
            val mSelecteds = mSelecteds
            val buffer = StringBuffer()
            mSelecteds.forEach {
                buffer.append(it.urlname).append("*")
            }
            if (buffer.toString().isNotEmpty()) {
                mViewModel.adminUser.goodat = buffer.deleteCharAt(buffer.length - 1).toString()
                XLog.e("TAG", "" + mViewModel.adminUser.goodat)
            }
            mViewModel.adminUser.roletype = "c"

            mViewModel.adminUser.introduction = et_individual_desc.text.toString().trim()
            // Submission happens only when the view model's checkInput accepts the bean; the
            // outcome arrives later through mRegisterState.
            if (!mViewModel.checkInput(this, mViewModel.adminUser)) {
                return@setOnClickListener
            }
            mViewModel.registerAdminStaff()
            XLog.e("TAG", "" + mViewModel.adminUser.toString())
        }

    }


    /**
     * Acts only on a successful result for request code 233 that carries data; mSelectType then
     * picks the target ImageView and the image type sent with the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data == null) {
                    return
                }
                when (mSelectType) {
                    TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE -> {
                        val paths: List<Uri> = AlbumActivity.getExtras(data)
                        // Each returned Uri is turned into a file path, and Uris that give no path
                        // are skipped. maxSelectable(1) limits this to one image.
                        if (paths != null && paths.isNotEmpty()) {
                            paths.forEach {
                                val path = FileUtil.getRealPath(baseContext, it)
                                if (path != null) {
                                    selectImageAndroidUpload(path, R.id.iv_upload1, TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE)
                                }
                            }
                        }
                    }

                    TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE_CHECK -> {
                        val paths: List<Uri> = AlbumActivity.getExtras(data)
                        if (paths != null && paths.isNotEmpty()) {
                            paths.forEach {
                                val path = FileUtil.getRealPath(baseContext, it)
                                if (path != null) {
                                    selectImageAndroidUpload(path, R.id.iv_upload2, TYPE_IMAGE_ADMIN_STAFF_CERTIFICATE_CHECK)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The mSelectType parameter shadows the field. The field picks the display branch, and the
     * parameter is passed on to the upload. The rounded-image branch runs only when the field is
     * 0, so the values 1 and 2 set by the buttons load through Glide.
     */
    private fun selectImageAndroidUpload(url: String, @IdRes uploadId: Int, mSelectType: Int) {
        if (this.mSelectType == 0) {
            ImageUtils.setCommonRadiusImage(
                this,
                url,
                findViewById<View>(R.id.view).findViewById<View>(uploadId) as ImageView
            )
        } else {
            Glide.with(this).load(url).into(findViewById<View>(uploadId) as ImageView)
        }
        uploadHead(url, mSelectType)
    }

    /**
     * Shows the progress dialog that the certificate observers later dismiss. An empty path sends
     * a null file to the view model.
     */
    fun uploadHead(url: String, mSelectImgType: Int) {
        showProgressDialog(R.string.commit_img_dialog)
        mViewModel.uploadHeadImageSingleN(if (!TextUtils.isEmpty(url)) File(url) else null, mSelectImgType)
    }


    companion object {
        /**
         * Intent extra key under which the caller passes the RegisterAdminStaffUserBean read in
         * initView.
         */
        const val USER_INFO: String = "user_info"
    }

}
