package com.melsaza.lawyerclient.ui.h5

import com.melsaza.http.api.Host

/**
 * The filing information of the Baidu AI model the app uses, opened from Settings.
 */
class BaiDuAiH5WebViewActivity : H5WebViewActivity() {

    override val pageUrl: String
        get() = Host.BASE_URL + "Jlweb/h5/baiduAiModelFiling.html"
}
