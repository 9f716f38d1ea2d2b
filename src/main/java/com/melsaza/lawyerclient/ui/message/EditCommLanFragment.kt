/*
 * Edits one common phrase and writes it back into the list held by MessageViewModel. The text
 * field shows a live count against a 100-character limit, and initData fills it from the launch
 * arguments. The host activity's save button calls commit, which checks the text, adds or replaces
 * an entry and saves the list. It then posts the update event the list screen listens for.
 */
package com.melsaza.lawyerclient.ui.message

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.message.viewmodel.MessageViewModel

class EditCommLanFragment: BaseVmFragment<MessageViewModel>() {



    override fun viewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun layoutRes(): Int = R.layout.fragment_edit_comm_lan

    override fun initView() {
        requireView().findViewById<EditText>(R.id.ed_comm).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Typing past the limit is not blocked; the toast only warns, and commit later
                // refuses the text. With 101 characters the counter reads 101/100.
                if(p0.length > 100){
                    activity?.showToast(R.string.tips_input)
                }
                requireView().findViewById<TextView>(R.id.tv_count).text = "${
                    p0.length.toString()
                }/100"
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    override fun initData() {
        arguments?.let {
            // A new phrase is launched without comm_key, so the field starts with the default.
            requireView().findViewById<EditText>(R.id.ed_comm).setText(it.getString("comm_key", ""))
        }
    }

    fun commit(): Boolean {
        arguments?.let {
            val isEdit = it.getBoolean(EditCommLanActivity.KEY_IS_EDIT, false)
            val position = it.getInt(EditCommLanActivity.KEY_POSITION)
            val text = requireView().findViewById<EditText>(R.id.ed_comm).getText()
            if (text.isEmpty()) {
                showToast(R.string.please_input_lan)
                return false
            }
            if (text.length > 100) {
                showToast(R.string.tips_input_100)
                return false
            }
            val data = mViewModel.getCommLan() ?: mutableListOf()
            if (isEdit) {
                // In edit mode the entry at the passed index is overwritten in place, so the list
                // keeps its order and length.
                data[position] = text.toString()
            } else {
                data.add(text.toString())
            }
            mViewModel.saveCommLan(data)
            // The event is posted after the save, so the list screen's refresh reads the new list.
            LiveEventBus.get("user_comm_Lan_updated", Unit::class.java).post(Unit)
        }
        return true
    }
}
