/*
 * Collects the remaining details for a lawyer's registration: a practice start date, a law firm
 * name, a set of good-at categories ticked in a grid, and two certificate images picked from the
 * album. The categories come from the view model's live data and fill the adapter, and the
 * adapter's callbacks keep mSelecteds up to date. Each image click records its target slot in
 * mSelectType before opening the album with request code 233, so onActivityResult can send the
 * returned file to the matching ImageView and upload type. The next-step button runs checkInput,
 * which writes the checked values into the RegisterUser shared with LawyerCertificationActivity
 * and then moves that activity on.
 */
package com.melsaza.lawyerclient.ui.register.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.d.lib.album.Album
import com.d.lib.album.activity.AlbumActivity
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.FileUtil
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PermissionUtils
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.register.RegisterUser
import com.melsaza.lawyerclient.ui.register.LawyerCertificationActivity
import com.melsaza.lawyerclient.ui.register.adapter.GoodAtLawyerAdapter
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import java.text.SimpleDateFormat

/**
 * 注册律师Fragment 其他信息
 */
class RegisLawyerOFragment: BaseVmFragment<RegisterViewModel>() {
    private var mAdapter: GoodAtLawyerAdapter? = null
    /**
     * Set in initView to the host activity's own RegisterUser object, so checkInput fills in the
     * same object the activity holds, and the two image-path checks read from it.
     */
    private var mRegUser: RegisterUser? = null

    override fun initData() {
        super.initData()
    }
    /**
     * Built once in initView and always shown anchored on tv_time, so the selection callback can
     * tell the source by the view's id.
     */
    var pvTime:TimePickerView? = null
    /**
     * Millisecond timestamp of the picked date, stored next to the formatted text written to
     * tv_time.
     */
    private var selectTime: Long? = null
    /**
     * -1 means no image slot has been chosen yet, and onActivityResult then ignores album results.
     * The slot is 1 or 2 once either image is tapped.
     */
    private var mSelectType = -1
    val TYPE_IMAGE_CERTIFICATE = 1
    val TYPE_IMAGE_CERTIFICATE_CHECK = 2
    /**
     * Categories the user has currently ticked. checkInput needs at least one and joins them into
     * goodat.
     */
    private var mSelecteds: MutableList<ConsulTypeBean> = mutableListOf()


