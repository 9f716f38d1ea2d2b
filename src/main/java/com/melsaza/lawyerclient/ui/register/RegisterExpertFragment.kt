/*
 * Collects the details for a new expert account on one form and passes them to the next
 * certification step. The gender, political outlook and province/city pickers write each choice
 * straight into the view model's adminUser and show it in a text view. The avatar flow asks for
 * permissions, then takes or picks a photo, previews it and uploads it; the returned URL reaches
 * adminUser through the headUrl observer. The code button asks for a verification code and starts
 * a countdown, while the next button copies the text fields into adminUser, validates them and
 * opens Experts2CertificationActivity.
 */
package com.melsaza.lawyerclient.ui.register

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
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
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterExpertViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import kotlinx.android.synthetic.main.fragment_register_expert.*

class RegisterExpertFragment : BaseVmFragment<RegisterExpertViewModel>() {

    // Builds the two-level province/city picker from the bundled province.json. jsonBean holds the
    // provinces, and options2Items holds the list of city names for each province index.
    private fun initAreaData() {
        val gson = GetJsonDataUtil.getJson(context, "province.json")

        val jsonBean: ArrayList<JsonBean> = GetJsonDataUtil.parseData(gson) as ArrayList<JsonBean>

        val options2Items: ArrayList<ArrayList<String>> = GetJsonDataUtil.getCity(jsonBean)

        // On confirm, options1 indexes the province and options2 the city within it; options3 is
        // unused because only two levels are set. Empty lists give empty strings instead of an
        // index error. For province text P and city text C, tv_city shows P followed directly by
        // C, while province and city are stored separately.
        mPvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = (if (jsonBean.size > 0) jsonBean[options1].pickerViewText else "") +
                    (if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2] else "")
            mViewModel.adminUser.province = if (jsonBean.size > 0) jsonBean[options1].pickerViewText else ""
            var s : String= (if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2] else "")
            mViewModel.adminUser.city = s
            tv_city.text = tx
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(9, 5)
                .setTitleBgColor(Color.WHITE)
                .setContentTextSize(DensityUtil.dip2px(activity, 6f))
                .setTitleSize(DensityUtil.dip2px(activity, 6f))
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setCancelColor(resources.getColor(R.color.gray_333))
                .setSubmitColor(resources.getColor(R.color.blue_229))
                .setTextColorCenter(resources.getColor(R.color.gray_333))
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build<Any>()
        // The city lists must line up index for index with jsonBean, since the listener looks up
        // options2Items[options1].
        mPvOptions?.setPicker(jsonBean, options2Items)
    }

    override fun observe() {
        super.observe()
        // The response to the uploadHead call in onActivityResult lands here. A null value is
        // ignored, so headImage keeps its previous value.
        mViewModel.headUrl.observe(this) {
            if (it == null) return@observe
            mViewModel.adminUser.headImage = it.imageUrl
        }
    }

    // Set in initAreaData and shown from the rl_city click; it stays null until initView has run.
    private var mPvOptions: OptionsPickerView<Any>? = null

    // Lazy, so the timer is created on its first start or cancel, and the same instance serves
    // every code request.
    private val mTimer: VerCodeTimer by lazy {
        VerCodeTimer(this)
    }

    // Single-column picker. The listener stores the selected index as a string, so the first entry
    // of sexData becomes gender "0", not its label.
    private fun sexPV() {
        val pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, options2, options3, v ->
            mViewModel.adminUser.gender = options1.toString()
            tv_sex.text = mViewModel.sexData[options1]
        }).setTitleText("选择性别")
                .setContentTextSize(DensityUtil.dip2px(activity, 6f))
                .setTitleSize(DensityUtil.dip2px(activity, 6f))
                .setSubmitColor(resources.getColor(R.color.blue_229))
                .setCancelColor(resources.getColor(R.color.gray_333))
                .setTextColorCenter(resources.getColor(R.color.gray_333))
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setTitleBgColor(resources.getColor(R.color.white))
                .build<Any>()
        pvOptions.setNPicker(mViewModel.sexData, null, null)
        rl_sex.setOnClickListener {
            pvOptions.show()
        }
    }

    // Unlike gender, the political outlook is stored as the chosen label text from faceData, and
    // that same text is shown in tv_face.
    private fun facePv() {
        val pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, options2, options3, v ->
            mViewModel.adminUser.politicalOutlook = mViewModel.faceData[options1]
            tv_face.text = mViewModel.adminUser.politicalOutlook
        }).setTitleText("政治面貌")
                .setContentTextSize(DensityUtil.dip2px(activity, 6f))
                .setTitleSize(DensityUtil.dip2px(activity, 6f))
                .setSubmitColor(resources.getColor(R.color.blue_229))
                .setCancelColor(resources.getColor(R.color.gray_333))
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setTextColorCenter(resources.getColor(R.color.gray_333))
                .setTitleBgColor(resources.getColor(R.color.white))
                .build<Any>()
        pvOptions.setNPicker(mViewModel.faceData, null, null)
        rl_face.setOnClickListener {
            pvOptions.show()
        }
    }

    // Lazily built popup for choosing the avatar source. Each branch requests the permissions it
    // is handed and opens the camera or gallery only once they are granted.
    private val mUploadHead by lazy {
        SelectCameraPhotoPopwindow(context, object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
            override fun onCamera(camera: List<String>?) {
                // The explanation snackbar appears on every attempt until permission has been
                // granted once, because the flag is written only inside the granted branch.
                val isShowCameraSnackBar = ShareUtil.getBoolean("isShowCameraSnackBar", context!!)
                if (!isShowCameraSnackBar!!) {
                    SnackBarUtil.show(activity, activity!!.findViewById(android.R.id.content), "获取相机和存储权限使用说明",
                            "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。")
                }
                // Permissions are requested through the host activity, so nothing happens when the
                // fragment sits in another activity or the permission list is null.
                if (context is RegisterExpertActivity && camera != null) {
                    (context as RegisterExpertActivity).requestPermission(camera) {
                        if (it) {
                            // The photo result comes back to this fragment's onActivityResult.
                            PhotoPickerUtils.takePhoto(context, this@RegisterExpertFragment, true)
                            ShareUtil.putBoolean("isShowCameraSnackBar", true, activity!!)
                        }
                    }
                }
            }

            override fun onPhoto(readAndWrite: List<String>?) {
                val isShowFileSnackBar = ShareUtil.getBoolean("isShowFileSnackBar", activity!!)
                if (!isShowFileSnackBar!!) {
                    SnackBarUtil.show(activity, activity?.findViewById(android.R.id.content), "获取照片、媒体内容和文件权限使用说明",
                            "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。")
                }
                if (context is RegisterExpertActivity && readAndWrite != null) {
                    (context as RegisterExpertActivity).requestPermission(readAndWrite) {
                        if (it) {
                            PhotoPickerUtils.selectOne(this@RegisterExpertFragment)
                            activity?.apply {
                                ShareUtil.putBoolean("isShowFileSnackBar", true, this)
                            }
                        }
                    }
                }
            }
        })
    }

    // Wires the click handlers and builds the pickers; initAreaData must run before rl_city is
    // clicked so that mPvOptions is set.
    override fun initView() {
        super.initView()
        rl_head.setOnClickListener {
            mUploadHead.showAtLocation(it, Gravity.BOTTOM)
        }
        sexPV()
        facePv()
        initAreaData()
        rl_city.setOnClickListener {
            mPvOptions?.show()
        }
        code.setOnClickListener {
            // If any step throws, for example toInt on a non-digit character, the exception is
            // swallowed and neither the request nor the countdown starts.
            try {
                mViewModel.adminUser.phone = tv_phone.text.toString().trim()
                // checkPhone validates adminUser.phone, which is why the field is assigned before
                // the check.
                if (!mViewModel.checkPhone(context)) return@setOnClickListener

                // The digits at positions 0, 3 and 6 are weighted by 4, 31 and 27 and summed. For
                // 13812345678 that gives 1*4 + 1*31 + 4*27 = 143, which is sent along with the
                // phone.
                val phone = tv_phone.text.toString().trim()
                val v1 = phone.substring(0,1).toInt() *4
                val v2 = phone.substring(3,4).toInt() * 31
                val v3 =phone.substring(6,7).toInt() * 27
                val v = v1 + v2 + v3
                mViewModel.getVerCode(mViewModel.adminUser.phone, v)
                mTimer.start()
            }catch (e :Exception){}
        }
        tv_next.setOnClickListener {
            //下一步
            val adminUser = mViewModel.adminUser
            adminUser.name = et_name.text.toString().trim()
            adminUser.phone = tv_phone.text.toString().trim()
            adminUser.code = et_ver.text.toString().trim()
            adminUser.password = et_pwd.text.toString().trim()
            adminUser.unit = et_work_unit.text.toString().trim()
            // The account's user name is the same as its phone number.
            adminUser.userName = adminUser.phone
            // Only input that passes validation reaches the next activity, which receives the
            // whole adminUser under the "user_info" key.
            if (!mViewModel.checkInput(context)) return@setOnClickListener
            ActivityHelper.start(Experts2CertificationActivity::class.java, mapOf("user_info" to mViewModel.adminUser))
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 233 is handled; the image path is read from
        // the CAMEAR_PATH extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                // Setting crop from circleCrop makes both flags true, so the preview is cropped to
                // a circle.
                headView.loadImage(url = data.getStringExtra("CAMEAR_PATH"), imageOptions = ImageOptions().also {
                    it.circleCrop = true
                    it.crop = it.circleCrop
                })
                // The upload response arrives later through headUrl, which is observed in
                // observe().
                mViewModel.uploadHead(data.getStringExtra("CAMEAR_PATH"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that onTick and onFinish no longer call into this fragment after
        // it is destroyed.
        mTimer.cancel()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_register_expert
    }

    override fun viewModelClass(): Class<RegisterExpertViewModel> {
        return RegisterExpertViewModel::class.java
    }
}
