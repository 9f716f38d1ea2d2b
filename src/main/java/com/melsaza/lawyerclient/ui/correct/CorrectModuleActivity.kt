/*
 * Builds the module home as a single RecyclerView: the adapter carries the header card with its
 * four entries, and the courseware list sits below it. initData asks the view model for the first
 * page, and reaching the list end asks for the next one. observe maps the view model's list and
 * load-more state onto the adapter. Tapping a courseware opens its detail screen with the item and
 * its course type.
 */
package com.melsaza.lawyerclient.ui.correct

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.ui.correct.adapter.CoursewareAdapter
import com.melsaza.lawyerclient.ui.correct.view.CorrectHeadCard
import com.melsaza.lawyerclient.ui.correct.viewmodel.CorrectWareModel
import com.melsaza.lawyerclient.ui.courseware.CoursewareDetailActivity
import com.xiaojianjun.wanandroid.common.loadmore.LoadMoreStatus

/**
 * Home of the community-correction module (Mine > 社区矫正): the sign-in calendar and the module
 * entries (CorrectHeadCard) above the paged courseware list.
 */
class CorrectModuleActivity : BaseVmActivity<CorrectWareModel>() {

    /**
     * This one adapter instance serves the header, the empty view, load more and the list data.
     */
    private val adapter = CoursewareAdapter()

    override fun layoutRes() = R.layout.activity_correct_module

    override fun viewModelClass() = CorrectWareModel::class.java

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "社区矫正"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val headCard = CorrectHeadCard(this)
        // The header stays visible together with the empty view, so the module entries show even
        // when there is no courseware.
        adapter.setHeaderAndEmpty(true)
        adapter.addHeaderView(headCard)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))
        // Passing true asks for the next page rather than a reload from the first page.
        adapter.setOnLoadMoreListener({ mViewModel.getCourseWareList(true) }, recyclerView)
        // Only clicks on the child views that CoursewareAdapter registers reach this listener, not
        // clicks on the whole row.
        adapter.setOnItemChildClickListener { _, _, position ->
            val courseware = adapter.getItem(position) as Courseware
            ActivityHelper.start(
                CoursewareDetailActivity::class.java,
                mapOf(
                    CoursewareDetailActivity.COURSEWARE to courseware,
                    CoursewareDetailActivity.COURSEWARE_TYPE to courseware.coursetype
                )
            )
        }
        // The entries show in this order; the third value of each is the CorrectHeadCard type that
        // tells the entries apart.
        headCard.bindData(
            listOf(
                CommBean(R.drawable.icon_correct_consult, "矫正咨询", CorrectHeadCard.TYPE_CONSULT),
                CommBean(R.drawable.icon_correct_communicate, "矫正沟通", CorrectHeadCard.TYPE_COMMUNICATE),
                CommBean(R.drawable.icon_correct_notice, "通知公告", CorrectHeadCard.TYPE_PUBLISH),
                CommBean(R.drawable.icon_correct_lawyer, getString(R.string.correct_lawyer), CorrectHeadCard.TYPE_CORRECT_LAWYER)
            )
        )
    }

    override fun initData() {
        mViewModel.getCourseWareList(false)
    }

    override fun observe() {
        // Each emission replaces all of the adapter's data, so listData must carry every loaded
        // page, not just the newest one.
        mViewModel.listData.observe(this) { adapter.setNewData(it) }
        mViewModel.loadMoreStatus.observe(this) {
            // Any other status leaves the load-more footer as it is.
            when (it) {
                LoadMoreStatus.COMPLETED -> adapter.loadMoreComplete()
                LoadMoreStatus.END -> adapter.loadMoreEnd()
                LoadMoreStatus.ERROR -> adapter.loadMoreFail()
                else -> {}
            }
        }
    }
}
