/*
 * Top section of the store's product tab: it places a ProducetListAllTypeNFragment into the
 * fl_container view and wires the back and message buttons. The list fragment is tracked by a
 * fixed tag in the host activity's FragmentManager (not the child manager), so a restored instance
 * is reused instead of adding a second one. The host context must be a BaseActivity, because
 * initView casts it.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.MessageStoreActivity
import com.hyphenate.easeui.jveaseui.store.home.viewmodel.CommodityHomeViewModel
import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper

class StoreHomeFragment  : BaseVmFragment<CommodityHomeViewModel>() {
    companion object{
        fun newInstance()=StoreHomeFragment()
        private const val LIST_FRAGMENT_TAG = "StoreHomeListFragment"
    }

    /**
     * The product list fragment, either found by tag or newly created in initView.
     */
    var mFragment: Fragment?=null


    override fun initData() {
        super.initData()
    }

    override fun viewModelClass(): Class<CommodityHomeViewModel> {
        return CommodityHomeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_store_product
    }

    override fun initView() {
        super.initView()
         // A tag lookup in the activity's manager finds a list fragment restored after recreation,
         // so the add below runs only once.
         mFragment = (context as BaseActivity).supportFragmentManager.findFragmentByTag(LIST_FRAGMENT_TAG)
        if (mFragment == null) {
         mFragment = ProducetListAllTypeNFragment()
        mFragment?.let {
            (context as BaseActivity).supportFragmentManager.beginTransaction()
                .add(com.melsaza.basecomponent.R.id.fl_container, it, LIST_FRAGMENT_TAG).commit()
            // The hosting activity's intent extras become the list fragment's arguments, but only
            // when extras exist; they are set after commit() is called, while the commit is still
            // pending.
            val bundle=(context as BaseActivity).intent.extras
            bundle?.let {
                mFragment!!.arguments = bundle
            }
        }
        }
        // Back closes the whole hosting activity, not just this fragment.
        requireView().findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            (context as Activity).finish()
        }

        requireView().findViewById<LinearLayout>(R.id.right_image).setOnClickListener {
            ActivityHelper.start(MessageStoreActivity::class.java)
        }
    }

    override fun observe() {
        super.observe()
    }
}
