/*
 * Shows one tab per community passed in the intent, each tab titled by the community's Name and
 * backed by a VillageDynamicNewFragment for that community's id. The pager, tab bar and back
 * button are all wired in initView, and the empty view model does no loading.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity

class VillageDynamicNewActivity : BaseVmActivity<BaseViewModel>() {
    companion object {
        const val VILLAGE_DYNAMIC = "village_dynamic"
    }

    override fun layoutRes(): Int = R.layout.activity_village_dynamic_new
    override fun viewModelClass(): Class<BaseViewModel>? = BaseViewModel::class.java
    override fun initView() {

        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }




        // The extra must be present and be a list of VillageCommunity; a missing extra makes this
        // cast throw.
        val data = intent.extras?.get(VILLAGE_DYNAMIC) as MutableList<VillageCommunity>

        val titles = mutableListOf<String>()//fragment Title
        val fragments = mutableListOf<VillageDynamicNewFragment>()

        data.forEach {
            titles.add(it.Name)
        }

        // Titles were built from data in the same order, so index i pairs tab title i with
        // data[i]'s CommunityId; three communities give three titles and three fragments.
        titles.forEachIndexed { index, s ->
            fragments.add(VillageDynamicNewFragment(
                vcId = data[index].CommunityId.toString()
            ))
        }

        //viewpage 适配器将fragment和Title绑定
        findViewById<ViewPager>(R.id.viewpager).adapter = SimpleFragmentPagerAdapter(supportFragmentManager, fragments, titles)

        //避免fragment重走生命周期
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size
        //绑定
        findViewById<TabLayout>(R.id.tab_bar).setupWithViewPager(findViewById(R.id.viewpager))

    }

    override fun initData() {

    }

    override fun observe() {
    }
}
