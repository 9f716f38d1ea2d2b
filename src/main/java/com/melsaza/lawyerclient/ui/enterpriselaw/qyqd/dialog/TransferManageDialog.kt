/*
 * A dialog fragment that picks a responsible lawyer for an enterprise client, and in mode 1 also
 * one or more cooperating lawyers; other modes retitle it as a transfer. The host calls setData
 * and show. Tapping a row whose list is empty posts a "show_select_lawyer" event, and the observer
 * then fills the lists through bindData or bindDataHz and opens them with showList. Adapter
 * callbacks keep lawyerid, fuzeLawyerid, lawyerHxuserid and the joined name string up to date, and
 * the confirm button checks the labels before passing those values to the listener.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.SelectLawyerAdapter
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.adapter.SelectMoreLawyerAdapter

/**
 * mType is read in initView to lay out the dialog and again on every confirm tap, so changing it
 * after the view exists changes which callback fires but not the layout.
 */
class TransferManageDialog(var mType: Int = 0) : BaseVmDialog<BaseViewModel>() {

    private var selectLawyerBeans: List<SelectLawyerBean>? = null
    private var selectMoreLawyerBeans: List<SelectLawyerBean>? = null
    private var mAdapter: SelectLawyerAdapter? = null
    private var mMoreAdapter: SelectMoreLawyerAdapter? = null
    /**
     * Comma-joined names of the cooperating picks, kept in step with the comma-joined ids that
     * lawyerid holds in mode 1.
     */
    private var selectMoreLawyerString: String? = null
    private var lawyerid: String? = null  //律师id
    private var fuzeLawyerid: String? = null  //负责律师id
    private var lawyerHxuserid: String? = null  //环信id
    private var enterpriseCompanyBean: EnterpriseCompanyBean? = null
    /**
     * Only confirm calls this listener; onMoreSelect is used when mType is 1 and onSelect for
     * every other mode.
     */
    private var mListener: OnSelectListener? = null

    /**
     * In onSelect, type passes mType through unchanged. In onMoreSelect, lawyerid is the
     * comma-joined list of cooperating ids and fuzeLawyerid is the single responsible id.
     */
    interface OnSelectListener {
        fun onSelect(
            lawyerid: String,
            lawyerHxuserid: String,
            enterpriseCompanyBean: EnterpriseCompanyBean,
            type: Int,
        )

        fun onMoreSelect(
            lawyerid: String,
            lawyerHxuserid: String,
            enterpriseCompanyBean: EnterpriseCompanyBean,
            fuzeLawyerid: String,
        )
    }


