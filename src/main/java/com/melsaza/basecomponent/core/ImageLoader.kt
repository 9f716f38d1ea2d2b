package com.melsaza.basecomponent.core

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Loads image to ImageView.
 */
fun ImageView.loadImage(
        fragment: Fragment? = null,
        activity: Activity? = null,
        url: String? = null,
        imageOptions: ImageOptions? = null
) {
    // Glide binds the request to the most specific lifecycle given: fragment, then activity, then
    // the ImageView itself.
    val glide = fragment?.run { Glide.with(this) }
            ?: activity?.run { Glide.with(this) }
            ?: Glide.with(this)

    glide
            .load(url)
            .apply(imageOptions.requestOptions())
            .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
            .into(this)
}

/**
 * This overload ignores imageOptions and applies no cross-fade.
 */
fun ImageView.loadImage(
        fragment: Fragment? = null,
        activity: Activity? = null,
        bitmap: Bitmap,
        imageOptions: ImageOptions? = null
) {
    val glide = fragment?.run { Glide.with(this) }
            ?: activity?.run { Glide.with(this) }
            ?: Glide.with(this)
    glide
            .load(bitmap)
            .into(this)
}

fun ImageView.loadImage(
        fragment: Fragment? = null,
        activity: Activity? = null,
        resourceId: Int = 0,
        imageOptions: ImageOptions? = null
) {
    val glide = fragment?.run { Glide.with(this) }
            ?: activity?.run { Glide.with(this) }
            ?: Glide.with(this)

    glide
            .load(resourceId)
            .apply(imageOptions.requestOptions())
            .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
            .into(this)
}

/**
 * A null receiver yields empty RequestOptions, so a null ImageOptions means no transform or
 * drawables.
 */
private fun ImageOptions?.requestOptions(): RequestOptions {
    val options = RequestOptions()
    if (this != null) {

        // Margin 0; with the default cornersRadius 0 the corners stay square.
        options.transform(RoundedCornersTransformation(cornersRadius, 0))
        options.placeholder(placeholder)
        options.error(error)
        options.fallback(fallback)
        if (circleCrop) {
            options.circleCrop()
        }
    }
    return options
}
