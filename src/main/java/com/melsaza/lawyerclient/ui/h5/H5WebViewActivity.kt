/*
 * Hosts an AgentWeb view in the title activity's container and loads pageUrl into it. initData
 * builds the AgentWeb with a progress bar, a reload error page, strict security checking and no
 * opening of other pages, then sets the web view's settings. The chrome client copies each page
 * title into the header. Subclasses change only pageUrl.
 */
package com.melsaza.lawyerclient.ui.h5

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.http.api.Host
import com.melsaza.lawyerclient.R

/**
 * Web page of the app's server opened from Settings (the tutorial on sending files); the header
 * shows the page's own title. Subclasses show another page through pageUrl.
 */
open class H5WebViewActivity : HasTitleActivity<BaseViewModel>() {

    /**
     * This is set in initData; onBackPressed relies on initData having run first.
     */
    private lateinit var agentWeb: AgentWeb

    protected open val pageUrl: String
        get() = Host.BASE_URL + "Jlweb/h5/sendFileTutorial.html"

    /**
     * No fragment is used; AgentWeb fills fl_container itself.
     */
    override fun getFragment(): Fragment? = null

    /**
     * The header stays empty until the page reports its title in onReceivedTitle.
     */
    override fun getTitleString(): CharSequence = ""

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<FrameLayout>(R.id.fl_container), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(getColor(R.color.textColorPrimary), 2)
            .interceptUnkownUrl()
            .setMainFrameErrorView(R.layout.include_reload, R.id.btnReload)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A null title leaves the header empty.
                    findViewById<TextView>(R.id.tv_title).text = title
                    super.onReceivedTitle(view, title)
                }
            })
            .createAgentWeb()
            .ready()
            .get()

        // If AgentWeb created no web view, the settings are skipped.
        agentWeb.webCreator?.webView?.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            settings.apply {
                // Scripts on the page cannot open new windows by themselves.
                javaScriptCanOpenWindowsAutomatically = false
                loadsImagesAutomatically = true
                // Together with loadWithOverviewMode, this fits a wide page to the screen width.
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }
        agentWeb.urlLoader?.loadUrl(pageUrl)
    }

    override fun onBackPressed() {
        // Steps back through the page's history before closing.
        if (!agentWeb.back()) {
            super.onBackPressed()
        }
    }
}
