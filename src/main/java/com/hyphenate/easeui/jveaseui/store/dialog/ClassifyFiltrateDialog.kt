/*
 * Side-panel filter dialog that edits a shared SearchbeanProduct in place while the user picks a
 * sort order, a price range and a region. The sort chips, the two price fields and the region
 * popup each write straight into product, so the caller's object holds the current filter at all
 * times, not only on confirm. StoreViewModel supplies region lists, and observe forwards both
 * province and city results into the same popup. initData copies product back onto the views and
 * runs again after a region choice or a reset. Every dismissal, the commit button included,
 * invokes click so the caller can rerun its search.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.viewmodel.StoreViewModel
import com.hyphenate.easeui.jveaseui.store.product.adapter.SelectClassifyAdapter
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import kotlinx.android.synthetic.main.dialog_classify_filtrate.*

class ClassifyFiltrateDialog(val product: SearchbeanProduct, val click: () -> Unit)  :BaseVmDialog<StoreViewModel>(){
    // Sort options built by getData at the end of initView; initData marks one as selected by
    // matching its StrId against product.sort.
    private var mData: MutableList<CommBean>? = null
    private var mAdapter: SelectClassifyAdapter? = null
    // Created on the first tap of tv_area and reused afterwards, so its tab state persists across
    // openings.
    private var mSelectArea: SelectAreaPopwindow? = null

    override fun observe() {
        super.observe()
        // Province and city results both replace the popup's contents, so it shows whichever
        // request answered last; results that arrive before the popup exists are dropped.
        mViewModel.area.observe(this, androidx.lifecycle.Observer { provinces ->
            mSelectArea?.setNewList(provinces)
        })
        mViewModel.areaCity.observe(this, androidx.lifecycle.Observer { citys ->
            mSelectArea?.setNewList(citys)
        })
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false, 0.2f)
            .titleBarMarginTop(view_bg)
            .init()
        // Tapping a chip only stores its id; nothing is searched until the dialog is dismissed.
        mAdapter = SelectClassifyAdapter{product.sort = it}
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mAdapter

        // Fires on every edit, including the setText calls in initData, so the trimmed text is
        // always written back into product.
        min.addTextChangedListener(object : TextChange(){
            override fun afterTextChanged(s: Editable?) {
                product.minprice = s.toString().trim()
            }
        })
        max.addTextChangedListener(object : TextChange(){
            override fun afterTextChanged(s: Editable?) {
                product.maxprice = s.toString().trim()
            }
        })

        tv_area.setOnClickListener {
            if (mSelectArea == null) {
                val data = mutableListOf<AreaBean>()
                // Seed tabs for the province, city and district levels; only the first is passed
                // true.
                data.add(AreaBean("",0,1,"省份","",true))
                data.add(AreaBean("",1,2,"城市","",false))
                data.add(AreaBean("",2,3,"区县","",false))
                mSelectArea = SelectAreaPopwindow(context, data)
            }
            // Reloads the top-level list on every opening, even when the popup already exists.
            mViewModel.getArea_2()
            this.mSelectArea?.apply {
                // The listener is replaced on each tap, so only the latest one is attached.
                setListener(object : SelectAreaPopwindow.OnCityPopClickListener {
                    override fun onAreaSelected(areaBean: AreaBean?) {
                        if (areaBean != null) {
                            // A chosen area triggers a fetch of its children, which arrives
                            // through the areaCity observer; null falls back to the top level.
                            mViewModel.getAreaCity(areaBean)
                        }else{
                            mViewModel.getArea_2()
                        }
                    }
                    override fun selectDismiss(list: MutableList<AreaBean>) {
                        // Reads indices 0 to 2 as province, city and district, matching the three
                        // seeded tabs.
                        product.province = list.get(0).name
                        product.city = list.get(1).name
                        product.area = list.get(2).name
                        initData()
                    }

                    override fun selectedArea(list: MutableList<AreaBean>) {

                    }

                })
                setOpenShade(false)
                showAtLocation(it, Gravity.BOTTOM)
            }
        }

        // Clears every filter field to "" and redraws; no chip id equals "", so no chip stays
        // selected.
        empty.setOnClickListener {
            product.sort = ""
            product.maxprice = ""
            product.minprice = ""
            product.province = ""
            product.city = ""
            product.area = ""
            initData()
        }
        commit.setOnClickListener {
            dismiss()
        }
        mData = getData()
    }

    override fun initData() {
        super.initData()
        product.apply {
            // Skipped when sort is null, which leaves the chips as they were. Example: sort
            // "downprice" selects only the second chip.
            sort?.apply {
                mData?.forEach {
                    it.isSelect = it.StrId == product.sort
                }
                mAdapter?.setNewData(mData)
            }
            min.setText(product.minprice)
            max.setText(product.maxprice)
            // Shows only the filled prefix of the region: province "A" with an empty city gives
            // "A", and all three filled gives "A B C".
            if (product.province.isNullOrEmpty()){
                tv_area.text = ""
            }else if (product.city.isNullOrEmpty()){
                tv_area.text = product.province
            }else if (product.area.isNullOrEmpty()){
                tv_area.text = "${product.province} ${product.city}"
            }else {
                tv_area.text = "${product.province} ${product.city} ${product.area}"
            }
        }
    }
    private fun getData():MutableList<CommBean>{
        val data = mutableListOf<CommBean>()
        data.add(
            CommBean.Builder()
                .setName("价格升序")
                .setStrId("upprice")
                .build()
        )
        data.add(
            CommBean.Builder()
                .setName("价格降序")
                .setStrId("downprice")
                .build()
        )
        data.add(
            CommBean.Builder()
                .setName("最新发布")
                .setStrId("lastnew")
                .build()
        )
        data.add(
            CommBean.Builder()
                .setName("销量")
                .setStrId("downsales")
                .build()
        )
        return data
    }

    override fun onResume() {
        super.onResume()
        // Width comes from dp_560 and height fills the screen; Gravity.END docks the panel to the
        // trailing edge.
        dialog?.window?.apply {
            attributes.windowAnimations = R.style.dialogAnim
            setLayout(resources.getDimension(R.dimen.dp_560).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.END)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager,"ClassifyFiltrateDialog")
        }catch ( expt: Exception ){
            /**
             * 这里有可能会抛 java.lang.IllegalStateException
             */
            expt.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
        click()
    }
    override fun layoutRes(): Int {
        return R.layout.dialog_classify_filtrate
    }

    override fun viewModelClass(): Class<StoreViewModel> {
        return StoreViewModel::class.java
    }

    // Supplies empty bodies for the two unused TextWatcher callbacks, so the price listeners only
    // implement afterTextChanged.
    abstract inner class TextChange: TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

}
