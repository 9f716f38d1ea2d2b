/*
 * Shows a tab bar over a pager with one announcement list per community passed in by the launching
 * intent. initView reads the community list from the extras, builds tab titles from each
 * community's Name and a NoticePublicFragment for each CommunityId, and hands both lists to a
 * SimpleFragmentPagerAdapter. It then links the TabLayout to the ViewPager. The activity uses a
 * plain BaseViewModel and does no observing or loading of its own.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity

class NoticePublicActivity : BaseVmActivity<BaseViewModel>() {
    companion object{
        /**
         * The caller must put a MutableList<VillageCommunity> under this key; initView reads it
         * with an unchecked cast.
         */
        const val NOTICE_PUBLIC = "notice_public"
    }

    override fun layoutRes(): Int {
        return R.layout.activity_village_dynamic_new
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        val Community = intent.extras?.get(NOTICE_PUBLIC) as  MutableList<VillageCommunity>
        val list = mutableListOf<String>()
        val listFragment = mutableListOf<Fragment>()
        Community.forEach {
            list.add(it.Name)
        }
        // Titles and fragments are built at the same index, so tab i always matches Community[i];
        // for example, two communities give two titles and two fragments in the same order.
        list.forEachIndexed { index, s ->
            val communityId = Community[index].CommunityId.toString()
            listFragment.add(NoticePublicFragment(communityId))
        }
        findViewById<ViewPager>(R.id.viewpager).adapter =
            SimpleFragmentPagerAdapter(
                supportFragmentManager,
                listFragment,
                list
            )
        // The limit equals the page count, so every fragment stays alive while the user swipes
        // instead of being rebuilt and reloaded.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = listFragment.size
        // setupWithViewPager creates one tab per adapter page and takes its label from the
        // adapter's page titles.
        findViewById<TabLayout>(R.id.tab_bar).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
    }

    override fun observe() {}

    override fun initData() {}

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
