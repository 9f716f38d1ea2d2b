/*
 * Shows a local document inside a Tencent TbsReaderView added to the layout's container. onCreate
 * builds the reader, reads the path extra and calls displayFile only when the path is non-empty
 * and a file exists there. displayFile hands the reader that path plus the external storage root
 * as its temp directory, and opens the file only if preOpen accepts its extension. onDestroy stops
 * the reader and detaches its child views.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class DocumentWordAty extends AppCompatActivity implements TbsReaderView.ReaderCallback {
    /**
     * Intent extra key holding the file-system path of the document; the value is used as-is to
     * build a File, so it must be a local path rather than a URL.
     */
    public static final String LOC_FILE_PATH = "loc_file_path";
    private RelativeLayout mTbsView;
    private TbsReaderView mTbsReaderView = null;
    private String mFileUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_view_word_document);
        mTbsReaderView = new TbsReaderView(this, this);
        mTbsView = findViewById(R.id.tbsView);
        // Width and height of -1 are MATCH_PARENT in both directions, so the reader fills the
        // container.
        mTbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(-1, -1));
        mFileUrl = getIntent().getStringExtra(LOC_FILE_PATH);
        if (mFileUrl != null && mFileUrl.length() > 0) {
            if (isLocalExist()) {
                displayFile();
            }
        }
    }

    private String parseName(String paramString) {
        String str = null;
        String url;
        try {
            url = paramString.substring(paramString.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(str)) {
                str = String.valueOf(System.currentTimeMillis());
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = String.valueOf(System.currentTimeMillis());
        }
        return url;
    }

    private void displayFile() {
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", getLocalFile().getPath());
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory().getAbsolutePath());
        // The extension decides whether the reader can open the file, e.g. "docx" from
        // "report.docx"; if preOpen returns false, openFile is skipped and nothing is displayed.
        if (mTbsReaderView.preOpen(getFileType(getLocalFile().getName()), false)) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    private boolean isLocalExist() {
        return getLocalFile().exists();
    }

    private File getLocalFile() {
        return new File(mFileUrl);
    }

    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        // Only the last dot counts, so "a.tar.gz" yields "gz"; a name with no dot yields an empty
        // string.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    // 解析文件扩展名
    private String parseFormat(String urlStr) {
        return urlStr.substring(urlStr.lastIndexOf(".") + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTbsReaderView != null) {
            // Stops the reader before its views are removed as the activity goes away.
            mTbsReaderView.onStop();
            mTbsReaderView.removeAllViews();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }
}
