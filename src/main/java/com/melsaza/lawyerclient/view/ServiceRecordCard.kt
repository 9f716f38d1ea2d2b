/*
 * Lists service records in a non-scrolling RecyclerView and opens a screen with all the records
 * when the "more" row is tapped. initView builds the adapter, and bindData passes the list to it,
 * so data bound before initView is dropped because mAdapter is still null. The tap reads an id
 * from the activity passed to setLawyerActivity, which must be set before the tap.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsaza.basecomponent.base.BaseActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.adapter.ServiceRecordAdapter
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.ui.home.LawyerDescsActivity
import com.melsaza.lawyerclient.ui.home.MediatorsDescsActivity
import com.melsaza.lawyerclient.ui.home.PsyDescsActivity
import com.melsaza.lawyerclient.ui.home.ServiceRecordActivity

class ServiceRecordCard : JVBaseCard<List<ServiceRecord>> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created in initView and null until then, so bindData's safe call skips the data before that
     * point.
     */
    private var mAdapter: ServiceRecordAdapter? = null

    override fun getLayoutId(): Int = R.layout.card_service_record

    /**
     * Only its runtime type and id are read, to choose what the "more" row opens. It stays null
     * until setLawyerActivity is called.
     */
    private var activity: BaseActivity? = null

    fun setLawyerActivity(activity: BaseActivity) {
        this.activity = activity
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                object : LinearLayoutManager(context) {
                    // Turning off vertical scrolling means the list never scrolls by itself.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
        mAdapter = ServiceRecordAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.ll_more).setOnClickListener {
            // Only a MediatorsDescsActivity, LawyerDescsActivity or PsyDescsActivity starts
            // ServiceRecordActivity, passing its id under "data_id". A null or any other activity
            // makes the tap do nothing. The mediators case reads the id property, while the other
            // two call getId().
            when (activity) {
                is MediatorsDescsActivity -> {
                    ActivityHelper.start(
                        ServiceRecordActivity::class.java,
                        mapOf("data_id" to (activity as MediatorsDescsActivity).id)
                    )
                }
                is LawyerDescsActivity -> {
                    ActivityHelper.start(
                        ServiceRecordActivity::class.java,
                        mapOf("data_id" to (activity as LawyerDescsActivity).getId())
                    )
                }
                is PsyDescsActivity -> {
                    ActivityHelper.start(
                        ServiceRecordActivity::class.java,
                        mapOf("data_id" to (activity as PsyDescsActivity).getId())
                    )
                }
            }
        }
    }

    /**
     * Replaces the adapter's rows with t.
     */
    override fun bindData(t: List<ServiceRecord>) {
        mAdapter?.setNewData(t)
    }
}
