/*
 * Runs the administrative-staff registration form. Typed fields and picker choices are copied into
 * the view model's adminUser, and once the view model's checks pass that object is sent to
 * AdminStaffCertificationActivity under the key "user_info". For the avatar, tapping the head row
 * opens a camera/gallery popup that asks the host activity for permissions. The returned photo
 * comes back through onActivityResult, where it is shown and uploaded, and the headUrl LiveData
 * then writes the returned URL into adminUser.headImage. The verification-code button sends a
 * number derived from the phone digits and locks itself behind a 60-second countdown.
 */
package com.melsaza.lawyerclient.ui.register

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.JsonBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.GetJsonDataUtil
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterAdminStaffViewModel
import com.melsaza.lawyerclient.utils.ShareUtil

/**
 * desc   : 行政人员注册
 */
class RegisterAdministrativeStaffFragment : BaseVmFragment<RegisterAdminStaffViewModel>() {
    /**
     * Lazily created, so no timer exists until first use. It counts 60 seconds in 200 ms steps, so
     * the label refreshes several times per displayed second.
     */
    private val mTimer by lazy {
        object : CountDownTimer(60000, 200) {
            override fun onTick(millisUntilFinished: Long) {
                // Clickability is turned off again on every tick, so the button cannot restart the
                // request while the countdown runs.
                requireView().findViewById<TextView>(R.id.code).isClickable = false
                // Whole seconds are truncated: 59800 ms left shows "59s", and 800 ms left shows
                // "0s" until onFinish fires.
                requireView().findViewById<TextView>(R.id.code).text =
                    TextUtils.concat((millisUntilFinished / 1000).toString(), "s")
            }

            override fun onFinish() {
                // onFinish puts back the original label and makes the button clickable again.
                requireView().findViewById<TextView>(R.id.code).text = getString(R.string.get_ver_code)
                requireView().findViewById<TextView>(R.id.code).isClickable = true
            }

        }
    }
    override fun observe() {
        super.observe()
        // Null emissions are ignored, so headImage stays unset until an upload result arrives.
        mViewModel.headUrl.observe(this, { it ?: return@observe
            mViewModel.adminUser.headImage = it.imageUrl
        })
    }

