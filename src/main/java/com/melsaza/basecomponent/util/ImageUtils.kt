package com.melsaza.basecomponent.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melsaza.basecomponent.LibraryComponent
import java.io.File
import java.io.FileOutputStream

/**
 * Image helpers: round and rounded-corner images with Glide, and compressing a picked photo
 * before upload.
 */
object ImageUtils {

    private const val MAX_SIDE = 1280

    /**
     * Shows imgUrl cropped to a circle (head images).
     */
    @JvmStatic
    fun setCommonRadiusImage(context: Context?, imgUrl: String?, sdv: ImageView?) {
        if (context == null || sdv == null) return
        Glide.with(context).load(imgUrl).apply(RequestOptions.circleCropTransform()).into(sdv)
    }

    /**
     * Shows imgUrl with rounded corners.
     */
    @JvmStatic
    fun setCommonRoundedCorners(context: Context?, imgUrl: String?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        val radius = DensityUtil.dip2px(context, 8f)
        Glide.with(context).load(imgUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).into(imageView)
    }

    /**
     * A JPEG copy of the image at path, at most 1280 px on its longer side, in the cache folder;
     * path itself when it can't be read.
     */
    @JvmStatic
    fun getCompressedImageFileUrl(path: String?): String? {
        if (path == null) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val file = File(LibraryComponent.instance.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return file.absolutePath
    }
}
