/*
 * File and image helpers. They copy a content Uri into the app's external cache, parse
 * "key:value,key:value" strings into a map, decode an image with subsampling, and save camera
 * bytes as a JPEG under a folder of external storage. The save runs on a new thread and reports
 * back through callbacks.
 */
@file:JvmName("FileUitlsKt")

package com.melsaza.basecomponent.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.FileUtils
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.concurrent.thread
import kotlin.random.Random
import okio.buffer
import okio.sink


/**
 * 获取Uri对应的文件
 */
fun uriToFileQ(context: Context, uri: Uri): File? {
    // For a file scheme the path is used directly with no copy. Any scheme other than file or
    // content returns null.
    var file: File? = null
    if (uri.scheme == "file") {
        file = File(requireNotNull(uri.path))
    } else if (uri.scheme == "content") {
        //android 10 以上适配
        val contentResolver = context.contentResolver
        var displayName: String? = null
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            displayName = cursor.getString(columnIndex)
        }
        cursor?.close()
        //读不到文件名时，用时间戳和随机数生成
        if (displayName == null) {
            val mimeType = contentResolver.getType(uri)
            displayName = "" + System.currentTimeMillis() + Random.nextInt(0, 9999) + "." + MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)
        }
        val inputStream = contentResolver.openInputStream(uri)
        if (inputStream != null) {
            // 只取文件名部分，防止路径穿越
            val outFile = File(context.externalCacheDir!!.absolutePath + "/" + File(displayName).name)
            file = outFile
            inputStream.use { input ->
                FileOutputStream(outFile).use { outputStream ->
                    FileUtils.copy(input, outputStream)
                }
            }
        }
    }

    return file
}


/**
 * 根据字符串创建map
 */
fun getStringToMap(str: String): Map<String, Any> {

    // For "a:1,b:2" the result is {a="1", b="2"}. Values stay strings, parts without a colon are
    // dropped, "a:1:2" keeps only "1", and a repeated key keeps the last value.
    val arrParam = str.split(",");
    val tempMap: HashMap<String, Any> = HashMap();
    arrParam.forEach {
        if (it.contains(":")) {
            val split = it.split(":");
            tempMap[split[0]] = split[1]
        }

    }
    return tempMap
}

/**
 * 根据路径按比例缩放图片
 */
fun compressBitmap(path: String, sampleSize: Int): Bitmap {
    var bitmap: Bitmap? = null
    val options: BitmapFactory.Options = BitmapFactory.Options()
    options.inJustDecodeBounds = true //只读取长宽，不加载到内存中
    bitmap = BitmapFactory.decodeFile(path, options) // bitmap为空
    options.inJustDecodeBounds = false //将图片加载到内存中
    // With sampleSize 4 the image decodes at a quarter of its width and height, one sixteenth of the
    // pixels.
    options.inSampleSize = sampleSize //设置缩放比例， 值为number表示该宽高度缩小为原来的1/number;如果为0或者1表示未缩放
    bitmap = BitmapFactory.decodeFile(path, options)//根据缩放比例将图片解读出到内存中
    return bitmap
}


/**
 * Evaluated once when this file's class loads, as a "melsaza" folder under the external storage
 * root.
 */
private val rootFolderPath: String =
    Environment.getExternalStorageDirectory().absolutePath.toString() + File.separator + "melsaza"


/**
 * 保存照片
 * success and error are other names for onSuccess and onFailed.
 */
fun savePic(
    data: ByteArray?, isMirror: Boolean = false,
    onSuccess: ((filePath: String, time: String) -> Unit)? = null, onFailed: ((reason: String) -> Unit)? = null,
    success: ((filePath: String, time: String) -> Unit)? = null, error: ((reason: String) -> Unit)? = null
) {

    // Both callbacks run on this background thread, so any UI work inside them must be posted to
    // the main thread.
    thread {
        try {
            val time = System.currentTimeMillis()
            val file = createCameraFile()

            // When data is null, neither callback runs.
            if (null != file && data != null) {
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                // On MIUI the image is turned 270 degrees; on other ROMs it is kept as decoded.
                val bitmapNew = if (RomUtil.isMiui()) rotaingImageView(270, bitmap) else bitmap
                val sink = file.sink().buffer()
                sink.write(toByteArray(bitmapNew)).close()
                (onSuccess ?: success)?.invoke(file.absolutePath, (System.currentTimeMillis() - time).toString())
                XLog.i("FileUtils", "图片已保存! 耗时：" + (System.currentTimeMillis() - time) + "    路径：  " + file.absolutePath)
            }
        } catch (e: Exception) {
            // A null exception message reaches the failure callback as the text "null".
            e.printStackTrace()
            (onFailed ?: error)?.invoke(e.message.toString())
        }
    }
}


/**
 * Returns a new bitmap rotated with filtering. At 90 or 270 degrees width and height swap, e.g.
 * 4000x3000 becomes 3000x4000.
 */
fun rotaingImageView(angle: Int, bitmap: Bitmap): Bitmap {
    var bmpRotate = bitmap

    var matrix = Matrix()
    matrix.postRotate(angle.toFloat())
    bmpRotate = Bitmap.createBitmap(bmpRotate, 0, 0, bmpRotate.width, bmpRotate.height, matrix, true)

    return bmpRotate
}

/**
 * Only the folders are created, not the file itself. The name has second precision, so two saves
 * within the same second get the same path and the later one overwrites the earlier.
 */
fun createCameraFile(folderName: String = "head"): File? {
    return try {

        // create a folder
        var output: File
        val rootFolder = File(rootFolderPath + File.separator + folderName)
        if (!rootFolder.exists()) {
            rootFolder.mkdirs()
        }
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        output = File(rootFolder.absolutePath + File.separator + imageFileName)

        output
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun toByteArray(bitmap: Bitmap): ByteArray {
    val stream = ByteArrayOutputStream()
    // The image is encoded as JPEG at quality 100 whatever the source format was.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}
