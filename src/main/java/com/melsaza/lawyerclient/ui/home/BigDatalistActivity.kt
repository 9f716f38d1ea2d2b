/*
 * Screen that hosts BigDatalistFragment under a title chosen from the intent's type and name
 * extras.
 */
package com.melsaza.lawyerclient.ui.home

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class BigDatalistActivity : HasTitleActivity<BaseViewModel>() {
    private var type: Int = 0

    private var name: String = ""

    override fun getFragment(): BigDatalistFragment = BigDatalistFragment()

    /**
     * Type 0 with an empty name gives "案件总数", and a name "X" gives "X年案件". Any other type shows
     * the name extra as is, which may be null.
     */
    override fun getTitleString(): String? = if (type == 0) {
        if (name == "") {
            "案件总数"
        } else
            name + "年案件"
    } else {
        intent?.getStringExtra("name")

    }

    override fun initData() {
    }


    override fun initView() {
        type = intent?.getIntExtra("type", 0) ?: 0
        name = intent?.getStringExtra("name") ?: ""
        // type and name are set before super.initView(), so anything the parent reads during that
        // call sees the intent values instead of the defaults.
        super.initView()
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java


    companion object{
        const val TYPE = "type"
        const val NAME = "name"
        const val HXID = "hxid"
        const val BIG_DATA = "big_data"
        const val LAWYER_NAME = "lawyer_name"
        const val LAWFIRM_NAME = "lawfirm_name"
    }
}
