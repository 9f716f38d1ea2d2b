/*
 * Runs a three-step lawyer registration wizard. A RegisterUser from the launching intent becomes
 * the view model's adminUser, the pages and upload observers fill it in, and commit() turns it
 * into a SubmitAppLawerRegisterBean. Three fragments sit in a NoScroullViewPager, and the page
 * listener redraws the step indicator on each page change. Image uploads show a progress dialog;
 * the observers then store the returned paths on adminUser and dismiss it, and a finished
 * honor-image upload advances to the third page. A registration result either closes the activity
 * and broadcasts finish_regist, or shows an error toast.
 */
package com.melsaza.lawyerclient.ui.register

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawerGlorylistBean
import com.melsaza.lawyerclient.bean.SubmitAppLawerRegisterBean
import com.melsaza.lawyerclient.bean.register.RegisterUser
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerOFragment
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerTFragment
import com.melsaza.lawyerclient.ui.register.fragment.RegisLawyerThFragment
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel
import com.melsaza.lawyerclient.view.NoScroullViewPager

import java.io.File

class LawyerCertificationActivity : BaseVmActivity<RegisterViewModel>() {

	/**
	 * Fixed page order 0, 1, 2. onActivityResult indexes this list by the pager's current item, so
	 * the order must match the adapter positions.
	 */
	private val mFragments = ArrayList<Fragment>()
	/**
	 * Holds the last path list read from a picker result; it stays null when the result has no
	 * SELECTED_PHOTOS extra.
	 */
	private var mData: ArrayList<String>? = null
	/**
	 * Gates commit(), which submits only while this is true; it starts true and is set true again
	 * after honor images finish uploading.
	 */
	private var isHonorImags = true

	companion object {
		const val USER_INFO = "user_info"
	}

	override fun layoutRes(): Int = R.layout.activity_lawyer_certification

