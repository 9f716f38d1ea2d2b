/*
 * Shows a screen titled 签到汇报 whose content is a new WriteReportFragment, backed by the plain
 * BaseViewModel; its initData and observe hooks are empty.
 */
package com.melsaza.lawyerclient.ui.villagedwelling

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class WriteReportActivity : HasTitleActivity<BaseViewModel>() {
    /**
     * DATE is only a key string; nothing in this activity reads or writes it.
     */
    companion object {
        // *** 键值对的key ***
        const val DATE = "date"
    }
    /** 标题栏 title */
    override fun getTitleString(): String = "签到汇报"

    /**  创建 fragment  */
    override fun getFragment(): WriteReportFragment = WriteReportFragment()

    /** 初始化数据 */
    override fun initData() {
    }

    /** ViewModel class */
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun observe(){
    }
}
