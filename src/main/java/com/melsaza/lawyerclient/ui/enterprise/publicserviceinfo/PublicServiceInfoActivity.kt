/*
 * Shows one service record passed as JSON in the intent: company details at the top and a
 * three-page ViewPager of record fragments below a tab row. onCreate reads the BEAN and TITLE
 * extras before the superclass setup runs, so the bean, the title and the tab labels are ready
 * when views are filled. Tabs and pages are kept in step by index: a tab click moves the pager,
 * and a page change marks the matching CommBean selected and rebuilds the tabs. The child
 * fragments read mMenZhenBean and title_2 from this activity.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.util.LayoutUtils
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import kotlinx.android.synthetic.main.activity_public_service_info.*

class PublicServiceInfoActivity : HasTitleActivity<BaseViewModel>() {
    // Null when the BEAN extra is missing; the fragments then show nothing from it.
    var mMenZhenBean: MenZhen? = null
    private var title: String? = null

    // Only stores the value; tab labels already built in mCommBeans keep their old text.
    fun setTitle(title: String) {
        this.title = title
    }

    // Raw extra, unlike getTitleString: a missing title gives null here but legalClinicInfo there,
    // so ServiceRecordFragment matches neither of its branches.
    val title_2: String?
        get() = title

    // Built lazily so that the title read in onCreate is already set
    private val mCommBeans by lazy {
        mutableListOf(
                CommBean(0, "服务记录", false),
                CommBean(1, if (TextUtils.equals(title, legalClinicInfo)) "门诊记录" else "会诊记录", false),
                CommBean(2, "法治体检", false),
        )
    }
    // Order must match the CommBean indices 0 to 2, since tab position and page position are used
    // interchangeably.
    private val mFragments = mutableListOf(
            ServiceRecordFragment(),
            OutpatientRecordsFragment(),
            PhysicalExaminationFragment()
    )

    override fun layoutRes(): Int {
        return R.layout.activity_public_service_info
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTitleString(): String {
        // An empty or missing TITLE extra, or legalClinicInfo itself, yields legalClinicInfo.
        return if (TextUtils.isEmpty(title) || TextUtils.equals(title, legalClinicInfo)) legalClinicInfo else expertConsultationInfo
    }

    override fun getFragment(): BaseVmFragment<*> {
        return PublicServiceInfoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate; a missing extra yields a null bean, while malformed JSON
        // makes Gson throw.
        mMenZhenBean = Gson().fromJson(intent.extras?.getString(BEAN), MenZhen::class.java)
        title = intent.extras?.getString(TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        //适配器
        viewpager.adapter = object :
                FragmentPagerAdapter(
                        supportFragmentManager
                ) {
            override fun getCount(): Int {
                return mFragments.size
            }

            // Returns the same instances held in mFragments rather than creating new ones.
            override fun getItem(position: Int): BaseVmFragment<*> {
                return mFragments[position]
            }
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Clears all three flags, then sets only the selected one; position stays within 0
                // to 2 because getCount is 3.
                mCommBeans[0].isSelect = false
                mCommBeans[1].isSelect = false
                mCommBeans[2].isSelect = false
                mCommBeans[position].isSelect = true
                createTab()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        ll_left.setOnClickListener { finish() }
        second_title.setOnClickListener { rightClick() }
        tv_title.text = getTitleString()
        // 基本信息
        mMenZhenBean?.run {
            iv_head_image.loadImage(null, null, headImage, ImageOptions())
            tv_qiye.text = companyName
            tv_dabiao_data.text = companyContacter
            // Joined as province-city-district; a null part appears as the text "null" through
            // string interpolation.
            tv_suoshu_data.text = "$province-$city-$district"
            tv_lx_data.text = companyContacter
            tv_phone_data.text = phone
        }
        // The first page is marked by hand, since no page-change event fires for the initial page.
        mCommBeans[0].isSelect = true
        createTab()
    }

    private fun createTab() {
        // The callback only moves the pager; the page listener then updates the selection flags
        // and redraws the tabs.
        LayoutUtils.createTab(this, linearLayout, mCommBeans, R.color.blue_136, 2, R.color.blue_136) { position, bean ->
            viewpager.currentItem = position
        }
    }

    override fun observe() {}
    override fun initData() {
        tv_call_phone.setOnClickListener {
            // Dials only after CALL_PHONE is granted and a bean exists; the number comes directly
            // from bean.phone.
            requestPermission(mutableListOf(Manifest.permission.CALL_PHONE)) {
                if (it) {
                    mMenZhenBean?.let { bean ->
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:${bean.phone}")
                        startActivity(intent);
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Titles are matched by exact text equality against these two strings.
         */
        const val expertConsultationInfo = "专家会诊详情"
        const val legalClinicInfo = "法律门诊详情"
        const val BEAN = "bean"
        const val TITLE = "TITLE"
    }
}
