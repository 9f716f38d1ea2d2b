/*
 * Card showing point totals. bindData saves sum and available to shared preferences, copies
 * available into UserInfoStore.dQJifeng, and shows sum, available and yesterday in three text
 * views. Tapping the detail row opens PersonIntegralDetailActivity with map.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.putSpValue
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.mine.PersonIntegralDetailActivity

/**
 * @description: 个人中心-个人积分
 */
class PersonalIntegralCard(context:Context):JVBaseCard<PersonIntegralBean>(context) {

    override fun getLayoutId(): Int {
        return R.layout.personal_integral_card
    }

    override fun initView() {

    }

    /**
     * Passed as the extras for the detail screen. Nothing in this card fills it, so it is sent
     * empty unless a caller sets it.
     */
    var map = hashMapOf<String,String>()

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.integral_detail).setOnClickListener {
            ActivityHelper.start(PersonIntegralDetailActivity::class.java,map)
        }
    }

    override fun bindData(t: PersonIntegralBean) {
        // Both values are stored as strings under the PersonIntegral store, so a sum of 120 is
        // saved as "120".
        putSpValue("PersonIntegral",context!!,"PersonIntegralTotal",t.sum.toString())
        putSpValue("PersonIntegral",context!!,"PersonIntegralCurrent",t.available.toString())
        UserInfoStore.dQJifeng = t.available
        findViewById<TextView>(R.id.tv_total).text = t.sum.toString()
        findViewById<TextView>(R.id.tv_current).text = t.available.toString()
        findViewById<TextView>(R.id.tv_yesterday).text = t.yesterday.toString()
    }

}
