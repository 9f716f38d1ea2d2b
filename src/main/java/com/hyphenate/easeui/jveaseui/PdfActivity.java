/*
 * Shows a remote document whose URL arrives in the "code" intent extra. When the "type" extra is
 * "pdf", an AsyncTask downloads the whole file into memory and hands it to the PDFView on the main
 * thread. Any other type hides the PDFView and opens the URL through an online office document
 * viewer in the WebView, whose client shows a GIF loading indicator while the page loads. The
 * download button saves the same URL under the external storage root through DownloadUtil, and
 * onClick reads the code field that onCreate filled in.
 */
package com.hyphenate.easeui.jveaseui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.util.DownloadUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class PdfActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout btn_back;
    /**
     * Replaced in onCreate by the intent extra, which may be null; the check uses
     * "pdf".equals(type), so a null type goes to the WebView branch.
     */
    private String type = "";
    /**
     * Holds the document URL; used for both the viewer and the download button.
     */
    private String code = "";
    private TextView tv_down;
    private Context mContext;
    private WebView docwebview;
    private PDFView pdfView;
    /**
     * Receives the animated GIF while a WebView page loads; the PDF branch never loads a page, so
     * nothing here shows or hides it there.
     */
    private ImageView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        mContext = this;
        //初始化
        ImmersionBar.with(this).statusBarColor(R.color.white).titleBarMarginTop(R.id.cl_title).init();
        btn_back = findViewById(R.id.ll_left);
        btn_back.setOnClickListener(this);
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");
        tv_down = findViewById(R.id.tv_down);
        tv_down.setOnClickListener(this);
        docwebview = findViewById(R.id.docwebview);
        pdfView = findViewById(R.id.pdfView);
        loading = findViewById(R.id.loading);
        // JavaScript and zoom are turned on so the viewer page can run and be pinch-zoomed; file
        // URLs are blocked from reading other files or other origins.
        WebSettings settings = docwebview.getSettings();
        settings.setJavaScriptEnabled(true);//可加载js等
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        docwebview.getSettings().setSupportZoom(true);//一定要设置可以缩放
        docwebview.getSettings().setBuiltInZoomControls(true);
        docwebview.getSettings().setDisplayZoomControls(true);
        docwebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，取消loading,loading是一张gif图
                loading.setVisibility(View.GONE);
                // Called once per finished page, so the indicator is hidden after the viewer's
                // page completes.
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // html开始加载时，展示loading
                Glide.with(PdfActivity.this).asGif().load(R.drawable.loading).into(loading);
                super.onPageStarted(view, url, favicon);
            }
        });
        if ("pdf".equals(type)) {
            docwebview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // The URL string goes in and a fully buffered InputStream comes out; the result is
            // null when the request fails.
            new AsyncTask<String, Void, InputStream>() {
                @Override
                protected InputStream doInBackground(String... strings) {
                    InputStream inputStream = null;
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(strings[0]);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setDoInput(true);
                        // Both limits are in milliseconds: 10 seconds to connect, and 10 seconds
                        // of waiting on any single read.
                        urlConnection.setConnectTimeout(10000);
                        urlConnection.setReadTimeout(10000);
                        urlConnection.connect();
                        // Only status 200 produces a stream; any other status leaves inputStream
                        // null.
                        if (urlConnection.getResponseCode() == 200) {
                            InputStream in = urlConnection.getInputStream();
                            try {
                                // The body is copied into memory so the returned stream still
                                // works after the connection is closed in finally. For example, a
                                // 3 MB file (3,145,728 bytes) needs at least 384 reads of the
                                // 8192-byte buffer, more if reads return partial chunks.
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                }
                                inputStream = new ByteArrayInputStream(out.toByteArray());
                            } finally {
                                in.close();
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path; the returned stream reads from the byte array, so
                        // closing the connection here does not affect it.
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                    return inputStream;
                }

                @Override
                protected void onPostExecute(InputStream inputStream) {
                    super.onPostExecute(inputStream);
                    pdfView.fromStream(inputStream)
                            //  是否开启手势切换页数
                            .enableSwipe(true)
                            // 是否水平显示pdf
                            .swipeHorizontal(false)
                            // 是否开启双击放大
                            .enableDoubletap(true)
                            // 设置默认打开第几页
                            .defaultPage(0)
                            // 页面滚动监听
                            .onPageScroll(new OnPageScrollListener() {
                                @Override
                                public void onPageScrolled(int page, float positionOffset) {

                                }
                            })
                            // 页面错误监听
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    // Shown when the PDFView cannot open or render the stream.
                                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                                }
                            })
                            // 是否渲染注释
                            .enableAnnotationRendering(false)
                            // 设置密码
                            .password(null)
                            // 设置滚动控制
                            .scrollHandle(null)
                            .load();
                }
            }.execute(getIntent().getStringExtra("code"));
        } else {
            docwebview.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            // The code extra is appended to the viewer's src parameter exactly as it is, without
            // URL encoding.
            String dfz = "https://view.officeapps.live.com/op/view.aspx?src=" + getIntent().getStringExtra("code");
            docwebview.loadUrl(dfz);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from both registered views, told apart by view id.
        if (v.getId() == R.id.ll_left) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_down) {
            // Saves the document at the code URL into the external storage root directory.
            DownloadUtil.get().download(code, Environment.getExternalStorageDirectory().toString(), new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    Log.d("okhttp", "文档已下载到您的SD卡");
                    // The toast is posted through runOnUiThread, so it still works when the
                    // listener is called from a worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "文档已下载到您的SD卡", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress values are ignored; only the event is logged.
                    Log.d("okhttp", "onDownloading");
                }

                @Override
                public void onDownloadFailed() {
                    // A failed download is only logged; the user sees no message.
                    Log.d("okhttp", "onDownloadFailed");
                }
            });
        }
    }
}
