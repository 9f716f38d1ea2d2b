/*
 * One static check that is true only when the external storage state equals MEDIA_MOUNTED.
 */
package com.hyphenate.easeui.utils;

import android.os.Environment;

public class EaseCommonUtils {

    /**
     * 外部存储是否已挂载可用
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
