/*
 * Drives the lawyer sign-up form. It gathers profile fields into the view model's adminUser, fills
 * the sex, mianmao and province/city fields through wheel pickers, and requests an SMS code with a
 * 60-second countdown on the send button. Observers on the view model write the returned code and
 * the uploaded avatar URL back into adminUser. Tapping the avatar row opens a camera or gallery
 * popup that asks the host RegisterLawyerActivity for permissions; the chosen photo comes back
 * through onActivityResult, where it is shown and uploaded. The next button reads every field,
 * compares the typed code with the stored one, runs the view model's input checks, and then opens
 * LawyerCertificationActivity.
 */
package com.melsaza.lawyerclient.ui.register

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melsaza.basecomponent.util.SnackBarUtil
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.JsonBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.GetJsonDataUtil
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel
import com.melsaza.lawyerclient.utils.ShareUtil

class RegsLawyerFragment : BaseVmFragment<RegisterViewModel>(){

    override fun layoutRes(): Int = R.layout.fragment_register_lawyer

    override fun viewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    override fun observe() {
        super.observe()
        // headUrl carries the result of uploadHead. Null emissions are skipped, so photoPath keeps
        // its last value.
        mViewModel.headUrl.observe(this) {
            it ?: return@observe
            mViewModel.adminUser.photoPath = it.imageUrl
        }
        // verifyCode emits the code returned by getVerCode. It is kept in adminUser so the next
        // button can compare the typed code against it.
        mViewModel.verifyCode.observe(this){
            showToast(getString(R.string.send_success))
            mViewModel.adminUser.verifyCode = it
        }
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<RelativeLayout>(R.id.rl_head).setOnClickListener {
            //选择拍照
            mUploadHead.showAtLocation(it, Gravity.BOTTOM)
        }

        // The first wheel index selects from sexData, the same list given to setNPicker below, so
        // the index and the value stay aligned.
        val sexPicker = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            mViewModel.adminUser.sex = mViewModel.sexData[options1]
            requireView().findViewById<TextView>(R.id.tv_sex).setText("${mViewModel.sexData[options1]}")
        }
            .setTitleText("选择性别")
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))//设置滚轮文字大小
            .setTitleSize(DensityUtil.dip2px(activity, 6f))//标题文字大小
            .setSubmitColor(resources.getColor(R.color.blue_229))//确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.gray_333))//取消按钮文字颜色
            .setTextColorCenter(resources.getColor(R.color.gray_333))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build<Any>()
        // setNPicker with null second and third lists builds a single wheel with no linked levels.
        sexPicker.setNPicker(mViewModel.sexData, null, null)
        requireView().findViewById<RelativeLayout>(R.id.rl_sex).setOnClickListener {
            //条件选择器
            sexPicker.show()
        }

        val facePicker = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            mViewModel.adminUser.mianmao = mViewModel.faceData[options1]
            requireView().findViewById<TextView>(R.id.tv_face).text = mViewModel.adminUser.mianmao
        }
            .setTitleText("政治面貌")
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))//设置滚轮文字大小
            .setTitleSize(DensityUtil.dip2px(activity, 6f))//标题文字大小
            .setSubmitColor(resources.getColor(R.color.blue_229))//确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.gray_333))//取消按钮文字颜色
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTextColorCenter(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .build<Any>()
        facePicker.setNPicker(mViewModel.faceData, null, null)
        requireView().findViewById<RelativeLayout>(R.id.rl_face).setOnClickListener {
            //条件选择器
            facePicker.show()
        }

        // This must run before the click listener so that mPvOptions exists. The nullable call
        // only skips showing the picker if it is still null.
        initAreaData()
        requireView().findViewById<RelativeLayout>(R.id.rl_city).setOnClickListener {
            mPvOptions?.show()
        }

        requireView().findViewById<TextView>(R.id.code).setOnClickListener {
            try {
                // The phone is stored in adminUser first because checkPhone validates
                // adminUser.phone, not the text field.
                mViewModel.adminUser.phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
                if (!mViewModel.checkPhone(this.context)) return@setOnClickListener

                val phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
                // The digits at positions 0, 3 and 6 are weighted 4, 31 and 27 and summed. For
                // 13812345678 this gives 1*4 + 1*31 + 4*27 = 143, which is passed with the phone
                // to getVerCode. A phone shorter than seven characters, or a non-digit at those
                // positions, throws, and the catch below ends the click with no message and no
                // countdown.
                val verCode = Integer.valueOf("${phone[0]}") * 4 + Integer.valueOf("${phone[3]}") * 31 + Integer.valueOf("${phone[6]}") * 27

                mViewModel.getVerCode(mViewModel.adminUser.phone, verCode)
                // The countdown starts right after the request is sent, without waiting for
                // verifyCode to arrive.
                mTimer.start()
            }catch (e:Exception){}
        }

        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // tv_city holds the province and city text written by the area picker callback.
            mViewModel.adminUser.address = requireView().findViewById<TextView>(R.id.tv_city).text.toString().trim()
            mViewModel.adminUser.name = requireView().findViewById<EditText>(R.id.et_name).text.toString().trim()
            mViewModel.adminUser.phone = requireView().findViewById<EditText>(R.id.tv_phone).text.toString().trim()
            mViewModel.adminUser.pwd = requireView().findViewById<EditText>(R.id.et_pwd).text.toString().trim()

            mViewModel.adminUser.phone = mViewModel.adminUser.phone
            val verCode = requireView().findViewById<EditText>(R.id.et_ver).text.toString().trim()
            // The empty-code and mismatch checks run before checkInput, so field errors only
            // appear once the code matches adminUser.verifyCode exactly.
            if (TextUtils.isEmpty(verCode)) {
                context?.showToast("请输入验证码")
                return@setOnClickListener
            }
            if (verCode != mViewModel.adminUser.verifyCode) {
                context?.showToast("验证码错误")
                return@setOnClickListener
            }
            if (!mViewModel.checkInput(this.context)) return@setOnClickListener

            // The filled adminUser is handed to the certification screen under the key
            // "user_info".
            ActivityHelper.start(LawyerCertificationActivity::class.java, mapOf("user_info" to mViewModel.adminUser))
        }
    }

    override fun initData() {
        super.initData()
    }

    private fun initAreaData() {
        // Reads province.json through the fragment's context and parses it into provinces. getCity
        // then builds one list of city names per province, in the same order, so cities[i] belongs
        // to jsonBean[i].
        val jsonBean: ArrayList<JsonBean> = GetJsonDataUtil.parseData(GetJsonDataUtil.getJson(
            this.context,
            "province.json"
        ))
        val cities:  ArrayList<ArrayList<String>> = GetJsonDataUtil.getCity(jsonBean)

        mPvOptions = OptionsPickerBuilder(
            activity
        ) { options1, options2, _, _ ->
            //返回的分别是三个级别的选中位置
            val province = if (jsonBean.size > 0) {
                jsonBean[options1].pickerViewText
            } else {
                ""
            }
            var city = ""
            if (cities.size > 0) {
                if (cities[options1].size > 0) {
                    city = cities[options1][options2]
                }
            }
            // Province and city are joined with no separator for display, while each part is also
            // stored separately in adminUser.
            val citiestr = province + city
            mViewModel.adminUser.province = province
            mViewModel.adminUser.city = city
            requireView().findViewById<TextView>(R.id.tv_city).text = citiestr
        }
            .setTitleText("城市选择")
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(9, 5)
            .setTitleBgColor(Color.WHITE)//标题背景颜色
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))//设置滚轮文字大小
            .setTitleSize(DensityUtil.dip2px(activity, 6f))//标题文字大小
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setTextColorCenter(resources.getColor(R.color.gray_333))
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build<Any>().apply {
                // Passing two lists makes a linked two-level picker in which the city wheel
                // follows the chosen province. The casts are needed because the builder is typed
                // with Any.
                setPicker(jsonBean as MutableList<Any>?, cities as MutableList<Any>?)
            }
    }

    /**
     * Stays null until initAreaData runs from initView.
     */
    private var mPvOptions: OptionsPickerView<Any>? = null

    private val mTimer by lazy {
        // Runs for 60000 ms in total and ticks every 200 ms.
        object : CountDownTimer(60000, 200){
            override fun onTick(p0: Long) {
                // The button is made unclickable on every tick, so taps during the countdown
                // cannot send another request.
                requireView().findViewById<TextView>(R.id.code).isClickable = false
                // The remaining milliseconds use integer division, so 59800 displays as "59s".
                requireView().findViewById<TextView>(R.id.code).text = TextUtils.concat((p0/1000).toString(), "s")
            }

            /**
             * Restores the original label and clickability once the 60 seconds are over.
             */
            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.code).text = getString(R.string.get_ver_code)
                requireView().findViewById<TextView>(R.id.code).isClickable = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks, which would otherwise call requireView after the
        // fragment is destroyed.
        mTimer.cancel()
    }

    /**
     * Built lazily on the first tap of the avatar row, when the fragment's context is available.
     */
    private val mUploadHead by lazy {
        SelectCameraPhotoPopwindow(this.context, object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
            override fun onPhoto(readAndWrite: MutableList<String>?) {
                //保存权限说明
                val isShow = activity?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }
                if (!isShow!!) {
                    SnackBarUtil.show(
                        activity!!,
                        activity?.findViewById(android.R.id.content),
                        "获取照片、媒体内容和文件权限使用说明",
                        "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。")
                }
                val con=context
                // Permissions are requested through the host activity. If the fragment is hosted
                // by any other activity, nothing happens.
                if(con is RegisterLawyerActivity){
                    readAndWrite?.let {
                        con.requestPermission(it) { isAllGranted ->
                            if(isAllGranted){
                                // The gallery picker is launched against this fragment, so its
                                // result arrives in this fragment's onActivityResult.
                                PhotoPickerUtils.selectOne(this@RegsLawyerFragment)
                                activity?.let {
                                    ShareUtil.putBoolean("isShowFileSnackBar", true, it)
                                }
                            }
                        }
                    }
                }
            }

            override fun onCamera(camera: MutableList<String>?) {
                // The camera notice uses its own flag, separate from the gallery notice, and is
                // set only after camera permissions are granted.
                val isShow = context?.let { ShareUtil.getBoolean("isShowCameraSnackBar", it) }
                if (!isShow!!) {
                    SnackBarUtil.show(
                        activity!!,
                        activity!!.findViewById(android.R.id.content),
                        "获取相机和存储权限使用说明",
                        "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。")
                }
                val context=context
                if (context is RegisterLawyerActivity){
                    camera?.let {
                        context.requestPermission(it) { isAllGranted ->
                            if(isAllGranted){
                                // Takes the photo with this fragment as the result target.
                                PhotoPickerUtils.takePhoto(this@RegsLawyerFragment.context, this@RegsLawyerFragment,true)
                                ShareUtil.putBoolean("isShowCameraSnackBar",true, activity!!)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. The result for request code 233 carries the image
        // path under "CAMEAR_PATH".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                233 -> {
                    data?.let {
                        // The image is shown circle-cropped locally at once, while uploadHead
                        // sends the same path. The remote URL arrives later through the headUrl
                        // observer.
                        requireView().findViewById<ImageView>(R.id.headView).loadImage(
                            path = it.getStringExtra("CAMEAR_PATH"),
                            options = ImageOptions().also { op ->
                                op.setCircleCrop(true)
                                // The crop flag is copied from the circle-crop setting, which is
                                // true here.
                                op.setCrop(op.getCircleCrop())
                            }
                        )
                        mViewModel.uploadHead(it.getStringExtra("CAMEAR_PATH"))
                    }
                }
            }
        }
    }
}
