/*
 * A shaded popup shows one image loaded from a URL. It spans the full screen width and matches its
 * parent's height. Views are looked up in init, so bindData can be called right after
 * construction. The close button is the only click that dismisses it here.
 */
package com.hyphenate.easeui.jveaseui.popwindow

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil

/**
 * 全屏显示图片 图片的样式
 * 实际上主要是一个 Imageview
 * 提供一个图片 显示全屏效果
 * @param context
 */
class ShowBigImagePopwindow(val context: Context) : BasePopWindow(context) {
    private lateinit var image: ImageView


    init {
        isOpenShade = true
        findView<View>(R.id.img_close).setOnClickListener(this)

        image = findView<ImageView>(R.id.image)
    }

    fun bindData(url: String) {
        val imgOptions = ImageOptions()
        // The image is loaded without circle cropping, so it keeps its own shape.
        imgOptions.circleCrop = false
        image.loadImage(url = url, imageOptions = imgOptions)

    }

    override fun getHeight(): Int {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the available height.
        return -1
    }

    override fun getWeight(): Int {
        return DensityUtil.getScreenWidth(mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_show_big_image
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.img_close -> dismiss()
        }
    }

    /**
     * Left empty because the views are looked up in the init block.
     */
    override fun initView() {}


}
