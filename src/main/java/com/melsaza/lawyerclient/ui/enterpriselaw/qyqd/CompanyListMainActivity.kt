/*
 * Shows a two-page pager of company lists and runs the dialogs that assign or transfer lawyers for
 * a company's device. A company posts an EnterpriseCompanyBean on the "transfer_manage" bus key.
 * The activity stores that bean's device code, then either shows a choice popup or opens the
 * transfer dialog, and asks the view model for lawyer lists. Those lists come back through
 * view-model LiveData and are bound into the matching dialog. A pick in a dialog fills one of
 * three reused request beans and calls the view model; a "1" result closes the dialog and reloads
 * the first page.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.api.DistributionLawyerConsultationBean
import com.melsaza.lawyerclient.bean.api.DistributionLawyerOutpatientBean
import com.melsaza.lawyerclient.bean.api.DistributionUpdateLawyerBean
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.dialog.CompanyListAlertDialog
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.dialog.TransferManageDialog
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.fragment.CompanyListFragment
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.popwindow.TransferManagePopwindow
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.CompanyOtherViewModel

class CompanyListMainActivity : HasTitleActivity<CompanyOtherViewModel>() {

    private val companyListAlertDialog by lazy { CompanyListAlertDialog() }
    /**
     * The constructor argument (0, 1 or 2) is the only difference between the three dialogs; each
     * one gets its own select listener in initView and its own result observer in observe.
     */
    private val transferMZDialog by lazy { TransferManageDialog(0) }
    private val transferHZDialog by lazy { TransferManageDialog(1) }
    private val transferManageDialog by lazy { TransferManageDialog(2) }
    private val sortPopwindow by lazy { TransferManagePopwindow(this) }
    /**
     * Set by every "transfer_manage" event and read later when a popup option is picked, so a
     * popup choice always uses the device code of the most recent event. While it is null, no
     * lawyer list is requested from the popup.
     */
    private var deviceCode: String? = null
    var title: String? = null

    /**
     * One instance is reused for every outpatient request. Each selection overwrites the fields it
     * sets, and fields that are never set keep their empty-string starting values.
     */
    private val distributionLawyerOutpatientBean by lazy {
        DistributionLawyerOutpatientBean("", "", "", "", "", "", "", "")
    }

    private val distributionLawyerConsultationBean by lazy {
        DistributionLawyerConsultationBean("", "", "", "", "", "", "", "", "")
    }

    private val distributionUpdateLawyerBean by lazy {
        DistributionUpdateLawyerBean("", "", "")
    }

    /**
     * Holds the fragment for each pager position (0 and 1). The adapter's instantiateItem swaps in
     * the fragment the FragmentManager really attaches, so refreshList reaches a live page.
     */
    private val mFragments: MutableList<CompanyListFragment> = mutableListOf(
        CompanyListFragment.newInstance(0),
        CompanyListFragment.newInstance(1),
    )

    override fun getFragment(): CompanyListFragment {
        return CompanyListFragment.newInstance(0)
    }

    override fun observe() {
        // Observed with this activity as lifecycle owner, so the handler runs only while the
        // activity is active and is removed when it is destroyed.
        LiveEventBus.get("transfer_manage", EnterpriseCompanyBean::class.java)
            .observe(this, Observer<EnterpriseCompanyBean> {
                deviceCode = it.devicecode
                // Only the exact type text "待分配" opens the popup, where the user picks outpatient,
                // consultation or transfer. Any other type, including null or empty, goes straight
                // to the transfer dialog.
                if (!TextUtils.isEmpty(it.type) && "待分配" == it.type) {
                    sortPopwindow.setData(it)
                    sortPopwindow.showAtLocation(findViewById<LinearLayout>(R.id.ll_main),
                        Gravity.BOTTOM, 0, 0)
                } else {
                    transferManageDialog.setData(it)
                    transferManageDialog.show(supportFragmentManager)
                    // The transfer lookup passes both the device code and the current user id; if
                    // no user id is stored, the dialog opens with no list requested.
                    UserInfoStore.userId?.let { it1 ->
                        mViewModel.getLawyerBydevicecode(it.devicecode, it1)
                    }
                }
            })
        // javaObjectType gives the boxed Integer class, which matches how an Int value is posted
        // through the bus.
        LiveEventBus.get("show_select_lawyer", Int::class.javaObjectType)
            .observe(this, Observer<Int> {
                // Maps the posted value to a dialog and list index: 0 gives consultation list 0, 1
                // gives transfer list 0, and any other value (for example 2) gives consultation
                // list 1.
                when (it) {
                    0 -> {
                        transferHZDialog.showList(0)
                    }
                    1 -> {
                        transferManageDialog.showList(0)
                    }
                    else -> {
                        transferHZDialog.showList(1)
                    }
                }
            })
        // A single lawyer list feeds both the consultation and the outpatient dialogs. A null or
        // empty list binds nothing and only shows a toast, so the dialogs keep whatever they held
        // before.
        mViewModel.getLawyerList.observe(this) {
            if (it != null && it.size > 0) {
                transferHZDialog.bindData(it)
                transferMZDialog.bindData(it)
            } else {
                this.showToast("暂无可分配律师")
            }
        }
        mViewModel.getLawyerHzList.observe(this) {
            if (it != null && it.size > 0) {
                transferHZDialog.bindDataHz(it)
            } else {
                this.showToast("暂无可分配律师")
            }
        }
        mViewModel.getManageLawyerList.observe(this) {
            if (it != null && it.size > 0) {
                transferManageDialog.bindData(it)
            } else {
                this.showToast("暂无可分配律师")
            }
        }
        // The three result observers follow one rule: "1" means success, null is ignored, and any
        // other string is reported as a failure. On success the matching dialog is dismissed and
        // only page 0 is reloaded.
        mViewModel.mUpdateService.observe(this) {
            when (it) {
                "1" -> {
                    this.showToast("转让成功")
                    transferManageDialog.dismiss()
                    mFragments[0].refreshList()
                }
                null -> {
                }
                else -> {
                    this.showToast("转让失败")
                }
            }
        }
        mViewModel.mOpenOutpatientService.observe(this) {
            when (it) {
                "1" -> {
                    this.showToast("分配成功")
                    transferMZDialog.dismiss()
                    mFragments[0].refreshList()
                }
                null -> {
                }
                else -> {
                    this.showToast("分配失败")
                }
            }
        }
        mViewModel.mOpenConsultationService.observe(this) {
            when (it) {
                "1" -> {
                    this.showToast("分配成功")
                    transferHZDialog.dismiss()
                    mFragments[0].refreshList()
                }
                null -> {
                }
                else -> {
                    this.showToast("分配失败")
                }
            }
        }
    }

    override fun initView() {
        // Marks the left tab as selected at start, to match the pager's default page 0 before any
        // page-change callback has run.
        findViewById<TextView>(R.id.tv_title_left).isSelected = true
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        // The notice dialog appears only once, because the flag is saved right after the first
        // show.
        if (!UserInfoStore.getIsShowAlert()) {
            companyListAlertDialog.show(supportFragmentManager)
            UserInfoStore.setIsShowAlert(true)
        }
        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getItem(position: Int): CompanyListFragment {
                    return mFragments[position]
                }

                // If a fragment for this position already exists in the FragmentManager (for
                // example after recreation), FragmentPagerAdapter reuses it and does not call
                // getItem. Storing the returned instance keeps mFragments pointing at the fragment
                // that is actually attached.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val fragment = super.instantiateItem(container, position) as CompanyListFragment
                    mFragments[position] = fragment
                    return fragment
                }
            }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the header in step with the pager: the selected flag and underline are set
            // only on the tab that matches the position, and the other tab's underline stays
            // INVISIBLE so the layout does not shift.
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.tv_title_left).isSelected = position == 0
                findViewById<TextView>(R.id.tv_title_right).isSelected = position == 1
                findViewById<View>(R.id.view_left).visibility =
                    if (position == 0) View.VISIBLE else View.INVISIBLE
                findViewById<View>(R.id.view_right).visibility =
                    if (position == 1) View.VISIBLE else View.INVISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        findViewById<TextView>(R.id.tv_title).text = getTitleString()
        sortPopwindow.setListener(object : TransferManagePopwindow.OnStateSelectedLisenter {
            // 0: outpatient assignment, 1: consultation assignment, otherwise transfer
            override fun onStateSelected(option: Int, bean: EnterpriseCompanyBean) {
                // Each branch opens a dialog first and then asks for its lawyers. The consultation
                // branch asks for both the general list and the consultation list, and the
                // transfer branch also needs the user id.
                when (option) {
                    0 -> {
                        transferMZDialog.setData(bean)
                        transferMZDialog.show(supportFragmentManager)
                        deviceCode?.let {
                            mViewModel.getLawyerBydevicecode(it)
                        }
                    }
                    1 -> {
                        transferHZDialog.setData(bean)
                        transferHZDialog.show(supportFragmentManager)
                        deviceCode?.let {
                            mViewModel.getLawyerBydevicecode(it)
                            mViewModel.getLawyerBydevicecodeHz(it)
                        }
                    }
                    else -> {
                        transferManageDialog.setData(bean)
                        transferManageDialog.show(supportFragmentManager)
                        UserInfoStore.userId?.let { it1 ->
                            deviceCode?.let { it2 ->
                                mViewModel.getLawyerBydevicecode(it2, it1)
                            }
                        }
                    }
                }
            }

        })
        transferMZDialog.setOnSelectListener(object : TransferManageDialog.OnSelectListener {
            override fun onSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                type: Int
            ) {
                // Only type 0 builds and sends an outpatient request; any other type does nothing
                // in this dialog. serviceid and id are turned into strings with toString.
                if (type == 0) {
                    distributionLawyerOutpatientBean.cgserviceid =
                        enterpriseCompanyBean.serviceid.toString()
                    distributionLawyerOutpatientBean.customerhxuserid =
                        enterpriseCompanyBean.customerhxuserid
                    // The request keeps both the chosen lawyer's id and their hx user id, each
                    // passed in by the dialog.
                    distributionLawyerOutpatientBean.lawyerhxuserid = lawyerHxuserid
                    distributionLawyerOutpatientBean.lawyerid = lawyerid
                    distributionLawyerOutpatientBean.zcustomerid =
                        enterpriseCompanyBean.id.toString()
                    distributionLawyerOutpatientBean.model = "线上"
                    distributionLawyerOutpatientBean.servicetype = "门诊"
                    distributionLawyerOutpatientBean.devicecode = enterpriseCompanyBean.devicecode
                    mViewModel.openOutpatientService(distributionLawyerOutpatientBean)
                }

            }

            // The outpatient dialog acts only through onSelect, so multi-select callbacks are
            // ignored.
            override fun onMoreSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                fuzeLawyerid: String
            ) {
            }
        })
        transferHZDialog.setOnSelectListener(object : TransferManageDialog.OnSelectListener {
            // The consultation dialog acts only through onMoreSelect; single-select callbacks are
            // ignored.
            override fun onSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                type: Int
            ) {
            }

            override fun onMoreSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                fuzeLawyerid: String
            ) {
                // Builds a consultation request from the company bean plus the dialog's picks. The
                // lawyer id and hx user id strings go into lawyerids and lawyershxuserid as passed
                // in, and fuzeLawyerid comes from the dialog.
                distributionLawyerConsultationBean.cgserviceid =
                    enterpriseCompanyBean.serviceid.toString()
                distributionLawyerConsultationBean.customerhxuserid =
                    enterpriseCompanyBean.customerhxuserid
                distributionLawyerConsultationBean.lawyershxuserid = lawyerHxuserid
                distributionLawyerConsultationBean.lawyerids = lawyerid
                distributionLawyerConsultationBean.zcustomerid =
                    enterpriseCompanyBean.id.toString()
                distributionLawyerConsultationBean.model = "线上"
                distributionLawyerConsultationBean.servicetype = "会诊"
                distributionLawyerConsultationBean.fuzelawyerid = fuzeLawyerid
                distributionLawyerConsultationBean.devicecode = enterpriseCompanyBean.devicecode
                mViewModel.openConsultationService(distributionLawyerConsultationBean)
            }

        })
        transferManageDialog.setOnSelectListener(object : TransferManageDialog.OnSelectListener {
            override fun onSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                type: Int
            ) {
                // The transfer request takes its device code from the selected bean, not from the
                // activity's deviceCode field.
                distributionUpdateLawyerBean.devicecode = enterpriseCompanyBean.devicecode
                // fuzelawyerid is set to the current user only when a user id exists; otherwise it
                // keeps the value from the previous request, or the empty string.
                UserInfoStore.userId?.let {
                    distributionUpdateLawyerBean.fuzelawyerid = it
                }
                distributionUpdateLawyerBean.lawyerid = lawyerid
                mViewModel.updateCgdeviceLawyer(distributionUpdateLawyerBean)
            }

            override fun onMoreSelect(
                lawyerid: String,
                lawyerHxuserid: String,
                enterpriseCompanyBean: EnterpriseCompanyBean,
                fuzeLawyerid: String
            ) {
            }

        })
        // The two header blocks jump straight to page 0 or page 1 with no scroll animation.
        // onPageSelected then updates the tab styling.
        findViewById<RelativeLayout>(R.id.legalClinic).setOnClickListener {
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(
                0,
                false
            )
        }

        findViewById<RelativeLayout>(R.id.expertConsultation).setOnClickListener {
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(
                1,
                false
            )
        }
    }

    override fun getTitleString(): String {
        return "企业清单"
    }

    /**
     * No data is loaded at start; lawyer lists are fetched only after a company event or a popup
     * choice.
     */
    override fun initData() {
    }

    override fun layoutRes(): Int {
        return R.layout.activity_enterprise_qyqd_main
    }

    override fun viewModelClass(): Class<CompanyOtherViewModel> {
        return CompanyOtherViewModel::class.java
    }


}
