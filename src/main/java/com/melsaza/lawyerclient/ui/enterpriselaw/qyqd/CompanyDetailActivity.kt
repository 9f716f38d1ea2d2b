/*
 * Shows a detail screen for one company: it reads a JSON-encoded bean from the launching Intent,
 * fills the header views with its image, company name, contact, region and phone, and pages three
 * fragments in a ViewPager under a custom tab strip. onCreate parses the bean and sets the second
 * tab's label before handing off to the base class. Tab state lives in mCommBeans. A tab click
 * moves the pager, and a page change marks exactly one bean selected and rebuilds the strip.
 * initData wires the call button, which dials the bean's phone only after the CALL_PHONE
 * permission is granted.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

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
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.PublicServiceInfoFragment
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.PaperListFragment
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.ServiceMessageFragment
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.ServiceRecordsFragment
import kotlinx.android.synthetic.main.activity_public_service_info.*

/**
 * 发送门诊 会诊消息 详情
 * */
class CompanyDetailActivity : HasTitleActivity<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    // Parsed from the BEAN extra in onCreate. It stays null when the extra is missing, because
    // Gson's fromJson returns null for a null string.
    var mMenZhenBean: EnterpriseCompanyBean? = null
    var mServiceListBean: ServiceListBean? = null
    // Read from the TITLE extra, but the header text is set from getTitleString, not from this
    // field.
    var title: String? = null

    companion object {
        const val BEAN = "bean"
        const val TITLE = "title"
        /**
         * Compared with the bean's type to choose the second tab's label. Any other type,
         * including null, gets the other label.
         */
        const val legalClinicInfo = "门诊"
        const val expertConsultationInfo = "会诊"
        const val TYPE = "type"
    }

    // Tab models in pager order: index i here must match index i in mFragments, since tab clicks
    // and onPageSelected both use the same position.
    private val mCommBeans = mutableListOf(
        CommBean(0, "服务信息", false),
        CommBean(1, "门诊记录", false),
        CommBean(2, "法制体检", false)
    )

    override fun getFragment(): PublicServiceInfoFragment {
        return PublicServiceInfoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate so the bean and the tab label are ready before the base class
        // sets up the screen.
        mMenZhenBean = Gson().fromJson(
            intent?.extras?.getString(BEAN),
            EnterpriseCompanyBean::class.java
        )
        title = intent?.extras?.getString(TITLE)

        // For example, a bean whose type equals legalClinicInfo keeps the clinic-records label. A
        // null bean or any other type switches it to the consultation-records label.
        if (mMenZhenBean?.type == legalClinicInfo) {
            mCommBeans.get(1).Name ="门诊记录"
        } else {
            mCommBeans.get(1).Name ="会诊记录"
        }



        super.onCreate(savedInstanceState)
    }

    // Three pages. The count must equal the size of mCommBeans, because onPageSelected indexes
    // mCommBeans by page position.
    private val mFragments: List<BaseVmFragment<out BaseViewModel>> = mutableListOf(
        ServiceMessageFragment(),
        ServiceRecordsFragment(),
        PaperListFragment()
    )


    override fun initView() {
        viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = mFragments.size
            override fun getItem(position: Int) = mFragments[position]
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Clears all three flags and then sets the chosen one, so exactly one tab is
            // highlighted when createTab rebuilds the strip.
            override fun onPageSelected(position: Int) {
                mCommBeans[0].isSelect = false
                mCommBeans[1].isSelect = false
                mCommBeans[2].isSelect = false
                mCommBeans[position].isSelect = true
                createTab()
            }
        })


        ll_left.setOnClickListener {
            finish()

        }
        second_title.setOnClickListener {
            rightClick()
        }

        tv_title.text = getTitleString()
        // When no bean was parsed, this block is skipped and the header views keep their layout
        // defaults.
        mMenZhenBean?.let { bean ->
            val view = iv_head_image as ImageView
            view.loadImage(
                null,
                null,
                bean.headimage,
                ImageOptions()
            )
            //企业名称
            tv_qiye.text = bean.companyname

            tv_dabiao_data.text = bean.name
            //所属地区
            tv_suoshu_data.text = "${bean.province}-${bean.city}-${bean.district}"
            //联系人
            tv_lx_data.text = bean.name
            //电话
            tv_phone_data.text = bean.phone


        }
        mServiceListBean?.let { bean ->
            val view = iv_head_image as ImageView
            view.loadImage(
                null,
                null,
                bean.headimage,
                ImageOptions()
            )
            //企业名称
            tv_qiye.text = bean.companyname

            tv_dabiao_data.text = bean.name
            //所属地区
            tv_suoshu_data.text = "${bean.province}-${bean.city}-${bean.district}"
            //联系人
            tv_lx_data.text = bean.name
            //电话
            tv_phone_data.text = bean.phone


        }

        // Highlights the first tab at start, matching the pager's default current item of 0.
        mCommBeans[0].isSelect = true
        createTab()

    }

    // Rebuilds the whole tab strip from the flags in mCommBeans. A click moves the pager, whose
    // page listener then updates the selection.
    private fun createTab() {
        linearLayout.let {
            LayoutUtils.createTab(
                this,
                it,
                mCommBeans,
                R.color.blue_3f9,
                2,
                R.color.blue_3f9
            ) { i, v ->
                viewpager.setCurrentItem(i)
            }
        }
    }

    override fun initData() {
        //拨打电话
        tv_call_phone.setOnClickListener {
            // The dial runs only when the permission callback reports true. ACTION_CALL places the
            // call directly, which is why CALL_PHONE is requested first.
            this.requestPermission(mutableListOf(Manifest.permission.CALL_PHONE)) {
                if (it) {
                    mMenZhenBean?.let { bean ->
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + bean.phone)
                        startActivity(intent)
                    }

                    mServiceListBean?.let { bean ->
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + bean.phone)
                        startActivity(intent)
                    }

                }
            }

        }
    }

    override fun observe() {

    }

    // Fixed header text, used for tv_title in initView.
    override fun getTitleString(): String {
        return "详情"
    }

    override fun layoutRes(): Int = R.layout.activity_public_service_info
}
