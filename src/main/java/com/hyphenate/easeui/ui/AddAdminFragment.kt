/*
 * Builds a two-tab pager for one group: a user list and a search page, both built from the
 * "groupId" argument. It tracks which page is showing, and on each key event in the search box it
 * posts the trimmed text on the Bus to the listener for that page. currentIndex links the two
 * parts: the page callback writes it and the key listener reads it to choose the event. If there
 * is no groupId argument, no pages are made and the pager and tabs are left unset.
 */
package com.hyphenate.easeui.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.model.APISearchBean
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.dialog.viewmodel.DialogViewModel
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.util.XToast
import kotlinx.android.synthetic.main.fragment_add_admin.*

class AddAdminFragment :BaseVmFragment<DialogViewModel>() {

    // Stays null when arguments hold no "groupId", and then the whole pager setup below is
    // skipped.
    private var fragments: List<Fragment>? = null
    private var titles: List<CharSequence>? = null
    var vip:Int= 0 //是否vip
    var companyname = "" //公司名称
    private var type:Int ?= 0   //搜索类型
    // Built once, when the fragment is created, so province and city hold the location values read
    // at that moment; later searches only change name.
    var mAPISearchBean = APISearchBean(type = type, province = LocationUtil.getProvince(), city = LocationUtil.getCity())


    /**
     * 当前index
     */
    private var currentIndex: Int? = null

    companion object{
        const val MODE_LIST = 0
        const val MODE_MY = 1
    }
    private var id2: Int? = null


    override fun initData() {
        titles = mutableListOf<CharSequence>(getString(R.string.user_person), getString(R.string.lawyer_person)).toList()

        // Tab 0 lists users and tab 1 searches, and both take the same group id; their order
        // matches titles.
        arguments?.getString("groupId")?.run {
            fragments =
                listOf(
                    AddAdminUserListFragment(this, 0, 0),
                    AddAdminSearchFragment.newInstance("", 0, this)
                )
        }
        fragments?.let {
            vp_add_admin.apply {
                adapter = SimpleFragmentPagerAdapter(
                    this@AddAdminFragment.childFragmentManager, it,
                    titles
                )
            }

            // Keeps every page alive, so both tabs stay subscribed to their Bus events while the
            // other tab is showing.
            vp_add_admin.offscreenPageLimit = it.size
            vp_add_admin.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Scroll callbacks report the left page during a swipe, so the hint and index
                    // change as soon as a swipe starts. For example, dragging from tab 1 toward
                    // tab 0 already reports position 0.
                    currentIndex = position
                    if (position==1) {
                        et_admin_input_lawyer_name.hint = "请输入律师名字"
                    } else {
                        et_admin_input_lawyer_name.hint = "请输入用户名字"
                    }
                }

                override fun onPageSelected(position: Int) {

                }
            })


            tl_add_admin.tabMode = TabLayout.MODE_FIXED
            tl_add_admin.tabGravity = TabLayout.GRAVITY_FILL
            tl_add_admin.setupWithViewPager(vp_add_admin)
        }
        // Runs for every key event, both down and up, and for any key, not only Enter. Only Enter
        // with blank text shows the hint as a toast; any other event posts the current text.
        et_admin_input_lawyer_name.setOnKeyListener { view, i, keyEvent ->
            XLog.d("okhttp",i.toString())
            val trim = et_admin_input_lawyer_name.text.toString().trim { it <= ' ' }
            if (KeyEvent.KEYCODE_ENTER == i && TextUtils.isEmpty(trim)) {
                XToast.show(
                    activity,
                    et_admin_input_lawyer_name.hint,
                    Toast.LENGTH_LONG
                )
            } else {
                // The name is stored even when the user tab is active, so a later lawyer search
                // still carries it.
                mAPISearchBean.name = trim
                currentIndex?.let {
                    when(it) {
                        0 -> Bus.post("FilterUserSearch", String::class.java, trim)
                        1 -> Bus.post("FilterSearch", APISearchBean::class.java, mAPISearchBean)
                        else -> {}
                    }
                }
            }
            // Returning false lets the EditText go on handling the key, so typing still works.
            false
        }
    }

    override fun observe() {
        super.observe()
    }


    override fun viewModelClass(): Class<DialogViewModel> = DialogViewModel::class.java
    override fun layoutRes()= R.layout.fragment_add_admin
}
