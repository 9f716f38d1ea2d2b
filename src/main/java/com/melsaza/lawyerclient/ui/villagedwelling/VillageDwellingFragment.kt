package com.melsaza.lawyerclient.ui.villagedwelling

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.conversation.ConversationListActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.LawyerRecruitActivity
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.NoticePublicActivity
import com.melsaza.lawyerclient.ui.villagedwelling.select.VillageSelectActivity
import com.melsaza.lawyerclient.ui.villagedwelling.viewmodel.VillageDwellingViewModel
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.VillageDynamicNewActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.VillageMediationActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagequn.VillageQunActivity

class VillageDwellingFragment : BaseVmFragment<VillageDwellingViewModel>() {
    override fun viewModelClass() = VillageDwellingViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_village_dwelling

    override fun initView() {
        super.initView()
        view!!.findViewById<RelativeLayout>(R.id.rl_village_square)
            .setOnClickListener {
                ActivityHelper.start(VillageQunActivity::class.java)
            }
        view!!.findViewById<RelativeLayout>(R.id.rl_law_refer)
            .setOnClickListener {
                ActivityHelper.start(
                    ConversationListActivity::class.java,
                    mutableMapOf("Title" to "咨询列表", "bankuai" to "Ycyfl","MessageType" to "flzx")
                )
            }
        view!!.findViewById<RelativeLayout>(R.id.rl_mediation)
            .setOnClickListener {
                ActivityHelper.start(VillageMediationActivity::class.java)

            }
        view!!.findViewById<RelativeLayout>(R.id.rl_village_counselor)
            .setOnClickListener {
                ActivityHelper.start(
                    ConversationListActivity::class.java,
                    mutableMapOf("Title" to "村居顾问", "bankuai" to "Ycyfl","MessageType" to "cjgw")
                )
            }
        view!!.findViewById<RelativeLayout>(R.id.rl_conference)
            .setOnClickListener {
                ActivityHelper.start(VillageSelectActivity::class.java, mutableMapOf("next" to "Meeting"))
            }
        view!!.findViewById<LinearLayout>(R.id.ll_public).setOnClickListener {
            mMode = TYPE_PUBLIC
            mViewModel.getRCommunityIdbyLawyerId()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_dynamic).setOnClickListener {
            mMode = TYPE_DYNAMIC
            mViewModel.getRCommunityIdbyLawyerId()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_cultivate).setOnClickListener {
            ActivityHelper.start(VillageSelectActivity::class.java, mutableMapOf("next" to "Training"))
        }
        view!!.findViewById<LinearLayout>(R.id.ll_recruit).setOnClickListener {
            ActivityHelper.start(LawyerRecruitActivity::class.java)

        }
        if (UserInfoStore.isVillageLawyer()) {
            view!!.findViewById<LinearLayout>(R.id.ll_sign)
                .setVisibility(View.VISIBLE)
            view!!.findViewById<LinearLayout>(R.id.ll_sign)
                .setOnClickListener {
                    ActivityHelper.start(SignActivity::class.java)
                }
        }
    }

    // Screen to open once the community list arrives; -1 means none
    private var mMode = -1

    override fun initData() {
        view!!.findViewById<TextView>(R.id.tv_not_read).run {
            visibility =
                if (!TextUtils.equals(mViewModel.showRead("flzx"), "0")) View.VISIBLE else View.GONE
            text = mViewModel.showRead("flzx")
        }
        view!!.findViewById<TextView>(R.id.tv_not_read2).run {
            visibility =
                if (TextUtils.equals(mViewModel.showRead("cjgw"), "0")) View.GONE else View.VISIBLE
            text = mViewModel.showRead("cjgw")
        }

    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("current_session",Boolean::class.java)
            .observe(viewLifecycleOwner) {
                initData()
            }

        LiveEventBus.get("user_message_receive",EMMessageBean::class.java)
            .observe(this) {
                initData()
            }

        LiveEventBus.get("village_engage",Boolean::class.java)
            .observe(this) {
                if (it) {
                    view!!.findViewById<LinearLayout>(R.id.ll_sign)
                        .setVisibility(View.VISIBLE)
                }

            }
        mViewModel.listData.observe(this) {
            if (it.isNotEmpty()) {
                if (mMode == TYPE_PUBLIC) {
                    ActivityHelper.start(
                        NoticePublicActivity::class.java,
                        mutableMapOf("notice_public" to it)
                    )
                }
                if (mMode == TYPE_DYNAMIC) {
                    ActivityHelper.start(
                        VillageDynamicNewActivity::class.java,
                        mutableMapOf("village_dynamic" to it)
                    )
                }
            } else {
                XToast.showShortService("您暂无服务的村社区！")
            }
            mMode = -1
        }
    }

    companion object {
        const val TYPE_PUBLIC = 0
        const val TYPE_DYNAMIC = 1
    }
}
