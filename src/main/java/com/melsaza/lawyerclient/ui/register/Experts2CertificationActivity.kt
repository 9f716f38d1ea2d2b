/*
 * Drives the second page of expert qualification registration. It takes a RegisterExpertUserBean
 * from the starting intent, stores it on the view model as adminUser, and fills it in as the user
 * works. Areas of expertise are fetched through the view model, shown in a four-column grid and
 * tracked in mSelecteds as the adapter reports selections. Two image slots open the album picker
 * under one request code, with mSelectType recording which slot asked; each picked image is
 * previewed and uploaded, and its returned URL is written back onto adminUser by an observer. The
 * next-step button assembles the remaining fields, validates them and submits, and the result
 * either shows a success dialog or ends the flow.
 */
package com.melsaza.lawyerclient.ui.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.melsaza.lawyerclient.bean.RegisterExpertUserBean
import com.melsaza.lawyerclient.dialog.SendResumeDialog
import com.melsaza.lawyerclient.ui.register.adapter.GoodAtAdapter
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterExpertViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import java.io.File

/**
 *  描述:    专家资质认证 第二页
 */
class Experts2CertificationActivity : BaseVmActivity<RegisterExpertViewModel>() {
    companion object {
        /**
         * Intent extra key under which the caller must pass a RegisterExpertUserBean; initView
         * casts it without a null check.
         */
        const val USER_INFO = "user_info"
    }

    private var mAdapter: GoodAtAdapter? = null

    /**
     * 选中的擅长类型的数据
     */
    private val mSelecteds: MutableList<ConsulTypeBean> = ArrayList()

    /**
     * Records which upload slot opened the album: -1 until a slot is tapped, then
     * TYPE_IMAGE_EXPERT_CERTIFICATE or TYPE_IMAGE_EXPERT_CERTIFICATE_CHECK. Both slots use request
     * code 233, so onActivityResult reads this value to route the picked image.
     */
    private var mSelectType = -1

    //上传律师证书
    val TYPE_IMAGE_EXPERT_CERTIFICATE = 1

    //上传律师证书年检
    val TYPE_IMAGE_EXPERT_CERTIFICATE_CHECK = 2

    //申请提交成功弹框
    private val mSendResumeDialog: SendResumeDialog by lazy {
        // Created on first use; the lambda runs finished() when the user acknowledges the dialog,
        // so the registration screens close only after the success message is seen.
        SendResumeDialog{
            finished()
        }
    }

    //完成流程
    private fun finished() {
        finish()
        // Besides this screen, also asks ActivityHelper to finish the earlier registration and
        // authentication screens, so the user does not land back in the middle of the flow.
        ActivityHelper.finish(RegisterExpertActivity::class.java)
        ActivityHelper.finish(AuthenticationActivity::class.java)
    }

    override fun observe() {
        //申请提交结果监听
        mViewModel.mRegisterState.observe(this){
            // On success, the dialog's callback ends the flow once it is acknowledged. On failure,
            // a message is shown and the flow ends.
            if(it){
                mSendResumeDialog.show(supportFragmentManager,DialogMessage("申请提交成功","感谢您的支持，审核消息将通过手机\n短信通知您！","我知道了"))
            }else{
                Toast.makeText(this, "申请提交失败", Toast.LENGTH_SHORT).show()
                finished()
            }
        }
        //擅长领域
        mViewModel.goodAt.observe(this) {
            // Null or empty lists are ignored, so anything already shown in the grid stays in
            // place.
            if (it == null || it.isEmpty()) return@observe
            // Kept on the view model so that setData can read it back.
            mViewModel.goodsAt = it
            setData()
        }

        //头像
        mViewModel.imgInfoN.observe(this) { (headimgurl) ->
            //修改用户数据
            mViewModel.adminUser.headImage = headimgurl
        }

        //律师证书
        mViewModel.imgInfoJobN.observe(this) { (headimgurl) ->
            //修改用户数据
            dismissProgressDialog()
            // Destructuring takes the first component of the emitted value as the uploaded file's
            // URL; the progress dialog opened by uploadHead is closed here.
            mViewModel.adminUser.lawyerCertificate = headimgurl
        }

        //律师证书年检
        mViewModel.imgInfoJobYearN.observe(this) { (headimgurl) ->
            //修改用户数据
            dismissProgressDialog()
            // Works like the certificate slot above, but fills the annual check field.
            mViewModel.adminUser.lawyerCertificateCheck = headimgurl
        }
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            titleBarMarginTop(R.id.cl_title)
        }.init()

        // The cast throws if the extra is missing or of another type, so this screen can only be
        // started with USER_INFO set.
        mViewModel.adminUser = intent.getSerializableExtra(USER_INFO) as RegisterExpertUserBean

        mAdapter = GoodAtAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Keeps mSelecteds in step with the grid; a null bean is ignored.
        mAdapter?.setOnCommBeanSelected(object : GoodAtAdapter.OnCommBeanSelected {
            override fun onCommBeanSelect(type: Int, commBean: ConsulTypeBean?) {
                commBean?.let {
                    // 0 表示选中，其他表示取消选中
                    if (type == 0) {
                        mSelecteds.add(it)
                    } else {
                        // remove relies on ConsulTypeBean equality to find the entry that was
                        // added on selection.
                        mSelecteds.remove(it)
                    }
                }
            }
        })


