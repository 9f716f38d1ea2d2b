/*
 * Shows the saved common phrases as a list and lets the user delete or edit them. Rows come from
 * MessageViewModel.getCommLan. Deleting asks for confirmation, removes the row from the adapter
 * and saves the adapter's remaining list back. Tapping a row's text opens EditCommLanActivity in
 * edit mode with the phrase and its index. After that screen saves, an update event on
 * LiveEventBus reloads this list.
 */
package com.melsaza.lawyerclient.ui.message

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.message.adapter.CommLanAdapter
import com.melsaza.lawyerclient.ui.message.viewmodel.MessageViewModel

class CommLanFragment : BaseListViewFragment<String, MessageViewModel>() {

    override fun getAdapter(): JVBaseAdapter<String> {
        return CommLanAdapter()
    }

    override fun viewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun refresh(loadMore: Boolean) {
            // The loadMore flag is ignored, so every call replaces the adapter data with the whole
            // list from the view model.
            mAdapter?.setNewData(mViewModel.getCommLan());
    }

    override fun observe() {
        super.observe()
        mAdapter?.setNewData(mViewModel.getCommLan())
        // The fragment is the lifecycle owner of this subscription, which ties it to the
        // fragment's lifecycle. The editor posts this event after it saves.
        LiveEventBus.get("user_comm_Lan_updated", Unit::class.java).observe(this, Observer { refresh(false) })
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_delete) {
                Dialog(activity, getString(R.string.delete_comm_tips)) {
                    // The row is removed first, so adapter.data is saved without it; for example,
                    // deleting index 1 of [a, b, c] saves [a, c].
                    adapter.remove(position)
                    mViewModel.saveCommLan(adapter.data as MutableList<String>)
                }.show()
            }else if (view.id == R.id.tv_content) {
                ActivityHelper.start(EditCommLanActivity::class.java, mapOf(
                    "comm_key" to adapter.data[position],
                    EditCommLanActivity.KEY_IS_EDIT to true,
                    EditCommLanActivity.KEY_POSITION to position
                ))
            }

        }
    }



    @SuppressLint("ParcelCreator")
    inner class Dialog(
        context: Context?,
        question: String?,
        private val callBack: () -> Unit,
    ) : CommDialog(context, question) {

        /**
         * The callback runs before the dialog is dismissed, and cancelling never reaches it.
         */
        override fun onDelete() {
            callBack.invoke()
            dismiss()
        }
    }

}
