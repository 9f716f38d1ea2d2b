/*
 * A chat row shows a custom message that carries lawyer details. The layout depends on message
 * direction. onSetUpView copies the ExtIcon attribute and several body params into fields. A tap
 * on the deposit button by a non-professor user opens InvitationPopwindow, filled from those
 * fields, at the bottom of the screen.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.melsaza.basecomponent.store.UserInfoStore

class JVApprovedAndZDLawyerRow(
	context: Context?,
	message: EMMessage?,
	position: Int,
	adapter: BaseAdapter?
) :
	EaseChatRow(context, message, position, adapter), View.OnClickListener {

	/**
	 *预约金按钮
	 */
	private var button_deposit: LinearLayout? = null

	/**
	 * 律师名字
	 */
	private var lawyer_name: TextView? = null
	/**
	 * id
	 */
	private var id_2 = ""
	/**
	 * group  im
	 */
	private var groupid = ""
	/**
	 * 用户头像
	 */
	private var userIcon = ""
	/**
	 * mobile
	 */
	private var lawermobile = ""
	/**
	 * lawyerid
	 */
	private var lawyerid = ""

	private var name = ""

	override fun onInflateView() {
		// Received messages use row_approved_and_user; sent ones use row_approved_and_lawyer.
		inflater.inflate(
			if (message.direct() == EMMessage.Direct.RECEIVE)
				R.layout.row_approved_and_user
			else
				R.layout.row_approved_and_lawyer, this
		)
	}

	override fun onFindViewById() {
		button_deposit = findViewById<LinearLayout>(R.id.button_deposit)


		button_deposit?.setOnClickListener(this)
		lawyer_name = findViewById<TextView>(R.id.lawyer_name)

	}

    override fun onViewUpdate(msg: EMMessage?) {
	}


	override fun onSetUpView() {
		var messageBody = message.body
		// ExtIcon is read before the body type check, so it is read for every message, custom or
		// not.
		userIcon = message.getStringAttribute("ExtIcon")
		if (messageBody !is EMCustomMessageBody) {
			return
		}
		// The keys are cast to String one after another. If a NullPointerException stops this
		// block, that field and all later ones keep their earlier values (empty strings on first
		// setup).
		try {
			id_2 = messageBody.params["consultserviceid"] as String
			name = messageBody.params["lawyerName"] as String
			lawyer_name?.text = name
			groupid = messageBody.params["groupid"] as String
			lawermobile = messageBody.params["lawyerhxid"] as String
			lawyerid = messageBody.params["lawyerid"] as String
		} catch (e: NullPointerException) {
		}

		//这里是消息真正开始设置 View的地方了


	}

	/**
	 * 点击处理
	 */
	override fun onClick(view: View?) {

		// Professors get no popup; for them a tap does nothing.
		if (!UserInfoStore.isProfessor()) {
			// The popup is anchored on button_deposit and shown at the bottom with zero offsets.
			val viewPopwindow = InvitationPopwindow(context, button_deposit!!)
			viewPopwindow.showAtLocation(button_deposit, Gravity.BOTTOM, 0, 0);//调整悬浮窗显示的位置
			if (id_2 != null) {
				// consultserviceid is passed on only when it parses as an Int.
				id_2.toIntOrNull()?.let { id -> viewPopwindow.setMessage(id) }
			}
			// Passes group id, user icon, lawyer hx id, lawyer id and name, in that order.
			viewPopwindow.setAppointLawyer(groupid, userIcon, lawermobile, lawyerid, name)
		}

	}

}
