/*
 * Card view that shows statistics from a bound BigData object under four tabs, listing at most
 * five rows until the user expands to the full list. Tab clicks and bindData both go through
 * getData, which trims the chosen source list into the shared shortList. getData then pushes that
 * list to the adapter together with totalcase and the current mType. The expand/collapse toggle
 * reads its own label text to know its state, so the label strings and both toggle paths must stay
 * in sync. Item clicks open BigDatalistActivity with parameters that depend on setIsBigData and
 * setHxuserId.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.BigDataAdapter
import com.melsaza.lawyerclient.adapter.TitleClickAdapter
import com.melsaza.lawyerclient.bean.BigData
import com.melsaza.lawyerclient.bean.Refereeyearlist
import com.melsaza.lawyerclient.ui.home.BigDatalistActivity

class BigDataCart : JVBaseCard<BigData> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mAdapter : BigDataAdapter?=null
    private var mGoneListener:GoneListener?=null
    private var bigData : BigData?=null
    /**
     * Current tab index, 0 to 3, matching the ids of the tab beans. getData ignores any other
     * value and leaves the adapter unchanged.
     */
    var mType : Int = 0
    private var mIsBigData : Boolean = false
    /**
     * Reused for every tab: disport clears and refills this one instance, and the same object is
     * handed to the adapter each time.
     */
    private val shortList : MutableList<Refereeyearlist> = ArrayList()
    private var homeList : List<Refereeyearlist>? = null
    private var hxuserid : String = ""
    override fun getLayoutId(): Int {
        return R.layout.cart_big_data
    }

    override fun initView() {
       // Four columns fit the four tabs in one row. Vertical scrolling is turned off for both
       // lists, so they only lay out their items.
       findViewById<RecyclerView>(R.id.tab_rv).layoutManager =
            object : GridLayoutManager(context, 4) {
                override fun canScrollVertically() = false
            }
        // A tab click resets the toggle label to its collapsed text before loading, so a newly
        // chosen tab always starts trimmed to five rows.
        val adapter = TitleClickAdapter {
            showContent()
            mType = it
            getData(it)
        }
        findViewById<RecyclerView>(R.id.tab_rv).adapter = adapter
        adapter.setNewData(mutableListOf(CommBean(0,"案件统计",true),CommBean(1,"涉及领域"),
            CommBean(2,"涉及法院"),CommBean(3,"难易程度")))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(context){
            override fun canScrollVertically() = false
        }

        mAdapter = BigDataAdapter()
        mAdapter!!.setEmptyView(R.layout.empty_big_data,findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mType==1)return@setOnItemClickListener
            val data = adapter?.getItem(position) as Refereeyearlist
            val param = mutableMapOf<String,Any>()
            param["type"]=mType
            param["big_data"]= mIsBigData
            param["name"]=data.name
            // With the flag set, the lawyer and firm names come from the bound object, or empty
            // strings if missing. Otherwise only the stored hxuserid is sent.
            if (mIsBigData){
                param["lawyer_name"]=bigData?.zlawyerLawyer?.lawyername?:""
                param["lawfirm_name"]=bigData?.zlawyerLawyer?.lvsuo?:""
            }else{
                param["hxid"]=hxuserid
            }
            ActivityHelper.start(BigDatalistActivity::class.java,param)
        }
        // Hidden until disport finds a list longer than five rows.
        findViewById<LinearLayout>(R.id.show).visibility = View.GONE
    }

    private val hit:(Int)->Unit = {
        mType=it
        getData(it)
    }

     fun getData(type: Int){
        when(type){
            // On tab 0 the list includes the summary row added in bindData, so the trimmed view
            // shows that row plus four data rows.
            0 ->{
                disport(homeList)
                mAdapter?.setNewData(shortList,bigData?.totalcase,mType)
            }
            1 ->{
                disport(bigData?.causeActionResultList)
                mAdapter?.setNewData(shortList,bigData?.totalcase,mType)
            }
            2 ->{
                disport(bigData?.areacourtList)
                mAdapter?.setNewData(shortList,bigData?.totalcase,mType)
            }
            3 ->{
                disport(bigData?.trialprocedurelist)
                mAdapter?.setNewData(shortList,bigData?.totalcase,mType)
            }

        }
    }

    /**
     * Copies the first five entries of totalList into shortList. With 7 entries the toggle becomes
     * visible; with 5 or fewer it is set to INVISIBLE, which keeps its space. A null list empties
     * shortList but leaves the toggle's visibility as it was.
     */
    private fun disport(totalList: List<Refereeyearlist>?){
        if(shortList.size>0)shortList.clear()
        totalList?.forEach {
            if (shortList.size<5)
                shortList.add(it)
        }
        totalList?.let {
            findViewById<LinearLayout>(R.id.show).visibility = if(it.size>5)View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showContent(){
        findViewById<TextView>(R.id.textContent).text = "展开"
        findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.icon_arrow_down_blue)

    }

    private fun goneContent(){
        findViewById<TextView>(R.id.textContent).text = "收起"
        findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.icon_arrow_up_blue)
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.show).setOnClickListener {
            // The state is read from the label. The collapsed text means expand now, which shows
            // the full source list for the current tab. Any other text collapses back to shortList
            // and notifies the gone listener.
            if ("展开" == findViewById<TextView>(R.id.textContent).text.toString()){
                goneContent()
                when(mType){
                    0 ->{
                        mAdapter?.setNewData(homeList,bigData?.totalcase,mType)
                    }
                    1 ->{
                        mAdapter?.setNewData(bigData?.causeActionResultList,bigData?.totalcase,mType)
                    }
                    2 ->{
                        mAdapter?.setNewData(bigData?.areacourtList,bigData?.totalcase,mType)
                    }
                    3 ->{
                        mAdapter?.setNewData(bigData?.trialprocedurelist,bigData?.totalcase,mType)
                    }

                }
            }else{
                showContent()
                // shortList still holds the trim made by the last getData call for this tab, so it
                // is not rebuilt here.
                mAdapter?.setNewData(shortList,bigData?.totalcase,mType)
                mGoneListener?.onGone()
            }
        }

    }

    override fun bindData(t:BigData) {
        this.bigData = t
        // Whichever tab is active, the first tab's list is taken from each newly bound object. A
        // summary row with an empty name and totalcase is inserted at index 0 of that object's
        // own list, once.
        if (homeList !== t.refereeyearlist){
            t.refereeyearlist.add(0,Refereeyearlist("",t.totalcase))
            homeList = t.refereeyearlist
        }
        // Refreshes whichever tab is selected with the new data rather than switching back to tab
        // 0.
        getData(mType)
    }

    fun setHxuserId(hxuserid:String){
        this.hxuserid = hxuserid
    }

    fun setIsBigData(isBigData:Boolean){
        this.mIsBigData = isBigData
    }

    fun setGoneListener(listener:GoneListener){
        this.mGoneListener = listener
    }

    private fun getData1() :MutableList<String>{
        return mutableListOf("1","2","3","4","5")
    }

    private fun getData2() :MutableList<String>{
        return mutableListOf("1","2","3","4","5"
            ,"11","12","13","14","15"
            ,"21","22","23","24","25"
            ,"31","32","33","34","35")
    }

    /**
     * Called only when the user collapses an expanded list.
     */
    interface GoneListener{
        fun onGone()
    }
}
