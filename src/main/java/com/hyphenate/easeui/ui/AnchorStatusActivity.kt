/*
 * Shows the application status dialog as soon as the activity starts, using the status and reason
 * passed in the intent. When the dialog returns a status, it stores whether the user is an anchor,
 * broadcasts the result and closes the activity.
 */
package com.hyphenate.easeui.ui

import com.hyphenate.easeui.jveaseui.cases.viewmodel.AnchorViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.dialog.ApplyStatusDialog
import com.melsaza.basecomponent.store.UserInfoStore

// 主播入驻
class AnchorStatusActivity : GlassActivity<AnchorViewModel>() {

    private val mStateDialog by lazy {
        ApplyStatusDialog { approveStatus ->
            UserInfoStore.setIsAnchor(approveStatus == 1)
            // Status 1 counts as approved, so subscribers to apply_anchor_success receive true
            // only for 1.
            LiveEventBus.get("apply_anchor_success", Boolean::class.javaObjectType).post(approveStatus == 1)
            finish()
        }
    }


    companion object {
        const val KEY_MAP = "key_map"
        const val KEY_STATUS = "status"
        const val KEY_REASON = "reason"

    }



    override fun initView() {
        intent?.apply {
            mStateDialog.show(
                supportFragmentManager,
                getStringExtra(KEY_STATUS)?.toInt() ?: 2,
                getStringExtra(KEY_REASON) ?: ""
            )
        }
    }

    override fun observe() {


    }

    override fun viewModelClass() = AnchorViewModel::class.java
}
