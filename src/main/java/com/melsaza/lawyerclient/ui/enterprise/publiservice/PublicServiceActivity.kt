/*
 * Hosts two tabs, legal clinic and expert consultation, that swap fragments in the fl_container
 * view. initView adds the legal clinic fragment at start. observe installs the tab click handlers.
 * Each handler hides the other fragment, adds its own, and flips the selected state and underline
 * views. The expert fragment is only created on its first tap.
 */
package com.melsaza.lawyerclient.ui.enterprise.publiservice

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.lawyerclient.R

class PublicServiceActivity : BaseVmActivity<BaseViewModel>() {
    override fun layoutRes() = R.layout.activity_public_service
    override fun initData() {}
    override fun viewModelClass() = BaseViewModel::class.java

    /**
     * Stays null until the expert tab is first tapped. After that the same instance is reused on
     * every switch.
     */
    private var expertConsultationFragment: Fragment? = null
    /**
     * Assigned in initView. The legal clinic handler skips the add while this is still null.
     */
    private var legalClinicFragment: Fragment? = null

    override fun observe() {
        // Hides the expert fragment if it exists and passes the existing legal clinic instance
        // back to addFragment rather than creating a new one.
        findViewById<RelativeLayout>(R.id.legalClinic).setOnClickListener {
            expertConsultationFragment?.let { f -> hideFragment(f) }
            legalClinicFragment?.let { f -> addFragment(f, com.easemob.livedemo.R.id.fl_container) }
            findViewById<RelativeLayout>(R.id.legalClinic).isSelected = true
            findViewById<RelativeLayout>(R.id.expertConsultation).isSelected = false
            // Only the underline of the active tab is shown. INVISIBLE keeps the other underline's
            // space, so the layout does not shift.
            findViewById<View>(R.id.legalClinicView).visibility = View.VISIBLE
            findViewById<View>(R.id.expertConsultationView).visibility = View.INVISIBLE
        }

        findViewById<RelativeLayout>(R.id.expertConsultation).setOnClickListener {
            legalClinicFragment?.let { f -> hideFragment(f) }
            // Lazy creation: the first tap builds the fragment, and later taps reuse it.
            if (expertConsultationFragment == null) expertConsultationFragment = createFragment(ExpertConsultationFragment::class.java)
            expertConsultationFragment?.let { f -> addFragment(f, com.easemob.livedemo.R.id.fl_container) }
            findViewById<RelativeLayout>(R.id.legalClinic).isSelected = false
            findViewById<RelativeLayout>(R.id.expertConsultation).isSelected = true
            findViewById<View>(R.id.legalClinicView).visibility = View.INVISIBLE
            findViewById<View>(R.id.expertConsultationView).visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // The legal clinic tab's fragment is shown first. Its reference is kept so that both click
        // handlers can hide it or add it again.
        val fragment = createFragment(LegalClinicFragment::class.java)
        addFragment(fragment, com.easemob.livedemo.R.id.fl_container)
        legalClinicFragment = fragment
        // The back area just finishes the activity.
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
    }
}
