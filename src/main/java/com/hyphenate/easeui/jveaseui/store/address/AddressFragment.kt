/*
 * Lists shopping addresses from AddressListViewModel with load-more paging. The list reloads from
 * the start when the "refresh_address_list" bus event carries true and when a delete reports
 * success. A tap on an item child edits, deletes or returns that address. When the fragment is
 * destroyed it posts on "address_list_empty" whether the last list it received was null or empty.
 */
package com.hyphenate.easeui.jveaseui.store.address

import android.app.Activity
import android.content.Intent

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.address.adapter.AddressAdapter
import com.hyphenate.easeui.jveaseui.store.address.viewmodel.AddressListViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper

import java.io.Serializable

class AddressFragment : BaseListViewFragment<ShoppingAddress, AddressListViewModel>(){

    /**
     * Holds the last list from the view model, which onDestroy reads.
     */
    private var mData: MutableList<ShoppingAddress>? = null

    override fun getAdapter(): AddressAdapter {
        return AddressAdapter()
    }

    override fun viewModelClass(): Class<AddressListViewModel>? {
        return AddressListViewModel::class.java
    }

    override fun refresh(loadMore: Boolean) {
        mViewModel.getAllZcustomeraddress(loadMore)
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun observe() {
        super.observe()
        Bus.observe<Boolean>("refresh_address_list", this) {
            if (!it) return@observe
            // false means a first-page reload, not an appended page.
            refresh(false)
        }
        mViewModel.isDelete.observe(this) {
            if (it == true) {
                refresh(false)
            }
        }
        mViewModel.getListData().observe(this) {
            mAdapter?.setNewData(it)
            mData = it
        }
    }

    override fun initView() {
        super.initView()
        mAdapter?.setEmptyView(R.layout.empty_address,mRecyclerView)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            data = adapter.getItem(position) as ShoppingAddress
            when (view.id) {
                R.id.iv_edit -> {
                    // The edit screen is started in ALTER_ADDRESS mode with the address under
                    // BEAN_KEY, which makes its title "修改地址".
                    ActivityHelper.start(
                        CreateAddressActivity::class.java,
                        mapOf(
                            CreateAddressActivity.ACTIVITY_TYPE to CreateAddressActivity.ALTER_ADDRESS,
                            CreateAddressActivity.BEAN_KEY to data!!
                        )
                    )
                }
                R.id.right -> {
                    // An address with a null id falls back to id 0.
                    mViewModel.deleteZcustomeraddressById(data?.id ?: 0)
                }
                R.id.content -> {
                    goBack()
                }
            }
        }
    }

    /**
     * Other classes can read the selected address, but only this fragment sets it.
     */
    var data:ShoppingAddress ?= null
        private set

    private fun goBack() {
        val intent = Intent()
        // The address is returned under "get_address" as a Serializable, and the result is set
        // before finish so the caller receives it.
        intent.putExtra("get_address", data as Serializable?)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.post("address_list_empty",mData.isNullOrEmpty())
    }
}