    override fun initView() {
        super.initView()
        // Casts the host activity, so this fragment throws ClassCastException if it is hosted by
        // any activity other than LawyerCertificationActivity.
        mRegUser = (activity as LawyerCertificationActivity).getRegisterUser()
        // Only starts the load. The list arrives through getGoodAtTypeLiveData, which observe()
        // forwards to the adapter.
        mViewModel.getAppCustomerConsulTypeList()
        //时间选择器
        pvTime = TimePickerBuilder(activity,OnTimeSelectListener { date, v -> //选中事件回调
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // v is the view passed to show(), and only tv_time is handled.
            when (v.id) {
                com.easemob.livedemo.R.id.tv_time->{
                    // Picking 5 March 2015 writes "2015-03-05". checkInput later tests this text
                    // and saves it to the user.
                    requireView().findViewById<TextView>(R.id.tv_time).text = sdf.format(date)
                    selectTime = date.time
                }
            }
        })
                .setType(booleanArrayOf(true,true,true,false,false,false))
                .setContentTextSize(DensityUtil.dip2px(activity, 6f))
                .setTitleSize(DensityUtil.dip2px(activity, 6f))
                .isCyclic(true)
                .setTitleColor(resources.getColor(R.color.gray_33))
                .setSubmitColor(resources.getColor(R.color.gray_33))
                .setCancelColor(resources.getColor(R.color.gray_33))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setBgColor(resources.getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
        // Passing tv_time to show() is what makes it arrive as v in the selection callback above.
        requireView().findViewById<TextView>(R.id.tv_time).setOnClickListener {
            pvTime?.show(requireView().findViewById<TextView>(R.id.tv_time))
        }
        // Four category columns per row.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 4)
        mAdapter = GoodAtLawyerAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // A callback with i == 0 adds the bean and any other value removes it. If the same select
        // arrives twice, the bean is added twice and appears twice in goodat.
        mAdapter?.setOnCommBeanSelected(object : GoodAtLawyerAdapter.OnCommBeanSelected{
            override fun onCommBeanSelect(i: Int, commBean: ConsulTypeBean?) {
                commBean?.let {
                    if(i == 0){
                        mSelecteds.add(it)
                    }else{
                        mSelecteds.remove(it)
                    }
                }
            }
        })
        selectPopwindow.setListener(object : SelectCameraPhotoPopwindow.PhotoSelectWayListener{
            override fun onCamera(camera: List<String>) {
                // The flag is set only after permission is granted, so the explanation snackbar
                // appears on every attempt until the first grant.
                if(!(context?.let { ShareUtil.getBoolean("isShowCameraSnackBar", it) }!!)){
                    //获取相机权限使用说明
                    SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content), "申请相机权限和存储权限使用说明", "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件存储权限，您如果拒绝开启将无法使用上述功能。")
                }
                requestPermission(mutableListOf(Manifest.permission.CAMERA)){
                    if(it){
                        activity?.let { it1 ->
                            PhotoPickerUtils.takePhoto(it1,this@RegisLawyerOFragment,true)
                            context?.let { it2 -> ShareUtil.putBoolean("isShowCameraSnackBar",true, it2) }
                        }
                    }
                }
            }

            override fun onPhoto(readAndWrite: List<String>) {
                if(!(context?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }!!)){
                    //获取照片权限使用说明
                    SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content), "获取照片、媒体内容和文件权限使用说明", "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。")
                }
                // The gallery path asks for both read and write storage, while the camera path
                // above asks only for CAMERA.
                requestPermission(mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if(it){
                        PhotoPickerUtils.selectOne(this@RegisLawyerOFragment)
                        context?.let { it1 -> ShareUtil.putBoolean("isShowFileSnackBar",true, it1) }
                    }
                }
            }

        })
        // Both image handlers differ only in the slot they record. They share the
        // "isShowFileSnackBar" flag with onPhoto, so a grant in any of them hides the explanation
        // in the others.
        requireView().findViewById<ImageView>(R.id.iv_zp1).setOnClickListener {
            mSelectType = TYPE_IMAGE_CERTIFICATE
            if(!(context?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }!!)){
                //获取手机文件读写权限使用说明
                SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content), "获取手机文件读写权限使用说明", "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。")
            }
            val list = ArrayList<String>()
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Only read storage is requested here. The album is opened only if it is granted.
            PermissionUtils.request(activity, list) { success ->
                if (success) {
                    // Request code 233 must match the check in onActivityResult, or the picked
                    // image is never handled.
                    Album.with(this)
                            .spanCount(4)      //列表列数
                            .capture(false)  //设置是否显示拍照按钮
                            .originEnable(true) //允许选择原图
                            .maxSelectable(1)   //最多选择多少张
                            .startActivityForResult(233)
                    context?.let { ShareUtil.putBoolean("isShowFileSnackBar",true, it) }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_zp2).setOnClickListener {
            mSelectType = TYPE_IMAGE_CERTIFICATE_CHECK
            if(!(context?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }!!)){
                //获取手机文件读写权限使用说明
                SnackBarUtil.show(activity, activity?.findViewById<View>(android.R.id.content), "获取手机文件读写权限使用说明", "为了打开手机相册选择图片功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。")
            }
            val list = ArrayList<String>()
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            PermissionUtils.request(activity, list) { success ->
                if (success) {
                    Album.with(this)
                            .spanCount(4)      //列表列数
                            .capture(false)  //设置是否显示拍照按钮
                            .originEnable(true) //允许选择原图
                            .maxSelectable(1)   //最多选择多少张
                            .startActivityForResult(233)
                    context?.let { ShareUtil.putBoolean("isShowFileSnackBar",true, it) }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_next_step).setOnClickListener {
            // checkInput both validates and saves the fields. When it fails, the activity stays on
            // this step.
            if(!checkInput()){
                return@setOnClickListener
            }
            //下一步
            var activity = activity as LawyerCertificationActivity
            activity.setSpikIndex(1)

        }
    }

    /**
     * Checks, in order, the date, the law firm, the categories, the certificate front path and the
     * annual-check path. The first failure shows one toast and returns false. mRegUser is written
     * only after every check passes.
     */
    private fun checkInput():Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_time).text)) {
            XToast.showShort("请选择执业起始时间")
            return false
        }
        // Emptiness is tested on the untrimmed text, so input made only of spaces passes here and
        // is saved trimmed to an empty string.
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_lvsuo).text.toString())) {
            XToast.showShort("请填写所在律所")
            return false
        }
        if (mSelecteds.size == 0) {
            XToast.showShort("请选择擅长领域")
            return false
        }
        if(TextUtils.isEmpty(mRegUser?.zhengPath)){
            XToast.showShort("请上传律师执业证正面")
            return false
        }

        if(TextUtils.isEmpty(mRegUser?.nianJianPath)){
            XToast.showShort("请上传律师执业证年检")
            return false
        }
        mRegUser!!.time=requireView().findViewById<TextView>(R.id.tv_time).text.toString().trim()
        mRegUser!!.lvsuo=requireView().findViewById<EditText>(R.id.et_lvsuo).text.toString().trim()
        // Joins each bean's seventh component with '*': for values A and B the buffer becomes
        // "A*B*", and removing the last character gives "A*B".
        var buffer = StringBuffer()
        for (bean in mSelecteds){
            buffer.append(bean.component7())
            buffer.append("*")
        }
        // Guards deleteCharAt against an empty buffer.
        if(buffer.toString().length > 0){
            mRegUser!!.goodat=buffer.deleteCharAt(buffer.length - 1).toString()
        }
        return true

    }

    /**
     * Created lazily with the fragment's context on first access, which is the listener setup in
     * initView.
     */
    private val selectPopwindow: SelectCameraPhotoPopwindow by lazy {
        SelectCameraPhotoPopwindow(context)
    }

    override fun observe() {
        super.observe()
        // Uses the fragment as lifecycle owner and ignores null emissions. setNewData replaces the
        // adapter's list, but mSelecteds is not cleared.
        mViewModel.getGoodAtTypeLiveData.observe(this){
            it?.let {
                mAdapter?.setNewData(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves both the image and the upload untouched.
        if (resultCode == Activity.RESULT_OK){
            //获取返回参数
            if(requestCode == 233 && data != null){
                if(mSelectType == TYPE_IMAGE_CERTIFICATE){
                    val uris = AlbumActivity.getExtras(data)
                    // maxSelectable(1) normally limits this to one uri. Uris whose real path
                    // cannot be resolved are skipped.
                    if (uris != null && uris.size > 0) {
                        for (uri in uris) {
                            var file = FileUtil.getRealPath(context, uri)
                            if(file != null){
                                selectImageAndroidUpload(file!!, R.id.iv_zp1, 1)
                            }
                        }
                    }
                }else if(mSelectType == TYPE_IMAGE_CERTIFICATE_CHECK){
                    val uris = AlbumActivity.getExtras(data)
                    if (uris != null && uris.size > 0) {
                        for (uri in uris) {
                            var file = FileUtil.getRealPath(context, uri)
                            if(file != null){
                                selectImageAndroidUpload(file!!, R.id.iv_zp2, 2)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the file in the given ImageView, then passes the path and type (1 for the certificate
     * front, 2 for the annual check) to the activity's uploadHead. When called from
     * onActivityResult, mSelectType is 1 or 2, so the Glide branch is the one taken.
     */
    private fun selectImageAndroidUpload(url: String, ivHeadPhoto: Int, type: Int) {
        if (mSelectType == 0) {
            ImageUtils.setCommonRadiusImage(activity,url,view!!.findViewById<ImageView>(ivHeadPhoto))
        } else {
            Glide.with(this).load(url).into(view!!.findViewById<View>(ivHeadPhoto) as ImageView)
        }
        (activity as LawyerCertificationActivity).uploadHead(url, type)
    }


    /**
     * Layout that holds tv_time, et_lvsuo, mRecyclerView, iv_zp1, iv_zp2 and tv_next_step looked
     * up above.
     */
    override fun layoutRes(): Int {
        return R.layout.fragment_lawyer_regis_o
    }

    /**
     * The base class uses this to create mViewModel.
     */
    override fun viewModelClass(): Class<RegisterViewModel>? {
        return RegisterViewModel::class.java
    }
}
