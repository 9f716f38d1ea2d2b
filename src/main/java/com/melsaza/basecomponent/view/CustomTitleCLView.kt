/*
 * A horizontal title row whose text, style, color and extra view are all set from XML attributes
 * once at construction and not changed afterwards.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melsaza.basecomponent.R
import kotlinx.android.synthetic.main.view_custom_title_cl.view.*

/**
 * 标题(横向)
 */
class CustomTitleCLView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_custom_title_cl, this)
        context?.let {
            val typedArray =
                it.obtainStyledAttributes(attrs, R.styleable.CustomTitleCLView)

            tv_title.text = typedArray
                .getString(R.styleable.CustomTitleCLView_CustomTitleText)
                ?: ""
            // The android:textStyle integer is passed straight to defaultFromStyle, defaulting to
            // NORMAL.
            tv_title.typeface = Typeface.defaultFromStyle(
                typedArray.getInt(R.styleable.CustomTitleCLView_android_textStyle, Typeface.NORMAL)
            )
            // Text color defaults to black when CustomTitleTextColor is absent.
            tv_title.setTextColor(
                typedArray.getColor(
                    R.styleable.CustomTitleCLView_CustomTitleTextColor,
                    Color.BLACK
                )
            )
            // The extra view is shown unless CustomTitleGoneView is true.
            view.visibility = if (typedArray
                    .getBoolean(R.styleable.CustomTitleCLView_CustomTitleGoneView, false)
            )
                View.GONE else View.VISIBLE
            // CustomTitleViewColor is read as a drawable, so either a color or a drawable resource
            // works; when it is absent, getDrawable returns null and the background is cleared.
            view.background = typedArray
                .getDrawable(R.styleable.CustomTitleCLView_CustomTitleViewColor)

            // Recycling returns the TypedArray to the shared pool, so it must come after the last
            // read.
            typedArray.recycle()
        }
    }
}
