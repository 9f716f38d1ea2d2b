// Stand-in for AgentWeb (com.just.agentweb), which is not served here: a plain android.webkit.WebView
// placed in the given parent, with a progress bar, an error view and strict settings.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /**
     * Only STRICT_CHECK exists here, while AgentWeb also has DEFAULT_CHECK.
     */
    public enum SecurityType { STRICT_CHECK }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    private final FrameLayout container;
    private final WebView webView;
    private View errorView;

    private AgentWeb(Builder b) {
        Activity activity = b.activity;
        container = new FrameLayout(activity);
        webView = new WebView(activity);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebChromeClient chrome = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        if (b.indicatorHeightDp > 0) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int height = (int) (b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            container.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            chrome.indicator = bar;
        }
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(new DefaultWebClient(this, activity, b.interceptUnknownUrl, b.openOtherPageWays));

        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, container, false);
            errorView.setVisibility(View.GONE);
            View reload = b.errorClickId != 0 ? errorView.findViewById(b.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            container.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public UrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showErrorView(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private boolean interceptUnknownUrl;
        private int errorLayout;
        private int errorClickId;
        private SecurityType securityType;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private WebChromeClient chromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.parentParams = params;
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            // AgentWeb enforces setAgentWebParent through the types of its builder chain at
            // compile time, while this stub checks it at run time.
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent was not called");
            }
            return new PreAgentWeb(new AgentWeb(this), parent, parentParams);
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.agentWeb = agentWeb;
            this.parent = parent;
            this.params = params;
        }

        /** Puts the web view into its parent. */
        public PreAgentWeb ready() {
            if (!ready) {
                ready = true;
                if (params != null) {
                    parent.addView(agentWeb.container, params);
                } else {
                    parent.addView(agentWeb.container);
                }
            }
            return this;
        }

        public AgentWeb get() {
            ready();
            return agentWeb;
        }
    }
}
