/*
 * Shows a bottom sheet listing live types that DialogViewModel fetches, and passes the tapped item
 * to callBack before dismissing. Loaded items are cached in data. Both the LiveData observer and
 * initView push data into SelectAdapter, so the list appears whichever of the two runs last.
 * initData asks the view model to fetch only while data is still null, so an instance shown again
 * reuses its earlier list.
 */
package com.melsaza.basecomponent.dialog

import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.LiveType
import com.melsaza.basecomponent.dialog.viewmodel.DialogViewModel

class SelectBottomDialog(val callBack: (LiveType) -> Unit) : BaseBottomDialog<DialogViewModel>() {
    private var adapter: SelectAdapter? = null

    private var data: MutableList<LiveType>? = null

    private var mType: Int = 0

    override fun layoutRes(): Int {
        return R.layout.dialog_select_case_type
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a float, so the dp_750 resource is converted for the
        // screen density and then truncated to a whole pixel count.
        return resources.getDimension(R.dimen.dp_750).toInt()
    }

    override fun observe() {
        super.observe()
        mViewModel.liveType.observe(this, Observer {
            // Null or empty emissions are ignored, so a list already shown is kept rather than
            // cleared.
            if (it.isNullOrEmpty()) return@Observer
            data = it.toMutableList()
            // The adapter is still null if this fires before initView. The list survives in data
            // and is applied when initView builds the adapter.
            adapter?.setNewData(data)
        })
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(context)
        adapter = SelectAdapter()
        adapter?.setOnItemClickListener { adapter, view, position ->
            data?.get(position)?.let {
                callBack(it)
                dismiss()
            }
        }
        // Covers data arriving before the adapter existed, and a view rebuilt after data was
        // already loaded.
        data?.let {
            adapter?.setNewData(it)
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    fun show(manager: FragmentManager, type: Int = 0) {
        mType = type
        super.show(manager)
    }

    override fun initData() {
        super.initData()
        // A non-null data means an earlier load succeeded, so no second request is made.
        if (data == null) {
            mViewModel.getAllZlivetype()
        }
    }

    inner class SelectAdapter :
        JVBaseAdapter<LiveType>(layoutId = R.layout.item_select_case_type) {
        override fun convert(helper: BaseViewHolder, item: LiveType?) {
            if (item != null)
                helper.setText(R.id.tvContent, item.name)
        }
    }

    override fun viewModelClass(): Class<DialogViewModel> {
        return DialogViewModel::class.java
    }
}
