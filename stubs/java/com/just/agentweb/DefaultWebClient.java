// Stand-in for AgentWeb (com.just.agentweb), which is not served here: web client that keeps
// navigation inside the WebView and shows the error view when the main page fails.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays { DISALLOW }

    private final AgentWeb agentWeb;
    private final Context context;
    private final boolean interceptUnknownUrl;
    private final OpenOtherPageWays openOtherPageWays;
    private boolean mainFrameFailed;

    DefaultWebClient(AgentWeb agentWeb, Context context, boolean interceptUnknownUrl, OpenOtherPageWays ways) {
        this.agentWeb = agentWeb;
        this.context = context;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.openOtherPageWays = ways;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http": case "https": case "file": case "about": case "data": case "javascript":
                return false;
            default:
                break;
        }
        if (openOtherPageWays != OpenOtherPageWays.DISALLOW) {
            try {
                // The other app is started without a prompt whenever the mode is not DISALLOW,
                // including when no mode was set. In its ASK mode, AgentWeb asks the user first.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                // no app for this scheme: fall through
            }
        }
        return interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            agentWeb.showErrorView(true);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showErrorView(mainFrameFailed);
        super.onPageFinished(view, url);
    }
}
