/*
 * Shows a menu of three entries, for exams, leave and training, and each one opens its own screen
 * for the chosen community. Every click reads communityId from the host TrainingActivity and
 * passes it on under the key CommunityId. If the host is another activity or the id is null, the
 * click does nothing.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.training

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.villagedwelling.exams.ExamsActivity
import com.melsaza.lawyerclient.ui.villagedwelling.other.LeaveActivity
import com.qmuiteam.qmui.layout.QMUILinearLayout

/**
 * 业务培训
 */
class TrainingFragment : BaseVmFragment<BaseViewModel>() {
    override fun layoutRes(): Int = R.layout.fragment_lawyer_train
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        super.initView()
        // Opens ExamsActivity using the literal key "CommunityId" instead of a shared constant.
        requireView().findViewById<QMUILinearLayout>(R.id.examination).setOnClickListener {
            if (activity is TrainingActivity) {
                (activity as TrainingActivity).communityId?.let { communityId ->
                    ActivityHelper.start(
                        ExamsActivity::class.java,
                        mutableMapOf(Pair("CommunityId", communityId))
                    )
                }
            }
        }
        // Follows the same pattern as the exams entry, opening LeaveActivity with the same literal
        // key.
        requireView().findViewById<QMUILinearLayout>(R.id.leave).setOnClickListener {
            if (activity is TrainingActivity) {
                (activity as TrainingActivity).communityId?.let { communityId ->
                    ActivityHelper.start(
                        LeaveActivity::class.java,
                        mutableMapOf(Pair("CommunityId", communityId))
                    )
                }
            }
        }
        // Opens the training record list. TrainActivity.CommunityId is the key TrainActivity reads
        // in onCreate, and that is how TrainFragment gets the id it filters by.
        requireView().findViewById<QMUILinearLayout>(R.id.training).setOnClickListener {
            if (activity is TrainingActivity) {
                (activity as TrainingActivity).communityId?.let { communityId ->
                    ActivityHelper.start(
                        TrainActivity::class.java,
                        mutableMapOf(Pair(TrainActivity.CommunityId, communityId))
                    )
                }
            }
        }
    }
}
