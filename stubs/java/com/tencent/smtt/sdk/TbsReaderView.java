// Stand-in for Tencent's X5 document reader (com.tencent.smtt.sdk.TbsReaderView), a native renderer that
// can't run here: it shows plain-text files itself and declines the office and PDF formats.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object data, Object extra);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether a file of this type (its extension) can be shown. */
    public boolean preOpen(String type, boolean download) {
        return "txt".equalsIgnoreCase(type);
    }

    public void openFile(Bundle bundle) {
        TextView text = new TextView(getContext());
        try {
            text.setText(new String(Files.readAllBytes(new File(bundle.getString("filePath")).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            text.setText(e.getMessage());
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text);
        removeAllViews();
        addView(scroll);
    }

    public void onStop() {
        removeAllViews();
    }
}
