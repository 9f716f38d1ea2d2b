/*
 * Shows a category browser: a tab card of top-level districts, a list of second-level types
 * (either flat or expandable with third-level custom items), a banner, and a fragment container
 * whose list fragment depends on the chosen tab. Every selection writes into the view model's
 * shared product search object. It then calls the registered DataChangesListener and posts that
 * same object on the "refresh_shop_list" event channel; most paths also reload banners for the
 * district. initData requests the districts, and observe fills the tabs when they arrive,
 * preselecting the tab passed in the intent. The groups and childs lists back the expandable
 * adapter and are cleared and refilled in place.
 */
package com.hyphenate.easeui.jveaseui.store.product

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.ClassifyFiltrateDialog
import com.hyphenate.easeui.jveaseui.store.product.adapter.ClassifyAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.MyExpandableListViewAdapter
import com.hyphenate.easeui.jveaseui.store.product.adapter.ShopBannerImageAdapter
import com.hyphenate.easeui.jveaseui.store.product.view.ClassifyCard
import com.hyphenate.easeui.jveaseui.store.product.viewmodel.ClassifyViewModel
import com.hyphenate.easeui.jveaseui.view.RectangleIndicator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.SearchbeanProduct
import com.melsaza.basecomponent.bean.store.Zcustoms
import com.melsaza.basecomponent.bean.store.Zgoodstype
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.hideSoftInput
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.youth.banner.Banner

class ProductClassifyActivity : BaseVmActivity<ClassifyViewModel>() {

    /**
     * Created on first use and bound to the shared product object. Its callback notifies and posts
     * like the other selection paths but does not reload banners.
     */
    private val mDialog by lazy {
        ClassifyFiltrateDialog(
            product
        ) {
            mListener?.onDataChanges()
            LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
        }
    }
    /**
     * Both getters read through the view model on every access, so each mutation below lands on
     * the view model's objects rather than on a local copy.
     */
    val product get() = mViewModel.product
    val sortName get() = mViewModel.sortName

    companion object{
        const val DATA_TYPE = "data_type"
    }

    /**
     * Stays null when the intent has no extras, and then observe does no preselection. Any extras
     * bundle gives at least 0, because getInt defaults to 0.
     */
    private var sortPosition:Int?=null
    /**
     * Each of the three fragments is created only when first needed. The others are hidden rather
     * than recreated when the tab changes.
     */
    private var mFragment: Fragment? = null
    private var mLoveFragment: Fragment? = null
    private var mStoreFragment: Fragment? = null
    private val bannerAdapter by lazy { ShopBannerImageAdapter(null) }
    override fun viewModelClass(): Class<ClassifyViewModel>  = ClassifyViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_product_classify

