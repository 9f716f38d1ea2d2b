/*
 * Shows the second application status dialog from the intent's status and reason. The status the
 * dialog returns is saved as the user's client type and posted on update_user_role, and then the
 * activity closes.
 */
package com.hyphenate.easeui.ui

import com.hyphenate.easeui.jveaseui.cases.viewmodel.AnchorViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.dialog.ApplyStatusDialog2
import com.melsaza.basecomponent.store.UserInfoStore

// 进驻
class AnchorStatusActivity2 : GlassActivity<AnchorViewModel>() {

    private val mStateDialog by lazy {
        ApplyStatusDialog2 { approveStatus ->
            UserInfoStore.setClientType(approveStatus)
            LiveEventBus.get("update_user_role", Int::class.javaObjectType).post(approveStatus)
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
            // A missing status extra falls back to 2, and a missing reason falls back to an empty
            // string.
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
