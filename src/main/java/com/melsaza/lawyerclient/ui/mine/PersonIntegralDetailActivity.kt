/*
 * Shows the user's coin balance and lifetime total, both read from shared preferences, under a
 * transparent status bar and above IntegralDetailFragment. A "明细" button at the right opens the
 * detail history. When a result with request code 4096 and result code 11 comes back, it shows the
 * add-coins dialog.
 */
package com.melsaza.lawyerclient.ui.mine

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.dialog.AddJiFengDialog

class PersonIntegralDetailActivity : HasTitleActivity<BaseViewModel>() {
    companion object{
        /**
         * Result handling only reacts when this request code arrives together with result code 11.
         */
        val REQUESTCODE = 4096
    }

    override fun getTitleString() = "我的律币"

    override fun getFragment() = IntegralDetailFragment()

    override fun observe() {
        // The right button is set up in observe rather than initView. This works because the base
        // class calls observe as well.
        setRightText("明细")
        getRightText().setTextColor(Color.parseColor("#ffffff"))
    }

    override fun rightClick() {
       ActivityHelper.start(IntegralDetailActivity::class.java)
    }

    override fun initView() {
        super.initView()
        addTopView(R.layout.integral_detail_top_layout)
        // Mode 0 is private. Both values are stored as strings and fall back to empty, so a
        // missing total shows only the label.
        val prefs= getSharedPreferences("PersonIntegral",0)
        val integralTotal=prefs.getString("PersonIntegralTotal","")
        val integralNow=prefs.getString("PersonIntegralCurrent","")
        // These views come from the top layout, so addTopView has to run before the lookups.
        findViewById<TextView>(R.id.tv_current).text=integralNow
        findViewById<TextView>(R.id.tv_total).text="累计获得律币  $integralTotal"
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true, 0.2f)
            // Pushes the view with id rl down by the status bar's height, so the title bar sits
            // below it.
            titleBarMarginTop(R.id.rl)
            init()
        }.init()
        setCutOffViewHide()
        // The background image covers the whole screen, and the title bar background is made
        // transparent so the image shows through.
        setAllBgPic(R.mipmap.integral_detail_icon_bg)
        setBg(R.color.transparent)
        setLeftImg(R.drawable.icon_back_white)
        setTitleColors(R.color.white)

    }

    /**
     * The dialog is created lazily on first use, and the same instance is reused for every later
     * result.
     */
    private val addJiFengDialog:AddJiFengDialog by lazy { AddJiFengDialog() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE &&resultCode==11){
            addJiFengDialog.show(supportFragmentManager)
            Log.d("okhttp","展示添加律币弹窗2")
        }
    }

    override fun viewModelClass() = BaseViewModel::class.java
}
