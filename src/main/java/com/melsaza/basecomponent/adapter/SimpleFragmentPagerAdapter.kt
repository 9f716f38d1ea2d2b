/*
 * Serves a fixed list of fragments, with optional tab titles, to a ViewPager through
 * FragmentPagerAdapter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page's
 * fragment reaches the resumed state. Positions index straight into the lists, so both lists must
 * stay in step with the pager.
 */
package com.melsaza.basecomponent.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 简单的TabLayout+Viewpager的适配器
 */
open class SimpleFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<CharSequence>? = null
) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    init {
        // Failing here at construction time is what lets getPageTitle index titles without bounds
        // checks.
        if (titles != null && titles.size != fragments.size)
            throw IllegalArgumentException("Fragments and titles list size must match!")
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter tags each fragment by this id, so basing it on the fragment
        // instance keeps ids distinct for different fragments even if the list is reordered.
        return fragments[position].hashCode().toLong()
    }

}
