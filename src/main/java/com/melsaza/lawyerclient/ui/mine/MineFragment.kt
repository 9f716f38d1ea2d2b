/*
 * Builds a settings-style "我的" screen as a list of four fixed entries, with profile cards above
 * the list and a settings card below it. initData fills the adapter. onItemClick then dispatches
 * on the clicked view's tag, which must equal one of the ids given in initData. The
 * customer-service entry opens a popup that requests CALL_PHONE and dials only when permission is
 * granted. The other entries start an activity.
 */
package com.melsaza.lawyerclient.ui.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.popwindow.CallServicePopwindow
import com.melsaza.lawyerclient.ui.aboutus.AboutJianLvActivity
import com.melsaza.lawyerclient.ui.cases.MyCaseActivity
import com.melsaza.lawyerclient.ui.feedback.FeedBackActivity
import com.melsaza.lawyerclient.ui.mine.adapter.MineAdapter
import com.melsaza.lawyerclient.ui.mine.view.PersonalCenterCard
import com.melsaza.lawyerclient.ui.mine.view.PersonalInfoCard
import com.melsaza.lawyerclient.ui.mine.view.SettingCard
import com.melsaza.lawyerclient.ui.mine.viewmodel.MineViewModel

/**
 *
 * @Description: 用MineFragmentNew新版本更新  我的
 */
@Deprecated("用MineFragmentNew")
class MineFragment : BaseListViewFragment<ItemBean, MineViewModel>() {


    companion object {

        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Nothing is fetched, since the entries are fixed in initData.
     */
    override fun refresh(loadMore: Boolean) {
    }

    override fun initData() {
        super.initData()
        // This runs after super.initData, which is expected to have created mAdapter. If mAdapter
        // is still null, the list stays empty.
        if (mAdapter != null) {

            // Each ItemBean holds a view id, an icon and a label. The id is what onItemClick later
            // matches against view.tag.
            mAdapter?.setNewData(mutableListOf(ItemBean(R.id.rl_customer_service, R.mipmap.me_phone, "联系客服"),
                    ItemBean(R.id.rl_cased, R.mipmap.me_case, "我的案件"),
                    ItemBean(R.id.rl_about_us, R.mipmap.me_about, "关于简律"),
                    ItemBean(R.id.rl_feedback, R.mipmap.me_user, "意见反馈")
            ))
        }


    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A tag that matches none of the four ids, or a null view, does nothing.
        when (view?.tag) {

            R.id.rl_customer_service -> {
                // The popup is anchored at the bottom of the window. Its listener runs only when
                // the user confirms the call inside it.
                val popwindow = CallServicePopwindow(context)
                popwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                popwindow.setListener {
                    requestPermission(mutableListOf(Manifest.permission.CALL_PHONE)){
                        // The callback gets true only when the permission is granted. Otherwise no
                        // call is placed.
                        if (it){
                            callPhone("12345678901")
                        }
                    }
                }


            }
            R.id.rl_cased -> ActivityHelper.start(MyCaseActivity::class.java)
            R.id.rl_about_us -> ActivityHelper.start(AboutJianLvActivity::class.java)
            R.id.rl_feedback -> ActivityHelper.start(FeedBackActivity::class.java)
        }
    }

    private fun callPhone(phoneNum:String) {
        // ACTION_CALL places the call directly instead of opening the dialer. That is why
        // CALL_PHONE must be granted first.
        var intent =  Intent(Intent.ACTION_CALL)
        var data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }


    override fun viewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    /**
     * All three cards are created lazily. Each stays null if the fragment has no context when it
     * is first read.
     */
    private val personalCenter by lazy {
        context?.let { PersonalCenterCard(it) }
    }

    private val personalInfo by lazy {
        context?.let { PersonalInfoCard(it) }
    }

    private val settings by lazy {
        context?.let {
            SettingCard(it)
        }
    }

    /**
     * Both headers are read with !!, so the fragment must be attached when the base list asks for
     * them. The order here sets their order above the list.
     */
    override fun getHeadView(): MutableList<View> {
        return mutableListOf<View>(
                personalCenter!!,
                personalInfo!!
        )
    }

    override fun getFooterView(): MutableList<View>? {
        // The settings card is placed below the four entries.
        return mutableListOf<View>(
                settings!!
        )
    }

    override fun getAdapter(): MineAdapter {
        return MineAdapter()
    }


}
