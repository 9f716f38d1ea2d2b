/*
 * Shows the signed-in user's voice files as a list and keeps it current through bus events and
 * view model results. Each load first needs the user's hx id, and the user's role picks one of two
 * view model requests. Tapping an item shows a progress dialog and opens PlayVoiceActivity; the
 * dialog stays up until a "voice_finish_init" event arrives. A long press asks for confirmation
 * and then deletes the item. Delete and upload results each show a toast, and a success reloads
 * the first page.
 */
package com.melsaza.lawyerclient.ui.home

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.CommDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerVoiceBean
import com.melsaza.lawyerclient.ui.home.adapter.MyFileAdapter
import com.melsaza.lawyerclient.ui.home.decoration.SpellGroupListDecoration
import com.melsaza.lawyerclient.ui.home.viewmodel.MyFileViewModel

/**
 * 我的文档列表
 */
class MyFileListFragment : BaseListViewFragment<LawyerVoiceBean, MyFileViewModel>() {

    /**
     * With no hx id stored, nothing is requested and the list stays as it was. Lawyers get the
     * group buy files, and everyone else gets the system user files.
     */
    override fun refresh(loadMore: Boolean) {
        UserInfoStore.getUserHxId()?.let {
            if (asLawyer()) {
                mViewModel.getGroupBuyFile(loadMore,it)
            } else {
                mViewModel.getSysuserFile(loadMore,it)
            }
        }
    }

    override fun observe() {
        super.observe()
        // The Int payload is ignored. Any post on this key reloads from the first page.
        Bus.with<Int>("refresh_voice_list",this){
            refresh(false)
        }
        mViewModel.successDelLiveData.observe(this) {
            dismissProgressDialog()
            // Only the value 1 counts as success. Null or any other value shows the failure toast.
            if (it != null && it == 1) { //删除成功
                showToast("删除成功")
                refresh(false)
            } else {
                showToast("删除失败，请重试")
            }
        }

        // The posted Int goes straight to updateGroupBuyFileLog. The progress dialog shown here is
        // closed by the uploadLiveData observer below.
        Bus.with<Int>("upload_voice_file",this){
            showProgressDialog(R.string.progress_wait)
            mViewModel.updateGroupBuyFileLog(it)
        }
        mViewModel.uploadLiveData.observe(this){
            dismissProgressDialog()
            if (it != null && it == 1) { //上传成功
                showToast("上传成功")
                refresh(false)
            } else {
                showToast("上传失败，请重试")
            }
        }

        // Closes the dialog opened by an item tap, so the tap's progress dialog depends on this
        // event being posted.
        Bus.with<Int>("voice_finish_init",this){
            dismissProgressDialog()
        }
    }


    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(SpellGroupListDecoration(context))
        // The adapter data is cast to LawyerVoiceBean. The progress dialog is not dismissed here;
        // it waits for "voice_finish_init".
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as LawyerVoiceBean
            showProgressDialog(R.string.wait_init)
            ActivityHelper.start(PlayVoiceActivity::class.java, mapOf("playUrl" to item.fileurl, "fileName" to item.filename))
            XLog.d("okhttp","结束跳转")
        }

        mAdapter?.setOnItemLongClickListener { adapter, view, position ->
            object : CommDialog(activity,getString(R.string.is_del_voice)){
                override fun onDelete() {
                    val item = adapter.data[position] as LawyerVoiceBean
                    // The delete request and its progress dialog happen only when the item exists,
                    // but the dialog is dismissed in both cases.
                    if (adapter.getItem(position) != null) {
                        showProgressDialog(R.string.progress_wait)
                        mViewModel.delGroupBuyFile(item.id)
                    }
                    dismiss()
                }
            }.show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun getAdapter(): JVBaseAdapter<LawyerVoiceBean> {
        return MyFileAdapter()
    }

    /**
     * Load more is off, so the list comes in one page.
     */
    override fun openLoadMore(): Boolean {
        return false
    }

    override fun viewModelClass(): Class<MyFileViewModel> {
        return MyFileViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
