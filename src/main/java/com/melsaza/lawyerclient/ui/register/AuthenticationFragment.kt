/*
 * Lets the user pick one of three registration identities and then opens the matching registration
 * screen. Each tap on a card goes through selector, which records the choice in mIdentity, shows
 * only that card's border and rewrites the current-identity label. The next button reads mIdentity
 * to open RegisterLawyerActivity, RegisterExpertActivity or RegisterAdministrativeStaffActivity,
 * and shows a warning dialog instead while nothing has been chosen.
 */
package com.melsaza.lawyerclient.ui.register

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.SimpleWarnDialog
import com.melsaza.basecomponent.view.MultiStyleTextView
import com.melsaza.lawyerclient.R

class AuthenticationFragment : BaseVmFragment<BaseViewModel>() {

    /**
     * -1 means no identity chosen yet; it matches none of the constants below, so the next button
     * falls to its warning branch until a card is tapped.
     */
    private var mIdentity = -1
    companion object {
        /**
         * These values serve as keys for both selector and the next-button dispatch, so they must
         * stay distinct from each other and from -1.
         */
        const val LAWYER = 0
        const val ADMINISTRATIVE = 1
        const val ADMINISTRATIVE_STAFF = 2
    }

    override fun layoutRes(): Int  = R.layout.fragment_authentication

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ConstraintLayout>(R.id.select_lawyer).setOnClickListener {
             // Tapping the card that is already selected returns early and skips redrawing the
             // borders and label.
             if(mIdentity == LAWYER) return@setOnClickListener

             selector(LAWYER)
        }

        requireView().findViewById<ConstraintLayout>(R.id.select_administrative).setOnClickListener {

            if(mIdentity  == ADMINISTRATIVE) return@setOnClickListener

            selector(ADMINISTRATIVE)
        }

        requireView().findViewById<ConstraintLayout>(R.id.administartive_personnel).setOnClickListener {

            if(mIdentity  == ADMINISTRATIVE_STAFF) return@setOnClickListener

            selector(ADMINISTRATIVE_STAFF)
        }

        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // For example, after tapping select_administrative mIdentity is 1, so
            // RegisterExpertActivity opens.
            when(mIdentity) {
                LAWYER -> {
                    ActivityHelper.start(RegisterLawyerActivity::class.java)
                }
                ADMINISTRATIVE -> {
                    ActivityHelper.start(RegisterExpertActivity::class.java)
                }
                ADMINISTRATIVE_STAFF -> {
                    ActivityHelper.start(RegisterAdministrativeStaffActivity::class.java)
                }
                else -> {
                    SimpleWarnDialog(getContext(), "请选择身份进行注册！").show()
                }
            }
        }
    }

    /**
     * Sets all three borders on every call rather than only the new one, so the previous card's
     * border is hidden and exactly one stays visible.
     */
    private fun selector(key: Int) {
        mIdentity = key
        requireView().findViewById<FrameLayout>(R.id.border_blue).visibility = if(key == LAWYER) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.border_orange).visibility = if(key == ADMINISTRATIVE) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.border_red).visibility = if(key == ADMINISTRATIVE_STAFF) View.VISIBLE else View.GONE

        val identity = when (mIdentity) {
            LAWYER -> {
                "认证律师"
            }
            ADMINISTRATIVE -> {
                "专家"
            }
            ADMINISTRATIVE_STAFF -> {
                "行政人员"
            }
            else -> {
                ""
            }
        }

        // The label is rebuilt from the identity text chosen above; the empty else branch is never
        // reached through selector's three callers.
        requireView().findViewById<MultiStyleTextView>(R.id.select_id).text = "//#@1当前身份：//#@2$identity"
    }
}
