/*
 * Builds a tabbed ViewPager with three MyReleaseAtCommentFragment pages, indexes 1, 2 and 3. The
 * first two pages use the groupid argument and the third uses grouphxid. The tab layout is then
 * tied to the pager so each tab shows its title.
 */
package com.hyphenate.easeui.ui

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import kotlinx.android.synthetic.main.fragment_my_release_viewpager.*

class MyReleaseFragment : BaseVmFragment<BaseViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_my_release_viewpager
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java!!
    }
    var vip=0
    var companyname="";
    private var id_2:Int?=null




    private var fragments: List<Fragment>? = null

    override fun initData() {
        // The !! on id and hx below throws if either argument is missing.
        val hx=   arguments?.getString("grouphxid")
        val  id=    arguments?.getString("groupid")

        tab_layout.tabGravity = TabLayout.GRAVITY_CENTER

        val titles: List<CharSequence> = listOf(
            "@我的" ,
            "我的发布",
            "评论我的",


            )
        fragments = listOf(
            MyReleaseAtCommentFragment(id!!,1),
            MyReleaseAtCommentFragment(id,2),
            MyReleaseAtCommentFragment(hx!!,3),
        )
        // The pages are nested fragments, so they are managed by this fragment's child manager.
        viewpager.adapter = SimpleFragmentPagerAdapter(
            childFragmentManager, fragments!!, titles
        )
        // The limit equals the page count, so once created, all three pages are kept alive and are
        // not recreated when switching tabs.
        viewpager.offscreenPageLimit = fragments!!.size
        tab_layout.setupWithViewPager(viewpager)
    }

    companion object{
        const val MODE_LIST=0
        const val MODE_MY=1
    }
}
