/*
 * Shows one exam list whose mode comes from the arguments set by getNewFragment, and loads it
 * through ExamsModel with the community id held by the hosting ExamsActivity. Tapping a child view
 * in a row stores that exam in the exams field and asks the model whether it can still be taken.
 * The LiveData observer then opens ExaminationActivity with the exam or shows a toast.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.exams

import android.os.Bundle

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.bean.villagedwelling.Exams
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.ExamsAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.exams.model.ExamsModel

class ExamsFragment: BaseListViewFragment<Exams,ExamsModel>() {
    var exams:Exams? = null

    private var mMode: Int? = TYPE_VILLAGE_EXAM //界面类型

    override fun viewModelClass() = ExamsModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        mMode = arguments?.getInt(key_mode,TYPE_VILLAGE_EXAM)
        super.onCreate(savedInstanceState)
    }

    override fun refresh(isLoaderMore: Boolean) {
        // Loads nothing when the host is not ExamsActivity or has no community id. Only the
        // village-exam mode sends a request.
        if (activity is ExamsActivity){
            (activity as ExamsActivity).communityId?.let {
                    communityId->
                when(mMode){
                    TYPE_VILLAGE_EXAM -> mViewModel.getVillageExamsList(isLoaderMore,communityId)
                }
            }
        }

    }

    override fun getAdapter() = ExamsAdapter()


    override fun initView() {
        super.initView()

        mAdapter?.run {

            setOnItemChildClickListener { _, view, _ ->
                val exams = view.tag as Exams
                this@ExamsFragment.exams = exams

                mViewModel.checkExamIsTrue(exams.Id.toString())
            }

        }

    }

    override fun observe() {
        super.observe()
        
        mViewModel.checkExamIsTrueLiveData.observe(this) { bean ->
            val exam = exams ?: return@observe
            // Clearing the field stops a value that LiveData delivers again to a new observer from
            // reopening the exam without a fresh click.
            exams = null
            if (bean) {
                ActivityHelper.start(ExaminationActivity::class.java, mutableMapOf(key_object to exam))
            } else {
                showToast("该试卷已经完成考试")
            }
        }
    }

    companion object{
        const val TYPE_VILLAGE_EXAM = 0
        const val TYPE_FINISHED = 1
        const val TYPE_UNFINISHED = 2

        const val key_mode = "key_mode"
        const val key_object = "key_object"


        fun getNewFragment(mode: Int): ExamsFragment {
            val fragment = ExamsFragment()
            val bundle = Bundle()
            bundle.putInt(key_mode, mode)
            fragment.arguments = bundle
            return fragment
        }
    }

}
