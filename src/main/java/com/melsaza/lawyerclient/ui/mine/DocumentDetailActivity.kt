/*
 * Hosts a DocumentDetailFragment in fl_container and gives it the intent's extras as arguments, so
 * the fragment can read the "bean" entry.
 */
package com.melsaza.lawyerclient.ui.mine

import androidx.fragment.app.Fragment
import com.easemob.livedemo.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity

class DocumentDetailActivity : BaseVmActivity<BaseViewModel>() {
    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_competition_order_info

    override fun initView() {
        var fragment: Fragment? = DocumentDetailFragment()
        mFragment = fragment
        fragment?.let {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, it).commit()
            // commit() schedules the transaction instead of running it at once, so these arguments
            // are set before the fragment's own onCreate runs.
            intent.extras?.let { extras ->
                it.arguments = extras
            }
        }
    }

    override fun initData() {

    }

    /**
     * Stays null until initView runs. After that it holds the fragment that was added.
     */
    var mFragment : Fragment? = null
}
