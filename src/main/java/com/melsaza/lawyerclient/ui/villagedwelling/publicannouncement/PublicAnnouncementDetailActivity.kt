/*
 * Shows the HTML content of one item passed as JSON in the extras under Detail. The bean extra
 * chooses the class that Gson parses into. With no bean extra, Detail becomes a VillageDynamic; a
 * value equal to Vill gives a PublicAnnouncement, one equal to Train gives a LawyerTrainBean, and
 * any other value parses nothing. Parsing happens in onCreate before super.onCreate. initView then
 * renders the first non-null of the three fields into a scrolling TextView. Both list screens in
 * this package send only Detail, so they take the no-bean path.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.bean.villagedwelling.VillageDynamic
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.MeetingFragment

class PublicAnnouncementDetailActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        /**
         * Key for the JSON body of the item to display.
         */
        const val Detail = "Detail"
        const val Vill = "VillageDynamic"
        const val Train = "LawyerTrainBean"
        /**
         * Key whose value picks the parse target; it is compared with Vill and Train.
         */
        const val bean = "bean"
    }

    /**
     * onCreate sets at most one of these three fields, and initView checks them in declaration
     * order.
     */
    private var publicAnnouncement: PublicAnnouncement? = null
    private var villageDynamic: VillageDynamic? = null
    private var lawyerTrainBean: LawyerTrainBean? = null

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val type = intent.extras?.getString(bean)
        intent.extras?.also {
            // For example, extras holding only Detail make Gson parse that string as a
            // VillageDynamic.
            if (type == null)
                villageDynamic = Gson().fromJson(it.getString(Detail), VillageDynamic::class.java)
            else {
                if (TextUtils.equals(type, Vill)) {
                    publicAnnouncement =
                        Gson().fromJson(it.getString(Detail), PublicAnnouncement::class.java)
                } else if (TextUtils.equals(type, Train))
                    this.lawyerTrainBean =
                        Gson().fromJson(it.getString(Detail), LawyerTrainBean::class.java)
            }
        }
        // Parsing happens first so the fields are filled before any view setup that the superclass
        // may start.
        super.onCreate(savedInstanceState)
    }

    override fun layoutRes(): Int {
        return R.layout.activity_public_announcement_detail
    }

    override fun getFragment(): MeetingFragment? {
        return MeetingFragment()
    }

    override fun observe() {

    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.second_title).setOnClickListener {
            rightClick()
        }
        findViewById<TextView>(R.id.tv_title).text = getTitleString()
        // Each branch returns after rendering, so an earlier non-null field wins over later ones;
        // if all three are null, nothing is shown.
        publicAnnouncement?.also {
            // Html.fromHtml turns the Content markup into styled text for the TextView.
            findViewById<TextView>(R.id.fl_container).text = Html.fromHtml(it.Content)
            // ScrollingMovementMethod lets the TextView scroll long content by itself.
            findViewById<TextView>(R.id.fl_container).movementMethod =
                ScrollingMovementMethod.getInstance()
            return
        }
        villageDynamic?.also {
            findViewById<TextView>(R.id.fl_container).text = Html.fromHtml(it.Content)
            findViewById<TextView>(R.id.fl_container).movementMethod =
                ScrollingMovementMethod.getInstance()
            return
        }
        lawyerTrainBean?.also {
            findViewById<TextView>(R.id.fl_container).text = Html.fromHtml(it.Content)
            findViewById<TextView>(R.id.fl_container).movementMethod =
                ScrollingMovementMethod.getInstance()
            return
        }
    }

    override fun initData() {}

    override fun getTitleString(): String? {
        return "详情"
    }
}
