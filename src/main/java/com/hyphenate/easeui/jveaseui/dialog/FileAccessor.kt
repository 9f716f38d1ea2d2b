/*
 * Builds paths under the external storage root and creates the folders on demand. The path strings
 * are getters that call getExternalStorePath on each read. imagePathName, videoPath and
 * filePathName check that storage is mounted, reuse the folder if it exists or create it with
 * mkdirs, and on failure show a toast and return null. The two photo-path methods make a tempchat
 * folder under ECSDK_Kit and return a File inside it, or null when that folder cannot be made.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.os.Environment
import android.text.format.DateFormat
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * file 路径进行创建文件夹等操作
 *
 */
object FileAccessor {
    val TAG = FileAccessor::class.java.name
    var EXTERNAL_STOREPATH: String? = null;
    val IMESSAGE_IMAGE: String
        get() = "${getExternalStorePath()}/jianlv/image"

    val VIDEO_PATH:String
        get() = "${getExternalStorePath()}/jianlv/video"

    const val CLIENT_PATH = "Android/data/com/melsaza/client/"
    const val LAWYER_PATH = "Android/data/com/melsaza/lawyerclient/"

    private val FILE_SUBDIR = if (UserInfoStore.isProfessor) LAWYER_PATH else CLIENT_PATH

    // For a client this gives "<root>/Android/data/com/melsaza/client/file".
    val FILE_DIR: String
        get() = "${getExternalStorePath()}/${FILE_SUBDIR}file"

    /**
     * EXTERNAL_STOREPATH is computed once, on first access, and is null if storage is unmounted
     * then. The directory paths above are rebuilt from the current storage state on every read.
     * FILE_DIR keeps whatever UserInfoStore.isProfessor held at first access.
     */
    init {
        EXTERNAL_STOREPATH = getExternalStorePath()
    }

    /**
     * 获取存储图片路径
     *
     * @return
     */
    val imagePathName: File?
        get() {
            // The mount is checked before the path is built, because IMESSAGE_IMAGE is derived
            // from the storage root.
            if (!isExistExternalStore()) {
                LibraryComponent.instance.showToast("储存卡已拔出，语音功能将暂时不可用")
                return null
            }
            val file = File(IMESSAGE_IMAGE)
            if (file.exists()) {
                return file
            }
            // mkdirs also creates any missing parent folders, such as jianlv.
            if (!file.mkdirs()) {
                LibraryComponent.instance.showToast("Path to file could not be created")
                return null
            }
            return file
        }


    val videoPath: File?
        get() {
            // Same steps as imagePathName, applied to VIDEO_PATH.
            if (!isExistExternalStore()) {
                LibraryComponent.instance.showToast("储存卡已拔出，语音功能将暂时不可用")
                return null
            }
            val file = File(VIDEO_PATH)
            if (file.exists()) {
                return file
            }
            if (!file.mkdirs()) {
                LibraryComponent.instance.showToast("Path to file could not be created")
                return null
            }
            return file
        }

    /**
     * 获取文件路径
     *
     * @return
     */
    val filePathName: File?
        get() {
            // Same steps again, applied to FILE_DIR, so the folder follows the role fixed in
            // FILE_SUBDIR.
            if (!isExistExternalStore()) {
                LibraryComponent.instance.showToast("储存卡已拔出，语音功能将暂时不可用")
                return null
            }
            val file = File(FILE_DIR)
            if (file.exists()) {
                return file
            }
            if (!file.mkdirs()) {
                LibraryComponent.instance.showToast("Path to file could not be created")
                return null
            }
            return file
        }

    fun getExternalStorePath(): String? {
        // Returns the absolute root path only while isExistExternalStore is true, and null
        // otherwise.
        return if (isExistExternalStore()) Environment.getExternalStorageDirectory().getAbsolutePath() else null
    }

    /**
     * 判断外部存储是否已挂载
     *
     * @return
     */
    fun isExistExternalStore(): Boolean {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state reports false.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 生成拍照的临时图片路径
     * @return
     */
    fun getTackPicFilePath(): File? {
        val file = File(getExternalStorePath() + File.separator + "ECSDK_Kit" + File.separator + "tempchat", "temp.jpg")
        // Returns the File when its folder already exists or mkdirs succeeds. Only the path is
        // built here; the file itself is not created.
        return if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) null else file
    }

    /**
     * 生成以当前时间命名的拍照图片路径
     * @return
     */
    fun getUploadingTackPicFilePath(): File? {
        // Names the photo yyyyMMddhhmmss from a Calendar in the China locale, where hh is the
        // 12-hour field. It then applies the same folder check as getTackPicFilePath.
        val file = File(getExternalStorePath() + File.separator + "ECSDK_Kit" + File.separator + "tempchat", DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".jpg")
        return if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) null else file
    }
}
