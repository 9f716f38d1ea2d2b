/*
 * Shows a loading dialog. show stores the message id and whether the dialog can be cancelled, then
 * adds the fragment. onViewCreated later writes that message, or the default loading text, into
 * the layout.
 */
package com.melsaza.basecomponent.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R

/**
 * Dialog with loading progress.
 */
class ProgressDialogFragment : DialogFragment() {

    companion object {
        /**
         * Returns instance of [ProgressDialogFragment].
         */
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }

    private var messageResId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only once the view exists, so it reads the id that show set earlier. A null id
        // falls back to R.string.loading.
        this.view!!.findViewById<TextView>(R.id.tvMessage).text =
            getString(messageResId ?: R.string.loading)
    }

    /**
     * Shows [ProgressDialogFragment].
     */
    fun show(fragmentManager: FragmentManager, @StringRes messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        this.isCancelable = isCancelable
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            // Exceptions from show, such as committing after the state was saved, are printed and
            // swallowed, so the dialog simply does not appear.
            e.printStackTrace()
        }
    }
}
