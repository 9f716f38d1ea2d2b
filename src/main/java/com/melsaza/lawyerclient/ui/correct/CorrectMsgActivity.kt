/*
 * Lists the chat conversations of one module section and opens the chat on tap. The section type
 * is read from the intent in initView, before onResume uses it to ask the view model for
 * conversations. Each emission of listData replaces the shown list. A row shows the last message's
 * ExtName attribute, its text and its time.
 */
package com.melsaza.lawyerclient.ui.correct

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.correct.view.CorrectHeadCard
import com.melsaza.lawyerclient.ui.correct.viewmodel.CorrectViewModel
import java.util.Date

/**
 * Conversations of the community-correction module: the "type" extra is
 * CorrectHeadCard.TYPE_CONSULT (correction subjects) or TYPE_COMMUNICATE (the managing office).
 * A tap opens the chat; the list is reloaded on every resume, so read state stays current.
 */
class CorrectMsgActivity : BaseVmActivity<CorrectViewModel>() {

    /**
     * The default matches the intent default, so a missing extra means the consultation section.
     */
    private var type = CorrectHeadCard.TYPE_CONSULT

    private val adapter = object : JVBaseAdapter<EMConversation>(R.layout.item_correct_msg) {
        override fun convert(helper: BaseViewHolder, item: EMConversation?) {
            // A conversation with no last message is skipped, and its row's views are not set.
            val message = item?.lastMessage ?: return
            // The name comes from the message's ExtName attribute; without it, the conversation id
            // is shown.
            helper.setText(R.id.tv_name, message.getStringAttribute("ExtName", item.conversationId()))
            // Messages that are not text show empty content.
            helper.setText(R.id.tv_content, (message.body as? EMTextMessageBody)?.message ?: "")
            // msgTime is in milliseconds, which Date takes directly.
            helper.setText(R.id.tv_time, DateUtils.getTimestampString(Date(message.msgTime)))
        }
    }

    override fun layoutRes() = R.layout.activity_correct_msg

    override fun viewModelClass() = CorrectViewModel::class.java

    override fun initView() {
        type = intent.getIntExtra("type", CorrectHeadCard.TYPE_CONSULT)
        findViewById<TextView>(R.id.tv_title).text =
            if (type == CorrectHeadCard.TYPE_CONSULT) "矫正咨询" else "矫正沟通"
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(layoutInflater.inflate(R.layout.include_empty, null))
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { LauchWay.goChat(it) }
        }
    }

    override fun observe() {
        mViewModel.listData.observe(this) { adapter.setNewData(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getConversation(type, false)
    }
}
