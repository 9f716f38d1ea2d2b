/*
 * A titled single-row field whose title, hint, input type, maximum length and unit visibility come
 * from XML attributes read once during construction. The CustomEditInputType attribute chooses
 * editable or display-only mode, and in display-only mode the content field gets TYPE_NULL, so it
 * takes no typing. Callers read the trimmed content with getInputText and replace it with setText.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melsaza.basecomponent.R
import kotlinx.android.synthetic.main.view_custom_edit_text2_cl.view.*

/**
 * 自定义显示内容或编辑内容view
 */
class CustomEditText2CLView : ConstraintLayout {

    // True when the XML mode is EDIT_MODE, which is also the default when the attribute is absent.
    private var isInput = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_custom_edit_text2_cl, this)
        context?.let {
            val typedArray =
                it.obtainStyledAttributes(attrs, R.styleable.CustomEditText2CLView)

            tvTitle.text = typedArray.getString(R.styleable.CustomEditText2CLView_CustomEditTitle)
                ?: ""

            //ContentView 是可编辑的还是普通的显示内容
            isInput = typedArray.getInt(
                R.styleable.CustomEditText2CLView_CustomEditInputType,
                EDIT_MODE
            ) == EDIT_MODE

            etContent.hint =
                typedArray.getString(R.styleable.CustomEditText2CLView_CustomEditHint) ?: ""
            etContent.inputType = typedArray.getInt(
                R.styleable.CustomEditText2CLView_android_inputType,
                InputType.TYPE_CLASS_TEXT
            )
            val maxLength =
                typedArray.getInt(R.styleable.CustomEditText2CLView_android_maxLength, -1)
            // A negative or missing maxLength gives no filters, so length is unlimited; for
            // example, 11 limits input to 11 characters.
            etContent.filters = if (maxLength >= 0) {
                arrayOf(InputFilter.LengthFilter(maxLength))
            } else {
                NO_FILTERS
            }

            // When CustomShowUnit is true, the unit takes this layout's own current visibility;
            // otherwise it is removed from layout.
            tvUnit.visibility =
                if (typedArray.getBoolean(R.styleable.CustomEditText2CLView_CustomShowUnit, false)) {
                    visibility
                } else {
                    View.GONE
                }
            // This runs after the android:inputType read above, so the final type is plain text in
            // edit mode or TYPE_NULL in text mode.
            etContent.inputType = if (isInput) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
            typedArray.recycle()
        }
    }

    fun getInputText(): String {
        return etContent.text.toString().trim()
    }

    fun setText(content: String) {
        etContent.setText(content)
    }

    companion object {
        const val EDIT_MODE = 0
        const val TEXT_MODE = 1
        private val NO_FILTERS = emptyArray<InputFilter>()
    }
}
