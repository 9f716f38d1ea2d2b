/*
 * Collects the user's real name. On commit, a non-empty entry is sent through
 * CompetitiveViewModel.modifyClientActName, the host activity is finished and a
 * ShowCooperateEvent2 is posted on the default EventBus.
 */
package com.hyphenate.easeui.jveaseui

import android.text.TextUtils
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.CompetitiveViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.event.ShowCooperateEvent2
import com.melsaza.basecomponent.ext.showToast
import kotlinx.android.synthetic.main.activity_actual_name.*
import org.greenrobot.eventbus.EventBus

/**
 * 填写真实姓名
 */
class ActualNameFragment : BaseVmFragment<CompetitiveViewModel>() {


    override fun layoutRes(): Int = R.layout.activity_actual_name

    override fun initView() {
        super.initView()
        tv_commit_act_name.setOnClickListener {
            // An empty field only shows a toast and leaves the screen open.
            if (TextUtils.isEmpty(et_feedback.text)) {
                showToast("请输入您的真实姓名！")

            } else {
                mViewModel.modifyClientActName(et_feedback.text.toString())
                // The activity is finished right after the request is started, without waiting for
                // its result.
                activity?.finish()
                EventBus.getDefault().post(ShowCooperateEvent2())
            }
        }
    }

    override fun viewModelClass(): Class<CompetitiveViewModel> {
        return CompetitiveViewModel::class.java
    }

}