    fun setOnSelectListener(listener: OnSelectListener) {
        this.mListener = listener
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_tranfer_lawyer
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // The width is set in onResume because the dialog window exists by then; it is fixed at
        // the dp_580 dimension and the height wraps the content.
        dialog?.window?.setLayout(
            resources.getDimension(R.dimen.dp_580).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Cancel dismisses without calling the listener, so selections made so far are
            // discarded with the dialog.
            dismiss()
        }
        // The ll_bottom block, which holds the cooperating-lawyer section, is visible only when
        // mType is 1.
        when (mType) {
            0 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                    View.VISIBLE

            }

            else -> {
                requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_top_title).text = "管理转让"
                requireView().findViewById<TextView>(R.id.tv_change_lawyer).text = "请选择转让的律师"
            }
        }
        // The cancel and confirm buttons inside each list only hide that list. Selection is
        // already applied by the adapter callbacks, so cancel does not undo a pick.
        requireView().findViewById<TextView>(R.id.tv_recycler_cancel).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_bottom_cancel).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_recycle_bottom).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_recycler_confirm).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_bottom_confirm).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_recycle_bottom).visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_change_lawyer).setOnClickListener {
            // If the responsible list has rows, it is reopened. Otherwise the observer of
            // "show_select_lawyer" gets 0 for mode 0 and 1 for any other mode; for example, mType
            // 2 posts 1.
            if (mAdapter?.data != null && (mAdapter?.data?.size ?: 0) > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE
                return@setOnClickListener
            } else {
                if (mType == 0) {
                    LiveEventBus.get("show_select_lawyer", Int::class.javaObjectType).post(0)
                } else {
                    LiveEventBus.get("show_select_lawyer", Int::class.javaObjectType).post(1)
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_change_other).setOnClickListener {
            if (mMoreAdapter?.data != null && (mMoreAdapter?.data?.size ?: 0) > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_recycle_bottom).visibility =
                    View.VISIBLE
                return@setOnClickListener
            } else {
                // The cooperating row always posts 2 when its list is empty.
                LiveEventBus.get("show_select_lawyer", Int::class.javaObjectType).post(2)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOther).layoutManager =
            LinearLayoutManager(context)
        // The adapters exist only from this point on, so bindData or bindDataHz called before
        // initView reach a null adapter and do nothing.
        mAdapter = SelectLawyerAdapter()
        mMoreAdapter = SelectMoreLawyerAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOther).adapter = mMoreAdapter
        mAdapter?.setListener(object : SelectLawyerAdapter.SelectLawyer {
            override fun selectLawyerBean(selectLawyerBean: SelectLawyerBean) {
                // select == 1 marks a pick and any other value a deselection; the label text is
                // what confirm later checks.
                if (selectLawyerBean.select == 1) {
                    requireView().findViewById<TextView>(R.id.tv_change_lawyer).text =
                        selectLawyerBean.name
                    // Type 1 keeps lawyerid for the cooperating ids; other types give both ids the
                    // same value. Deselecting resets lawyerid to "0" (except type 1) but
                    // leaves fuzeLawyerid and lawyerHxuserid holding the last pick.
                    if (mType != 1) lawyerid = "${selectLawyerBean.id}"
                    fuzeLawyerid = "${selectLawyerBean.id}"
                    lawyerHxuserid = selectLawyerBean.hxuserid
                } else {
                    requireView().findViewById<TextView>(R.id.tv_change_lawyer).text = ""
                    if (mType != 1) lawyerid = "0"
                }
            }
        })
        mMoreAdapter?.setListener(object : SelectMoreLawyerAdapter.SelectLawyer {
            override fun selectLawyerBean(selectLawyerBean: SelectLawyerBean) {
                // An empty name string means this is the first pick, so lawyerid is overwritten
                // rather than appended to. Example: picking A (id 5) and then B (id 7) gives names
                // "A,B" and lawyerid "5,7".
                if (TextUtils.isEmpty(selectMoreLawyerString)) {
                    if (selectLawyerBean.select == 1) {
                        selectMoreLawyerString = selectLawyerBean.name
                        lawyerid = "${selectLawyerBean.id}"
                    }
                } else {
                    if (selectLawyerBean.select == 1) {
                        // Duplicates are detected by name, so a pick whose name is already listed
                        // adds neither its name nor its id.
                        if (selectMoreLawyerString?.split(",")?.contains(selectLawyerBean.name) == false
                        ) {
                            selectMoreLawyerString = TextUtils.concat(
                                selectMoreLawyerString,
                                ",",
                                selectLawyerBean.name
                            ).toString()
                            lawyerid = TextUtils.concat(
                                lawyerid,
                                ",",
                                selectLawyerBean.id.toString()
                            ).toString()
                        }
                    } else {
                        if (selectMoreLawyerString?.split(",")?.contains(selectLawyerBean.name) == true
                        ) {
                            // Removes only the exact name entry, then any leading comma.
                            // From "A,B,C", removing B gives "A,C"; removing A gives "B,C".
                            selectMoreLawyerString = selectMoreLawyerString!!.split(",")
                                .filter { it != selectLawyerBean.name }
                                .joinToString(",")

                            if (selectMoreLawyerString!!.startsWith(",")) {
                                selectMoreLawyerString = selectMoreLawyerString!!.substring(1)
                            }

                            // Remove only the exact id entry from the comma-separated list
                            lawyerid = lawyerid!!.split(",")
                                .filter { it != selectLawyerBean.id.toString() }
                                .joinToString(",")
                        }
                    }
                }
                // The label mirrors the name string. When the last pick is removed the label is
                // blank, and confirm in mode 1 then rejects it.
                if (!TextUtils.isEmpty(selectMoreLawyerString)) {
                    requireView().findViewById<TextView>(R.id.tv_change_other).text =
                        selectMoreLawyerString
                } else {
                    requireView().findViewById<TextView>(R.id.tv_change_other).text = ""
                }
            }
        })

        // Validation reads the label text rather than the stored ids, so a label set by a pick is
        // enough to pass the check.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            when (mType) {
                0 -> {
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_change_lawyer).text)) {
                        showToast("请选择负责律师")
                        return@setOnClickListener
                    }
                }

                1 -> {
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_change_lawyer).text)) {
                        showToast("请选择负责律师")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_change_other).text)) {
                        showToast("请选择配合律师")
                        return@setOnClickListener
                    }
                }

                else -> {//管理转让
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_change_lawyer).text)) {
                        showToast("请选择转让的律师")
                        return@setOnClickListener
                    }
                }
            }
            // If any argument is null, the return ends the click silently, no callback fires and
            // the dialog stays open. Confirm never dismisses the dialog itself.
            when (mType) {
                1 -> {
                    mListener?.onMoreSelect(
                        lawyerid ?: return@setOnClickListener,
                        lawyerHxuserid ?: return@setOnClickListener,
                        enterpriseCompanyBean ?: return@setOnClickListener,
                        fuzeLawyerid ?: return@setOnClickListener
                    )
                }

                else -> {
                    mListener?.onSelect(
                        lawyerid ?: return@setOnClickListener,
                        lawyerHxuserid ?: return@setOnClickListener,
                        enterpriseCompanyBean ?: return@setOnClickListener,
                        mType
                    )
                }
            }
        }
    }

    fun show(manager: FragmentManager) {
        try {
            // If show throws, the exception is printed and the reset below is skipped.
            show(manager, "TransferManageDialog")
            // Clearing the joined names and lawyerid on each show makes cooperating picks start
            // fresh. fuzeLawyerid and lawyerHxuserid are not cleared, so they keep their values
            // from an earlier showing.
            selectMoreLawyerString = ""
            lawyerid = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindData(data: List<SelectLawyerBean>) {
        // Replaces the responsible-lawyer rows. It is meant to be called after initView, typically
        // in answer to the "show_select_lawyer" event with 0 or 1.
        mAdapter?.setNewData(data)
    }

    fun bindDataHz(data: List<SelectLawyerBean>) {
        // Replaces the cooperating-lawyer rows, typically after the event with 2.
        mMoreAdapter?.setNewData(data)
    }

    /**
     * Must be set before confirm; while it is null, confirm returns without calling either
     * listener method.
     */
    fun setData(bean: EnterpriseCompanyBean) {
        this.enterpriseCompanyBean = bean
    }

    //显示列表
    fun showList(type: Int) {
        // Type 0 opens the responsible list and any other value opens the cooperating list, hiding
        // the other list so only one is open at a time. An empty list shows a toast and opens
        // nothing. The view must already exist, because requireView is used here.
        if (type == 0) {  //负责人
            if (mAdapter?.data!!.size == 0) {
                showToast("暂无可选择的律师")
                return
            }
            requireView().findViewById<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_recycle_bottom).visibility = View.GONE
        } else {  //合作律师
            if (mMoreAdapter?.data!!.size == 0) {
                showToast("暂无可选择的律师")
                return
            }
            requireView().findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_recycle_bottom).visibility =
                View.VISIBLE
        }
    }
}
