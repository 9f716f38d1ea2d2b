/*
 * Offers a one-tap login for a remembered user. show stores an IReloginInfo, initData has it fill
 * in the name and head image, and initView wires up the buttons. Login goes ahead only once the
 * agreement checkbox is ticked, and that state is kept as a Boolean in the checkbox ImageView's
 * tag. "Not me" just dismisses, and the two agreement texts open their pages.
 */
package com.melsaza.basecomponent.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.AgreementActivity
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.dialog.viewmodel.DialogViewModel
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfo

/**
 * useLogin receives the stored bean, cast to UserInfo, once the user confirms with the agreement
 * ticked.
 */
class ReloginDialog(private val useLogin: (userInfo: UserInfo) -> Unit = {}) : BaseVmDialog<DialogViewModel>() {
    private var mReloginInfo: IReloginInfo? = null
    override fun layoutRes(): Int {
        return R.layout.dialog_relogin_dialog
    }

    override fun viewModelClass(): Class<DialogViewModel> {
        return DialogViewModel::class.java
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_login_this).setOnClickListener {
            // The tag is set to false later in initView, before any tap can arrive, so this cast
            // finds a Boolean.
            var isSelectAgreement = requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).tag as Boolean  //判断是否 点击了勾选同意协议
            if (isSelectAgreement) {
                // The stored bean must itself be a UserInfo, because it is cast here.
                useLogin.invoke(mReloginInfo as UserInfo)
                dismiss()
            } else {
                showToast("请阅读并同意协议")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_not_me).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.relogin_userProtocol).setOnClickListener {
            AgreementActivity.startAgreement("http://agreement.example/agree/user_agreement.html")
        }

        requireView().findViewById<TextView>(R.id.relogin_privacyAgreement).setOnClickListener {
            AgreementActivity.startAgreement("http://agreement.example/agree/user_privacy.html")
        }

        requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).tag = false
        requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).setOnClickListener {
            val isSelectAgreement = requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).tag as Boolean
            requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).tag = !isSelectAgreement
            // The tag still holds the state from before this tap. Starting from false, the first
            // tap stores true and shows icon_agree, and the second stores false and shows
            // client_icon_circle_select.
            requireView().findViewById<ImageView>(R.id.relogin_selctAgreement).setImageResource(if (!isSelectAgreement) R.mipmap.icon_agree else R.drawable.client_icon_circle_select)
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.apply {
                // Applied on every resume: the width comes from dp_528, the height wraps the
                // content, and the dialog is centered.
                setLayout(resources.getDimension(R.dimen.dp_528).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
    }

    fun show(fragmentManager: FragmentManager, iBean: IReloginInfo) {
        mReloginInfo = iBean
        try {
            // Exceptions from showing are printed and swallowed, and the bean stays stored.
            this.show(fragmentManager, "ReloginDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        // Fills the name and head image from the bean. Nothing is filled when mReloginInfo is null.
        mReloginInfo?.setUserInfo(
            mReloginInfo as UserInfo,
            requireView().findViewById<TextView>(R.id.tv_name),
            requireView().findViewById<ImageView>(R.id.tv_head_image)
        )
    }

    companion object {
        const val TAG = "ReloginDialog"
    }
}
