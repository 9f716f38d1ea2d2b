/*
 * Shows three exam lists in a ViewPager under a row of tabs built from mCommBeans, and keeps the
 * tab highlight in step with the visible page. A tab click sets the pager's current item. The
 * pager's page-selected callback then marks the matching bean selected, records mIndex and redraws
 * the tabs. The community id comes from the launching intent so the child fragments can read it
 * from this activity when they load.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.exams

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.util.LayoutUtils
import com.melsaza.lawyerclient.R

class ExamsActivity: HasTitleActivity<BaseViewModel>() {
    /**
     * Stays null when the intent has no CommunityId extra, and then the fragments send no list
     * request.
     */
    var communityId: String? = null//社区id
    private var mIndex = 0//选中tab位置
    /**
     * Tab beans in page order. An index here must name the same page as in mFragments, because
     * both the pager and the tab callbacks use one position for both.
     */
    private val mCommBeans =
        mutableListOf(CommBean(0, "村居考试", true),
            CommBean(1, "已完成", false),
            CommBean(2, "未完成", false))
    private var mFragments: MutableList<ExamsFragment> = ArrayList()

    override fun layoutRes() = R.layout.activity_exams

    override fun viewModelClass() = BaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate runs, so the value is in place before the base class's
        // creation steps.
        communityId = intent.extras?.getString(CommunityId)
        super.onCreate(savedInstanceState)
    }


    override fun getFragment()= ExamsFragment()


    override fun observe() {
    }

    override fun initData() {
        // Same order as mCommBeans: page 0 is the village exam list, page 1 is finished and page 2
        // is unfinished.
        mFragments = mutableListOf(
            ExamsFragment.getNewFragment(ExamsFragment.TYPE_VILLAGE_EXAM),
            ExamsFragment.getNewFragment(ExamsFragment.TYPE_FINISHED),
            ExamsFragment.getNewFragment(ExamsFragment.TYPE_UNFINISHED)
        )

        findViewById<ViewPager>(R.id.viewpager).apply {
            adapter = object :
                FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount() = mFragments.size
                override fun getItem(position: Int) = mFragments[position]
            }
        }
    }

    override fun initView() {
        chaneTab()

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.second_title).setOnClickListener {
            rightClick()
        }

        findViewById<TextView>(R.id.tv_title).text = getTitleString()

        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Clears every other bean and selects the one at position. For example, swiping to
                // page 2 leaves only the third bean with isSelect true.
                val size = mCommBeans.size
                for (index in 0 until size) {
                    if (index != position) mCommBeans[index].isSelect =
                        false
                    mCommBeans[position].isSelect = true
                }
                mIndex = position
                // Redraws the tab row so the highlight follows a swipe as well as a click.
                chaneTab()
            }

        })
    }

    //生成tab
    private fun chaneTab(){
        LayoutUtils.createTab(this, findViewById<LinearLayout>(R.id.ll_container),
            mCommBeans, R.color.green_91d, 2,
            R.color.green_91d,
            object : LayoutUtils.TabSelectListenter {
                override fun tabClick(
                    index: Int,
                    bean: CommBean
                ) {
                    // Clicking the tab already shown does nothing. Otherwise, setting currentItem
                    // makes the pager fire onPageSelected, which updates the beans and redraws the
                    // tabs.
                    if (mIndex == index) return
                    findViewById<ViewPager>(R.id.viewpager).currentItem = index
                    mIndex = index
                }
            })

    }

    override fun getTitleString()  =  "考试"
    


    companion object{
        const val CommunityId = "CommunityId"
    }
}
