/*
 * Wraps EditCommLanFragment in a titled screen whose right-hand text button saves the phrase. The
 * two keys are argument names shared by the list screen and the editor fragment. They choose
 * between adding and replacing, and say which index to replace.
 */
package com.melsaza.lawyerclient.ui.message

import android.annotation.SuppressLint
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R

@SuppressLint("ParcelCreator")
class EditCommLanActivity: HasTitleActivity<BaseViewModel>() {

    companion object {
        /**
         * The fragment reads this with a default of false, so a launch without it adds a new
         * phrase.
         */
        const val KEY_IS_EDIT = "is_edit"
        const val KEY_POSITION = "key_position"
    }



    override fun getTitleString(): String {
        return resources.getString(R.string.edit_comm_lan)
    }

    override fun getFragment(): EditCommLanFragment {
        return EditCommLanFragment()
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        setRightText(resources.getString(R.string.finish))
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * commit runs first while the fragment view still exists, because it reads the EditText
     * through requireView. A refused text keeps the screen open.
     */
    override fun rightClick() {
        if ((getMFragment() as EditCommLanFragment).commit())
            ActivityHelper.finish(EditCommLanActivity::class.java)
    }

}
