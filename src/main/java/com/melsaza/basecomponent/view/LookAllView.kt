/*
 * Row view inflated from view_look_all, whose text, text colour and icon come from the LookAllView
 * styled attributes, with R.color.gray_b2b and R.drawable.icon_right_arrow_gray as defaults.
 * Clicks are set on the inflated root, and the inner TextView and ImageView are exposed for later
 * changes.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melsaza.basecomponent.R

class LookAllView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private var mView: View? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        mView = LinearLayout.inflate(context, R.layout.view_look_all, this)
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.LookAllView)
        val mColor = attribute.getColor(R.styleable.LookAllView_morecolor, context.getColor(R.color.gray_b2b))
        val mText = attribute.getString(R.styleable.LookAllView_moretext)
        val mIcon = attribute.getResourceId(R.styleable.LookAllView_icon, R.drawable.icon_right_arrow_gray)
        // An absent or empty moretext keeps the text the layout already has.
        if (!mText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textView).text = mText
        }
        findViewById<TextView>(R.id.textView).setTextColor(mColor)
        findViewById<ImageView>(R.id.imageView).setImageResource(mIcon)
        // Recycled only after every attribute has been read.
        attribute.recycle()
    }

    fun setClickListener(listener: View.OnClickListener?) {
        // Inflating with this as parent returns this view itself, so the listener covers the whole
        // row.
        mView?.setOnClickListener(listener)
    }

    fun getTextView(): TextView {
        return findViewById(R.id.textView)
    }

    fun getImageView(): ImageView {
        return findViewById(R.id.imageView)
    }

}
