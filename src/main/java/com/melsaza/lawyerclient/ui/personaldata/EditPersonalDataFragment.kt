/*
 * Shows the personal-profile edit list and sends each row tap to a picker, a popup or a separate
 * edit screen. Values edited elsewhere come back on LiveEventBus keys and are written into the
 * view model. Picker and popup choices are written there too. After most changes, setEditData
 * rebuilds the whole list from mViewModel.getEditData(). save() picks a path by user type: it
 * either updates at once or first uploads the gallery images picked earlier. In the upload path,
 * the imagesUpload2 observer turns the uploaded URLs into PersonalFcBean entries and then calls
 * updateAppLawer. When alter emits true, "alter_succee" is posted and the host activity finishes.
 */
package com.melsaza.lawyerclient.ui.personaldata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow
import com.melsaza.basecomponent.store.ADMINISTRATIVE_STAFF
import com.melsaza.basecomponent.store.EXPERT
import com.melsaza.basecomponent.store.checkUserType
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.ImageUtils
import com.melsaza.basecomponent.util.PhotoPickerUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EditBean
import com.melsaza.lawyerclient.bean.PersonalFcBean
import com.melsaza.lawyerclient.popwindow.SelectGoodatPopwindow
import com.melsaza.lawyerclient.ui.personaldata.adapter.PersonalDataAdapter
import com.melsaza.lawyerclient.ui.personaldata.decoration.EditItemDecoration
import com.melsaza.lawyerclient.ui.personaldata.viewmodel.PersonalDataViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import java.io.File
import java.text.SimpleDateFormat

class EditPersonalDataFragment : BaseListViewFragment<EditBean, PersonalDataViewModel>() {

    /**
     * Comma-separated image paths last received on "edit_key_personal_grfc". While it is empty,
     * save() calls updateAppLawer directly and uploads nothing.
     */
    private var picString = ""
    /**
     * Cleared and refilled on each non-empty imagesUpload2 emission, one entry per uploaded image,
     * and only while UserInfoStore.lawyerId is non-null.
     */
    private var personalFcList: MutableList<PersonalFcBean>? = ArrayList()

    /**
     * Nothing is fetched here, because the list is built locally from view-model fields; the
     * refresh indicator is simply stopped.
     */
    override fun refresh(loadMore: Boolean) {
        endRefreshing()
    }

    private val selectGoodatPopwindow: SelectGoodatPopwindow by lazy { SelectGoodatPopwindow(context) }

    private val selectPopwindow by lazy {
        SelectCameraPhotoPopwindow(context)
    }

