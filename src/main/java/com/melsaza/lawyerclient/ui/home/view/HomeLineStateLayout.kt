/*
 * Header strip with two tappable areas: an online/offline state picker and a city label that opens
 * LocationActivity. The init block inflates the layout into this FrameLayout, starts in the Online
 * state and shows a locating placeholder until setCity is called. Picking a state in the drop-down
 * popup calls lineType, which updates the text and icon and turns the arrow back down. isLocation
 * records whether a city has been set and is passed on when the location screen opens.
 */
package com.melsaza.lawyerclient.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.easeui.location.LocationActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.popwindow.LineStateSelectPopwindow

class HomeLineStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * False until setCity runs, and sent to LocationActivity as the isLocation extra.
     */
    var isLocation = false
    enum class LineType(value: String) {
        Online("Online"), Offline("Offline");
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_lawyer_home_isline_state, this, true)
        lineType(LineType.Online)
        findViewById<LinearLayout>(R.id.ll_isline).setOnClickListener(this)
        isLocation = false
        findViewById<TextView>(R.id.city).text = "定位中..."
        findViewById<LinearLayout>(R.id.ll_location).setOnClickListener(this)
    }

    fun setCity(cityStr: String) {
        findViewById<TextView>(R.id.city).text = cityStr
        isLocation = true
    }
    /**
     * Every call also resets the arrow to pull-down, which is what undoes the pull-up arrow set
     * when the popup opens.
     */
    fun lineType(lineType: LineType) {
        when (lineType) {
            LineType.Online ->
            {
                findViewById<TextView>(R.id.lineTypeText).text = "在线"
                findViewById<ImageView>(R.id.lineTypeImg).loadImage(imageRes = R.drawable.law_icon_on_line)
            }
            LineType.Offline ->
            {
                findViewById<TextView>(R.id.lineTypeText).text = "离线"
                findViewById<ImageView>(R.id.lineTypeImg).loadImage(imageRes = R.drawable.law_icon_off_line)
            }

        }
        findViewById<ImageView>(R.id.iv_pull).loadImage(imageRes = R.drawable.law_icon_pull_down)
    }

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the clicked view against each child found by id.
        if (v == findViewById<LinearLayout>(R.id.ll_isline))
        {
            findViewById<ImageView>(R.id.iv_pull).loadImage(imageRes = R.drawable.law_icon_pull_up)
            // A new popup is built on every tap. The str argument of both callbacks is not used;
            // only which callback fires decides the state.
            LineStateSelectPopwindow(context).apply {
                setLintener(object : LineStateSelectPopwindow.StateChangeLintener{
                    override fun onLine(str: String) {
                        this@HomeLineStateLayout.lineType(LineType.Online)
                    }

                    override fun offLine(str: String) {
                        this@HomeLineStateLayout.lineType(LineType.Offline)
                    }
                })
            }.showAsDropDown(this@HomeLineStateLayout)
        }else if (v == findViewById<LinearLayout>(R.id.ll_location))
        {
            val map = HashMap<String, Any>()
            map["isLocation"] = isLocation
            ActivityHelper.start(LocationActivity::class.java,map)
        }
    }

}
