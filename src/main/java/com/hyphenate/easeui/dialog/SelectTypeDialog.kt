/*
 * A DialogFragment that lists string options and reports the one tapped. Options are loaded with
 * binData and the highlight with bindType. Both only touch the lazy adapter, so either can be
 * called before the view exists, and CaseAskPriceDialog does this from initData. A tap reads the
 * row's tag, invokes the callback, moves the highlight and dismisses the dialog.
 */
package com.hyphenate.easeui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R

/**
 * The tip and callback are constructor arguments. A fragment recreated by the system through its
 * no-argument constructor gets the empty tip and the do-nothing callback.
 */
class SelectTypeDialog(private val tip: String = "", private val selectType: ((String) -> Unit) = {}) :
    DialogFragment() {

    companion object {
        fun newInstance(
            tip: String,
            selectType: ((String) -> Unit)
        ): SelectTypeDialog {
            return SelectTypeDialog(tip, selectType)
        }
    }

    private val selectTypeAdapter: SelectTypeAdapter by lazy {
        SelectTypeAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, R.style.DialogStyle
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.typeTip).text = tip
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = selectTypeAdapter
        requireView().findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The callback runs before the highlight moves, and dismiss comes last. The highlight is
        // kept because the adapter outlives the view.
        selectTypeAdapter.setOnItemChildClickListener { _, view, _ ->
            val tag = view.tag as String

            selectType.invoke(tag)
            selectTypeAdapter.bindType(tag)
            dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        if (window != null) {
            // The width is a fixed dimension, the height wraps the list, and the window is placed
            // at the bottom on each resume.
            window.setLayout(
                resources.getDimension(R.dimen.dp_750).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    fun binData(list: MutableList<String>) {
        selectTypeAdapter.setNewData(list)
    }

    fun bindType(type: String) {
        selectTypeAdapter.bindType(type)
    }

    fun show(fragmentManager: FragmentManager) {
        // Exceptions from showing, such as a commit after the state is saved, are printed instead
        // of thrown.
        try {
            show(fragmentManager, "SelectTypeDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
