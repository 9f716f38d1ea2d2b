/*
 * Makes the “my case” entry inside the ext view visible and wires its click to open
 * MyCaseClientActivity with the chat's group id and name. It needs the fragment's view to exist,
 * because view!! throws otherwise.
 */
package com.hyphenate.easeui.jveaseui

import android.view.View
import android.widget.LinearLayout
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.cases.MyCaseClientActivity
import com.hyphenate.easeui.jveaseui.view.JVClientExtView
import com.melsaza.basecomponent.core.ActivityHelper

/**
 * 显示“我的案件”入口，点击打开案件页面
 */
class CaseEntryVisibilityHandler(private val fragment: JVClientFragmentNew) :
    Function1<Int, Unit> {
    /**
     * p1 is ignored, and each call replaces the previous click listener.
     */
    override fun invoke(p1: Int) {
        fragment.view!!.findViewById<JVClientExtView>(R.id.jv_ext_new).findViewById<LinearLayout>(
            R.id.ll_my_case
        ).visibility =
            View.VISIBLE
        fragment.view!!.findViewById<JVClientExtView>(R.id.jv_ext_new)
            .findViewById<LinearLayout>(R.id.ll_my_case).setOnClickListener {
                // mChatInfo is read when the entry is clicked, not when invoke runs; if it is null
                // then, the click does nothing.
                fragment.mChatInfo?.let {
                    val mutableMapOf = mutableMapOf<String, String>(
                        "zconsultid" to it.group_id,
                        "group_name" to it.group_name,
                    )

                    ActivityHelper.start(MyCaseClientActivity::class.java, mutableMapOf)
                }
            }

    }
}
