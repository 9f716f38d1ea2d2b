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
 *
 * The parameters after imageOptions are the other names callers use: options, option and param
 * act as imageOptions; imgurl, imgUrl, imageUrl, headimage, headImage, data, image, imagePath,
 * path, target, icon, holdImg and imgSrcs as url; imageRes loads a drawable resource instead; and
 * config (the trailing lambda) edits the options (a new ImageOptions if none is given).
 */
fun ImageView.loadImage(
        fragment: Fragment? = null,
        activity: Activity? = null,
        url: String? = null,
        imageOptions: ImageOptions? = null,
        options: ImageOptions? = null,
        option: ImageOptions? = null,
        param: ImageOptions? = null,
        imgurl: String? = null,
        imgUrl: String? = null,
        imageUrl: String? = null,
        headimage: String? = null,
        headImage: String? = null,
        data: String? = null,
        image: String? = null,
        imagePath: String? = null,
        path: String? = null,
        target: String? = null,
        icon: String? = null,
        holdImg: String? = null,
        imgSrcs: String? = null,
        imageRes: Int = 0,
        config: (ImageOptions.() -> Unit)? = null
) {
    var opts = imageOptions ?: options ?: option ?: param
    if (config != null) opts = (opts ?: ImageOptions()).apply(config)
    if (imageRes != 0) {
        loadImage(fragment, activity, resourceId = imageRes, imageOptions = opts)
        return
    }
    val source = url ?: imgurl ?: imgUrl ?: imageUrl ?: headimage ?: headImage ?: data ?: image ?:
            imagePath ?: path ?: target ?: icon ?: holdImg ?: imgSrcs
    // Glide binds the request to the most specific lifecycle given: fragment, then activity, then
    // the ImageView itself.
    val glide = fragment?.run { Glide.with(this) }
            ?: activity?.run { Glide.with(this) }
            ?: Glide.with(this)

    glide
            .load(source)
            .apply(opts.requestOptions())
            .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
            .into(this)
}

/**
 * loadImage(url, options) and loadImage(url) { options }, the url first.
 */
fun ImageView.loadImage(source: String?, options: ImageOptions? = null, config: (ImageOptions.() -> Unit)? = null) =
        loadImage(null, null, source, options, config = config)

/**
 * loadImage(activity, url, options), the activity first.
 */
fun ImageView.loadImage(activity: Activity?, source: String?, options: ImageOptions?) =
        loadImage(null, activity, source, options)

/**
 * The same with the ImageView as first argument, as in loadImage(view, url = x, options = y).
 */
fun loadImage(
        view: ImageView,
        fragment: Fragment? = null,
        activity: Activity? = null,
        url: String? = null,
        options: ImageOptions? = null,
        imageOptions: ImageOptions? = null,
        param: ImageOptions? = null,
        imgurl: String? = null
) = view.loadImage(fragment, activity, url ?: imgurl, options ?: imageOptions ?: param)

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