    /**
     * setDecorView reads view!!, so the first access to this lazy picker must happen while the
     * fragment's view exists, or it throws.
     */
    private val mSexPickerView: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(activity) { _, _, _, _ ->
            setEditData()
        }.setTitleText("请选择性别")
                .setContentTextSize(DensityUtil.dip2px(activity as Context, 8f))
                .setTitleSize(DensityUtil.dip2px(activity as Context, 6f))
                .setSubmitColor(resources.getColor(R.color.blue_229))//确定按钮文字颜色
                .setCancelColor(resources.getColor(R.color.gray_99))//取消按钮文字颜色
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setDecorView(view!!.findViewById<ViewGroup>(R.id.v))
                .build<String>()
    }

    /**
     * options1 indexes the same getLawyerFace() list that initData hands to setNPicker, so the
     * chosen row maps straight to a value. For example, picking the third row stores
     * getLawyerFace()[2] in face.
     */
    private val mFacePickerView: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(activity) { options1, _, _, _ ->
            mViewModel.face = mViewModel.getLawyerFace()[options1]
            setEditData()
        }.setTitleText("政治面貌")
                .setContentTextSize(DensityUtil.dip2px(activity as Context, 8f))
                .setTitleSize(DensityUtil.dip2px(activity as Context, 6f))
                .setSubmitColor(resources.getColor(R.color.blue_229))//确定按钮文字颜色
                .setCancelColor(resources.getColor(R.color.gray_99))//取消按钮文字颜色
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setDecorView(view!!.findViewById<ViewGroup>(R.id.v))
                .build<String>()
    }

    /**
     * Only the date part is kept. Picking 5 March 2015 stores "2015-03-05" in workTime before the
     * list is rebuilt.
     */
    private val mTimePicker: TimePickerView by lazy {
        TimePickerBuilder(activity) { date, _ ->

            val format = SimpleDateFormat("yyyy-MM-dd")
            mViewModel.workTime = format.format(date)
            setEditData()

        }.setTitleText("选择职业开始时间")
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(DensityUtil.dip2px(activity as Context, 8f))
                .setTitleSize(DensityUtil.dip2px(activity as Context, 6f))
                .isCyclic(true)
                .setTitleColor(resources.getColor(R.color.gray_333))
                .setSubmitColor(resources.getColor(R.color.blue_229))
                .setCancelColor(resources.getColor(R.color.gray_99))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setBgColor(resources.getColor(R.color.window_white))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
    }

    override fun getAdapter(): PersonalDataAdapter {
        return PersonalDataAdapter()
    }

    override fun viewModelClass() = PersonalDataViewModel::class.java

    /**
     * Wires the popups and row clicks. It also starts loading professional fields, which later
     * reach the goodat popup through the goodAt observer.
     */
    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(EditItemDecoration(requireContext()))
        selectPopwindow.setListener(object : SelectCameraPhotoPopwindow.PhotoSelectWayListener {
            override fun onCamera(camera: MutableList<String>) {
                // The explanation snackbar shows while the flag is unset. The flag is set only
                // after the permission is granted and the camera starts, so the snackbar shows
                // again on each tap until then. A null context makes the !! throw.
                if (!context?.let { ShareUtil.getBoolean("isShowCameraSnackBar", it) }!!) { //首次弹窗
                    SnackBarUtil.show(activity as Activity, activity!!.findViewById(android.R.id.content)
                            , "获取相机和存储权限使用说明"
                            , "为了设置头像功能，需要访问您的拍摄照片、录制视频、照片、媒体内容和文件权限，您如果拒绝开启将无法使用上述功能。")
                }
                requestPermission(mutableListOf("android.permission.CAMERA")) { b ->
                    if (b) {
                        activity?.let {
                            PhotoPickerUtils.takePhoto(it, this@EditPersonalDataFragment, true)
                            ShareUtil.putBoolean("isShowCameraSnackBar", true, activity!!)
                        }
                    }
                }
            }

            override fun onPhoto(readAndWrite: MutableList<String>) {
                if (!activity?.let { ShareUtil.getBoolean("isShowFileSnackBar", it) }!!) { //首次弹窗
                    SnackBarUtil.show(activity as Activity, activity?.findViewById(android.R.id.content)
                            , "获取照片、媒体内容和文件权限使用说明"
                            , "为了设置头像功能，需要访问您的照片和媒体内容权限，您如果拒绝开启将无法使用上述功能。")
                }
                // Both storage permissions must be granted before single-photo selection opens.
                // Only then is the file snackbar flag stored.
                requestPermission(mutableListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) { b ->
                    if (b) {
                        PhotoPickerUtils.selectOne(this@EditPersonalDataFragment)
                        activity?.let { ShareUtil.putBoolean("isShowFileSnackBar", true, it) }
                    }
                }
            }

        })
        // The chosen specialities go straight into the view model and the list is redrawn. Nothing
        // is saved until save() runs.
        selectGoodatPopwindow.setListener {
            mViewModel.goodat = it
            setEditData()
        }
        // Rows are dispatched by the tapped view's id. Text rows open EditActivity, with edit_key
        // naming the field and edit_content_key carrying its current value. The edited text
        // returns on a LiveEventBus key handled in observe().
        mAdapter?.setOnItemClickListener { _, view, _ ->
            when (view.id) {
                R.id.cl_jdal -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_jdal", "edit_content_key" to mViewModel.jdal))
                R.id.cl_name -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_name", "edit_content_key" to mViewModel.nicknameUpdate))
                R.id.cl_gzjl -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_gzjl", "edit_content_key" to mViewModel.gzjl))
                // The gallery row uses EditPicActivity. Its result returns on
                // "edit_key_personal_grfc" and also fills picString for upload.
                R.id.cl_grfc -> ActivityHelper.start(EditPicActivity::class.java, mutableMapOf("edit_key" to "edit_personal_grfc", "edit_content_key" to mViewModel.rlawyerrongyus))
                R.id.cl_jianjie -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_jj", "edit_content_key" to mViewModel.introduction))
                R.id.cl_jybj -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_jybj", "edit_content_key" to mViewModel.jybj))
                R.id.cl_lvsuo -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_lvsuo", "edit_content_key" to mViewModel.lvsuo))
                R.id.cl_rongyu -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_rongyu", "edit_content_key" to mViewModel.rongyu))
                R.id.cl_shzw -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_shzw", "edit_content_key" to mViewModel.shzw))
                R.id.cl_zslw -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_personal_zslw", "edit_content_key" to mViewModel.zslw))
                R.id.cl_work_time -> mTimePicker.show()
                R.id.cl_goodat -> selectGoodatPopwindow.showAtLocation(view, Gravity.BOTTOM)
                R.id.cl_head_view -> selectPopwindow.showAtLocation(view, Gravity.BOTTOM)
                R.id.cl_bank_card -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "edit_back_card", "edit_content_key" to mViewModel.bankCard))
                R.id.cl_bank_name -> ActivityHelper.start(EditActivity::class.java, mapOf("edit_key" to "edit_back_name", "edit_content_key" to mViewModel.bankName))
                R.id.cl_face -> mFacePickerView.show()
                // The province list is requested first and the popup opens at once. Its content
                // arrives when mViewModel.area emits, and the area observer installs the listener.
                R.id.cl_area -> {
                    mViewModel.getArea_2()
                    selectAreaPopwindow.showAtLocation(this@EditPersonalDataFragment.view, Gravity.BOTTOM, 0, 0)
                }
                // No current value is passed here. The prices come back on the edit_key_tw, yy, sp
                // and by keys.
                R.id.cl_price_setting -> ActivityHelper.start(EditActivity::class.java, mutableMapOf("edit_key" to "costs_set"))
            }
        }
        // When this load emits a non-empty list, the goodAt observer stores it and runs initData
        // again.
        mViewModel.getProfessionalFieldByType()
    }

    /**
     * This can run more than once, from base setup and again on every goodAt emission. Each run
     * rebuilds the list and resets the face picker options.
     */
    override fun initData() {
        super.initData()
        setEditData()
        mFacePickerView.setNPicker(mViewModel.getLawyerFace(), null, null)
        // The popup is filled only once goodats is loaded. At that point
        // UserInfoStore.lawyerGoodat must be non-null, or the !! throws.
        mViewModel.goodats?.let { selectGoodatPopwindow.setData(it, UserInfoStore.lawyerGoodat!!) }
    }

    /**
     * This is the single refresh point. It replaces the adapter data with a fresh list built from
     * the view model's current fields, so any field change needs this call to become visible.
     */
    fun setEditData() {
        mAdapter?.setNewData(mViewModel.getEditData())
    }

    override fun observe() {
        super.observe()
        // A failed upload only closes the progress dialog and shows a toast. No profile update is
        // sent.
        mViewModel.errorUpload.observe(this@EditPersonalDataFragment, { dismissProgressDialog();showToast("图片上传失败") })
        mViewModel.imagesUpload2.observe(this@EditPersonalDataFragment, {
            dismissProgressDialog()
            // On an empty result, the dialog shown by uploadPics is closed but updateAppLawer is
            // not called.
            if (it.isNullOrEmpty()) return@observe
            personalFcList!!.clear()
            it.forEach {
                // When lawyerId is null, every image is skipped and the update carries an empty
                // gallery list.
                UserInfoStore.lawyerId?.let { it1 ->
                    val personalFcBean = PersonalFcBean(it.imageUrl, it1)
                    personalFcList?.add(personalFcBean)
                }
            }

            // The list must be handed over before updateAppLawer, so that the request carries the
            // uploaded URLs rather than local paths.
            mViewModel.rlawyerrongyusList = personalFcList!!
            mViewModel.updateAppLawer()
        })

        // On true, listeners are told the edit succeeded and the host activity closes. False or
        // null leaves the screen open.
        mViewModel.alter.observe(this@EditPersonalDataFragment, { if (it != null && it) {

            LiveEventBus.get("alter_succee", Boolean::class.java).post(true) //消息发送

            activity?.finish()
        }
        })

        // Each key feeds exactly one view-model field and then redraws the list. The keys are
        // independent, so the order of arrival does not matter.
        LiveEventBus.get("edit_key_personal_name", String::class.java).observe(this, Observer {
            mViewModel.nicknameUpdate = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_lvsuo", String::class.java).observe(this, Observer {
            mViewModel.lvsuo = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_backname", String::class.java).observe(this, Observer {
            mViewModel.bankName = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_backcard", String::class.java).observe(this, Observer {
            mViewModel.bankCard = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_jieshao", String::class.java).observe(this, Observer {
            mViewModel.introduction = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_rongyu", String::class.java).observe(this, Observer {
            mViewModel.rongyu = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_jdal", String::class.java).observe(this, Observer {
            mViewModel.jdal = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_shzw", String::class.java).observe(this, Observer {
            mViewModel.shzw = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_gzjl", String::class.java).observe(this, Observer {
            mViewModel.gzjl = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_jybj", String::class.java).observe(this, Observer {
            mViewModel.jybj = it
            setEditData()
        })
        LiveEventBus.get("edit_key_personal_zslw", String::class.java).observe(this, Observer {
            mViewModel.zslw = it
            setEditData()
        })

        // The four price keys only store the value. The list is not rebuilt for them.
        LiveEventBus.get("edit_key_tw", String::class.java).observe(this, Observer {
            mViewModel.fontPrice = it
        })

        LiveEventBus.get("edit_key_yy", String::class.java).observe(this, Observer {
            mViewModel.audioPrice = it
        })

        LiveEventBus.get("edit_key_sp", String::class.java).observe(this, Observer {
            mViewModel.videoPrice = it
        })

        LiveEventBus.get("edit_key_by", String::class.java).observe(this, Observer {
            mViewModel.monthlypackage = it
        })

        // The same comma-separated string is kept as the displayed value and in picString, which
        // uploadPics later splits.
        LiveEventBus.get("edit_key_personal_grfc", String::class.java).observe(this, Observer {
            mViewModel.rlawyerrongyus = it
            this.picString = it
            setEditData()
        })


        // Every area emission loads the new level into the popup and registers the listener again,
        // replacing the earlier one.
        mViewModel.area.observe(this,  {
            selectAreaPopwindow.setNewList(it)
            selectAreaPopwindow.setListener(object : SelectAreaPopwindow.OnCityPopClickListener {
                // A non-null pick loads the next level through getAreaCity. A null pick reloads
                // the province list from scratch.
                override fun onAreaSelected(areaBean: AreaBean?) {
                    if (areaBean != null) {
                        mViewModel.getAreaCity(areaBean = areaBean)
                    } else {
                        mViewModel.getArea_2()
                    }
                }

                override fun selectedArea(areaList: MutableList<AreaBean>) {
                }

                // Indexes 0 to 2 are read, so the list must hold province, city and district when
                // the popup closes. With fewer entries this throws IndexOutOfBoundsException.
                override fun selectDismiss(areaList: MutableList<AreaBean>) {
                    mViewModel.province = areaList[0].name
                    mViewModel.city = areaList[1].name
                    mViewModel.district = areaList[2].name
                    setEditData()
                }
            })
        })

        mViewModel.areaCity.observe(this, {
            selectAreaPopwindow.setNewList(it)
        })

        mViewModel.areaDistrict.observe(this, {
            selectAreaPopwindow.setNewList(it)
        })

        mViewModel.goodAt.observe(this, {
            if (it.isNullOrEmpty()) return@observe
            mViewModel.goodats = it
            initData()
        })
    }

    /**
     * The popup starts with three level tabs labelled province, city and district, and only the
     * first is flagged true.
     */
    private val selectAreaPopwindow: SelectAreaPopwindow by lazy {
        SelectAreaPopwindow(context, mutableListOf(AreaBean("", 0, 1, "省份", "", true)
                , AreaBean("", 1, 2, "城市", "", false)
                , AreaBean("", 2, 3, "区县", "", false)))
    }

    fun save() {
        // 0: lawyer; 2, 3 and 4: administrative expert, expert and administrative staff
        when (checkUserType()) {
            // For type 0, the images are uploaded first when any paths were picked, and the update
            // runs from the imagesUpload2 observer. Other types besides 0, 2, 3 and 4 do nothing.
            0 -> {
                if (TextUtils.isEmpty(picString)) {
                    mViewModel.updateAppLawer()
                } else {
                    uploadPics()
                }
            }
            2, EXPERT, ADMINISTRATIVE_STAFF -> {
                mViewModel.updateAdministrativeExpert()
            }
        }
    }

    /**
     * Each comma-separated path is turned into the file from ImageUtils.getCompressedImageFileUrl.
     * For example, "a.jpg,b.jpg" gives two files.
     */
    fun uploadPics() {
        val mFiles = ArrayList<File>()
        val strings = this.picString.split(",")
        for (string in strings) {
            val uri = File(ImageUtils.getCompressedImageFileUrl(string))
            mFiles.add(uri)
        }
        // Splitting a non-empty string always yields at least one element, so this holds whenever
        // save() calls here. The dialog shown is closed by the imagesUpload2 or errorUpload
        // observer.
        if (mFiles.size > 0) {
            mViewModel.uploadImage(mFiles)
            showProgressDialog(R.string.commit_dialog)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 233 with RESULT_OK and non-null data is handled. A missing
        // "CAMEAR_PATH" extra stores an empty string as headView.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            val item = data.getStringExtra("CAMEAR_PATH") ?: ""
            mViewModel.headView = item
            setEditData()
        }
    }

}
