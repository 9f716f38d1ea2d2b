/*
 * Base for card views bound to data of type T. Construction inflates the subclass layout into this
 * frame, then calls initView and after it registerListener, so both can use mView; callers supply
 * data through bindData.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class JVBaseCard<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    protected lateinit var mView: View

    init {
        mView = FrameLayout.inflate(context, getLayoutId(), this)
        initView()
        registerListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun registerListener()

    abstract fun bindData(data: T)

}
