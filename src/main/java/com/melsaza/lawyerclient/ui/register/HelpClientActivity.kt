/*
 * Shows the app's bundled agreement page in an AgentWeb view inside fl_container. Each time the
 * page reports its title, that title is copied into the screen's title text. The left button
 * closes the screen, and the second title forwards to rightClick.
 */
package com.melsaza.lawyerclient.ui.register

import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient

class HelpClientActivity : HasTitleActivity<BaseViewModel>() {

    /**
     * Returns a blank Fragment, since the page content is drawn by the web view.
     */
    override fun getFragment(): Fragment = Fragment()

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.second_title).setOnClickListener { rightClick() }
    }

    override fun initData() {
        // LayoutParams(-1, -1) fills the container in both directions. Load failures show
        // include_reload with btnReload, and links to other pages are not opened.
        val agentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.findViewById<FrameLayout>(R.id.fl_container), ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getColor(R.color.textColorPrimary), 2)
                .interceptUnkownUrl()
                .setMainFrameErrorView(R.layout.include_reload, R.id.btnReload)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setWebChromeClient(object : WebChromeClient() {
                    // The title shown comes from the loaded page rather than from getTitleString.
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        findViewById<TextView>(R.id.tv_title).text = title
                        super.onReceivedTitle(view, title)
                    }

                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        return super.onConsoleMessage(consoleMessage)
                    }
                })
                .createAgentWeb()
                .ready()
                .get()

        // Each step is a safe call, so if any part is absent the settings are skipped.
        agentWeb?.webCreator?.webView?.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            settings.apply {
                // Scripts may not open windows on their own. A wide viewport with overview mode
                // makes the page fit the screen width.
                setJavaScriptCanOpenWindowsAutomatically(false)
                loadsImagesAutomatically = true //设置自动加载图片
                useWideViewPort = true //设置此属性，可任意比例缩放
                loadWithOverviewMode = true
            }
        }
        // Loads agreement.html from the app's assets folder.
        agentWeb?.urlLoader?.loadUrl("file:///android_asset/agreement.html")
    }

    override fun getTitleString(): String {
        // An empty string is returned, and the visible title is set later by onReceivedTitle.
        return ""
    }


    override fun layoutRes() = R.layout.activity_help

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun observe() {

    }
}