	override fun initView() {
		findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
			finish()
		}
		val user: RegisterUser = intent.getSerializableExtra(USER_INFO) as RegisterUser
		// The launching intent must carry a RegisterUser under USER_INFO, because a missing extra
		// makes the cast throw. This object is the shared state: the observers write uploaded
		// paths into it and commit() reads it.
		mViewModel.adminUser = intent.getSerializableExtra(USER_INFO) as RegisterUser
		ImmersionBar.with(this)
			.statusBarColor(R.color.transparent)
			.statusBarDarkFont(true, 0.2f)
			.titleBarMarginTop(R.id.cl_title)
			.init()
		mFragments.add(RegisLawyerOFragment())
		mFragments.add(RegisLawyerTFragment())
		mFragments.add(RegisLawyerThFragment())
		// A limit of 3 with 3 pages keeps every fragment attached, so earlier steps are not torn
		// down while the user moves between pages.
		findViewById<NoScroullViewPager>(R.id.viewPager).offscreenPageLimit = mFragments.size
		findViewById<NoScroullViewPager>(R.id.viewPager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
			override fun getItem(position: Int): Fragment {
				return mFragments[position]
			}

			override fun getCount(): Int {
				return mFragments.size
			}

		}
		findViewById<NoScroullViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			// Finished steps show a check mark, and view_right turns white only on the last page.
			// For example, position 1 shows √, 2, 3, with the first two circles on
			// circle_bg_white.
			override fun onPageSelected(position: Int) {
				when (position) {
					0 -> {
						findViewById<TextView>(R.id.tv_o).text = "1"
						findViewById<TextView>(R.id.tv_t).text = "2"
						findViewById<TextView>(R.id.tv_th).text = "3"
						findViewById<TextView>(R.id.tv_o).setBackgroundResource(R.drawable.circle_bg_white)
						findViewById<TextView>(R.id.tv_t).setBackgroundResource(R.drawable.circle_bg_91c)
						findViewById<TextView>(R.id.tv_th).setBackgroundResource(R.drawable.circle_bg_91c)
						findViewById<View>(R.id.view_right).setBackgroundColor(Color.parseColor("#91CAFF"))
					}
					1 -> {
						findViewById<TextView>(R.id.tv_o).text = "√"
						findViewById<TextView>(R.id.tv_t).text = "2"
						findViewById<TextView>(R.id.tv_th).text = "3"
						findViewById<TextView>(R.id.tv_o).setBackgroundResource(R.drawable.circle_bg_white)
						findViewById<TextView>(R.id.tv_t).setBackgroundResource(R.drawable.circle_bg_white)
						findViewById<TextView>(R.id.tv_th).setBackgroundResource(R.drawable.circle_bg_91c)
						findViewById<View>(R.id.view_right).setBackgroundColor(Color.parseColor("#91CAFF"))
					}
					2 -> {
						findViewById<TextView>(R.id.tv_o).text = "√"
						findViewById<TextView>(R.id.tv_t).text = "√"
						findViewById<TextView>(R.id.tv_th).text = "3"
						findViewById<TextView>(R.id.tv_o).setBackgroundResource(R.drawable.circle_bg_white)
						findViewById<TextView>(R.id.tv_t).setBackgroundResource(R.drawable.circle_bg_white)
						findViewById<TextView>(R.id.tv_th).setBackgroundResource(R.drawable.circle_bg_91c)
						findViewById<View>(R.id.view_right).setBackgroundColor(Color.parseColor("#ffffff"))
					}
				}
			}

		})
	}

	override fun initData() {

	}

	override fun observe() {
		// Each single-image result stores its first component as a path on adminUser and dismisses
		// the dialog opened by uploadHead.
		mViewModel.imgInfoN.observe(this) {
			val listdata = it
			dismissProgressDialog()
			mViewModel.adminUser.photoPath = listdata.component1()
		}

		mViewModel.imgInfoJobN.observe(this) {
			val listdata = it
			dismissProgressDialog()
			mViewModel.adminUser.zhengPath = listdata.component1()
		}

		mViewModel.imgInfoJobYearN.observe(this) {
			val listdata = it
			dismissProgressDialog()
			mViewModel.adminUser.nianJianPath = listdata.component1()
		}

        // The list is cleared before filling, so a repeated upload replaces entries instead of
        // duplicating them. For example, three returned URLs become three LawerGlorylistBean
        // items, and then the pager jumps to index 2.
        mViewModel.imagesUpload2.observe(this) {
            val listdata = it
            dismissProgressDialog()
	        mViewModel.adminUser.lawerGlorylistBeans.clear()
			for (i in 0 until listdata.size) {
                mViewModel.adminUser.lawerGlorylistBeans.add(LawerGlorylistBean(listdata[i].imageUrl))
			}
			isHonorImags = true
            setSpikIndex(2)
        }

        // Only a true value reacts here, and the dialog is dismissed so the user can try again.
        mViewModel.errorUpload.observe(this) {
            if (it) {
                showToast("上传图片失败，请重试")
                dismissProgressDialog()
            }
        }

        // On success, true is posted on the finish_regist LiveEventBus channel for any subscriber
        // before this activity finishes; on failure the user stays on the page.
        mViewModel.userInfo.observe(this) {
            if (it) {
                showToast("注册成功")
                LiveEventBus.get("finish_regist", Boolean::class.java).post(true)
                finish()
            } else {
                showToast("注册失败，请重试")
            }
        }
    }

    /**
     * A null or empty url sends a null file, along with type, to uploadHeadImageSingleN. The
     * progress dialog stays up until an observer dismisses it.
     */
    fun uploadHead(url: String?, type: Int) {
        showProgressDialog(R.string.commit_img_dialog)
        mViewModel.uploadHeadImageSingleN(if (!TextUtils.isEmpty(url)) File(url) else null, type)
    }

    /**
     * Batch variant that shows the same dialog and then hands all files to uploadImage at once.
     */
    fun uploadHead(list: List<File>) {
        showProgressDialog(R.string.commit_img_dialog)
        mViewModel.uploadImage(list)
    }

    /**
     * Changes the page from code; the honor-image observer calls it with 2, the third page.
     */
    fun setSpikIndex(i: Int) {
        findViewById<NoScroullViewPager>(R.id.viewPager).setCurrentItem(i)
    }


    override fun viewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    /**
     * Returns the same object that the observers fill and commit() reads, so changes made through
     * it reach the submitted bean.
     */
    public fun getRegisterUser(): RegisterUser = mViewModel.adminUser

    fun getIsHonorImags(): Boolean? = isHonorImags


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Selected photos are handed to the fragment on the current page
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            // If the extra is missing, mData is null and nothing is passed to the fragment.
            mData = data?.getStringArrayListExtra("SELECTED_PHOTOS")
            if (mData != null) {
                (mFragments[findViewById<NoScroullViewPager>(R.id.viewPager).currentItem] as RegisLawyerTFragment).bindpicData(mData!!)
            }
        }
    }

    /**
     * Copies the adminUser fields into SubmitAppLawerRegisterBean. The constructor arguments are
     * positional, so their order must match the bean's parameters. The first argument and custom
     * are empty strings, and userName reuses phone. The outcome comes back through the userInfo
     * observer.
     */
    fun commit() {


        if (isHonorImags) {
            val address: String = mViewModel.adminUser.address //执业地址
            val voice: String = mViewModel.adminUser.voice //语音介绍
            val city: String = mViewModel.adminUser.city //所在城市
            val custom: String = ""        //自定义
            val imageTxt: String = mViewModel.adminUser.imageTxt
            val sex: String = mViewModel.adminUser.sex  //性别
            val goodat: String = mViewModel.adminUser.goodat
            val photoPath: String = mViewModel.adminUser.photoPath  //头像地址
            val jianjie: String = mViewModel.adminUser.jianjie  //律师简介
            val lvsuo: String = mViewModel.adminUser.lvsuo  //律所名称
            val lawerGlorylist: List<LawerGlorylistBean> = mViewModel.adminUser.lawerGlorylistBeans  //荣誉相册
            val lawyerFirmList: List<LawerGlorylistBean> = mViewModel.adminUser.lawyerFirmListBeans
            val zhengPath: String = mViewModel.adminUser.zhengPath  //工作证
            val nianJianPath: String = mViewModel.adminUser.nianJianPath
            val name: String = mViewModel.adminUser.name  //用户名
            val pwd: String = mViewModel.adminUser.pwd  //密码
            val phone: String = mViewModel.adminUser.phone  //手机号码
            val mianmao: String = mViewModel.adminUser.mianmao
            val time: String = mViewModel.adminUser.time
            val province: String = mViewModel.adminUser.province  //省
            val userName: String = mViewModel.adminUser.phone
            val video: String = mViewModel.adminUser.video  //视频连接
            val monthlyPackage: String = mViewModel.adminUser.MonthlyPackage


            val bean = SubmitAppLawerRegisterBean(
                "",
                address,
                voice,
                city,
                custom,
                imageTxt,
                sex,
                goodat,
                photoPath,
                jianjie,
                lvsuo,
                lawerGlorylist,
                lawyerFirmList,
                zhengPath,
                nianJianPath,
                name,
                pwd,
                phone,
                mianmao,
                time,
                province,
                userName,
                video,
                monthlyPackage
            )
            mViewModel.regAppLawer(bean)
        }
    }
}
