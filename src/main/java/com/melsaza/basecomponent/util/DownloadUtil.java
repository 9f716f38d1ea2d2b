/*
 * Fetches a URL with one shared OkHttpClient and streams the response body to a file, reporting
 * through DownloadListener. download only enqueues the call and returns at once. The result comes
 * later in one of the Callback methods, which end in either onDownloadSuccess with the file's
 * absolute path or onDownloadFailed, after zero or more onDownloading reports.
 */
package com.melsaza.basecomponent.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder. The listener is called on OkHttp's background thread.
 */
public class DownloadUtil {

    /**
     * A single instance for the process, so every download shares the client's connection pool and
     * threads.
     */
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /**
     * Downloads url into saveDir under the url's last path segment.
     */
    public void download(String url, String saveDir, DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure; the response is closed
                // here because the try-with-resources below is never reached.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                // The name is the last path segment of the requested URL, without the query: for
                // .../files/a.pdf?v=2 the file is a.pdf. A URL ending in "/" has an empty last
                // segment, hence the "download" name.
                String name = call.request().url().pathSegments().get(call.request().url().pathSize() - 1);
                File file = new File(saveDir, name.isEmpty() ? "download" : name);
                // contentLength is -1 when the server sends no length; then no progress is
                // reported at all.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        sum += n;
                        // Percent done, computed in long so sum * 100 cannot overflow; 3000 of
                        // 12000 bytes gives 25.
                        if (total > 0) listener.onDownloading((int) (sum * 100 / total));
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                } finally {
                    // Runs after both the loop and the catch, so the response is closed whether or
                    // not the copy failed; onDownloadSuccess is only reached after it.
                    response.close();
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
