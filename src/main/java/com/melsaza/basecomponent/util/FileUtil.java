package com.melsaza.basecomponent.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of picked content and of the app's own folders.
 */
public class FileUtil {

    /**
     * The file path of uri: the path itself for a file uri, the media store's path for content
     * when it has one, otherwise a copy of the content in the cache folder. null when the content
     * can't be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) return path;
            }
        } catch (RuntimeException e) {
            // No DATA column: copy the content below.
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The folder dir inside the app's external files folder (its internal files folder when there
     * is no external storage), made if missing.
     */
    public static String getFilePath(Context context, String dir) {
        File root = context.getExternalFilesDir(null);
        File folder = new File(root != null ? root : context.getFilesDir(), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