        // The result arrives through the goodAt observer, which fills the adapter.
        mViewModel.getProfessionalFieldByType(2)
    }


    private fun setData() {
        mAdapter?.setNewData(mViewModel.goodsAt)
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_upload1).setOnClickListener {
            mSelectType = TYPE_IMAGE_EXPERT_CERTIFICATE
            // The permission explanation keeps appearing until a grant has been recorded once
            // under the "isShowFileSnackBar" key.
            val isShowFileSnackBar = baseContext?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }
            if (!isShowFileSnackBar!!) {
                SnackBarUtil.show(
                    this,
                    findViewById(android.R.id.content),
                    "获取手机文件读写权限使用说明",
                    "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。"
                )
            }
            // The album opens only when READ_EXTERNAL_STORAGE is granted and allows one image. The
            // flag is then stored so the explanation is not shown again.
            PermissionUtils.request(this, mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (it) {
                    Album.with(this)
                        .spanCount(4) // 列表的每行的个数。
                        .capture(false) // 如果你想要相机的功能，设置为true。
                        .originEnable(true) // 可选,源图功能是否启用。
                        .maxSelectable(1) // 最大可选数。
                        .startActivityForResult(233)
                    baseContext?.let { context ->
                        ShareUtil.putBoolean("isShowFileSnackBar", true, context)
                    }

                }
            }
        }

        // Same as the first slot, except that it marks the annual check slot before opening the
        // album.
        findViewById<ImageView>(R.id.iv_upload2).setOnClickListener {
            mSelectType = TYPE_IMAGE_EXPERT_CERTIFICATE_CHECK
            val isShowFileSnackBar = baseContext?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }
            if (!isShowFileSnackBar!!) {
                SnackBarUtil.show(
                    this,
                    findViewById(android.R.id.content),
                    "获取手机文件读写权限使用说明",
                    "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。"
                )
            }
            PermissionUtils.request(this, mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (it) {
                    Album.with(this)
                        .spanCount(4) // 列表的每行的个数。
                        .capture(false) // 如果你想要相机的功能，设置为true。
                        .originEnable(true) // 可选,源图功能是否启用。
                        .maxSelectable(1) // 最大可选数。
                        .startActivityForResult(233)
                    baseContext?.let { context ->
                        ShareUtil.putBoolean("isShowFileSnackBar", true, context)
                    }

                }
            }
        }

        findViewById<TextView>(R.id.tv_next_step).setOnClickListener {
            //擅长领域
            val url = StringBuffer()
            // Joins the urlname of each selected area with "*" between them. For selections with
            // urlnames x and y, the buffer becomes "x*y*" and the trailing "*" is dropped, giving
            // "x*y". With nothing selected, goodat keeps its previous value.
            mSelecteds.forEach {
                url.append("${it.urlname}")
                url.append("*")
            }
            if (url.length > 0) {
                mViewModel.adminUser.goodat =
                    url.deleteCharAt(url.length - 1).toString()
                XLog.e("TAG", mViewModel.adminUser.goodat.toString())
            }
            //角色类型
            mViewModel.adminUser.roletype = "a"

            //个人简介
            mViewModel.adminUser.introduction =
                findViewById<EditText>(R.id.et_individual_desc).text.trim().toString()
            // checkInput sees the bean with goodat, roletype and introduction already set, so they
            // must be assigned before this call; if it fails, nothing is sent.
            if (!mViewModel.checkInput(this, mViewModel.adminUser)) {
                return@setOnClickListener
            }
            // The outcome comes back through mRegisterState in observe.
            mViewModel.registerExpert()
            XLog.e("TAG", mViewModel.adminUser.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks, other request codes and missing data.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            if (mSelectType == TYPE_IMAGE_EXPERT_CERTIFICATE) {//上传律师证书
                AlbumActivity.getExtras(data)?.let {
                    if (it.isNotEmpty()) {
                        for (u in it) {
                            // Each album result is turned into a file path; results that yield no
                            // path are skipped.
                            val realPath = FileUtil.getRealPath(baseContext, u)
                            realPath?.let {
                                selectImageAndroidUpload(
                                    it,
                                    R.id.iv_ic_demo1,
                                    TYPE_IMAGE_EXPERT_CERTIFICATE
                                )
                            }
                        }
                    }
                }
            } else if (mSelectType == TYPE_IMAGE_EXPERT_CERTIFICATE_CHECK) {//上传律师证书年检
                AlbumActivity.getExtras(data)?.let {
                    if (it.isNotEmpty()) {
                        for (u in it) {
                            val realPath = FileUtil.getRealPath(baseContext, u)
                            realPath?.let {
                                selectImageAndroidUpload(
                                    it,
                                    R.id.iv_ic_demo2,
                                    TYPE_IMAGE_EXPERT_CERTIFICATE_CHECK
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the image in the view with id i, then starts its upload with the given type.
     */
    private fun selectImageAndroidUpload(url: String, i: Int, type: Int) {
        //展示选中的图片
        if (mSelectType == 0) {//圆角图片
            ImageUtils.setCommonRadiusImage(
                this,
                url,
                findViewById<View>(R.id.view)!!.findViewById<ImageView>(i)
            )
        } else {
            Glide.with(this).load(url).into(findViewById<View>(i) as ImageView)
        }
        //调用文件上传
        uploadHead(url, type)
    }


    fun uploadHead(url: String?, type: Int) {
        // The dialog is closed by the imgInfoJobN and imgInfoJobYearN observers when an upload
        // result arrives.
        showProgressDialog(R.string.commit_img_dialog)
        mViewModel.uploadHeadImageSingleN(
            if (TextUtils.isEmpty(url) || url == null) {
                null
            } else {
                File(url)
            }, type
        )
    }

    override fun layoutRes(): Int = R.layout.activity_experts_certification

    override fun viewModelClass(): Class<RegisterExpertViewModel> =
        RegisterExpertViewModel::class.java
}
