/*
 * Loads a case or a service by the id passed in the intent and shows its details in a dialog whose
 * choice accepts or rejects it. initView reads the ids and starts the loads, and observe shows the
 * dialog when a non-null detail arrives, keeping the bean and its type. The dialog callback then
 * calls the view model for each id that is present, and on success closes the activity and posts a
 * refresh event. If both ids are set, both loads and both updates run.
 */
package com.hyphenate.easeui.ui

import androidx.lifecycle.Observer
import com.hyphenate.easeui.jveaseui.cases.CaseDetailsClientActivity
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailClientViewModel
import com.hyphenate.easeui.jveaseui.dialog.CaseDetailDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.core.ActivityHelper

class CaseDialogActivity : GlassActivity<CaseDetailClientViewModel>() {


    companion object {

        const val CASE_ID = "case_id"
        const val SERVICE_ID = "case_service_id"

    }

    /**
     * The last loaded detail, which the state 1 path reads to open the detail screen or to post on
     * start_activity.
     */
    internal var mCaseDetailClientBean: CaseDetailClientBean? = null
    /**
     * Set to 0 when the dialog shows a case and 1 when it shows a service, and passed to the
     * dialog.
     */
    private var mType = 0
    internal var caseId: String? = null
    internal var serviceId: String? = null


    private val mCaseDetailDialog by lazy {
        CaseDetailDialog { state ->
            when (state) {
                // State 1 accepts: the case is confirmed with "1" and its detail screen then opens
                // with evaluate 0 and an empty complaint, while the service is updated with "1"
                // and its bean is posted on start_activity.
                1 -> {
                    caseId?.apply {
                        mViewModel.caseConfirm(this, state.toString(), action = {
                            mCaseDetailClientBean?.id?.apply {
                                ActivityHelper.start(CaseDetailsClientActivity::class.java,
                                    mapOf(
                                        "id" to this,
                                        "evaluate" to 0,
                                        "complaint" to ""
                                    )
                                )
                            }
                            finish()
                            sendCaseBus(true)
                        })
                    }
                    serviceId?.apply {
                        mViewModel.updatezconsultservice(this, "1", action = {
                            mCaseDetailClientBean?.run { LiveEventBus.get<Any>("start_activity").post(this) }
                            finish()
                            sendServiceBus(true)
                        })
                    }
                }
                // State 2 rejects: the case is confirmed with "2" and the service is updated with
                // "3", and neither path opens another screen.
                2 -> {
                    caseId?.apply {
                        mViewModel.caseConfirm(this, state.toString(), action = {
                            finish()
                            sendCaseBus(false)
                        })
                    }
                    serviceId?.apply {
                        mViewModel.updatezconsultservice(this, "3", action = {
                            finish()
                            sendServiceBus(false)
                        })
                    }
                }
                else -> {
                    // Any other state only closes the activity without calling the view model.
                    finish()
                }
            }
        }
    }

    /**
     * Subscribers to refresh_case receive true after acceptance and false after rejection.
     */
    internal fun sendCaseBus(state: Boolean) {
        LiveEventBus.get<Any>("refresh_case").post(state)
    }

    internal fun sendServiceBus(state: Boolean) {
        LiveEventBus.get<Any>("refresh_service").post(state)
    }


    override fun observe() {
        mViewModel.getCaseDetail.observe(this, Observer {
            val caseDetailClientBean: CaseDetailClientBean? = it
                ?: return@Observer
            mCaseDetailClientBean = caseDetailClientBean
            mType = 0
            mCaseDetailDialog.show(supportFragmentManager, caseDetailClientBean!!, mType)
        })

        mViewModel.getServiceDetail.observe(this, Observer {
            val caseDetailClientBean: CaseDetailClientBean? = it
                ?: return@Observer
            mCaseDetailClientBean = caseDetailClientBean
            mType = 1
            mCaseDetailDialog.show(supportFragmentManager, caseDetailClientBean!!, mType)
        })
    }

    override fun initView() {
        intent?.apply {
            caseId = this@CaseDialogActivity.getIntent()?.getStringExtra(CASE_ID)
            caseId?.apply {
                mViewModel.getCase(this)
            }
            serviceId = this@CaseDialogActivity.getIntent()?.getStringExtra(SERVICE_ID)
            serviceId?.apply {
                mViewModel.getViewBiddingById(this)
            }
        }
    }

    override fun viewModelClass(): Class<CaseDetailClientViewModel> {
        return CaseDetailClientViewModel::class.java
    }
}
