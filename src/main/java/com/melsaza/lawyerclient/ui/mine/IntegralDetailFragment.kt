/*
 * Shows a two-tab pager that earns and explains 律币: one tab holds EarnIntegralFragmentNew, the
 * other IntegralRuleFragment. initData builds both tab titles, styling part of the first title
 * with spans. It then wires the titles and fragments into the viewpager adapter and links
 * tab_layout to that pager, so the two lists must stay in the same order.
 */
package com.melsaza.lawyerclient.ui.mine

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.adapter.SimpleFragmentPagerAdapter
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R
import kotlinx.android.synthetic.main.integral_detail_viewpager.*

class IntegralDetailFragment : BaseVmFragment<BaseViewModel>() {

    companion object {
        const val MODE_LIST = 0 //0=listViwepager,1=我的
        const val MODE_MY = 1
    }

    private var fragments: List<Fragment>? = null


    override fun initData() {
        val integralRule =
            "赚律币 (10律币=1元)"
        val spanString = SpannableString(integralRule).apply {
            val span1 = RelativeSizeSpan(0.6f)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            // Index 4 is the opening parenthesis in "赚律币 (10律币=1元)", so the span covers the whole
            // bracketed rate shown after the label. INCLUSIVE_EXCLUSIVE means text inserted at the
            // span's start is styled and text appended at the end is not.
            setSpan(span1, 4, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, 4, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }


        // Titles pair with fragments by index, so this order must follow the fragments list below.
        val titles =
            listOf<CharSequence>(spanString, "规则")

        fragments = listOf(
                EarnIntegralFragmentNew(), IntegralRuleFragment()
        )
        fragments?.let {
            viewpager.adapter = SimpleFragmentPagerAdapter((context as BaseActivity).supportFragmentManager,
                    it, titles)
            // The limit equals the page count, 2, so both pages stay alive and are not rebuilt
            // when the user switches tabs.
            viewpager.offscreenPageLimit = it.size
            // The tabs are built from the pager, so this call must come after the adapter is set.
            tab_layout.setupWithViewPager(viewpager)

        }
    }


    override fun layoutRes(): Int {
        return R.layout.integral_detail_viewpager
    }


    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java
    }


}
