/*
 * Base for the app's activities: it adds each instance to AppManager in onCreate and hands it back
 * in onDestroy. It also places phone calls, falling back to the dialer when the call permission is
 * refused, and watches for screenshots. Screenshot watching uses two MediaStore observers, built
 * in onCreate, registered in onResume and unregistered in onPause, so only the resumed activity
 * reacts. Each change queries the newest image row and checks its path and time; an existing file
 * is then passed to the subclass if it implements ScreenShotListener.
 */
package com.melsaza.lawyerclient.base;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.melsaza.lawyerclient.utils.AppManager;

import java.io.File;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * Last non-empty number given to callPermission. It is kept because the permission callback
     * receives no number and redials from here.
     */
    protected String mPhone = "";
    protected ContentObserver mInternalObserver;
    protected ContentObserver mExternalObserver;
    private String TAG_NAME;
    /**
     * Millisecond time of the last onResume, reset to 0 in onPause. checkScreenShot measures image
     * capture times against it.
     */
    private long screen_shot_timemillis = 0;
    /**
     * Created in onCreate on the main thread, so observer callbacks are delivered on the main
     * looper.
     */
    protected Handler mScreenshotHandler;

    private View sView;
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG_NAME = getTagName();
        AppManager.getDefault().addActivity(this);
        mScreenshotHandler = new Handler();
        // The observers are only built here; nothing is watched until onResume registers them.
        mInternalObserver = this.new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mScreenshotHandler);
        mExternalObserver = this.new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mScreenshotHandler);
    }

    /****
     * 直接调用这个方法进行电话拨打
     */
    public void callPermission(String phone) {
        // An empty or null number keeps the previous one. If none was ever set, the intent carries
        // just tel: with no number.
        if (!TextUtils.isEmpty(phone)) {
            mPhone = phone;
        }
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the permission it asks for it under request code 0 and stops. The call is then
        // placed from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            return;
        }
        startActivity(dialIntent);
    }

    /****
     * 这个方法拨打 需要调用 拨打方法io
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent;
        for (String s : permissions) {
            // Acts only for a single-result request naming CALL_PHONE on API 23 or later, and the
            // request code is not checked. A grant places the call directly, while a refusal opens
            // the dialer with the number filled in, which needs no permission.
            if (Manifest.permission.CALL_PHONE.equals(s) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && 1 == grantResults.length) {
                if (PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    // 允许授权通行permission granted
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                } else {
                    // 授权不通过
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * 跳转Activity，不带参数
     *
     * @param clazz
     */
    public void jumpActivity(final Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    protected void jumpActivityFinish(final Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
        // Finishing after the start removes this activity from the back stack, so Back does not
        // return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getDefault().finishActivity(this);
        // Both observers were already unregistered in onPause; only the references are dropped
        // here.
        mInternalObserver = null;
        mExternalObserver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the window in which a new image counts as a screenshot taken while
        // this activity is shown.
        screen_shot_timemillis = System.currentTimeMillis();
        // notifyForDescendants is true, so changes to individual image URIs under each collection
        // also fire.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true, mInternalObserver);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, mExternalObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here keeps a backgrounded activity from reacting to images made while
        // another screen is in front.
        getContentResolver().unregisterContentObserver(mInternalObserver);
        getContentResolver().unregisterContentObserver(mExternalObserver);
        screen_shot_timemillis = 0;
    }

    /**
     * 读取媒体数据库时需要读取的列
     */
    public static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    /**
     * 截屏依据中的路径判断关键字
     */
    public static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * 内容观察者
     */
    private class MediaContentObserver extends ContentObserver {
        private Uri mContentUri;

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    /**
     * 处理读取到的媒体内容
     *
     * @param contentUri
     */
    private void handleMediaContentChange(Uri contentUri) {
        // Asks for the read permission if it is missing but does not wait for the answer. The
        // query below runs at once, and any failure is caught.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        Cursor cursor = null;
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later the newest row is selected through query-argument bundles,
                // because a LIMIT clause appended to the sort order is rejected there.
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = getContentResolver().query(contentUri, MEDIA_PROJECTIONS, queryArgs, null);
            } else {
                cursor = getContentResolver().query(
                        contentUri, MEDIA_PROJECTIONS, null, null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            // A null cursor or an empty result leaves nothing to check; the finally block still
            // runs.
            if (cursor == null) return;
            if (!cursor.moveToFirst()) return;
            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // getColumnIndex returns -1 for a missing column, and the read that follows then
            // throws into the catch below.
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            // 处理获取到的第一行数据
            handleMediaRowData(data, dateTaken);
        } catch (Exception e) {
            // Any query or read failure is logged and swallowed, so that change simply produces no
            // callback.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 处理获取到的一行数据
     *
     * @param data
     * @param dateTaken
     */
    protected void handleMediaRowData(final String data, final long dateTaken) {
        // Passes three gates in turn: the path and time test, the file existing as a regular file,
        // and the activity implementing ScreenShotListener. If any gate fails, nothing happens.
        if (checkScreenShot(data, dateTaken)) {
            File file = new File(data);
            if (file.exists() && file.isFile()) {
                if (this instanceof ScreenShotListener) {
                    ((ScreenShotListener) this).onScreenShot(data, file);
                }
            }
        }
    }

    /****
     * @param data     路径
     * @param dateTaken 创建时间
     * @return
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        String lowerPath = data.toLowerCase();
        // Any path containing _wm. is rejected before the keyword test.
        if (lowerPath.contains("_wm.")) {
            return false;
        }
        // Accepts images taken at most 500 ms before the last resume, or at any time after it. For
        // a resume at 10,000 ms, a DATE_TAKEN of 9,600 gives 400 and passes, while 9,000 gives
        // 1,000 and is ignored.
        if (screen_shot_timemillis - dateTaken < 500) {
            for (String keyWork : KEYWORDS) {
                if (lowerPath.contains(keyWork)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the fully qualified class name; a subclass may override it to change TAG_NAME.
     */
    public String getTagName() {
        return getClass().getName();
    }

    protected boolean isBindParam() {
        return false;
    }

    /**
     * Implemented by a subclass to receive the path and File of each detected screenshot.
     */
    public interface ScreenShotListener {
        void onScreenShot(String path, File file);
    }
}