    private var mAdapter:ClassifyAdapter?=null
    private var mExpandAdapter:MyExpandableListViewAdapter?=null
    /**
     * The last non-empty district list from the view model; tab clicks index into it and do
     * nothing until it arrives.
     */
    private var list:List<ProductClassify>?=null
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false, 0.2f).titleBarMarginTop(R.id.rl).init()
        this.intent.extras?.let {
            sortPosition = it.getInt(DATA_TYPE,0)
        }
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<ExpandableListView>(R.id.expandableListView).setGroupIndicator(null)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // The adapter is handed the groups and childs list objects themselves, so later code must
        // mutate those lists and call notifyDataSetChanged rather than assign new lists.
        mExpandAdapter = MyExpandableListViewAdapter(this, groups, childs)

        // A group only becomes the filter when it has no children; a group with children just
        // expands or collapses. On selection, every selection flag is cleared first so that
        // exactly one item shows as selected.
        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener { parent, v, groupPosition, id ->
            //点击了二级分类
            val zgoodstype = groups[groupPosition]
            var flag = true // 用于区分该二级分类有无子分类，false表示点击有内容
            if (childs[groupPosition].isNotEmpty()) {
                flag = false
            }
            if (flag) {
                groups.forEach {
                    it.zcustoms.forEach { it2 -> it2.isSelect = false }
                    it.isSelect = false
                }

                zgoodstype.isSelect = true
                mExpandAdapter?.notifyDataSetChanged()
                with(this@ProductClassifyActivity.product){
                    searchtext = ""
                    type = zgoodstype.id.toString()
                    zdistricttypeid = zgoodstype.zdistricttypeid
                    zcustomid = 0
                }
                mListener?.onDataChanges()

                LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
            }
            // Returning false leaves the default expand or collapse behaviour in place.
            false
        }

        // A third-level pick clears every group and child flag and then marks just this child.
        // Unlike a group pick, it keeps the current search text.
        findViewById<ExpandableListView>(R.id.expandableListView).setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

            groups.forEach {
                it.zcustoms.forEach { zc->
                    zc.isSelect = false
                }
                it.isSelect = false
            }

            val zcustoms:Zcustoms =childs[groupPosition][childPosition]
            zcustoms.isSelect = true
            mExpandAdapter?.notifyDataSetChanged()
            //点击了三级分类
            with(this@ProductClassifyActivity.product){
                type = zcustoms.zgoodstypeid.toString()
                zdistricttypeid = zcustoms.zdistyoeid
                zcustomid = zcustoms.id
            }
            mListener?.onDataChanges()

            LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
            false
        }
        val expLis = findViewById<ExpandableListView>(R.id.expandableListView)
        expLis.setAdapter(mExpandAdapter)
        // Flat-list selection used for the tabs that show the RecyclerView. The !! throws if the
        // chosen type carries no zdistricttypeid.
        mAdapter = ClassifyAdapter { search ->
            with(this@ProductClassifyActivity.product){
                searchtext = ""
                type = search.id.toString()
                zdistricttypeid = search.zdistricttypeid
                zcustomid = 0
            }
            mListener?.onDataChanges()
            LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
            mViewModel.getBannerList(product.zdistricttypeid!!)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        val mRoundLinesIndicator:RectangleIndicator = findViewById(R.id.roundLinesIndicator)
        //banner 轮播器
        with(findViewById<Banner<*, *>>(R.id.banner)){
            setBannerGalleryMZ(ActivityHelper.topAct.resources.getDimension(R.dimen.dp_0).toInt())
            setBannerGalleryEffect(QMUIDisplayHelper.px2dp(context,context.resources.getDimension(R.dimen.dp_0).toInt()),QMUIDisplayHelper.px2dp(context,context.resources.getDimension(R.dimen.dp_16).toInt()))
            setIndicator(mRoundLinesIndicator,false)
            addBannerLifecycleObserver(context as AppCompatActivity)
            postInvalidate()
        }
        // A product list fragment is shown from the start, so the container is filled before any
        // tab data loads.
        createFragment(ProducetListNFragment::class.java).also {
            addFragment(it,R.id.fl_container)
            mFragment = it
        }
        findViewById<ClassifyCard>(R.id.classify).setClickTabLayoutListener(object : ClassifyCard.ClickTabLayoutListener{
            override fun onTabLayoutIndex(Index: Int) {
                // Rebuilds groups and childs from the chosen tab's types, so that childs[i] holds
                // the custom items of groups[i] for the expandable adapter.
                list?.let {
                    mAdapter?.setNewData(it[Index].zgoodstypeList)

                    groups.clear()
                    childs.clear()

                    groups.addAll(it[Index].zgoodstypeList)

                    groups.forEach {p->
                        childs.add(groups.indexOf(p),p.zcustoms)
                    }
                    mExpandAdapter?.notifyDataSetChanged()
                    // The tab name picks the layout. "诚信服务" gets the expandable list and the shop
                    // fragment keyed by district. Names other than "爱心扶贫" and "地方特产" get the
                    // expandable list and the product fragment keyed by name. Those two names get
                    // the flat list and the love fragment.
                    if(it[Index].name == "诚信服务"){
                        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                        findViewById<android.widget.ExpandableListView>(R.id.expandableListView).visibility = View.VISIBLE

                        val zdistricttypeid = it[Index].zdistricttypeid
                        mFragment?.let { f->
                            hideFragment(f)
                        }
                        mLoveFragment?.let { f->
                            hideFragment(f)
                        }
                        if (mStoreFragment == null){
                            mStoreFragment = createFragment(ShopListFragment::class.java)
                        }
                        mStoreFragment?.let {
                            (it as ShopListFragment).zdistricttypeid = zdistricttypeid
                            addFragment(it,R.id.fl_container)
                        }
                    }else if(it[Index].name != "爱心扶贫" && it[Index].name != "地方特产"){
                        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                        findViewById<android.widget.ExpandableListView>(R.id.expandableListView).visibility = View.VISIBLE

                        val name = it[Index].name
                        mStoreFragment?.let { f->
                            hideFragment(f)
                        }
                        mLoveFragment?.let { f->
                            hideFragment(f)
                        }
                        if (mFragment == null){
                            mFragment = createFragment(ProducetListNFragment::class.java)
                        }
                        mFragment?.let {
                            (it as ProducetListNFragment).sortName = name
                            addFragment(it,R.id.fl_container)
                        }
                    } else{
                        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        findViewById<android.widget.ExpandableListView>(R.id.expandableListView).visibility = View.GONE

                        val zdistricttypeid = it[Index].zdistricttypeid
                        mFragment?.let { f->
                            hideFragment(f)
                        }
                        mStoreFragment?.let { f->
                            hideFragment(f)
                        }
                        if (mLoveFragment == null){
                            mLoveFragment = createFragment(ShopListLoveFragment::class.java)
                        }
                        mLoveFragment?.let {
                            (it as ShopListLoveFragment).zdistricttypeid = zdistricttypeid
                            addFragment(it,R.id.fl_container)
                        }
                    }
                    // Selection flags live on the shared items and survive tab switches. After
                    // observe marks index 0 of every tab, switching to any tab normally finds one
                    // selected type, giving pos = 1. If several types are flagged, each one
                    // triggers a refresh and the last one's values remain in product.
                    var pos = 0
                    it[Index].zgoodstypeList.forEach { p->
                        if (p.isSelect){
                            pos++
                            with(this@ProductClassifyActivity){
                                product.searchtext = ""
                                product.type = p.id.toString()
                                product.zdistricttypeid = p.zdistricttypeid
                                sortName.name = p.name
                                product.zcustomid = 0
                            }
                            mListener?.onDataChanges()
                            LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
                            mViewModel.getBannerList(product.zdistricttypeid!!)
                        }
                    }
                    // Fallback: filter by the tab's district only. type is blanked and zcustomid
                    // is cleared.
                    if (pos == 0){
                        with(this@ProductClassifyActivity){
                            product.searchtext = ""
                            product.zdistricttypeid = it[Index].zdistricttypeid
                            product.type = ""
                            product.zcustomid = 0
                            // In the fallback the label comes from the tab itself rather than from
                            // a type.
                            sortName.name = it[Index].name
                        }
                        mListener?.onDataChanges()
                        LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
                        // Again the !! throws when the tab has no zdistricttypeid.
                        mViewModel.getBannerList(product.zdistricttypeid!!)
                    }
                }
            }

            override fun onFiltrateTab() {
                // The filter dialog is shown with an empty tag.
                mDialog.show(supportFragmentManager,"")
            }
        })
        //搜索
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Only searchtext changes, so a search runs inside the current type and district
                // filters. Returning false leaves the editor action unconsumed.
                val trim = findViewById<EditText>(R.id.et_search).text.toString().trim()
                findViewById<EditText>(R.id.et_search).hideSoftInput()
                with(product){
                    searchtext = trim
                }
                mListener?.onDataChanges()
                LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
                mViewModel.getBannerList(product.zdistricttypeid!!)
            }
            false
        }
    }

    /**
     * Parallel lists: childs is filled in groups' order, so both always hold the same number of
     * entries after a rebuild.
     */
    private val groups: MutableList<Zgoodstype> =  mutableListOf()
    private val childs:MutableList<List<Zcustoms>> = mutableListOf()

    override fun initData() {
        mViewModel.getAllzdistricttype()
    }

    override fun observe() {
        // Null or empty results are ignored. Otherwise the first type of every tab is marked
        // selected, the intent's tab is selected, and product is set to that tab's first type. A
        // position past the end of the list, or a tab with no types, throws here.
        mViewModel.classify.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            list = it
            findViewById<ClassifyCard>(R.id.classify).bindData(it)
            sortPosition?.also { position->
                it.forEach {data->
                    data.zgoodstypeList.forEachIndexed { index, zgoodstype ->
                        zgoodstype.isSelect = index == 0
                    }
                }
                findViewById<ClassifyCard>(R.id.classify).setSelectPosition(position)
                mAdapter?.setNewData(it[position].zgoodstypeList)

                groups.clear()
                childs.clear()

                groups.addAll(it[position].zgoodstypeList)

                groups.forEach {
                    childs.add(groups.indexOf(it),it.zcustoms)
                }
                mExpandAdapter?.notifyDataSetChanged()
                with(this@ProductClassifyActivity){
                    product.type = it[position].zgoodstypeList[0].id.toString()
                    product.zdistricttypeid = it[position].zdistricttypeid
                    product.zcustomid = 0
                }
                mListener?.onDataChanges()
                LiveEventBus.get("refresh_shop_list", SearchbeanProduct::class.java).post(product)
                mViewModel.getBannerList(product.zdistricttypeid!!)
            }
        }
        // The adapter is attached only once and the data is replaced on each result. The banner
        // container is hidden when the list is empty, and a null result changes nothing.
        mViewModel.bannerMutableList.observe(this){
            if (it != null){
                val banner = findViewById<Banner<com.melsaza.basecomponent.bean.store.ShopBannerBean, ShopBannerImageAdapter>>(R.id.banner)
                if (banner.adapter == null){
                    banner.setAdapter(bannerAdapter)
                }
                banner.setDatas(it)
                findViewById<View>(R.id.ll_banner).visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Any value posted on "finish_store" closes this screen.
        LiveEventBus.get("finish_store", Any::class.java).observe(this){
            finish()
        }
    }

    /**
     * Holds a single listener, and a later call to the setter replaces the earlier one. Until one
     * is set, every mListener?. call is skipped, so earlier changes are not delivered.
     */
    private var mListener: DataChangesListener? = null

    fun setDataChangesListener(listener: DataChangesListener){
        this.mListener = listener
    }

    /**
     * Called after each change to product, just before the refresh event is posted.
     */
    interface DataChangesListener{
        fun onDataChanges()
    }

}
