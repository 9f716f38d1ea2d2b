/*
 * Collects a case type, a region and an amount, checks them, and asks AskPriceModel for a price
 * inquiry. The user's choices go into the view model: the case type arrives through
 * SelectTypeDialog's callback, the region through SelectAreaPopwindow's listener, and the amount
 * is read when the query button is tapped. The view model's LiveData then drives the UI. Area
 * lists refill the popup, and an inquiry result opens AskPriceDialog and closes this dialog.
 */
package com.hyphenate.easeui.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.hyphenate.easeui.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.APICaseInquiryResult
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.layout.QMUILinearLayout

class CaseAskPriceDialog(val kfHx: String = "") : BaseVmDialog<AskPriceModel>(),
    View.OnClickListener {


    private var askPriceDialog: AskPriceDialog? = null
    private var mManager: FragmentManager? = null

    /**
     * Callback passed to SelectTypeDialog. It stores the chosen label in the view model and shows
     * it in tv_case_type.
     */
    private val selectCase: ((String) -> Unit) = {
        mViewModel.staus = it
        requireView().findViewById<TextView>(R.id.tv_case_type).text = mViewModel.staus
    }

    private val selectTypeCaseDialog: SelectTypeDialog by lazy {
        SelectTypeDialog.newInstance("请选择案件类型") { s ->
            selectCase.invoke(s)
        }
    }

    /**
     * lazy keeps its first result. If context is null on first access, the value stays null for
     * good and every later ?. call on the popup is skipped.
     */
    private val selectTypeAreaDialog: SelectAreaPopwindow? by lazy {
        context?.let {
            SelectAreaPopwindow(
                it, mutableListOf(
                    AreaBean("", 0, 1, "省份", "", true),
                    AreaBean("", 1, 2, "城市", "", false)
                )
            )
        }
    }

    companion object {
        const val TAG = "CaseAskPriceDialog"
    }

    override fun observe() {
        super.observe()
        // Any post on this bus key finishes the host activity, whatever Boolean value it carries.
        LiveEventBus.get("chat_customerservice", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> {
                activity?.finish()
            })
        // Opens the result dialog on the parent manager and then dismisses this one. If initView
        // has not yet created askPriceDialog, nothing is shown but this dialog still closes.
        mViewModel.caseInquiryResult.observe(this) {
            askPriceDialog?.show(parentFragmentManager, it)
            dismiss()
        }

        // The province, city and district streams all call setNewList on the same popup, so the
        // list that arrived most recently is the one on screen.
        mViewModel.area.observe(this) {
            selectTypeAreaDialog?.let { dialog ->
                dialog.setNewList(it)
            }
        }

        mViewModel.areaCity.observe(this) {
            selectTypeAreaDialog?.let { dialog ->
                dialog.setNewList(it)
            }
        }

        mViewModel.areaDistrict.observe(this) {
            selectTypeAreaDialog?.let { dialog ->
                dialog.setNewList(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        selectTypeCaseDialog.binData(mutableListOf("民商事案件", "行政案件", "刑事案件"))

    }

    override fun initView() {
        super.initView()
        // Gravity and the cleared dim flag apply to this dialog's window.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = layoutParams
        }

        // Created once per initView and kept until an inquiry result arrives to show it.
        askPriceDialog = AskPriceDialog.newInstance()
        requireView().findViewById<QMUILinearLayout>(R.id.qmui_layout_case).setOnClickListener {
            // Highlights the view model's typeCase in the list before opening it. This needs
            // typeCase to be non-null.
            selectTypeCaseDialog.bindType(mViewModel.typeCase!!)
            selectTypeCaseDialog.show(parentFragmentManager)
        }

        requireView().findViewById<QMUIFrameLayout>(R.id.aflClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<QMUILinearLayout>(R.id.qmui_layout_location).setOnClickListener {
            // Requests the top-level area list on every tap, so the popup reopens at the first
            // level. The listener is also replaced on each tap.
            mViewModel.getArea_2()
            selectTypeAreaDialog?.showAtLocation(
                requireView().findViewById<TextView>(R.id.query),
                Gravity.BOTTOM
            )
            selectTypeAreaDialog?.setListener(object : SelectAreaPopwindow.OnCityPopClickListener {
                override fun onAreaSelected(areaBean: AreaBean?) {
                    // A null selection reloads the top level. A real selection loads that area's
                    // children.
                    if (areaBean == null) {
                        mViewModel.getArea_2()
                    } else {
                        mViewModel.getAreaCity(areaBean)
                    }

                }

                override fun selectDismiss(list: MutableList<AreaBean>) {

                }

                // This reads list[0] and list[1], so the popup must return at least two levels.
                // Only the first name is stored as location, while the label joins both names.
                override fun selectedArea(list: MutableList<AreaBean>) { //选择好后操作
                    mViewModel.location = list[0].name
                    requireView().findViewById<TextView>(R.id.selectText).text =
                        list[0].name.plus(list[1].name)

                }
            })
        }

        requireView().findViewById<TextView>(R.id.query).setOnClickListener {
            // The amount is trimmed and stored before getData(), so getData() sees it and
            // whitespace-only input counts as empty.
            mViewModel.price = requireView().findViewById<EditText>(R.id.inputPrice).text.toString().trim()
            val data = mViewModel.getData()

            // The entries are checked in order, and the first empty one stops the query with a
            // toast. No request is sent until all three are filled.
            if (TextUtils.isEmpty(data[0].t)) {
                showToast("请选择案件类型");
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(data[1].t)) {
                showToast("请选择所在地区");
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(data[2].t)) {
                showToast("请输入标的额");
                return@setOnClickListener
            }
            // The constructor receives the entries in the order 0, 2, 1, not in list order.
            mViewModel.getCaseInquiryResult(APICaseInquiryResult(data[0].t, data[2].t, data[1].t))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun show(manager: FragmentManager) {
        mManager = manager
        // An exception thrown while showing, such as one from a commit after the state is saved,
        // is printed instead of propagated.
        try {
            show(manager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        if (window != null) {
            // Width and height come from dimension resources and are applied on every resume.
            window.setLayout(
                resources.getDimension(R.dimen.dp_773).toInt(),
                resources.getDimension(R.dimen.dp_1195).toInt()
            )
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_case_ask_price
    }

    override fun viewModelClass(): Class<AskPriceModel> {
        return AskPriceModel::class.java
    }
}