    override fun initView() {
        super.initView()
        // The popup is built on the first tap and shown at the bottom of the window.
        requireView().findViewById<RelativeLayout>(R.id.rl_head).setOnClickListener { view ->
            mUploadHead.showAtLocation(
                view,
                Gravity.BOTTOM
            )
        }
        // The selected index itself, such as "0" or "1", is stored as gender, while the label
        // shows the matching text from sexData.
        val sexPicker = OptionsPickerBuilder(activity) { options1: Int, _: Int, _: Int, _: View? ->
            mViewModel.adminUser.gender = options1.toString()
            requireView().findViewById<TextView>(R.id.tv_sex).text = mViewModel.sexData[options1]
        }.setTitleText("选择性别")
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))
            .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setTextColorCenter(resources.getColor(R.color.gray_333))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build<Any>()
        // Passing null for the second and third lists gives a single-column wheel.
        sexPicker.setNPicker(mViewModel.sexData, null, null)
        requireView().findViewById<RelativeLayout>(R.id.rl_sex).setOnClickListener { sexPicker.show() }

        // Unlike gender, the chosen text (not its index) is stored as politicalOutlook and echoed
        // into the label.
        val facePicker = OptionsPickerBuilder(activity) { options1: Int, _: Int, _: Int, _: View? ->
            mViewModel.adminUser.politicalOutlook = mViewModel.faceData[options1]
            requireView().findViewById<TextView>(R.id.tv_face).text = mViewModel.adminUser.politicalOutlook
        }.setTitleText("政治面貌")
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))
            .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTextColorCenter(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build<Any>()
        facePicker.setNPicker(mViewModel.faceData, null, null)
        requireView().findViewById<RelativeLayout>(R.id.rl_face).setOnClickListener { facePicker.show() }

        // Assigns mPvOptions. While it is null, the safe call on the city row below would make
        // taps do nothing.
        initAreaData()

        requireView().findViewById<RelativeLayout>(R.id.rl_city).setOnClickListener { mPvOptions?.show() }

        //获取验证码
        requireView().findViewById<TextView>(R.id.code).setOnClickListener {
            // Any exception, such as a number shorter than seven characters or a non-digit at a
            // read position, lands in the empty catch. In that case neither the request nor the
            // countdown starts.
            try {
                mViewModel.adminUser.phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
                // The trimmed number is saved into adminUser first. A failed checkPhone returns
                // early, so the timer stays idle.
                if (!mViewModel.checkPhone(context)) return@setOnClickListener

                //由手机号第1、4、7位数字计算请求参数
                val phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
                // Digits at indices 0, 3 and 6 are weighted 4, 31 and 27. For 13812345678 that is
                // 1*4 + 1*31 + 4*27 = 143, which getVerCode sends along with the phone.
                val code =
                    phone.substring(0, 1).toInt() * 4 +
                        phone.substring(3, 4).toInt() * 31 +
                        phone.substring(6, 7).toInt() * 27


                mViewModel.getVerCode(mViewModel.adminUser.phone, code)
                // The countdown starts as soon as the request is issued, without waiting for its
                // outcome.
                mTimer.start()
            } catch (e: Exception) {

            }
        }

        // Every field is read again at submit time, so edits made after requesting a code are
        // still picked up.
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            val user = mViewModel.adminUser
            user.name = requireView().findViewById<EditText>(R.id.et_name).text.toString().trim()
            user.unit = requireView().findViewById<EditText>(R.id.et_work_unit).text.toString().trim()
            user.department = requireView().findViewById<EditText>(R.id.et_department).text.toString().trim()
            user.position = requireView().findViewById<EditText>(R.id.et_position).text.toString().trim()
            user.phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
            user.code = requireView().findViewById<EditText>(R.id.et_ver).text.toString().trim()
            user.password = requireView().findViewById<EditText>(R.id.et_pwd).text.toString().trim()
            // The login name is set to the phone number.
            user.userName = user.phone
            if (!mViewModel.checkInput(context)) return@setOnClickListener
            // Navigation happens only after checkInput passes. The whole adminUser travels in the
            // extras, including gender, outlook, area and headImage set by other handlers.
            ActivityHelper.start(AdminStaffCertificationActivity::class.java, mapOf("user_info" to mViewModel.adminUser))
        }
    }

    override fun initData() {
        // Nothing is added beyond the base class behaviour.
        super.initData()
    }

    override fun layoutRes(): Int = R.layout.fragment_register_admin_staff

    /**
     * Holds the province/city picker built by initAreaData. It is null until initView has run.
     */
    private var mPvOptions: OptionsPickerView<Any>? = null


    /**
     * Supplies the class the base fragment uses for mViewModel.
     */
    override fun viewModelClass() = RegisterAdminStaffViewModel::class.java

    /**
     * Only RESULT_OK with request code 0xe9 and non-null data is handled; other results go to
     * super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0xe9 && data != null) {
                // The local path from the "CAMEAR_PATH" extra is shown at once, so the preview
                // does not wait for the upload.
                requireView().findViewById<ImageView>(R.id.headView).loadImage(
                    null,
                    null,
                    data.getStringExtra("CAMEAR_PATH"),
                    ImageOptions().apply {
                        circleCrop = true
                        // crop copies circleCrop, so both flags are true for the avatar preview.
                        crop = circleCrop
                    }
                )
                // The upload result arrives later through headUrl, which observe copies into
                // adminUser.headImage.
                mViewModel.uploadHead(data.getStringExtra("CAMEAR_PATH"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks, which would otherwise call requireView after the
        // fragment is gone.
        mTimer.cancel()
    }

    /**
     * Builds a two-level picker from the bundled province.json asset. The first column lists
     * provinces, and options2Items holds, for each province index, its list of city names.
     */
    private fun initAreaData() {
        val jsonData = GetJsonDataUtil.getJson(context, "province.json") //获取assets目录下的json文件数据
        val options1Items: MutableList<JsonBean> = GetJsonDataUtil.parseData(jsonData) //解析JSON

        val options2Items: ArrayList<ArrayList<String>> = GetJsonDataUtil.getCity(options1Items) //数据加载

        // The picker opens at first-column index 9 and second-column index 5.
        mPvOptions =
            OptionsPickerBuilder(activity,
                OnOptionsSelectListener { options1, option2, _, _ ->
                    //返回的分别是三个级别的选中位置
                    val province = if (options1Items.size > 0) {
                        // Empty data yields an empty string instead of indexing into an empty
                        // list.
                        options1Items[options1].pickerViewText
                    } else {
                        ""
                    }

                    // The inner size check covers a province with no cities, where option2 would
                    // have nothing to index.
                    val city = if (options2Items.size > 0
                        && options2Items[options1].size > 0
                    ) {
                        options2Items[options1][option2]
                    } else {
                        ""
                    }

                    val tx = province + city

                // The label shows the two joined, first column first.
                mViewModel.adminUser.province = province
                // Province and city are stored separately, while the label gets the joined text.
                mViewModel.adminUser.city = city
                requireView().findViewById<TextView>(R.id.tv_city).text = tx
                }).setTitleText("城市选择")
                .setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setSelectOptions(9, 5)
                .setTitleBgColor(Color.WHITE)
                .setContentTextSize(DensityUtil.dip2px(activity, 6f))
                .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setCancelColor(resources.getColor(R.color.gray_333))
                .setSubmitColor(resources.getColor(R.color.blue_229))
                .setTextColorCenter(resources.getColor(R.color.gray_333))
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()

        // The second column shows the options2Items entry at the currently selected province
        // index.
        mPvOptions?.setPicker(options1Items, options2Items)//二级选择器
    }

    /**
     * 上传头像
     */
    private val mUploadHead: SelectCameraPhotoPopwindow by lazy {
        // Built on the first tap of the head row. Its two callbacks receive the permission lists
        // needed for camera and gallery.
        SelectCameraPhotoPopwindow(
            context,
            object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
                override fun onCamera(camera: List<String>?) {
                    // The flag records whether the camera notice was acknowledged. It becomes true
                    // only after permission is granted, so the notice reappears on each tap until
                    // then.
                    val isShowCameraSnackBar = context?.let { ShareUtil.getBoolean("isShowCameraSnackBar", it) }
                    if (!isShowCameraSnackBar!!) {
                        // The notice is shown alongside the permission request, not in place of
                        // it.
                        SnackBarUtil.show(
                            activity,
                            activity!!.findViewById(android.R.id.content),
                            "获取相机和存储权限使用说明",
                            "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }
                    // Permission is requested, and the camera opened, only when the host is
                    // RegisterAdministrativeStaffActivity. Otherwise the tap only shows the notice.
                    if (context is RegisterAdministrativeStaffActivity)
                        if (camera != null) {
                            (context!! as RegisterAdministrativeStaffActivity).requestPermission(camera) { b ->
                                if (b) {
                                    PhotoPickerUtils.takePhoto(context, this@RegisterAdministrativeStaffFragment, true)
                                    // Saving the flag after a grant keeps the camera notice from
                                    // showing on later taps.
                                    ShareUtil.putBoolean("isShowCameraSnackBar", true, activity!!)
                                }
                            }
                        }

                }


                override fun onPhoto(readAndWrite: List<String>?) {
                    // Uses a separate flag from the camera notice, so each explanation is tracked
                    // on its own.
                    val isShowFileSnackBar = activity?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }
                    if (!isShowFileSnackBar!!) {
                        SnackBarUtil.show(
                            activity,
                            activity?.findViewById<View>(android.R.id.content),
                            "获取照片、媒体内容和文件权限使用说明",
                            "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。"
                        )
                    }

                    // As with the camera, the gallery opens only under
                    // RegisterAdministrativeStaffActivity and after the permission is granted.
                    if (context is RegisterAdministrativeStaffActivity)
                        if (readAndWrite != null) {
                            (context!! as RegisterAdministrativeStaffActivity).requestPermission(readAndWrite) { b ->
                                if (b) {
                                    // Once the gallery opens, the file-notice flag is saved so
                                    // that notice does not show again.
                                    PhotoPickerUtils.selectOne(this@RegisterAdministrativeStaffFragment)
                                    activity?.let { ShareUtil.putBoolean("isShowFileSnackBar", true, it) }
                                }
                            }
                        }

                }
            }
        )
    }

}
