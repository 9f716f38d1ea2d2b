/*
 * Shows fast live rooms as four tabbed pages and lets the user start creating a room. initView
 * finds the title bar, and initListener then registers this activity for its back and right
 * clicks. initData builds four FastLivingListFragment pages, one for each of the ids "9" to "12",
 * gives all of them the same "ongoing" status bundle, and hands them with their titles to a pager
 * adapter. The tab bar is then linked to that pager. A back click closes the screen, and a right
 * click opens CreateLiveRoomActivity.
 */
package com.easemob.livedemo.ui.fast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.easemob.livedemo.R
import com.easemob.livedemo.ui.base.BaseLiveActivity
import com.easemob.livedemo.ui.fast.fragment.FastLivingListFragment
import com.easemob.livedemo.ui.other.CreateLiveRoomActivity
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.widget.EaseTitleBarLive
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter

class FastLivingListActivity : BaseLiveActivity(), EaseTitleBarLive.OnBackPressListener, EaseTitleBarLive.OnRightClickListener {

    /**
     * Set in initView; initListener dereferences it with !!, so it throws if initView has not
     * assigned it first.
     */
    private var titleBar: EaseTitleBarLive? = null

    override fun getLayoutId(): Int {
        return R.layout.em_activity_living
    }

    override fun initView() {
        super.initView()
        titleBar = findViewById(R.id.title_bar)
        titleBar?.run {
            setTitle(getString(R.string.em_live_type_fast_title))
        }
        titleBar?.run {
            setTitleTextColor("#ffffff")
        }

    }

    override fun initListener() {
        super.initListener()
        titleBar!!.setOnBackPressListener(this)
        titleBar!!.setOnRightClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Titles are matched to pages by position, so the first title labels the fragment for "9"
        // and so on; both lists must keep the same order and length.
        val titles: MutableList<String> = mutableListOf<String>("婚姻家庭", "亲子教育", "知识产权", "房产土地")
        // One Bundle object is set as the arguments of all four fragments, so each of them reads
        // status "ongoing" from the same instance.
        val bundle = Bundle()
        bundle.putString("status", "ongoing")
        // The constructor argument is the only thing that differs between the four pages.
        val mPlaybackListFragment1: FastLivingListFragment = FastLivingListFragment("9")
        val mPlaybackListFragment2: FastLivingListFragment = FastLivingListFragment("10")
        val mPlaybackListFragment3: FastLivingListFragment = FastLivingListFragment("11")
        val mPlaybackListFragment4: FastLivingListFragment = FastLivingListFragment("12")
        mPlaybackListFragment1.arguments = bundle
        mPlaybackListFragment2.arguments = bundle
        mPlaybackListFragment3.arguments = bundle
        mPlaybackListFragment4.arguments = bundle
        val mFragmentList: MutableList<Fragment> = mutableListOf()
        mFragmentList.add(mPlaybackListFragment1)
        mFragmentList.add(mPlaybackListFragment2)
        mFragmentList.add(mPlaybackListFragment3)
        mFragmentList.add(mPlaybackListFragment4)

        val viewPager: ViewPager = findViewById(R.id.viewPager)
        val tabLayout: TabLayout = findViewById(R.id.tab_bar)
        viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, mFragmentList, titles);
        // With four pages and a limit of four, every page on either side of the current one is
        // kept alive, so swiping never recreates a list.
        viewPager.offscreenPageLimit = mFragmentList.size
        // Must follow setting the adapter, because the tabs are built from the adapter that the
        // pager already holds.
        tabLayout.setupWithViewPager(viewPager)
    }


    companion object {
        /**
         * Lets Java callers use FastLivingListActivity.actionStart(context) without going through
         * Companion.
         */
        @JvmStatic
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, FastLivingListActivity::class.java))
        }
    }

    override fun onBackPress(view: View) {
        onBackPressed()

    }

    override fun onRightClick(view: View) {
        CreateLiveRoomActivity.actionStart(mContext)
    }
}
