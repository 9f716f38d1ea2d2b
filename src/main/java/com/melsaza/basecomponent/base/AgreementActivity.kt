/*
 * Shows a web page in an AgentWeb view, in one of three modes picked by an int extra, with an
 * optional title extra. The static starters pack the URL, mode and title under the same keys that
 * initData reads back from the intent. initData reads the mode first, then builds the web view
 * with its chrome client, tunes its settings and loads the URL last, so both the title callback
 * and the first load see the final mode and settings. Back presses are offered to AgentWeb before
 * the activity handles them.
 */
package com.melsaza.basecomponent.base

import android.net.Uri
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.core.ActivityHelper
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient

class AgreementActivity : HasTitleActivity<BaseViewModel>() {
    private var type = TYPE_COMM //类型 0 基础 1包含Document 2包含search

    private lateinit var agentWeb: AgentWeb

    companion object {
        /**
         * Passes only the URL and mode, so a TYPE_COMM page falls back to the page's own title.
         */
        fun startAgreement(url: String, type: Int = TYPE_COMM) {
            ActivityHelper.start(
                AgreementActivity::class.java, mapOf(
                    URL to url,
                    TYPE to type
                )
            )
        }

        /**
         * Because type has a default but title does not, a caller must name the title to keep that
         * default, as in startAgreement(url, title = t).
         */
        fun startAgreement(url: String, type: Int = TYPE_COMM, title: String) {
            ActivityHelper.start(
                AgreementActivity::class.java, mapOf(
                    URL to url,
                    TYPE to type,
                    TITLE to title
                )
            )
        }

        const val TYPE_COMM = 0
        const val TYPE_DOC = 1
        const val TYPE_SEARCH = 2

        /**
         * These are the intent extra keys. URL is public so other code can use the same key, while
         * TYPE and TITLE are used only inside this class.
         */
        private const val TYPE = "type"
        private const val TITLE = "title"
        const val URL = "url"
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun layoutRes(): Int = R.layout.activity_agreement

    /**
     * The starting title is empty, and tv_title is filled in later by onReceivedTitle once the
     * page reports its title.
     */
    override fun getTitleString() = ""

    override fun observe() {}

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.second_title).setOnClickListener {
            rightClick()
        }
        // btn_know and btn_refuse both just close the screen, and neither records which one was
        // chosen.
        findViewById<Button>(R.id.btn_know).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_refuse).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // This must be read before the chrome client below can fire, because onReceivedTitle
        // chooses the title from this field. An absent extra keeps TYPE_COMM.
        type = intent.getIntExtra(TYPE, TYPE_COMM)
        agentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    findViewById<FrameLayout>(R.id.fl_container),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                .useDefaultIndicator(getColor(R.color.gray_33), 2)
                .interceptUnkownUrl()
                .setMainFrameErrorView(
                    R.layout.include_reload,
                    R.id.btnReload
                )
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setWebChromeClient(object : WebChromeClient() {
                    // 接收 title
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        // For example, TYPE_COMM with a title extra t shows t, and without one it
                        // shows the page title. TYPE_DOC and TYPE_SEARCH always show their fixed
                        // labels whatever the page reports. Any other value, such as 3, falls back
                        // to the page title.
                        findViewById<TextView>(R.id.tv_title).text =
                            when (type) {
                                TYPE_COMM -> intent.getStringExtra(TITLE) ?: title
                                TYPE_DOC -> "查看文件"
                                TYPE_SEARCH -> "简律搜索"
                                else -> title
                            }

                        super.onReceivedTitle(view, title)
                    }

                    // 处理 JS console
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                        return super.onConsoleMessage(consoleMessage)
                    }
                })
                .createAgentWeb()
                .ready()
                .get()

        // These settings are applied before urlLoader loads below, so they hold for the first
        // page. useWideViewPort with loadWithOverviewMode lays the page out at its own viewport
        // width and zooms it out to fit the screen. If AgentWeb yields no web view, the block is
        // skipped.
        agentWeb.webCreator?.webView?.let {
            it.overScrollMode = WebView.OVER_SCROLL_NEVER
            val webSettings = it.settings
            webSettings.javaScriptCanOpenWindowsAutomatically = false //不允许JS自动打开新窗口
            webSettings.loadsImagesAutomatically = true //支持自动加载图片
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.builtInZoomControls = true
        }

        agentWeb.urlLoader?.run {
            // Uri.encode escapes characters such as ?, = and /, so a?b=1 becomes a%3Fb%3D1. The
            // whole document URL therefore stays one src value instead of splitting the viewer's
            // own query.
            if (type == TYPE_DOC)
                // For documents, the extra URL is encoded and appended to the src parameter of the
                // Office online viewer.
                loadUrl("http://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(intent.getStringExtra(URL)))
            else
                loadUrl(intent.getStringExtra(URL))
        }
    }

    override fun onBackPressed() {
        // back() reports whether AgentWeb consumed the press, for example by stepping back in its
        // history. Only when it did not does the default back handling run.
        if (!agentWeb.back()) {
            super.onBackPressed()
        }
    }

    override fun getFragment(): Fragment {
        return Fragment()  //仅仅做一个Fragment占位，无任何意义
    }
}
